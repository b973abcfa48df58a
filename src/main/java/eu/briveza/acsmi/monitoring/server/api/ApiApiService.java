/*
 * Declares the four monitoring-resource operations (create, delete, get and update), each given
 * the caller's SecurityContext and returning a JAX-RS Response.
 */
package eu.briveza.acsmi.monitoring.server.api;

import eu.briveza.acsmi.monitoring.server.model.Resourcemonitoring;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;

public abstract class ApiApiService {

	 public abstract Response createResourcemonitoringUsingPOST(Resourcemonitoring  resourcemonitoring,SecurityContext securityContext)
			  throws NotFoundException;
	  public abstract Response deleteResourcemonitoringUsingDELETE(String resourceid,SecurityContext securityContext)
              throws NotFoundException;
	  /**
	   * The id arrives as an Integer here, while delete and update take a String.
	   */
	  public abstract Response getResourcemonitoringUsingGET(Integer resourceid,SecurityContext securityContext)
	      throws NotFoundException;
	  public abstract Response updateResourceUsingPUT(String resourceid,SecurityContext securityContext)
	      throws NotFoundException;

}
