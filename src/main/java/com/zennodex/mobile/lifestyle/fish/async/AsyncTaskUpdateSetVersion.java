/*
 * Stores a version number for an email address at the setVersion endpoint through AsyncTaskHttp.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;

public class AsyncTaskUpdateSetVersion extends AsyncTaskHttp {
	
	private static final String TAG = "AsyncTaskUpdateSetVersion";
	private String URL = "http://app-server.example/3DOceanSecond/mobile/setVersion.php";
	
	private String email;
	private int ver;
	
	public AsyncTaskUpdateSetVersion(Context c, int part, String email,int ver )
	{
		super(c, part);
		
		url = URL;
		this.email = email;
		this.ver = ver;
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
		
		// ver stays an int, so this uses an addNameValuePair overload that takes an int rather
		// than the String form the other update tasks use.
		addNameValuePair(pairs, "email", email);
		addNameValuePair(pairs, "ver", ver);
		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) 
	{
		super.onPostExecute(result);
	}

}
