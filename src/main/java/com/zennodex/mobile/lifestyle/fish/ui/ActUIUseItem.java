/*
 * Shows the player's fish of level 8 or lower as a list and applies one consumable item to a fish
 * picked from it. The "type" intent extra (default 1) picks the item kind, which sets both the
 * title image and the effect: kind 1 raises a fish one level, and kind 2 sets it to level 9. The
 * list adapter is given this activity's WeakRefHandler. Messages posted to that handler reach
 * handleMessage. A message with what 0 carries the fish id in arg1. handleMessage then edits the
 * shared AquaData, uploads the changed consumables and fish, and rebuilds the list through getDB.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateFeed;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateFish;
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.mobile.lifestyle.fish.ui.listview.ItemListViewUseItem;
import com.zennodex.mobile.lifestyle.fish.ui.listview.ListViewConsumableLine1Adapter;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.Const;
import com.zennodex.utils.ObjConst;
import com.zennodex.utils.SharedPreference;
import com.zennodex.utils.UpdateDataFormat;
import com.zennodex.utils.WeakRefHandler;

import java.util.ArrayList;

public class ActUIUseItem extends Activity implements WeakRefHandler.IOnHandleMessage{
	
    private final String TAG = "ActUIUseItem";
	private Context context;
	private ApplicationClass applicationClass;
	private AquaData aquaData;
	
	/**
	 * Item kind, passed to the list adapter and checked in handleMessage; only 1 and 2 change the
	 * fish itself.
	 */
	private int type = 0;
	
	private int REQUEST_USE_ITEM = 0;
	
	private ImageView ivTitle;
	private Button btnClose;
    private TextView tvNone;
	private WeakRefHandler handle;
    private ListView lvMenuFish;
    /**
     * Backing list shared with fishAdapter; getDB clears and refills this same instance, so the
     * adapter shows the new rows after notifyDataSetChanged.
     */
    private ArrayList<ItemListViewUseItem> fishItems = new ArrayList<ItemListViewUseItem>();
    private ListViewConsumableLine1Adapter fishAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		BLog.d(TAG,"=== ActUIUseItem.onCreate ===");
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.act_ui_use_item);
		
		context = this;
		applicationClass = (ApplicationClass)context.getApplicationContext();
		handle = new WeakRefHandler(this);
		
		type = getIntent().getIntExtra("type", 1);

		init();
	}
	
	@Override
	protected void onResume() {
		BLog.d(TAG,"=== ActUIUseItem.onResume ===");
		super.onResume();
	}
	
	private void init(){
		// AquaData is the instance held by ApplicationClass, so level and amount changes made here
		// land on that shared object.
		aquaData = applicationClass.DBDATA;
	    
	    ivTitle = (ImageView) findViewById(R.id.iv_title); 
	    if (type ==1) {
	    	ivTitle.setBackgroundResource(R.drawable.ff05);
		} else {
			ivTitle.setBackgroundResource(R.drawable.ff06);
		}
		
	    btnClose = (Button)findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	ActMainControll.SOUND_MANAGER.playSoundPool(2,0);
                finish();
            }
        });
        
        tvNone = (TextView)findViewById(R.id.tv_none);
        
        lvMenuFish = (ListView)findViewById(R.id.lv_use_consumable);
        
		// The adapter receives the handler so a row can post the use request back to
		// handleMessage.
		fishAdapter = new ListViewConsumableLine1Adapter(this, R.layout.listview_use_item, fishItems,1,type, handle);
		lvMenuFish.setAdapter(fishAdapter);
		
        getDB();
	}
	
    public void updateListView(){
        BLog.e("ActUIUseItem","UseItem - refresh");
        fishAdapter.notifyDataSetChanged();
    }
    
    /**
     * Rebuilds fishItems from AquaData, keeping only fish at level 8 or lower, so a fish raised to
     * 9 drops out on the next refresh. When no fish qualify, the list is hidden and tvNone shows
     * the empty message. Otherwise the list is made visible again in case an earlier call hid it.
     */
    private void getDB(){
        int fishCount = 0;
        String name;
        fishItems.clear();
        fishCount = aquaData.getFishCount();
        BLog.e("ActUIUseItem","ActUIUseItem - getDB - fishCount:"+fishCount);
        
        for (int i = 0; i < fishCount; i++) {
        	AquaData.DbFish fish = aquaData.getFish(i);
        	// Example: fish at levels 3, 8 and 9 give two rows; the level-9 fish is skipped.
        	if (fish.getLevel() <= 8) {
		    	name = ObjConst.fishName[fish.getType()];
		    	fishItems.add(new ItemListViewUseItem(fish.getId(),name,true,fish.getAlive(),fish.getWhereAqua()));
			}
		}
        
        lvMenuFish.setVisibility(View.VISIBLE);
        if (fishItems.size() == 0) {
        	tvNone.setText(getString(R.string.noneConsumable));
        	tvNone.setVisibility(View.VISIBLE);
        	lvMenuFish.setVisibility(View.GONE);
        }
        updateListView();
    }
    
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == REQUEST_USE_ITEM && resultCode ==1){

		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 0:
			// Without network nothing changes and nothing is uploaded, but the list is still
			// rebuilt below.
			if (aquaData.checkNetwork(context)) { 
			    int id = msg.arg1; 
			    AquaData.DbFish dbFish = aquaData.getFish(aquaData.getSearchNumFromId(id));
				if(type == 1){
					// Kind 1 sets accrued food to the growth-table entry for the next level, then
					// raises the level. For example, a fish of type 2 at level 4 gets
					// growthRate[2][5] and becomes level 5.
					int levelup = ObjConst.growthRate[dbFish.getType()][dbFish.getLevel()+1];
					dbFish.setAccrueFood(levelup);
					dbFish.setLevel(dbFish.getLevel()+1);
				}else if(type == 2){
					// Kind 2 jumps straight to level 9 with 10000 accrued food, which also removes
					// the fish from this list on refresh.
					int levelup = 10000;
					dbFish.setAccrueFood(levelup);
					dbFish.setLevel(9);
				} 
				GLController.iChangeScreen.setUpdateDB();
				
			    	String email = SharedPreference.getEmail(this);
			    	// One unit of the consumable is spent locally. Then the whole consumable set
			    	// and the whole fish data are sent to the server; both tasks start without
			    	// waiting for a result.
			    	aquaData.getConsumable(type).setAmount(aquaData.getConsumable(type).getAmount() - 1);
					AsyncTaskUpdateFeed asyncTaskUpdateFeed = new AsyncTaskUpdateFeed(context, Const.ASYNC_UPDATE_FEED, email,UpdateDataFormat.updateFeed(aquaData.getAllConsumable()));
					asyncTaskUpdateFeed.execute();
					AsyncTaskUpdateFish asyncTaskUpdateFish = new AsyncTaskUpdateFish(this,Const.ASYNC_UPDATE_FISH, email,UpdateDataFormat.updateFishData(aquaData),"0");
					asyncTaskUpdateFish.execute();
			    
				// When the last unit is used the screen closes; getDB still runs after finish() is
				// requested.
				if (aquaData.getConsumable(type).getAmount() <= 0) {
					finish();
				}
			}

			getDB();
			break;
		}
	}
}
