package at.evterel.powerball.billing;

/**
 * Exception raised by the billing code.
 */
public class IabException extends Exception {

	/** Constructs an IabException without a message. */
	public IabException() {
	}

	/** Constructs an IabException with the given message. */
	public IabException(String message) {
		super(message);
	}

}
