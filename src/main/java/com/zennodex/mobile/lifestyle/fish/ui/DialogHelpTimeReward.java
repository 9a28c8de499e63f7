/*
 * Shows the time reward help layout in an untitled window with a transparent background and
 * finishes itself when btn_close is tapped, returning no result.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.zennodex.nscreen.aquarium_moblie.R;

/**
 * Explains the hourly reward; closes with its button.
 */
public class DialogHelpTimeReward extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; Android throws if content has
		// already been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dia_help_time_reward);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));

		findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
