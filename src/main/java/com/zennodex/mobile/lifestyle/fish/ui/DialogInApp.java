/*
 * Runs a dialog-style screen that sells five consumable gold packs through in-app billing. Tapping
 * a pack first opens DialogKidsLock for a result, and only a result code of 1 launches the billing
 * purchase flow. The billing reply comes back through onActivityResult into IabHelper and then
 * mPurchaseFinishedListener. That listener adds the pack's gold to the shared AquaData, sends the
 * new total and a purchase record to the server, and consumes the purchase so it can be bought
 * again. At setup the inventory is queried and any pack still owned is consumed.
 */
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
import android.widget.LinearLayout;

import com.zennodex.inapp.IabHelper;
import com.zennodex.inapp.IabResult;
import com.zennodex.inapp.Inventory;
import com.zennodex.inapp.Purchase;
import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskHttp;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateGold;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdatePurchase;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.SharedPreference;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

/**
 * The activity is its own click listener for all ten pack views, and onClick maps each view id to
 * a REQUEST_SKU_n code.
 */
public class DialogInApp extends Activity implements OnClickListener {
	/**
	 * Used both as the log tag and as the screen name sent to the analytics tracker.
	 */
	private String TAG = "DialogInapp";

	/**
	 * Holds this activity, so the anonymous billing listeners can use it as a Context for the
	 * progress dialog and the async tasks.
	 */
	private Context C;
	/**
	 * Shared game data taken from ApplicationClass.DBDATA; the purchase listener reads and changes
	 * its gold.
	 */
	private AquaData aquaData;
	private Button btnClose;
	/**
	 * Each pack has an image row and a button, and both views start the same purchase.
	 */
	private LinearLayout llOne, llTwo, llThree, llFour, llFive;
	private Button btnOne, btnTwo, btnThree, btnFour, btnFive;

	boolean sku_1 = false;
	boolean sku_2 = false;
	boolean sku_3 = false;
	boolean sku_4 = false;
	boolean sku_5 = false;

	private ApplicationClass applicationClass;
	// The helper object
	IabHelper mHelper;

	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;

	// SKU 1 (consumable)
	static final String SKU_1 = "sku_1";

	// SKU 2 (consumable)
	static final String SKU_2 = "sku_2";

	// SKU 3 (consumable)
	static final String SKU_3 = "sku_3";

	// SKU 4 (consumable)
	static final String SKU_4 = "sku_4";

	// SKU 5 (consumable)
	static final String SKU_5 = "sku_5";

	/**
	 * Runs after the inventory query that setup starts. Each of the five SKUs that is still owned
	 * is consumed so it can be bought again. Several consumeAsync calls may be issued back to
	 * back, one per owned SKU.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
			public void onQueryInventoryFinished(IabResult result,
					Inventory inventory) {

				BLog.d("Query inventory finished.");

				// mHelper is set to null in onDestroy, so a reply arriving after the activity is
				// gone stops here.
				if (mHelper == null)
					return;

				if (result.isFailure()) {
					complain("Failed to query inventory: " + result);
					return;
				}

				BLog.d("Query inventory was successful.");

				// 먹이 소비
				if (inventory.hasPurchase(SKU_1)) {
					BLog.d("We have stone_1. Consuming it.");
					mHelper.consumeAsync(inventory.getPurchase(SKU_1),
							mConsumeFinishedListener);
				}
				// 먹이 소비
				if (inventory.hasPurchase(SKU_2)) {
					BLog.d("We have stone_2. Consuming it.");
					mHelper.consumeAsync(inventory.getPurchase(SKU_2),
							mConsumeFinishedListener);
				}
				// 먹이 소비
				if (inventory.hasPurchase(SKU_3)) {
					BLog.d("We have stone_3. Consuming it.");
					mHelper.consumeAsync(inventory.getPurchase(SKU_3),
							mConsumeFinishedListener);
				}
				// 먹이 소비
				if (inventory.hasPurchase(SKU_4)) {
					BLog.d("We have stone_4. Consuming it.");
					mHelper.consumeAsync(inventory.getPurchase(SKU_4),
							mConsumeFinishedListener);
				}
				// 먹이 소비
				if (inventory.hasPurchase(SKU_5)) {
					BLog.d("We have stone_5. Consuming it.");
					mHelper.consumeAsync(inventory.getPurchase(SKU_5),
							mConsumeFinishedListener);
				}

				BLog.d("Initial inventory query finished; enabling main UI.");
			}
		};

	/**
	 * Shared by the inventory pass and the purchase listener. Here a successful consume only
	 * writes a log line. Gold is credited in mPurchaseFinishedListener, not in this listener, so
	 * an inventory-time consume grants nothing.
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
			public void onConsumeFinished(Purchase purchase, IabResult result) {

				BLog.d("Consumption finished. Purchase: " + purchase
						+ ", result: " + result);

				// if we were disposed of in the meantime, quit.
				if (mHelper == null)
					return;

				if (result.isSuccess()) {
					BLog.d("Consumption successful. Provisioning.");
					if (purchase.getSku().equals(SKU_1)) {
						BLog.d("Consumption successful. 1.0-1000");
					} else if (purchase.getSku().equals(SKU_2)) {
						BLog.d("Consumption successful. 2.0-2200");
					} else if (purchase.getSku().equals(SKU_3)) {
						BLog.d("Consumption successful. 4.0-4800");
					} else if (purchase.getSku().equals(SKU_4)) {
						BLog.d("Consumption successful. 10.0-13000");
					} else if (purchase.getSku().equals(SKU_5)) {
						BLog.d("Consumption successful. 20.0-28000");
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
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
			// Reached through mHelper.handleActivityResult once the billing flow started in
			// onActivityResult returns. The failure paths leave without crediting gold.
			public void onIabPurchaseFinished(IabResult result,
					Purchase purchase) {
				BLog.d("Purchase finished: " + result + ", purchase: "
						+ purchase);

				if (mHelper == null)
					return;

				if (result.isFailure()) {
					complain("Error purchasing: " + result);
					return;
				}
				BLog.d("Purchase successful.");

				// The gold amount for the bought pack. It stays 0 only if no branch below sets it.
				int price = 0;
				// This progress dialog is not cancelable from the indeterminate call. It is
				// dismissed by either callback of the gold update task, or right away when price
				// is 0.
				final ProgressDialog dialog = ProgressDialog.show(C,
						"",
						getString(R.string.wait_string),
						true);

				// Each pack maps to a fixed gold amount: SKU_1 1000, SKU_2 2200, SKU_3 4800, SKU_4
				// 13000, SKU_5 28000. Every branch also starts consumption of the purchase.
				if (purchase.getSku().equals(SKU_1)) {
					BLog.d("Purchase is SKU_1. Starting gas consumption.");
					price = 1000;
					
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				} else if (purchase.getSku().equals(SKU_2)) {
					BLog.d("Purchase is SKU_2. Starting gas consumption.");
					price = 2200;
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				} else if (purchase.getSku().equals(SKU_3)) {
					BLog.d("Purchase is SKU_3. Starting gas consumption.");
					price = 4800;
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				} else if (purchase.getSku().equals(SKU_4)) {
					BLog.d("Purchase is SKU_4. Starting gas consumption.");
					price = 13000;
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				} else if (purchase.getSku().equals(SKU_5)) {
					BLog.d("Purchase is SKU_5. Starting gas consumption.");
					price = 28000;
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				} else {
					price = 1000;
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				}

				if (price != 0) {
					// The total is read before changeGold runs. For example, with 500 gold and
					// SKU_2, current_gold is 500 + 2200 = 2700, and "2700" is the value sent to
					// the server.
					int current_gold = aquaData.getGold() + price;
					aquaData.changeGold(price);
					
					
					AsyncTaskUpdateGold ayncTaskUpdateGold = new AsyncTaskUpdateGold(C, 6, String.valueOf(current_gold));
			        // Both outcomes refresh the main screen's gold display and close the progress
			        // dialog, so a failed server update still leaves the local change in place.
			        ayncTaskUpdateGold.setOnResult(new AsyncTaskHttp.OnResult() {
			        	
			                @Override
			                public void handleSuccess() {
			                	ActMainControll.iChangeMainUI.setUpdateGold();
			                	dialog.dismiss();
			                }
			 
			                @Override
			                public void handleFail(int errorType) {
			                	ActMainControll.iChangeMainUI.setUpdateGold();
			                	dialog.dismiss();
			                }
			                 
			        });
			        ayncTaskUpdateGold.execute();
			        String email = SharedPreference.getEmail(C);
					// The purchase record is sent with the gold value read after changeGold, and
					// with the price as a string. No result handler is set for this task.
					AsyncTaskUpdatePurchase async = new AsyncTaskUpdatePurchase(C, 21, email, "1", String.valueOf(0), String.valueOf(price), String.valueOf(aquaData.getGold()));
					async.execute();
				} else {
					dialog.dismiss();
				}
			}
		};

	/**
	 * Request codes for the DialogKidsLock check, one per pack. They differ from RC_REQUEST, so
	 * onActivityResult can tell a lock result from a billing result.
	 */
	private int REQUEST_SKU_1 = 101;
	private int REQUEST_SKU_2 = 102;
	private int REQUEST_SKU_3 = 103;
	private int REQUEST_SKU_4 = 104;
	private int REQUEST_SKU_5 = 105;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on while this dialog is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		C = this;
		
		applicationClass = (ApplicationClass) getApplicationContext();
		aquaData = applicationClass.DBDATA;
		
		// requestWindowFeature must come before setContentView; Android throws if a window feature
		// is requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dia_inapp);

		// Reports this screen to Google Analytics under the TAG name, with the analytics logger
		// set to verbose.
		Tracker t = applicationClass
				.getTracker(ApplicationClass.TrackerName.APP_TRACKER);

		GoogleAnalytics.getInstance(this).getLogger()
        .setLogLevel(Logger.LogLevel.VERBOSE);

		t.setScreenName(TAG);
		t.send(new HitBuilders.AppViewBuilder().build());
		
		// 보이는 창 투명하게 함( 다이얼로그 형식 )
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

		// Runs last, after the layout is set, because init looks up views with findViewById.
		init();
	}

	@Override
	protected void onStart() {

		BLog.d("=========DialogInApp - onStart==========");

		super.onStart();

		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {

		BLog.d("=========DialogInApp - onStop==========");

		super.onStop();

		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Binds the close button and the ten pack views, then creates the billing helper and starts
	 * its asynchronous setup. Purchases only work after setup succeeds and mHelper is ready.
	 */
	private void init() {

		btnClose = (Button) findViewById(R.id.btn_close);

		btnClose.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Plays the shared click sound before closing the dialog.
						ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
						finish();
					}
				});

		// 이미지 클릭
		llOne = (LinearLayout) findViewById(R.id.ll_one_img);
		llTwo = (LinearLayout) findViewById(R.id.ll_two_img);
		llThree = (LinearLayout) findViewById(R.id.ll_three_img);
		llFour = (LinearLayout) findViewById(R.id.ll_four_img);
		llFive = (LinearLayout) findViewById(R.id.ll_five_img);

		llOne.setOnClickListener(this);
		llTwo.setOnClickListener(this);
		llThree.setOnClickListener(this);
		llFour.setOnClickListener(this);
		llFive.setOnClickListener(this);

		// 버튼 클릭
		btnOne = (Button) findViewById(R.id.btn_one);
		btnTwo = (Button) findViewById(R.id.btn_two);
		btnThree = (Button) findViewById(R.id.btn_three);
		btnFour = (Button) findViewById(R.id.btn_four);
		btnFive = (Button) findViewById(R.id.btn_five);

		btnOne.setOnClickListener(this);
		btnTwo.setOnClickListener(this);
		btnThree.setOnClickListener(this);
		btnFour.setOnClickListener(this);
		btnFive.setOnClickListener(this);

		// Create the helper, passing it our context and the public key to
		// verify signatures with
		BLog.d("Creating IAB helper.");

		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		mHelper = new IabHelper(this, base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set
		// this to false).
		mHelper.enableDebugLogging(true);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		BLog.d("Starting setup.");
		// On a setup failure the user sees an error alert and no inventory query runs.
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

				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});
	}

	/**
	 * Logs the message and shows it to the user in a modal alert prefixed with "Error: ".
	 */
	void complain(String message) {
		BLog.e("**** Aquarium: " + message);
		alert("Error: " + message);
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		// The alert can only be closed with its OK button; the null listener simply dismisses it.
		bld.setCancelable(false);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		BLog.e("Showing alert diaBLog: " + message);
		bld.create().show();
	}

	/**
	 * Handles two kinds of results. A REQUEST_SKU_n code carries the kids-lock outcome and either
	 * starts billing or unlocks the buttons. Any other code, including RC_REQUEST, is given to
	 * IabHelper.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		BLog.e("onActivityResult(" + requestCode + "," + resultCode + "," + data + ")");

		// DialogKidsLock reports a passed check with result code 1
		if (requestCode == REQUEST_SKU_1) {
			if (resultCode == 1) {
				mHelper.launchPurchaseFlow(this, SKU_1, RC_REQUEST,
						mPurchaseFinishedListener);
			} else {
				lockButton(false);
			}
		} else if (requestCode == REQUEST_SKU_2) {
			if (resultCode == 1) {
				mHelper.launchPurchaseFlow(this, SKU_2, RC_REQUEST,
						mPurchaseFinishedListener);
			} else {
				lockButton(false);
			}
		} else if (requestCode == REQUEST_SKU_3) {
			if (resultCode == 1) {
				mHelper.launchPurchaseFlow(this, SKU_3, RC_REQUEST,
						mPurchaseFinishedListener);
			} else {
				lockButton(false);
			}
		} else if (requestCode == REQUEST_SKU_4) {
			if (resultCode == 1) {
				mHelper.launchPurchaseFlow(this, SKU_4, RC_REQUEST,
						mPurchaseFinishedListener);
			} else {
				lockButton(false);
			}
		} else if (requestCode == REQUEST_SKU_5) {
			if (resultCode == 1) {
				mHelper.launchPurchaseFlow(this, SKU_5, RC_REQUEST,
						mPurchaseFinishedListener);
			} else {
				lockButton(false);
			}
		} else {

			// Pass on the activity result to the helper for handling
			if (mHelper == null)
				return;
			
			// handleActivityResult returns true when it consumed the result, which is what
			// triggers mPurchaseFinishedListener.
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				// not handled, so handle it ourselves (here's where you'd
				// perform any handling of activity results not related to in-app
				// billing...
				super.onActivityResult(requestCode, resultCode, data);
				BLog.d("onActivityResult -requestCode:" + requestCode + ", resultCode:" + resultCode);
			} else {
				BLog.d("onActivityResult handled by IABUtil.");
			}
			
			// Unlocks the pack views once any non-lock result arrives, whether billing handled it
			// or not.
			lockButton(false);
		}
	}

	protected void onResume() {
		super.onResume();
	}

	/**
	 * Disposes the helper and clears the field, so listeners that fire later see null and return
	 * early.
	 */
	protected void onDestroy() {
		BLog.e("UIBuyGold-onDestroy");
		if (mHelper != null) {
			mHelper.dispose();
			mHelper = null;
		}
		super.onDestroy();
	}

	/**
	 * Every pack view first opens DialogKidsLock, and the purchase only starts from
	 * onActivityResult.
	 */
	public void onClick(View v) {
		
		Intent i = new Intent(this, DialogKidsLock.class);
		
		switch (v.getId()) {
		case R.id.ll_one_img:
		case R.id.btn_one:
			BLog.e("click btn_gold1");
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			startActivityForResult(i, REQUEST_SKU_1);
			break;
		case R.id.ll_two_img:
		case R.id.btn_two:
			BLog.e("click btn_gold2");
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			startActivityForResult(i, REQUEST_SKU_2);
			break;

		case R.id.ll_three_img:
		case R.id.btn_three:
			BLog.e("click btn_gold3");
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			startActivityForResult(i, REQUEST_SKU_3);
			break;

		case R.id.ll_four_img:
		case R.id.btn_four:
			BLog.e("click btn_gold4");
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			startActivityForResult(i, REQUEST_SKU_4);
			break;

		case R.id.ll_five_img:
		case R.id.btn_five:
			BLog.e("click btn_gold5");
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			startActivityForResult(i, REQUEST_SKU_5);
			break;

		}
		
		// Runs for every click, so all pack views stay locked until onActivityResult unlocks them.
		lockButton(true);
	}
	
	/**
	 * Sets clickable on all five buttons and all five image rows together. true blocks taps and
	 * false restores them.
	 */
	private void lockButton(boolean lock) {
		if (lock) {
			btnOne.setClickable(false);
			btnTwo.setClickable(false);
			btnThree.setClickable(false);
			btnFour.setClickable(false);
			btnFive.setClickable(false);
			
			llOne.setClickable(false);
			llTwo.setClickable(false);
			llThree.setClickable(false);
			llFour.setClickable(false);
			llFive.setClickable(false);
			
		} else {
			btnOne.setClickable(true);
			btnTwo.setClickable(true);
			btnThree.setClickable(true);
			btnFour.setClickable(true);
			btnFive.setClickable(true);
			
			llOne.setClickable(true);
			llTwo.setClickable(true);
			llThree.setClickable(true);
			llFour.setClickable(true);
			llFive.setClickable(true);
		}
	}
	
}
