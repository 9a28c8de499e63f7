/*
 * Hosts the mating screen in one of three states chosen by "key_ui_state": start, egg or end. In
 * the start state it opens ActMateFishStart for a result, and a result of 1 shows the full
 * hatching time and sets a delay on ActMainControll.iMateFish. In the egg state it fetches the
 * mating record from the server and shows how long remains. In the end state it shows the mated
 * fish image, opens ActMateFishEnd, and on a result of 1 opens DialogGiftCard. "key_mate" indexes
 * mateTime and the image table in DialogSelectFishForMating.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskGetMating;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskHttp;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.zennodex.utils.Const;
import com.zennodex.utils.SharedPreference;

public class ActMateFish extends Activity implements View.OnClickListener{
	private String TAG = "MateFish";
	
	private AquaData aquaData;
	
	private Button btnClose;
	private TextView tvUntilHatching;
	private Context context;
	private ImageView ivEggFish;
	private LinearLayout llEgg;
	private LinearLayout llTextDelay;
	private LinearLayout llTextTime;
	/**
	 * UIState holds one of UI_START, UI_EGG or UI_END; the -1 default for a missing extra matches
	 * none of them.
	 */
	private int UIState = 0;
	private int mate = 0;
	private int UI_START = 0;
	private int UI_EGG = 1;
	private int UI_END = 2;
	
	/**
	 * These request codes tell onActivityResult which child screen has answered.
	 */
	private int REQUEST_START = 10001;
	private int REQUEST_END = 10002;
	// hatching time in minutes for each mating type
	public static int mateTime[] = {
		30, 60, 90, 120, 150, 
		360, 390, 420, 450, 480,
		720, 750, 780, 810, 840,
		1080, 1110, 1140, 1170, 1200, 
		1440, 1470, 1500, 1530, 1560,
		1800, 1830, 1860, 1890, 1920,
		1500, 1500,
		1950, 1950,
		1950
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		context = this;
		aquaData = ((ApplicationClass) getApplicationContext()).DBDATA;
		
		Intent intent = getIntent();
		UIState = intent.getIntExtra("key_ui_state",-1);
		mate = intent.getIntExtra("key_mate", -1);
		
		setContentView(R.layout.act_mate_fish);
    	if(UIState == UI_START){
    		init();
    		Intent i = new Intent(ActMateFish.this, ActMateFishStart.class);
   		  	i.putExtra("key_mate", mate);
   		  	startActivityForResult(i, REQUEST_START);
    	}else if(UIState == UI_EGG){
    		init();
    		llTextDelay.setVisibility(View.VISIBLE);
    		llTextTime.setVisibility(View.VISIBLE);
    	}else if(UIState == UI_END){
    		init();
    		btnClose.setVisibility(View.INVISIBLE);
    		llTextDelay.setVisibility(View.INVISIBLE);
    		llTextTime.setVisibility(View.INVISIBLE);
    		ivEggFish.setBackgroundResource(DialogSelectFishForMating.imgMateFish[mate]);
    		Intent i = new Intent(ActMateFish.this, ActMateFishEnd.class);
   		  	i.putExtra("key_mate", mate);
    		startActivityForResult(i, REQUEST_END);
    	}
    	
		// This check runs only after the state branches above have already run with the given
		// mate.
		if(mate < 0){
			BLog.e("TEST", "mate fish - error");
			finish();
		}
	}

	private void init(){
		btnClose = (Button)findViewById(R.id.btn_close);
    	btnClose.setOnClickListener(this);
    	tvUntilHatching = (TextView)findViewById(R.id.time_until_hatching);
    	ivEggFish = (ImageView)findViewById(R.id.iv_egg_fish);
    	llEgg = (LinearLayout)findViewById(R.id.ll_egg);
    	llTextDelay = (LinearLayout)findViewById(R.id.ll_text_delay);
    	llTextTime = (LinearLayout)findViewById(R.id.ll_text_time);
		tvUntilHatching = (TextView)findViewById(R.id.time_until_hatching);
		
		// The egg and end states show time from the server record, while the start state shows the
		// full time from the table.
		if(UIState != UI_START){
			// The indeterminate dialog blocks the screen until the request returns and is
			// dismissed in both callbacks.
			final ProgressDialog dialog = ProgressDialog.show(context, "", getString(R.string.wait_string), true);
			AsyncTaskGetMating task = new AsyncTaskGetMating(context, Const.ASYNC_GET_MATING, SharedPreference.getEmail(context));
			task.setOnResult(new AsyncTaskHttp.OnResult() {
				
				@Override
				public void handleSuccess() {
					dialog.dismiss();
					// The remaining time uses the mating type stored by the server reply in
					// AquaData, not the intent's mate.
					int type = aquaData.getMateType();
					long mTime = aquaData.getMateMTime();
					long cTime = aquaData.getMateCTime();
					// delay is divided by 60 to get minutes, as long integer division before the
					// float subtraction. For example, type 0 (30 minutes) with mTime 1000 and
					// cTime 1600 gives 600/60 = 10, so 20 minutes remain.
					long delay = cTime - mTime;
					int time = mateTime[type];
					float remainMinute = time - delay/60;
					int iRemainTime = 0;
					
					// An egg that is due or overdue still shows one minute, since anything below 1
					// becomes 1.
					if(remainMinute < 1){
						iRemainTime = 1;
					}else{
						iRemainTime = (int)remainMinute;
					}
					
					if (iRemainTime == 1) {
						tvUntilHatching.setText(getString(R.string.fishery_remain_time_1minute));
					} else if (iRemainTime > 60) {
						int hour = iRemainTime / 60;
						int minute = iRemainTime % 60;
						tvUntilHatching.setText(getString(R.string.fishery_remain_time2, hour, minute));
					} else {
						tvUntilHatching.setText(getString(R.string.fishery_remain_time, iRemainTime));
					}
				}
				
				@Override
				public void handleFail(int errorType) {
					dialog.dismiss();
					BToast.show(R.string.toast_network_error);
					finish();
				}
			});
			task.execute();
		}else{
			// The start state shows the full time for the intent's mate; for example, mate 5 gives
			// 360 minutes, shown as 6 hours 0 minutes.
			int time = mateTime[mate];
			if (time > 60) {
				int hour = time / 60;
				int minute = time % 60;
				tvUntilHatching.setText(getString(R.string.fishery_remain_time2, hour, minute));
			} else {
				tvUntilHatching.setText(getString(R.string.fishery_remain_time, time));
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == REQUEST_START){
			// A result of 1 comes from ActMateFishStart after gold and the mating were stored.
			// init() runs again with UIState still UI_START, and the delay is given as the table's
			// minutes times 60.
			if(resultCode == 1){
				init();
				ActMainControll.iMateFish.setDelay(0, mateTime[mate]*60);
	 		 }else{
	 			finish();
	 		 }
		}else if(requestCode == REQUEST_END){
			// On success the gift card is opened with the same mate before this screen closes, and
			// any other result just closes it.
			if(resultCode == 1){
				Intent i = new Intent(ActMateFish.this, DialogGiftCard.class);
				i.putExtra("key_mate", mate);
				startActivity(i);
				finish();
			 }else{
				finish();
			 }
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close:
			finish();
			break;

		default:
			break;
		}
	}
}
