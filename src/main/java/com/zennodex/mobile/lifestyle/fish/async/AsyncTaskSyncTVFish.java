/*
 * Sends fish data received from a TV to the updateSyncFish script, together with the account's own
 * fish data. The constructor captures six values. doInBackground turns them into six pairs, then
 * lets AsyncTaskHttp run the request.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;

/**
 * TV에서 받은 물고기 정보를 업데이트하는 명령어
 *
 */
public class AsyncTaskSyncTVFish extends AsyncTaskHttp {
	private static final String TAG = "AsyncTaskSyncTVFish";

	private String URL = "http://app-server.example/3DOceanSecond/mobile/updateSyncFish.php";

	private String email;
	private String fishData;
	private String tvCode;
	private String tvFishData;
	private int tvFishType;
	private int tvGradeType;

	public AsyncTaskSyncTVFish(Context c, int part, String email,
			String fishData, String tvCode, String tvFishData, int tvFishType,
			int tvGradeType) {
		super(c, part);
		url = URL;

		this.email = email;
		this.fishData = fishData;
		this.tvCode = tvCode;
		this.tvFishData = tvFishData;
		this.tvFishType = tvFishType;
		this.tvGradeType = tvGradeType;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		BLog.d(TAG, "doInBackground");

		addNameValuePair(pairs, "email", email);
		// fishData is sent as mobile_fish and tvFishData as tv_fish, so the phone's data and the
		// TV's data stay under separate keys.
		addNameValuePair(pairs, "mobile_fish", fishData);
		addNameValuePair(pairs, "tv_code", tvCode);
		addNameValuePair(pairs, "tv_fish", tvFishData);
		// The two int fields are converted with String.valueOf, so a tvFishType of 3, for example,
		// is sent as "3".
		addNameValuePair(pairs, "fish_type", String.valueOf(tvFishType));
		addNameValuePair(pairs, "grade_type", String.valueOf(tvGradeType));

		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}
}
