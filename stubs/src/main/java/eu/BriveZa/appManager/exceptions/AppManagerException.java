/* Stand-in for the maker's descriptor library. */
package eu.BriveZa.appManager.exceptions;

public class AppManagerException extends Exception {
	public AppManagerException(String message) {
		super(message);
	}
}
