/* Stand-in for the maker's descriptor library. */
package eu.BriveZa.appManager.exceptions;

public class DECIDEValidationException extends Exception {
	public DECIDEValidationException(String message) {
		super(message);
	}
}
