/*
 * Posts fish-net data for an account to the handleFishNet script. The constructor captures the
 * email, rwType, netType and an int value. doInBackground adds them as four pairs, then defers to
 * AsyncTaskHttp and returns its result string unchanged.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;

/**
 * 어망 데이터를 처리하는 명령어
 *
 */

public class AsyncTaskFishery extends AsyncTaskHttp {
	private static final String TAG = "AsyncTaskFishery";

	private String URL = "http://app-server.example/3DOceanSecond/mobile/handleFishNet.php";

	private String email;
	private String rwType;
	private String netType;
	private int data;

	public AsyncTaskFishery(Context c, int part, String email, String rwType,
			String netType, int data) {
		super(c, part);
		url = URL;
		this.email = email;
		this.rwType = rwType;
		this.netType = netType;
		this.data = data;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		BLog.d(TAG, "doInBackground");

		addNameValuePair(pairs, "email", email);
		addNameValuePair(pairs, "rw_type", rwType);
		addNameValuePair(pairs, "net_type", netType);
		// data stays an int here, so this call resolves to an addNameValuePair overload that takes
		// an int rather than a String.
		addNameValuePair(pairs, "net_data", data);

		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}
}
