/*
 * Logs in and fetches account details by sending an email and a password to the getUserInfo
 * script. Both are stored by the constructor. doInBackground adds them as the email and password
 * pairs, and AsyncTaskHttp runs the request and returns its string.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;

/**
 * 로그인 및 회원 정보를 가져오는 명령어
 *
 */
public class AsyncTaskLogin extends AsyncTaskHttp {
	private static final String TAG = "AsyncTaskLogin";

	private String URL = "http://app-server.example/3DOceanSecond/mobile/getUserInfo.php";

	private String email;
	private String pw;

	public AsyncTaskLogin(Context c, int part, String email, String pw) {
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
		BLog.e("TEST", "email:" + email);
		addNameValuePair(pairs, "email", email);
		addNameValuePair(pairs, "password", pw);

		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}
}
