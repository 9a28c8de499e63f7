/*
 * Reads mating information for one account from the getMating script. The constructor stores the
 * email and sets the inherited url. doInBackground adds the email pair and returns whatever
 * AsyncTaskHttp's doInBackground yields.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;

/**
 * 짝짓기 정보를 가져오는 명령어
 *
 */

public class AsyncTaskGetMating extends AsyncTaskHttp {
	private static final String TAG = "AsyncTaskGetMating";

	private String URL = "http://app-server.example/3DOceanSecond/mobile/getMating.php";

	private String email;

	public AsyncTaskGetMating(Context c, int part, String email) {
		super(c, part);
		url = URL;
		this.email = email;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		BLog.d(TAG, "doInBackground");

		addNameValuePair(pairs, "email", email);

		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}
}
