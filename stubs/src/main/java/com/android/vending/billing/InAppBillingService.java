// Stand-in for the Play Store's in-app billing service (v3) and its purchase screen, which cannot be had here.
// It answers unpaid: billing is supported, no purchase is owned, and every purchase screen ends cancelled.
// Only tests may set paid; then a purchase completes and stays owned until it is consumed.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class InAppBillingService {

	/** Set only by tests. */
	public static boolean paid = false;

	/** Purchase data JSON of owned, unconsumed purchases, by purchase token. Seen only while paid. */
	public static final Map<String, String> owned = new LinkedHashMap<String, String>();

	private static int orders = 0;

	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return 0;
	}

	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		ArrayList<String> data = new ArrayList<String>();
		if (paid) {
			data.addAll(owned.values());
		}
		Bundle b = new Bundle();
		b.putInt("RESPONSE_CODE", 0);
		b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		return b;
	}

	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Intent buy = new Intent("com.android.vending.billing.PURCHASE");
		buy.putExtra("packageName", packageName);
		buy.putExtra("sku", sku);
		Bundle b = new Bundle();
		b.putInt("RESPONSE_CODE", 0);
		b.putParcelable("BUY_INTENT", buy);
		return b;
	}

	/**
	 * The purchase screen: answers the activity through its onActivityResult once the main thread is free.
	 * Unpaid it ends as the user's cancel (RESULT_CANCELED, response 1).
	 */
	public void startPurchaseScreen(final Activity act, Intent buy, final int requestCode) {
		final Intent data = new Intent();
		final int resultCode;
		if (paid) {
			orders++;
			String token = "token." + orders;
			String json = "{\"orderId\":\"order." + orders + "\",\"packageName\":\"" + buy.getStringExtra("packageName")
					+ "\",\"productId\":\"" + buy.getStringExtra("sku") + "\",\"purchaseTime\":" + System.currentTimeMillis()
					+ ",\"purchaseState\":0,\"purchaseToken\":\"" + token + "\"}";
			owned.put(token, json);
			resultCode = Activity.RESULT_OK;
			data.putExtra("RESPONSE_CODE", 0);
			data.putExtra("INAPP_PURCHASE_DATA", json);
		} else {
			resultCode = Activity.RESULT_CANCELED;
			data.putExtra("RESPONSE_CODE", 1);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
					m.setAccessible(true);
					m.invoke(act, requestCode, resultCode, data);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		if (paid && owned.remove(purchaseToken) != null) {
			return 0;
		}
		return 8;
	}
}
