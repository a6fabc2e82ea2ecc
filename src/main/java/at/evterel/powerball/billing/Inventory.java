package at.evterel.powerball.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the user owns, keyed by SKU.
 */
public class Inventory {
	final Map<String, Purchase> purchases = new HashMap<>();

	Inventory() {
	}

	/** Returns the purchase of the given SKU, or null if it is not owned. */
	public Purchase getPurchase(String sku) { return purchases.get(sku); }

	void addPurchase(Purchase p) { purchases.put(p.getSku(), p); }
}
