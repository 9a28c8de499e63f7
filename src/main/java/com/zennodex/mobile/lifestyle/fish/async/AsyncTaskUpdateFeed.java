/*
 * Sends an email address and a feed value to the updateFeed endpoint through AsyncTaskHttp.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;

public class AsyncTaskUpdateFeed extends AsyncTaskHttp {
	
	private static final String TAG = "AsyncTaskUpdateFeed";
	private String URL = "http://app-server.example/3DOceanSecond/mobile/updateFeed.php";
	private String email;
	private String feed;
	
	public AsyncTaskUpdateFeed(Context c, int part, String email, String feed)
	{
		super(c, part);
		
		url = URL;
		this.email = email;
		this.feed = feed;
	}
	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
	}

	/**
	 * Logs the feed and adds the email and feed pairs to the inherited list. It then returns
	 * whatever AsyncTaskHttp's doInBackground returns, which onPostExecute passes unchanged to the
	 * base class.
	 */
	@Override
	protected String doInBackground(String... params) 
	{
		BLog.d(TAG, "doInBackground");
		BLog.d("TEST", "feed:" + feed);
		addNameValuePair(pairs, "email", email);
		addNameValuePair(pairs, "feed", feed);
		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) 
	{
		super.onPostExecute(result);
	}

}
