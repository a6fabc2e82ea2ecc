// Stand-in for the Play Store in-app billing service: no store, no payment; nothing is owned and every purchase ends unpaid unless a test says otherwise.
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

/** Process-wide billing stand-in. Test hooks: grant, allowNextPurchase, reset. */
public class BillingService {
	public static final int RESULT_OK = 0, RESULT_ERROR = 6, RESULT_ITEM_ALREADY_OWNED = 7;
	public static final String PURCHASE_ACTION = "com.android.vending.billing.PURCHASE";

	/** Owned sku -> developer payload. */
	private static final Map<String, String> owned = new LinkedHashMap<>();
	private static final Set<String> allowed = new HashSet<>();

	/** Test hook: marks the sku as owned. */
	public static synchronized void grant(String sku) { owned.put(sku, ""); }

	/** Test hook: lets the next purchase of this sku complete (once). */
	public static synchronized void allowNextPurchase(String sku) { allowed.add(sku); }

	/** Test hook: nothing owned, no purchase allowed. */
	public static synchronized void reset() { owned.clear(); allowed.clear(); }

	public static BillingService connect(Context context) { return new BillingService(); }

	public int isBillingSupported(String packageName) { return RESULT_OK; }

	public Bundle getPurchases(String packageName) {
		ArrayList<String> skus = new ArrayList<>(), data = new ArrayList<>();
		synchronized (BillingService.class) {
			for (Map.Entry<String, String> e : owned.entrySet()) {
				skus.add(e.getKey());
				data.add(json(e.getKey(), e.getValue()));
			}
		}
		Bundle b = new Bundle();
		b.putInt("RESPONSE_CODE", RESULT_OK);
		b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
		b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		return b;
	}

	public Bundle getBuyIntent(String packageName, String sku, String developerPayload) {
		Bundle b = new Bundle();
		synchronized (BillingService.class) {
			if (owned.containsKey(sku)) { b.putInt("RESPONSE_CODE", RESULT_ITEM_ALREADY_OWNED); return b; }
			if (!allowed.remove(sku)) { b.putInt("RESPONSE_CODE", RESULT_ERROR); return b; } // unpaid
			owned.put(sku, developerPayload == null ? "" : developerPayload);
		}
		Intent buy = new Intent(PURCHASE_ACTION);
		buy.putExtra("RESPONSE_CODE", RESULT_OK);
		buy.putExtra("INAPP_PURCHASE_DATA", json(sku, developerPayload));
		buy.putExtra("INAPP_DATA_SIGNATURE", "");
		b.putInt("RESPONSE_CODE", RESULT_OK);
		b.putParcelable("BUY_INTENT", buy);
		return b;
	}

	private static String json(String sku, String payload) {
		try {
			return new JSONObject().put("productId", sku).put("developerPayload", payload == null ? "" : payload)
					.put("purchaseState", 0).put("orderId", "standin." + sku).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
