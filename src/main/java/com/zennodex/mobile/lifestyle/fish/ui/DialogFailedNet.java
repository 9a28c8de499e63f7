/*
 * Shows a network-failure notice as a transparent, title-less activity and plays sound 5 when it
 * opens. Whether it is closed by its button or by Back, it sets result code 1 and returns the
 * "where" value it was started with under "key", so the launching screen gets its own tag back.
 * The lifecycle overrides only log.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class DialogFailedNet extends Activity {
	private String TAG = "DialogFailedNet";
	private Context c;
	private Button btnClose;

	private int where;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		BLog.d(TAG, "=== DialogFailedNet.onCreate ===");
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		c = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dia_failed_net);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// Defaults to 0 when the extra is absent, and is sent back unchanged.
		Intent i = getIntent();
		where = i.getIntExtra("where", 0);

		init();
	}

	@Override
	protected void onResume() {
		BLog.d(TAG, "=== DialogFailedNet.onResume ===");
		super.onResume();
	}

	@Override
	protected void onPause() {
		BLog.d(TAG, "=== DialogFailedNet.onPause ===");
		super.onPause();
	}

	@Override
	protected void onStop() {
		BLog.d(TAG, "=== DialogFailedNet.onStop ===");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		BLog.d(TAG, "=== DialogFailedNet.onDestroy ===");
		super.onDestroy();
	}

	/**
	 * Back gives the same result as the close button, not a cancel.
	 */
	@Override
	public void onBackPressed() {
		BLog.d(TAG, "=== DialogFailedNet.onBackPressed ===");

		Intent i = new Intent();
		i.putExtra("key", where);
		setResult(1, i);

		finish();
	}

	private void init() {
		ActMainControll.SOUND_MANAGER.playSoundPool(5, 0);
		btnClose = (Button) findViewById(R.id.btn_close);

		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.putExtra("key", where);
				setResult(1, i);
				finish();
			}
		});

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
