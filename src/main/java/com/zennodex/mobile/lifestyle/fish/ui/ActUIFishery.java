/*
 * Runs the fishing mini-game screen: six stage boats, of which the first open ones are unlocked by
 * accumulated fishery xp, plus a separate beginner net on a short fixed timer. onCreate sends a
 * logged-out user to ActUI3DOcean; otherwise init binds the views, and startGetDB restores xp,
 * open, where and the install time from the shared AquaData, picks each net's state and redraws it
 * through updateUI. Taps open dialogs whose results come back in onActivityResult, which spends
 * gold and one consumable, adds xp, unlocks stages and writes the changes through
 * AsyncTaskFishery. A finished net is reported through the static iFisheryCompleteState callback,
 * which posts to the handler and ends in setFinishState.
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
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskFishery;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskHttp;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateFeed;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateGold;
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.zennodex.utils.Const;
import com.zennodex.utils.SharedPreference;
import com.zennodex.utils.UpdateDataFormat;
import com.zennodex.utils.WeakRefHandler;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.Locale;

/**
 * Acts as the click listener for every boat, xp label, beginner and buy view, and as the target of
 * the WeakRefHandler created in onCreate.
 */
public class ActUIFishery extends Activity implements View.OnClickListener, WeakRefHandler.IOnHandleMessage{

	/**
	 * Callback through which other code reports a finished net or a gold change. setCompleteState
	 * takes 0 for the stage net and any other value for the beginner net, as setFinishState reads
	 * it.
	 */
	public interface iFisheryCompleteState{
		public void setCompleteState(int ui);
		public void setUpdateGold();
	}
	
	/*
	 * iState => UI msg 
	 */
	public static iFisheryCompleteState iFisheryCompleteState;

	private String TAG = "MenuFishery";

	/**
	 * Net duration in minutes for each stage, indexed by stage minus one. Stage 3 lasts 360
	 * minutes, which startGetDB compares as 21600 seconds.
	 */
	public static int[] finishTime = {60, 180, 360, 720, 1080, 1440};
	/**
	 * Beginner net duration in minutes. Times 60 it gives the 300 second window used in startGetDB
	 * and onActivityResult.
	 */
	public static int beginnerFisheryTime = 5;

	/*
	 * time 기본값 : finishTime {60 , 180 , 360 , 720, 1080 , 1440} min
	 */

	private final int WHAT_COMPLETE_FISHERY = 100;

	/**
	 * Request codes matched in onActivityResult. REQUEST_INSTALL_NET has the same value as
	 * WHAT_COMPLETE_FISHERY, but one is a request code and the other a message code.
	 */
	private final int REQUEST_INSTALL_NET = 100;
	private final int REQUEST_FINISH_FISH = 101;
	private final int REQUEST_BUY_FISHERY = 102;
	/**
	 * Intent extra carrying the chosen stage number, 1 to 6, or 100 for the beginner net.
	 */
	private String KEY_BOAT_NUM = "key_boat_num";

	/**
	 * Stage net states, stored in AquaData and switched on in updateUI. UI_STATE_INSTALL_NET is
	 * held only while the install dialog is open.
	 */
	private final int UI_STATE_NORMAL = 0;
	private final int UI_STATE_INSTALL_NET = 1;
	private final int UI_STATE_FISHING = 2;
	private final int UI_STATE_FINISH_FISH = 3;
	private final int UI_STATE_REWARD = 4;

	/**
	 * Beginner net states. They have the same values as the stage states but are kept in
	 * uiBeginState and a separate AquaData field.
	 */
	private final int UI_STATE_BEGIN_NORMAL = 0;
	private final int UI_STATE_BEGIN_INSTALL_NET = 1;
	private final int UI_STATE_BEGIN_FISHING = 2;
	private final int UI_STATE_BEGIN_FINISH_FISH = 3;
	private final int UI_STATE_BEGIN_REWARD = 4;

	/**
	 * Selectors for updateUI: UI_STAGE redraws the stage net and UI_BEGIN the beginner net.
	 */
	private int UI_STAGE = 0;
	private int UI_BEGIN = 1;

	private int whatUI = UI_STAGE;

	private TextView tvNumXp, tvNumFishery, tvGold;
	private ImageView ivBuyFishery, ivBuyGold;
	private Button btnClose;
	/**
	 * Local copy of the fishery xp, re-read from aquaData in startGetDB and updateText.
	 */
	private int xp = 0;
	/**
	 * Number of unlocked stages, from 1 to 6. Stage n can be used once open is at least n.
	 */
	private int open = 1;
	/**
	 * Stage number that holds the one stage net, or 0 when none is set. The onClick guards block
	 * every other stage while it is set, so only one stage fishes at a time.
	 */
	private int where = 0;
	/**
	 * Install and current times from aquaData. Their difference is compared with finishTime times
	 * 60, so both are in seconds.
	 */
	private long installTime = 0;
	private long cTime = 0;

	/**
	 * Stage count looped over in openFishery. Each per-stage array below holds six entries,
	 * indexed by stage minus one.
	 */
	private int MAX_FISHERY = 6;
	private TextView[] tvStage;
	private View[] vBoat;
	private RelativeLayout[] rlExp;
	private ImageView[] ivAnimStage;
	private AnimationDrawable[] frameStage;
	private ImageView[] ivExp;
	private TextView[] tvExp;

	private ImageView ivBeginner, ivAnimBegin , ivBeginnerMan;
	private AnimationDrawable frameBegin;

	/**
	 * Six cloud images that slide outward once in startCloudAnim.
	 */
	private ImageView[] ivFisheryCloud;
	private TranslateAnimation[] transCloud;

	/**
	 * Current state of the stage net and of the beginner net, taken from the UI_STATE and
	 * UI_STATE_BEGIN values.
	 */
	private int uiState = 0;
	private int uiBeginState = 0;

	/**
	 * enterXp holds the xp each level needs, and enterAccrueXp holds their running sums, so
	 * enterAccrueXp[2] = 200 + 300 + 400 = 900 unlocks stage 4. enterGold is the gold taken to set
	 * a net on stage i+1, and stage 1 costs 0.
	 */
	private int[] enterXp = { 200, 300, 400, 500, 600 };
	private int[] enterAccrueXp = { 200, 500, 900, 1400, 2000 };
	private int[] enterGold = { 0, 350, 500, 650, 850, 1000 };

	private ApplicationClass applicationClass;
	private AquaData aquaData;
	private Context context;

	/**
	 * Set when the beginner net is installed. What startGetDB reads back later are the saved flag
	 * and start time in SharedPreference.
	 */
	public boolean beginnerFishery = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		BLog.d(TAG, "=== ActUIFishery.onCreate ===");
		super.onCreate(savedInstanceState);
		// Keeps the display from sleeping while this screen is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		context = this;

		applicationClass = (ApplicationClass) getApplicationContext();
		aquaData = applicationClass.DBDATA;
		BLog.d(TAG, "== login : " + aquaData.getIsLogin());
		
		// Created before init, because init posts the delayed cloud start and the completion
		// messages through it.
		handler = new WeakRefHandler(this);
		// Sends one screen-view hit tagged with TAG each time the activity is created.
		Tracker t = applicationClass.getTracker(ApplicationClass.TrackerName.APP_TRACKER);

		GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
		t.setScreenName(TAG);
		t.send(new HitBuilders.AppViewBuilder().build());

		// Must run before setContentView, since Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_ui_fishery);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		// A logged-out user gets ActUI3DOcean instead, and this activity finishes without init, so
		// none of the views or callbacks are set up.
		if (!aquaData.getIsLogin()) {
			Intent i = new Intent(this, ActUI3DOcean.class);
			startActivity(i);
			finish();
		} else {
			init();
		}
	}

	@Override
	protected void onStart() {
		BLog.d(TAG, "=== ActUIFishery.onStart ===");
		super.onStart();
		// Paired with reportActivityStop in onStop, so analytics measures the visible period.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onResume() {
		BLog.d(TAG, "=== ActUIFishery.onResume ===");
		super.onResume();
	}

	@Override
	protected void onPause() {
		BLog.d(TAG, "=== ActUIFishery.onPause ===");
		super.onPause();
	}

	@Override
	protected void onStop() {
		BLog.d(TAG, "=== ActUIFishery.onStop ===");
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	protected void onDestroy() {
		BLog.d(TAG, "=== ActUIFishery.onDestroy ===");
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back returns RESULT_FIRST_USER, the same result the close button sets.
		setResult(Activity.RESULT_FIRST_USER);
		finish();
	}

	/**
	 * Binds all views by fixed id into per-stage arrays, loads the saved state through startGetDB,
	 * installs the completion callback and schedules the clouds one second later through the
	 * handler. The beginner views listen for taps at once.
	 */
	private void init() {
		ivFisheryCloud = new ImageView[6];
		ivFisheryCloud[0] = (ImageView) findViewById(R.id.iv_cloude1);
		ivFisheryCloud[1] = (ImageView) findViewById(R.id.iv_cloude2);
		ivFisheryCloud[2] = (ImageView) findViewById(R.id.iv_cloude3);
		ivFisheryCloud[3] = (ImageView) findViewById(R.id.iv_cloude4);
		ivFisheryCloud[4] = (ImageView) findViewById(R.id.iv_cloude5);
		ivFisheryCloud[5] = (ImageView) findViewById(R.id.iv_cloude6);
		
		// Each corner cloud starts 150 pixels off toward its own corner, and the two middle ones
		// move only vertically, matching the direction startCloudAnim later moves them.
		ivFisheryCloud[0].setTranslationX(-150);
		ivFisheryCloud[0].setTranslationY(-150);
		ivFisheryCloud[1].setTranslationX(150);
		ivFisheryCloud[1].setTranslationY(-150);
		ivFisheryCloud[2].setTranslationX(-150);
		ivFisheryCloud[2].setTranslationY(150);
		ivFisheryCloud[3].setTranslationX(150);
		ivFisheryCloud[3].setTranslationY(150);
		ivFisheryCloud[4].setTranslationY(-100);
		ivFisheryCloud[5].setTranslationY(150);

		ivAnimStage = new ImageView[6];
		ivAnimStage[0] = (ImageView) findViewById(R.id.iv_anim_fishing_1);
		ivAnimStage[1] = (ImageView) findViewById(R.id.iv_anim_fishing_2);
		ivAnimStage[2] = (ImageView) findViewById(R.id.iv_anim_fishing_3);
		ivAnimStage[3] = (ImageView) findViewById(R.id.iv_anim_fishing_4);
		ivAnimStage[4] = (ImageView) findViewById(R.id.iv_anim_fishing_5);
		ivAnimStage[5] = (ImageView) findViewById(R.id.iv_anim_fishing_6);

		ivAnimBegin = (ImageView)findViewById(R.id.iv_anim_begin_man);
		
		// All six stages and the beginner view share one animation resource. The casts to
		// AnimationDrawable below depend on it being a frame animation, and each view starts
		// hidden until its net is set.
		ivAnimStage[0].setBackgroundResource(R.drawable.anim_fishery_fishing);
		ivAnimStage[1].setBackgroundResource(R.drawable.anim_fishery_fishing);
		ivAnimStage[2].setBackgroundResource(R.drawable.anim_fishery_fishing);
		ivAnimStage[3].setBackgroundResource(R.drawable.anim_fishery_fishing);
		ivAnimStage[4].setBackgroundResource(R.drawable.anim_fishery_fishing);
		ivAnimStage[5].setBackgroundResource(R.drawable.anim_fishery_fishing);
		ivAnimBegin.setBackgroundResource(R.drawable.anim_fishery_fishing);
		
		ivAnimStage[0].setVisibility(View.GONE);
		ivAnimStage[1].setVisibility(View.GONE);
		ivAnimStage[2].setVisibility(View.GONE);
		ivAnimStage[3].setVisibility(View.GONE);
		ivAnimStage[4].setVisibility(View.GONE);
		ivAnimStage[5].setVisibility(View.GONE);

		ivAnimBegin.setVisibility(View.GONE);
		
		frameStage = new AnimationDrawable[6];
		frameStage[0] = (AnimationDrawable) ivAnimStage[0].getBackground();
		frameStage[1] = (AnimationDrawable) ivAnimStage[1].getBackground();
		frameStage[2] = (AnimationDrawable) ivAnimStage[2].getBackground();
		frameStage[3] = (AnimationDrawable) ivAnimStage[3].getBackground();
		frameStage[4] = (AnimationDrawable) ivAnimStage[4].getBackground();
		frameStage[5] = (AnimationDrawable) ivAnimStage[5].getBackground();

		frameBegin = (AnimationDrawable) ivAnimBegin.getBackground();
		
		tvNumXp = (TextView) findViewById(R.id.tv_num_xp);
		tvNumFishery = (TextView) findViewById(R.id.tv_num_fishery);
		tvGold = (TextView) findViewById(R.id.tv_gold);

		ivBuyFishery = (ImageView) findViewById(R.id.iv_buy_fishery);
		ivBuyGold = (ImageView) findViewById(R.id.iv_buy_gold);

		btnClose = (Button) findViewById(R.id.btn_close);
		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
				setResult(Activity.RESULT_FIRST_USER);
				finish();
			}
		});

		tvStage = new TextView[6];
		tvStage[0] = (TextView) findViewById(R.id.tv_stage1);
		tvStage[1] = (TextView) findViewById(R.id.tv_stage2);
		tvStage[2] = (TextView) findViewById(R.id.tv_stage3);
		tvStage[3] = (TextView) findViewById(R.id.tv_stage4);
		tvStage[4] = (TextView) findViewById(R.id.tv_stage5);
		tvStage[5] = (TextView) findViewById(R.id.tv_stage6);

		vBoat = new View[6];
		vBoat[0] = findViewById(R.id.v_boat1);
		vBoat[1] = findViewById(R.id.v_boat2);
		vBoat[2] = findViewById(R.id.v_boat3);
		vBoat[3] = findViewById(R.id.v_boat4);
		vBoat[4] = findViewById(R.id.v_boat5);
		vBoat[5] = findViewById(R.id.v_boat6);

		rlExp = new RelativeLayout[6];
		rlExp[0] = (RelativeLayout) findViewById(R.id.rl_xp1);
		rlExp[1] = (RelativeLayout) findViewById(R.id.rl_xp2);
		rlExp[2] = (RelativeLayout) findViewById(R.id.rl_xp3);
		rlExp[3] = (RelativeLayout) findViewById(R.id.rl_xp4);
		rlExp[4] = (RelativeLayout) findViewById(R.id.rl_xp5);
		rlExp[5] = (RelativeLayout) findViewById(R.id.rl_xp6);

		ivExp = new ImageView[6];
		ivExp[0] = (ImageView) findViewById(R.id.iv_xp1);
		ivExp[1] = (ImageView) findViewById(R.id.iv_xp2);
		ivExp[2] = (ImageView) findViewById(R.id.iv_xp3);
		ivExp[3] = (ImageView) findViewById(R.id.iv_xp4);
		ivExp[4] = (ImageView) findViewById(R.id.iv_xp5);
		ivExp[5] = (ImageView) findViewById(R.id.iv_xp6);

		tvExp = new TextView[6];
		tvExp[0] = (TextView) findViewById(R.id.tv_xp1);
		tvExp[1] = (TextView) findViewById(R.id.tv_xp2);
		tvExp[2] = (TextView) findViewById(R.id.tv_xp3);
		tvExp[3] = (TextView) findViewById(R.id.tv_xp4);
		tvExp[4] = (TextView) findViewById(R.id.tv_xp5);
		tvExp[5] = (TextView) findViewById(R.id.tv_xp6);

		// Locked stages show the xp step they need. Stage 1 is left for openFishery, which gives
		// it its gold cost.
		tvExp[1].setText(String.valueOf(enterXp[0]));
		tvExp[2].setText(String.valueOf(enterXp[1]));
		tvExp[3].setText(String.valueOf(enterXp[2]));
		tvExp[4].setText(String.valueOf(enterXp[3]));
		tvExp[5].setText(String.valueOf(enterXp[4]));

		ivBeginner = (ImageView)findViewById(R.id.iv_beginner);
		ivBeginnerMan = (ImageView)findViewById(R.id.iv_begin_man);
		
		ivBeginner.setOnClickListener(this);
		ivBeginnerMan.setOnClickListener(this);

		startGetDB();

		// setUpdateGold runs directly on the caller's thread and refreshes the counters and the
		// unlocking. setCompleteState posts instead, carrying ui in arg1 for setFinishState.
		iFisheryCompleteState = new iFisheryCompleteState() {
			
			@Override
			public void setCompleteState(int ui) {
				Message msg = handler.obtainMessage();
				msg.arg1 = ui;
				msg.what = WHAT_COMPLETE_FISHERY;
				handler.sendMessage(msg);
			}
			
			@Override
			public void setUpdateGold() {
				updateText();
				updateOpenStage();
			}
		};
		
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				startCloudAnim();
			}
		}, 1000);

	}
	
	/**
	 * Slides each cloud further outward by its own size over two seconds and keeps the end
	 * position. It then enables the stage clicks, plays a sound and opens DialogFisheryNotice.
	 */
	private void startCloudAnim(){
		transCloud = new TranslateAnimation[6];
		transCloud[0] = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,-1, 
				TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
		transCloud[0].setDuration(2000);
		transCloud[0].setFillAfter(true);
		transCloud[1] = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,1, 
				TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
		transCloud[1].setDuration(2000);
		transCloud[1].setFillAfter(true);
		transCloud[2] = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,-1, 
				TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1);
		transCloud[2].setDuration(2000);
		transCloud[2].setFillAfter(true);
		transCloud[3] = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,1, 
				TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1);
		transCloud[3].setDuration(2000);
		transCloud[3].setFillAfter(true);
		transCloud[4] = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,0, 
				TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
		transCloud[4].setDuration(2000);
		transCloud[4].setFillAfter(true);
		transCloud[5] = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,0, 
				TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1);
		transCloud[5].setDuration(2000);
		transCloud[5].setFillAfter(true);

		transCloud[0].setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});

		ivFisheryCloud[0].startAnimation(transCloud[0]);
		ivFisheryCloud[1].startAnimation(transCloud[1]);
		ivFisheryCloud[2].startAnimation(transCloud[2]);
		ivFisheryCloud[3].startAnimation(transCloud[3]);
		ivFisheryCloud[4].startAnimation(transCloud[4]);
		ivFisheryCloud[5].startAnimation(transCloud[5]);

		// Boat and xp label clicks are enabled only here, so taps on stages during the first
		// second after init do nothing.
		ivBuyFishery.setOnClickListener(this);
		ivBuyGold.setOnClickListener(this);
		vBoat[0].setOnClickListener(this);
		vBoat[1].setOnClickListener(this);
		vBoat[2].setOnClickListener(this);
		vBoat[3].setOnClickListener(this);
		vBoat[4].setOnClickListener(this);
		vBoat[5].setOnClickListener(this);
		tvExp[0].setOnClickListener(this);
		tvExp[1].setOnClickListener(this);
		tvExp[2].setOnClickListener(this);
		tvExp[3].setOnClickListener(this);
		tvExp[4].setOnClickListener(this);
		tvExp[5].setOnClickListener(this);

		ActMainControll.SOUND_MANAGER.playSoundPool(7, 0);
		Intent i = new Intent(context, DialogFisheryNotice.class);
		startActivity(i);
}

	/**
	 * Raises open to the number of stages the saved xp unlocks, then saves, draws and uploads the
	 * last step. Example: with open 1 and xp 950, the loop passes 500 and 900 to give open 3, then
	 * the block checks enterAccrueXp[2] = 900 and raises open to 4, so stages 1 to 4 can be used.
	 * With xp 150 neither check passes and nothing is written. When open is 6, everything is
	 * skipped.
	 */
	private void updateOpenStage() {
		if(open!=6){		
			int i = 1;
			// The loop moves open past every cumulative threshold xp already meets but the last,
			// never beyond 5. The block below takes that last step and saves and draws it.
			for (i = 1; i <= 5; i++) {
				if (open >= 5) {
					break;
				} else if (aquaData.getFisheryXp() >= enterAccrueXp[open]) {
					open++;
				}
			}
				
			// With open 0 the lookup below would index -1, and 6 is already the cap, hence the
			// range test.
			if(open!=0&&open<=5){
				if(aquaData.getFisheryXp()>=enterAccrueXp[open-1]){
					open++;
					if(open>6)
						open = 6;
					aquaData.setFisheryOpen(open);
					openStage(open);
					BLog.e("TEST", "for open:"+open);
					// Only this last step reaches the server, with the final open value, so one
					// upload covers every stage passed in the loop.
					AsyncTaskFishery asyncTaskFisheryOpen = new AsyncTaskFishery(context, Const.ASYNC_FISHERY, SharedPreference.getEmail(context), "w", "open", open);
					asyncTaskFisheryOpen.execute();
				}
			}
		}
	}

	/**
	 * Restores the saved fishery values, updates the unlocking, then rebuilds both nets. The
	 * beginner net is active when the flag for the current login mode is set: the plain keys
	 * without auto-login and the Account keys with it. When where is set, the stage net needs a
	 * server time read before its state is known.
	 */
	private void startGetDB() {
		xp = aquaData.getFisheryXp();
		open = aquaData.getFisheryOpen();
		where = aquaData.getFisheryWhere();
		installTime = aquaData.getFisheryITime();

		updateText();

		BLog.e(TAG, "getDB xp: " + xp);
		BLog.e(TAG, "getDB open: " + open);
		BLog.e(TAG, "getDB where: " + where);
		BLog.e(TAG, "getDB installTime: " + installTime);

		updateOpenStage();
		
		if((!SharedPreference.getAutoLogin(context)&&SharedPreference.getCheckFisheryBeginner(context))||(SharedPreference.getAutoLogin(context)&&SharedPreference.getCheckFisheryBeginnerAccount(context))){

			long time;

			if(!SharedPreference.getAutoLogin(context))
				time = SharedPreference.getCheckFisheryTimeMillis(context);
			else
				time = SharedPreference.getCheckFisheryTimeMillisAccount(context);

			// Elapsed seconds since the beginner net was set become the seconds left in the
			// beginnerFisheryTime window. A delay of exactly 0 still counts as fishing; only a
			// negative one counts as finished.
			long delay = (System.currentTimeMillis()-time)/1000;
			delay = (beginnerFisheryTime*60)-delay;
			// Example: a net set 120 seconds ago leaves 300 - 120 = 180 seconds and gets a toast
			// with 180. A net set 400 seconds ago gives -100, so it is finished.
			if(delay<0){
				aquaData.setFisheryUIBeginState(UI_STATE_BEGIN_FINISH_FISH);
			}else{
				aquaData.setFisheryUIBeginState(UI_STATE_BEGIN_FISHING);
				GLController.iFisheryState.setFisheryBeginToast(0, 0, delay);
			}

			uiBeginState = aquaData.getFisheryUIBeginState();

			// GLController gets the beginner state with WHAT_COMPLETE_FISHERY as its slot. The
			// animation starts even when the net is finished, and setUIBeginFinish, reached
			// through updateUI, stops it again.
			GLController.iFisheryState.setState(uiBeginState, WHAT_COMPLETE_FISHERY);
			ivAnimBegin.setVisibility(View.VISIBLE);
			frameBegin.start();

			Log.e("TEST", "uibeginstate:"+uiBeginState);
			updateUI(UI_BEGIN);
		}else{
			// With no beginner net, GLController's beginner slot is set back to normal.
			GLController.iFisheryState.setState(UI_STATE_BEGIN_NORMAL, WHAT_COMPLETE_FISHERY);
		}

		// A stage net is set, so the elapsed time comes from a server read. A progress dialog
		// blocks the screen until either callback dismisses it.
		if(where!=0){

			final ProgressDialog dialog = ProgressDialog.show(context, "", getString(R.string.wait_string), true);
			
			AsyncTaskFishery asyncTaskFishery = new AsyncTaskFishery(context, Const.ASYNC_FISHERY, SharedPreference.getEmail(context), "r", "time", 0);
			asyncTaskFishery.setOnResult(new AsyncTaskHttp.OnResult() {
				@Override
				public void handleSuccess() {		
	
				// handleSuccess reads both times back from aquaData after the request, instead of
				// using the values loaded above.
				cTime = aquaData.getFisheryCTime();
				installTime = aquaData.getFisheryITime();
	
				long fishingTime = cTime-installTime;
				BLog.e(TAG, "cTime:" + cTime + ", installTime:"+installTime);
				BLog.e(TAG, "fishingTime:"+fishingTime);
				// finishTime is in minutes and indexed by where-1, so time is in seconds, the unit
				// of fishingTime (cTime - installTime).
				int time = finishTime[where-1]*60;
	
				BLog.e(TAG, "time:"+time);
	
				// Example: stage 2 lasts 180 minutes, so time is 10800. With fishingTime 4000 the
				// net is still fishing, and the toast gets 6800 seconds left.
				if(fishingTime>=time){
					BLog.e(TAG, "time: UI_STATE_FINISH_FISH : " + time);
					aquaData.setFisheryUIState(UI_STATE_FINISH_FISH);
				}else{
					BLog.e(TAG, "time: UI_STATE_FISHING : " + time);
					aquaData.setFisheryUIState(UI_STATE_FISHING);
					GLController.iFisheryState.setFisheryToast(0, 0, time-fishingTime);
				}
	
				uiState = aquaData.getFisheryUIState();        
	
				BLog.e(TAG, "getDB : " + uiState);
	
				// The stage animation starts in both cases. When the net is finished, setUIFinish
				// hides and stops it again during updateUI.
				ivAnimStage[where - 1].setVisibility(View.VISIBLE);
				frameStage[where - 1].start();
	
				// openFishery first resets every stage row. Then updateUI draws the stage that
				// holds the net, and setDimStage dims the other unlocked ones.
				openFishery();
				updateUI(UI_STAGE);
				setDimStage(where);

				dialog.dismiss();
				}
				
				@Override
				public void handleFail(int errorType) {
					// On failure only a toast is shown and the dialog closed; the stage state
					// stays as it was loaded.
					BToast.show(R.string.failedNetwork);
					dialog.dismiss();
				}
			});
	
			asyncTaskFishery.execute();
			
		}else{
			// With no net, the stage state goes back to normal and every stage row is drawn from
			// open.
			aquaData.setFisheryUIState(UI_STATE_NORMAL);
			uiState = aquaData.getFisheryUIState();
			openFishery();
			updateUI(UI_STAGE);	
		}
	}

	/**
	 * Applies a completion posted through iFisheryCompleteState: ui 0 marks the stage net
	 * finished, and any other value marks the beginner net finished.
	 */
	private void setFinishState(int ui){
		if (ui==0) {
			aquaData.setFisheryUIState(UI_STATE_FINISH_FISH);
			uiState = aquaData.getFisheryUIState();
			updateUI(UI_STAGE);			
		}else{
			aquaData.setFisheryUIBeginState(UI_STATE_BEGIN_FINISH_FISH);
			uiBeginState = aquaData.getFisheryUIBeginState();
			updateUI(UI_BEGIN);			
		}
	
	}

	/**
	 * Draws every stage row from open. Unlocked stages show their number and gold cost; locked
	 * ones show a blank badge and the xp step they need, except that stage 1 keeps its label text.
	 * Each stage slot in GLController is set back to normal, so the active net has to be redrawn
	 * afterwards through updateUI.
	 */
	private void openFishery() {
		ivBeginner.setBackgroundResource(R.drawable.dd17);
		
		for (int i = 0; i < MAX_FISHERY; i++) {
			rlExp[i].setVisibility(View.VISIBLE);
			
			if (i < open) {
				tvStage[i].setBackgroundResource(R.drawable.dd06);
				tvStage[i].setText(String.valueOf(i + 1));
				ivExp[i].setImageResource(R.drawable.bb37);
				tvExp[i].setText(String.valueOf(enterGold[i]));
			} else {
				tvStage[i].setBackgroundResource(R.drawable.dd05);
				tvStage[i].setText("");
				ivExp[i].setImageResource(R.drawable.dd11);
				if(i!=0)
					tvExp[i].setText(String.valueOf(enterXp[i-1]));
			}
			GLController.iFisheryState.setState(UI_STATE_NORMAL, i);
		}
	}


	private void updateText() {
		// Shows the count of consumable 3, the item spent on each net and bought through
		// DialogBuyConsumable with pos 3. It then asks the main screen to refresh its gold.
		tvNumFishery.setText(String.valueOf(aquaData.getConsumable(3).getAmount()));

		ActMainControll.iChangeMainUI.setUpdateGold();
		
		xp = aquaData.getFisheryXp();

		String strXp;

		// Open 1 counts raw xp toward the first 200. From open 6 on there is no stage left to
		// unlock, so the counter is hidden.
		if (open == 1) {
			strXp = String.format(Locale.US, "%d/%d", xp, enterXp[0]);
			tvNumXp.setVisibility(View.VISIBLE);
		} else if (open > 5) {
			strXp = String.format(Locale.US, "%d/%d", xp, enterXp[0]);
			tvNumXp.setText(strXp);
			tvNumXp.setVisibility(View.INVISIBLE);
		} else {
			// For open between 2 and 5 the counter shows progress within the current level.
			strXp = String.format(Locale.US, "%d/%d", xp-enterAccrueXp[open-2], enterXp[open-1]);
			tvNumXp.setVisibility(View.VISIBLE);
		}
		tvNumXp.setText(strXp);
		tvGold.setText(String.valueOf(aquaData.getGold()));
	}

	/**
	 * Draws one newly unlocked stage; the parameter shadows the field. It also right-aligns the
	 * label of the stage that holds a net, if there is one.
	 */
	private void openStage(int open) {
		rlExp[open-1].setVisibility(View.VISIBLE);
		tvStage[open - 1].setBackgroundResource(R.drawable.dd06);
		tvStage[open - 1].setText(String.valueOf(open));
		ivExp[open - 1].setImageResource(R.drawable.bb37);
		if(where>0)
			tvExp[where-1].setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		tvExp[open-1].setText(String.valueOf(enterGold[open-1]));
	}

	/**
	 * Saves the chosen net's state to aquaData, refreshes the counters and applies that state's
	 * drawing. The stage branch changes nothing visible when no stage holds a net.
	 */
	private void updateUI(int ui) {

		if (ui == UI_STAGE) {
			aquaData.setFisheryUIState(uiState);
			updateText();
			if (where != 0) {
				switch (uiState) {

				case UI_STATE_NORMAL:
					setUINormal(where);
					break;
				case UI_STATE_FISHING:
					setUIFishing(where);
					break;
				case UI_STATE_FINISH_FISH:
					setUIFinish(where);
					break;
				case UI_STATE_REWARD:
					setUIReward(where);
					break;
				default:
					break;
				}
			}
		}else if (ui == UI_BEGIN) {
			aquaData.setFisheryUIBeginState(uiBeginState);
			updateText();
			// The beginner switch runs only while the beginner flag for the current login mode is
			// set. This is why the REQUEST_FINISH_FISH handling sets GLController itself before it
			// clears the flag.
			if((!SharedPreference.getAutoLogin(context)&&SharedPreference.getCheckFisheryBeginner(context))||(SharedPreference.getAutoLogin(context)&&SharedPreference.getCheckFisheryBeginnerAccount(context))){
				switch (uiBeginState) {
				case UI_STATE_BEGIN_NORMAL:
					setUIBeginNormal();
					break;
				case UI_STATE_BEGIN_FISHING:
					setUIBeginFishing();
					break;
				case UI_STATE_BEGIN_FINISH_FISH:
					setUIBeginFinish();
					break;
				case UI_STATE_BEGIN_REWARD:
					setUIBeginReward();
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Each beginner state handler reports its state to GLController under the
	 * WHAT_COMPLETE_FISHERY slot.
	 */
	public void setUIBeginNormal(){
		GLController.iFisheryState.setState(UI_STATE_BEGIN_NORMAL, WHAT_COMPLETE_FISHERY);
	}

	public void setUIBeginInstall(){

	}

	public void setUIBeginFishing(){
		GLController.iFisheryState.setState(UI_STATE_BEGIN_FISHING, WHAT_COMPLETE_FISHERY);
	}

	/**
	 * Finishing also hides and stops the beginner animation.
	 */
	public void setUIBeginFinish(){
		ivAnimBegin.setVisibility(View.GONE);
		frameBegin.stop();
		GLController.iFisheryState.setState(UI_STATE_BEGIN_FINISH_FISH, WHAT_COMPLETE_FISHERY);
	}

	public void setUIBeginReward(){

	}

	/**
	 * Reached from updateUI when a stage net goes back to normal. It redraws the row as unlocked,
	 * then clears where locally, in aquaData and on the server, which frees every stage for a new
	 * net.
	 */
	public void setUINormal(int where) {
		BLog.e(TAG, "setUINormal - where:" + where);

		GLController.iFisheryState.setState(UI_STATE_NORMAL, where-1);

		rlExp[where-1].setVisibility(View.VISIBLE);
		tvStage[where - 1].setBackgroundResource(R.drawable.dd06);
		tvStage[where - 1].setText(String.valueOf(where));
		ivExp[where - 1].setVisibility(View.VISIBLE);
		ivExp[where - 1].setImageResource(R.drawable.bb37);
		tvExp[where - 1].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		tvExp[where - 1].setText(String.valueOf(enterGold[where - 1]));


		this.where = 0;

		aquaData.setFisheryWhere(this.where);

		AsyncTaskFishery asyncTaskFisheryWhere = new AsyncTaskFishery(context, Const.ASYNC_FISHERY, SharedPreference.getEmail(context), "w", "where",0);
		asyncTaskFisheryWhere.execute();
	}

	public void setUIInstall(int where) {
		BLog.e(TAG, "setUIInstall - where:" + where);
	}

	/**
	 * Hides the cost row of the fishing stage and dims the other unlocked stages.
	 */
	public void setUIFishing(int where) {
		BLog.e(TAG, "setUIFishing - where:" + where);

		GLController.iFisheryState.setState(UI_STATE_FISHING, where-1);

		rlExp[where - 1].setVisibility(View.INVISIBLE);

		setDimStage(where);
	}

	/**
	 * Stops the stage animation and replaces the cost row with a centred complete label, which
	 * waits for the tap that opens a catch dialog.
	 */
	public void setUIFinish(int where) {
		BLog.e(TAG, "setUIFinish - where:" + where);
		ivAnimStage[where - 1].setVisibility(View.GONE);
		frameStage[where - 1].stop();

		GLController.iFisheryState.setState(UI_STATE_FINISH_FISH, where-1);

		rlExp[where-1].setVisibility(View.VISIBLE);
		ivExp[where - 1].setVisibility(View.GONE);
		tvExp[where - 1].setGravity(Gravity.CENTER);
		tvExp[where - 1].setText(getString(R.string.complete_string));
	}

	/**
	 * Shows the row with its icon and the complete label.
	 */
	public void setUIReward(int where) {
		BLog.e(TAG, "setUIReward - where:" + where);

		rlExp[where-1].setVisibility(View.VISIBLE);
		ivExp[where - 1].setVisibility(View.VISIBLE);
		tvExp[where - 1].setText(getString(R.string.complete_string));
	}

	/**
	 * Gives every unlocked stage except where the dimmed badge. Example: open 4 and where 2 dim
	 * indices 0, 2 and 3; stages above open keep their locked badge.
	 */
	private void setDimStage(int where) {
		for (int i = 0; i < 6; i++) {
			if (i <= open - 1 && i != where - 1) {
				tvStage[i].setBackgroundResource(R.drawable.dd16);
			}
		}
	}

	/**
	 * Handles the dialogs opened from onClick. Each branch sets uiState or uiBeginState first and
	 * then calls updateUI, which stores that state in aquaData.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case REQUEST_INSTALL_NET:

			// RESULT_FIRST_USER confirms the net. The key extra names the stage, or 100 for the
			// beginner net.
			if (resultCode == Activity.RESULT_FIRST_USER) {
				int key_where = data.getIntExtra("key", 0);
				// 100 : beginner fishery
				if (key_where==100) {
					uiBeginState = 2;
					ActMainControll.SOUND_MANAGER.playSoundPool(3, 0);
					beginnerFishery = true;
					uiBeginState = UI_STATE_BEGIN_FISHING;

					// The start time goes under the key for the current login mode, the same pair
					// startGetDB reads back.
					if(!SharedPreference.getAutoLogin(context)){
						SharedPreference.setCheckFisheryBeginner(context, true);
						SharedPreference.setCheckFisheryTimeMillis(context, System.currentTimeMillis());
					}else{
						SharedPreference.setCheckFisheryBeginnerAccount(context, true);
						SharedPreference.setCheckFisheryTimeMillisAccount(context, System.currentTimeMillis());
					}

					// The beginner countdown starts at the full 300 seconds.
					GLController.iFisheryState.setFisheryBeginToast(0, 0, beginnerFisheryTime*60);

					ivAnimBegin.setVisibility(View.VISIBLE);
					frameBegin.start();
					updateUI(UI_BEGIN);

				}else{
					// A stage net needs at least one consumable 3 and a nonzero key. Otherwise a
					// toast is shown and the stage returns to normal.
					if (aquaData.getConsumable(3).getAmount() > 0 && key_where != 0) {
						where = key_where;

						// Stage 1 is free, and the other stages check gold first. Example: stage 4
						// costs 650, so with 600 gold this stops here, and break leaves the whole
						// request case before anything is spent.
						if (where != 1) {
							if (aquaData.getGold()-enterGold[where - 1]<0) {
								BToast.show(R.string.toast_not_enough_gold);
								uiState = UI_STATE_NORMAL;
								updateUI(UI_STAGE);
								break;
							}

							// The gold is taken locally first, then the new total is uploaded.
							aquaData.changeGold(-enterGold[where - 1]);

							AsyncTaskUpdateGold updateGold = new AsyncTaskUpdateGold(
									context, Const.ASYNC_UPDATE_GOLD,
									String.valueOf(aquaData.getGold()));
							updateGold.execute();
						}

						aquaData.setFisheryWhere(where);

						// One consumable is spent and the full consumable list is uploaded.
						aquaData.getConsumable(3).setAmount(aquaData.getConsumable(3).getAmount() - 1);
						AsyncTaskUpdateFeed updateConsumable = new AsyncTaskUpdateFeed(
								context, Const.ASYNC_UPDATE_FEED, SharedPreference.getEmail(context), UpdateDataFormat.updateFeed(aquaData.getAllConsumable()));
						updateConsumable.execute();

						// Each net adds 2 xp. The unlock check below takes a single step, as in
						// updateOpenStage, which is enough because 2 xp cannot cross two
						// thresholds at once.
						xp += 2;
						aquaData.setFisheryXp(xp);
						ActMainControll.SOUND_MANAGER.playSoundPool(3, 0);
						ActMainControll.iChangeMainUI.setUpdateGold();
						if(open!=0&&open<=5){
							if(aquaData.getFisheryXp()>=enterAccrueXp[open-1]){
								open++;
								if(open>6)
									open = 6;
								aquaData.setFisheryOpen(open);
								openStage(open);
								AsyncTaskFishery asyncTaskFisheryOpen = new AsyncTaskFishery(context, Const.ASYNC_FISHERY, SharedPreference.getEmail(context), "w", "open", open);
								asyncTaskFisheryOpen.execute();
							}
						}

						// Dims the other stages and starts this stage's animation before the
						// server writes.
						setDimStage(where);

						ivAnimStage[where - 1].setVisibility(View.VISIBLE);
						frameStage[where - 1].start();

						//DB
						AsyncTaskFishery asyncTaskFisheryXp = new AsyncTaskFishery(context, Const.ASYNC_FISHERY, SharedPreference.getEmail(context), "w", "xp", xp); 
						asyncTaskFisheryXp.execute();
						// The stage number and then a time write with value 0 go to the server as
						// separate requests after the xp.
						AsyncTaskFishery asyncTaskFisheryWhere = new AsyncTaskFishery(context, Const.ASYNC_FISHERY, SharedPreference.getEmail(context), "w", "where", where);
						asyncTaskFisheryWhere.execute();
						AsyncTaskFishery asyncTaskFisheryTime = new AsyncTaskFishery(context, Const.ASYNC_FISHERY, SharedPreference.getEmail(context), "w", "time", 0);
						asyncTaskFisheryTime.execute();

						// The countdown starts at the full stage duration in seconds.
						GLController.iFisheryState.setFisheryToast(0, 0, finishTime[where-1]*60);

						// updateUI in the fishing state then hides this stage's cost row through
						// setUIFishing.
						uiState = UI_STATE_FISHING;

						updateUI(UI_STAGE);

					} else {
						BToast.show(R.string.toast_not_enough_fishery);
						uiState = UI_STATE_NORMAL;
						updateUI(UI_STAGE);

					}
				}
			} else {
				// Cancelled: keys under 100 reset the stage net and stop any animation left on
				// where, while 100 resets the beginner net.
				ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
				if (data.getIntExtra("key", 0) < 100) {
					uiState = UI_STATE_NORMAL;
					if(where!=0){
						ivAnimStage[where-1].setVisibility(View.GONE);
						frameStage[where-1].stop();
					}
					updateUI(UI_STAGE);
				}else{
					uiBeginState = UI_STATE_BEGIN_NORMAL;
					ivAnimBegin.setVisibility(View.GONE);
					frameBegin.stop();
					updateUI(UI_BEGIN);
				}
			}
			break;
		// Both result codes redraw the same way, which picks up any change to the consumable
		// count.
		case REQUEST_BUY_FISHERY:

			if (resultCode == Activity.RESULT_FIRST_USER) {
				updateUI(UI_STAGE);
			} else {
				updateUI(UI_STAGE);
			}
			break;
		case REQUEST_FINISH_FISH:
			// After a catch dialog, both result codes take the same steps.
			int key_where = data.getIntExtra("key", 0);
			if (resultCode == Activity.RESULT_FIRST_USER) {
				// For the beginner net, GLController is set directly, because clearing the flag
				// makes updateUI skip the beginner switch.
				if (key_where == 100) {
					uiBeginState = UI_STATE_BEGIN_NORMAL;
					GLController.iFisheryState.setState(UI_STATE_BEGIN_NORMAL, WHAT_COMPLETE_FISHERY);
					if(!SharedPreference.getAutoLogin(context))
						SharedPreference.setCheckFisheryBeginner(context, false);
					else
						SharedPreference.setCheckFisheryBeginnerAccount(context, false);
					updateUI(UI_BEGIN);
				}else{
					// For a stage net, openFishery redraws all rows. updateUI then reaches
					// setUINormal because where is still set, and that clears where locally and on
					// the server.
					uiState = UI_STATE_NORMAL;
					openFishery();
					updateUI(UI_STAGE);
				}
			} else {
				if (key_where == 100) {
					uiBeginState = UI_STATE_BEGIN_NORMAL;
					GLController.iFisheryState.setState(UI_STATE_BEGIN_NORMAL, WHAT_COMPLETE_FISHERY);
					if(!SharedPreference.getAutoLogin(context))
						SharedPreference.setCheckFisheryBeginner(context, false);
					else
						SharedPreference.setCheckFisheryBeginnerAccount(context, false);
					updateUI(UI_BEGIN);
				}else{
					uiState = UI_STATE_NORMAL;
					openFishery();
					updateUI(UI_STAGE);
				}
			}

			break;
		default:
			break;
		}
	}

	//OnClickListener
	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.iv_beginner:
		case R.id.iv_begin_man:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			// The beginner net ignores taps in any state not listed here.
			if (uiBeginState == UI_STATE_BEGIN_NORMAL) {
				i = new Intent(this, DialogInstallFishNet.class);
				i.putExtra(KEY_BOAT_NUM, 100);
				startActivityForResult(i, REQUEST_INSTALL_NET);
			}else if(uiBeginState == UI_STATE_BEGIN_FISHING){
				i = new Intent(this, DialogRemainFishNet.class);
				i.putExtra(KEY_BOAT_NUM, 100);
				startActivity(i);
			}else if(uiBeginState == UI_STATE_BEGIN_FINISH_FISH){
				// ran is 0 to 99. With 99 or more fish the catch is always gold. Otherwise 0 to 4
				// gives a fish (5%), 5 to 64 gold (60%) and 65 to 99 a failed net (35%).
				int ran = (int) (Math.random()*100);
				if(aquaData.getFishCount()>=99){
					i = new Intent(this, DialogCatchGold.class);
				}else if(ran<5){
					i = new Intent(this, DialogCatchFish.class);
				}else if(ran<65){
					i = new Intent(this, DialogCatchGold.class);
				}else{
					i = new Intent(this, DialogFailedNet.class);
				}
				// The catch dialogs get the stage in a where extra, 100 for the beginner net,
				// while onActivityResult reads a key extra from the result.
				i.putExtra("where",100);
				startActivityForResult(i, REQUEST_FINISH_FISH);        
				overridePendingTransition(0,0);
			}
			break;
		case R.id.iv_buy_fishery:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			i = new Intent(this, DialogBuyConsumable.class);
			i.putExtra("pos", 3);
			startActivityForResult(i, REQUEST_BUY_FISHERY);
			break;
		case R.id.iv_buy_gold:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			i = new Intent(this, DialogInApp.class);
			startActivity(i);
			break;
		case R.id.tv_xp1:   
		case R.id.v_boat1:
			// Blocked when stage 1 is locked or when another stage holds the net; the toast shows
			// only in the second case.
			if (!(open >= 1) || (!(where == 0) && !(where == 1))) {
				if(where!=0)
					BToast.show(R.string.fishery_already_installed);
				break;
			} else if (uiState == UI_STATE_NORMAL) {
				ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
				// With 199 or more fish a new net is refused.
				if(aquaData.getFishCount()>=199){
					BToast.show(getString(R.string.toast_not_enough_bag2));
					break;
				}
				i = new Intent(this, DialogInstallFishNet.class);
				i.putExtra(KEY_BOAT_NUM, 1);
				startActivityForResult(i, REQUEST_INSTALL_NET);
				// uiState moves to install only while the dialog is open. The REQUEST_INSTALL_NET
				// result then sets fishing or normal.
				uiState = UI_STATE_INSTALL_NET;
				aquaData.setFisheryUIState(uiState);
			} else if (uiState == UI_STATE_FISHING) {
				i = new Intent(this, DialogRemainFishNet.class);
				i.putExtra(KEY_BOAT_NUM, 1);
				startActivity(i);
			} else if (uiState == UI_STATE_FINISH_FISH) {
				// For stages, ran 0 to 39 gives a fish (40%), 40 to 89 gold (50%) and 90 to 99 a
				// failed net (10%). From 99 fish on the catch is still forced to gold.
				int ran = (int) (Math.random()*100);
				if(aquaData.getFishCount()>=99){
					i = new Intent(this, DialogCatchGold.class);
				}else if(ran<40){
					i = new Intent(this, DialogCatchFish.class);
				}else if(ran<90){
					i = new Intent(this, DialogCatchGold.class);
				}else{
					i = new Intent(this, DialogFailedNet.class);
				}
				i.putExtra("where",1);
				startActivityForResult(i, REQUEST_FINISH_FISH);        
				overridePendingTransition(0,0);
			}
			break;
		case R.id.tv_xp2:
		case R.id.v_boat2:
			// Same flow as stage 1, except that a locked stage toasts the xp shortfall before the
			// installed-net check.
			if (!(open >= 2) || (!(where == 0) && !(where == 2))) {
				if (open < 2) {
					BToast.show(R.string.fishery_not_enough_xp);
					break;
				}
				if(where!=0)
					BToast.show(R.string.fishery_already_installed);
				break;
			} else if (uiState == UI_STATE_NORMAL) {
				ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
				if(aquaData.getFishCount()>=199){
					BToast.show(getString(R.string.toast_not_enough_bag2));
					break;
				}
				i = new Intent(this, DialogInstallFishNet.class);
				i.putExtra(KEY_BOAT_NUM, 2);
				startActivityForResult(i, REQUEST_INSTALL_NET);
				uiState = UI_STATE_INSTALL_NET;
				aquaData.setFisheryUIState(uiState);
			} else if (uiState == UI_STATE_FISHING) {
				i = new Intent(this, DialogRemainFishNet.class);
				i.putExtra(KEY_BOAT_NUM, 2);
				startActivity(i);
			} else if (uiState == UI_STATE_FINISH_FISH) {
				int ran = (int) (Math.random()*100);
				if(aquaData.getFishCount()>=99){
					i = new Intent(this, DialogCatchGold.class);
				}else if(ran<40){
					i = new Intent(this, DialogCatchFish.class);
				}else if(ran<90){
					i = new Intent(this, DialogCatchGold.class);
				}else{
					i = new Intent(this, DialogFailedNet.class);
				}
				i.putExtra("where",2);
				startActivityForResult(i, REQUEST_FINISH_FISH);        
				overridePendingTransition(0,0);
			}
			break;
		case R.id.tv_xp3:
		case R.id.v_boat3:
			// Stage 3 follows the stage 2 flow, with its own number in each extra.
			if (!(open >= 3) || (!(where == 0) && !(where == 3))) {
				if (open < 3) {
					BToast.show(R.string.fishery_not_enough_xp);
					break;
				}
				if(where!=0){
					BToast.show(R.string.fishery_already_installed);
				}
				break;
			} else if (uiState == UI_STATE_NORMAL) {
				ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
				if(aquaData.getFishCount()>=199){
					BToast.show(getString(R.string.toast_not_enough_bag2));
					break;
				}
				i = new Intent(this, DialogInstallFishNet.class);
				i.putExtra(KEY_BOAT_NUM, 3);
				startActivityForResult(i, REQUEST_INSTALL_NET);
				uiState = UI_STATE_INSTALL_NET;
				aquaData.setFisheryUIState(uiState);
			} else if (uiState == UI_STATE_FISHING) {
				i = new Intent(this, DialogRemainFishNet.class);
				i.putExtra(KEY_BOAT_NUM, 3);
				startActivity(i);
			} else if (uiState == UI_STATE_FINISH_FISH) {
				int ran = (int) (Math.random()*100);
				if(aquaData.getFishCount()>=99){
					i = new Intent(this, DialogCatchGold.class);
				}else if(ran<40){
					i = new Intent(this, DialogCatchFish.class);
				}else if(ran<90){
					i = new Intent(this, DialogCatchGold.class);
				}else{
					i = new Intent(this, DialogFailedNet.class);
				}
				i.putExtra("where",3);
				startActivityForResult(i , REQUEST_FINISH_FISH);
				overridePendingTransition(0,0);
			}
			break;
		case R.id.tv_xp4:
		case R.id.v_boat4:
			if (!(open >= 4) || (!(where == 0) && !(where == 4))) {
				if (open < 4) {
					BToast.show(R.string.fishery_not_enough_xp);
					break;
				}
				if(where!=0)
					BToast.show(R.string.fishery_already_installed);
				break;
			} else if (uiState == UI_STATE_NORMAL) {
				ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
				if(aquaData.getFishCount()>=199){
					BToast.show(getString(R.string.toast_not_enough_bag2));
					break;
				}
				i = new Intent(this, DialogInstallFishNet.class);
				i.putExtra(KEY_BOAT_NUM, 4);
				startActivityForResult(i, REQUEST_INSTALL_NET);
				uiState = UI_STATE_INSTALL_NET;
				aquaData.setFisheryUIState(uiState);
			} else if (uiState == UI_STATE_FISHING) {
				i = new Intent(this, DialogRemainFishNet.class);
				i.putExtra(KEY_BOAT_NUM, 4);
				startActivity(i);
			} else if (uiState == UI_STATE_FINISH_FISH) {
				int ran = (int) (Math.random()*100);
				if(aquaData.getFishCount()>=99){
					i = new Intent(this, DialogCatchGold.class);
				}else if(ran<40){
					i = new Intent(this, DialogCatchFish.class);
				}else if(ran<90){
					i = new Intent(this, DialogCatchGold.class);
				}else{
					i = new Intent(this, DialogFailedNet.class);
				}
				i.putExtra("where",4);
				startActivityForResult(i, REQUEST_FINISH_FISH);        
				overridePendingTransition(0,0);
			}
			break;
		case R.id.tv_xp5:   
		case R.id.v_boat5:     
			// Stage 5 follows the same flow and needs open of at least 5.
			if (!(open >= 5) || (!(where == 0) && !(where == 5))) {
				if (open < 5) {
					BToast.show(R.string.fishery_not_enough_xp);
					break;
				} 
				if(where!=0)
					BToast.show(R.string.fishery_already_installed);
				break;
			} else if (uiState == UI_STATE_NORMAL) {
				ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
				if(aquaData.getFishCount()>=199){
					BToast.show(getString(R.string.toast_not_enough_bag2));
					break;
				}
				i = new Intent(this, DialogInstallFishNet.class);
				i.putExtra(KEY_BOAT_NUM, 5);
				startActivityForResult(i, REQUEST_INSTALL_NET);
				uiState = UI_STATE_INSTALL_NET;
				aquaData.setFisheryUIState(uiState);
			} else if (uiState == UI_STATE_FISHING) {
				i = new Intent(this, DialogRemainFishNet.class);
				i.putExtra(KEY_BOAT_NUM, 5);
				startActivity(i);
			} else if (uiState == UI_STATE_FINISH_FISH) {
				int ran = (int) (Math.random()*100);
				if(aquaData.getFishCount()>=99){
					i = new Intent(this, DialogCatchGold.class);
				}else if(ran<40){
					i = new Intent(this, DialogCatchFish.class);
				}else if(ran<90){
					i = new Intent(this, DialogCatchGold.class);
				}else{
					i = new Intent(this, DialogFailedNet.class);
				}
				i.putExtra("where",5);
				startActivityForResult(i, REQUEST_FINISH_FISH);        
				overridePendingTransition(0,0);
			}
			break;
		case R.id.tv_xp6:
		case R.id.v_boat6:
			// Stage 6 can be used only once open reaches its cap of 6.
			if (!(open >= 6) || (!(where == 0) && !(where == 6))) {
				if (open < 6) {
					BToast.show(R.string.fishery_not_enough_xp);
					break;
				}
				if(where!=0)
					BToast.show(R.string.fishery_already_installed);
				break;
			} else if (uiState == UI_STATE_NORMAL) {
				ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
				if(aquaData.getFishCount()>=199){
					BToast.show(getString(R.string.toast_not_enough_bag2));
					break;
				}
				i = new Intent(this, DialogInstallFishNet.class);
				i.putExtra(KEY_BOAT_NUM, 6);
				startActivityForResult(i , REQUEST_INSTALL_NET);
				uiState = UI_STATE_INSTALL_NET;
				aquaData.setFisheryUIState(uiState);
			} else if (uiState == UI_STATE_FISHING) {
				i = new Intent(this, DialogRemainFishNet.class);
				i.putExtra(KEY_BOAT_NUM, 6);
				startActivity(i);
			} else if (uiState == UI_STATE_FINISH_FISH) {
				int ran = (int) (Math.random()*100);
				if(aquaData.getFishCount()>=99){
					i = new Intent(this, DialogCatchGold.class);
				}else if(ran<40){
					i = new Intent(this, DialogCatchFish.class);
				}else if(ran<90){
					i = new Intent(this, DialogCatchGold.class);
				}else{
					i = new Intent(this, DialogFailedNet.class);
				}
				i.putExtra("where",6);
				startActivityForResult(i, REQUEST_FINISH_FISH);        
				overridePendingTransition(0,0);
			}
			break;
		default:
			break;
		}
	}

	//Handler
	WeakRefHandler handler;

	/**
	 * WHAT_COMPLETE_FISHERY applies a finished net, with arg1 choosing stage or beginner. Message
	 * 101 runs startCloudAnim.
	 */
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case WHAT_COMPLETE_FISHERY:
			setFinishState(msg.arg1);
			break;
		case 101:
			startCloudAnim();
			break;
		default:
			break;
		}
	}
}
