/*
 * Ends a mating: it plays three staggered catch animations, then the gift button adds the mated
 * fish to the bag and syncs with the server. The fish list is uploaded first. On success the
 * purchase is recorded and the server's mating is cleared with -1, and once clearing succeeds the
 * local mate type is reset and the result is 1. A failed fish upload removes the just-added fish
 * again; this and a failed clear return 0, which ActMateFish reads in onActivityResult.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskHttp;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskSetMating;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateFish;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdatePurchase;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.zennodex.utils.Const;
import com.zennodex.utils.ObjConst;
import com.zennodex.utils.SharedPreference;
import com.zennodex.utils.UpdateDataFormat;

public class ActMateFishEnd extends Activity implements View.OnClickListener{
	private Context context;
	private ImageView ivCatch1;
	private ImageView ivCatch2;
	private ImageView ivCatch3;
	private AquaData aquaData;
	private Button btnGetGift;
	private AnimationDrawable frame1;
	private AnimationDrawable frame2;
	private AnimationDrawable frame3;
	private int mate = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		aquaData = ((ApplicationClass) getApplicationContext()).DBDATA;
		
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Intent i = getIntent();
		mate = i.getIntExtra("key_mate",-1);
		// finish() does not return from onCreate, so the layout is still set and init() still runs
		// after this.
		if(mate < 0){
			BLog.e("TEST", "mate fish end - error");
			finish();
		}
		
		setContentView(R.layout.act_mate_fish_end);
		init();
	}
	
	/**
	 * The animations are started here rather than in onCreate, so they begin once the window has
	 * focus, and each new focus restarts the sequence.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			ivCatch1.setVisibility(View.VISIBLE);
			frame1.start();
			
			Handler h = new Handler();
			// The second catch appears at 300 ms and the third at 600 ms (1200/2) after the first.
			h.postDelayed(new Runnable() {
				@Override
				public void run() {
					ivCatch2.setVisibility(View.VISIBLE);
					frame2.start();
				}
			}, 300);
			Handler h2 = new Handler();
			h2.postDelayed(new Runnable() {
				@Override
				public void run() {
					ivCatch3.setVisibility(View.VISIBLE);
					frame3.start();
				}
			}, 1200/2);	
		} else {
			// On losing focus all three animations stop, including any whose delayed start has not
			// yet run.
			frame1.stop();
			frame2.stop();
			frame3.stop();
		}
	}

	private void init(){
		btnGetGift = (Button)findViewById(R.id.btn_get_gift);
		btnGetGift.setOnClickListener(this);
		ivCatch1 = (ImageView)findViewById(R.id.iv_catch1);
		ivCatch2 = (ImageView)findViewById(R.id.iv_catch2);
		ivCatch3 = (ImageView)findViewById(R.id.iv_catch3);
		
		ivCatch1.setVisibility(View.INVISIBLE);
		ivCatch2.setVisibility(View.INVISIBLE);
		ivCatch3.setVisibility(View.INVISIBLE);
		
		// These casts require each catch view's background in the layout to be a frame animation.
		frame1 = (AnimationDrawable) ivCatch1.getBackground();
		frame2 = (AnimationDrawable) ivCatch2.getBackground();
		frame3 = (AnimationDrawable) ivCatch3.getBackground();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_gift:
			final ProgressDialog dialog = ProgressDialog.show(context, "",getString(R.string.wait_string), true);
			
			// The bag holds fewer than 200 fish; a full bag returns 0 without any server call.
			if(aquaData.getFishCount() >= 200){
				BToast.show(R.string.toast_not_enough_bag);
        		dialog.dismiss();
        		setResult(0);
	   			finish();
			}else{
				// buyFish appends the new fish, so it sits at getFishCount()-1, which is where its
				// alive flag is set to 0.
				aquaData.buyFish(mate);
				aquaData.setFishAlive(aquaData.getFishCount()-1, 0);
				
				final String email = SharedPreference.getEmail(context);
				final AsyncTaskUpdateFish task = new AsyncTaskUpdateFish(context, Const.ASYNC_UPDATE_FISH, email, 
						UpdateDataFormat.updateFishData(aquaData), "0");
				task.setOnResult(new AsyncTaskHttp.OnResult() {
					
					@Override
					public void handleSuccess() {
						// record the mating purchase, then clear the mating state on the server
						AsyncTaskUpdatePurchase purchaseTask= new AsyncTaskUpdatePurchase(context, Const.ASYNC_UPDATE_PURCHASE,
								email, "2", String.valueOf(mate), String.valueOf(ObjConst.fishBuy[mate]), String.valueOf(aquaData.getGold()));
						// The purchase record is not waited on; its result does not affect this
						// screen, which depends only on the clear-mating reply.
						purchaseTask.execute();
						// Mating type -1 clears the mating on the server, and the success path
						// mirrors this locally with setMateType(-1).
						AsyncTaskSetMating clearMatingTask = new AsyncTaskSetMating(context, Const.ASYNC_SET_MATING, email, -1);
						clearMatingTask.setOnResult(new AsyncTaskHttp.OnResult() {
							
							@Override
							public void handleSuccess() {
								dialog.dismiss();
								aquaData.setMateType(-1);
								setResult(1);
								finish();
							}
							
							@Override
							public void handleFail(int errorType) {
								dialog.dismiss();
								BToast.show(R.string.toast_network_error);
								setResult(0);
								finish();
							}
						});
						clearMatingTask.execute();
					}
					
					@Override
					public void handleFail(int errorType) {
						dialog.dismiss();
						BLog.e("TEST","Error - (mate fish end)fish update error source");
		        		
		        		// The fish appended by buyFish is removed again, so the local list matches
		        		// what the server still holds.
		        		aquaData.removeFish(aquaData.getFishCount()-1);
		        		
		        		BToast.show(R.string.toast_network_error);
		        		
		        		setResult(0);
		    			finish();
					}
				});
				task.execute();
			}
			
			
			break;

		default:
			break;
		}
	}
}
