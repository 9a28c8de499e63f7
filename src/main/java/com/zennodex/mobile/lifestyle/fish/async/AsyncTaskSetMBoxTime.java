/*
 * Tells the setMBoxTime script to set box time for the stored account. Instead of taking an email
 * argument, the constructor reads the email once from SharedPreference. doInBackground sends it as
 * the only pair before AsyncTaskHttp runs.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;
import com.zennodex.utils.SharedPreference;

/**
 * 모바일 상자 시간을 설정하는 명령어
 *
 */
public class AsyncTaskSetMBoxTime extends AsyncTaskHttp {
	private static final String TAG = "AsyncTaskSetMBoxTime";

	private String URL = "http://app-server.example/3DOceanSecond/mobile/setMBoxTime.php";

	private String email;

	public AsyncTaskSetMBoxTime(Context c, int part) {
		super(c, part);
		url = URL;
		// The email is read at construction, so if the stored email changes later, this task still
		// sends the old value.
		email = SharedPreference.getEmail(c);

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
