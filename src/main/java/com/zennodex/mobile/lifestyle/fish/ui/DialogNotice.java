/*
 * Shows a borderless notice dialog activity that plays sound 5 when it opens and closes when its
 * close button is tapped. Its lifecycle overrides only log and call through to the superclass.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;

public class DialogNotice extends Activity {
	private String TAG = "DialogNotice";
	private Context context;
	private Button btnClose;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		BLog.d(TAG, "=== DialogNotice.onCreate ===");
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		context = this;    
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dia_notice);
        // A transparent background leaves only the layout's drawing, giving the dialog look.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        
        init();
	}

	@Override
	protected void onResume() {
		BLog.d(TAG, "=== DialogNotice.onResume ===");
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		BLog.d(TAG, "=== DialogNotice.onPause ===");
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		BLog.d(TAG, "=== DialogNotice.onStop ===");
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		BLog.d(TAG, "=== DialogNotice.onDestroy ===");
		super.onDestroy();
	}
	
	private void init(){
		// Played from init, which onCreate calls, so the sound plays each time the activity is
		// created, including recreation after a configuration change.
		ActMainControll.SOUND_MANAGER.playSoundPool(5, 0);
		btnClose = (Button) findViewById(R.id.btn_close);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
    public boolean onTouchEvent(MotionEvent event) {
    	return super.onTouchEvent(event);
    }
	
}
