/*
 * Shows a reward popup for a gold gain chosen by the int extra "key_get_gold". It plays a sound
 * and a looping light animation, adds gold to the shared AquaData, and for two values also adds
 * five units of a consumable, sending the new totals to the server. Either callback of the gold
 * request sets isFinish, and only after that does a touch stop the animation and close the
 * activity. The back key is ignored, so that touch is the only way out; for values 4 and 9 nothing
 * is granted and isFinish is set at once.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskHttp;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateFeed;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateGold;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.zennodex.utils.Const;
import com.zennodex.utils.SharedPreference;
import com.zennodex.utils.UpdateDataFormat;

public class DialogGetGold extends Activity{
	
	private String TAG						= "DialogGetGold";

	private Context context;
	private AquaData aquaData;
	private ApplicationClass applicationClass;
	
	private LinearLayout llLight;
	private AnimationDrawable aniLight;
	
	private LinearLayout llGoodsGold;
	private LinearLayout llOnlyGold;
	private ImageView ivGoodsGold;
	private ImageView ivOnlyGold;
	
	/**
	 * Gate for onTouchEvent: false while the gold request is in flight, then set by either of its
	 * callbacks, or set directly in init for values 4 and 9.
	 */
	boolean isFinish = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		BLog.d(TAG, "=== DialogGetGold.onCreate ===");
		
		super.onCreate(savedInstanceState);
		
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		applicationClass = (ApplicationClass)getApplicationContext();
		aquaData = applicationClass.DBDATA;
		context = this;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dia_get_gold);
		
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		// A missing extra reads as 0, which init treats as the 100-gold case.
		int mate = getIntent().getIntExtra("key_get_gold", 0);
		init(mate);
	}
	
	@Override
	protected void onResume() {
		BLog.d(TAG, "=== DialogGetGold.onResume ===");
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		BLog.d(TAG, "=== DialogGetGold.onPause ===");
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		BLog.d(TAG, "=== DialogGetGold.onStop ===");
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		BLog.d(TAG, "=== DialogGetGold.onDestroy ===");
		super.onDestroy();
	}
	
	private void init(int mate) {
		
		ActMainControll.SOUND_MANAGER.playSoundPool(5, 0);
		
		llLight = (LinearLayout)findViewById(R.id.ll_ani_light);
		// The background of ll_ani_light in the layout must be an AnimationDrawable or this cast
		// throws; the same object is stopped in onTouchEvent just before finish.
		aniLight = (AnimationDrawable)llLight.getBackground();
		aniLight.start();
		
		llGoodsGold = (LinearLayout)findViewById(R.id.ll_goods_gold);
		llOnlyGold = (LinearLayout)findViewById(R.id.ll_only_gold);
		
		// 상품 + 골드
		if (mate == 3 || mate == 8){
			// Values 3 and 8 show the goods-plus-gold panel: five units of a consumable (index 0
			// for 3, index 3 for 8), then 300 or 350 gold.
			llGoodsGold.setVisibility(View.VISIBLE);
			llOnlyGold.setVisibility(View.GONE);
			ivGoodsGold = (ImageView)findViewById(R.id.iv_goods_gold);
			
			int consumableType = 0;
			if (mate == 3) consumableType = 0;
			else consumableType = 3;
			int consumableAmount = 0;
			
			//상품
			consumableAmount = 5;
			// A consumable whose own type is 0 gains ten per unit and any other gains one, so with
			// consumableAmount 5 a type-0 slot holding 20 becomes 70 while another type holding 20
			// becomes 25.
			aquaData.getConsumable(consumableType).setAmount(aquaData.getConsumable(consumableType).getAmount()+consumableAmount*(aquaData.getConsumable(consumableType).getType()==0?10:1));
			
			// Sends every consumable's amount, not only the changed one; both callbacks are empty,
			// so this result never touches isFinish, which waits only on the gold request made
			// below.
			AsyncTaskUpdateFeed updateFeed = new AsyncTaskUpdateFeed(context, Const.ASYNC_UPDATE_FEED, SharedPreference.getEmail(context), UpdateDataFormat.updateFeed(aquaData.getAllConsumable()));
			updateFeed.setOnResult(new AsyncTaskHttp.OnResult() {
				@Override
				public void handleSuccess() {
				}
				
				@Override
				public void handleFail(int cause) {
				}
			});
			updateFeed.execute();
			
			//골드
			if (mate == 3) {
				ivGoodsGold.setBackgroundResource(R.drawable.bb69);
				setUpdateGold(300);
			}
			else {
				ivGoodsGold.setBackgroundResource(R.drawable.bb70);
				setUpdateGold(350);
			}
		}
		// 골드
		else if (mate == 4 || mate == 9){
			// Neither panel's visibility is changed and no request is made, so the first touch
			// closes the popup.
			isFinish = true;
		}
		// 골드만 지급
		else { 
			llGoodsGold.setVisibility(View.GONE);
			llOnlyGold.setVisibility(View.VISIBLE);
			ivOnlyGold = (ImageView)findViewById(R.id.iv_only_gold);
			// Each listed value picks one image and one amount; any value not listed grants 10
			// gold and leaves iv_only_gold without a new background.
			switch(mate){
			case 0: 
				ivOnlyGold.setBackgroundResource(R.drawable.bb63);
				setUpdateGold(100);
				break;
			case 1:
				ivOnlyGold.setBackgroundResource(R.drawable.bb64);
				setUpdateGold(200);
				break;
			case 2:
				ivOnlyGold.setBackgroundResource(R.drawable.bb65);
				setUpdateGold(300);
				break;
			case 5:
				ivOnlyGold.setBackgroundResource(R.drawable.bb66);
				setUpdateGold(150);
				break;
			case 6:
				ivOnlyGold.setBackgroundResource(R.drawable.bb67);
				setUpdateGold(250);
				break;
			case 7:
				ivOnlyGold.setBackgroundResource(R.drawable.bb68);
				setUpdateGold(350);
				break;
			default:
				setUpdateGold(10);
			}
		}
	}
	
	private void setUpdateGold(int addGold){
		// The four-argument show makes an indeterminate dialog that cannot be cancelled, so it
		// stays until a callback below dismisses it.
		final ProgressDialog dialog = ProgressDialog.show(context, "", getString(R.string.wait_string), true);
		// The total is computed before changeGold so the server receives the absolute new balance
		// rather than the increment: with 1200 gold and addGold 300 the request carries "1500".
		int gold = aquaData.getGold()+addGold;
		aquaData.changeGold(addGold);
		AsyncTaskUpdateGold asyncTaskUpdateGold = new AsyncTaskUpdateGold(context, Const.ASYNC_UPDATE_GOLD, String.valueOf(gold));
		asyncTaskUpdateGold.setOnResult(new AsyncTaskHttp.OnResult() {
			@Override
			public void handleSuccess() {
				// Tells the main screen to update its gold, closes the wait dialog, then unlocks
				// the exit touch.
				ActMainControll.iChangeMainUI.setUpdateGold();
				dialog.dismiss();
				isFinish = true;
			}
			
			@Override
			public void handleFail(int cause) {
				// The failure path also sets isFinish, so a failed request still lets the user
				// close the popup after the toast.
				BToast.show(R.string.toast_failed_get_gold);
				dialog.dismiss();
				isFinish = true;
			}
		});
		asyncTaskUpdateGold.execute();
	}
	
	/**
	 * An empty override means the back key never closes this activity.
	 */
	@Override
	public void onBackPressed() {
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Before isFinish is set the touch only goes to the default handler, so early taps do
		// nothing visible.
		if (isFinish) {
			aniLight.stop();
			finish();
		}
		return super.onTouchEvent(event);
	}
}
