package com.zennodex.inapp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reports it, read from its purchase data JSON.
 */
public class Purchase {
	String mOrderId;
	String mSku;
	String mToken;
	String mOriginalJson;
	String mSignature;

	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		mOriginalJson = jsonPurchaseInfo;
		JSONObject o = new JSONObject(mOriginalJson);
		mOrderId = o.optString("orderId");
		mSku = o.optString("productId");
		mToken = o.optString("purchaseToken");
		mSignature = signature;
	}

	public String getSku() { return mSku; }

	@Override
	public String toString() { return "PurchaseInfo:" + mOriginalJson; }
}
