/*
 * Sends an email address and background data to the updateBg endpoint through AsyncTaskHttp.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;

public class AsyncTaskUpdateBG extends AsyncTaskHttp {
	
	private static final String TAG = "AsyncTaskUpdateBG";
	private String URL = "http://app-server.example/3DOceanSecond/mobile/updateBg.php";
	private String email;
	private String bgData;
	
	public AsyncTaskUpdateBG(Context c, int part,String email, String data)
	{
		super(c, part);
		
		url = URL;
		this.email = email;
		this.bgData = data;
	}
	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
	}
	/**
	 * Pairs are added here on the worker thread, not in the constructor. An AsyncTask instance can
	 * run only once, so they are added once per task.
	 */
	@Override
	protected String doInBackground(String... params) 
	{
		BLog.d(TAG, "doInBackground");
		addNameValuePair(pairs, "email", email);
		addNameValuePair(pairs, "bg", bgData);
		return super.doInBackground(params);
	}
	@Override
	protected void onPostExecute(String result) 
	{
		super.onPostExecute(result);
	}

}
