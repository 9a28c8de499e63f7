/*
 * Lets the player pick which fish type to mate in the current aquarium. getDB counts the living
 * fish above level 4 in the aquarium that GLController reports, grouped by type. It collects the
 * types with at least two such fish into arrPassType, and if none qualify it shows a toast and
 * finishes. init then builds one clickable image per collected type, marks the first as selected
 * and shows its mate cost in tvGold. Tapping an image moves the highlight and the cost, and the
 * mate button starts ActMateFish with the selected type before closing this dialog.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.AquaData.DbFish;
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.zennodex.utils.ObjConst;

public class DialogSelectFishForMating extends Activity implements OnClickListener{
	private String TAG = "DialogSelectFishForMating";
	
	private ApplicationClass applicationClass;
	private AquaData aquaData;
	
	private Button btnClose;
	private Button btnMate;
	
	private int count;
	/**
	 * arrFishTypeNum counts qualifying fish by type index. arrPassType holds the mateable type
	 * indexes packed at the front: only the first count slots are used, and the rest stay -1.
	 */
	private int[] arrFishTypeNum;
	private int[] arrPassType;
	private TextView tvGold;
	/**
	 * index hands out view ids 1, 2, 3 and so on to the fish images in build order. select holds
	 * the id of the chosen image, so select - 1 is its slot in arrPassType. It starts at 1 so that
	 * the first image counts as chosen before any tap.
	 */
	private int index = 1;
	private int select = 1;
	
	private LinearLayout llSelectFish;
	private ImageView[] ivFish;
	
	/**
	 * Mate-screen image for each fish type, looked up by a type index taken from arrPassType.
	 */
	public static int[] imgMateFish = 
		{
			R.drawable.mate_fish01, R.drawable.mate_fish02, R.drawable.mate_fish03,
			R.drawable.mate_fish04, R.drawable.mate_fish05, R.drawable.mate_fish06, 
			R.drawable.mate_fish07, R.drawable.mate_fish08, R.drawable.mate_fish09, 
			R.drawable.mate_fish10, R.drawable.mate_fish11, R.drawable.mate_fish12,
			R.drawable.mate_fish13, R.drawable.mate_fish14, R.drawable.mate_fish15, 
			R.drawable.mate_fish16, R.drawable.mate_fish17, R.drawable.mate_fish18, 
			R.drawable.mate_fish19, R.drawable.mate_fish20, R.drawable.mate_fish21, 
			R.drawable.mate_fish22, R.drawable.mate_fish23, R.drawable.mate_fish24, 
			R.drawable.mate_fish25, R.drawable.mate_fish26, R.drawable.mate_fish27, 
			R.drawable.mate_fish28, R.drawable.mate_fish29, R.drawable.mate_fish30, 
			R.drawable.mate_fish31, R.drawable.mate_fish32, R.drawable.mate_fish33, 
			R.drawable.mate_fish34, R.drawable.mate_fish35
		};
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		BLog.d(TAG, "=== DialogSelectFishForMating.onCreate ===");
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		applicationClass = (ApplicationClass)getApplicationContext();
		aquaData = applicationClass.DBDATA;
		
		// Must run before setContentView, which installs the window decor; once the content is set
		// the title feature can no longer be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dia_select_fish_for_mating);
		// A ColorDrawable of 0 is fully transparent, so only the dialog layout covers the screen
		// beneath.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		
		// getDB must run before init, because init builds its images from count and arrPassType.
		getDB();
		init();
	}
	
	private void getDB() {
		
		arrFishTypeNum = new int[ObjConst.fishDrawableId.length];
		arrPassType = new int[ObjConst.fishDrawableId.length];
	
		for (int i = 0; i < ObjConst.fishDrawableId.length; i++) {
			arrPassType[i] = -1;
		}
		
		for(int i=0; i<aquaData.getFishCount(); i++) {
			DbFish fish = aquaData.getFish(i);
			if (fish.getAlive() == 1) {
				if (fish.getWhereAqua() == GLController.getCurAqua()) {
					// A fish is counted only if it is alive, sits in the aquarium currently shown
					// and is above level 4. Types of 100 and above are left out of the tally.
					if (fish.getLevel() > 4) {
						if (fish.getType() < 100) 
						arrFishTypeNum[fish.getType()]++;
					}
				}
			}
		}
		
		count = 0;
		
		// Example: counts {3, 1, 2} give arrPassType {0, 2, -1, ...} and count 2.
		for(int i=0; i<arrFishTypeNum.length; i++) {
			// Mating needs two fish of one type.
			if (arrFishTypeNum[i] > 1) {
				arrPassType[count] = i;
				count++;
			}
		}
		
		// finish only schedules closing, so onCreate still runs init. With count 0, init builds no
		// images and skips the mate button.
		if (count == 0) {
			BToast.show(R.string.mate_not_able);
			finish();
		}
	}
	
	@Override
	protected void onResume() {
		BLog.d(TAG, "=== DialogSelectFishForMating.onResume ===");
		super.onResume();
	}

	@Override
	protected void onPause() {
		BLog.d(TAG, "=== DialogSelectFishForMating.onPause ===");
		super.onPause();
	}

	@Override
	protected void onStop() {
		BLog.d(TAG, "=== DialogSelectFishForMating.onStop ===");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		BLog.d(TAG, "=== DialogSelectFishForMating.onDestroy ===");
		super.onDestroy();
	}

	private void init() {
		ActMainControll.SOUND_MANAGER.playSoundPool(5, 0);
		btnClose = (Button)findViewById(R.id.btn_close);
		btnClose.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		tvGold = (TextView)findViewById(R.id.tv_gold);
		
		llSelectFish = (LinearLayout)findViewById(R.id.ll_select_fish);
		ivFish = new ImageView[ObjConst.fishDrawableId.length];
		// Each image sits inside its own framed LinearLayout with a 15 px right margin, added to
		// the row in arrPassType order.
		for (int i = 0; i < count; i++) {
			LinearLayout llFish = new LinearLayout(this);
			LayoutParams lp2 = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			lp2.setMargins(0, 0, 15, 0);
			llFish.setLayoutParams(lp2);
			llFish.setBackgroundResource(R.drawable.gg03);
			
			RelativeLayout rlFish = new RelativeLayout(this);
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			rlFish.setLayoutParams(rp);
			llFish.addView(rlFish);
			
			ivFish[i] = new ImageView(this);
			ivFish[i].setImageResource(imgMateFish[arrPassType[i]]);
			ivFish[i].setLayoutParams(new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
			ivFish[i].setScaleType(ScaleType.FIT_XY);
			// The id from index is how the click handler maps the image back to its arrPassType
			// slot.
			ivFish[i].setId(index);
		    ivFish[i].setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// All highlights are cleared first, so only the tapped image stays
					// highlighted.
					setDefaultClick();
					((ImageView)v).setBackgroundResource(R.drawable.gg04);	
					select = v.getId();
					// Example: the third image has id 3, which reads arrPassType[2] and shows that
					// type's mate cost.
					tvGold.setText(String.valueOf(ActMateFishStart.mateCost[arrPassType[select - 1]]));
				}
		    });
		    
		    index++;
		    rlFish.addView(ivFish[i]);
		    llSelectFish.addView(llFish);
		}
		
		// With count 0, ivFish[0] was never created, so this block must be skipped.
		if (count != 0) {
			ivFish[0].setBackgroundResource(R.drawable.gg04);
			tvGold.setText(String.valueOf(ActMateFishStart.mateCost[arrPassType[0]]));
			
			btnMate = (Button)findViewById(R.id.btn_mate);
			btnMate.setOnClickListener(this);
		}
			
	}
	
	/**
	 * Only the first count slots of ivFish hold images; the rest are null.
	 */
	private void setDefaultClick(){
		for (int i = 0; i < count; i++) {
			ivFish[i].setBackgroundResource(android.R.color.transparent);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_mate:
			Intent i = new Intent(DialogSelectFishForMating.this, ActMateFish.class);

			// key_mate carries the chosen type index, and key_ui_state is always 0 from here.
			i.putExtra("key_mate", arrPassType[select - 1]);
			i.putExtra("key_ui_state", 0);
            
			BLog.e("TEST", "mate:"+arrPassType[select - 1]);
			
			startActivity(i);
			// Finishing means returning from the mating screen does not land back on this picker.
			finish();
			
			break;
		}
	}
}
