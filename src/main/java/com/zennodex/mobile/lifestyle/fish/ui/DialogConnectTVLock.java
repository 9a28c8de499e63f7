package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zennodex.inapp.IabHelper;
import com.zennodex.inapp.IabResult;
import com.zennodex.inapp.Inventory;
import com.zennodex.inapp.Purchase;
import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskHttp;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskSetPurchaseTV;
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * TV 연결 잠금 팝업
 * 
 */
public class DialogConnectTVLock extends Activity implements OnClickListener {

	private ApplicationClass applicationClass;
	private AquaData aquaData;
	private Context context;
	private Button btnClose;
	private Button btnPurchase;

	private String TAG = "ConnectTVLock";

	// (arbitrary) request code for the purchase flow
	final int RC_REQUEST = 10001;

	// 아이템 SKU
	final String FULL_TV = "full_tv_6000";
	
	IabHelper mHelper;

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	private IabHelper.QueryInventoryFinishedListener mGotInventoryListener1 = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			BLog.d("Query inventory finished.");
			if (mHelper == null)
				return;

			// Is it a failure?
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}

			BLog.d("Query inventory was successful.");

			if (inventory.hasPurchase(FULL_TV)) {
				BLog.d("We have stone_1. Consuming it.");
				mHelper.consumeAsync(inventory.getPurchase(FULL_TV), mConsumeFinishedListener1);
			}

			BLog.d("Initial inventory query finished; enabling main UI.");
		}
	};

	// Called when consumption is complete
	private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener1 = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			BLog.d("Consumption finished. Purchase: " + purchase + ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			if (result.isSuccess()) {
				BLog.d("Consumption successful. Provisioning.");
				if (purchase.getSku().equals(FULL_TV)) {
					BLog.d("Consumption successful. 1.0-1000");
				} else {
					BLog.d("Consumption successful. ????.");
				}
			} else {
				complain("Error while consuming: " + result);
			}
			BLog.d("End consumption flow.");
		}
	};

	// Callback for when a purchase is finished
	private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener1 = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, final Purchase purchase) {
			BLog.d("Purchase finished: " + result + ", purchase: " + purchase);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				return;
			}

			BLog.d("Purchase successful.");
			final ProgressDialog dialog = ProgressDialog.show(context, "", getString(R.string.wait_string), true);
			if (purchase.getSku().equals(FULL_TV)) {
				BLog.d("Purchase is SKU_1. Starting gas consumption.");
				BLog.e("TEST", "tv code : " + aquaData.getTVCode());
				AsyncTaskSetPurchaseTV setPurchaseTV = new AsyncTaskSetPurchaseTV(context, 53, aquaData.getTVCode());
				setPurchaseTV.setOnResult(new AsyncTaskHttp.OnResult() {

					@Override
					public void handleSuccess() {
						dialog.dismiss();

						// 화면 변경
						GLController.SCREEN_MODE = 1;
						GLController.iChangeScreen.setUpdateDB();
						if(ActUITVBag.iUpdateUI != null )
							ActUITVBag.iUpdateUI.updateUI();
						ActMainControll.iChangeMainUI.setChangeUIState(4);

						String purchaseData = String.format("purchase_completed,%s;", aquaData.getTVCode());
						ActMainControll.ws.sendToServer(purchaseData);

						mHelper.consumeAsync(purchase, mConsumeFinishedListener1);
						setResult(1);
						finish();
					}

					@Override
					public void handleFail(int errorType) {
						BToast.show("TV \ufffd\u06b5\u5e26 \ufffd\u067d\ufffd \u022e\ufffd\ufffd\ufffd\u03fc\ufffd\ufffd\ufffd.");
						dialog.dismiss();
						finish();
					}
				});
				setPurchaseTV.execute(new String[0]);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		BLog.d(TAG, "=== DialogConnectTVLock.onCreate ===");
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		context = DialogConnectTVLock.this;
		applicationClass = (ApplicationClass) getApplicationContext();
		aquaData = ((ApplicationClass) getApplicationContext()).DBDATA;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dia_connect_tv_lock);

		Tracker t = applicationClass.getTracker(ApplicationClass.TrackerName.APP_TRACKER);
		GoogleAnalytics.getInstance(this).getLogger().setLogLevel(0);
		// Set screen name.
		t.setScreenName(TAG);

		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());

		getWindow().setBackgroundDrawable(new ColorDrawable(0));

		init();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);

	}

	@Override
	protected void onResume() {
		BLog.d(TAG, "=== DialogConnectTVLock.onResume ===");
		super.onResume();
	}

	@Override
	protected void onPause() {
		BLog.d(TAG, "=== DialogConnectTVLock.onPause ===");
		super.onPause();
	}

	@Override
	protected void onStop() {
		BLog.d(TAG, "=== DialogConnectTVLock.onStop ===");
		GoogleAnalytics.getInstance(this).reportActivityStop(this);

		super.onStop();
	}

	@Override
	protected void onDestroy() {
		BLog.d(TAG, "=== DialogConnectTVLock.onDestroy ===");
		super.onDestroy();

		// dispose of the billing helper
		if (mHelper != null) {
			mHelper.dispose();
			mHelper = null;
		}
	}

	@Override
	public void onBackPressed() {

		if (ActMainControll.ws != null) {
			ActMainControll.ws.close();
			ActMainControll.ws = null;
		}

		// 화면 변경
		GLController.SCREEN_MODE = 0;
		ActMainControll.iChangeMainUI.setChangeUIState(0);
		finish();

		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		BLog.e("onActivityResult(" + requestCode + "," + resultCode + "," + data + ")");
		BLog.d("ON_ACTIVITY_RESULT", "Called");
		// Pass on the activity result to the helper for handling
		if (mHelper != null) {
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				// not handled, so handle it ourselves (here's where you'd
				// perform any handling of activity results not related to
				// in-app
				// billing...
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				BLog.d("ON_ACTIVITY_RESULT", "onActivityResult handled by IABUtil");
			}
		}
	}

	/**
	 * 객체 초기화..
	 */
	private void init() {

		ActMainControll.SOUND_MANAGER.playSoundPool(5, 0);

		btnClose = (Button) findViewById(R.id.btn_close);
		btnPurchase = (Button) findViewById(R.id.btn_purchase);

		btnClose.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				if (ActMainControll.ws != null) {
					ActMainControll.ws.close();
					ActMainControll.ws = null;
				}

				// 화면 변경
				GLController.SCREEN_MODE = 0;
				ActMainControll.iChangeMainUI.setChangeUIState(0);
				finish();
			}
		});
		btnPurchase.setOnClickListener(this);

		// In-App Billing

		// compute your public key and store it in base64EncodedPublicKey
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		// Create the helper, passing it our context and the public key to
		// verify signatures with
		BLog.d("Creating IAB helper.");
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set
		// this to false).
		mHelper.enableDebugLogging(true);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		BLog.d("Starting setup.");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				BLog.e("Setup finished.");

				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					complain("Problem setting up in-app billing: " + result);
					return;
				}

				// Have we been disposed of in the meantime? If so, quit.
				if (mHelper == null)
					return;

				// IAB is fully set up. Now, let's get an inventory of stuff we
				// own.
				BLog.e("Setup successful. Querying inventory.");

				mHelper.queryInventoryAsync(mGotInventoryListener1);

			}
		});

	}

	/**
	 * 결제 오류시 출력
	 * 
	 * @param message
	 *            내용
	 */
	void complain(String message) {
		BLog.e("**** Aquarium: " + message);
		alert("Error: " + message);
	}

	/**
	 * 알림 팝업 출력
	 * 
	 * @param message
	 *            출력 텍스트
	 */
	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setCancelable(false);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		BLog.e("Showing alert diaBLog: " + message);
		bld.create().show();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_purchase:

			mHelper.launchPurchaseFlow(this, FULL_TV, RC_REQUEST, mPurchaseFinishedListener1);

			break;
		}
	}

}
