package com.zennodex.inapp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reports it, read from its purchase data JSON.
 */
public class Purchase {
	String mSku;
	String mToken;
	String mOriginalJson;

	public Purchase(String jsonPurchaseInfo) throws JSONException {
		mOriginalJson = jsonPurchaseInfo;
		JSONObject o = new JSONObject(mOriginalJson);
		mSku = o.optString("productId");
		mToken = o.optString("purchaseToken");
	}

	public String getSku() { return mSku; }

	@Override
	public String toString() { return "PurchaseInfo:" + mOriginalJson; }
}
