/*
 * Sends a fixed APPS_NAME pair to the day counter endpoint through HttpAsyncTask, a different base
 * from the one the update tasks use.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import org.apache.http.message.BasicNameValuePair;

public class CounterAsyncTask extends HttpAsyncTask {

	private static final String URL = "http://app-server.example/APP_ANALYSIS/AquaTV_day_counter.php";
	
	public CounterAsyncTask() {
		super();
		this.url = URL;
	}

	@Override
	protected Long doInBackground(String... params) 
	{
		// The constructor takes no arguments, so this fixed pair is the only field added here;
		// params go to HttpAsyncTask unchanged.
		pairs.add(new BasicNameValuePair("APPS_NAME", "3DOcean_ANDROID_MOBILE"));
		
		return super.doInBackground(params);
	}

}
