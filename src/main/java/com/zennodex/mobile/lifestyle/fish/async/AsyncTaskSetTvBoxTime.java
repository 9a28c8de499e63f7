/*
 * Tells the setTvBoxTime script to set TV box time for the stored account. The email comes from
 * SharedPreference when the task is built, not from the caller. It is the only pair doInBackground
 * adds before AsyncTaskHttp runs.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;
import com.zennodex.utils.SharedPreference;

/**
 * TV 상자 시간을 설정하는 명령어
 *
 */
public class AsyncTaskSetTvBoxTime extends AsyncTaskHttp {
	private static final String TAG = "AsyncTaskSetTvBoxTime";

	private String URL = "http://app-server.example/3DOceanSecond/mobile/setTvBoxTime.php";

	private String email;

	public AsyncTaskSetTvBoxTime(Context c, int part) {
		super(c, part);
		url = URL;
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
