/*
 * Sends an email address, fish data and feed data to the updateFish endpoint through
 * AsyncTaskHttp.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;

public class AsyncTaskUpdateFish extends AsyncTaskHttp {
	
	private static final String TAG = "AsyncTaskUpdateFish";
	private String URL = "http://app-server.example/3DOceanSecond/mobile/updateFish.php";
	
	private String gradeType;
	private String fishType;			
	
	private String email;
	private String fishData;
	private String feed;
	
	public AsyncTaskUpdateFish(Context c, int part, String email, String data, String feed)
	{
		super(c, part);
		
		url = URL;
		this.email = email;
		this.fishData = data;
		this.feed = feed;
	}
	

	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
	}

	/**
	 * The constructor's feed argument is sent under the key ate_feed, so the request key differs
	 * from the field name; email and fish keep their names.
	 */
	@Override
	protected String doInBackground(String... params) 
	{
		BLog.d(TAG, "doInBackground");
		
		addNameValuePair(pairs, "email", email);
		addNameValuePair(pairs, "fish", fishData);
		addNameValuePair(pairs, "ate_feed", feed);
		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) 
	{
		super.onPostExecute(result);
	}

}
