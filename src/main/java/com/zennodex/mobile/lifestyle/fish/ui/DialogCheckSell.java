/*
 * Sale confirmation popup activity that shows a fixed sell-check message and, on Yes, returns
 * result code 2 with the item position and alive value when the category is 0 or 1. onCreate
 * builds the view and wires the buttons in init before it reads category and pos from the intent;
 * this order holds only because init uses neither field. No finishes without a result, and back is
 * ignored.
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

import com.zennodex.nscreen.aquarium_moblie.R;

/**
 * 아이템 판매 팝업
 * 
 */
public class DialogCheckSell extends Activity implements OnClickListener {

	private Context context;

	private TextView tvContent;
	private Button btnNo;
	private Button btnYes;

	private int pos;
	private int category;
	/**
	 * Nothing in this class assigns it, so the result always carries 0.
	 */
	private int alive;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		context = DialogCheckSell.this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dia_normal);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		init();
		Intent intent = getIntent();
		// The default 3 matches neither Yes branch, so Yes then leaves the popup open.
		category = intent.getIntExtra("category", 3);
		pos = intent.getIntExtra("pos", 0);
	}

	@Override
	public void onBackPressed() {
	}

	/**
	 * 객체 초기화..
	 */
	private void init() {

		tvContent = (TextView) findViewById(R.id.tv_content);
		tvContent.setText(getString(R.string.dialog_check_sell));

		btnNo = (Button) findViewById(R.id.btn_no);
		btnYes = (Button) findViewById(R.id.btn_yes);

		btnNo.setOnClickListener(this);
		btnYes.setOnClickListener(this);

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_no:
			finish();
			break;
		case R.id.btn_yes:
			switch (category) {
			case 0:
				Intent intent = new Intent();
				intent.putExtra("pos", pos);
				intent.putExtra("alive", alive);
				// Result code 2 with position and alive extras; category 1 sends the same data.
				setResult(2, intent);
				finish();
				break;
			case 1:
				intent = new Intent();
				intent.putExtra("pos", pos);
				intent.putExtra("alive", alive);
				setResult(2, intent);
				finish();
				break;
			}
			break;
		}
	}

}
