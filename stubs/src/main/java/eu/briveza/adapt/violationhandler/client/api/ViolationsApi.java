/* Stand-in for the violation handler's client. */
package eu.briveza.adapt.violationhandler.client.api;

import eu.briveza.adapt.violationhandler.client.model.Violation;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;

@Path("/")
public interface ViolationsApi {
	@POST
	@Path("/violations")
	@Consumes("application/json")
	void createViolation(Violation violation);
}
