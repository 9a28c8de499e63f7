/*
 * Settings screen that shows the account, app version and sound toggles, and links out to store
 * listings, email and an info dialog. onCreate only sets the layout and sends an analytics screen
 * view. init runs on every onResume, so each time the screen returns it binds the views again,
 * attaches the listeners again and re-reads both sound flags from SharedPreference. The sound
 * toggles flip a pair of on/off layouts, pause or resume ActMainControll.SOUND_MANAGER and save
 * the new state. Logout goes through a confirmation dialog; a result of 1 closes the menu through
 * ActUIMenu.iFinishAct with logout true, then closes this screen.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.SharedPreference;
import com.zennodex.utils.WeakRefHandler;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class ActUISetting extends Activity implements View.OnClickListener ,WeakRefHandler.IOnHandleMessage{

	private String TAG = "MenuSetting";
	private ApplicationClass applicationClass;
	private Context context;
	/**
	 * Request code for the logout confirmation dialog, matched in onActivityResult.
	 */
	private final int REQUEST_LOGOUT = 1;
	
	//===================view ==============================
	private Button btnClose;
	private TextView tvEmail;
	private Button btnChangePw;
	private Button btnLogout;
	private TextView tvVer;
	
	//===================view bgm	==============================
	private RelativeLayout rlBgm;
	private LinearLayout llBgmOn;
	private LinearLayout llBgmOff;
	private RelativeLayout rlEffect;
	private LinearLayout llEffectOn;
	private LinearLayout llEffectOff;
	/**
	 * Copies of the saved sound settings. They start as on, but init overwrites both from
	 * SharedPreference before any click can read them.
	 */
	private boolean onOffMediaPlay = true;
	private boolean onOffSoundEffect = true;
	
	//===================view auther==============================
	private Button btnWho;
	/**
	 * Four store-link buttons for btn_link1 to btn_link4; onClick points each one at a different
	 * store listing.
	 */
	private Button btnLink[];
	private Button btnEmail;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		setContentView(R.layout.act_ui_setting);
	    context = ActUISetting.this;
	    applicationClass = (ApplicationClass)getApplicationContext();
	    
	    // Get tracker.
		Tracker t = applicationClass.getTracker(ApplicationClass.TrackerName.APP_TRACKER);
		 //log 메세지 SHOW
		 GoogleAnalytics.getInstance(this).getLogger().setLogLevel(0);
		  // Set screen name.
		t.setScreenName(TAG);
		  // Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());
	}
	/**
	 * Called from onResume rather than onCreate, so it runs again after returning from the
	 * dialogs. Each run applies the saved sound state and the login labels again.
	 */
	private void init(){
		
		//======================= findViewById ======================================
		  
		  btnClose = (Button)findViewById(R.id.btn_close);
		  btnClose.setOnClickListener(this);
		  
		  tvEmail = (TextView)findViewById(R.id.tv_email);
		  btnChangePw = (Button)findViewById(R.id.btn_change_pw);
		  btnLogout = (Button)findViewById(R.id.btn_logout);
		  btnLogout.setSelected(true);//색 변경
		 
		  tvVer =(TextView)findViewById(R.id.tv_ver);
		  // The versionName of this package is shown in parentheses, so "1.2" becomes "(v1.2)". If
		  // the package lookup fails, the label is left unchanged.
		  try {
			String ver = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

			tvVer.setText(String.format("(v%s)",ver));
		  } catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		  }
		  
		  btnChangePw.setOnClickListener(this);
		  btnLogout.setOnClickListener(this);
		  //=======================  bgm =======================
		
		  onOffSoundEffect = SharedPreference.getSoundEffect(context);
			// Both preferences are read before the layouts are found. The if blocks below then
			// show exactly one layout from each on/off pair to match them.
			onOffMediaPlay = SharedPreference.getSoundBGM(context);
			
			rlBgm = (RelativeLayout)findViewById(R.id.rl_bgm);
			llBgmOn = (LinearLayout)findViewById(R.id.ll_bgm_on);
			llBgmOff = (LinearLayout)findViewById(R.id.ll_bgm_off);
			rlEffect = (RelativeLayout)findViewById(R.id.rl_effect);
			llEffectOn= (LinearLayout)findViewById(R.id.ll_bgm_effect_on);
			llEffectOff= (LinearLayout)findViewById(R.id.ll_bgm_effect_off);
			
			
			rlBgm.setOnClickListener(this);
			rlEffect.setOnClickListener(this);
			
			if(onOffMediaPlay){
				llBgmOn.setVisibility(View.VISIBLE);
				llBgmOff.setVisibility(View.GONE);
			}else{
				llBgmOn.setVisibility(View.GONE);
				llBgmOff.setVisibility(View.VISIBLE);
			}
			
			if(onOffSoundEffect){
				llEffectOn.setVisibility(View.VISIBLE);
				llEffectOff.setVisibility(View.GONE);
			}else{
				llEffectOn.setVisibility(View.GONE);
				llEffectOff.setVisibility(View.VISIBLE);
			}
		
			//=======================   auther =======================
		  btnWho = (Button)findViewById(R.id.btn_who);
		  btnWho.setOnClickListener(this);
		  
		  btnEmail = (Button)findViewById(R.id.btn_send_email);
		  btnEmail.setOnClickListener(this);
		  
		  // A new array is built on each init, but the views it holds are the same each time,
		  // because the layout is set only once in onCreate.
		  btnLink = new Button[4];
		  btnLink[0] = (Button)findViewById(R.id.btn_link1);
		  btnLink[1] = (Button)findViewById(R.id.btn_link2);
		  btnLink[2] = (Button)findViewById(R.id.btn_link3);
		  btnLink[3] = (Button)findViewById(R.id.btn_link4);
		  btnLink[0].setOnClickListener(this);
		  btnLink[1].setOnClickListener(this);
		  btnLink[2].setOnClickListener(this);
		  btnLink[3].setOnClickListener(this);
		  //======================= init ======================================
		//로그인 상태가 Anonymous 일경우 ui변경
		  if(SharedPreference.getAutoLogin(context)){
			  // Only an auto-login account gets its stored email shown. Otherwise the screen reads
			  // anonymous, the logout button reads as create-account and change-password is
			  // disabled; a tap on that button still opens the same logout confirmation dialog.
			  tvEmail.setText(SharedPreference.getEmail(context));
		  }
		  else{
			  tvEmail.setText(getString(R.string.anonymous_string));
			  btnLogout.setText(getString(R.string.menu_create_account));
			  btnChangePw.setEnabled(false);
		  }
		 
	}

	@Override
	protected void onStart() {
		BLog.d("=========ActUISetting - onStart==========");
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	
	@Override
	public void onResume() {
		BLog.d("=========ActUISetting - onResume==========");
		super.onResume();
		init();
	}
	@Override
	protected void onStop() {
		BLog.d("=========ActUISetting - onStop==========");
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	
	@Override
	public void onDestroy() {
		BLog.d("=========ActUISetting - onDestroy==========");
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result of 1 from the dialog finishes the menu through iFinishAct with logout true,
		// which also calls the main controller's setFinishApp, and then finishes this screen. This
		// depends on a menu's init having set ActUIMenu.iFinishAct. Any other result keeps the
		// screen open.
		if(requestCode==REQUEST_LOGOUT){
			if(resultCode==1){
				ActUIMenu.iFinishAct.setFinish(true);
				finish();
			}
		}
	}
	
	//==============================================================================
	//									  intent callback
	//==============================================================================
	@Override
	public void onClick(View v) {
		BLog.e(TAG, "v :"+Integer.toHexString(v.getId()));
		Intent i;
		Intent marketLaunch;
		// Built for every click, but only the four link cases give it a market URI and start it.
		marketLaunch = new Intent(Intent.ACTION_VIEW);
	
		switch(v.getId()){
		   //===================== account side =================================================
			case R.id.btn_change_pw:
				 ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
				 i = new Intent(ActUISetting.this,DialogChangePw.class);
				 startActivity(i);
				break;
			case R.id.btn_close:
				 ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
				 // Result 0 goes back to ActUIMenu, whose onActivityResult acts only on 1, so
				 // closing just shows the menu again.
				 setResult(0);
		 		 finish();
		 		break;
			case R.id.btn_link1:
				 ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
				 // This needs an installed app that handles market: URIs. Without one,
				 // startActivity throws ActivityNotFoundException and the link does nothing.
				 marketLaunch.setData(Uri.parse("market://details?id=example.TVgame.spaceflight"));
			     try { startActivity(marketLaunch); } catch (ActivityNotFoundException e) { }
				 break;
			case R.id.btn_link2:
				 ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
				 marketLaunch.setData(Uri.parse("market://details?id=example.TVgame.AirForce"));
			     try { startActivity(marketLaunch); } catch (ActivityNotFoundException e) { }
				 break;
			case R.id.btn_link3:
				 ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
				 marketLaunch.setData(Uri.parse("market://details?id=com.example.app"));
			     try { startActivity(marketLaunch); } catch (ActivityNotFoundException e) { }
				 break;
			case R.id.btn_link4:
				 ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
				 marketLaunch.setData(Uri.parse("market://details?id=example.TVgame.fied_Lite"));
			     try { startActivity(marketLaunch); } catch (ActivityNotFoundException e) { }
				break;
			case R.id.btn_logout:
				 // Unlike most other cases, logout and btn_who play no click sound. The dialog
				 // receives category 7 and the logout message resource id as its content.
				 i = new Intent(ActUISetting.this,DialogCheckItem.class);
				 i.putExtra("category",7);
				 i.putExtra("content", R.string.menu_setting_logout);
				 startActivityForResult(i, REQUEST_LOGOUT);
				break;
		 //===================== infomation side =================================================	   
			case R.id.btn_send_email:
				 ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
				 Uri uri = Uri.parse("mailto:apps@studio.example");
				 // ACTION_SENDTO with a mailto: URI offers only apps that can send email; with none,
				 // the button does nothing.
				 i = new Intent(Intent.ACTION_SENDTO, uri);
				 try { startActivity(i); } catch (ActivityNotFoundException e) { }
				break;
			case R.id.btn_who:
				i = new Intent(ActUISetting.this,DialogWho.class);
				startActivity(i);
				
			   break;
			 //=====================bgm=================================================   
			case R.id.rl_bgm:
				 // Example: with BGM on, a tap hides llBgmOn, shows llBgmOff, sets the flag to
				 // false, pauses media playback and saves false, so the next init reads false and
				 // keeps the off layout. A second tap reverses each step.
				 ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
				 if(onOffMediaPlay){
					   llBgmOn.setVisibility(View.GONE);
					   llBgmOff.setVisibility(View.VISIBLE);
					   onOffMediaPlay = false;
					   ActMainControll.SOUND_MANAGER.onMediaplayPause();
					   SharedPreference.setSoundBGM(context, false);
				   }else{
					   llBgmOn.setVisibility(View.VISIBLE);
					   llBgmOff.setVisibility(View.GONE);
					   onOffMediaPlay = true;
					   ActMainControll.SOUND_MANAGER.onMediaplayResume();
					   SharedPreference.setSoundBGM(context, true);
				   }
				break;
			// Same pattern for sound effects, except that the sound pool is paused or resumed. The
			// click sound is requested before the toggle, so it is requested even when turning
			// effects off.
			case R.id.rl_effect:
				 ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
				 if(onOffSoundEffect){
					 llEffectOn.setVisibility(View.GONE);
					 llEffectOff.setVisibility(View.VISIBLE);
					 onOffSoundEffect = false;
					 ActMainControll.SOUND_MANAGER.onSoundpoolPause();
					 SharedPreference.setSoundEffect(context, false);
				 }else{
					 llEffectOn.setVisibility(View.VISIBLE);
					 llEffectOff.setVisibility(View.GONE);
					 onOffSoundEffect = true;
					 ActMainControll.SOUND_MANAGER.onSoundpoolResume();
					 SharedPreference.setSoundEffect(context, true);
				 }
				break;			
		}
	}
	//====================== noti =====================
	@Override
	public void handleMessage(Message msg) {
		
	}
}
