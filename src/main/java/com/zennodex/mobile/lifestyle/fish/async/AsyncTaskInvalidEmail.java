/*
 * Checks with the isEmail script whether an email is known. The email passed in at construction is
 * added as the only pair in doInBackground. The answer comes back as the string returned by
 * AsyncTaskHttp's doInBackground.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;

/**
 * 이메일이 있는지 확인하는 명령어
 *
 */
public class AsyncTaskInvalidEmail extends AsyncTaskHttp {
	private static final String TAG = "AsyncTaskInvalidEmail";

	private String URL = "http://app-server.example/3DOceanSecond/mobile/isEmail.php";

	private String email;

	public AsyncTaskInvalidEmail(Context c, int part, String email) {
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
