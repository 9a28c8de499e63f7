/*
 * Lets the user change the password. The OK button checks the network first, then that the current
 * password matches the stored one and the new one is confirmed and of valid length, then sends it
 * with AsyncTaskChangePW. Only after server success is the new password written to
 * SharedPreference and the screen closed; the close button just finishes.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskChangePW;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskHttp;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BToast;
import com.zennodex.utils.Const;
import com.zennodex.utils.SharedPreference;

public class DialogChangePw extends Activity implements View.OnClickListener {
	private ApplicationClass applicationClass;
	private AquaData aquaData;
	private Button btnNo, btnOk;
	private EditText etCurPw, etNewPw, etConfirmPw;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		context = this;
		applicationClass = (ApplicationClass) getApplicationContext();
		aquaData = applicationClass.DBDATA;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dia_change_pw);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		init();
	}

	private void init() {
		etCurPw = (EditText) findViewById(R.id.et_cur_pw);
		etNewPw = (EditText) findViewById(R.id.et_new_pw);
		etConfirmPw = (EditText) findViewById(R.id.et_confirm_pw);
		btnNo = (Button) findViewById(R.id.btn_close);
		btnOk = (Button) findViewById(R.id.btn_ok);
		
		btnNo.setOnClickListener(this);
		btnOk.setOnClickListener(this);
	}

	/**
	 * Back is ignored, so the screen is left only through the close button or a successful change.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Accepts lengths 3 to 19: "ab" and a 20-character password both fail.
	 */
	private boolean isPwValid(String pw) {
		if (pw.length() < 3 || pw.length() >= 20)
			return false;
		return true;
	}

	/**
	 * All three checks must pass: the current text equals the stored password, the new text equals
	 * the confirmation, and the new password passes the length rule.
	 */
	private boolean isPwValid() {
		//pw error
		if (!SharedPreference.getPw(context).equals(String.valueOf(etCurPw.getText())) ||
				!String.valueOf(etNewPw.getText()).equals(String.valueOf(etConfirmPw.getText())) ||
				!isPwValid(String.valueOf(etNewPw.getText()))) {
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		// The progress dialog is shown before the branch, so every path for the two buttons
		// dismisses it, including the async success and failure callbacks.
		final ProgressDialog dialog = ProgressDialog.show(context, "",
				getString(R.string.wait_string), true);

		switch (v.getId()) {
		case R.id.btn_close:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			dialog.dismiss();
			finish();
			break;
		case R.id.btn_ok:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			if (aquaData.checkNetwork(context)) {
				if (isPwValid()) {
					String email = SharedPreference.getEmail(this);
					AsyncTaskChangePW changePw = new AsyncTaskChangePW(context,
							Const.ASYNC_CHANGE_PW, email,
							String.valueOf(etNewPw.getText()));
					changePw.setOnResult(new AsyncTaskHttp.OnResult() {
						@Override
						public void handleSuccess() {
							// Stored only on success, so the next current-password check compares
							// against the new value.
							SharedPreference.writePw(
									context,
									String.valueOf(etNewPw.getText()));
							dialog.dismiss();
							BToast.show(R.string.completeNewPw);
							finish();
						}

						@Override
						public void handleFail(int errorType) {
							// On failure the screen stays open with the inputs kept for another
							// try.
							dialog.dismiss();
							BToast.show(R.string.failNewPw);
						}
					});
					changePw.execute();
				} else {
					dialog.dismiss();
					BToast.show(R.string.wrongPw);
				}
			} else {
				dialog.dismiss();
				BToast.show(R.string.failedNetwork);
			}
			break;
		}
	}
}
