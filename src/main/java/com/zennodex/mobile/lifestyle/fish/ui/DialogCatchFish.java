/*
 * Shows the result of a fishing catch as a dialog-style activity. onCreate reads the "where" extra
 * and, when it is nonzero, init rolls a random number, picks a fish for that source and fills in
 * the image, name and sell price. The pick is encoded in pos, which the bag button, the close
 * button and back all pass to updateFish. updateFish adds the fish to the shared AquaData at once
 * and uploads the fish data. On success it returns result code 1 with "key" set to where and
 * finishes; on failure it removes the fish again and leaves the dialog open.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskHttp;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateFish;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdatePurchase;
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.zennodex.utils.Const;
import com.zennodex.utils.ObjConst;
import com.zennodex.utils.SharedPreference;
import com.zennodex.utils.UpdateDataFormat;

public class DialogCatchFish extends Activity {
	private String TAG = "DialogCatchFish";
	private Context context;
	
	/**
	 * Catch source from the launching intent: 1 to 6 select table rows as where-1, 100 uses row 0
	 * only, and 0 leaves init unrun so no views or animations are set up.
	 */
	private int where;
	
	private AnimationDrawable frame1, frame2, frame3;
	private ImageView ivCatch1, ivCatch2, ivCatch3, ivFish;
	private TextView tvFishName, tvSellGold;
	ApplicationClass applicationClass;
	private Button btnGoBag, btnClose;
	/**
	 * Catch images indexed [where-1][fishNum] for regular picks; the sell price and pos use the
	 * flat index (where-1)*4+fishNum into the ObjConst arrays.
	 */
	private int[][] catchFishImg = {
			{R.drawable.big_fish01, R.drawable.big_fish02, R.drawable.big_fish03, R.drawable.big_fish04}, 
			{R.drawable.big_fish05, R.drawable.big_fish06, R.drawable.big_fish07, R.drawable.big_fish08}, 
			{R.drawable.big_fish09, R.drawable.big_fish10, R.drawable.big_fish11, R.drawable.big_fish12},
			{R.drawable.big_fish13, R.drawable.big_fish14, R.drawable.big_fish15, R.drawable.dd15},
			{R.drawable.big_fish16, R.drawable.big_fish17, R.drawable.big_fish18, R.drawable.dd15},
			{R.drawable.dd15, R.drawable.dd15, R.drawable.dd15, R.drawable.dd15}
	};
	/**
	 * Names in the same layout as catchFishImg, taken from ObjConst.fishName.
	 */
	private String[][] catchFishName = {
			{ObjConst.fishName[0], ObjConst.fishName[1], ObjConst.fishName[2], ObjConst.fishName[3]},
			{ObjConst.fishName[4], ObjConst.fishName[5], ObjConst.fishName[6], ObjConst.fishName[7]},
			{ObjConst.fishName[8], ObjConst.fishName[9], ObjConst.fishName[10], ObjConst.fishName[11]},
			{ObjConst.fishName[12], ObjConst.fishName[13], ObjConst.fishName[14], ObjConst.fishName[15]},
			{ObjConst.fishName[16], ObjConst.fishName[17], ObjConst.fishName[18], ObjConst.fishName[0]},
			{ObjConst.fishName[0], ObjConst.fishName[0], ObjConst.fishName[0], ObjConst.fishName[0]}
	};
	
	/**
	 * Fish id handed to updateFish: below 100 it indexes ObjConst arrays such as fishSell and
	 * fishBuy, while 100 or more marks a special fish whose index in the fishS arrays is pos-100.
	 */
	private int pos=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		BLog.d(TAG, "=== DialogCatchFish.onCreate ===");
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		context = this;
		applicationClass = (ApplicationClass) getApplicationContext();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dia_catch_fish);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		where = getIntent().getIntExtra("where", 0);
		if(where!=0)
		init();
	}
	@Override
	protected void onResume() {
		BLog.d(TAG, "=== DialogCatchFish.onResume ===");
		super.onResume();
	}
	@Override
	protected void onPause() {
		BLog.d(TAG, "=== DialogCatchFish.onPause ===");
		super.onPause();
	}
	@Override
	protected void onStop() {
		BLog.d(TAG, "=== DialogCatchFish.onStop ===");
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		BLog.d(TAG, "=== DialogCatchFish.onDestroy ===");
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		BLog.d(TAG, "=== DialogCatchFish.onBackPressed ===");
		// Source 100 skips the fishery state reset; other sources reset slot where-1 to 0 before
		// saving the fish.
		if(where!=100)
		    GLController.iFisheryState.setState(0, where-1);
		// Back counts as closing: the fish is still kept, with state 1 so the bag is not opened.
		updateFish(1,pos);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The three catch animations run only while the window has focus; they are the ImageView
		// backgrounds fetched in init.
		if (hasFocus) {        
			frame1.start();
			frame2.start();
			frame3.start();
		} else {
			frame1.stop();
			frame2.stop();
			frame3.stop();
		}
	}
	
	private void init(){
		int fishNum=0;
		// Roll in 0 to 99 shared by every branch below, so each band width is its chance in
		// percent; in case 4 a roll of 96 is past 95 and gives special fish 101 (5%).
		int ran = (int) (Math.random() * 100.0);
		ActMainControll.SOUND_MANAGER.playSoundPool(5, 0);
		ivCatch1 = (ImageView) findViewById(R.id.iv_catch1);
		ivCatch2 = (ImageView) findViewById(R.id.iv_catch2);
		ivCatch3 = (ImageView) findViewById(R.id.iv_catch3);
		frame1 = (AnimationDrawable) ivCatch1.getBackground();
		frame2 = (AnimationDrawable) ivCatch2.getBackground();
		frame3 = (AnimationDrawable) ivCatch3.getBackground();
		
		// fishNum 100: random regular fish, 101: random special fish
		switch(where){
		// Sources 1 to 3 and 100 pick one of four regular fish at 25% each.
		case 1:
			if(ran<25){
				fishNum=0;
			}else if(ran<50){
				fishNum=1;
			}else if(ran<75){
				fishNum=2;
			}else{
				fishNum=3;
			}
			break;
		case 2:
			if(ran<25){
				fishNum=0;
			}else if(ran<50){
				fishNum=1;
			}else if(ran<75){
				fishNum=2;
			}else{
				fishNum=3;
			}
			break;
			
		case 3:
			if(ran<25){
				fishNum=0;
			}else if(ran<50){
				fishNum=1;
			}else if(ran<75){
				fishNum=2;
			}else{
				fishNum=3;
			}
			break;
			
		// Source 4: 35/30/30 over three regular fish, 5% special.
		case 4:
			if(ran<35){
				fishNum=0; 
			}else if(ran<65){
				fishNum=1;
			}else if(ran<95){
				fishNum=2;
			}else{
				fishNum=101;
			}
			break;
		// Source 5: 30/30/30 over three regular fish, 10% special.
		case 5:
			if(ran<30){
				fishNum=0;
			}else if(ran<60){
				fishNum=1;
			}else if(ran<90){
				fishNum=2;
			}else{
				fishNum=101;
			}
			break;
			
		// Source 6 gives only random picks: 80% any regular fish, 20% a special one.
		case 6:
			if(ran<80){
				fishNum=100;
			}else{
				fishNum=101;
			}
		
			break;
		case 100:
			if(ran<25){
				fishNum=0;
			}else if(ran<50){
				fishNum=1;
			}else if(ran<75){
				fishNum=2;
			}else{
				fishNum=3;
			}
			break;
			// An unknown source only shows a toast; fishNum stays 0 and the display code below
			// still runs with it.
			default:
				BToast.show("Error");
				break;
		}
		
	    ivFish = (ImageView) findViewById(R.id.iv_fish);
	    tvFishName = (TextView) findViewById(R.id.tv_fish_name);
	    tvSellGold = (TextView) findViewById(R.id.tv_sell_gold);
	    int realPos = 0;
	    if(where!=100){
		   if(fishNum<100){
			// A regular pick uses its source's row, e.g. where 3 and fishNum 2 give row 2, column
			// 2 and realPos 10.
			ivFish.setBackgroundResource(catchFishImg[where-1][fishNum]);
			tvFishName.setText(catchFishName[where-1][fishNum]);
			tvSellGold.setText(String.valueOf(ObjConst.fishSell[(where-1)*4+fishNum]));
			realPos = (where-1)*4+fishNum;
		   }else{
		
			   int ranWhere;
			   if(fishNum==100){
			    // Random regular fish: ranWhere in 0 to 19 indexes ObjConst directly, bypassing
			    // the per-source tables.
			    ranWhere = (int) (Math.random() * 20.0);
			   ivFish.setBackgroundResource(ObjConst.fishDrawableId[ranWhere]);
			   tvFishName.setText(ObjConst.fishName[ranWhere]);
			   tvSellGold.setText(String.valueOf(ObjConst.fishSell[ranWhere]));
			   realPos = ranWhere;
			  
			   }else if(fishNum==101){
				// Special fish: index 0 or 1 in the fishS arrays, stored as 100 or 101 so
				// updateFish can tell it apart.
				ranWhere = (int)(Math.random() * 2.0);
				 ivFish.setBackgroundResource(ObjConst.fishSDrawableId[ranWhere]);
				 tvFishName.setText(ObjConst.fishSName[ranWhere]);
				 tvSellGold.setText(String.valueOf(ObjConst.fishSSell[ranWhere]));
				 realPos = ranWhere+100;
			   }
		   }
	    }else{
	    	// Source 100 always uses row 0, so realPos equals fishNum, 0 to 3.
	    	ivFish.setBackgroundResource(catchFishImg[0][fishNum]);
			tvFishName.setText(catchFishName[0][fishNum]);
			tvSellGold.setText(String.valueOf(ObjConst.fishSell[fishNum]));
			realPos = fishNum;
			Log.e("TEST","getWhere:"+fishNum);
	    }
	    // Kept in the field so the click listeners and onBackPressed use the pick made here.
	    pos = realPos;
	    
		btnGoBag = (Button) findViewById(R.id. btn_go_bag);
		btnGoBag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			   // Same as close and back except for state 0, which opens the bag after a successful
			   // save.
			   if(where!=100)
				   GLController.iFisheryState.setState(0, where-1);
				updateFish(0,pos);

			}
		});
		
		btnClose = (Button) findViewById(R.id. btn_close);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				  if(where!=100)
			       GLController.iFisheryState.setState(0, where-1);
				  updateFish(1,pos);
			}
		});
	}
	/**
	 * Saves the caught fish locally and on the server; state 0 opens the bag on success, 1 just
	 * returns. The pos parameter shadows the field, and every caller passes the field.
	 */
	private void updateFish(final int state,final int pos){
		final ProgressDialog dialog = ProgressDialog.show(context, "", getString(R.string.wait_string), true);

		final AquaData db=applicationClass.DBDATA;
		// The fish is added locally before upload, so the uploaded data already holds it and
		// handleFail has to undo it.
		db.buyFish(pos);
		if(pos>=100){
	    // Treats the last fish as the one just bought and, for special fish only, sets level 9 and
	    // accrued food 9999.
	    AquaData.DbFish df = db.getFish(db.getFishCount()-1);
		df.setLevel(9);
		df.setAccrueFood(9999);
		}
		String email = SharedPreference.getEmail(context);
		// Points the check data at the last fish's index, the new one.
		applicationClass.DBDATA.getCheckDBData().setPos(db.getFishCount()-1);
		AsyncTaskUpdateFish updateFish = new AsyncTaskUpdateFish(context, Const.ASYNC_UPDATE_FISH, email,
				UpdateDataFormat.updateFishData(applicationClass.DBDATA),
				"0");
		updateFish.setOnResult(new AsyncTaskHttp.OnResult() {
			
			@Override
			public void handleSuccess() {
				dialog.dismiss();
				BLog.e("TV", "m add fish: grow:" + db.getFishGrowthTime(db.getFishCount()-1));
				// Both states set result code 1 with "key" = where so the caller learns which
				// source was used.
				if(state==0){
					Intent i = new Intent(DialogCatchFish.this, ActUIBag.class);
					startActivity(i);
					overridePendingTransition(0, 0);
					Intent result = new Intent();
					result.putExtra("key", where);
					setResult(1, result);
				}else if(state==1){
					Intent i = new Intent();
					i.putExtra("key", where);
					setResult(1, i);
				}
				// Records the purchase with the fishBuy price for regular fish and "0" for special
				// ones, plus the current gold; this task is started without waiting for its
				// result.
				if(pos<100){
					new AsyncTaskUpdatePurchase(context, Const.ASYNC_UPDATE_PURCHASE, email, "2",
							String.valueOf(pos), String.valueOf(ObjConst.fishBuy[pos]),
							String.valueOf(db.getGold())).execute();
				}else{
					new AsyncTaskUpdatePurchase(context, Const.ASYNC_UPDATE_PURCHASE, email, "2",
							String.valueOf(pos), "0",
							String.valueOf(db.getGold())).execute();
				
				}
				// finish runs only after success; on failure the dialog stays so a button can be
				// pressed again.
				finish();
			}
			
			@Override
			public void handleFail(int errorType) {
				dialog.dismiss();
				// Rolls back the fish added by buyFish, relying on it still being the last one.
				db.removeFish(db.getFishCount()-1);
				BToast.show("Error get Fish");
				BLog.e("TEST", "Error - (store)fish update error source");
			}
		});
		updateFish.execute();
		
	}

}
