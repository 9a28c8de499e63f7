/*
 * Confirms the start of a mating: it shows the pair image and the gold cost for "key_mate", and on
 * start it charges gold and registers the mating on the server. The steps run in a chain: the new
 * gold total is sent, then the mating is set, then the mating record is fetched again. Once the
 * gold upload succeeds, local gold is lowered and the main screen's gold display is refreshed,
 * whether or not setting the mating succeeds. The result is 1 only if the mating was set, and 0 on
 * close or any earlier failure.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskGetMating;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskHttp;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskSetMating;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateGold;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.zennodex.utils.Const;
import com.zennodex.utils.SharedPreference;

public class ActMateFishStart extends Activity implements View.OnClickListener{
	/**
	 * Gold cost per mating type, with 35 entries indexed the same way as ActMateFish.mateTime.
	 */
	public static int[] mateCost = {
		100, 110, 125, 150, 170, 
		170, 170, 185, 200, 210, 
		325, 325, 325, 340, 340,
		360, 360, 360, 380, 380,
		400, 420, 640, 665, 665, 
		690, 690, 715, 740, 770,
		640, 640, 800, 835, 875
	};
	private int mate = 0;
	private Button btnClose;
	private ImageView ivLeftFish;
	private ImageView ivRightFish;
	private TextView tvCost;
	private Button btnStartMate;
	private Context context;
	private ApplicationClass applicationClass;
	private LinearLayout llPopup;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		context = this;
		applicationClass = (ApplicationClass) getApplicationContext();
		Intent i = getIntent();
		mate = i.getIntExtra("key_mate",-1);
		BLog.e("TEST", "ActMateFishStart - mate:"+mate);
		if(mate < 0){
			BLog.e("TEST", "error");
			finish();
		}
		
		setContentView(R.layout.act_mate_fish_start);
		init();
	}
	
	private void init(){
		btnClose = (Button)findViewById(R.id.btn_close);
		btnClose.setOnClickListener(this);
		llPopup = (LinearLayout)findViewById(R.id.ll_popup);
		ivLeftFish = (ImageView)findViewById(R.id.iv_left_fish);
		ivRightFish = (ImageView)findViewById(R.id.iv_right_fish);
		tvCost = (TextView)findViewById(R.id.tv_cost);
		btnStartMate = (Button)findViewById(R.id.btn_start);
		btnStartMate.setOnClickListener(this);

		ivLeftFish.setBackgroundResource(DialogSelectFishForMating.imgMateFish[mate]);
		ivRightFish.setBackgroundResource(DialogSelectFishForMating.imgMateFish[mate]);
		tvCost.setText(String.valueOf(mateCost[mate]));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close:
			setResult(0);
			finish();
			break;
		case R.id.btn_start:
			final ProgressDialog dialog = ProgressDialog.show(context, "",getString(R.string.wait_string), true);
			// The check uses local gold; for example, 150 gold with mate 0 (cost 100) leaves 50
			// and goes on, while 90 gold gives -10 and stops.
			int newGold = applicationClass.DBDATA.getGold()-mateCost[mate];
			if(newGold >= 0){
				// The server receives the new absolute total, not the amount to subtract.
				final AsyncTaskUpdateGold goldTask = new AsyncTaskUpdateGold(context, Const.ASYNC_UPDATE_GOLD, String.valueOf(newGold));
				goldTask.setOnResult(new AsyncTaskHttp.OnResult() {
					
					@Override
					public void handleSuccess() {
						final AsyncTaskSetMating setMatingTask = new AsyncTaskSetMating(context, Const.ASYNC_SET_MATING, SharedPreference.getEmail(context), mate);
						setMatingTask.setOnResult(new AsyncTaskHttp.OnResult() {
							
							@Override
							public void handleSuccess() {
								llPopup.setVisibility(View.GONE);
								// Local gold is lowered only now, after the server has both the
								// new total and the mating.
								applicationClass.DBDATA.changeGold(-mateCost[mate]);
						        ActMainControll.iChangeMainUI.setUpdateGold();
						        // The record is fetched again, but either outcome returns 1, since
						        // the mating is already stored.
						        AsyncTaskGetMating getMatingTask = new AsyncTaskGetMating(context, Const.ASYNC_GET_MATING, SharedPreference.getEmail(context));
						        getMatingTask.setOnResult(new AsyncTaskHttp.OnResult() {
									
									@Override
									public void handleSuccess() {
										dialog.dismiss();
										setResult(1);
										finish();
									}
									
									@Override
									public void handleFail(int errorType) {
										dialog.dismiss();
										setResult(1);
										finish();
									}
								});
						        getMatingTask.execute();
							}
							
							@Override
							public void handleFail(int errorType) {
								dialog.dismiss();
								// The server already holds the lowered gold, so local gold is
								// lowered too even though the mating was not set.
								applicationClass.DBDATA.changeGold(-mateCost[mate]);
						        ActMainControll.iChangeMainUI.setUpdateGold();
								BToast.show(R.string.toast_network_error);
								setResult(0);
								finish();
							}
						});
						setMatingTask.execute();
					}
					
					@Override
					public void handleFail(int errorType) {
						dialog.dismiss();
						BToast.show(R.string.toast_not_enough_gold);
						setResult(0);
						finish();
					}
				});
				goldTask.execute();
			}else{
				// With too little local gold nothing is sent to the server.
				dialog.dismiss();
				BToast.show(R.string.toast_not_enough_gold);
				setResult(0);
				finish();
			}
			break;

		default:
			break;
		}
	}
}
