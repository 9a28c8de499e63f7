/*
 * A splash screen that opens ActUI3DOcean and closes itself on the first finger press anywhere.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager.LayoutParams;

import com.zennodex.nscreen.aquarium_moblie.R;

public class ActUILogo extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.act_ui_logo);
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			Intent i = new Intent(this, ActUI3DOcean.class);
			startActivity(i);
			// Finishing removes the logo from the back stack, so pressing back on the ocean screen
			// does not return here.
			finish();
		}
		return super.onTouchEvent(event);
	}
	

}
