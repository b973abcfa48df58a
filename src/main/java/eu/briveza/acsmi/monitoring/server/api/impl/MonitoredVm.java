/*
 * Plain holder for one registered VM: its cloud-service id, the Docker host's public IP, the
 * owning application instance id and the whole application descriptor it came from.
 * monitoringconfiguration fills it, the SLA checks read the id, IP and descriptor, and
 * stopresourcemonitoring removes entries by instance id.
 */
package eu.briveza.acsmi.monitoring.server.api.impl;

import eu.BriveZa.appManager.models.AppDescription;

public class MonitoredVm {
					String csId;
					String dockerhostpublicIP;
					String appinstanceId;
					AppDescription appdesc;
					
					public MonitoredVm() {
						
					}
					
					public void setCsId(String csId){
						this.csId = csId;
					}
					
					public String getCsId(){
						return csId;
					}

					public void setdockerHostPublicIP(String dockerhostpublicIP){
						this.dockerhostpublicIP = dockerhostpublicIP;
					}
					
					public String getdockerHostPublicIP(){
						return dockerhostpublicIP;
					}
					
					public void setAppinstanceId(String appinstanceId){
						this.appinstanceId = appinstanceId;
					}
					
					public String getAppinstanceId(){
						return appinstanceId;
					}
					
					public void setAppdesc(AppDescription appdesc){
						this.appdesc = appdesc;
					}
					
					public AppDescription getAppdesc(){
						return appdesc;
					}
					
}
