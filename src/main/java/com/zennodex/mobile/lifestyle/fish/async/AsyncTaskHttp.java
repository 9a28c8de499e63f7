/*
 * Sends one form-encoded HTTP POST on a background thread, turns the JSON reply into a result
 * code, copies the reply's data into the app-wide game data, then reports back on the UI thread. A
 * caller sets url and pairs, which the static addNameValuePair helpers fill, picks a reply branch
 * with the constructor's part value and registers an OnResult before execute. doInBackground posts
 * the form and, on a 200 reply, hands the body to parseJson. parseJson maps the reply's state to
 * errCode and calls private update methods that write into applicationClass.DBDATA. onPostExecute
 * then calls handleSuccess when errCode is RS_SUCCESS and handleFail(errCode) otherwise; errCode
 * is the only result passed between the threads, since doInBackground returns null.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.utils.BLog;
import com.zennodex.utils.Const;
import com.zennodex.utils.ObjConst;
import com.zennodex.utils.SharedPreference;
import com.zennodex.utils.UpdateDataFormat;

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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * url, pairs, client, response and errCode are protected, so a subclass can prepare the request
 * before execute. One instance carries exactly one request, because doInBackground shuts the
 * client down when it finishes.
 */
public class AsyncTaskHttp extends AsyncTask<String, Integer, String> {
	private final static String TAG = "AsyncTaskHttp";

	private Context context;
	/**
	 * Each task builds its own client and closes it after its single POST, so a client is never
	 * reused across tasks.
	 */
	protected HttpClient client = new DefaultHttpClient();
	protected List<NameValuePair> pairs = new ArrayList<NameValuePair>();
	protected String url;
	/**
	 * Holds the body of a 200 reply and stays empty for any other outcome.
	 */
	protected String response = "";
	/**
	 * A value of -1 means no branch assigned a code. It still reaches handleFail, so a listener
	 * can receive -1 as well as the RS_ values below.
	 */
	protected int errCode = -1;

	private ApplicationClass applicationClass;

	/**
	 * These codes are what handleFail receives. Only RS_SUCCESS leads to handleSuccess; every
	 * other value, including the initial -1, goes to handleFail.
	 */
	public static final int RS_SUCCESS = 0;
	public static final int RS_HTTP_ERROR = 1;
	public static final int RS_IO_ERROR = 2;
	public static final int RS_ADD_ERROR = 3;
	public static final int RS_ADD_FAIL = 4;
	public static final int RS_UPDATE_ERROR = 5;
	public static final int RS_PURCHAGE_FAIL = 6;
	public static final int RS_PASSWORD_ERROR = 7;
	public static final int RS_EXIST = 8;
	public static final int RS_FAIL_DB_UPDATE = 9;
	public static final int RS_NOT_EXIST_EMAIL = 10;
	public static final int RS_NONE = 11;
	public static final int RS_HACKING_EXIST_TV_CODE = 12;
	public static final int RS_HACKING_NOT_EXIST_TV_CODE = 13;
	public static final int RS_NOT_EXIST_TV_CODE = 14;

	/**
	 * At most one of these two methods runs per task, on the UI thread. Neither runs when no
	 * listener is set or when the context Activity is finishing.
	 */
	public interface OnResult {
		public void handleSuccess();

		public void handleFail(int code);
	}

	/**
	 * This is read only in onPostExecute, so it can be set at any time before the task finishes.
	 */
	private OnResult onResult;

	/**
	 * Selects the branch of parseJson. The values handled are 0 to 10, 15 to 22 and 51 to 57; any
	 * other value leaves errCode at -1.
	 */
	private int part;

	/**
	 * With this constructor context and applicationClass stay null and part is 0. A null context
	 * makes onPostExecute skip its isFinishing check and call the listener directly.
	 */
	public AsyncTaskHttp() {
		super();
	}

	/**
	 * c must have an ApplicationClass as its application context, because parseJson writes through
	 * that object. onPostExecute casts c to Activity, so an Activity is expected here. p selects
	 * the parseJson branch.
	 */
	public AsyncTaskHttp(Context c, int p) {
		context = c;
		part = p;
		applicationClass = (ApplicationClass) c.getApplicationContext();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * The execute arguments are not read; the request comes only from the url and pairs fields. A
	 * null url gives RS_HTTP_ERROR without any network call.
	 */
	@Override
	protected String doInBackground(String... params) {
		BLog.d(TAG, "doInBackground");

		if (url == null) {
			BLog.e(TAG, "httpPost is null!!");

			errCode = RS_HTTP_ERROR;
		} else {
			HttpPost httpPost = new HttpPost(url);

			try {
				// 응답객체를 실행
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(pairs, "UTF-8");
				// pairs is sent UTF-8 form-encoded, so an empty list posts an empty body.
				httpPost.setEntity(entity);
				HttpResponse httpRes = client.execute(httpPost);

				BLog.i(TAG, "status code=" + httpRes.getStatusLine().getStatusCode());
				// Only status 200 is parsed. Any other status, including other 2xx codes such as
				// 204, gives RS_HTTP_ERROR and leaves response empty.
				if (httpRes.getStatusLine().getStatusCode() == 200) {
					response = EntityUtils.toString(httpRes.getEntity());
					BLog.i(TAG, response);

					parseJson(response);
				} else {
					errCode = RS_HTTP_ERROR;
				}
			} catch (ClientProtocolException e) {
				// ClientProtocolException extends IOException, so its handler has to come first.
				// Protocol faults map to RS_HTTP_ERROR and all other I/O failures to RS_IO_ERROR.
				errCode = RS_HTTP_ERROR;
				BLog.w(TAG, e.getMessage());
				e.printStackTrace();
			} catch (IOException e) {
				errCode = RS_IO_ERROR;
				BLog.w(TAG, e.getMessage());
				e.printStackTrace();
			}
			// The client serves this one request; closing it also frees a body left unread.
			client.getConnectionManager().shutdown();
		}

		return null;
	}

	/**
	 * This runs on the UI thread after doInBackground. Both branches drop the callback when the
	 * Activity is finishing, so a closing screen never receives handleSuccess or handleFail. The
	 * result is only logged in that case.
	 */
	@Override
	protected void onPostExecute(String result) {
		if (onResult != null) {
			if (errCode == RS_SUCCESS) {
				// check activity connection
				if (context != null && ((Activity) context).isFinishing()) {
					BLog.e(TAG, "isFinishing=" + ((Activity) context).isFinishing());
				} else {
					onResult.handleSuccess();
				}
			} else {
				// check activity connection
				if (context != null && ((Activity) context).isFinishing()) {
					BLog.e(TAG, "isFinishing=" + ((Activity) context).isFinishing());
				} else {
					onResult.handleFail(errCode);
				}
			}
		} else {
			BLog.w(TAG, "onResult is null");
			BLog.d(TAG, "onPostExecute errCode=" + errCode);
		}

		super.onPostExecute(result);
	}

	/**
	 * Sets errCode from the reply's state field. A missing key throws JSONException, which is
	 * caught here; errCode keeps whatever was set before the throw, often -1.
	 */
	private void parseJson(String response) {
		try {
			BLog.d("HTTP", "JSONParser -" + response);

			JSONObject jObj = new JSONObject(response);
			BLog.d("HTTP", "JSONParser - PART:" + part + ", jObj:" + jObj);

			if (jObj != null) {

				switch (part) {
				// Key reads are ordered. The fishery setters run before updateSignUp, so a missing
				// later key such as fish_net_xp throws after fish_net_open has already been
				// stored. Here m_boxtime is required, unlike in the login branch.
				case Const.ASYNC_SIGN_UP:
					if (jObj.getString("state").matches("NEW")) {
						String fish = jObj.getString("fish");
						String prop = jObj.getString("prop");
						String bg = jObj.getString("bg");
						String aqua = jObj.getString("aqua");
						String gold = jObj.getString("gold");
						String feed = jObj.getString("feed");
						String boxTime = jObj.getString("m_boxtime");
						String rewardDay = jObj.getString("reward_day");
						int rewardStartTime = jObj.getInt("reward_start_time");
						int rewardCheckTime = jObj.getInt("reward_check_time");
						String serTime = jObj.getString("c_time");

						// Fishery
						String open = jObj.getString("fish_net_open");
						// An empty or "0" fish_net_open is stored as 1.
						if (open.equalsIgnoreCase("") || open.equalsIgnoreCase("0")) {
							open = "1";
						}
						applicationClass.DBDATA.setFisheryOpen(Integer.valueOf(open));

						String xp = jObj.getString("fish_net_xp");
						// Empty xp, where and time strings are stored as 0. Any other non-numeric
						// text throws NumberFormatException from Integer.valueOf.
						applicationClass.DBDATA.setFisheryXp(Integer.valueOf(xp.equalsIgnoreCase("") ? "0" : xp));

						String where = jObj.getString("fish_net_where");
						applicationClass.DBDATA.setFisheryWhere(Integer.valueOf(where.equalsIgnoreCase("") ? "0" : where));

						String time = jObj.getString("fish_net_time");
						applicationClass.DBDATA.setFisheryITime(Integer.valueOf(time.equalsIgnoreCase("") ? "0" : time));

						// c_time doubles as the fishery's current time. It is parsed as an int
						// here but as a long in updateLoginData.
						applicationClass.DBDATA.setFisheryCTime(Integer.valueOf(serTime));

						BLog.e("HTTP", "state:" + jObj.getString("state"));
						BLog.e("HTTP", "fish:" + fish);
						BLog.e("HTTP", "prop:" + prop);
						BLog.e("HTTP", "bg:" + bg);
						BLog.e("HTTP", "aqua:" + aqua);
						BLog.e("HTTP", "gold:" + gold);
						BLog.e("HTTP", "feed:" + feed);
						BLog.e("HTTP", "boxTime:" + boxTime);
						BLog.e("HTTP", "rewardDay:" + rewardDay);
						BLog.e("HTTP", "rewardStartTime:" + rewardStartTime);
						BLog.e("HTTP", "rewardCheckTime:" + rewardCheckTime);

						updateSignUp(fish, prop, bg, aqua, gold, feed, boxTime, rewardDay, rewardStartTime, rewardCheckTime);

						errCode = RS_SUCCESS;
					} else if (jObj.getString("state").matches("EXIST")) {
						errCode = RS_EXIST;
					} else {
						errCode = RS_IO_ERROR;
					}
					BLog.e("HTTP", "HTTP.ASYNC_SIGN_UP : " + errCode);
					break;

				case Const.ASYNC_LOGIN:
					if (jObj.getString("state").matches("EXIST")) {
						String fish = jObj.getString("fish");
						String prop = jObj.getString("prop");
						String bg = jObj.getString("bg");
						String aqua = jObj.getString("aqua");
						String gold = jObj.getString("gold");
						String feed = jObj.getString("feed");
						String mBoxTime = "0";

						// isNull is true both for a missing key and for a JSON null, so m_boxtime
						// defaults to "0" in either case. updateLoginData therefore always gets a
						// numeric string.
						if (!jObj.isNull("m_boxtime")) {
							mBoxTime = jObj.getString("m_boxtime");
						}

						String rewardDay = jObj.getString("reward_day");
						int rewardStartTime = jObj.getInt("reward_start_time");
						int rewardCheckTime = jObj.getInt("reward_check_time");
						String serTime = jObj.getString("c_time");

						// Fishery
						String open = jObj.getString("fish_net_open");
						if (open.equalsIgnoreCase("") || open.equalsIgnoreCase("0")) {
							open = "1";
						}
						applicationClass.DBDATA.setFisheryOpen(Integer.valueOf(open));

						String xp = jObj.getString("fish_net_xp");
						applicationClass.DBDATA.setFisheryXp(Integer.valueOf(xp.equalsIgnoreCase("") ? "0" : xp));

						String where = jObj.getString("fish_net_where");
						applicationClass.DBDATA.setFisheryWhere(Integer.valueOf(where.equalsIgnoreCase("") ? "0" : where));

						String time = jObj.getString("fish_net_time");
						applicationClass.DBDATA.setFisheryITime(Integer.valueOf(time.equalsIgnoreCase("") ? "0" : time));

						applicationClass.DBDATA.setFisheryCTime(Integer.valueOf(serTime));

						// Mating
						String matingType = jObj.getString("mating_type");
						// The mating creation time is set to the server's c_time rather than to a
						// value sent with the mating data.
						String matingTime = jObj.getString("mating_time");

						BLog.e("HTTP", "mating_type:" + matingType);
						BLog.e("HTTP", "mating_time:" + matingTime);

						applicationClass.DBDATA.setMateType(Integer.valueOf(matingType));
						applicationClass.DBDATA.setMateMTime(Integer.valueOf(matingTime));
						applicationClass.DBDATA.setMateCTime(Integer.valueOf(serTime));

						BLog.e("HTTP", "state:" + jObj.getString("state"));
						BLog.e("HTTP", "fish:" + fish);
						BLog.e("HTTP", "prop:" + prop);
						BLog.e("HTTP", "bg:" + bg);
						BLog.e("HTTP", "aqua:" + aqua);
						BLog.e("HTTP", "gold:" + gold);
						BLog.e("HTTP", "feed:" + feed);
						BLog.e("HTTP", "m_boxtime:" + mBoxTime);
						BLog.e("HTTP", "rewardDay:" + rewardDay);
						BLog.e("HTTP", "rewardStartTime:" + rewardStartTime);
						BLog.e("HTTP", "rewardCheckTime:" + rewardCheckTime);
						BLog.e("HTTP", "open:" + open);
						BLog.e("HTTP", "xp:" + xp);
						BLog.e("HTTP", "where:" + where);
						BLog.e("HTTP", "time:" + time);

						// Runs only after every key above has been read, so a reply missing any of
						// them leaves the fish, prop, bg and aqua lists untouched.
						updateLoginData(fish, prop, bg, aqua, gold, feed, mBoxTime, rewardDay, rewardStartTime, rewardCheckTime, serTime, matingType, matingTime);

						errCode = RS_SUCCESS;
					} else if (jObj.getString("state").matches("PASSWORD_ERROR")) {
						errCode = RS_PASSWORD_ERROR;
					} else {
						errCode = RS_IO_ERROR;
					}
					BLog.e("HTTP", "HTTP.ASYNC_LOGIN : " + errCode);
					break;

				case Const.ASYNC_UPDATE_FISH:
					if (jObj.getString("state").matches("UPDATE_SUCCESS")) {
						updateFishData(jObj);

						errCode = RS_SUCCESS;
					} else if (jObj.getString("state").matches("FAIL_DB_UPDATE")) {
						errCode = RS_FAIL_DB_UPDATE;
					} else {
						errCode = RS_IO_ERROR;
					}
					BLog.e("HTTP", "HTTP.ASYNC_UPDATE_FISH : " + errCode);
					break;

				case Const.ASYNC_UPDATE_PROP:
					if (jObj.getString("state").matches("UPDATE_SUCCESS")) {
						updatePropData();

						errCode = RS_SUCCESS;
					} else if (jObj.getString("state").matches("FAIL_DB_UPDATE")) {
						errCode = RS_FAIL_DB_UPDATE;
					} else {
						errCode = RS_IO_ERROR;
					}
					BLog.e("HTTP", "HTTP.ASYNC_UPDATE_PROP : " + errCode);
					break;

				case Const.ASYNC_UPDATE_BG:
					if (jObj.getString("state").matches("UPDATE_SUCCESS")) {
						updateBGData();

						errCode = RS_SUCCESS;
					} else if (jObj.getString("state").matches("FAIL_DB_UPDATE")) {
						errCode = RS_FAIL_DB_UPDATE;
					} else {
						errCode = RS_IO_ERROR;
					}
					BLog.e("HTTP", "HTTP.ASYNC_UPDATE_BG : " + errCode);
					break;

				case Const.ASYNC_UPDATE_AQUA:
					if (jObj.getString("state").matches("UPDATE_SUCCESS")) {
						updateAquaData();

						errCode = RS_SUCCESS;
					} else if (jObj.getString("state").matches("FAIL_DB_UPDATE")) {
						errCode = RS_FAIL_DB_UPDATE;
					} else {
						errCode = RS_IO_ERROR;
					}
					BLog.e("HTTP", "HTTP.ASYNC_UPDATE_AQUA : " + errCode);
					break;

				// Unlike the neighbouring update branches, any state other than UPDATE_SUCCESS
				// becomes RS_FAIL_DB_UPDATE here, not RS_IO_ERROR.
				case Const.ASYNC_UPDATE_GOLD:
					if (jObj.getString("state").matches("UPDATE_SUCCESS")) {
						updateGoldData();

						errCode = RS_SUCCESS;
					} else {
						errCode = RS_FAIL_DB_UPDATE;
					}
					BLog.e("HTTP", "HTTP.ASYNC_UPDATE_GOLD : " + errCode);
					break;

				case Const.ASYNC_INFO_TV:
					if (jObj.getString("state").matches("EXIST")) {
						String fish = jObj.getString("fish");
						String prop = jObj.getString("prop");
						String bg = jObj.getString("bg");
						String aqua = jObj.getString("aqua");

						BLog.e("HTTP", "state:" + jObj.getString("state"));
						BLog.e("HTTP", "fish:" + fish);
						BLog.e("HTTP", "prop:" + prop);
						BLog.e("HTTP", "bg:" + bg);
						BLog.e("HTTP", "aqua:" + aqua);

						updateInfoTV(fish, prop, bg, aqua);

						errCode = RS_SUCCESS;
					} else {
						errCode = RS_IO_ERROR;
					}

					BLog.e("HTTP", "HTTP.ASYNC_INFO_TV : " + errCode);
					break;

				// A state matching none of the three tests leaves errCode as it was, normally -1.
				case Const.ASYNC_SEND_EMAIL:
					if (jObj.getString("state").matches("NEW_PASSWORD_CHANGE")) {
						sendNewPw();

						errCode = RS_SUCCESS;
					} else if (jObj.getString("state").matches("FAIL_DB_UPDATE")) {
						errCode = RS_FAIL_DB_UPDATE;
					} else if (jObj.getString("state").matches("NONE")) {
						errCode = RS_NONE;
					}
					BLog.e("HTTP", "HTTP.ASYNC_SEND_EMAIL : " + errCode);
					break;

				case Const.ASYNC_SYNC_TV_FISH:
					if (jObj.getString("state").matches("UPDATE_SUCCESS")) {
						syncTvFish(jObj);

						errCode = RS_SUCCESS;
					} else if (jObj.getString("state").matches("FAIL_DB_UPDATE")) {
						errCode = RS_FAIL_DB_UPDATE;
					} else if (jObj.getString("state").matches("NONE")) {
						errCode = RS_NONE;
					}
					BLog.e("HTTP", "HTTP.ASYNC_SYNC_TV_FISH : " + errCode);
					break;

				case Const.ASYNC_SYNC_TV_PROP:
					if (jObj.getString("state").matches("UPDATE_SUCCESS")) {
						syncTvProp();

						errCode = RS_SUCCESS;
					} else if (jObj.getString("state").matches("FAIL_DB_UPDATE")) {
						errCode = RS_FAIL_DB_UPDATE;
					} else if (jObj.getString("state").matches("NONE")) {
						errCode = RS_NONE;
					}
					BLog.e("HTTP", "HTTP.ASYNC_SYNC_TV_PROP : " + errCode);
					break;

				// No state is checked, so errCode is always RS_SUCCESS. The stored server time
				// changes only when c_time is present and numeric.
				case Const.ASYNC_GET_SERVER_TIME:
					getServerCurTime(jObj);

					errCode = RS_SUCCESS;

					break;

				// NONE maps to RS_NOT_EXIST_EMAIL, while any unlisted state maps to RS_NONE.
				case Const.ASYNC_CHANGE_PW:
					if (jObj.getString("state").matches("UPDATE_SUCCESS")) {
						changePw();

						errCode = RS_SUCCESS;
					} else if (jObj.getString("state").matches("FAIL_DB_UPDATE")) {
						errCode = RS_UPDATE_ERROR;
					} else if (jObj.getString("state").matches("NONE")) {
						errCode = RS_NOT_EXIST_EMAIL;
					} else {
						errCode = RS_NONE;
					}
					BLog.e("HTTP", "HTTP.ASYNC_CHANGE_PW : " + errCode);
					break;

				case Const.ASYNC_SET_MBOX_TIME:
					if (jObj.getString("state").matches("UPDATE_SUCCESS")) {
						String mBoxTime = jObj.getString("m_boxtime");
						setMBoxTime(mBoxTime);

						errCode = RS_SUCCESS;
					} else if (jObj.getString("state").matches("FAIL_DB_UPDATE")) {
						errCode = RS_UPDATE_ERROR;
					} else {
						errCode = RS_NONE;
					}

					BLog.e("HTTP", "HTTP.ASYNC_SET_MBOX_TIME : " + errCode);
					break;

				case Const.ASYNC_SET_TVBOX_TIME:
					if (jObj.getString("state").matches("UPDATE_SUCCESS")) {
						String tvBoxTime = jObj.getString("tv_boxtime");
						setTvBoxTime(tvBoxTime);

						errCode = RS_SUCCESS;
					} else if (jObj.getString("state").matches("FAIL_DB_UPDATE")) {
						errCode = RS_UPDATE_ERROR;
					} else {
						errCode = RS_NONE;
					}

					BLog.e("HTTP", "HTTP.ASYNC_SET_TV_TIME : " + errCode);
					break;

				case Const.ASYNC_GET_BOX_TIME:
					// The test is a whole-string match for EXIT. All four keys must be present, or
					// the JSONException leaves errCode unchanged.
					if (jObj.getString("state").matches("EXIT")) {
						String mBoxTime = jObj.getString("m_boxtime");
						String cTime = jObj.getString("c_time");
						String rewardDay = jObj.getString("reward_day");
						String rewardPopup = jObj.getString("reward_popup");

						getBoxTime(mBoxTime, cTime, rewardDay, rewardPopup);

						errCode = RS_SUCCESS;
					} else if (jObj.getString("state").matches("NONE")) {
						errCode = RS_NOT_EXIST_EMAIL;
					} else {
						errCode = RS_NONE;
					}
					BLog.e("HTTP", "HTTP.ASYNC_GET_BOX_TIME : " + errCode);
					break;

				case Const.ASYNC_UPDATE_FEED:
					if (jObj.getString("state").matches("UPDATE_SUCCESS")) {
						errCode = RS_SUCCESS;

						// errCode is set before the update call, so it already reads RS_SUCCESS
						// before updateFeed runs.
						updateFeed();

					} else {
						errCode = RS_NONE;
					}
					break;

				case Const.ASYNC_UPDATE_PURCHASE:
					if (jObj.getString("state").matches("UPDATE_PURCHASE")) {
						errCode = RS_SUCCESS;

						updatePurchase();
					} else {
						// Any state other than UPDATE_PURCHASE or FAIL_PURCHASE leaves errCode
						// unchanged.
						if (jObj.getString("state").matches("FAIL_PURCHASE")) {
							errCode = RS_FAIL_DB_UPDATE;
						}
					}
					break;

				case Const.ASYNC_INVALID_EMAIL:
					if (jObj.getString("state").matches("EXIST")) {
						errCode = RS_SUCCESS;
					} else {
						errCode = RS_NONE;
					}
					break;

				// state names which fishery field the reply carries, and it maps to the
				// updateFishery type 0 to 3. For example, state "where" with where "2" stores 2
				// and sets the UI state to 2.
				case Const.ASYNC_FISHERY: {
					BLog.e("TEST", "fishery ASYNC_FISHERY");
					if (jObj.getString("state").matches("open")) {
						String data = jObj.getString("open");

						updateFishery(0, data);
						errCode = RS_SUCCESS;
					} else if (jObj.getString("state").matches("xp")) {
						String data = jObj.getString("xp");

						updateFishery(1, data);
						errCode = RS_SUCCESS;
					} else if (jObj.getString("state").matches("where")) {
						String data = jObj.getString("where");

						updateFishery(2, data);
						errCode = RS_SUCCESS;
					} else if (jObj.getString("state").matches("time")) {
						String data = jObj.getString("fish_net_data");

						updateFishery(3, data);
						errCode = RS_SUCCESS;
					} else if (jObj.getString("state").matches("FAIL")) {
						BLog.e("TEST", "fishery fail");
						errCode = RS_SUCCESS;
					} else if (jObj.getString("state").matches("UPDATE_SUCCESS")) {
						BLog.e("TEST", "fishery UDPATE_SUCCESS");
						errCode = RS_SUCCESS;
					} else {
						errCode = RS_NONE;
					}
					break;
				}

				case Const.ASYNC_CHANGE_EMAIL:
					BLog.e("TEST", "ASYNC_CHANGE_EMAIL");
					if (jObj.getString("state").matches("UPDATE_SUCCESS")) {
						errCode = RS_SUCCESS;
					} else {
						errCode = RS_NONE;
					}
					break;

				// Each state maps to its own code. An unlisted state leaves errCode as it was.
				case Const.ASYNC_PURCHASE_TV:
					if (jObj.getString("state").matches("SUCCESS")) {
						errCode = RS_SUCCESS;
					} else if (jObj.getString("state").matches("HACKING_EXIST_TV_CODE")) {
						errCode = RS_HACKING_EXIST_TV_CODE;
					} else if (jObj.getString("state").matches("HACKING_NOT_EXIST_TV_CODE")) {
						errCode = RS_HACKING_NOT_EXIST_TV_CODE;
					} else if (jObj.getString("state").matches("NOT_EXIST_TV_CODE")) {
						errCode = RS_NOT_EXIST_TV_CODE;
					}
					BLog.e("HTTP", "HTTP.ASYNC_PURCHASE_TV : " + errCode);
					break;

				case Const.ASYNC_GET_MATING:
					if (jObj.getString("state").matches("SUCCESS")) {
						errCode = RS_SUCCESS;

						String data = jObj.getString("mating_time");

						// mating_time here carries the full "type,mtime,ctime" triple that
						// updateMating splits.
						updateMating(data);
					} else if (jObj.getString("state").matches("ERROR")) {
						// ERROR and NONE both map to RS_HACKING_EXIST_TV_CODE, so a listener
						// cannot tell them apart.
						errCode = RS_HACKING_EXIST_TV_CODE;
					} else if (jObj.getString("state").matches("NONE")) {
						errCode = RS_HACKING_EXIST_TV_CODE;
					}
					break;

				case Const.ASYNC_SET_MATING:
					if (jObj.getString("state").matches("SUCCESS")) {
						errCode = RS_SUCCESS;
					} else if (jObj.getString("state").matches("FAIL")) {
						// FAIL, NONE and ERROR all map to RS_HACKING_EXIST_TV_CODE.
						errCode = RS_HACKING_EXIST_TV_CODE;
					} else if (jObj.getString("state").matches("NONE")) {
						errCode = RS_HACKING_EXIST_TV_CODE;
					} else if (jObj.getString("state").matches("ERROR")) {
						errCode = RS_HACKING_EXIST_TV_CODE;
					}
					break;

				case Const.ASYNC_UPDATE_SET_VER:
					if (jObj.getString("state").matches("UPDATE_SUCCESS")) {
						errCode = RS_SUCCESS;
					} else if (jObj.getString("state").matches("ERROR")) {
						errCode = RS_IO_ERROR;
					} else if (jObj.getString("state").matches("NONE")) {
						errCode = RS_NONE;
					} else if (jObj.getString("state").matches("FAIL_DB_UPDATE")) {
						errCode = RS_FAIL_DB_UPDATE;
					}
					break;

				case Const.ASYNC_UPDATE_GET_VER:
					if (jObj.getString("state").matches("SUCCESS")) {
						errCode = RS_SUCCESS;
					} else if (jObj.getString("state").matches("ERROR")) {
						errCode = RS_IO_ERROR;
					} else if (jObj.getString("state").matches("NONE")) {
						errCode = RS_NONE;
					}
					// ver is read for every state. If it is missing, the throw comes after errCode
					// was set, so the state's code reaches the listener but no version is stored.
					BLog.e("TEST", "getVersion :" + jObj.getString("ver"));
					applicationClass.DBDATA.setVersion(jObj.getString("ver"));
					break;

				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * matingData holds three comma-separated numbers, "type,mtime,ctime".
	 */
	private void updateMating(String matingData) {
		// Needs at least three fields. For example, "2,1500,1600" stores type 2, mtime 1500 and
		// ctime 1600. Fewer fields throw ArrayIndexOutOfBoundsException.
		String[] data = matingData.split(",");

		AquaData db = applicationClass.DBDATA;
		db.setMateType(Integer.valueOf(data[0]));
		db.setMateMTime(Long.valueOf(data[1]));
		db.setMateCTime(Long.valueOf(data[2]));

		BLog.e("TEST", "db type:" + data[0]);
		BLog.e("TEST", "db mtime:" + data[1]);
		BLog.e("TEST", "db ctime:" + data[2]);
	}

	/**
	 * Stores the sign-up data and sends the initial fish and feed data to the server.
	 */
	private void updateSignUp(String fish, String prop, String bg, String aqua, String gold, String feed, String boxTime, String rewardDay, int rewardStartTime, int rewardCheckTime) {
		// Each fish entry is "type,alive,where", and entries are separated by ";". The server's
		// type is replaced by a random one, and prop, bg, boxTime, rewardDay and the reward times
		// are not applied by this method.
		applicationClass.DBDATA.setIsLogin(true);

		String[] fishData = fish.split(";");

		for (int i = 0; i < fishData.length; i++) {
			String[] fishDetailData = fishData[i].split(",");

			if (fishDetailData.length >= 3) {
				// buy a random default fish
				int randomType = (int) (Math.random() * 4);
				applicationClass.DBDATA.buyFish(randomType);

				// The fish is looked up by entry index i, which assumes the list held no fish
				// before this loop.
				AquaData.DbFish df = applicationClass.DBDATA.getFish(i);
				df.setAlive(Integer.valueOf(fishDetailData[1]));
				df.setWhereAqua(Integer.valueOf(fishDetailData[2]));

				// Each new fish starts with the food total that growthRate lists at index 7 for
				// its type, and at level 7. The total is written both on the fish object and in
				// the per-id store.
				df.setAccrueFood(ObjConst.growthRate[df.getType()][7]);
				applicationClass.DBDATA.setAccrueFood(applicationClass.DBDATA.getFish(i).getId(), ObjConst.growthRate[df.getType()][7]);
				applicationClass.DBDATA.setFishLevel(i, 7);

				BLog.e("TEST", "ran:" + randomType + ", email:" + SharedPreference.getEmail(context));

				// update fish data to DB
				AsyncTaskUpdateFish asyncTaskUpdateFish = new AsyncTaskUpdateFish(context, Const.ASYNC_UPDATE_FISH, SharedPreference.getEmail(context), UpdateDataFormat.updateFishData(applicationClass.DBDATA), "0");
				// One update task starts per accepted fish entry, and each sends the whole fish
				// data as it stands at that moment. Three entries therefore give three uploads,
				// the last one holding all three fish.
				asyncTaskUpdateFish.execute();
			}
		}

		// buy default aqua
		String[] aquaData = aqua.split(",");

		// Only the first comma field of aqua is read, as the tank type. The tank at index 0 is
		// then marked alive with 1.
		applicationClass.DBDATA.buyAqua(Integer.valueOf(aquaData[0]));
		applicationClass.DBDATA.getAqua(0).setAlive(1);

		// get gold
		applicationClass.DBDATA.changeGold(Integer.valueOf(gold));

		// get feed
		String[] feedData = feed.split(",");

		for (int i = 0; i < feedData.length; i++) {
			// The feed amounts map by position. For example, "10,20,30" sets consumables 0, 1 and
			// 2 to 10, 20 and 30.
			applicationClass.DBDATA.getConsumable(i).setAmount(Integer.valueOf(feedData[i]));
		}

		// Consumable 3 is always set to 5 after the loop, overriding any fourth amount in feed.
		applicationClass.DBDATA.getConsumable(3).setAmount(5);

		// update food data to DB
		AsyncTaskUpdateFeed asyncTaskUpdateFeed = new AsyncTaskUpdateFeed(context, Const.ASYNC_UPDATE_FEED, SharedPreference.getEmail(context), UpdateDataFormat.updateFeed(applicationClass.DBDATA.getAllConsumable()));
		// The upload is started after the override, so the server receives the 5 for consumable 3.
		asyncTaskUpdateFeed.execute();
	}

	/**
	 * Rebuilds the local game state from the login reply. Fish are cleared first and rebuilt,
	 * while props, backgrounds and tanks are added without clearing. Every numeric field goes
	 * through Integer.valueOf or Long.valueOf, so non-numeric text throws NumberFormatException.
	 */
	private void updateLoginData(String fish, String prop, String bg, String aqua, String gold, String feed, String mBoxTime, String rewardDay, int rewardStartTime, int rewardCheckTime, String sTime,
			String matingType, String matingTime) {
		AquaData db = applicationClass.DBDATA;
		applicationClass.DBDATA.setIsLogin(true);
		// init fish data
		db.clearFish();

		String[] fishData = fish.split(";");

		for (int i = 0; i < fishData.length; i++) {
			String[] fishDetailData = fishData[i].split(",");

			// Fields are 0 type, 1 alive, 2 where and 3 accrued food; an entry without field 3
			// has no accrued food.
			if (fishDetailData.length >= 3) {
				int accrue = fishDetailData.length > 3 ? Integer.valueOf(fishDetailData[3]) : 0;
				db.buyFish(Integer.valueOf(fishDetailData[0]));

				AquaData.DbFish df = db.getFish(i);
				df.setAlive(Integer.valueOf(fishDetailData[1]));
				df.setWhereAqua(Integer.valueOf(fishDetailData[2]));

				db.setAccrueFood(db.getFish(i).getId(), accrue);

				// An accrued total in [10,000,000, 20,000,000) marks the fish fully grown. For
				// example, 15,000,000 qualifies, but 20,000,000 does not.
				if (db.getAccrueFood(db.getFish(i).getId()) >= 10000000 && db.getAccrueFood(db.getFish(i).getId()) < 20000000) {
					db.getFish(i).setCompletedGrowth(true);
				}

				BLog.e("TEST", "i :" + i + ", food:" + db.getAccrueFood(db.getFish(i).getId()));

				// For types below 100 the level is the highest one whose growth threshold the
				// accrued food reaches; types 100 and up are fixed at level 9.
				if (df.getType() < Const.SPECIAL_FISH_TYPE) {
					for (int j = 0; j < 10; j++) {

						int threshold = ObjConst.growthRate[df.getType()][j];

						// Every threshold reached overwrites the level, so the last j that passes
						// wins. With thresholds in rising order and accrue between
						// growthRate[t][4] and growthRate[t][5], the level ends at 4. An accrue
						// below growthRate[t][0] leaves the level as buyFish set it.
						if (accrue >= threshold)
							df.setLevel(j);
					}
				} else {
					db.setFishLevel(i, 9);

					df.setLevel(9);
				}
			}

		}

		// init prop data
		String[] propData = prop.split(";");

		for (int i = 0; i < propData.length; i++) {
			String[] propDetailData = propData[i].split(",");

			// Prop entries need at least six fields: 0 type, 1 alive, 2 where, with 3, 4 and 5
			// passed to buyProps. Shorter entries are skipped.
			if (propDetailData.length >= 6) {
				db.buyProps(Integer.valueOf(propDetailData[0]), Integer.valueOf(propDetailData[3]), Integer.valueOf(propDetailData[4]), Integer.valueOf(propDetailData[5]));

				AquaData.DbProp dp = db.getProp(i);
				dp.setScale(1);
				dp.setAlive(Integer.valueOf(propDetailData[1]));
				dp.setWhereAqua(Integer.valueOf(propDetailData[2]));

			}
		}

		// drop props whose alive state is 2
		for (int i = 0; i < db.getPropsCount(); i++) {

			// Decrementing i after removeProp rechecks the slot that the next prop shifted into.
			// For alive states [2, 2, 1], index 0 is removed twice and the third prop remains.
			if (db.getPropsAlive(i) == 2) {
				db.removeProp(i);
				i--;
			}

		}

		// init bg
		String[] bgData = bg.split(";");

		for (int i = 0; i < bgData.length; i++) {
			String[] bgDetailData = bgData[i].split(",");

			// Only entries of exactly three fields ("type,alive,where") are accepted; any other
			// length is skipped.
			if (bgDetailData.length == 3) {

				db.buyBg(Integer.valueOf(bgDetailData[0]));

				AquaData.DbBg dbBg = db.getBg(i);
				dbBg.setAlive(Integer.valueOf(bgDetailData[1]));
				dbBg.setWhereAqua(Integer.valueOf(bgDetailData[2]));
			}
		}

		// init aqua
		String[] aquaData = aqua.split(";");

		for (int i = 0; i < aquaData.length; i++) {
			// There is no length check here, so every tank entry needs at least "type,alive".
			String[] aquaDetailData = aquaData[i].split(",");
			db.buyAqua(Integer.valueOf(aquaDetailData[0]));

			AquaData.DbAqua da = db.getAqua(i);
			da.setAlive(Integer.valueOf(aquaDetailData[1]));
		}

		// init gold
		db.changeGold(Integer.valueOf(gold));

		// init mbox
		if (mBoxTime != null)
			db.getCheckDBData().setMBoxTime(Long.valueOf(mBoxTime));
		// sTime must be a numeric string, because a JSONException for a missing c_time would
		// already have stopped parseJson.
		db.getCheckDBData().setServerTime(Long.valueOf(sTime));

		db.getCheckDBData().setOpenMBox(true);
		BLog.e("TEST", "sTime:" + sTime + ", mBoxTime:" + mBoxTime);
		BLog.e("TEST", "sTime - mBoxTime:" + (Long.valueOf(sTime) - Long.valueOf(mBoxTime)));

		// The box closes once more than a day has passed since it was opened.
		if ((Long.valueOf(sTime) - Long.valueOf(mBoxTime)) > 24 * 3600) {
			db.getCheckDBData().setOpenMBox(false);
			BLog.e("TEST", "box false");
		}

		// init feed
		String[] feedData = feed.split(",");

		// The feed amounts map by position, as in sign-up, but without the fixed amount for
		// consumable 3.
		for (int i = 0; i < feedData.length; i++) {
			db.getConsumable(i).setAmount(Integer.valueOf(feedData[i]));
		}
	}

	private void updateFishData(JSONObject jObj) {
		AquaData data = applicationClass.DBDATA;

		if (jObj.has("ate_feed") && !jObj.isNull("ate_feed")) {
			try {
				jObj.getString("ate_feed");

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	private void updatePropData() {

	}

	private void updateBGData() {

	}

	private void updateAquaData() {

	}

	private void updateGoldData() {

	}

	private void updateInfoTV(String fish, String prop, String bg, String aqua) {
		// Fish are added to whatever is already in the list, and each entry needs
		// "type,alive,where". getFish(i) uses the entry index, so it matches the new fish only
		// when the list started empty.
		String[] fishData = fish.split(";");

		for (int i = 0; i < fishData.length; i++) {
			String[] fishDetailData = fishData[i].split(",");
			BLog.e("BuyFish-updateInfoTV");

			applicationClass.DBDATA.buyFish(Integer.valueOf(fishDetailData[0]));

			AquaData.DbFish df = applicationClass.DBDATA.getFish(i);
			df.setAlive(Integer.valueOf(fishDetailData[1]));
			df.setWhereAqua(Integer.valueOf(fishDetailData[2]));

		}

		String[] propData = prop.split(";");
		for (int i = 0; i < propData.length; i++) {
			String[] propDetailData = propData[i].split(",");
			// Props need more than five fields, the same six-field layout as in login.
			if (propDetailData.length > 5) {
				applicationClass.DBDATA.buyProps(Integer.valueOf(propDetailData[0]), Integer.valueOf(propDetailData[3]), Integer.valueOf(propDetailData[4]), Integer.valueOf(propDetailData[5]));

				AquaData.DbProp dp = applicationClass.DBDATA.getProp(i);
				dp.setAlive(Integer.valueOf(propDetailData[1]));
				dp.setWhereAqua(Integer.valueOf(propDetailData[2]));
			}
		}
	}

	private void syncTvFish(JSONObject jObj) {
		AquaData db = applicationClass.DBDATA;

		if (jObj.has("growth_time") && !jObj.isNull("growth_time")) {
			try {
				long growthTime = Long.valueOf(jObj.getString("growth_time"));

				BLog.e("TV", "fish[" + db.getCheckDBData().getPos() + "] growth Time: " + growthTime);

			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void syncTvProp() {

	}

	private void sendNewPw() {

	}

	private void getServerCurTime(JSONObject jObj) {
		if (jObj.has("c_time") && !jObj.isNull("c_time")) {
			try {
				long serverTime = Long.valueOf(jObj.getString("c_time"));

				applicationClass.DBDATA.getCheckDBData().setServerTime(serverTime);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	private void changePw() {

	}

	/**
	 * mBoxTime and cTime must be numeric strings. reward_day must hold at least ten
	 * comma-separated integers, of which only the first ten are used; for example,
	 * "1,0,0,0,0,0,0,0,0,0" marks only the first day. rewardPopup is parsed as an int.
	 */
	private void getBoxTime(String mBoxTime, String cTime, String rewardDay, String rewardPopup) {
		if (mBoxTime != null)
			applicationClass.DBDATA.getCheckDBData().setMBoxTime(Long.valueOf(mBoxTime));
		applicationClass.DBDATA.getCheckDBData().setServerTime(Long.valueOf(cTime));

		String[] rewardData = rewardDay.split(",");
		int[] day = new int[10];
		for (int i = 0; i < 10; i++) {
			day[i] = Integer.valueOf(rewardData[i]);
		}
		applicationClass.DBDATA.setRewardDay(day);
		applicationClass.DBDATA.setOpenReward(Integer.valueOf(rewardPopup));

	}

	/**
	 * The server's m_boxtime replaces the local box time, which login compares against server
	 * time.
	 */
	private void setMBoxTime(String mBoxTime) {
		applicationClass.DBDATA.getCheckDBData().setMBoxTime(Long.valueOf(mBoxTime));
	}

	private void setTvBoxTime(String tvBoxTime) {
		applicationClass.DBDATA.getCheckDBData().setTvBoxTime(Long.valueOf(tvBoxTime));
	}

	private void updateFeed() {

	}

	private void updatePurchase() {

	}

	// type: 0 open, 1 xp, 2 where, 3 time
	private void updateFishery(int type, String data) {
		// Type 3 expects "itime,ctime". For example, "1500,1600" sets ITime 1500 and CTime 1600. A
		// type outside 0 to 3 changes nothing.
		switch (type) {
		case 0:
			applicationClass.DBDATA.setFisheryOpen(Integer.valueOf(data));
			BLog.e("TEST", "fishery open:" + data);
			break;
		case 1:
			applicationClass.DBDATA.setFisheryXp(Integer.valueOf(data));
			BLog.e("TEST", "fishery xp:" + data);
			break;
		case 2:
			applicationClass.DBDATA.setFisheryWhere(Integer.valueOf(data));
			// A where of 0 puts the fishery UI in state 0; any other value puts it in state 2.
			if (Integer.valueOf(data) == 0) {
				applicationClass.DBDATA.setFisheryUIState(0);
			} else {
				applicationClass.DBDATA.setFisheryUIState(2);
			}
			BLog.e("TEST", "fishery where:" + data);
			break;
		case 3:
			String[] time = data.split(",");

			applicationClass.DBDATA.setFisheryITime(Integer.valueOf(time[0]));
			BLog.e("TEST", "fishery itime:" + time[0]);
			applicationClass.DBDATA.setFisheryCTime(Integer.valueOf(time[1]));
			BLog.e("TEST", "fishery ctime:" + time[1]);
			break;
		}
	}

	/**
	 * Appends one form field to pairs, which doInBackground later encodes as the POST body in list
	 * order.
	 */
	public static void addNameValuePair(List<NameValuePair> pairs, String name, String value) {
		pairs.add(new BasicNameValuePair(name, value));
	}

	/**
	 * The int is written in decimal, so 5 is sent as "5".
	 */
	public static void addNameValuePair(List<NameValuePair> pairs, String name, int value) {
		pairs.add(new BasicNameValuePair(name, Integer.toString(value)));
	}

	/**
	 * @param onResult
	 *            the onResult to set
	 */
	public void setOnResult(OnResult onResult) {
		this.onResult = onResult;
	}
}
