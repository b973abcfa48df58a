/*
 * Implements the monitoring REST operations over an in-memory list of Resourcemonitoring records.
 * Create checks out the application descriptor through AppManager, stamps the record with the
 * descriptor's application instance id and status "Monitored", and hands the descriptor to
 * monitoringconfiguration so its VMs join the scheduled SLA checks. Delete marks matching records
 * "Stopped" and drops their VMs through stopresourcemonitoring. Update stops monitoring, removes
 * the record and runs create on it again, and get looks a record up by id.
 */
package eu.briveza.acsmi.monitoring.server.api.impl;

import eu.BriveZa.appManager.AppManager;
import eu.BriveZa.appManager.exceptions.AppManagerException;
import eu.BriveZa.appManager.exceptions.DECIDEValidationException;
import eu.BriveZa.appManager.models.AppDescription;
import eu.briveza.acsmi.monitoring.server.api.ApiApiService;
import eu.briveza.acsmi.monitoring.server.api.ApiResponseMessage;
import eu.briveza.acsmi.monitoring.server.api.NotFoundException;
import eu.briveza.acsmi.monitoring.server.model.Resourcemonitoring;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;

public class ApiApiServiceImpl extends ApiApiService {
	
	/**
	 * Records live as long as this instance does, and delete only changes a status, so GET still
	 * finds a stopped record. Copy-on-write iteration works on a snapshot, so adds and removes
	 * made by other requests do not disturb a loop.
	 */
	CopyOnWriteArrayList<Resourcemonitoring> ResourceMonitoringlist = new CopyOnWriteArrayList<Resourcemonitoring>();
	
   @Override
   public Response createResourcemonitoringUsingPOST(Resourcemonitoring  resourcemonitoring,SecurityContext securityContext)
   throws NotFoundException {
	   
	   String localAppDesc = System.getProperty("java.io.tmpdir");
	   // The checkout folder is the temp dir joined with the current milliseconds, so each call
	   // gets a new folder.
	   localAppDesc = (localAppDesc + File.separator+System.currentTimeMillis());
	   Path localappdescpath = Paths.get(localAppDesc);
	   String gitRef = System.getProperty("appdesc.gitref", "https://git.example/XXXX.git");
	   String gitusername="XXX";
	   String gitpassword="XXX";
	   AppManager appManager = null;
	   // A failure to open the repository or set the descriptor ends the request with 500 and the
	   // exception text, before anything is stored.
	   try {
		  appManager= AppManager.open(gitRef, gitusername,gitpassword,localappdescpath);
		  appManager.setDescriptor("acsmimonitoring/DECIDE.json");
	} catch (AppManagerException e) {
		e.printStackTrace();
		return message(Response.Status.INTERNAL_SERVER_ERROR, e.getMessage());
	}
	   
	   AppDescription appDescription= null;
	   
	   try {
		// An invalid or unreadable descriptor also gives 500, with no change to any state.
		appDescription = appManager.getAppDescription();
	} catch (DECIDEValidationException e) {
		e.printStackTrace();
		return message(Response.Status.INTERNAL_SERVER_ERROR, e.getMessage());
	} catch (IOException e) {
		e.printStackTrace();
		return message(Response.Status.INTERNAL_SERVER_ERROR, e.getMessage());
	}
	   
	   String AppInstance = appDescription.getApplicationInstanceId(); 
	   
	   
  	   // The client's resource id is replaced by the application instance id;
  	   // stopresourcemonitoring matches VMs on that same id, so later delete and update calls must
  	   // use it.
  	   resourcemonitoring.setResourceid(AppInstance);
			
			resourcemonitoring.setStatus("Monitored");
  	   
  	   ResourceMonitoringlist.add(resourcemonitoring);
  	   
			 monitoringconfiguration currentconfiguration = new monitoringconfiguration();
  	   
  	   
  	   // This appends this application's VMs to the static list and restarts the 5-second
  	   // assessment timer, which walks the VMs of every application.
  	   currentconfiguration.configuretelegraf(appDescription);
  	   
  	   System.out.println("\n\n");
  	 for (MonitoredVm vm : monitoringconfiguration.listcsip ){
      	System.out.println(vm.getCsId());
      	System.out.println(vm.getdockerHostPublicIP());
      	System.out.println(vm.getAppinstanceId());

      }
  	   System.out.println("\n\n");
  	   
  	   
		return Response.ok(resourcemonitoring).build();
   }
   
   @Override
   public Response deleteResourcemonitoringUsingDELETE(String resourceid,SecurityContext securityContext)
   throws NotFoundException {
	   
	   // Each record with the id is marked and stop runs once per match; with no match nothing
	   // changes and the full list is still returned with 200.
	   for (int i = 0; i < ResourceMonitoringlist.size(); i++) {	   
		    if (ResourceMonitoringlist.get(i).getResourceid().equals(resourceid)){
		    	  ResourceMonitoringlist.get(i).setStatus("Stopped");
		    	  stopresourcemonitoring stopcurrentmonitoring = new stopresourcemonitoring();
		    	  stopcurrentmonitoring.stop(resourceid);
		    	
		    	}
		}
	   
	      return Response.ok(ResourceMonitoringlist).build();
   }
   
   
  @Override
   public Response getResourcemonitoringUsingGET(Integer resourceid,SecurityContext securityContext)
   throws NotFoundException {
	   for (Resourcemonitoring resourcemonitoring : ResourceMonitoringlist) {
		   // The Integer id is compared as its decimal string, e.g. 42 matches a stored "42" but
		   // not "042".
		   if (resourcemonitoring.getResourceid().equals(String.valueOf(resourceid))){
			   return Response.ok(resourcemonitoring).build();
		   }
	   }
	   return message(Response.Status.NOT_FOUND, "Resource " + resourceid + " not found");
   }
  @Override
   public Response updateResourceUsingPUT(String resourceid,SecurityContext securityContext)
   throws NotFoundException {
	   for (Resourcemonitoring resourcemonitoring : ResourceMonitoringlist) {
		   if (resourcemonitoring.getResourceid().equals(resourceid)){
			   // Stopping first takes this application's VMs out of the shared list so create does
			   // not register them twice; removeIf drops every record with the id before create
			   // appends this object again.
			   new stopresourcemonitoring().stop(resourceid);
			   ResourceMonitoringlist.removeIf(r -> r.getResourceid().equals(resourceid));
			   return createResourcemonitoringUsingPOST(resourcemonitoring, securityContext);
		   }
	   }
	   return message(Response.Status.NOT_FOUND, "Resource " + resourceid + " not found");
   }

   Response message(Response.Status status, String message) {
	   return Response.status(status).entity(new ApiResponseMessage(1, message)).build();
   }

}
