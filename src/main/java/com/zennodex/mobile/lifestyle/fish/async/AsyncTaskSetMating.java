/*
 * Sets mating information for an account through the setMating script. The constructor converts
 * the int type to text up front. doInBackground sends it with the email as the mating_type and
 * email pairs.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;

/**
 * 짝짓기 정보를 설정하는 명령어
 *
 */

public class AsyncTaskSetMating extends AsyncTaskHttp {
	private static final String TAG = "AsyncTaskSetMating";

	private String URL = "http://app-server.example/3DOceanSecond/mobile/setMating.php";

	private String email;
	private String type;

	public AsyncTaskSetMating(Context c, int part, String email, int type) {
		super(c, part);
		url = URL;
		this.email = email;
		// For example, type 2 is stored as "2", so the pair holds plain decimal text.
		this.type = String.valueOf(type);

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		BLog.d(TAG, "doInBackground");

		addNameValuePair(pairs, "email", email);
		addNameValuePair(pairs, "mating_type", type);

		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}
}
