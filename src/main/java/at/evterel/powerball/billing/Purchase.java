package at.evterel.powerball.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An in-app purchase, parsed from the JSON the billing service returns.
 */
public class Purchase {
	String orderId;
	String sku;
	String developerPayload;
	int purchaseState;
	String originalJson;
	String signature;

	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		this.originalJson = jsonPurchaseInfo;
		this.signature = signature;
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		orderId = o.optString("orderId");
		sku = o.optString("productId");
		developerPayload = o.optString("developerPayload");
		purchaseState = o.optInt("purchaseState");
	}

	public String getOrderId() { return orderId; }
	public String getSku() { return sku; }
	public String getDeveloperPayload() { return developerPayload; }
	public int getPurchaseState() { return purchaseState; }
	public String getOriginalJson() { return originalJson; }
	public String getSignature() { return signature; }

	@Override
	public String toString() { return "PurchaseInfo:" + originalJson; }
}
