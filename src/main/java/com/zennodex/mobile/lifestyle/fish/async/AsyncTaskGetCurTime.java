/*
 * Fetches the current time from the getCurTime script. Unlike the other tasks here, this one keeps
 * no fields and adds no pairs, so the request carries only what AsyncTaskHttp itself supplies. The
 * result string passes through unchanged.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;

/**
 * 현재시간을 가져오는 명령어
 *
 */
public class AsyncTaskGetCurTime extends AsyncTaskHttp {
	private static final String TAG = "AsyncTaskGetCurTime";

	private String URL = "http://app-server.example/3DOceanSecond/mobile/getCurTime.php";

	public AsyncTaskGetCurTime(Context c, int part) {
		super(c, part);
		url = URL;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		BLog.d(TAG, "doInBackground");

		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}
}
