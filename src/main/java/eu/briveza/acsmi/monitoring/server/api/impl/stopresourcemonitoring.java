/*
 * Stops monitoring one application by removing every registered VM whose application instance id
 * equals the given id. It then rewrites the urls of ping input 2 to the IPs of the VMs still
 * registered.
 */
package eu.briveza.acsmi.monitoring.server.api.impl;

import eu.briveza.telegraf.file.FileParser;
import eu.briveza.telegraf.file.FileWriter;

import java.util.ArrayList;
import java.util.List;

public class stopresourcemonitoring {
	
	public stopresourcemonitoring() {
		
		
	}
	
	public void stop(String resourceid){
		
		List<MonitoredVm> resourcetodelete = new ArrayList<MonitoredVm>();
		List<String> ipvalues = new ArrayList<String>();
		
		
		// Matches are gathered first and removed in one removeAll, so removal never shifts the
		// indexes the loop is using.
		for (int i = 0; i < monitoringconfiguration.listcsip.size(); i++) {
			if (monitoringconfiguration.listcsip.get(i).getAppinstanceId().equals(resourceid)){
				
				
				resourcetodelete.add(monitoringconfiguration.listcsip.get(i));
				
		}
		}
		
	monitoringconfiguration.listcsip.removeAll(resourcetodelete);
	
	if (!monitoringconfiguration.listcsip.isEmpty()){
		  
		 
		   for(MonitoredVm csip :monitoringconfiguration.listcsip ){
		   
		   ipvalues.add(csip.getdockerHostPublicIP());
	   }
		
		
		
		}else{
			// With no VM left the assessment ends; the next configure starts it again.
			monitoringconfiguration.timer.cancel();
		}
	
		
		try {

			FileParser parser = new FileParser(
					System.getProperty("telegraf.conf", "D:\\2017-Decide\\telegraf\\telegraf.conf"));

			// With no VM left, ipvalues is empty, so the urls are set to an empty list.
			parser.changePropertyValues("inputs.ping", 2, "urls", ipvalues);
			
			FileWriter.writeFile(System.getProperty("telegraf.conf", "D:\\2017-Decide\\telegraf\\telegraf.conf"),  parser.getDocument());

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

}
