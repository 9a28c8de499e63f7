/*
 * Looks up TV information by TV code through the getTVInfo script. The code is kept from the
 * constructor and sent as the single tv_code pair in doInBackground. AsyncTaskHttp then handles
 * the request and its result.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;

/**
 * TV 정보를 가져오는 명령어
 *
 */
public class AsyncTaskInfoTV extends AsyncTaskHttp {
	private static final String TAG = "AsyncTaskInfoTV";

	private String URL = "http://app-server.example/3DOceanSecond/mobile/getTVInfo.php";

	private String tvCode;

	public AsyncTaskInfoTV(Context c, int part, String tvCode) {
		super(c, part);
		BLog.e("TEST", "AsyncTaskInfoTV");
		url = URL;
		this.tvCode = tvCode;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		BLog.d(TAG, "doInBackground");

		addNameValuePair(pairs, "tv_code", tvCode);

		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}
}
