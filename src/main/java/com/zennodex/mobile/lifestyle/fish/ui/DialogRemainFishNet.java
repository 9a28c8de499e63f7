/*
 * Shows, in a borderless dialog activity, how many minutes remain for a fishing net, picked by the
 * "key_boat_num" extra. For value 100 the remaining time comes from a locally stored start time
 * and ActUIFishery.beginnerFisheryTime. Any other value fetches current and install times through
 * AsyncTaskFishery, reads them back from the shared AquaData, and subtracts the elapsed time from
 * ActUIFishery.finishTime[where - 1]. Both paths clamp the result to at least 1 minute and show it
 * as one minute, as plain minutes up to 60, or as hours and minutes.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskFishery;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskHttp;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.zennodex.utils.Const;
import com.zennodex.utils.SharedPreference;

public class DialogRemainFishNet extends Activity {
	private String TAG = "DialogRemainFishNet";
	private Context context;		
	private Button btnClose;
	private TextView tvRemainTime;
	
	/**
	 * Remaining time in minutes, never below 1 once computed.
	 */
	private int remainedTime;
	private long installTime;
	private long cTime;
	private int where;
	
	private ApplicationClass applicationClass;
	private AquaData aquaData;

	/**
	 * The system builds activities through a public no-argument constructor; the fields it sets
	 * are already zero by default.
	 */
	public DialogRemainFishNet(){
		BLog.d(TAG, "=== DialogRemainFishNet.DialogRemainFishNet ===");
		installTime = 0;
		cTime = 0;
		remainedTime = 0;
		where = 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		BLog.d(TAG, "=== DialogRemainFishNet.onCreate ===");
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		context = this;
		applicationClass = (ApplicationClass)getApplicationContext();
		aquaData = applicationClass.DBDATA;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dia_remain_fishnet);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));

		// Outside the beginner path, where must be at least 1, because the server path indexes
		// finishTime[where - 1].
		Intent i = getIntent();
		where = i.getIntExtra("key_boat_num", 0);
		
		init();
	}

	@Override
	protected void onResume() {
		BLog.d(TAG, "=== DialogRemainFishNet.onResume ===");
		super.onResume();
	}

	@Override
	protected void onPause() {
		BLog.d(TAG, "=== DialogRemainFishNet.onPause ===");
		super.onPause();
	}

	@Override
	protected void onStop() {
		BLog.d(TAG, "=== DialogRemainFishNet.onStop ===");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		BLog.d(TAG, "=== DialogRemainFishNet.onDestroy ===");
		super.onDestroy();
	}

	private void init(){
		btnClose = (Button) findViewById(R.id.btn_close);
    	btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();					
			}
		});

    	tvRemainTime = (TextView) findViewById(R.id.tv_remain_time);
    	tvRemainTime.setSelected(true);
    	// Stays as "loading..." if the server request fails.
    	tvRemainTime.setText("loading...");

    	// 100 is the beginner fishery, which is timed locally instead of by the server
    	if(where != 100){
			final ProgressDialog dialog = ProgressDialog.show(context, "", getString(R.string.wait_string), true);
			AsyncTaskFishery asyncTask = new AsyncTaskFishery(context, Const.ASYNC_FISHERY, 
															SharedPreference.getEmail(context), "r", "time", 0);
			
			asyncTask.setOnResult(new AsyncTaskHttp.OnResult() {
				@Override
				public void handleSuccess() {
					// Both times are read from AquaData after the request succeeds.
					cTime = aquaData.getFisheryCTime();
					installTime = aquaData.getFisheryITime();

					// diff is divided by 60 with integer division before subtracting.
					long diff = cTime - installTime;
					int finishTime = ActUIFishery.finishTime[where - 1];
					// Worked example: finishTime 120 and diff 3000 give 3000 / 60 = 50, so gotTime
					// is 70, which shows as 1 hour 10 minutes.
					float gotTime = finishTime - diff / 60;

					// Anything below 1, including a negative value once the net is done, is
					// clamped to 1 and shows the one-minute text.
					if (gotTime < 1.0f) {
						remainedTime = 1;
					} else {
						remainedTime = (int) gotTime;
					}

					if (remainedTime == 1) {
						tvRemainTime.setText(getString(R.string.fishery_remain_time_1minute));
					}else if(remainedTime > 60){
						int hour = remainedTime / 60;
						int minute = remainedTime % 60;
						tvRemainTime.setText(getString(R.string.fishery_remain_time2, hour, minute));
					}else{
						tvRemainTime.setText(getString(R.string.fishery_remain_time, remainedTime));
					}
					
					dialog.dismiss();
				}

				@Override
				public void handleFail(int errorType) {
					// The dialog is left open after a failure, and the text keeps saying
					// "loading...".
					BToast.show(R.string.failedNetwork);
					dialog.dismiss();
				}
			});
			asyncTask.execute();
			
    	} else {
    		long checkTime = 0;
			// With auto-login the account-specific stored time is used; otherwise the device-level
			// one is.
			if (!SharedPreference.getAutoLogin(context)) {
				checkTime = SharedPreference.getCheckFisheryTimeMillis(context);
			} else {
				checkTime = SharedPreference.getCheckFisheryTimeMillisAccount(context);
			}

			long now = System.currentTimeMillis();
			// Converts milliseconds to whole minutes by integer division; for example 150,000 ms
			// gives 2 minutes, which is then subtracted from the beginner duration.
			long gotTime = (now - checkTime) / 1000 / 60;

			gotTime = ActUIFishery.beginnerFisheryTime - gotTime;

			// The long is compared as a float, but it is a whole number of minutes, so this is the
			// same clamp to 1 as the server path.
			if (gotTime < 1.0f) {
				remainedTime = 1;
			} else {
				remainedTime = (int) gotTime;
			}

			if (remainedTime == 1) {
				tvRemainTime.setText(getString(R.string.fishery_remain_time_1minute));
			}else if(remainedTime > 60){
				int hour = remainedTime / 60;
				int minute = remainedTime % 60;
				tvRemainTime.setText(getString(R.string.fishery_remain_time2, hour, minute));
			}else{
				tvRemainTime.setText(getString(R.string.fishery_remain_time, remainedTime));
			}
		}

    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}	

}
