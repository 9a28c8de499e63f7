/*
 * Shows eight help pages one at a time, paged by left and right arrow buttons that wrap around,
 * and reports the screen to Google Analytics. The current page number is kept in page. Each arrow
 * tap changes it, wraps it into 0..MAX_PAGE-1 and passes it to setHelpPage, which makes the
 * matching ImageView visible and hides the other seven. Until the first arrow tap, the layout
 * decides which images are visible.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

public class ActUIHelp extends Activity implements View.OnClickListener{
	private String TAG = "MenuHelp";
	private Button btnClose;
	private Button btnArrLeft;
	private Button btnArrRight;
	private ApplicationClass applicationClass;
	/**
	 * Must equal the number of help images and of switch cases in setHelpPage, since the arrows
	 * wrap using it.
	 */
	private int MAX_PAGE = 8;
	/**
	 * Index of the page shown, kept within 0..MAX_PAGE-1.
	 */
	private int page = 0;
	
	private ImageView ivHelp1;
	private ImageView ivHelp2;
	private ImageView ivHelp3;
	private ImageView ivHelp4;
	private ImageView ivHelp5;
	private ImageView ivHelp6;
	private ImageView ivHelp7;
	private ImageView ivHelp8;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.act_ui_help);
		
		applicationClass = (ApplicationClass)getApplicationContext();
		// The screen name sent with this view hit is TAG.
		Tracker t = applicationClass.getTracker(ApplicationClass.TrackerName.APP_TRACKER);
		// Turns on verbose analytics logging.
		GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
		t.setScreenName(TAG);
		t.send(new HitBuilders.AppViewBuilder().build());
		
		init();
	}
	
	/**
	 * Binds the three buttons to this listener and looks up the eight page images; it must run
	 * after setContentView, because findViewById reads that layout.
	 */
	private void init(){
		btnClose = (Button) findViewById(R.id.btn_close);
		btnClose.setOnClickListener(this);
		
		btnArrLeft = (Button) findViewById(R.id.btn_arr_left);
		btnArrRight = (Button) findViewById(R.id.btn_arr_right);
		btnArrLeft.setOnClickListener(this);
		btnArrRight.setOnClickListener(this);
		
		ivHelp1 = (ImageView) findViewById(R.id.iv_help1);
		ivHelp2 = (ImageView) findViewById(R.id.iv_help2);
		ivHelp3 = (ImageView) findViewById(R.id.iv_help3);
		ivHelp4 = (ImageView) findViewById(R.id.iv_help4);
		ivHelp5 = (ImageView) findViewById(R.id.iv_help5);
		ivHelp6 = (ImageView) findViewById(R.id.iv_help6);
		ivHelp7 = (ImageView) findViewById(R.id.iv_help7);
		ivHelp8 = (ImageView) findViewById(R.id.iv_help8);
	}
	
	@Override
	protected void onStart() {
		BLog.d("=========ActUIHelp - onStart==========");
		super.onStart();
		// Pairs with reportActivityStop in onStop, so analytics records when the screen is
		// visible.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		BLog.d("=========ActUIHelp - onStop==========");
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_arr_left:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			page--;
			// Wraps: going left from page 0 lands on page 7.
			if(page < 0) page = MAX_PAGE-1;
			setHelpPage(page);
			break;
		case R.id.btn_arr_right:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			page++;
			// Wraps: going right from page 7 returns to page 0.
			if(page > (MAX_PAGE-1)) page = 0;
			setHelpPage(page);
			break;
		case R.id.btn_close:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Each case sets all eight views, so exactly one is visible whatever was shown before; for
	 * example, page 2 shows ivHelp3.
	 */
	private void setHelpPage(int page){
		
		switch( page ){
		case 0:
			ivHelp1.setVisibility(View.VISIBLE);
			ivHelp2.setVisibility(View.GONE);
			ivHelp3.setVisibility(View.GONE);
			ivHelp4.setVisibility(View.GONE);
			ivHelp5.setVisibility(View.GONE);
			ivHelp6.setVisibility(View.GONE);
			ivHelp7.setVisibility(View.GONE);
			ivHelp8.setVisibility(View.GONE);
			break;
		case 1:
			ivHelp1.setVisibility(View.GONE);
			ivHelp2.setVisibility(View.VISIBLE);
			ivHelp3.setVisibility(View.GONE);
			ivHelp4.setVisibility(View.GONE);
			ivHelp5.setVisibility(View.GONE);
			ivHelp6.setVisibility(View.GONE);
			ivHelp7.setVisibility(View.GONE);
			ivHelp8.setVisibility(View.GONE);
			break;
		case 2:
			ivHelp1.setVisibility(View.GONE);
			ivHelp2.setVisibility(View.GONE);
			ivHelp3.setVisibility(View.VISIBLE);
			ivHelp4.setVisibility(View.GONE);
			ivHelp5.setVisibility(View.GONE);
			ivHelp6.setVisibility(View.GONE);
			ivHelp7.setVisibility(View.GONE);
			ivHelp8.setVisibility(View.GONE);
			break;
		case 3:
			ivHelp1.setVisibility(View.GONE);
			ivHelp2.setVisibility(View.GONE);
			ivHelp3.setVisibility(View.GONE);
			ivHelp4.setVisibility(View.VISIBLE);
			ivHelp5.setVisibility(View.GONE);
			ivHelp6.setVisibility(View.GONE);
			ivHelp7.setVisibility(View.GONE);
			ivHelp8.setVisibility(View.GONE);
			break;
		case 4:
			ivHelp1.setVisibility(View.GONE);
			ivHelp2.setVisibility(View.GONE);
			ivHelp3.setVisibility(View.GONE);
			ivHelp4.setVisibility(View.GONE);
			ivHelp5.setVisibility(View.VISIBLE);
			ivHelp6.setVisibility(View.GONE);
			ivHelp7.setVisibility(View.GONE);
			ivHelp8.setVisibility(View.GONE);
			break;
		case 5:
			ivHelp1.setVisibility(View.GONE);
			ivHelp2.setVisibility(View.GONE);
			ivHelp3.setVisibility(View.GONE);
			ivHelp4.setVisibility(View.GONE);
			ivHelp5.setVisibility(View.GONE);
			ivHelp6.setVisibility(View.VISIBLE);
			ivHelp7.setVisibility(View.GONE);
			ivHelp8.setVisibility(View.GONE);
			break;
		case 6:
			ivHelp1.setVisibility(View.GONE);
			ivHelp2.setVisibility(View.GONE);
			ivHelp3.setVisibility(View.GONE);
			ivHelp4.setVisibility(View.GONE);
			ivHelp5.setVisibility(View.GONE);
			ivHelp6.setVisibility(View.GONE);
			ivHelp7.setVisibility(View.VISIBLE);
			ivHelp8.setVisibility(View.GONE);
			break;
		case 7:
			ivHelp1.setVisibility(View.GONE);
			ivHelp2.setVisibility(View.GONE);
			ivHelp3.setVisibility(View.GONE);
			ivHelp4.setVisibility(View.GONE);
			ivHelp5.setVisibility(View.GONE);
			ivHelp6.setVisibility(View.GONE);
			ivHelp7.setVisibility(View.GONE);
			ivHelp8.setVisibility(View.VISIBLE);
			break;
		// Values outside 0..7 leave visibility unchanged.
		default:
			break;
		}
		
	}
	
	
	
}
