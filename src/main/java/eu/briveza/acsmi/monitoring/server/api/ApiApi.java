/*
 * Maps the four REST calls on /api/resourcemonitoring to the delegate. Each call passes the path
 * id and the request's security context through and returns the delegate's Response unchanged.
 * Only POST reads a body, a JSON Resourcemonitoring.
 */
package eu.briveza.acsmi.monitoring.server.api;

import eu.briveza.acsmi.monitoring.server.api.factories.ApiApiServiceFactory;
import eu.briveza.acsmi.monitoring.server.model.Resourcemonitoring;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;

@Path("/api/resourcemonitoring")
@Consumes("application/json")
@Produces("application/json")
public class ApiApi {

	/**
	 * Fetched once per ApiApi instance; Main registers a single instance, so every request shares
	 * this delegate.
	 */
	private final ApiApiService delegate = ApiApiServiceFactory.getApiApi();

	@POST
	public Response createResourcemonitoringUsingPOST(Resourcemonitoring resourcemonitoring,@Context SecurityContext securityContext)
			throws NotFoundException {
		return delegate.createResourcemonitoringUsingPOST(resourcemonitoring,securityContext);
	}

	@DELETE
	@Path("/{resourceid}")
	public Response deleteResourcemonitoringUsingDELETE(@PathParam("resourceid") String resourceid,@Context SecurityContext securityContext)
			throws NotFoundException {
		return delegate.deleteResourcemonitoringUsingDELETE(resourceid,securityContext);
	}

	@GET
	@Path("/{resourceid}")
	public Response getResourcemonitoringUsingGET(@PathParam("resourceid") Integer resourceid,@Context SecurityContext securityContext)
			throws NotFoundException {
		return delegate.getResourcemonitoringUsingGET(resourceid,securityContext);
	}

	@PUT
	@Path("/{resourceid}")
	public Response updateResourceUsingPUT(@PathParam("resourceid") String resourceid,@Context SecurityContext securityContext)
			throws NotFoundException {
		return delegate.updateResourceUsingPUT(resourceid,securityContext);
	}
}
