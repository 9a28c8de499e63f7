/*
 * Records a purchase for a TV by sending its code, plus a pass code derived from it, to the
 * setPurchase script. The pass code is computed once in the constructor. A code that
 * Integer.valueOf cannot parse therefore throws there, before the task runs.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;

/**
 * TV 코드와 그로부터 만든 확인 코드로 구매를 설정하는 명령어
 *
 */
public class AsyncTaskSetPurchaseTV extends AsyncTaskHttp {
	private static final String TAG = "AsyncTaskSetPurchaseTV";

	private String URL = "http://app-server.example/AquaTV_Ocean/setPurchase.php";

	private String tvCode;
	private String pw;

	public AsyncTaskSetPurchaseTV(Context c, int part, String code) {
		super(c, part);
		url = URL;
		tvCode = code;

		// 확인 코드는 TV 코드를 마스크한 값에 1을 더한 것
		int intCode = Integer.valueOf(code);
		// The mask's top bit is clear, so the masked value lies between 0 and the mask and adding
		// 1 cannot overflow. For example, for code "5" only the low byte matters: 5 & 0x13 gives
		// 1, so pw becomes "2".
		long strCode = intCode & 0x34F23F13;
		strCode += 1;
		pw = String.valueOf(strCode);
		BLog.e("TEST", "tvCode:" + code);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		BLog.d(TAG, "doInBackground");

		addNameValuePair(pairs, "tv_code", tvCode);
		addNameValuePair(pairs, "pass_code", pw);

		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}
}
