package at.evterel.powerball.billing;

/**
 * Result of an in-app billing operation: a response code and a message.
 * Response 0 means success; positive codes come from the billing service,
 * negative codes from the helper itself.
 */
public class IabResult {
	int response;
	String message;

	public IabResult(int response, String message) {
		this.response = response;
		if (message == null || message.trim().length() == 0) {
			this.message = describe(response);
		} else {
			this.message = message + " (response: " + describe(response) + ")";
		}
	}

	/** Short description of a response code. */
	static String describe(int code) {
		switch (code) {
		case 0: return "OK";
		case 1: return "User Canceled";
		case 2: return "Unknown";
		case 3: return "Billing Unavailable";
		case 4: return "Item unavailable";
		case 5: return "Developer Error";
		case 6: return "Error";
		case 7: return "Item Already Owned";
		case 8: return "Item not owned";
		case -1002: return "Bad response received";
		case -1005: return "User cancelled";
		case -1006: return "Unknown purchase response";
		case -1008: return "Unknown error";
		default: return code + ":Unknown";
		}
	}

	public String getMessage() { return message; }
	public boolean isSuccess() { return response == 0; }
	public boolean isFailure() { return !isSuccess(); }

	@Override
	public String toString() { return "IabResult: " + getMessage(); }
}
