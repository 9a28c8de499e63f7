/*
 * Sends an email address and aqua data through the shared AsyncTaskHttp request logic, pointing it
 * at the updateAqua endpoint held in URL.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;

public class AsyncTaskUpdateAqua extends AsyncTaskHttp {
	
	private static final String TAG = "AsyncTaskUpdateAqua";
	private String URL = "http://app-server.example/3DOceanSecond/mobile/updateAqua.php";	
	
	private String email;
	private String aquaData;
	
	public AsyncTaskUpdateAqua(Context c, int part, String email, String data)
	{
		super(c, part);
		
		// URL is an instance field, but its initializer runs right after super returns, so it is
		// already set when copied into the inherited url here.
		url = URL;
		this.email = email;
		this.aquaData = data;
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
		addNameValuePair(pairs, "aqua", aquaData);
		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) 
	{
		super.onPostExecute(result);
	}

}
