package at.evterel.powerball.billing;

/**
 * Exception thrown when something went wrong with in-app billing.
 * An IabResultException has an associated IabResult (an error).
 * To get the IAB result that caused this exception to be thrown,
 * call {@link #getResult()}.
 */
public class IabResultException extends Exception {
	IabResult result;
	
	/** Constructs an IabResultException with the given result. */
	public IabResultException(int response, String message) {
		this(new IabResult(response, message));
	}

	/** Constructs an IabResultException with the given result and a cause. */
	public IabResultException(int response, String message, Exception cause) {
		this(new IabResult(response, message), cause);
	}

	/** Constructs an IabResultException with the given result. */
	public IabResultException(IabResult r) {
		this(r, null);
	}

	/** Constructs an IabResultException with the given result and a cause. */
	public IabResultException(IabResult r, Exception cause) {
		super(r.getMessage(), cause);
		result = r;
	}

	/** Returns the IAB result (error) that this exception signals. */
	public IabResult getResult() { return result; }
}
