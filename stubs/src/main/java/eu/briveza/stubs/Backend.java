/* Stand-in for the discovery backend and the violation handler: serves the services' NFR rows read from
 * the JSON file given as argument, and keeps and prints each incidence and violation posted to it. */
package eu.briveza.stubs;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;

import eu.briveza.ACSmI.discovery.backend.client.api.ServiceIncidenceResourceApi;
import eu.briveza.ACSmI.discovery.backend.client.api.ServiceResourceApi;
import eu.briveza.ACSmI.discovery.backend.client.model.ServiceIncidence;
import eu.briveza.ACSmI.discovery.backend.client.model.ServiceNFRInfoVO;
import eu.briveza.adapt.violationhandler.client.api.ViolationsApi;
import eu.briveza.adapt.violationhandler.client.model.Violation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.cxf.jaxrs.JAXRSServerFactoryBean;

public class Backend implements ServiceResourceApi, ServiceIncidenceResourceApi, ViolationsApi {
	public static List<ServiceNFRInfoVO> rows = new CopyOnWriteArrayList<>();
	public static List<ServiceIncidence> incidences = new CopyOnWriteArrayList<>();
	public static List<Violation> violations = new CopyOnWriteArrayList<>();

	public static void main(String[] args) throws IOException {
		rows.addAll(new ObjectMapper().readValue(new File(args[0]), new TypeReference<List<ServiceNFRInfoVO>>() {}));
		publish("http://localhost:8087/acsmiservices");
		publish("http://localhost:8095/violationhandler");
	}

	static void publish(String address) {
		JAXRSServerFactoryBean server = new JAXRSServerFactoryBean();
		server.setServiceBean(new Backend());
		server.setProvider(new JacksonJsonProvider());
		server.setAddress(address);
		server.create();
		System.out.println("Stand-in backend at " + address);
	}

	public List<ServiceNFRInfoVO> getServiceNfrInfoUsingGET(List<Long> ids) {
		List<ServiceNFRInfoVO> found = new ArrayList<>();
		for (ServiceNFRInfoVO row : rows)
			if (ids.contains(row.getServiceid()))
				found.add(row);
		return found;
	}

	public ServiceIncidence createServiceIncidenceUsingPOST(ServiceIncidence serviceIncidence) {
		incidences.add(serviceIncidence);
		System.out.println("Stand-in backend got " + serviceIncidence);
		return serviceIncidence;
	}

	public void createViolation(Violation violation) {
		violations.add(violation);
		System.out.println("Stand-in violation handler got " + violation);
	}
}
