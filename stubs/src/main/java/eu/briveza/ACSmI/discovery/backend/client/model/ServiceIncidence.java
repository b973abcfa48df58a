/* Stand-in for the discovery backend's client: an incidence of a service. */
package eu.briveza.ACSmI.discovery.backend.client.model;

public class ServiceIncidence {
	Long serviceid;
	String detail;
	String timestamp;

	public Long getServiceid() {
		return serviceid;
	}

	public void setServiceid(Long serviceid) {
		this.serviceid = serviceid;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String toString() {
		return "ServiceIncidence {serviceid: " + serviceid + ", detail: " + detail + ", timestamp: " + timestamp + "}";
	}
}
