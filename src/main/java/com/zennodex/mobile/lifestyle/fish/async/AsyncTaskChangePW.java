/*
 * Sends an email and a new password to the changePassword script. Both values are captured in the
 * constructor. They become the email and password pairs only in doInBackground, just before
 * AsyncTaskHttp's own doInBackground runs with the same params.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;

/**
 * 비밀번호 변경하는 명령어
 *
 */
public class AsyncTaskChangePW extends AsyncTaskHttp {
	private static final String TAG = "AsyncTaskChangePW";

	private String URL = "http://app-server.example/3DOceanSecond/mobile/changePassword.php";

	private String email;
	private String pw;

	public AsyncTaskChangePW(Context c, int part, String email, String pw) {
		super(c, part);
		url = URL;

		this.email = email;
		this.pw = pw;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		BLog.d(TAG, "doInBackground");

		addNameValuePair(pairs, "email", email);
		addNameValuePair(pairs, "password", pw);

		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}
}
