/* Stand-in for the discovery backend's client: its service resource. */
package eu.briveza.ACSmI.discovery.backend.client.api;

import eu.briveza.ACSmI.discovery.backend.client.model.ServiceNFRInfoVO;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Path("/")
public interface ServiceResourceApi {
	@GET
	@Path("/api/services/nfr-info")
	@Produces("application/json")
	List<ServiceNFRInfoVO> getServiceNfrInfoUsingGET(@QueryParam("ids") List<Long> ids);
}
