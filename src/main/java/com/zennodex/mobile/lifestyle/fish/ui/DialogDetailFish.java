/*
 * Shows one fish from AquaData in a dialog-styled activity and offers actions on it: view it in
 * the 3D scene, move it to another aquarium, put it in the bag, start mating, or sell it. onCreate
 * reads the list position, type and id from the intent, init binds the views, and getDB fills in
 * the name, image, price, growth level and percent and decides which buttons are enabled. Bag and
 * sell change AquaData locally and upload it through async HTTP tasks, undoing the local change
 * when an upload fails. lockButton blocks repeat taps while a task or child dialog runs, and
 * onResume releases it.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskHttp;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateFish;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateGold;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdatePurchase;
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.zennodex.utils.Const;
import com.zennodex.utils.ObjConst;
import com.zennodex.utils.SharedPreference;
import com.zennodex.utils.UpdateDataFormat;

import java.util.Locale;

public class DialogDetailFish extends Activity implements View.OnClickListener{
	private Context c;
	private ApplicationClass applicationClass;
	private AquaData aquaData;
	
	private ProgressDialog dialog;
	
	private int[] arrFishTypeNum;
	private int[] arrPassType;
	
	private int count;
	/**
	 * Index of the fish in AquaData's list, used for display and for the glass view; the bag, sell
	 * and move actions instead turn id into an index with getSearchNumFromId each time.
	 */
	private int pos;
	private int type;
	private int id;
	
	private LinearLayout llDetailFish;
	private Button btnClose;
	
	private ImageView ivFish;
	private TextView tvFishName;
	private TextView tvSell;
	private TextView tvLevel;
	private TextView tvPer;
	private Button btnMate;
	private Button btnGlass;
	private Button btnGoBag;
	private Button btnGoAqua;
	private Button btnSell;

	public DialogDetailFish() {}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		c = this;
		// AquaData is taken from the application object rather than created here, so this dialog
		// edits the app's game data in place.
		applicationClass = (ApplicationClass)getApplicationContext();
		aquaData = applicationClass.DBDATA;
		// requestWindowFeature must come before setContentView; Android throws once content has
		// been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.dia_detail_fish);
		// A transparent window background lets only the layout's panel show over the screen
		// beneath.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		Intent i = getIntent();
		// The sell and mate actions use this intent "type"; the display uses the stored fish's type.
		pos = i.getIntExtra("pos", 0);
		type = i.getIntExtra("type", 0);
		id = i.getIntExtra("id", 0);
		init();
	}
	
	private void init() {	
		llDetailFish = (LinearLayout)findViewById(R.id.ll_detail_fish);
		ivFish = (ImageView)findViewById(R.id.iv_fish_img);
		btnClose = (Button)findViewById(R.id.btn_close);
		btnClose.setOnClickListener(this);
		tvFishName = (TextView)findViewById(R.id.tv_fish_name);
		tvSell = (TextView)findViewById(R.id.tv_sell_gold);
		tvLevel = (TextView)findViewById(R.id.tv_grown_level);
		tvPer = (TextView)findViewById(R.id.tv_grown_percent);
		btnMate = (Button)findViewById(R.id.btn_mate);
		btnGlass = (Button)findViewById(R.id.btn_glass);
		btnGoBag = (Button)findViewById(R.id.btn_go_bag);
		btnGoAqua = (Button)findViewById(R.id.btn_go_aqua);
		btnSell = (Button)findViewById(R.id.btn_sell);
		btnMate.setOnClickListener(this);
		llDetailFish.setOnClickListener(this);
		btnGlass.setOnClickListener(this);
		btnGoBag.setOnClickListener(this);
		btnGoAqua.setOnClickListener(this);
		btnSell.setOnClickListener(this);
		
		getDB();
	}
	
	private void getDB(){
		int level = 0;
		// A type below 100 is a normal fish that indexes the ObjConst tables directly; 100 and
		// above is a special fish that indexes them at type-100.
		AquaData.DbFish df = aquaData.getFish(pos);
		
		if(df.getType() < 100){
			// derive the level from the accumulated food
			for(int j = 0; j < 10; j++){
				// The loop keeps the last index whose threshold the food reaches, so with
				// thresholds 0, 10, 30 and 20 food the level ends at 1. If no threshold is
				// reached, the local level stays 0 and the stored level is left as it was.
				int threshold = ObjConst.growthRate[df.getType()][j];

				if(df.getAccrueFood() >= threshold){
					df.setLevel(j);
					level = j;
				}
			}
			
			tvFishName.setText(ObjConst.fishName[df.getType()]);		
			ivFish.setImageResource(ObjConst.fishDrawableId[df.getType()]);
			tvSell.setText(String.valueOf(ObjConst.fishSell[df.getType()]));
			// The stored level is zero-based, so it is shown one higher.
			tvLevel.setText(String.valueOf(df.getLevel()+1));

			// Normal fish can be sold only at level 9 (shown as 10); special fish are always
			// sellable.
			if(df.getLevel() <= 8)
				btnSell.setEnabled(false);
		}else{
			tvFishName.setText(ObjConst.fishSName[df.getType()-100]);
			ivFish.setImageResource(ObjConst.fishSDrawableId[df.getType()-100]);
			tvSell.setText(String.valueOf(ObjConst.fishSSell[df.getType()-100]));	
			tvLevel.setText(String.valueOf(df.getLevel()+1));
			btnSell.setEnabled(true);
		}
		
		// level <= 8 keeps level+1 inside the 10 threshold entries; special fish skip this branch.
		if(level <= 8 && df.getType() < 100){
			// This is the percent of progress through the current level. With level 1, thresholds
			// 10 and 30, and 20 food eaten, eatFood is 10, needFood is 20 and per is 50.
			int eatFood = df.getAccrueFood() - ObjConst.growthRate[df.getType()][level];
			int needFood = ObjConst.growthRate[df.getType()][df.getLevel()+1] - ObjConst.growthRate[df.getType()][level];
			int per = (eatFood*100)/needFood;
			// A value outside 0..100, such as a negative one when the food is below the level-0
			// threshold, shows a placeholder and logs its inputs.
			if(per >=0 && per <= 100)
			tvPer.setText(String.format(Locale.US, "%d%%", per));
			else
			{
				tvPer.setText(String.format(Locale.US, "loading..."));
				BLog.e("TEST", "loadding....:" + per);
				BLog.e("TEST", "loadding....level:" + level);
				BLog.e("TEST", "loadding....eat:" + df.getAccrueFood() + ", " + ObjConst.growthRate[df.getType()][level]);
				BLog.e("TEST", "loadding....need:" + ObjConst.growthRate[df.getType()][level + 1] + ", " + ObjConst.growthRate[df.getType()][level]);
			}
		}else{
			// Top-level normal fish and all special fish show full growth.
			tvPer.setText("100%");
		}
		
		// The per-type counters are sized to the normal-fish table, so they are indexed only by
		// types below 100.
		arrFishTypeNum = new int[ObjConst.fishDrawableId.length];
		arrPassType = new int[ObjConst.fishDrawableId.length];
		for(int i=0; i<ObjConst.fishDrawableId.length; i++)
		{
			arrFishTypeNum[i] = 0;
			arrPassType[i] = -1;
		}
		
		// Counts, per type, the living normal fish in the aquarium GLController currently shows
		// whose stored level is above 4. The fish on display is counted too when it qualifies.
		for(int i=0; i<aquaData.getFishCount(); i++){
			AquaData.DbFish fish = aquaData.getFish(i);
			if(fish.getAlive() == 1 && 
					fish.getWhereAqua() == GLController.getCurAqua()
					&& fish.getLevel() > 4
					&& fish.getType() < 100)
			{
				arrFishTypeNum[fish.getType()]++;
				BLog.e("TEST", "fish.getType:" + fish.getType());
				BLog.e("TEST", "fish.getTypeCount:" + arrFishTypeNum[fish.getType()]);
			}
		}
		
		if(df.getType() < 100)
		{
			BLog.e("TEST", "df.getType:" + df.getType());
			
			// Mating needs at least two such fish of this type and getMateType returning -1; a
			// single qualifying fish of the type leaves the button disabled.
			if( arrFishTypeNum[df.getType()] > 1 &&
					aquaData.getMateType() == -1)
				btnMate.setEnabled(true);
			else
				btnMate.setEnabled(false);
		}
		else{
			// Special fish never mate, so the button is hidden and disabled.
			btnMate.setVisibility(View.INVISIBLE);
			btnMate.setEnabled(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Re-enables the controls locked before DialogMoveFish started, for when it returns
		// without closing this dialog.
		lockButton(false);
	}
	
	/**
	 * Back is ignored, so the dialog closes only through its own buttons or a child's result.
	 */
	@Override
	public void onBackPressed() {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch(requestCode){
		// Request 100 is DialogMoveFish. Result 1 from it closes this dialog too; any other result
		// keeps it open.
		case 100: 
			if(resultCode == 1)
				finish();
			break;		
		}
	}
	
	@Override
	public void onClick(View v) {
		// Read on every click, though only the bag and sell uploads use it.
		String email = SharedPreference.getEmail(c);
		switch (v.getId()) {
		case R.id.btn_close:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			finish();
			break;
		// Mating takes no lock: it passes the intent type with UI state 0 to ActMateFish and
		// closes at once.
		case R.id.btn_mate:		
			Intent i = new Intent(this, ActMateFish.class);
	        i.putExtra("key_mate", type);
	        i.putExtra("key_ui_state", 0);
	        BLog.e("TEST", "mate:"+type);
	        startActivity(i);
			finish();
			break;
		// Tapping the panel or the glass button switches the main UI to state 6 with this fish's
		// type and has the GL scene show the same model, then closes.
		case R.id.ll_detail_fish:
		case R.id.btn_glass:
			lockButton(true);
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			
			ActMainControll.iChangeMainUI.setChangeUIState(6);
			ActMainControll.iChangeMainUI.setMd2Fish(aquaData.getFishType(pos));
			
			
			GLController.iChangeScreen.setMd2(aquaData.getFishType(pos));
			finish();
			break;
		case R.id.btn_go_bag:
			lockButton(true);
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			// The progress dialog is kept in a field so the async callbacks can dismiss it.
			dialog = ProgressDialog.show(c, "", getString(R.string.wait_string), true);

			// Local data is changed before the upload, because updateFishData serializes the whole
			// aquaData including this change. Alive 0 and aquarium -1 put the fish in the bag.
			// handleFail restores these values.
			final int bagAlive = aquaData.getFishAlive(aquaData.getSearchNumFromId(id));
			final int bagAqua = aquaData.getWhereAquaFish(aquaData.getSearchNumFromId(id));
			aquaData.setFishAlive(aquaData.getSearchNumFromId(id), 0);
			aquaData.setWhereAquaFish(aquaData.getSearchNumFromId(id), -1);

			// The last argument carries this fish's accrued food; the sell path passes "0" in its
			// place.
			AsyncTaskUpdateFish updateFish = new AsyncTaskUpdateFish(c, Const.ASYNC_UPDATE_FISH, email, UpdateDataFormat.updateFishData(aquaData),
					String.valueOf(aquaData.getFish(aquaData.getSearchNumFromId(id)).getAccrueFood()));
			updateFish.setOnResult(new AsyncTaskHttp.OnResult() {	
				@Override
				public void handleSuccess() {
					dialog.dismiss();
					lockButton(false);
					// Refreshes the scene once the server holds the change, so the fish leaves the
					// aquarium view.
					GLController.iChangeScreen.setUpdateDB();					
					finish();
				}

				@Override
				public void handleFail(int errorType) {
					lockButton(false);
					dialog.dismiss();
					aquaData.setFishAlive(aquaData.getSearchNumFromId(id), bagAlive);
					aquaData.setWhereAquaFish(aquaData.getSearchNumFromId(id), bagAqua);
					// On failure the dialog stays open with its buttons unlocked, so the user can
					// try again.
					BLog.e("TEST", "fish update error source");
				}
			});
			updateFish.execute();
			
			break;
		case R.id.btn_go_aqua:
			lockButton(true);
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			Intent moveIntent = new Intent(this, DialogMoveFish.class);

			// Both pos and id go to DialogMoveFish. The buttons stay locked until onResume runs
			// after it returns.
			moveIntent.putExtra("pos", pos);
			moveIntent.putExtra("id", id);

			startActivityForResult(moveIntent, 100);
			
			break;
		case R.id.btn_sell:
			lockButton(true);
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			dialog = ProgressDialog.show(c, "", getString(R.string.wait_string), true);

			// The server receives the new absolute total, not the price. Local gold changes only after
			// the server accepts it.
			int gold;
			// For example, with a price of 50 and 200 gold held, "250" is sent.
			if(type < 100)
				gold = ObjConst.fishSell[type] + aquaData.getGold();
			else
				gold = ObjConst.fishSSell[type-100] + aquaData.getGold();

			AsyncTaskUpdateGold updateGold = new AsyncTaskUpdateGold(c, Const.ASYNC_UPDATE_GOLD, String.valueOf(gold));
			updateGold.setOnResult(new AsyncTaskHttp.OnResult() {
				@Override
				public void handleSuccess() {
					// The buttons unlock as soon as the gold is accepted, while the fish upload
					// below still runs behind the progress dialog.
					lockButton(false);
					// The fish is removed locally only after the gold update succeeds, then the
					// whole fish list is uploaded. If that upload fails, the fish and the local gold
					// are put back, so a new sale sends the same total again.
					final int soldPos = aquaData.getSearchNumFromId(id);
					final AquaData.DbFish sold = aquaData.getFish(soldPos);
					aquaData.removeFish(soldPos);
					// The scene drops the sold fish now, so no frame looks up its entry (after the
					// last fish, an empty list) while the fish list uploads.
					GLController.iChangeScreen.setUpdateDB();
					if(type < 100)
						aquaData.changeGold(ObjConst.fishSell[type]);
					else
						aquaData.changeGold(ObjConst.fishSSell[type-100]);

					AsyncTaskUpdateFish updateFish = new AsyncTaskUpdateFish(c, Const.ASYNC_UPDATE_FISH, email, UpdateDataFormat.updateFishData(aquaData), "0");
					updateFish.setOnResult(new AsyncTaskHttp.OnResult() {
						@Override
						public void handleSuccess() {
							dialog.dismiss();
							// The purchase record is sent only after both uploads succeed, reports
							// the gold held after the sale, and its result is not awaited.
							if(type < 100)
								new AsyncTaskUpdatePurchase(c, Const.ASYNC_UPDATE_PURCHASE, email, "2", String.valueOf(type), String.valueOf(ObjConst.fishSell[type]), String.valueOf(aquaData.getGold())).execute();
							else
								new AsyncTaskUpdatePurchase(c, Const.ASYNC_UPDATE_PURCHASE, email, "2", String.valueOf(type), String.valueOf(ObjConst.fishSSell[type-100]), String.valueOf(aquaData.getGold())).execute();
							BToast.show(R.string.toast_complete_sell);
							ActMainControll.SOUND_MANAGER.playSoundPool(8, 0);
							GLController.iChangeScreen.setUpdateDB();
							ActMainControll.iChangeMainUI.setUpdateGold();
							finish();
						}

						@Override
						public void handleFail(int errorType) {
							dialog.dismiss();
							aquaData.getAllFish().add(soldPos, sold);
							// Subtracts the same type-chosen price that was added before the
							// upload.
							aquaData.changeGold(-(type < 100 ? ObjConst.fishSell[type] : ObjConst.fishSSell[type-100]));
							GLController.iChangeScreen.setUpdateDB();
							BLog.e("TEST", "fish update error source");
						}
					});
					updateFish.execute();
				}
				
				@Override
				public void handleFail(int errorType) {
					lockButton(false);
					dialog.dismiss();
					BLog.e("TEST", "Error - Gold update error source");
				}
			});
			updateGold.execute();
			
			break;
		}	
	}

	/**
	 * Toggles clickability of the panel and the glass, bag, aqua and sell buttons. Close and mate
	 * are not included, so they still respond while locked.
	 */
	private void lockButton(boolean lock)
	{
		if (lock) {
			llDetailFish.setClickable(false);
			btnGlass.setClickable(false);
			btnGoBag.setClickable(false);
			btnGoAqua.setClickable(false);
			btnSell.setClickable(false);
		}
		else {
			llDetailFish.setClickable(true);
			btnGlass.setClickable(true);
			btnGoBag.setClickable(true);
			btnGoAqua.setClickable(true);
			btnSell.setClickable(true);
		}
	}
}
