/*
 * Shows three face-down cards; the first tap draws one random reward, with odds set by the int
 * extra "key_mate", and reveals it on the tapped card. The reward is written into the shared
 * AquaData at once as a consumable, a prop or a special fish, the matching data is sent to the
 * server, and on success a purchase record carrying the current gold follows. After revealing, all
 * cards are locked and ActEffect opens with request code 10001; this activity closes when that
 * returns result code 1, and the back key closes it at any time.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskHttp;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateFeed;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateFish;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateProp;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdatePurchase;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.zennodex.utils.Const;
import com.zennodex.utils.ObjConst;
import com.zennodex.utils.SharedPreference;
import com.zennodex.utils.UpdateDataFormat;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

public class DialogGiftCard extends Activity implements View.OnClickListener{
	
	private String TAG					= "DialogGiftCard";

	private Context context;
	private AquaData aquaData;
	private ApplicationClass applicationClass;
	
	private TextView tvTitle;
	private TextView tvNotice;
	
	private ImageView ivCard1;
	private ImageView ivCard2;
	private ImageView ivCard3;
	
	// 0 ~ 3 희귀특수아이템/스페셜아이템/랜덤아이템/상점아이템
	private int giftSpecialFish[] = { R.drawable.present_s_f_01, R.drawable.present_s_f_02, R.drawable.present_s_f_03 };
	/**
	 * Each array holds the card images for one reward tier, and the drawn index also picks the
	 * item granted: the consumable slot for giftConsumable, the prop type for giftProp, and the
	 * prop or fish type plus 100 for the two special arrays.
	 */
	private int giftSpecialProp[] = { R.drawable.present_s_p_01, R.drawable.present_s_p_02 };
	private int giftConsumable[] = { R.drawable.present_con_01, R.drawable.present_con_02, R.drawable.present_con_03, R.drawable.present_con_04 };
	private int giftProp[] = { R.drawable.present_p_01, R.drawable.present_p_02, R.drawable.present_p_03, R.drawable.present_p_04,
			                  R.drawable.present_p_05, R.drawable.present_p_06, R.drawable.present_p_07 };
	/**
	 * Set once from the intent in onCreate; a missing extra gives 0, which selects the first odds
	 * table.
	 */
	private int mate = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		BLog.d(TAG, "=== DialogGiftCard.onCreate ===");
		
		super.onCreate(savedInstanceState);
		
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		context = this;
		applicationClass = (ApplicationClass)getApplicationContext();
		aquaData = applicationClass.DBDATA;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dia_gift_card);
		
		// 선물 획득 경로
		mate = this.getIntent().getIntExtra("key_mate", 0);
		
		//Google Analytics
		Tracker t = applicationClass.getTracker(ApplicationClass.TrackerName.APP_TRACKER);
		
        // Set the Analytics logger level.
		GoogleAnalytics
	  	.getInstance(this)
	  	.getLogger()
	  	.setLogLevel(Logger.LogLevel.VERBOSE);
        
		// Screen views are reported under the TAG string, and onStart and onStop also report
		// activity start and stop to GoogleAnalytics.
		t.setScreenName(TAG);
        
        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());
		
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		init();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	
	@Override
	protected void onResume() {
		BLog.d(TAG, "=== DialogGiftCard.onResume ===");
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		BLog.d(TAG, "=== DialogGiftCard.onPause ===");
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		BLog.d(TAG, "=== DialogGiftCard.onStop ===");
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		BLog.d(TAG, "=== DialogGiftCard.onDestroy ===");
		super.onDestroy();
	}

	/**
	 * Back closes this dialog whether or not a card was picked.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
	
	private void init(){
		
		ActMainControll.SOUND_MANAGER.playSoundPool(5, 0);
		
		tvTitle = (TextView)findViewById(R.id.tv_title);
		
		ivCard1 = (ImageView)findViewById(R.id.iv_card_1);
		ivCard2 = (ImageView)findViewById(R.id.iv_card_2);
		ivCard3 = (ImageView)findViewById(R.id.iv_card_3);
		
		ivCard1.setOnClickListener(this);
		ivCard2.setOnClickListener(this);
		ivCard3.setOnClickListener(this);
		
		// 상태바 초기화 및 글자 설정
		tvNotice = (TextView)findViewById(R.id.tv_notice);
		tvNotice.setSelected(true);
		tvNotice.setText(getString(R.string.get_special_item));
	}
	
	/**
	 * Called only after a card is revealed, so a second tap cannot draw a second reward.
	 */
	private void lockButton(){
		ivCard1.setClickable(false);
		ivCard2.setClickable(false);
		ivCard3.setClickable(false);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// ActEffect is started with 10001 after each reveal; any other result code leaves this
		// dialog open with its cards locked.
		if(requestCode == 10001 && resultCode == 1) {
			finish();
		}
	}
	
	/**
	 * Runs on a tap of any card: rolls ran in 0 to 99, picks a tier from the mate's table, applies
	 * the grant and starts its server update, then reveals the tapped card and locks the rest.
	 * Thresholds grow within each table, so a tier's share is the gap between its threshold and
	 * the one before.
	 */
	@Override
	public void onClick(final View v) {
		
		tvTitle.setText(getString(R.string.gift_congratulation));
		
		//% 확률
		int ran = (int)(Math.random() * 100);
		int gift = 0;
		int giftPos = 0;
		final int part; // 0 ~ 3 
		int ranPos;
		
		BLog.e("TEST", "ran:"+ran);
		BLog.e("TEST", "mate:"+mate);
		
		switch (mate){
		
		case 0 : case 1 : case 2 : case 3 : case 4:
			// The int cast floors Math.random() times the length to 0 through length minus 1, so
			// ranPos is always a valid index; every branch below repeats this pattern.
			if (ran < 90) { // 90
				part = 0;
				ranPos = (int)(Math.random() * giftConsumable.length);
				gift = giftConsumable[ranPos];
				giftPos = ranPos;
			}
			else if (ran < 97) { // 7
				part = 1;
				ranPos = (int)(Math.random() * giftProp.length);
				gift = giftProp[ranPos];
				giftPos = ranPos;
			}
			else if (ran < 99) { // 2
				part = 2;
				ranPos = (int)(Math.random() * giftSpecialProp.length);
				gift = giftSpecialProp[ranPos];
				giftPos = ranPos;
			}
			else { // 1
				part = 3;
				ranPos = (int)(Math.random() * giftSpecialFish.length);
				gift  = giftSpecialFish[ranPos]; 
				giftPos = ranPos;
			}
			break;
			
		// Example: with mate 6 and ran 95, ran is not below 80 or 93 but is below 98, so part is 2
		// and one of the two special prop images is drawn.
		case 5 : case 6 : case 7 : case 20 : case 21 :
			if (ran < 80) { // 80
				part = 0;
				ranPos = (int)(Math.random() * giftConsumable.length);
				gift = giftConsumable[ranPos];
				giftPos = ranPos;
			}
			else if (ran < 93) { // 13
				part = 1;
				ranPos = (int)(Math.random() * giftProp.length);
				gift = giftProp[ranPos];
				giftPos = ranPos;
			}
			else if (ran < 98) { // 5
				part = 2;
				ranPos = (int)(Math.random() * giftSpecialProp.length);
				gift = giftSpecialProp[ranPos];
				giftPos = ranPos;
			}
			else { // 2
				part = 3;
				ranPos = (int)(Math.random() * giftSpecialFish.length);
				gift  = giftSpecialFish[ranPos]; 
				giftPos = ranPos;
			}
			break;
			
		case 8 : case 9 : case 22 : case 23 : case 24 :
			if (ran < 70) { // 70
				part = 0;
				ranPos = (int)(Math.random() * giftConsumable.length);
				gift = giftConsumable[ranPos];
				giftPos = ranPos;
			}
			else if (ran < 90) { // 20
				part = 1;
				ranPos = (int)(Math.random() * giftProp.length);
				gift = giftProp[ranPos];
				giftPos = ranPos;
			}
			else if (ran < 97) { // 7
				part = 2;
				ranPos = (int)(Math.random() * giftSpecialProp.length);
				gift = giftSpecialProp[ranPos];
				giftPos = ranPos;
			}
			else { // 3
				part = 3;
				ranPos = (int)(Math.random() * giftSpecialFish.length);
				gift  = giftSpecialFish[ranPos]; 
				giftPos = ranPos;
			}
			break;
			
		case 10 : case 11 : case 25 : case 26 : case 27 :
			if (ran < 60) { // 60
				part = 0;
				ranPos = (int)(Math.random() * giftConsumable.length);
				gift = giftConsumable[ranPos];
				giftPos = ranPos;
			}
			else if (ran < 85) { // 25
				part = 1;
				ranPos = (int)(Math.random() * giftProp.length);
				gift = giftProp[ranPos];
				giftPos = ranPos;
			}
			else if (ran < 95) { // 10
				part = 2;
				ranPos = (int)(Math.random() * giftSpecialProp.length);
				gift = giftSpecialProp[ranPos];
				giftPos = ranPos;
			}
			else { // 5
				part = 3;
				ranPos = (int)(Math.random() * giftSpecialFish.length);
				gift  = giftSpecialFish[ranPos]; 
				giftPos = ranPos;
			}
			break;
			
		case 12 : case 13 : case 14 : case 15 : case 28 : case 30 : case 31 :
			if (ran < 50) { // 50
				part = 0;
				ranPos = (int)(Math.random() * giftConsumable.length);
				gift = giftConsumable[ranPos];
				giftPos = ranPos;
			}
			else if (ran < 80) { // 30
				part = 1;
				ranPos = (int)(Math.random() * giftProp.length);
				gift = giftProp[ranPos];
				giftPos = ranPos;
			}
			else if (ran < 93) { // 13
				part = 2;
				ranPos = (int)(Math.random() * giftSpecialProp.length);
				gift = giftSpecialProp[ranPos];
				giftPos = ranPos;
			}
			else { // 7
				part = 3;
				ranPos = (int)(Math.random() * giftSpecialFish.length);
				gift  = giftSpecialFish[ranPos]; 
				giftPos = ranPos;
			}
			break;
			
		case 16 : case 17 : case 18 : case 19 : case 29 : case 32 : case 33 : case 34 :
			if (ran < 40) { // 40
				part = 0;
				ranPos = (int)(Math.random() * giftConsumable.length);
				gift = giftConsumable[ranPos];
				giftPos = ranPos;
			}
			else if (ran < 70) { // 30
				part = 1;
				ranPos = (int)(Math.random() * giftProp.length);
				gift = giftProp[ranPos];
				giftPos = ranPos;
			}
			else if (ran < 90) { // 20
				part = 2;
				ranPos = (int)(Math.random() * giftSpecialProp.length);
				gift = giftSpecialProp[ranPos];
				giftPos = ranPos;
			}
			else { // 10
				part = 3;
				ranPos = (int)(Math.random() * giftSpecialFish.length);
				gift  = giftSpecialFish[ranPos]; 
				giftPos = ranPos;
			}
			break;
		// Any mate not listed skips the roll and goes to the consumable branch with giftPos 0.
		default :
				part = 0;
		}
		
		// Shown before the grant and dismissed only by a server callback or the bag-full return,
		// so any new path that starts a request must dismiss it too.
		final ProgressDialog dialog = ProgressDialog.show(context, "", getString(R.string.wait_string), true);
		final String email = SharedPreference.getEmail(context);
		
		BLog.e("TEST", "gift:"+giftPos);
		
		switch (part) {

		case 0 : {
			
			BLog.e("TEST", "consumable - type:"+giftPos);
			
			final int pos = giftPos;
			
			// Adds one unit, or ten when the consumable's own type is 0: a type-0 slot holding 40
			// becomes 50, any other slot holding 40 becomes 41.
			int nAmount = aquaData.getConsumable(giftPos).getAmount();
			aquaData.getConsumable(giftPos).setAmount(nAmount+1*(aquaData.getConsumable(giftPos).getType()==0?10:1));
			
			// The whole consumable list is sent, not only the changed slot.
			AsyncTaskUpdateFeed updateFeed = new AsyncTaskUpdateFeed(context, Const.ASYNC_UPDATE_FEED, email, UpdateDataFormat.updateFeed(aquaData.getAllConsumable()));
			updateFeed.setOnResult(new AsyncTaskHttp.OnResult() {

				@Override
				public void handleSuccess() {
					dialog.dismiss();
					
					BLog.e("TEST", "consumable - success");
					
					// The purchase record goes out only after the feed update succeeds; each slot
					// 0 to 3 sends its own code string with the values as written, and the
					// purchase task's result is not observed.
					if (pos == 0){
						AsyncTaskUpdatePurchase asyncTaskUpdatePurchase = new AsyncTaskUpdatePurchase(context, Const.ASYNC_UPDATE_PURCHASE, email, "100", String.valueOf(0), "0", String.valueOf(aquaData.getGold()));
						asyncTaskUpdatePurchase.execute();
					}
					else if (pos == 1){
						AsyncTaskUpdatePurchase asyncTaskUpdatePurchase = new AsyncTaskUpdatePurchase(context, Const.ASYNC_UPDATE_PURCHASE, email, "101", String.valueOf(0), "0", String.valueOf(aquaData.getGold()));
						asyncTaskUpdatePurchase.execute();
					}
					else if (pos == 2){
						AsyncTaskUpdatePurchase asyncTaskUpdatePurchase = new AsyncTaskUpdatePurchase(context, Const.ASYNC_UPDATE_PURCHASE, email, "102", String.valueOf(1), "0", String.valueOf(aquaData.getGold()));
						asyncTaskUpdatePurchase.execute();
					}
					else if (pos == 3){
						AsyncTaskUpdatePurchase asyncTaskUpdatePurchase = new AsyncTaskUpdatePurchase(context, Const.ASYNC_UPDATE_PURCHASE, email, "103", String.valueOf(0), "0", String.valueOf(aquaData.getGold()));
						asyncTaskUpdatePurchase.execute();
					}
					
					// Reached only on success; the failure path just closes the wait dialog and
					// logs.
					ActMainControll.iChangeMainUI.setUpdateGold();
				}

				@Override
				public void handleFail(int cause) {
					dialog.dismiss();
					BLog.e("TEST", "Error - (store)consumable update error source");
				}
				
			});
			updateFeed.execute();
			break;
		}
		
		case 1 : case 2 :
			
			// At 100 or more props the grant is refused: the toast shows, the dialog closes and
			// the method returns before the reveal, lockButton and ActEffect, so the cards stay
			// clickable and the title has already changed.
			if (aquaData.getPropsCount() >= 100) {
				BToast.show(getString(R.string.toast_not_enough_bag));
				dialog.dismiss();
				return;
			}
			else {
				// Special props share the prop list but use types offset by 100, so a type below
				// 100 reads propsSize[type] and 100 or above reads propsSSize[type - 100]; special
				// index 1 becomes type 101.
				if (part == 2) giftPos = 100 + giftPos;
				final int type = giftPos;
				final int pos = giftPos;
				BLog.e("TEST", "prop - type:"+giftPos);
				
				if (type < 100) {
					// The vertical position is propsGLLayer[0] plus half of the size table's
					// second entry scaled by 0.99, the same scale then set on the prop.
					aquaData.buyProps(type, 0, (int)(ObjConst.propsGLLayer[0]+ObjConst.propsSize[type][1]/2*(0.99f)), 0);
				} else {
					aquaData.buyProps(type, 0, (int)(ObjConst.propsGLLayer[0]+ObjConst.propsSSize[type-100][1]/2*(0.99f)), 0);
				}
				
				// The new prop is read at the last index, getPropsCount() - 1, to set its scale
				// and an alive flag of 0 before the data is uploaded.
				aquaData.getProp(aquaData.getPropsCount()-1).setScale(0.99f);
				aquaData.setPropsAlive(aquaData.getPropsCount()-1, 0);
				
				// Sends the full prop data from DBDATA, the same object as aquaData; on success a
				// purchase record with code "104" and the prop type, offset included for special
				// props, follows.
				AsyncTaskUpdateProp asyncTaskUpdateProp = new AsyncTaskUpdateProp(context, Const.ASYNC_UPDATE_PROP, email, UpdateDataFormat.updatePropData(applicationClass.DBDATA));
				asyncTaskUpdateProp.setOnResult(new AsyncTaskHttp.OnResult() {
					
					@Override
					public void handleSuccess() {
					
						dialog.dismiss();
						BLog.e("TEST", "prop - success");
						AsyncTaskUpdatePurchase asyncTaskUpdatePurchase = new AsyncTaskUpdatePurchase(context, Const.ASYNC_UPDATE_PURCHASE, email, "104", String.valueOf(pos), "0", String.valueOf(aquaData.getGold()));
						asyncTaskUpdatePurchase.execute();
					}
					
					@Override
					public void handleFail(int cause) {
						dialog.dismiss();
						BLog.e("TEST", "Error - (store)fish update error source");
					}
				});
				asyncTaskUpdateProp.execute();
			}
			break;
			
		case 3 :
			
			BLog.e("TEST", "special fish - type:"+giftPos);
			
			// Special fish types are offset by 100 like special props, so drawn index 2 buys type
			// 102, and that same value goes into the purchase record.
			giftPos = 100 + giftPos;
			aquaData.buyFish(giftPos);
			final int fishType = giftPos;
			
			// The new fish is read at the last index and given level 9 and accrued food 9999;
			// setPos then records that index in the check data before the fish data is built for
			// upload.
			AquaData.DbFish df = aquaData.getFish(aquaData.getFishCount()-1);
			df.setLevel(9);
			df.setAccrueFood(9999);
			applicationClass.DBDATA.getCheckDBData().setPos(aquaData.getFishCount()-1);
			AsyncTaskUpdateFish asyncTaskUpdateFish = new AsyncTaskUpdateFish(context, Const.ASYNC_UPDATE_FISH, email, UpdateDataFormat.updateFishData(applicationClass.DBDATA), "0");
			asyncTaskUpdateFish.setOnResult(new AsyncTaskHttp.OnResult() {
				
				@Override
				public void handleSuccess() {
					dialog.dismiss();
					BLog.e("TEST", "special fish - success");
					AsyncTaskUpdatePurchase asyncTaskUpdatePurchase = new AsyncTaskUpdatePurchase(context, Const.ASYNC_UPDATE_PURCHASE, email, "105", String.valueOf(fishType), "0", String.valueOf(aquaData.getGold()));
					asyncTaskUpdatePurchase.execute();
				}
				
				@Override
				public void handleFail(int cause) {
					dialog.dismiss();
					BToast.show("Error get Fish");
					BLog.e("TEST", "Error - (store)fish update error source");
				}
			});
			asyncTaskUpdateFish.execute();
			break;
		}
		
		// The card is revealed and all cards locked right after the server request starts, without
		// waiting for its result.
		switch(v.getId()) {
		case R.id.iv_card_1: ivCard1.setBackgroundResource(R.drawable.gg14); ivCard1.setScaleType(ImageView.ScaleType.FIT_CENTER); ivCard1.setImageResource(gift); lockButton(); break;
		case R.id.iv_card_2: ivCard2.setBackgroundResource(R.drawable.gg14); ivCard2.setScaleType(ImageView.ScaleType.FIT_CENTER); ivCard2.setImageResource(gift); lockButton(); break;
		case R.id.iv_card_3: ivCard3.setBackgroundResource(R.drawable.gg14); ivCard3.setScaleType(ImageView.ScaleType.FIT_CENTER); ivCard3.setImageResource(gift); lockButton(); break;
		}
		
		// Opened after every roll that got past the bag check, even if the server update later
		// fails.
		Intent i = new Intent(DialogGiftCard.this, ActEffect.class);
		startActivityForResult(i, 10001);
	}
}
