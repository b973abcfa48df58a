/* Stand-in for the discovery backend's client: its service incidence resource. */
package eu.briveza.ACSmI.discovery.backend.client.api;

import eu.briveza.ACSmI.discovery.backend.client.model.ServiceIncidence;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("/")
public interface ServiceIncidenceResourceApi {
	@POST
	@Path("/api/service-incidences")
	@Consumes("application/json")
	@Produces("application/json")
	ServiceIncidence createServiceIncidenceUsingPOST(ServiceIncidence serviceIncidence);
}
