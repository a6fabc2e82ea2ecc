package store;

/**
 * Store identifiers for in-app billing.
 * Both values are placeholders, to be replaced by the store's real values
 * (the product id of the premium upgrade and the app's base64 licence key).
 */
public final class StoreKeys {

	/** Product id (SKU) of the premium upgrade. Placeholder. */
	public static final String premiumSku = "PREMIUM_SKU";

	/** Base64-encoded public licence key of the app. Placeholder. */
	public static final String publicKey = "BASE64_PUBLIC_KEY";
}
