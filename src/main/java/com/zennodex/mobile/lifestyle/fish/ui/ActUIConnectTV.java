/*
 * Connects the phone to a TV session using a code the user types, then applies the TV's replies.
 * Tapping connect shows a wait dialog and replaces any existing ActMainControll.ws with a new
 * WebSocketManager carrying the code. Results arrive in handleMessage through this activity's
 * WeakRefHandler, where msg.what picks the case. What 0 carries text commands: tv_info rebuilds
 * the local fish, props, background id and TV code from the TV's state, then either opens a lock
 * dialog or switches GLController to mode 1 and closes; id_counter stores the TV-side id of the
 * item last sent.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.zennodex.utils.ObjConst;
import com.zennodex.utils.WeakRefHandler;
import com.zennodex.utils.WebSocketManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.net.URI;
import java.util.ArrayList;

import org.java_websocket.drafts.Draft_17;

public class ActUIConnectTV extends Activity implements View.OnClickListener, WeakRefHandler.IOnHandleMessage{
	private String TAG = "MenuConnectTV";
	private Button btnClose;
	private EditText etNum;
	private Button btnConnect;
	private ApplicationClass applicationClass;
	private AquaData aquaData;
	private Context context;
	private WeakRefHandler handler;
	ProgressDialog dialog;
	/**
	 * Request code for DialogConnectTVLock; onActivityResult closes this screen only when that
	 * dialog returns result 1.
	 */
	private int REQUEST_TV_LOCK = 100001;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.act_ui_connect);
		
		applicationClass = (ApplicationClass)getApplicationContext();
		aquaData = applicationClass.DBDATA;
		Tracker t = applicationClass.getTracker(ApplicationClass.TrackerName.APP_TRACKER);
		GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
		t.setScreenName(TAG);
		t.send(new HitBuilders.AppViewBuilder().build());
		
		context = this;
		// Handed to WebSocketManager so socket replies reach handleMessage.
		handler = new WeakRefHandler(this);
		
		init();
	}
	
	@Override
	protected void onStart() {
		BLog.d(TAG, "=== MenuConnectTV.onStart ===");
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		BLog.d(TAG, "=== MenuConnectTV.onStop ===");
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	
	private void init(){
		btnClose = (Button) findViewById(R.id.btn_close);
		btnClose.setOnClickListener(this);
		
		etNum = (EditText)findViewById(R.id.et_connect_tv);
		
		btnConnect = (Button)findViewById(R.id.btn_connect);
		btnConnect.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_close:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			finish();
			break;
		case R.id.btn_connect:
			// Shown before the code is checked, so each path must dismiss it: the empty-code
			// branch here, and handleMessage for every socket result.
			dialog = ProgressDialog.show(context, "", getString(R.string.wait_string), true);
			String tvCode = etNum.getText().toString();
			
			// An empty code shows an error toast and opens no socket.
			if(!tvCode.equalsIgnoreCase("") ){
				URI uri = URI.create("ws://aquarium-relay.example");
				BLog.e("TEST", "tvCode :" + tvCode);
				// The previous socket is closed and dropped first, so only one connection is
				// shared through ActMainControll.ws.
				if(ActMainControll.ws != null){
					ActMainControll.ws.close();
					ActMainControll.ws = null;
				}
				ActMainControll.ws =  new WebSocketManager(this, new Draft_17(), uri, handler, tvCode);
				
			}
			else{
				BToast.show(R.string.connect_wrong_code);
				dialog.dismiss();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == REQUEST_TV_LOCK && resultCode == 1)
			finish();
		
	}

	@Override
	public void handleMessage(Message msg) {
		// Every result, whatever its what value, ends the wait started in onClick.
		dialog.dismiss();
		if(msg.what == 100){
			BLog.e(TAG, "===========ActUIConnectTV - handleMessage : 100===========");
			ActMainControll.iChangeMainUI.setChangeUIState(4);
			BToast.show(R.string.connect_connecting_tv);
		}
		else if(msg.what == 0){
			String message = (String) msg.obj;
			
			// Accepted with no action.
			if( message.matches("add_completed") ){			
			}
			else if( message.matches("(?i).*id_counter.*") ){
				BLog.e("SOC","id_counter - start");
				
				// The reply has the form "id_counter,<id>". The second field is parsed as an int
				// and applied to whichever item the sync counter holds as its target, such as the
				// fish ActMoveFishToTV set before sending add_fish.
				String[] countId = message.split(",");
				if(countId.length < 2)
					return;
				
				BLog.e("SOC","counter id split[0]:" + countId[0]);
				BLog.e("SOC","counter id split[1]:" + countId[1]);
				
				aquaData.getSyncTVCount().setCounterId(Integer.valueOf(countId[1]));
				if(aquaData.getSyncTVCount().getCategory() == 0 ){
					BLog.e("SOC","counter id split CATEGORY_FISH:" + countId[1]);
					aquaData.getFish(aquaData.getSyncTVCount().getTarget()).setTvId(Integer.valueOf(countId[1]));
				}
				else if(aquaData.getSyncTVCount().getCategory() == 1 ){
					BLog.e("SOC","counter id split CATEGORY_PROP:" + countId[1]);
					BLog.e("SOC","target:" + aquaData.getSyncTVCount().getTarget());
					aquaData.getProp(aquaData.getSyncTVCount().getTarget()).setTvId(Integer.valueOf(countId[1]));
				}
				// Clears the pending target so a later reply is not applied to the same item.
				aquaData.getSyncTVCount().removeAll();
			}
			else if( message.matches("(?i).*eating.*") ){
				BLog.e("SOC","eating - start");
			}
			else if( message.matches("(?i).*tv_info.*") ){
				BLog.e("SOC","tv_info - start");
				
				BLog.e("SOC","msg:" + message);
				
				// Of the '$'-separated fields, this code reads 1 (fish), 2 (props), 3
				// (background), 5 (TV code) and 6 (full flag); a message with fewer than seven
				// fields is dropped.
				String[] splitMsg = message.split("\\$");
				if(splitMsg.length < 7)
					return;
				
				BLog.e("SOC","fishSplitMsg:" + splitMsg[1]);
				
				
				ArrayList<AquaData.DbFish> dbFish = applicationClass.DBDATA.getAllFish();
				
				// Removes entries whose alive value is 2 from the returned lists before they are
				// re-added from the message; i-- keeps the index on the element that shifted into
				// the removed slot.
				for(int i = 0; i < dbFish.size(); i++){
					if( dbFish.get(i).getAlive() == 2 )
						dbFish.remove(i--);
				}
				
				ArrayList<AquaData.DbProp> dbProp = applicationClass.DBDATA.getAllProp();
				
				for(int i = 0; i < dbProp.size(); i++){
					if( dbProp.get(i).getAlive() == 2 )
						dbProp.remove(i--);
				}
				
				String[] fishData = splitMsg[1].split(";");
				
				for( int i = 0; i < fishData.length; i++  ){
					
					String[] fishDetailData = fishData[i].split(",");
					
					BLog.e("SOC","fish[" + i + "]:" + fishData[i]);
					
					// Each fish entry reads "type,alive,whereAqua,accrueFood,tvId". Entries with
					// fewer fields, or with a type outside growthRate, are skipped, and only
					// entries with alive "2" are added.
					if( fishDetailData.length >= 5 && isIndexOf(Integer.valueOf(fishDetailData[0]), ObjConst.growthRate.length) )
					{
						if( fishDetailData[1].equalsIgnoreCase("2") ){
							aquaData.buyFish(Integer.valueOf(fishDetailData[0]));		
							// Takes the last fish as the one buyFish just appended.
							AquaData.DbFish df = aquaData.getFish(aquaData.getFishCount()-1);
							df.setAlive(Integer.valueOf(fishDetailData[1]));
							df.setWhereAqua(Integer.valueOf(fishDetailData[2]));
							df.setAccrueFood(Integer.valueOf(fishDetailData[3]));
							df.setTvId(Integer.valueOf(fishDetailData[4]));
							int threshold;
							// The last level in 0..9 whose threshold is met wins; with thresholds
							// starting 0,10,30 and food 25, levels 0 and 1 are set but 2 is not.
							for( int level = 0; level < 10; level++){
								threshold = ObjConst.growthRate[df.getType()][level];
								
								if(df.getAccrueFood() >= threshold)
									df.setLevel(level);
								
							}
						}
						
					}
				}
				
				
				String[] propData  = splitMsg[2].split(";");
				BLog.e("SOC","PropSplitMsg:" + splitMsg[2]);
				
				BLog.e("SOC","propData:" + propData[0]);
				BLog.e("SOC","PropSplitMsg Length:" + propData.length);
				
				// An empty prop field splits to a single empty string, which this check skips.
				if(!propData[0].equals(""))
				{
					for( int i = 0; i < propData.length; i++  ){
						
						String[] propDetailData = propData[i].split(",");
						
						BLog.e("SOC","prop[" + i + "]:" + propData[i]);
						
						// Each prop entry reads "type,alive,whereAqua,x,y,z,tvId".
						if( propDetailData.length >= 7 && isIndexOf(Integer.valueOf(propDetailData[0]), ObjConst.propsSize.length) )
						{
							// Moves the origin to (640,360) and flips y, so x=700 and y=300 give
							// (60,60).
							float glX = Integer.valueOf(propDetailData[3]) - 640;
							float  glY = -Integer.valueOf(propDetailData[4]) + 360;
							
							BLog.e("SOC","x:" + glX);
							BLog.e("SOC","y:" + glY);
							BLog.e("SOC","z:" + Integer.valueOf(propDetailData[5]));
							
							// Offsets the point by half the prop size: a 100x80 prop at (60,60) is
							// stored at (110,20).
							aquaData.buyProps(Integer.valueOf(propDetailData[0]), (int)glX + ObjConst.propsSize[Integer.valueOf(propDetailData[0])][0]/2, (int)glY - ObjConst.propsSize[Integer.valueOf(propDetailData[0])][1]/2, Integer.valueOf(propDetailData[5]) );
							AquaData.DbProp dp = aquaData.getProp(aquaData.getPropsCount()-1);
							dp.setAlive(Integer.valueOf(propDetailData[1]));
							dp.setWhereAqua(Integer.valueOf(propDetailData[2]));
							dp.setTvId(Integer.valueOf(propDetailData[6]));
							
							BLog.e("TEST","tv: x:" + dp.getX() + " ,y:" + dp.getY() + ", z:" + dp.getZ());
						}
					}
				}
				
				String[] bgData  = splitMsg[3].split(";");
				BLog.e("SOC","bgSplitMsg:" + splitMsg[3]);
				BLog.e("SOC","bgData:" + bgData[0]);
				String[] bgDetailData = bgData[0].split(",");
				BLog.e("SOC","prop[0]:" + propData[0]);
				aquaData.setBgTvId(Integer.valueOf(bgDetailData[0]));
				BLog.e("SOC","setBgTVId[0]:" + Integer.valueOf(bgDetailData[0]));
				
				String[] tvIpData = splitMsg[5].split(";");
				aquaData.setTVCode(tvIpData[0]);
				
				String[] full = splitMsg[6].split(";");
				aquaData.getSyncTVCount().setIsFull(Integer.valueOf(full[0]));
			
				// A full flag of "0" opens the lock dialog for a result; any other value switches
				// to mode 1, refreshes the scene and the bag UI, and closes this screen.
				if( full[0].equalsIgnoreCase("0"))
				{
					Intent intent = new Intent(this, DialogConnectTVLock.class);
					startActivityForResult(intent, REQUEST_TV_LOCK);
				}
				else
				{
					GLController.SCREEN_MODE = 1;
					GLController.iChangeScreen.setUpdateDB();
					if(ActUITVBag.iUpdateUI != null )
						ActUITVBag.iUpdateUI.updateUI();
					if(!isFinishing())
						finish();
				}			
			}
		}
		else if(msg.what == 1)
		{
			BToast.show(R.string.connect_error_none_room);
			// When already in mode 1, the shared socket is closed and dropped and the main screen
			// is told to disconnect.
			if(GLController.SCREEN_MODE == 1){
				BLog.e(TAG, "ActUIConnectTV - MODE TV");
				if(ActMainControll.ws != null)
				{
					ActMainControll.ws.close();
					ActMainControll.ws = null;
				}
			
				GLController.SCREEN_MODE = 0;
				ActMainControll.iChangeMainUI.setDisconnectTV();
			}
			
		}
		else if(msg.what == 2)
		{
			BToast.show(R.string.connect_exceed_user);
		}
		else if(msg.what == 3)
		{
			BToast.show(R.string.connect_exist_user);
		}	
	}

	/**
	 * True only for 0 <= index < length; for example, index 4 with length 4 is false.
	 */
	private static boolean isIndexOf(int index, int length){
		return index >= 0 && index < length;
	}
}
