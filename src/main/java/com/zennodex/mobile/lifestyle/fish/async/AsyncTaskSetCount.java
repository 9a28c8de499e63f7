/*
 * Reports one use of the app to the day_counter script. The constructor takes no data of its own:
 * it sets the url and a fixed app name. doInBackground sends that name as the single APPS_NAME
 * pair.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;

/**
 * 어플리케이션 사용 횟수를 세는 명령어
 *
 */
public class AsyncTaskSetCount extends AsyncTaskHttp {
	private static final String TAG = "AsyncTaskSetCount";

	private String URL = "http://app-server.example/APP_ANALYSIS/AquaTV_day_counter.php";

	private String appName;

	public AsyncTaskSetCount(Context c, int part) {
		super(c, part);
		url = URL;
		appName = "3D Ocean-Mobile";

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		BLog.d(TAG, "doInBackground");

		addNameValuePair(pairs, "APPS_NAME", appName);

		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}
}
