/* Stand-in for the maker's descriptor library: the application descriptor. */
package eu.BriveZa.appManager.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

import java.util.List;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class AppDescription {
	String applicationInstanceId;
	List<VirtualMachine> virtualMachines;
	List<Nfr> nfrs = List.of();

	public String getApplicationInstanceId() {
		return applicationInstanceId;
	}

	public List<VirtualMachine> getVirtualMachines() {
		return virtualMachines;
	}

	public List<Nfr> getNfrs() {
		return nfrs;
	}

	@JsonAutoDetect(fieldVisibility = Visibility.ANY)
	public static class Nfr {
		String type;
		double value;

		public String getType() {
			return type;
		}

		public double getValue() {
			return value;
		}
	}
}
