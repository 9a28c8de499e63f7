/*
 * Wraps a billing service object for one-time in-app items. startSetup creates the service and
 * checks support, queryInventoryAsync lists owned purchases, launchPurchaseFlow opens the buy
 * screen, handleActivityResult turns its answer into a Purchase, and consumeAsync uses a purchase
 * up. Setup, query and consume run as tasks posted to the main looper. Each such task returns
 * without calling its listener if dispose has cleared mService by then. Between launch and result
 * the helper keeps one pending listener and request code, so only one purchase can be awaited at a
 * time.
 */
package com.zennodex.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;
import com.zennodex.utils.BLog;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * In-app billing (v3) helper for consumable items. Every listener is called on the main thread.
 * The public key is kept as given; no signature is checked here.
 */
public class IabHelper {
	// Store response codes
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	// Helper's own codes (negative)
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_USER_CANCELLED = -1005;
	public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
	public static final int IABHELPER_MISSING_TOKEN = -1007;
	public static final int IABHELPER_UNKNOWN_ERROR = -1008;

	static final String ITEM_TYPE_INAPP = "inapp";
	static final int API_VERSION = 3;

	/**
	 * Indexed by store response code, so the order must match the codes: index 0 is OK, 1 user
	 * canceled and 3 billing unavailable, as the constants above use.
	 */
	private static final String[] STORE_DESC = { "OK", "User canceled", "Unknown", "Billing unavailable",
			"Item unavailable", "Developer error", "Error", "Item already owned", "Item not owned" };

	boolean mDebugLog = false;
	String mDebugTag = "IabHelper";
	Context mContext;
	String mSignatureBase64;
	InAppBillingService mService;
	/**
	 * Bound to the main looper, so posted tasks and the listeners they call run on the main thread
	 * whichever thread calls in.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Set together with mPurchaseListener only after a buy intent is obtained;
	 * handleActivityResult matches incoming results against it.
	 */
	int mRequestCode;
	OnIabPurchaseFinishedListener mPurchaseListener;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context ctx, String base64PublicKey) {
		// The application context is kept instead of the caller's, so holding the helper does not
		// keep an activity alive.
		mContext = ctx.getApplicationContext();
		mSignatureBase64 = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	/**
	 * Connects to the billing service and checks that it sells in-app items.
	 */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		logDebug("Starting in-app billing setup.");
		mService = new InAppBillingService();
		mHandler.post(new Runnable() {
			public void run() {
				// dispose may run between posting and running; the setup listener is then never
				// called.
				if (mService == null)
					return;
				int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
				if (response != BILLING_RESPONSE_RESULT_OK) {
					listener.onIabSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
					return;
				}
				listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
			}
		});
	}

	/**
	 * Releases the service. Results that are still pending are dropped.
	 */
	public void dispose() {
		logDebug("Disposing.");
		mService = null;
		mPurchaseListener = null;
	}

	/**
	 * Asks the store for the owned items.
	 */
	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				if (mService == null)
					return;
				Inventory inv = new Inventory();
				Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, null);
				int response = getResponseCodeFromBundle(owned);
				if (response != BILLING_RESPONSE_RESULT_OK) {
					listener.onQueryInventoryFinished(new IabResult(response, "Error refreshing inventory."), inv);
					return;
				}
				ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				try {
					for (int i = 0; i < data.size(); i++) {
						// Inventory keys by SKU, so two entries with the same productId leave only
						// the later one.
						inv.addPurchase(new Purchase(data.get(i)));
					}
				} catch (JSONException e) {
					// The listener still gets inv, holding any purchases parsed before the bad
					// entry.
					listener.onQueryInventoryFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response."), inv);
					return;
				}
				logDebug("Inventory: " + inv.mPurchaseMap.size() + " purchase(s).");
				listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv);
			}
		});
	}

	/**
	 * Opens the store's purchase screen for the item. Its answer comes back through the activity's
	 * onActivityResult, which must pass it to handleActivityResult.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		if (mService == null) {
			// Unlike the posted tasks, failures here call the listener at once on the calling
			// thread.
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing is not set up."), null);
			return;
		}
		logDebug("Constructing buy intent for " + sku);
		// An empty string is passed as the developer payload.
		Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, "");
		int response = getResponseCodeFromBundle(buyIntentBundle);
		if (response != BILLING_RESPONSE_RESULT_OK) {
			listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
			return;
		}
		// Saved only after a successful buy intent, so a failed launch leaves any earlier pending
		// listener and code in place.
		mRequestCode = requestCode;
		mPurchaseListener = listener;
		Intent buyIntent = buyIntentBundle.getParcelable("BUY_INTENT");
		mService.startPurchaseScreen(act, buyIntent, requestCode);
	}

	/**
	 * Reads the purchase screen's answer. Returns false when the result is not the purchase flow's.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// A result with another request code, or one arriving after dispose or after this flow was
		// already answered, is left to the caller.
		if (requestCode != mRequestCode || mPurchaseListener == null)
			return false;
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		// Cleared before calling out, so each launched flow is answered once and a purchase
		// launched from inside the listener keeps its own listener.
		mPurchaseListener = null;

		if (data == null) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
			return true;
		}
		// RESPONSE_CODE defaults to OK when the intent lacks it, so RESULT_OK without that extra
		// counts as success.
		int response = getResponseCodeFromIntent(data);
		String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");

		// RESULT_OK with store code 0 parses the purchase, and RESULT_OK with another code passes
		// that code through. RESULT_CANCELED becomes IABHELPER_USER_CANCELLED whatever the store
		// code. Any other result code becomes IABHELPER_UNKNOWN_PURCHASE_RESPONSE. For example,
		// RESULT_OK with code 7 yields 7, described as 7:Item already owned.
		if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
			if (purchaseData == null) {
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_ERROR, "IAB returned null purchaseData"), null);
				return true;
			}
			Purchase purchase;
			try {
				purchase = new Purchase(purchaseData);
			} catch (JSONException e) {
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
				return true;
			}
			logDebug("Purchase successful: " + purchase.getSku());
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
		} else if (resultCode == Activity.RESULT_OK) {
			listener.onIabPurchaseFinished(new IabResult(response, "Problem purchasing item."), null);
		} else if (resultCode == Activity.RESULT_CANCELED) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
		} else {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
		}
		return true;
	}

	/**
	 * Uses up a purchase so the item can be bought again.
	 */
	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				if (mService == null)
					return;
				// Purchase reads the token with optString, which gives an empty string when
				// purchaseToken is absent, so the length check catches that as well as null.
				if (purchase.mToken == null || purchase.mToken.length() == 0) {
					listener.onConsumeFinished(purchase, new IabResult(IABHELPER_MISSING_TOKEN, "No token for sku " + purchase.getSku()));
					return;
				}
				// The store code reaches the listener unchanged in both branches; only the message
				// differs.
				int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.mToken);
				if (response == BILLING_RESPONSE_RESULT_OK) {
					logDebug("Consumed sku " + purchase.getSku());
					listener.onConsumeFinished(purchase, new IabResult(response, "Successful consume of sku " + purchase.getSku()));
				} else {
					listener.onConsumeFinished(purchase, new IabResult(response, "Error consuming sku " + purchase.getSku()));
				}
			}
		});
	}

	/**
	 * Describes a store response code (0..8) or one of the helper's negative codes.
	 */
	public static String getResponseDesc(int code) {
		// Codes 0 to 8 index STORE_DESC, so 3 gives 3:Billing unavailable; negative helper codes
		// go through the switch, so -1005 gives -1005:User cancelled.
		if (code >= 0 && code < STORE_DESC.length)
			return code + ":" + STORE_DESC[code];
		switch (code) {
		case IABHELPER_BAD_RESPONSE:
			return code + ":Bad response received";
		case IABHELPER_USER_CANCELLED:
			return code + ":User cancelled";
		case IABHELPER_UNKNOWN_PURCHASE_RESPONSE:
			return code + ":Unknown purchase response";
		case IABHELPER_MISSING_TOKEN:
			return code + ":Missing token";
		case IABHELPER_UNKNOWN_ERROR:
			return code + ":Unknown error";
		}
		// Any other code, such as 9 or -1, gets the generic text, for example 9:Unknown.
		return code + ":Unknown";
	}

	int getResponseCodeFromBundle(Bundle b) {
		// A bundle without RESPONSE_CODE reads as 0, so it is treated as success.
		return b.getInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
	}

	int getResponseCodeFromIntent(Intent i) {
		return i.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
	}

	void logDebug(String msg) {
		if (mDebugLog)
			BLog.d(mDebugTag, msg);
	}
}
