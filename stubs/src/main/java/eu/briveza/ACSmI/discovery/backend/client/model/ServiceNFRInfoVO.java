/* Stand-in for the discovery backend's client: one NFR row of a service. */
package eu.briveza.ACSmI.discovery.backend.client.model;

public class ServiceNFRInfoVO {
	Long serviceid;
	String nfrmetric;
	String nfrvalue;

	public Long getServiceid() {
		return serviceid;
	}

	public void setServiceid(Long serviceid) {
		this.serviceid = serviceid;
	}

	public String getNfrmetric() {
		return nfrmetric;
	}

	public void setNfrmetric(String nfrmetric) {
		this.nfrmetric = nfrmetric;
	}

	public String getNfrvalue() {
		return nfrvalue;
	}

	public void setNfrvalue(String nfrvalue) {
		this.nfrvalue = nfrvalue;
	}
}
