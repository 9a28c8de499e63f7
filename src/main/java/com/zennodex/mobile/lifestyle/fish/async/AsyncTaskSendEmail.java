/*
 * Asks the sendPassword script to mail a password to an account. The constructor stores the email
 * and a loc value. doInBackground adds them as the email and location pairs before handing over to
 * AsyncTaskHttp.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;

/**
 * 비밀번호 찾기 기능 -> 이메일로 보냄
 *
 */
public class AsyncTaskSendEmail extends AsyncTaskHttp {
	private static final String TAG = "AsyncTaskSendEmail";

	private String URL = "http://app-server.example/3DOceanSecond/mobile/sendPassword.php";

	private String email;
	private String loc;

	public AsyncTaskSendEmail(Context c, int part, String email, String loc) {
		super(c, part);
		url = URL;

		this.email = email;
		this.loc = loc;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		BLog.d(TAG, "doInBackground");

		addNameValuePair(pairs, "email", email);
		// loc is sent exactly as given; nothing in this class checks or formats it.
		addNameValuePair(pairs, "location", loc);

		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}
}
