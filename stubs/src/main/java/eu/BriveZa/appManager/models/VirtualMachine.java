/* Stand-in for the maker's descriptor library: a virtual machine of the descriptor. */
package eu.BriveZa.appManager.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class VirtualMachine {
	String id;
	String dockerHostPublicIp;

	public String getId() {
		return id;
	}

	public String getDockerHostPublicIp() {
		return dockerHostPublicIp;
	}
}
