/*
 * Sends a gold amount for the email stored in SharedPreference to the updateGold endpoint through
 * AsyncTaskHttp.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;
import com.zennodex.utils.SharedPreference;

public class AsyncTaskUpdateGold extends AsyncTaskHttp {
	
	private static final String TAG = "AsyncTaskUpdateGold";
	private String URL = "http://app-server.example/3DOceanSecond/mobile/updateGold.php";
	
	private String email;
	private String gold;
	
	/**
	 * Unlike the other update tasks, email is not a parameter. It is read from SharedPreference
	 * with the given Context when the task is built, so a later change to the stored email does
	 * not affect this task.
	 */
	public AsyncTaskUpdateGold(Context c, int part, String gold)
	{
		super(c, part);
		
		url = URL;
		this.email = SharedPreference.getEmail(c);
		this.gold = gold;
	}

	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) 
	{
		BLog.d(TAG, "doInBackground");
		addNameValuePair(pairs, "email", email);
		addNameValuePair(pairs, "gold", gold);
		
		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) 
	{
		super.onPostExecute(result);
	}

}
