/* Stand-in for the violation handler's client: a violated objective of a service. */
package eu.briveza.adapt.violationhandler.client.model;

public class Violation {
	String nfr;
	String serviceId;
	Long timestamp;

	public String getNfr() {
		return nfr;
	}

	public void setNfr(String nfr) {
		this.nfr = nfr;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	public Violation timestamp(Long timestamp) {
		this.timestamp = timestamp;
		return this;
	}

	public String toString() {
		return "Violation {nfr: " + nfr + ", serviceId: " + serviceId + ", timestamp: " + timestamp + "}";
	}
}
