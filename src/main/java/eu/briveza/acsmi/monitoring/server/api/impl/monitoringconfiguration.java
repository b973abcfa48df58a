/*
 * Registers an application's VMs for monitoring and keeps the shared state that the SLA task
 * reads. Each call adds one MonitoredVm per descriptor VM to the static list. It then rewrites the
 * ping input of the configuration file so its urls are the public IPs of every registered VM, from
 * all applications. Finally it starts a fresh CsSlaAssessment timer.
 */
package eu.briveza.acsmi.monitoring.server.api.impl;

import eu.BriveZa.appManager.models.AppDescription;
import eu.BriveZa.appManager.models.VirtualMachine;
import eu.briveza.telegraf.file.FileParser;
import eu.briveza.telegraf.file.FileWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

public class monitoringconfiguration{
	
	 /**
	  * Static, so every request and the timer task share it; VMs are not deduplicated, so
	  * registering one descriptor twice lists its VMs twice.
	  */
	 public static List<MonitoredVm> listcsip = new CopyOnWriteArrayList<MonitoredVm>();
	
	 static Timer timer;
	
	public monitoringconfiguration() {
		
		
	}
	
	public void configuretelegraf(AppDescription description){
		
		 List<VirtualMachine> vmlist = description.getVirtualMachines();
     	   
     	   List<String> ipvalues = new ArrayList<String>();
	
	for (VirtualMachine vm: vmlist){
		
		MonitoredVm mvm = new MonitoredVm();
		
		mvm.setCsId(vm.getId());
		
		mvm.setdockerHostPublicIP(vm.getDockerHostPublicIp());
		mvm.setAppinstanceId(description.getApplicationInstanceId());
		
		mvm.setAppdesc(description);
				
		
		listcsip.add(mvm);
		
		
		
	System.out.println("CsId "  + mvm.getCsId()); 
	System.out.println("dockerHostPublicIP "  +  mvm.getdockerHostPublicIP());
	System.out.println("AppInstance ID " + mvm.getAppinstanceId());
	
	  	   }
	
    	   if (!listcsip.isEmpty()){
    		   
    		   for(MonitoredVm csip :listcsip ){
        		   
        		   ipvalues.add(csip.getdockerHostPublicIP());
        	   }
    	   }
    	   
  	   try {
    	   
    	   FileParser parser = new FileParser(System.getProperty("telegraf.conf", "D:\\2017-Decide\\telegraf\\telegraf.conf"));
    	   
    	   // On the parsed document, inputs.ping is duplicated, then instance 2 is uncommented and
    	   // given count 1 and the collected IPs as urls; the file is written only if every step
    	   // succeeds.
    	   parser.duplicatePlugin("inputs.ping");
    	   
    	   parser.changePluginComment("inputs.ping", 2, false);
    	   
    	   parser.changePropertyValue("inputs.ping", 2, "count", "1");
    	   
    	   parser.changePropertyValues("inputs.ping", 2, "urls",  ipvalues );
    	   
    	   FileWriter.writeFile(System.getProperty("telegraf.conf", "D:\\2017-Decide\\telegraf\\telegraf.conf"), parser.getDocument());
       }
       catch (Exception e) {
           // A parse or write failure is only printed, and the timer below is restarted either
           // way.
           e.printStackTrace();
       }
    			
    			// The previous Timer is cancelled and a new one runs first at 0 ms, then every 5000
    			// ms.
    			if (timer != null){
    				timer.cancel();
    			}
    			timer = new Timer();
          
     	   
     	   CsSlaAssessment currentcsslaassessment = new CsSlaAssessment();
      			
      		  // Scheduling with a period is fixed-delay: each run starts 5000 ms after the
      		  // previous one ends, so a slow pass pushes later ones back.
      		  timer.schedule(currentcsslaassessment,0, 5000);
		
	}

	

}
