/*
 * Shows a short level-up screen for one fish, found in the shared AquaData through the "id" extra:
 * its image, a frame animation, a sound and a growth message. When "type" is 1 and the fish is
 * below level 9, only the next level is announced. Otherwise the fish is marked fully grown, its
 * accrued food is raised by 10000000, and the whole fish data is uploaded with
 * AsyncTaskUpdateFish. A Handler closes the screen after 3000 ms.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateFish;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.Const;
import com.zennodex.utils.ObjConst;
import com.zennodex.utils.SharedPreference;
import com.zennodex.utils.UpdateDataFormat;

public class ActLevelUpFish extends Activity{
	private ImageView ivFishImg;
	private TextView tvLevelup;
	private ImageView ivLevelUpAnim;
	AnimationDrawable frame;
	private ApplicationClass applicationClass;
	private AquaData aquaData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_levelup_fish);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		applicationClass = (ApplicationClass) getApplicationContext();
		aquaData = applicationClass.DBDATA;
		
		Intent intent = getIntent();
		// A missing "id" falls back to 0, and a missing "type" falls back to 1, so callers that
		// omit "type" get the ordinary level-up branch.
		int id = intent.getIntExtra("id", 0);
		int type = intent.getIntExtra("type", 1);
		
		// The id is first turned into a search index, and the fish at that index supplies the
		// image, the name and the level used below.
		AquaData.DbFish dbFish = aquaData.getFish(aquaData.getSearchNumFromId(id));
		ivFishImg = (ImageView)findViewById(R.id.iv_fish);
		ivFishImg.setBackgroundResource(ObjConst.fishDrawableId[dbFish.getType()]);
		ivLevelUpAnim = (ImageView)findViewById(R.id.iv_levelup_anim);
		ivLevelUpAnim.setBackgroundResource(R.drawable.anim_levelup_fish);
		frame = (AnimationDrawable) ivLevelUpAnim.getBackground();
		
		int duration = 0;
		for (int i = 0; i < frame.getNumberOfFrames(); i++) {
			duration += frame.getDuration(i);
		}
		
		frame.start();
		ActMainControll.SOUND_MANAGER.playSoundPool(1, 0);
	
		tvLevelup = (TextView)findViewById(R.id.tv_levelup);
		if(type == 1){
			String strLevelUpMsg;
			// Level 9 counts as the last growth step; any other level announces level+1, so a fish
			// at level 3 shows 4.
			if(dbFish.getLevel() != 9){
				strLevelUpMsg = ObjConst.fishName[dbFish.getType()]+" "+getString(R.string.toast_fish_growth, dbFish.getLevel()+1);
			}else{
				strLevelUpMsg = ObjConst.fishName[dbFish.getType()]+" "+getString(R.string.toast_fish_growth2);
				// The accrued food is raised before the task is built, so the value sent to the
				// server already includes the extra 10000000.
				aquaData.getFish(aquaData.getSearchNumFromId(id)).setCompletedGrowth(true);
				aquaData.setAccrueFood(dbFish.getId(), aquaData.getAccrueFood(dbFish.getId()) + 10000000);
				String email = SharedPreference.getEmail(ActLevelUpFish.this);
				AsyncTaskUpdateFish task = new AsyncTaskUpdateFish(ActLevelUpFish.this, Const.ASYNC_UPDATE_FISH, email, UpdateDataFormat.updateFishData(aquaData), String.valueOf(aquaData.getAccrueFood(dbFish.getId())) );
				task.execute();
			}
			tvLevelup.setText(strLevelUpMsg);
		}else{
			// Any type other than 1 takes the completion path whatever the fish's level, with the
			// same upload as the level 9 case.
			String strLevelUpMsg = ObjConst.fishName[dbFish.getType()]+" "+getString(R.string.toast_fish_growth2);
			aquaData.getFish(aquaData.getSearchNumFromId(id)).setCompletedGrowth(true);
			aquaData.setAccrueFood(dbFish.getId(), aquaData.getAccrueFood(dbFish.getId()) + 10000000);
			String email = SharedPreference.getEmail(ActLevelUpFish.this);
			AsyncTaskUpdateFish task = new AsyncTaskUpdateFish(ActLevelUpFish.this, Const.ASYNC_UPDATE_FISH, email, UpdateDataFormat.updateFishData(aquaData), String.valueOf(aquaData.getAccrueFood(dbFish.getId())) );
			task.execute();
			tvLevelup.setText(strLevelUpMsg);	
		}
		// The delay is a fixed 3000 ms and does not depend on the animation's own frame durations.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() 
	      { 
	         public void run() 
	         { 
	            frame.stop();
	            finish(); 
	         } 
	     }, 3000);
	}
	
	@Override
	public void onBackPressed() {
		// Leaving with back also stops the frame animation that the delayed runnable would
		// otherwise stop.
		super.onBackPressed();
		frame.stop();
	}
}
