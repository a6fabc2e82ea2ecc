/*
 * Parses the purchase JSON the billing service returns, keeping the raw text for toString and
 * reading the product id and developer payload.
 */
package at.evterel.powerball.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An in-app purchase, parsed from the JSON the billing service returns.
 */
public class Purchase {
	String sku;
	String developerPayload;
	String originalJson;

	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		this.originalJson = jsonPurchaseInfo;
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		// optString returns an empty string for an absent key, so only malformed JSON throws here.
		sku = o.optString("productId");
		developerPayload = o.optString("developerPayload");
	}

	public String getSku() { return sku; }
	public String getDeveloperPayload() { return developerPayload; }

	@Override
	public String toString() { return "PurchaseInfo:" + originalJson; }
}
