/*
 * Asks the server to move an account from one email to another. The constructor keeps the old
 * email, the new email and a password and points the inherited url at the changeEmail script.
 * doInBackground then adds these three values as pairs and lets AsyncTaskHttp do the rest.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.content.Context;

import com.zennodex.utils.BLog;

/**
 * 이메일 (아이디) 변경하는 명령어
 *
 */
public class AsyncTaskChangeEmail extends AsyncTaskHttp {
	private static final String TAG = "AsyncTaskChangeEmail";

	private String URL = "http://app-server.example/3DOceanSecond/mobile/changeEmail.php";

	private String fromEmail;
	private String toEmail;
	private String toPassword;

	public AsyncTaskChangeEmail(Context c, int part, String fromEmail,
			String toEmail, String toPw) {
		super(c, part);
		url = URL;
		this.fromEmail = fromEmail;
		this.toEmail = toEmail;
		this.toPassword = toPw;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		BLog.d(TAG, "doInBackground");

		addNameValuePair(pairs, "from_email", fromEmail);
		addNameValuePair(pairs, "to_email", toEmail);
		addNameValuePair(pairs, "to_password", toPassword);

		// The result string comes back from the superclass call unchanged; this class adds no
		// handling of its own.
		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}
}
