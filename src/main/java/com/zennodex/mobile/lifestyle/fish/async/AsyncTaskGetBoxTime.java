/*
 * Requests box time for one account from the getBoxTime script. The email given to the constructor
 * is the only pair this class adds. It goes into the inherited pairs list just before
 * AsyncTaskHttp's doInBackground runs.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;

/**
 * 상자 시간을 가져오는 명령어
 *
 */
public class AsyncTaskGetBoxTime extends AsyncTaskHttp {
	private static final String TAG = "AsyncTaskGetBoxTime";

	private String URL = "http://app-server.example/3DOceanSecond/mobile/getBoxTime.php";

	private String email;

	public AsyncTaskGetBoxTime(Context c, int part, String email) {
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
