/*
 * Holds a code and a message; the getters let Jackson write it as a JSON object with those two
 * fields.
 */
package eu.briveza.acsmi.monitoring.server.api;

public class ApiResponseMessage {
	int code;
	String message;

	public ApiResponseMessage(int code, String message){
		this.code = code;
		this.message = message;
	}

	public int getCode(){
		return code;
	}

	public String getMessage(){
		return message;
	}
}
