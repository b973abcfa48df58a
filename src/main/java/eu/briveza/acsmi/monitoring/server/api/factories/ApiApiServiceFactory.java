/*
 * Hands every caller the one ApiApiServiceImpl built at class load, so all requests share its
 * in-memory monitoring list.
 */
package eu.briveza.acsmi.monitoring.server.api.factories;

import eu.briveza.acsmi.monitoring.server.api.ApiApiService;
import eu.briveza.acsmi.monitoring.server.api.impl.ApiApiServiceImpl;

public class ApiApiServiceFactory {
	 private final static ApiApiService service = new ApiApiServiceImpl();

	    public static ApiApiService getApiApi()
	    {
	        return service;
	    }
}
