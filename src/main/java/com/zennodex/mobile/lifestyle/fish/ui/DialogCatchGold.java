/*
 * Shows a random amount of gold found at a catch source and credits it. onCreate reads the "where"
 * extra and, when it is nonzero, init draws the amount into ranGold and displays it. The close
 * button and back both call updateGold, which adds the gold to the shared AquaData first and
 * uploads the new total. On success it returns result code 1 with "key" = where and finishes; on
 * failure it subtracts the gold again and stays open.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskHttp;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateGold;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.zennodex.utils.Const;

public class DialogCatchGold extends Activity{
	private String TAG = "DialogCatchGold";
	private Context context;
	private AquaData aquaData;
	private int where=0;
	private AnimationDrawable frame1, frame2, frame3;
	private TextView tvGetGold;
	private Button btnClose;
	private ImageView ivCatch1, ivCatch2, ivCatch3;
	/**
	 * Amount shown and credited; stays 0 if init never ran.
	 */
	private int ranGold=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		BLog.d(TAG, "=== DialogCatchGold.onCreate ===");
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		context = this;
		aquaData = ((ApplicationClass) getApplicationContext()).DBDATA;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dia_catch_gold);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    where = getIntent().getIntExtra("where", 0);
	    if(where!=0)
		init();
	}
	@Override
	protected void onResume() {
		BLog.d(TAG, "=== DialogCatchGold.onResume ===");
		super.onResume();
	}
	@Override
	protected void onPause() {
		BLog.d(TAG, "=== DialogCatchGold.onPause ===");
		super.onPause();
	}
	@Override
	protected void onStop() {
		BLog.d(TAG, "=== DialogCatchGold.onStop ===");
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		BLog.d(TAG, "=== DialogCatchGold.onDestroy ===");
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		BLog.d(TAG, "=== DialogCatchGold.onBackPressed ===");
		
		// Back credits the gold just like the close button.
		updateGold(ranGold);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The catch animations run only while the window has focus.
		if (hasFocus) {        
			frame1.start();
			frame2.start();
			frame3.start();
		} else {
			frame1.stop();
			frame2.stop();
			frame3.stop();
		}
	}
	
	private void init(){
		tvGetGold = (TextView) findViewById(R.id.tv_get_gold);
		
		ivCatch1 = (ImageView) findViewById(R.id.iv_catch1);
		ivCatch2 = (ImageView) findViewById(R.id.iv_catch2);
		ivCatch3 = (ImageView) findViewById(R.id.iv_catch3);
		frame1 = (AnimationDrawable) ivCatch1.getBackground();
		frame2 = (AnimationDrawable) ivCatch2.getBackground();
		frame3 = (AnimationDrawable) ivCatch3.getBackground();
		// Amount kept for a source the switch does not list.
		int ran=600;
		
		switch(where){
		case 1:
			// Each case is (int)(random*range+min), giving min to min+range-1: source 1 gives 50
			// to 199, source 6 gives 800 to 1499 and source 100 gives 0 to 99.
			ran = (int) (Math.random() * 150.0 + 50.0);
			break;
		case 2:
			ran = (int) (Math.random() * 300.0 + 300.0);
			break;
		case 3:
			ran = (int) (Math.random() * 300.0 + 500.0);
			break;	
		case 4:
			ran = (int) (Math.random() * 300.0 + 600.0);
			break;
		case 5:
			ran = (int) (Math.random() * 300.0 + 700.0);
			break;
		case 6:
			ran = (int) (Math.random() * 700.0 + 800.0);
			break;
		case 100:
			ran = (int) (Math.random() * 100.0);
			break;			
		}
		ranGold = ran;
		tvGetGold.setText(String.valueOf(ranGold));
		ActMainControll.SOUND_MANAGER.playSoundPool(5, 0);
		btnClose = (Button) findViewById(R.id.btn_close);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateGold(ranGold);
			}
		});
	}
	private void updateGold(final int gold){
		final ProgressDialog dialog = ProgressDialog.show(context, "", getString(R.string.wait_string), true);
		
		
		// Credits locally before upload because the task sends the new total from getGold, not the
		// delta; 1000 held plus 120 sends "1120".
		aquaData.changeGold(gold);
		AsyncTaskUpdateGold updateGold = new AsyncTaskUpdateGold(context,Const.ASYNC_UPDATE_GOLD,String.valueOf(aquaData.getGold()));
		updateGold.setOnResult(new AsyncTaskHttp.OnResult() {
			@Override
			public void handleSuccess() {
				dialog.dismiss();
				Intent i = new Intent();
				i.putExtra("key", where);
				// Result code 1 with "key" = where tells the caller which source paid out.
				setResult(1, i);
				finish();
			}
			@Override
			public void handleFail(int errorType) {
				dialog.dismiss();
				// Undoes the local credit; without it a retry would add the same gold twice.
				aquaData.changeGold(-gold);
				BToast.show(R.string.toast_failed_get_gold);
			}
		});
		updateGold.execute();
	}
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		return super.onTouchEvent(e);
	}
}
