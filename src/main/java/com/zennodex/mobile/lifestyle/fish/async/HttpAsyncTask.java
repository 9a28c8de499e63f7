/*
 * Sends the form fields in pairs as one UTF-8 POST to url on a background thread and reports the
 * outcome through callbacks on the UI thread. A caller or subclass sets url and fills pairs, for
 * example with the addNameValuePair helpers, before calling execute. onPreExecute runs the
 * optional prepare hook first. doInBackground stores the body in response, splits it into CRLF
 * lines and passes them to parseResponse, while HTTP and I/O failures set errCode to an RS_ code.
 * onPostExecute calls handleSuccess only when errCode is RS_SUCCESS and handleFail with the code
 * otherwise, and calls neither when the Activity context is finishing.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zennodex.utils.BLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpAsyncTask extends AsyncTask<String, Integer, Long> {
	private static final String TAG = "HttpAsyncTask";

	public static final int RS_SUCCESS = 0;
	public static final int RS_HTTP_ERROR = 1;
	public static final int RS_IO_ERROR = 2;
	public static final int RS_ADD_ERROR = 3;
	public static final int RS_ADD_FAIL = 4;
	public static final int RS_UPDATE_ERROR = 5;
	public static final int RS_PURCHAGE_FAIL = 6;

	public static interface OnResult {
		public void handleSuccess();

		public void handleFail(int errorCode);
	}

	public static interface OnPreExecute {
		public void prepare();
	}

	protected Context context;
	protected OnResult onResult;
	protected OnPreExecute onPreExecute;
	protected String response = "";
	/**
	 * Starts at -1, which matches no RS_ code, so the task reports handleFail(-1) unless
	 * parseResponse or an error path sets another value.
	 */
	protected int errCode = -1;

	protected HttpClient client;
	protected String url;

	protected List<NameValuePair> pairs;

	public HttpAsyncTask() {
		client = new DefaultHttpClient();
		pairs = new ArrayList<NameValuePair>();
	}

	public HttpAsyncTask(Context context) {
		this();
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		Log.d(TAG, "onPreExecute");

		if (onPreExecute != null)
			onPreExecute.prepare();
		super.onPreExecute();
	}

	@Override
	protected Long doInBackground(String... params) {
		Log.d(TAG, "doInBackground");
		HttpResponse httpRes;

		// With no url, no request is made and the task fails with RS_HTTP_ERROR.
		if (url == null) {
			BLog.e(TAG, "httpPost is null!!");
			errCode = RS_HTTP_ERROR;
		} else {
			HttpPost httpPost = new HttpPost(url);

			try {
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(pairs,
						"UTF-8");
				httpPost.setEntity(entity);

				httpRes = client.execute(httpPost);
				Log.i(TAG, "status code=" + httpRes.getStatusLine().getStatusCode());

				// Any status other than 200, including other 2xx codes, counts as a failure, and
				// the body is neither read nor parsed.
				if (httpRes.getStatusLine().getStatusCode() != 200) {
					errCode = RS_HTTP_ERROR;
				} else {
					response = EntityUtils.toString(httpRes.getEntity());
					// Splits on CRLF only, so a body that uses bare LF line endings arrives as a
					// single element.
					String[] lines = response.split("\r\n");
					Log.d(TAG, "split length=" + lines.length);
					Log.i(TAG, response);
					parseResponse(lines);
				}

			} catch (ClientProtocolException e) {
				errCode = RS_HTTP_ERROR;
				Log.w(TAG, e.getMessage());
				e.printStackTrace();
			} catch (IOException e) {
				errCode = RS_IO_ERROR;
				Log.w(TAG, e.getMessage());
				e.printStackTrace();
			}
			// The client serves this one request; closing it also frees a body left unread.
			client.getConnectionManager().shutdown();
		}

		// The Long result is always null; the outcome is carried in errCode instead.
		return null;
	}

	// Overridden by subclasses to read the response lines and set errCode.
	public void parseResponse(String[] lines) {
	}

	@Override
	protected void onPostExecute(Long result) {
		Log.d(TAG, "onPostExecute");
		if (onResult != null) {
			if (errCode == RS_SUCCESS) {
				// The cast needs the context, when set, to be an Activity; if that Activity is
				// finishing, neither callback runs and the result is dropped.
				if (context != null && ((Activity)context).isFinishing()) {
					Log.d(TAG, "isFinishing="+((Activity)context).isFinishing());
				} else {
					onResult.handleSuccess();
				}
			} else {
				if (context != null && ((Activity)context).isFinishing()) {
					Log.d(TAG, "isFinishing="+((Activity)context).isFinishing());
				} else {
					onResult.handleFail(errCode);
				}
			}
		} else {
			Log.w(TAG, "onResult is null");
			Log.d(TAG, "onPostExecute errCode=" + errCode);
		}
		super.onPostExecute(result);
	}

	public void setOnResult(OnResult onResult) {
		this.onResult = onResult;
	}

	public void setOnPreExecute(OnPreExecute onPreExecute) {
		this.onPreExecute = onPreExecute;
	}

	public static void addNameValuePair(List<NameValuePair> pairs, String key,
			String value) {
		pairs.add(new BasicNameValuePair(key, value));
	}

	public static void addNameValuePair(List<NameValuePair> pairs, String key,
			int value) {
		pairs.add(new BasicNameValuePair(key, Integer.toString(value)));
	}

	/**
	 * Encodes true as "1" and false as "0" through the int overload.
	 */
	public static void addNameValuePair(List<NameValuePair> pairs, String key,
			boolean bValue) {
		if (bValue)
			addNameValuePair(pairs, key, 1);
		else
			addNameValuePair(pairs, key, 0);
	}
}
