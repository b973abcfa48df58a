/*
 * Mutable bean of a resource id and a status; Jackson maps it through its accessors to JSON like
 * {"resourceid":"1001","status":"Monitored"}.
 */
package eu.briveza.acsmi.monitoring.server.model;

public class Resourcemonitoring {
	String resourceid;
	String status;

	public void setResourceid(String resourceid){
		this.resourceid = resourceid;
	}

	public String getResourceid(){
		return resourceid;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}
}
