/*
 * Main menu screen that sends the player to the store, bag, fishery, TV connection, settings and
 * help screens, and changes its buttons to match GLController.SCREEN_MODE. onCreate sends an
 * analytics screen view. It calls init only when DBDATA reports a login; init binds the views and
 * publishes the static iFinishAct callback that ActUISetting uses to close this menu. Each
 * navigation tap plays a sound, locks the six navigation buttons and starts or hands off to
 * another screen, and onResume unlocks them when the menu comes back to the front. The fishery and
 * TV-disconnect actions instead change shared state in ActMainControll and GLController and then
 * finish the menu.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class ActUIMenu extends Activity implements View.OnClickListener{

	private String TAG = "Menu";
	private int REQUEST_CONNECT_TV = 0;
	/**
	 * Request code sent with the settings screen, so onActivityResult can tell its result apart.
	 */
	private int REQUEST_SETTING = 1;
	/**
	 * Static, so ActUISetting can reach it without a reference to this activity. It is assigned
	 * only in init, so it stays null until a logged-in menu has been created, and each later init
	 * replaces it with a callback bound to the newest menu.
	 */
	public static IFinishAct iFinishAct;
	private int mode = 0;
	private Context context;
	private ApplicationClass applicationClass;

	//======================= view =======================
	private Button btnClose;
	private Button btnStore;
	private Button btnBag;
	private Button btnFishery;
	private Button btnConnectTv;
	private Button btnSetting;
	private Button btnHelp;
	private ImageView ivFishery;     //Mode MOBILE ? : TV 버튼 배경 변경
	private ImageView ivConnectTv;   //Mode MOBILE ? : TV 버튼 배경 변경
	private TextView tvConnectTv;   //Mode MOBILE ? : TV 버튼 text 변경

	
	
	//======================= life circle =======================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		BLog.e(TAG,"===========ActUIMenu - onCreate===========");
	    super.onCreate(savedInstanceState);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    setContentView(R.layout.act_ui_menu);
	    context = ActUIMenu.this;
	    applicationClass = (ApplicationClass)getApplicationContext();
	    mode = getIntent().getIntExtra("mode", 0);
	 // Get tracker.
	    Tracker t = applicationClass.getTracker(ApplicationClass.TrackerName.APP_TRACKER);
	    //log 메세지 SHOW
		GoogleAnalytics.getInstance(ActUIMenu.this).getLogger().setLogLevel(0);
	    // Set screen name.
	    t.setScreenName(TAG);
	    // Send a screen view.
	    t.send(new HitBuilders.AppViewBuilder().build());
	    
	    // Without a login the menu opens ActUI3DOcean and finishes at once. init is skipped, so no
	    // view is bound and iFinishAct is not reassigned on this path.
	    if(!applicationClass.DBDATA.getIsLogin()){
	    	Intent i = new Intent(ActUIMenu.this,ActUI3DOcean.class);
			startActivity(i);
			finish();
	    }else{
	    init();
	    }
	}
	@Override
	protected void onStart() {
		BLog.e(TAG,"===========ActUIMenu - onStart===========");
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onResume() {
		BLog.e(TAG, "===========ActUIMenu - onResume===========");
		super.onResume();
		
		// Re-enables the navigation buttons that onClick locked, once a started screen returns
		// here.
		lockButton(false);
	}

	@Override
	protected void onPause() {
		BLog.e(TAG,"===========ActUIMenu - onPause===========");
		super.onPause();
		
	}
	

	@Override
	protected void onStop() {
		BLog.e(TAG,"===========ActUIMenu - onStop===========");
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		BLog.e(TAG,"===========ActUIMenu - onDestroy===========");
	    super.onDestroy();
	}
	//======================= function =======================
	private void init(){
		btnClose = (Button)findViewById(R.id.btn_close);
		btnClose.setOnClickListener(this);
		
		btnStore = (Button)findViewById(R.id.btn_store);
		btnBag = (Button)findViewById(R.id.btn_bag);
		btnFishery = (Button)findViewById(R.id.btn_fishery);
		ivFishery = (ImageView)findViewById(R.id.iv_connect_fishery);
		
		btnConnectTv = (Button)findViewById(R.id.btn_connect_tv);
		ivConnectTv = (ImageView)findViewById(R.id.iv_connect_tv);
		tvConnectTv = (TextView)findViewById(R.id.tv_connect_tv);
		
		btnSetting = (Button)findViewById(R.id.btn_setting);
		btnHelp = (Button)findViewById(R.id.btn_help);
		
		btnStore.setOnClickListener(this);
		btnBag.setOnClickListener(this);
		btnFishery.setOnClickListener(this);
		btnConnectTv.setOnClickListener(this);

		btnSetting.setOnClickListener(this);
		btnHelp.setOnClickListener(this);
		
		// SCREEN_MODE 1 greys out and disables fishery and turns the TV button into a disconnect
		// button. Any other value keeps the connect label.
		if(GLController.SCREEN_MODE==1){
			 //mode TV => fishery disabled, disconnect TV
			ivFishery.setBackgroundResource(R.drawable.cc41);
			btnFishery.setBackgroundResource(R.drawable.cc39);
			btnFishery.setEnabled(false);
			ivConnectTv.setBackgroundResource(R.drawable.cc08);
			tvConnectTv.setText(getString(R.string.disconnect_tv_string));
		}else{//MODE MOBILE
			tvConnectTv.setText(getString(R.string.connect_tv_string));
		}
		
		// Lets another activity close this menu. Passing true makes setFinishAct call
		// ActMainControll.iChangeMainUI.setFinishApp before finishing; false only finishes the
		// menu.
		iFinishAct = new IFinishAct() {
			
			@Override
			public void setFinish(boolean logout) {
				setFinishAct(logout);
			}
		};
	}
	public void setFinishAct(boolean logout){
		if(logout)ActMainControll.iChangeMainUI.setFinishApp();
		ActUIMenu.this.finish();
	}

	interface IFinishAct{
		public void setFinish(boolean logout);
	}
	
	
	@Override
    public void onLowMemory() {
        Log.e("TEST", "=========ActUIMenu -onLowMemory ===============");
        super.onLowMemory();
    }
	
	//======================= callback =======================
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A settings result of 1 is passed on to whoever started this menu as result 100, and then
		// the menu closes. Any other result leaves the menu open.
		if(requestCode==REQUEST_SETTING){
			Log.e("TEST", "=========ActUIMenu - REQUEST_SETTING ===============");
			if(resultCode==1){
				setResult(100);
				finish();
			}
		}
	}
	@Override
	public void onClick(View v) {
		Intent i = null;
		switch(v.getId()){
		  case R.id.btn_close :
			  ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			  finish();
			  break;
		  case R.id.btn_store :
			  ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			  // Locking before startActivity stops a second quick tap from launching a second
			  // screen while this one is still on top.
			  lockButton(true);
			  i = new Intent(this, ActUIStore.class);
			  startActivity(i);
			  break;
		  case R.id.btn_bag :
			  ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			  lockButton(true);
			  // SCREEN_MODE 0 opens ActUIBag and any other value opens ActUITVBag. Both receive
			  // category 0.
			  if(GLController.SCREEN_MODE==0)i = new Intent(this,ActUIBag.class);
			  else i = new Intent(this,ActUITVBag.class);
			  i.putExtra("category", 0);
			  startActivity(i);
			  break;
		  case R.id.btn_fishery :
			  ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			  lockButton(true);
			  // Fishery is not started as an activity here. The main controller is told to switch
			  // its UI state to 3, and the menu closes.
			  ActMainControll.iChangeMainUI.setChangeUIState(3);
			  finish();
			  break;
		  case R.id.btn_connect_tv :
			  ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			  lockButton(true);
			  // In mode 0 the menu is replaced by ActUIConnectTV rather than kept under it,
			  // because it finishes right after starting it.
			  if(GLController.SCREEN_MODE==0){//MOBILE MODE
				  BLog.e(TAG,"ActUIMenu - MODE_MOBILE");
				  i = new Intent(context,ActUIConnectTV.class);
				  startActivity(i);
				  finish();
			  }else{//disconnect tv(TV MODE)
				  BLog.e(TAG,"ActUIMenu - MODE TV");
				  BToast.show(R.string.toast_disconnect_tv);
				  // The shared socket is closed and set to null, so a later disconnect skips the
				  // close.
				  if(ActMainControll.ws!=null){
						ActMainControll.ws.close();
						ActMainControll.ws=null;
				  }

				  ActMainControll.iChangeMainUI.setChangeUIState(0);
				  // SCREEN_MODE goes back to 0 after the UI state change, so the next menu that is
				  // created builds the mobile layout with the connect label.
				  GLController.SCREEN_MODE=0;
				  finish();
			  }
			  break;
		  case R.id.btn_setting :
			  ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			  lockButton(true);
			  i = new Intent(this,ActUISetting.class);
			  startActivityForResult(i, REQUEST_SETTING);
			  break;
		  case R.id.btn_help :
			  ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			  lockButton(true);
			  i = new Intent(this,ActUIHelp.class);
			  startActivity(i);
			  break;
		}
	}
	
	
	//버튼 클릭시  모든 버튼 막기
	private void lockButton(boolean lock){
		// Covers only the six navigation buttons; btnClose stays clickable so the menu can still
		// be dismissed while locked. Unlocking sets clickable but not enabled, so in SCREEN_MODE 1
		// btnFishery stays disabled by init.
		if(lock){
			btnStore.setClickable(false);
			btnBag.setClickable(false);
			btnFishery.setClickable(false);
			btnConnectTv.setClickable(false);
			btnSetting.setClickable(false);
			btnHelp.setClickable(false);
		}else{
			btnStore.setClickable(true);
			btnBag.setClickable(true);
			btnFishery.setClickable(true);
			btnConnectTv.setClickable(true);
			btnSetting.setClickable(true);
			btnHelp.setClickable(true);
		}
	}
}
