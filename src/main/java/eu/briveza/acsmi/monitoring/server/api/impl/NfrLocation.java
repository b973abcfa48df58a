/*
 * Checks a VM's location against the Zone and Region values that the discovery service records for
 * its cloud service. The VM's public IP is resolved and looked up in a local GeoIP2 country
 * database. The country name is compared with Zone and the continent name with Region. The first
 * mismatch returns "Error in Zone" or "Error in Region", otherwise the result is "Location Ok".
 */
package eu.briveza.acsmi.monitoring.server.api.impl;

import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;
import com.maxmind.geoip2.DatabaseReader;
import com.maxmind.geoip2.exception.GeoIp2Exception;
import com.maxmind.geoip2.model.CountryResponse;

import eu.briveza.ACSmI.discovery.backend.client.api.ServiceResourceApi;
import eu.briveza.ACSmI.discovery.backend.client.model.ServiceNFRInfoVO;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.cxf.jaxrs.client.Client;
import org.apache.cxf.jaxrs.client.JAXRSClientFactory;
import org.apache.cxf.jaxrs.client.WebClient;

public class NfrLocation {
	

	
	String CheckLocation(List<Long> csid,MonitoredVm vm){
	   String checklocation = null;
	   
	   JacksonJsonProvider provider = new JacksonJsonProvider();
	   List<JacksonJsonProvider> providerlist = new ArrayList<JacksonJsonProvider>();
	   providerlist.add(provider);
	   ServiceResourceApi api = JAXRSClientFactory.create(System.getProperty("acsmi.url", "http://203.0.113.10:8087/acsmiservices"), ServiceResourceApi.class, providerlist);
	   Client client = WebClient.client(api);
	   WebClient.getConfig(client);
	   

	   
	   // The path is relative to the working directory; if the database cannot be opened, the
	   // failure is only printed and dbRead stays null.
	   File database = new File("resources/GeoLite2-Country.mmdb");
		DatabaseReader dbRead = null;
		try {
			dbRead = new DatabaseReader.Builder(database).build();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	   
		List<ServiceNFRInfoVO> response = api.getServiceNfrInfoUsingGET(csid);
		
		InetAddress ipAddress;
		
		try {
			// A host that cannot be resolved skips every comparison and falls through to "Location
			// Ok".
			ipAddress = InetAddress.getByName(vm.getdockerHostPublicIP());
			
			CountryResponse cresponse=null;
			
				
					try {
						cresponse = dbRead.country(ipAddress);
					} catch (IOException e) {
						e.printStackTrace();
					} catch (GeoIp2Exception e) {
						e.printStackTrace();
					}
			// For example, an IP located in France gives zone "France" and region "Europe".
			String region= cresponse.getContinent().getName();
			String zone= cresponse.getCountry().getName();	
										   
		   
				for(ServiceNFRInfoVO location: response){
					
					// Zone and Region rows with a null value are skipped.
					if(location.getNfrmetric().equals("Zone") && location.getNfrvalue() != null){
						
						// The comparison is exact and case-sensitive; rows are checked in response
						// order and the first mismatch decides.
						if (!location.getNfrvalue().equals(zone)){
							checklocation = "Error in Zone";
							return checklocation;
						}
					}else if(location.getNfrmetric().equals("Region") && location.getNfrvalue() != null){
						
						if (!(location.getNfrvalue().equals(region))){
							checklocation = "Error in Region";
							return checklocation;
						}
					}
				
			}
				
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		
		checklocation = "Location Ok";
		return checklocation;
	   
	
	
	}

}
