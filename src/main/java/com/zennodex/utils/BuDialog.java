/*
 * Builds a dialog whose layout, dimming and behavior are chosen by an action code from Const.
 * Either constructor stores the code, the message (as a string or a resource id) and a payload,
 * then removes the title bar. onCreate applies the layout and window settings and passes the code
 * to init, which wires up only the views that code needs. In the login case, pressing OK sends the
 * payload to the caller's Handler; in the two-second case, the dialog dismisses itself through
 * that Handler. Codes with no case show the layout with nothing wired.
 */
package com.zennodex.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennodex.nscreen.aquarium_moblie.R;

/**
 * Dialog with no title and a transparent background, whose content and buttons depend on gotoAct.
 */
public class BuDialog extends Dialog {
	private Context context;
	private int		layoutId;
	private int 	gotoAct;
	private String 	str;
	private int 	strId;
	
	TextView	txtContent;
	TextView	txtContent2;
	Button		btnOk;
	Button		btnCancel;
	
	ImageView	ivImg;
	TextView	tvName;
	TextView	tvSell;
	
	private int	category;
	private int	pos;
	private boolean alive;
	
	Handler		handler;
	
	public BuDialog(Context context, int layoutId, int gotoAct, int strId, int category, int pos, boolean alive, Handler handler){
		super(context);
		this.context = context;
		this.layoutId = layoutId;
		this.gotoAct = gotoAct;
		this.strId = strId;
		this.category = category;
		this.pos = pos;
		this.alive = alive;
		this.handler = handler;
		
		// This must come before setContentView, which onCreate calls later, or the platform
		// rejects the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	public BuDialog(Context context, int layoutId, int gotoAct, String str, int category, int pos, boolean alive, Handler handler){
		super(context);
		this.context = context;
		this.layoutId = layoutId;
		this.gotoAct = gotoAct;
		this.str = str;
		this.category = category;
		this.pos = pos;
		this.alive = alive;
		this.handler = handler;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);

		WindowManager.LayoutParams lpWindow = getWindow().getAttributes();
		// Feed and level-up dialogs (codes 260 and 264) leave the screen behind undimmed. Any
		// other code, such as DIALOG_TWO_SECOND (290), dims it to 70%.
		if (gotoAct == Const.MOBILE_FEED || gotoAct == Const.LEVEL_UP) {
			lpWindow.dimAmount = 0.0f;
		} else {
			lpWindow.dimAmount = 0.7f;
		}
		getWindow().setAttributes(lpWindow);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// The back key does not close the dialog, so a button, the timer or a caller's dismiss has
		// to.
		setCancelable(false);
		
		init(gotoAct);
	}
	
	private void init(int case_num){
		// Codes without a case here, such as DIALOG_ONE_BUTTON (275), leave every view field null.
		switch(case_num){
			case Const.SELL_ITEM : sellDialog(); break;
			case Const.GO_TO_LOG_IN : failedLogin(); break;
			case Const.GO_TO_SEND_PW : sendNewPw(); break;
			// Shows str when built with the string constructor, else strId; handler must be
			// non-null for the timer.
			case Const.DIALOG_TWO_SECOND : {
				txtContent = (TextView) findViewById(R.id.tv_contents);
				txtContent.setText(str != null ? str : context.getString(strId));
				// closes itself after two seconds
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dismiss();
					}
				}, 2*1000);
				break;				
			}
		}
	}
	
	private void sellDialog(){
	}
	
	private void failedLogin(){
		txtContent = (TextView) findViewById(R.id.tv_contents);
		btnOk = (Button) findViewById(R.id.btn_ok);
		btnCancel = (Button) findViewById(R.id.btn_close);
		
		txtContent.setText(str != null ? str : context.getString(strId));
		
		btnOk.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = handler.obtainMessage();
				msg.what = gotoAct;
				msg.arg1 = category;
				msg.arg2 = pos;
				// alive is autoboxed here, so the receiver must cast obj to Boolean.
				msg.obj = alive;
				handler.sendMessage(msg);
				
				BuDismiss();
			}
		});
		
		btnCancel.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BuDismiss();
			}
		});
	}

	private void sendNewPw(){
	}
	
	/**
	 * Public alias for dismiss(), used by both buttons.
	 */
	public void BuDismiss(){
		this.dismiss();
	}
	
}
