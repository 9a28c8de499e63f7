/*
 * Runs the sign-in screen: one activity swaps seven included layouts (press, login, wrong
 * credentials, password e-mail, policy, account creation, completion) by showing exactly one at a
 * time through setUIState, with uiState remembering which is up for the back key. Button clicks in
 * onClick check the network and validate input, then hand credentials to executeSignUp or
 * startLogin, which run background HTTP tasks and, on success, persist credentials and flags in
 * SharedPreference, send an analytics screen hit and replace this activity with ActMainControll.
 * Anonymous users get a generated e-mail-style id that is remembered and later either reused for
 * login or converted into a real account via the change-email task. The field dialog is shared
 * between startLogin and onStop so a pending login spinner is removed when the screen leaves view.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskChangeEmail;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskHttp;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskLogin;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskSendEmail;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskSignUp;
import com.zennodex.mobile.lifestyle.fish.async.CounterAsyncTask;
import com.zennodex.mobile.lifestyle.fish.async.HttpAsyncTask;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.Const;
import com.zennodex.utils.SharedPreference;
import com.zennodex.utils.WeakRefHandler;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Locale;
import java.util.UUID;

public class ActUI3DOcean extends Activity implements View.OnClickListener, WeakRefHandler.IOnHandleMessage
{
	private String TAG = "ActUI3DOcean";

	private Context c;
	private View layoutPress, layoutLogin, layoutWrongIdPw, layoutSendEmail, layoutCreateAccount, layoutPolicy, layoutCompleteAccount;
	private Button btnAnonymity, btnLogin, btnClose, btnCreateAccount, btnInvalidIdPwClose, btnFindPw, btnSendEmailClose, btnSendEmail;
	private EditText etEmail, etPw;

	private Button btnTerm, btnPolicy, btnPolicyClose, btnPolicyOk;
	private WebView wvPolicy;
	private CheckBox cbPolicy;

	private EditText etAccountEmail, etAccountPw, etAccountConfirmPw;
	private Button btnCreateAccountOk, btnCreateAccountClose;

	private ApplicationClass applicationClass;

	// Google Analitics
	Tracker t;

	ProgressDialog dialog;

	/**
	 * State codes accepted by setUIState; each code makes its matching layout the only visible
	 * one.
	 */
	private final int UI_PRESS = 1;
	private final int UI_LOGIN = 2;
	private final int UI_WRONG_ID_PW = 3;
	private final int UI_SEND_EMAIL = 4;
	private final int UI_CREATE_ACCOUNT = 5;
	private final int UI_POLICY = 6;
	private final int UI_COMPLETE_ACCOUNT = 7;

	/**
	 * Starts at the login panel; onBackPressed finishes the activity only while this is UI_LOGIN,
	 * otherwise it returns here.
	 */
	private int uiState = UI_LOGIN;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		BLog.e(TAG, "=== ActUI3DOcean.onCreate ===");
		super.onCreate(savedInstanceState);

		// Keeps the display awake for as long as this window is showing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.act_ui_main);
		c = this;

		// The application object is cast to ApplicationClass, so the manifest must declare that
		// class as the application.
		applicationClass = (ApplicationClass) getApplicationContext();

		// Initialize GA;
		t = applicationClass.getTracker(ApplicationClass.TrackerName.APP_TRACKER);
		// Initialize Log;
		GoogleAnalytics.getInstance(this).getLogger().setLogLevel(0);

		//+++++++++++++++++++++ Init ++++++++++++++++++++++
		layoutPress = findViewById(R.id.inc_press);
		layoutLogin = findViewById(R.id.inc_login);
		layoutWrongIdPw = findViewById(R.id.inc_wrong_email_pw);
		layoutSendEmail = findViewById(R.id.inc_send_email);
		layoutCreateAccount = findViewById(R.id.inc_create_account);
		layoutPolicy = findViewById(R.id.inc_policy);
		layoutCompleteAccount = findViewById(R.id.inc_complete_account);

		btnAnonymity = (Button) findViewById(R.id.btn_anonymity);
		btnAnonymity.setOnClickListener(this);

		etEmail = (EditText) findViewById(R.id.et_email);
		etPw = (EditText) findViewById(R.id.et_pw);
		btnLogin = (Button) findViewById(R.id.btn_login);
		btnClose = (Button) findViewById(R.id.btn_close);
		btnCreateAccount = (Button) findViewById(R.id.btn_create_account);
		btnLogin.setOnClickListener(this);
		btnClose.setOnClickListener(this);
		btnCreateAccount.setOnClickListener(this);

		btnInvalidIdPwClose = (Button) findViewById(R.id.btn_invalid_id_pw_close);
		btnFindPw = (Button) findViewById(R.id.btn_find_pw);
		btnInvalidIdPwClose.setOnClickListener(this);
		btnFindPw.setOnClickListener(this);

		btnSendEmailClose = (Button) findViewById(R.id.btn_send_email_close);
		btnSendEmail = (Button) findViewById(R.id.btn_send_email);
		btnSendEmailClose.setOnClickListener(this);
		btnSendEmail.setOnClickListener(this);

		wvPolicy = (WebView) findViewById(R.id.wv_policy);
		btnTerm = (Button) findViewById(R.id.btn_term);
		btnPolicy = (Button) findViewById(R.id.btn_policy);
		cbPolicy = (CheckBox) findViewById(R.id.cb_ok);
		btnPolicyClose = (Button) findViewById(R.id.btn_policy_close);
		btnPolicyOk = (Button) findViewById(R.id.btn_policy_ok);
		btnTerm.setOnClickListener(this);
		btnPolicy.setOnClickListener(this);
		btnPolicyClose.setOnClickListener(this);
		btnPolicyOk.setOnClickListener(this);

		etAccountEmail = (EditText) findViewById(R.id.et_account_email);
		etAccountPw = (EditText) findViewById(R.id.et_account_pw);
		etAccountConfirmPw = (EditText) findViewById(R.id.et_account_comfirm_pw);
		btnCreateAccountOk = (Button) findViewById(R.id.btn_account_ok);
		btnCreateAccountClose = (Button) findViewById(R.id.btn_account_close);
		btnCreateAccountOk.setOnClickListener(this);
		btnCreateAccountClose.setOnClickListener(this);

		// Generated anonymous ids have the form <32 hex chars>@a.com, and startLogin stores them
		// as the e-mail too, so this filter keeps an anonymous id and its fixed password out of
		// the login fields while real saved credentials are prefilled.
		if (!SharedPreference.getEmail(c).contains("@a.com"))
		{
			etEmail.setText(SharedPreference.getEmail(c));
			etPw.setText(SharedPreference.getPw(c));
		}

		// Fire-and-forget: the counter result is only logged and does not affect the screen flow.
		startCounterTask();

		// Called after every layout has been looked up, because setUIState touches all seven
		// fields.
		setUIState(UI_LOGIN);
	}

	/**
	 * Runs a CounterAsyncTask whose success and failure are both only logged.
	 */
	public void startCounterTask()
	{
		CounterAsyncTask task = new CounterAsyncTask();
		task.setOnResult(new HttpAsyncTask.OnResult()
		{
			@Override
			public void handleSuccess()
			{
				BLog.e(TAG, "counter success");
			}

			@Override
			public void handleFail(int errorType)
			{
				BLog.e(TAG, "counter error");
			}
		});
		task.execute();
	}

	/**
	 * Uses the platform's Patterns.EMAIL_ADDRESS regex against the full text, so leading or
	 * trailing spaces make it fail.
	 */
	private boolean isEmailValid(CharSequence email)
	{
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * Returns true for any input, so the btn_login else-branch that shows the wrong-id toast is
	 * never taken.
	 */
	private boolean isIdValid(String email, String pw)
	{
		return true;
	}

	/**
	 * Accepts lengths 3 through 19: "ab" (2) fails, "abc" (3) passes, a 20-character password
	 * fails.
	 */
	private boolean isPwValid(String pw)
	{
		return pw.length() > 2 && pw.length() < 20;
	}

	/**
	 * Picks one of three server calls from the anonymous flag and the stored anonymous-login flag;
	 * each success leaves this screen, each failure only shows a toast and dismisses the spinner.
	 */
	private void executeSignUp(boolean anonymous, String email, String pw)
	{
		// A local spinner, dismissed by whichever callback below runs.
		ProgressDialog dialog = ProgressDialog.show(c, "", getString(R.string.wait_string), true);

		// Regular sign-up: the typed credentials are saved before the request so they persist even
		// if sign-up fails, and success enables auto-login.
		if (!anonymous && !SharedPreference.getAnonymousLogin(c))
		{
			BLog.e("TEST", "email :" + email);
			SharedPreference.writeEmail(c, email);
			SharedPreference.writePw(c, pw);
			AsyncTaskSignUp sign = new AsyncTaskSignUp(c, Const.ASYNC_SIGN_UP, email, pw);
			sign.setOnResult(new AsyncTaskHttp.OnResult()
			{
				@Override
				public void handleSuccess()
				{
					BLog.e("sign email:" + etAccountEmail.getText());

					Toast.makeText(c, getString(R.string.login_create_account_toast), Toast.LENGTH_SHORT).show();
					applicationClass.DBDATA.setSignUpReward(1);
					SharedPreference.writeAutoLogin(c, true);
					t.setScreenName("SignUp");
					t.send(new HitBuilders.AppViewBuilder().build());

					Intent i = new Intent(ActUI3DOcean.this, ActMainControll.class);
					startActivity(i);
					dialog.dismiss();
					setUIState(UI_LOGIN);
					finish();
				}

				@Override
				public void handleFail(int errorType)
				{
					Toast.makeText(c, getString(R.string.login_invalid_id), Toast.LENGTH_SHORT).show();

					dialog.dismiss();
				}
			});
			sign.execute();
		}
		else if (anonymous && !SharedPreference.getAnonymousLogin(c))
		{
			BLog.e("TEST", "email :" + email);

			SharedPreference.writeEmail(c, email);
			SharedPreference.writePw(c, pw);

			AsyncTaskSignUp sign = new AsyncTaskSignUp(c, Const.ASYNC_SIGN_UP, email, pw);
			sign.setOnResult(new AsyncTaskHttp.OnResult()
			{
				@Override
				public void handleSuccess()
				{
					BLog.e("sign email:" + email);
					Toast.makeText(c, getString(R.string.login_create_account_toast), Toast.LENGTH_SHORT).show();
					applicationClass.DBDATA.setSignUpReward(1);
					// These flags make the next btn_anonymity press skip sign-up and log in with
					// the saved anonymous id and password.
					SharedPreference.setAnonymousLogin(c, true);
					SharedPreference.setAnonymous(c, email, pw);
					SharedPreference.writeAutoLogin(c, false);

					Toast.makeText(c, getString(R.string.login_anonymous_toast), Toast.LENGTH_SHORT).show();
					t.setScreenName("Anonymous");
					t.send(new HitBuilders.AppViewBuilder().build());

					Intent i = new Intent(ActUI3DOcean.this, ActMainControll.class);
					startActivity(i);
					dialog.dismiss();
					setUIState(UI_LOGIN);
					finish();
				}

				@Override
				public void handleFail(int errorType)
				{
					Toast.makeText(c, getString(R.string.login_invalid_id), Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}
			});
			sign.execute();
		}
		//----------------------------- 익명계정으로 로그인 상태에서 정식회원이 되려는 경우 ---------------------------------
		else
		{
			BLog.e("TEST", "anony" + SharedPreference.getAnonymousId(c) + "email :" + email);
			AsyncTaskChangeEmail asyncTaskChangeEmail = new AsyncTaskChangeEmail(c, Const.ASYNC_CHANGE_EMAIL,
					SharedPreference.getAnonymousId(c), email, pw);
			asyncTaskChangeEmail.setOnResult(new AsyncTaskHttp.OnResult()
			{
				@Override
				public void handleSuccess()
				{
					t.setScreenName("SignUp - changeEmail");
					t.send(new HitBuilders.AppViewBuilder().build());

					// The anonymous record is cleared and auto-login enabled before the new
					// credentials are written, so later launches treat the user as a regular
					// member.
					SharedPreference.writeAutoLogin(c, true);
					SharedPreference.setAnonymousLogin(c, false);
					SharedPreference.setAnonymous(c, "", "");

					// 낚시 카운트 초기화.
					SharedPreference.setCheckFisheryBeginner(ActUI3DOcean.this.c, false);
					SharedPreference.setCheckFisheryTimeMillis(ActUI3DOcean.this.c, 0L);

					SharedPreference.writeEmail(c, email);
					SharedPreference.writePw(c, pw);
					// Dismissed before startLogin, which opens its own spinner in the dialog
					// field.
					dialog.dismiss();

					// 이메일 정보 날려서 서버에서 로그인 시도.
					startLogin(false, email, pw);
				}

				@Override
				public void handleFail(int errorType)
				{
					Toast.makeText(c, getString(R.string.login_invalid_id), Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}
			});
			asyncTaskChangeEmail.execute();
		}
	}

	/**
	 * Logs in through AsyncTaskLogin; on success saves the credentials, sets the auto-login and
	 * anonymous flags by mode, and opens ActMainControll, on failure turns auto-login off and
	 * shows the wrong-credentials panel.
	 */
	private void startLogin(final boolean anonymous, final String email, final String pw)
	{
		// Assigned to the field rather than a local so onStop can dismiss it; the callbacks check
		// for null because onStop clears it.
		dialog = ProgressDialog.show(c, "", getString(R.string.wait_string), true);

		Log.e("TEST", "startLogin");

		final AsyncTaskLogin login = new AsyncTaskLogin(c, Const.ASYNC_LOGIN, email, pw);
		login.setOnResult(new AsyncTaskHttp.OnResult()
		{
			@Override
			public void handleSuccess()
			{
				if(dialog!=null) dialog.dismiss();

				// Saved in both modes, so after an anonymous login the stored e-mail is the
				// generated id, which onCreate then filters out.
				SharedPreference.writeEmail(c, email);
				SharedPreference.writePw(c, pw);

				if (anonymous)
				{
					Log.e("TEST", "startLogin - anonymous - true");

					SharedPreference.setAnonymousLogin(c, true);
					SharedPreference.writeAutoLogin(c, false);

					t.setScreenName("Login - anonymous");
					t.send(new HitBuilders.AppViewBuilder().build());
				}
				else
				{
					Log.e("TEST", "startLogin - anonymous - false");
					SharedPreference.writeAutoLogin(c, true);
					t.setScreenName("Login");
					t.send(new HitBuilders.AppViewBuilder().build());
				}

				Intent i = new Intent(ActUI3DOcean.this, ActMainControll.class);
				startActivity(i);
				finish();
			}

			@Override
			public void handleFail(final int errorType)
			{
				if(dialog!=null) dialog.dismiss();
				Toast.makeText(c, getString(R.string.login_invalid_id), Toast.LENGTH_SHORT).show();
				BLog.e("TEST", "UILogin - Error:" + errorType);
				SharedPreference.writeAutoLogin(c, false);

				setUIState(UI_WRONG_ID_PW);
			}
		});
		login.execute();
	}

	/**
	 * Routes every registered button by view id; ids not listed fall through and do nothing.
	 */
	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		switch (id)
		{
		case R.id.btn_account_close:
			setUIState(UI_LOGIN);
			break;

		case R.id.btn_account_ok:
			if (ApplicationClass.checkNetwork(c))
			{
				// String.valueOf turns the Editable into plain text so equals compares contents
				// rather than objects.
				if (!String.valueOf(etAccountPw.getText()).equals(String.valueOf(etAccountConfirmPw.getText())))
				{
					Toast.makeText(c, getString(R.string.wrongPw), Toast.LENGTH_SHORT).show();
					return;
				}
				if (isEmailValid(etAccountEmail.getText()))
				{
					if (isPwValid(String.valueOf(etAccountPw.getText())))
					{
						executeSignUp(false, String.valueOf(etAccountEmail.getText()), String.valueOf(etAccountPw.getText()));
					}
					else
						Toast.makeText(c, getString(R.string.wrongIdPw), Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(c, getString(R.string.wrongEmail), Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				Toast.makeText(c, getString(R.string.failedNetwork), Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.btn_anonymity:
			//--------------------- 처음 일 때 -----------------------
			if (!SharedPreference.getAnonymousLogin(c))
			{
				BLog.e("TEST", "Anonymity - signUp");
				// A random UUID is 36 characters; removing its 4 hyphens leaves 32 hex characters
				// used as the local part.
				String uuid = UUID.randomUUID().toString().replace("-", "");
				// Produces "<uuid>@a.com", the same suffix onCreate looks for to avoid prefilling
				// anonymous ids.
				String anonymousLogin = String.format("%s@%s.com", uuid, "a");

				if (ApplicationClass.checkNetwork(c))
				{
					// The anonymous account always uses this fixed password string; it is stored
					// with the id by executeSignUp on success.
					executeSignUp(true, anonymousLogin, "ANONYMOUS_PASSWORD_PLACEHOLDER");
				}
				else
				{
					Toast.makeText(c, getString(R.string.failedNetwork), Toast.LENGTH_SHORT).show();
				}
			}
			//--------------------- 처음 일 때 아닌 경우 -----------------------
			else
			{
				BLog.e("TEST", "Anonymity - login");
				if (ApplicationClass.checkNetwork(c))
				{
					// Reuses the id and password stored by the earlier anonymous sign-up.
					startLogin(true, SharedPreference.getAnonymousId(c), SharedPreference.getAnonymousPw(c));
				}
				else
				{
					Toast.makeText(c, getString(R.string.failedNetwork), Toast.LENGTH_SHORT).show();
				}

			}

			break;

		case R.id.btn_close:
			finish();
			break;

		// Clears the previous form and checkbox before the policy panel, so each account creation
		// starts empty and unaccepted.
		case R.id.btn_create_account:
			cbPolicy.setChecked(false);
			etAccountEmail.setText("");
			etAccountPw.setText("");
			etAccountConfirmPw.setText("");
			setUIState(UI_POLICY);
			break;

		case R.id.btn_find_pw:
			setUIState(UI_SEND_EMAIL);
			break;

		case R.id.btn_invalid_id_pw_close:
			setUIState(UI_LOGIN);
			break;

		case R.id.btn_login:
			if (ApplicationClass.checkNetwork(c))
			{
				// A malformed e-mail goes straight to the wrong-credentials panel without a toast
				// or a server call.
				if (isEmailValid(etEmail.getText()))
				{
					if (isIdValid(String.valueOf(etEmail.getText()), String.valueOf(etPw.getText())))
						startLogin(false, String.valueOf(etEmail.getText()), String.valueOf(etPw.getText()));
					else
					{
						setUIState(UI_WRONG_ID_PW);
						Toast.makeText(c, getString(R.string.wrongIdPw), Toast.LENGTH_SHORT).show();
					}
				}
				else
					setUIState(UI_WRONG_ID_PW);
			}
			else
			{
				Toast.makeText(c, getString(R.string.failedNetwork), Toast.LENGTH_SHORT).show();
			}
			break;

		// Swaps the tab state: the selected tab gets aa19 and the other aa20, mirrored in
		// btn_term.
		case R.id.btn_policy:
			wvPolicy.loadUrl(getString(R.string.url_privacy_policy));

			btnTerm.setSelected(false);
			btnPolicy.setSelected(true);

			btnTerm.setBackgroundResource(R.drawable.aa20);
			btnPolicy.setBackgroundResource(R.drawable.aa19);
			break;

		case R.id.btn_policy_close:
			setUIState(UI_LOGIN);
			break;

		case R.id.btn_policy_ok:
			// Account creation opens only after the policy checkbox is ticked; otherwise a toast
			// asks for it.
			if (cbPolicy.isChecked())
			{
				setUIState(UI_CREATE_ACCOUNT);
			}
			else Toast.makeText(c, getString(R.string.check_policy), Toast.LENGTH_SHORT).show();
			break;

		case R.id.btn_send_email:
			// Only Korean is passed through; every other system language is sent as "en", e.g.
			// "ja" becomes "en".
			Locale systemLocale = getResources().getConfiguration().locale;
			String strLanguage = systemLocale.getLanguage();
			if (!strLanguage.equals("ko")) strLanguage = "en";
			if (ApplicationClass.checkNetwork(c))
			{
				// Uses the e-mail typed on the login panel, since this panel is reached from the
				// wrong-credentials screen after a login attempt.
				AsyncTaskSendEmail asyncTaskSendEmail = new AsyncTaskSendEmail(c, Const.ASYNC_SEND_EMAIL,
						String.valueOf(etEmail.getText()), strLanguage);
				asyncTaskSendEmail.setOnResult(new AsyncTaskHttp.OnResult()
				{
					@Override
					public void handleSuccess()
					{
						Toast.makeText(ActUI3DOcean.this.c, ActUI3DOcean.this.getString(R.string.toast_send_email), Toast.LENGTH_SHORT).show();
						setUIState(UI_LOGIN);
					}
					@Override
					public void handleFail(int errorType)
					{
						// On failure the send-email panel stays open so the user can retry or
						// close it.
						Toast.makeText(ActUI3DOcean.this.c, ActUI3DOcean.this.getString(R.string.toast_failed_send_email), Toast.LENGTH_SHORT).show();

					}
				});
				asyncTaskSendEmail.execute();
			}
			else
			{
				Toast.makeText(c, getString(R.string.failedNetwork), Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.btn_send_email_close:
			// Returns to the wrong-credentials panel, the one btn_find_pw was pressed from.
			setUIState(UI_WRONG_ID_PW);
			break;

		case R.id.btn_term:
			wvPolicy.loadUrl(getString(R.string.url_term_of_service));

			btnTerm.setSelected(true);
			btnPolicy.setSelected(false);

			btnTerm.setBackgroundResource(R.drawable.aa19);
			btnPolicy.setBackgroundResource(R.drawable.aa20);
			break;
		}
	}

	/**
	 * While the application reports auto-login, any touch reaching the activity skips sign-in and
	 * opens ActMainControll.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (applicationClass.isAutoLogin)
		{
			Intent i = new Intent(this, ActMainControll.class);
			startActivity(i);
			finish();
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onStart()
	{
		BLog.d("=========ActUI3DOcean - onStart==========");
		super.onStart();
		// Start the tracker when the Activity is visible
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop()
	{
		BLog.d("=========ActUI3DOcean - onStop==========");
		super.onStop();
		// Stop the tracker when it is no longer visible
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
		// Dismisses a pending login spinner when the screen is hidden, and nulls it so
		// startLogin's callbacks skip the dismiss.
		if(dialog!=null)
		{
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * Back steps from any sub-panel to the login panel instead of leaving; only from the login
	 * panel does it close the activity.
	 */
	@Override
	public void onBackPressed()
	{
		BLog.e("ui state:" + uiState);
		switch (uiState)
		{
		case UI_LOGIN:
			BLog.e("finish");
			finish();
			break;

		default:
			setUIState(UI_LOGIN);
			break;
		}
	}

	/**
	 * Keeps link navigation inside the policy WebView by loading each clicked URL into the same
	 * view.
	 */
	class WebClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			view.loadUrl(url);
			return super.shouldOverrideUrlLoading(view, url);
		}
	}

	/**
	 * Required by WeakRefHandler.IOnHandleMessage; this screen does nothing with incoming
	 * messages.
	 */
	@Override
	public void handleMessage(Message msg)
	{
	}

	/**
	 * Records the state first, then sets every layout's visibility explicitly so exactly one is
	 * shown; an unknown code updates uiState but changes no visibility.
	 */
	private void setUIState(int state)
	{
		uiState = state;
		switch (state)
		{
		case UI_PRESS:
			layoutPress.setVisibility(View.VISIBLE);
			layoutLogin.setVisibility(View.GONE);
			layoutWrongIdPw.setVisibility(View.GONE);
			layoutSendEmail.setVisibility(View.GONE);
			layoutCreateAccount.setVisibility(View.GONE);
			layoutPolicy.setVisibility(View.GONE);
			layoutCompleteAccount.setVisibility(View.GONE);
			break;

		case UI_LOGIN:
			layoutPress.setVisibility(View.GONE);
			layoutLogin.setVisibility(View.VISIBLE);
			layoutWrongIdPw.setVisibility(View.GONE);
			layoutSendEmail.setVisibility(View.GONE);
			layoutCreateAccount.setVisibility(View.GONE);
			layoutPolicy.setVisibility(View.GONE);
			layoutCompleteAccount.setVisibility(View.GONE);
			break;

		case UI_WRONG_ID_PW:
			layoutPress.setVisibility(View.GONE);
			layoutLogin.setVisibility(View.GONE);
			layoutWrongIdPw.setVisibility(View.VISIBLE);
			layoutSendEmail.setVisibility(View.GONE);
			layoutCreateAccount.setVisibility(View.GONE);
			layoutPolicy.setVisibility(View.GONE);
			layoutCompleteAccount.setVisibility(View.GONE);
			break;

		case UI_SEND_EMAIL:
			layoutPress.setVisibility(View.GONE);
			layoutLogin.setVisibility(View.GONE);
			layoutWrongIdPw.setVisibility(View.GONE);
			layoutSendEmail.setVisibility(View.VISIBLE);
			layoutCreateAccount.setVisibility(View.GONE);
			layoutPolicy.setVisibility(View.GONE);
			layoutCompleteAccount.setVisibility(View.GONE);
			break;

		case UI_CREATE_ACCOUNT:
			layoutPress.setVisibility(View.GONE);
			layoutLogin.setVisibility(View.GONE);
			layoutWrongIdPw.setVisibility(View.GONE);
			layoutSendEmail.setVisibility(View.GONE);
			layoutCreateAccount.setVisibility(View.VISIBLE);
			layoutPolicy.setVisibility(View.GONE);
			layoutCompleteAccount.setVisibility(View.GONE);
			break;

		// Besides showing the panel, unchecks the checkbox, installs WebClient, enables JavaScript
		// and zoom, and loads the terms page, so the terms tab content is shown each time the
		// panel opens.
		case UI_POLICY:
			cbPolicy.setChecked(false);
			layoutPress.setVisibility(View.GONE);
			layoutLogin.setVisibility(View.GONE);
			layoutWrongIdPw.setVisibility(View.GONE);
			layoutSendEmail.setVisibility(View.GONE);
			layoutCreateAccount.setVisibility(View.GONE);
			layoutPolicy.setVisibility(View.VISIBLE);
			layoutCompleteAccount.setVisibility(View.GONE);

			wvPolicy.setWebViewClient(new WebClient());

			WebSettings set = wvPolicy.getSettings();
			set.setJavaScriptEnabled(true);
			set.setBuiltInZoomControls(true);

			wvPolicy.loadUrl(getString(R.string.url_term_of_service));
			break;

		case UI_COMPLETE_ACCOUNT:
			layoutPress.setVisibility(View.GONE);
			layoutLogin.setVisibility(View.GONE);
			layoutWrongIdPw.setVisibility(View.GONE);
			layoutSendEmail.setVisibility(View.GONE);
			layoutCreateAccount.setVisibility(View.GONE);
			layoutPolicy.setVisibility(View.GONE);
			layoutCompleteAccount.setVisibility(View.VISIBLE);
			break;

		}
	}
}
