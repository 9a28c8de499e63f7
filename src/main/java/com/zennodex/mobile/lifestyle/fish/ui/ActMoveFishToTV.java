/*
 * Shows one stored fish, chosen by the "realPos" extra, and lets the user fling it off the left
 * edge toward the TV. A release more than 100 pixels left of the press starts a slide animation.
 * When the slide ends, the fish is set as the pending sync target, an add_fish message goes over
 * the shared ActMainControll.ws socket if it is open, and the screen closes. The startFish flag
 * makes the gesture fire at most once.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.nscreen.aquarium_moblie.R;

import java.util.Locale;

public class ActMoveFishToTV extends Activity {

	private ImageView ivMoveFish;
	private float preX = 0;
	private float curX = 0;
	private TranslateAnimation aniFish;
	private boolean startFish = false;
	
	
	/**
	 * Indexed by the fish type, so a type must fall in 0..19.
	 */
	private int[] fishImg = { R.drawable.fish01_01_01,
			R.drawable.fish02_01_01, R.drawable.fish03_01_01,
			R.drawable.fish04_01_01, R.drawable.fish05_01_01,
			R.drawable.fish06_01_01, R.drawable.fish07_01_01,
			R.drawable.fish08_01_01, R.drawable.fish09_01_01,
			R.drawable.fish10_01_01, R.drawable.fish11_01_01,
			R.drawable.fish12_01_01, R.drawable.fish13_01_01,
			R.drawable.fish14_01_01, R.drawable.fish15_01_01,
			R.drawable.fish16_01_01, R.drawable.fish17_01_01,
			R.drawable.fish18_01_01, R.drawable.fish19_01_01,
			R.drawable.fish20_01_01 };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.move_fish_to_tv);
		
		// Defaults to index 0 when the extra is absent.
		final int realPos = getIntent().getIntExtra("realPos", 0);
		final AquaData.DbFish df = ((ApplicationClass) getApplicationContext()).DBDATA.getFish(realPos);
		ivMoveFish = (ImageView) findViewById(R.id.iv_fish_tv);
		ivMoveFish
				.setImageResource(fishImg[((ApplicationClass) getApplicationContext()).DBDATA
						.getFish(realPos).getType()]);

		// Slides the image from its place to two of its own widths to the left, with no vertical
		// change; fillAfter keeps it there so it does not snap back before finish.
		aniFish = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, -2,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		aniFish.setDuration(1500);
		aniFish.setFillAfter(true);
		aniFish.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				((ApplicationClass) getApplicationContext()).DBDATA.getSyncTVCount().setTarget(0, realPos);
				int type = df.getType();
				
				// With type 3 and accrued food 40 this yields "add_fish,3,2,0,40;"; Locale.US
				// keeps the digits ASCII whatever the device locale.
				String addFish =  String.format(Locale.US, "add_fish,%d,%d,%d,%d;",
						type, 2, 0, df.getAccrueFood());
				if (ActMainControll.ws != null) {
					if( ActMainControll.ws.isOpen() )
						ActMainControll.ws.sendToServer(addFish);
				}
				// Runs whether or not the message was sent.
				finish();
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		aniFish.cancel();
		startFish = false;
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch( event.getAction() ){
		case MotionEvent.ACTION_DOWN:
			if(!startFish)
				preX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			if(!startFish){
				curX = event.getX();
				// The sound plays on every release, before the swipe check, even for short or
				// rightward swipes.
				ActMainControll.SOUND_MANAGER.playSoundPool(5, 0);
				// Example: press at x=500 and release at x=350 gives 150 > 100, so the fish moves;
				// a rightward swipe gives a negative difference and is ignored.
				if((preX - curX) > 100){
					ivMoveFish.startAnimation(aniFish);
					startFish = true;
				}
		
			}

			break;
		}
		
		return super.onTouchEvent(event);
	}

	
}
