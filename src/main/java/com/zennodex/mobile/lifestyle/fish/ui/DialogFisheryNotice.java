/*
 * Shows the fishery notice layout as a transparent, title-less activity, plays sound 5 on opening,
 * and closes when its button is tapped, without setting any result. The lifecycle overrides only
 * log, and Back keeps the default Activity behaviour of finishing.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;

public class DialogFisheryNotice extends Activity {
	private String TAG = "DialogFisheryNotice";
	private Context c;
	private Button btnClose;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		BLog.d(TAG, "=== DialogFisheryNotice.onCreate ===");
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		c = this;
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dia_fishery_notice);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		init();
	}
	
	@Override
	protected void onResume() {
		BLog.d(TAG, "=== DialogFisheryNotice.onResume ===");
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		BLog.d(TAG, "=== DialogFisheryNotice.onPause ===");
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		BLog.d(TAG, "=== DialogFisheryNotice.onStop ===");
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		BLog.d(TAG, "=== DialogFisheryNotice.onDestroy ===");
		super.onDestroy();
	}

	private void init() {
		ActMainControll.SOUND_MANAGER.playSoundPool(5, 0);
		btnClose = (Button)findViewById(R.id.btn_close);

		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No result is set, so a caller waiting on a result gets the default cancel code.
				finish();
			}
		});

	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
