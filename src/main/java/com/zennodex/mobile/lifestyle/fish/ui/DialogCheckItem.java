/*
 * Confirmation popup activity that reads a message resource and item details from the launching
 * intent, shows the message (numbered for category 3), and reports a Yes answer through setResult
 * with code 1. onCreate takes the shared AquaData from the application object and reads the intent
 * extras before init builds the text and sends both button clicks to onClick. No plays the sound
 * and finishes without setting a result. Back is ignored, so one of the two buttons must close the
 * popup.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.nscreen.aquarium_moblie.R;

/**
 * 아이템 확인 팝업
 * 
 */
public class DialogCheckItem extends Activity implements OnClickListener {

	private ApplicationClass applicationClass;
	private Context context;

	private TextView tvContent;
	private Button btnNo;
	private Button btnYes;

	private AquaData aquaData;

	private int type;
	private int pos;
	private int contentId;
	private int category;
	/**
	 * Copied into the result intent unchanged; stays 0 when the caller passes no alive extra.
	 */
	private int alive = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		context = DialogCheckItem.this;

		applicationClass = (ApplicationClass) getApplicationContext();

		aquaData = applicationClass.DBDATA;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dia_normal);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));

		Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
		contentId = intent.getIntExtra("content", R.string.dialog_none);
		// Without a category extra the popup uses 3, the branch that puts a number into the
		// message.
		category = intent.getIntExtra("category", 3);
		pos = intent.getIntExtra("pos", 0);
		alive = intent.getIntExtra("alive", 0);

		init();
	}

	/**
	 * Left empty so the back key cannot dismiss the popup without an answer.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * 객체 초기화..
	 */
	private void init() {

		tvContent = (TextView) findViewById(R.id.tv_content);
		if (category == 3) {
			if (type == 0) {
				// With more than two aquariums the number shown is the position plus one;
				// otherwise it is the aquarium type at that position plus one, e.g. pos 0 holding
				// type 1 shows 2.
				if (aquaData.getAquaCount() > 2) {
					tvContent.setText(getString(contentId, pos + 1));
				} else {
					tvContent.setText(getString(contentId, aquaData.getAquaType(pos) + 1));
				}
			} else {
				tvContent.setText(getString(contentId, pos + 1));
			}
		} else {
			// Categories other than 3 use the message with no format argument.
			tvContent.setText(getString(contentId));
		}
		btnNo = (Button) findViewById(R.id.btn_no);
		btnYes = (Button) findViewById(R.id.btn_yes);

		btnNo.setOnClickListener(this);
		btnYes.setOnClickListener(this);

	}

	public void onClick(View v) {

		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_no:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			finish();
			break;
		case R.id.btn_yes:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			switch (category) {
			case 0:
				if (type == 0) {
					intent = new Intent();
					intent.putExtra("pos", pos);
					intent.putExtra("alive", alive);
				}
				// The intent stays null when type is not 0, so the caller gets code 1 with no
				// extras.
				setResult(1, intent);
				finish();
				break;
			case 1:
				if (type == 0) {
					intent = new Intent();
					intent.putExtra("pos", pos);
					intent.putExtra("alive", alive);
				}
				setResult(1, intent);
				finish();
				break;
			case 2:
				if (type == 0) {
					intent = new Intent();
					intent.putExtra("pos", pos);
					intent.putExtra("alive", alive);
				}
				setResult(1, intent);
				finish();
				break;
			// Category 3, like 6, always attaches pos and alive whatever the type.
			case 3:
				intent = new Intent();
				intent.putExtra("pos", pos);
				intent.putExtra("alive", alive);
				setResult(1, intent);
				finish();
				break;
			case 6:
				intent = new Intent();
				intent.putExtra("pos", pos);
				intent.putExtra("alive", alive);
				setResult(1, intent);
				finish();
				break;
			case 7:
				// Categories 7 and 8 answer with the result code alone.
				setResult(1);
				finish();
				break;
			case 8:
				setResult(1);
				finish();
				break;
			}
			break;
		}
	}

}
