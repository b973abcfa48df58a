/*
 * Runs as a TimerTask that, on each tick, walks every VM registered in
 * monitoringconfiguration.listcsip and checks location, availability and performance for its cloud
 * service. Each check returns a text, and any text containing "Error" is reported twice: as a
 * ServiceIncidence to the discovery service and as a Violation to the violation handler. REST
 * clients for both services are rebuilt for every VM from system properties, with fallbacks.
 */
package eu.briveza.acsmi.monitoring.server.api.impl;

import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;

import eu.briveza.ACSmI.discovery.backend.client.api.ServiceIncidenceResourceApi;
import eu.briveza.ACSmI.discovery.backend.client.model.ServiceIncidence;
import eu.briveza.adapt.violationhandler.client.api.ViolationsApi;
import eu.briveza.adapt.violationhandler.client.model.Violation;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimerTask;

import org.apache.cxf.jaxrs.client.Client;
import org.apache.cxf.jaxrs.client.JAXRSClientFactory;
import org.apache.cxf.jaxrs.client.WebClient;

public class CsSlaAssessment extends TimerTask {
	
	/**
	 * Reassigned for every VM in the loop, so between runs it holds the handler client built for
	 * the last VM.
	 */
	ViolationsApi apivh;
    
	
	public CsSlaAssessment () {
		

		
	}
	
	
	@Override
	public void run() {
		
     		csnfrassessment();
   		
		}
	
	
	void csnfrassessment(){
			
    	// The loop sees a snapshot of the copy-on-write list, so VMs registered or removed during
    	// a pass count only from the next tick. Any exception thrown here ends the Timer's thread,
    	// and no later ticks run until monitoringconfiguration schedules a new Timer.
    	for (MonitoredVm vm : monitoringconfiguration.listcsip) {
	    	
					List<Long> csid = new ArrayList<Long>();
					// The cloud-service id must parse as a decimal long, e.g. "17" gives 17L; it
					// is parsed again for each incidence below.
					csid.add(Long.parseLong(vm.getCsId()));
					
					JacksonJsonProvider provider = new JacksonJsonProvider();
					   List<JacksonJsonProvider> providerlist = new ArrayList<JacksonJsonProvider>();
					   providerlist.add(provider);
					   // The acsmi.url system property selects the discovery service, with a
					   // fallback when it is unset; the Jackson provider lets the proxy send and
					   // read JSON.
					   ServiceIncidenceResourceApi apiacsmi = JAXRSClientFactory.create(System.getProperty("acsmi.url", "http://203.0.113.10:8087/acsmiservices"), ServiceIncidenceResourceApi.class, providerlist);
					   Client clientacsmi = WebClient.client(apiacsmi);
					   WebClient.getConfig(clientacsmi);
					   
					   JacksonJsonProvider providervh = new JacksonJsonProvider();
					   List<JacksonJsonProvider> providerlistvh = new ArrayList<JacksonJsonProvider>();
					   providerlistvh.add(providervh);
					    // The violationhandler.url property selects the violation handler in the
					    // same way.
					    apivh = JAXRSClientFactory.create(System.getProperty("violationhandler.url", "http://203.0.113.10:8095/violationhandler"), ViolationsApi.class,providerlistvh);
					   Client clientvh = WebClient.client(apivh);
					   WebClient.getConfig(clientvh);
					   
					String locationerror;
				    NfrLocation checklocation = new NfrLocation();
						
						locationerror = checklocation.CheckLocation(csid,vm);
					
						String availabilityerror;
				        NfrAvailability checkavailability = new NfrAvailability();
						
				        // Both metric checks read their objectives from the descriptor stored on
				        // the VM when it was registered.
				        availabilityerror = checkavailability.CheckAvailability(vm,vm.getAppdesc());
					
						String performanceerror;
				        NfrPerformance checkperformance = new NfrPerformance();
						
				        performanceerror = checkperformance.CheckPerformance(vm,vm.getAppdesc());
				        
				        
				        System.out.println(" **** Returned values" + " \n \n   : " + new Date());
				        
				        System.out.println(locationerror);
				        
				        System.out.println(availabilityerror);
				       
				        System.out.println(performanceerror);
				        				   
				       
						
						   // The test is contains, not equals: "Error in Zone", "Error in Region",
						   // "Error in availability" and "Error in performance" each trigger a
						   // report, while "Location Ok" and the texts ending in "well" do not.
						   if(locationerror.contains("Error")){  
							   
							   ServiceIncidence locationincidence = new ServiceIncidence();
							   locationincidence.setDetail(locationerror);
							   // The incidence time is ISO-8601 UTC text cut to milliseconds,
							   // while the Violation below carries epoch milliseconds.
							   locationincidence.setTimestamp(Instant.now().truncatedTo(ChronoUnit.MILLIS).toString());
							   locationincidence.setServiceid(Long.parseLong(vm.getCsId()));
							   
							   
							   // The incidence is posted before the violation; if this call
							   // throws, the violation is not sent and the exception ends the
							   // pass.
							   apiacsmi.createServiceIncidenceUsingPOST(locationincidence);
							   
							   System.out.println(" ***** Location violation to ACSmI ***" + locationincidence);
							   
							   Violation locationviolation = new Violation();
							   locationviolation.setNfr("Location");
							   locationviolation.setServiceId(vm.getCsId());
							   locationviolation.timestamp(new Date().getTime());
							   
							   apivh.createViolation(locationviolation);
							   
							   System.out.println(" ***** Location violation to VH ***" + locationviolation);
							 
							}
						   
						   if(availabilityerror.contains("Error")){
							   
							   ServiceIncidence availabilityincidence = new ServiceIncidence();
							   availabilityincidence.setDetail(availabilityerror);
							   availabilityincidence.setTimestamp(Instant.now().truncatedTo(ChronoUnit.MILLIS).toString());
							   availabilityincidence.setServiceid(Long.parseLong(vm.getCsId()));
							   
							   
							   apiacsmi.createServiceIncidenceUsingPOST(availabilityincidence);
							   
							   System.out.println(" ***** Availability violation to ACSmI ***" + availabilityincidence);
							   
							   Violation availabilityviolation = new Violation();
							   availabilityviolation.setNfr("Availabilty");
							   availabilityviolation.setServiceId(vm.getCsId());
							   availabilityviolation.timestamp(new Date().getTime());
							   
							   apivh.createViolation(availabilityviolation);
							   
							   System.out.println(" ***** Availability violation to VH ***" + availabilityviolation);
							 
							}
						   
						   if(performanceerror.contains("Error")){
							   
							   ServiceIncidence performanceincidence = new ServiceIncidence();
							   performanceincidence.setDetail(performanceerror);
							   performanceincidence.setTimestamp(Instant.now().truncatedTo(ChronoUnit.MILLIS).toString());
							   performanceincidence.setServiceid(Long.parseLong(vm.getCsId()));
							   
							   
							   apiacsmi.createServiceIncidenceUsingPOST(performanceincidence);
							   
							   System.out.println(" ***** Performance violation to ACSmI ***" + performanceincidence);
							   
							   Violation performanceviolation = new Violation();
							   performanceviolation.setNfr("Performance");
							   performanceviolation.setServiceId(vm.getCsId());
							   performanceviolation.timestamp(new Date().getTime());
							   
							   apivh.createViolation(performanceviolation);
							   
							   System.out.println(" ***** Performance violation to VH ***" + performanceviolation);
							}
				
		}
			
		}
					
				
	}
