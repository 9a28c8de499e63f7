/*
 * Sends prop data received from a TV to the updateSyncProp script, alongside the account's own
 * prop data. All four values are strings captured in the constructor. doInBackground adds them as
 * four pairs before AsyncTaskHttp runs.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;

/**
 * TV에서 받은 소품 정보를 업데이트하는 명령어
 *
 */
public class AsyncTaskSyncTVProp extends AsyncTaskHttp {
	private static final String TAG = "AsyncTaskSyncTVProp";

	private String URL = "http://app-server.example/3DOceanSecond/mobile/updateSyncProp.php";

	private String email;
	private String propData;
	private String tvCode;
	private String tvPropData;

	public AsyncTaskSyncTVProp(Context c, int part, String email,
			String propData, String tvCode, String tvPropData) {
		super(c, part);
		url = URL;
		this.email = email;
		this.propData = propData;
		this.tvCode = tvCode;
		this.tvPropData = tvPropData;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		BLog.d(TAG, "doInBackground");

		addNameValuePair(pairs, "email", email);
		// propData is sent as mobile_prop and tvPropData as tv_prop, so the two sets of data stay
		// under separate keys.
		addNameValuePair(pairs, "mobile_prop", propData);
		addNameValuePair(pairs, "tv_code", tvCode);
		addNameValuePair(pairs, "tv_prop", tvPropData);

		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}
}
