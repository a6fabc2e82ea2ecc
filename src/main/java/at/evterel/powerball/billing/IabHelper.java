package at.evterel.powerball.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.BillingService;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Helper around the in-app billing service: setup, inventory query and the
 * purchase flow. Callbacks of setup and the inventory query are delivered
 * asynchronously on the main looper.
 */
public class IabHelper {
	// billing service response codes
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	// helper error codes
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_USER_CANCELLED = -1005;
	public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
	public static final int IABHELPER_UNKNOWN_ERROR = -1008;

	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
	public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
	public static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";

	/** Called when setup has finished. */
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	/** Called when the inventory query has finished. */
	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	/** Called when a purchase flow has finished. */
	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	/** Consumption callback; there is no consume flow, so it does nothing by default. */
	public interface OnConsumeFinishedListener {
		default void onConsumeFinished(Purchase purchase, IabResult result) {
		}
	}

	final Context context;
	final Handler mainHandler = new Handler(Looper.getMainLooper());
	boolean debugLog = false;
	BillingService service;

	// pending purchase flow
	int requestCode;
	OnIabPurchaseFinishedListener purchaseListener;

	public IabHelper(Context ctx, String base64PublicKey) {
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
	}

	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	/** Connects to the billing service; the listener is called later on the main looper. */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		logDebug("Starting in-app billing setup.");
		mainHandler.post(new Runnable() {
			public void run() {
				IabResult result;
				BillingService s = BillingService.connect(context);
				int response = s.isBillingSupported(context.getPackageName());
				if (response != BILLING_RESPONSE_RESULT_OK) {
					result = new IabResult(response, "Error checking for billing v3 support.");
				} else {
					service = s;
					result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.");
				}
				logDebug("Setup finished: " + result);
				if (listener != null) listener.onIabSetupFinished(result);
			}
		});
	}

	/** Queries the owned items; the listener is called later on the main looper. */
	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		mainHandler.post(new Runnable() {
			public void run() {
				Inventory inv = new Inventory();
				IabResult result = queryPurchases(inv);
				logDebug("Inventory query finished: " + result);
				if (listener != null) listener.onQueryInventoryFinished(result, result.isSuccess() ? inv : null);
			}
		});
	}

	IabResult queryPurchases(Inventory inv) {
		if (service == null) {
			return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service not set up.");
		}
		Bundle owned = service.getPurchases(context.getPackageName());
		int response = getResponseCode(owned);
		if (response != BILLING_RESPONSE_RESULT_OK) {
			return new IabResult(response, "Error refreshing inventory (querying owned items).");
		}
		ArrayList<String> data = owned.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
		if (data == null) {
			return new IabResult(IABHELPER_BAD_RESPONSE, "Bundle returned from getPurchases() doesn't contain required fields.");
		}
		try {
			for (String json : data) {
				inv.addPurchase(new Purchase(json, ""));
			}
		} catch (JSONException e) {
			return new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
		}
		return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
	}

	/**
	 * Starts the purchase of an item. An error from the billing service is
	 * reported to the listener right away; otherwise the store screen is
	 * started and the result arrives through {@link #handleActivityResult}.
	 */
	@SuppressWarnings("deprecation") // Bundle.getParcelable(String): the typed variant needs API 33
	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		if (service == null) {
			IabResult r = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service not set up.");
			if (listener != null) listener.onIabPurchaseFinished(r, null);
			return;
		}
		logDebug("Constructing buy intent for " + sku);
		Bundle buyIntentBundle = service.getBuyIntent(context.getPackageName(), sku, extraData);
		int response = getResponseCode(buyIntentBundle);
		Intent buyIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
		if (response != BILLING_RESPONSE_RESULT_OK || buyIntent == null) {
			logError("Unable to buy item, Error response: " + IabResult.describe(response));
			IabResult r = new IabResult(response, "Unable to buy item");
			if (listener != null) listener.onIabPurchaseFinished(r, null);
			return;
		}
		this.requestCode = requestCode;
		this.purchaseListener = listener;
		logDebug("Launching buy intent for " + sku + ". Request code: " + requestCode);
		act.startActivityForResult(buyIntent, requestCode);
	}

	/**
	 * Handles the result of the purchase flow's activity.
	 * @return true if the result belonged to the pending purchase flow.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (purchaseListener == null || requestCode != this.requestCode) return false;
		OnIabPurchaseFinishedListener listener = purchaseListener;
		purchaseListener = null;

		if (data == null) {
			logError("Null data in IAB activity result.");
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
			return true;
		}
		int responseCode = getResponseCode(data.getExtras());
		String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
		String dataSignature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);

		IabResult result;
		Purchase purchase = null;
		if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
			logDebug("Successful resultcode from purchase activity.");
			if (purchaseData == null) {
				result = new IabResult(IABHELPER_UNKNOWN_ERROR, "IAB returned null purchase data");
			} else {
				try {
					purchase = new Purchase(purchaseData, dataSignature == null ? "" : dataSignature);
					result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
				} catch (JSONException e) {
					logError("Failed to parse purchase data.");
					result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
				}
			}
		} else if (resultCode == Activity.RESULT_OK) {
			result = new IabResult(responseCode, "Problem purchasing item.");
		} else if (resultCode == Activity.RESULT_CANCELED) {
			result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
		} else {
			result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
		}
		logDebug("Purchase result: " + result);
		listener.onIabPurchaseFinished(result, result.isSuccess() ? purchase : null);
		return true;
	}

	/** Reads RESPONSE_CODE from a bundle; a missing code counts as OK. */
	@SuppressWarnings("deprecation") // Bundle.get(String): the code may be stored as int or long
	static int getResponseCode(Bundle b) {
		Object o = b == null ? null : b.get(RESPONSE_CODE);
		if (o == null) return BILLING_RESPONSE_RESULT_OK;
		if (o instanceof Integer) return ((Integer) o).intValue();
		if (o instanceof Long) return (int) ((Long) o).longValue();
		return IABHELPER_UNKNOWN_ERROR;
	}

	void logDebug(String msg) {
		if (debugLog) Log.d("IabHelper", msg);
	}

	void logError(String msg) {
		Log.e("IabHelper", "In-app billing error: " + msg);
	}
}
