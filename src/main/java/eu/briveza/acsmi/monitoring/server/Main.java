/*
 * Starts the monitoring REST service: a CXF JAX-RS server exposing ApiApi with Jackson JSON
 * binding, at the first argument's address or the local default on port 8080.
 */
package eu.briveza.acsmi.monitoring.server;

import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;

import eu.briveza.acsmi.monitoring.server.api.ApiApi;

import org.apache.cxf.jaxrs.JAXRSServerFactoryBean;

public class Main {

	public static void main(String[] args) {
		JAXRSServerFactoryBean server = new JAXRSServerFactoryBean();
		server.setServiceBean(new ApiApi());
		server.setProvider(new JacksonJsonProvider());
		server.setAddress(args.length > 0 ? args[0] : "http://localhost:8080/");
		server.create();
		System.out.println("Monitoring service at " + server.getAddress());
	}
}
