/*
 * Lets the player choose a quantity of one shop consumable and buy it with in-game gold. The "pos"
 * intent extra picks the item: its image, its unit price in ObjConst.consumableBuy, and the
 * AquaData consumable slot that is credited. The plus and minus buttons keep the quantity in tvNum
 * and the shown total in tvSell. OK runs updateConsumable, which chains three server calls: gold
 * first, then consumable amounts, then a purchase record. Local gold and amounts change only after
 * the gold update succeeds, and the activity returns result 1 and closes only after the consumable
 * update succeeds.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskHttp;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateFeed;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateGold;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdatePurchase;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.zennodex.utils.Const;
import com.zennodex.utils.ObjConst;
import com.zennodex.utils.SharedPreference;
import com.zennodex.utils.UpdateDataFormat;

public class DialogBuyConsumable extends Activity implements View.OnClickListener{

    private String TAG = "DialogBuyConsumable";
	private Context context;
	private ApplicationClass applicationClass;
	private AquaData aquaData;

	private int REQUEST_CONSUMABLE = 0;
	/**
	 * Quantity being bought; the minus button never takes it below 1, and each button press
	 * re-reads it from tvNum.
	 */
	private int consumableCount = 1;
	
    private TextView tvSell;
    private TextView tvNum;

	private ImageView ivImg;
	
	private Button btnMinus;
	private Button btnPlus;
	private Button btnOk;
	private Button btnClose;
	
	/**
	 * Selected shop slot; it indexes both ObjConst.consumableBuy and aquaData.getConsumable.
	 */
	private int pos = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		BLog.d(TAG,"=== DialogBuyConsumable.onCreate ===");
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		context = this;
		applicationClass = (ApplicationClass)getApplicationContext();
		aquaData = applicationClass.DBDATA;
		
		// Android requires requestWindowFeature to be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dia_buy_consumable);
		
		// The window gets a semi-transparent dark background, so the screen behind shows through
		// the dialog.
		this.getWindow().setBackgroundDrawable( new ColorDrawable(0x70000000));
		
		pos = getIntent().getIntExtra("pos", 0);
		
		init();
	}
	
    @Override
    protected void onResume() {
        BLog.d(TAG,"=== DialogBuyConsumable.onResume ===");
        super.onResume();
    }
    
    @Override
    protected void onPause() {
        BLog.d(TAG,"=== DialogBuyConsumable.onPause ===");
        super.onPause();
    };
    
    @Override
    protected void onStop() {
        BLog.d(TAG,"=== DialogBuyConsumable.onStop ===");
        super.onStop();
    };
    
    @Override
    protected void onDestroy() {
        BLog.d(TAG,"=== DialogBuyConsumable.onDestroy ===");
        super.onDestroy();
    };
	
	private void init(){
	    ivImg = (ImageView)findViewById(R.id.iv_img);
	    tvSell = (TextView)findViewById(R.id.tv_sell);
	    tvNum = (TextView)findViewById(R.id.tv_num);
	    
	    // Each slot starts at quantity 1, so the shown price is the single-unit price; any pos
	    // other than 0, 1 or 2 shows the fourth image and price.
	    if(pos == 0){
	    	ivImg.setImageResource(R.drawable.shop_item03);
	    	tvSell.setText(String.valueOf(ObjConst.consumableBuy[0]));
	        tvNum.setText("1");
	    }else if(pos == 1){
	    	ivImg.setImageResource(R.drawable.shop_item01);
	    	tvSell.setText(String.valueOf(ObjConst.consumableBuy[1]));
	        tvNum.setText("1");
	    }else if(pos == 2){
	    	ivImg.setImageResource(R.drawable.shop_item02);
	    	tvSell.setText(String.valueOf(ObjConst.consumableBuy[2]));
	        tvNum.setText("1");
	    }else{
	    	ivImg.setImageResource(R.drawable.shop_item04);
	    	tvSell.setText(String.valueOf(ObjConst.consumableBuy[3]));
	        tvNum.setText("1");
	    }
	    
	    btnMinus = (Button)findViewById(R.id.btn_minus);
	    btnPlus = (Button)findViewById(R.id.btn_plus);
	    btnOk = (Button)findViewById(R.id.btn_ok);

        btnClose = (Button)findViewById(R.id.btn_close);
        btnMinus.setOnClickListener(this);
        btnPlus.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        btnClose.setOnClickListener(this);
	}
	
    /**
     * The progress dialog is shown first, and each exit path dismisses it: no network, not enough
     * gold, email read failure, either server failure, or the final success.
     */
    private void updateConsumable(){
    	final ProgressDialog dialog;
    	dialog = ProgressDialog.show(context, "", 
                getString(R.string.wait_string), true);
    	if (ApplicationClass.checkNetwork(context)) {
    		// Total cost is unit price times quantity. For example, a unit price of 50 and
    		// quantity 3 cost 150, so 200 gold passes the check and 140 does not.
    		if(aquaData.getGold() >= ObjConst.consumableBuy[pos]*consumableCount){
    			final String email = SharedPreference.getEmail(context);
        		if(email != "none"){
            		// The server receives the new balance, not the amount spent: with 200 gold and
            		// a cost of 150, "50" is sent.
            		int gold = -(ObjConst.consumableBuy[pos]*consumableCount) + aquaData.getGold();
            		
                    AsyncTaskUpdateGold updateGold = new AsyncTaskUpdateGold(context, Const.ASYNC_UPDATE_GOLD, String.valueOf(gold));
                    updateGold.setOnResult(new AsyncTaskHttp.OnResult() {
				        @Override
				        public void handleSuccess() {
				        	// Runs only after the server accepted the new gold. The same cost is
				        	// taken from local gold, and the slot's amount grows by the quantity,
				        	// times 10 when the consumable's type is 0, so buying 3 of a type-0
				        	// item adds 30.
				        	aquaData.changeGold(-(ObjConst.consumableBuy[pos]*consumableCount));
				        	aquaData.getConsumable(pos).setAmount(aquaData.getConsumable(pos).getAmount() + 
			        			(consumableCount * ((aquaData.getConsumable(pos).getType() == 0)?10:1) ));
				        	
				        	// The full consumable set, including the amount just added, is
				        	// uploaded; the purchase record is written only once this succeeds.
				        	AsyncTaskUpdateFeed updateConsumable = new AsyncTaskUpdateFeed(context, Const.ASYNC_UPDATE_FEED, email, 
				        			UpdateDataFormat.updateFeed(aquaData.getAllConsumable()));
				        	updateConsumable.setOnResult(new AsyncTaskHttp.OnResult() {
						        @Override
						        public void handleSuccess() {
						            dialog.dismiss();
						            // Each slot sends its own pair of values as the second and
						            // third purchase arguments (slot 0 "6"/"0", slot 1 "7"/"0",
						            // slot 2 "7"/"1", slot 3 "8"/"0"). It also sends the total
						            // cost and the gold left after the local deduction.
						            if(pos == 0){
						            	AsyncTaskUpdatePurchase updatePurchase = new AsyncTaskUpdatePurchase(context, Const.ASYNC_UPDATE_PURCHASE, 
						            			email, "6", String.valueOf(0), String.valueOf(ObjConst.consumableBuy[pos]*consumableCount), 
						            			String.valueOf(aquaData.getGold()));
				        				updatePurchase.execute();
						            }else if(pos == 1){
						            	AsyncTaskUpdatePurchase updatePurchase = new AsyncTaskUpdatePurchase(context, Const.ASYNC_UPDATE_PURCHASE, 
						            			email, "7", String.valueOf(0), String.valueOf(ObjConst.consumableBuy[pos]*consumableCount), 
						            			String.valueOf(aquaData.getGold()));
				        				updatePurchase.execute();
				        			}else if(pos == 2){
				        				AsyncTaskUpdatePurchase updatePurchase = new AsyncTaskUpdatePurchase(context, Const.ASYNC_UPDATE_PURCHASE, 
				        						email, "7", String.valueOf(1), String.valueOf(ObjConst.consumableBuy[pos]*consumableCount), 
				        						String.valueOf(aquaData.getGold()));
						            	updatePurchase.execute();
				        			}else if(pos == 3){
				        				AsyncTaskUpdatePurchase updatePurchase = new AsyncTaskUpdatePurchase(context, Const.ASYNC_UPDATE_PURCHASE, 
				        						email, "8", String.valueOf(0), String.valueOf(ObjConst.consumableBuy[pos]*consumableCount), 
				        						String.valueOf(aquaData.getGold()));
						            	updatePurchase.execute();
				        			}
				        			
				        			BToast.show(R.string.toast_complete_purchase);
				        			
									// The store's gold display is refreshed only if its sync hook
									// is set; the main screen is told to update its gold in every
									// success case.
									if (ActUIStore.syncUpdateGold != null) {
										ActUIStore.syncUpdateGold.connectScreen();
									}
									ActMainControll.iChangeMainUI.setUpdateGold();

				        			// Result 1 tells the caller a purchase finished, before the
				        			// screen closes.
				        			setResult(1);
				                    finish();
						        }

				                @Override
				                public void handleFail(int errorType) {
				                    // Local gold and amount stay as changed above, and the dialog
				                    // screen stays open.
				                    dialog.dismiss();
				                    BLog.e("TEST" ,"Error - (store)consumable update error source");
				                }
				            });
				        	updateConsumable.execute();

				        }

				        @Override
				        public void handleFail(int errorType) {
				            // The gold update failed, so nothing local has changed; the dialog
				            // screen stays open.
				            dialog.dismiss();
				            BLog.e("TEST" ,"Error - (store) gold update error source");
				        }
				    });
				    updateGold.execute();

    			} else {
    				dialog.dismiss();
    				BLog.e("TEST" ,"read email error source");
    			}
    			
    		} else {
    			BToast.show(R.string.toast_not_enough_gold); 
				dialog.dismiss();
    		}
    	} else {
    		BToast.show(R.string.toast_network_error); 	
    		dialog.dismiss();
		}

    }
    
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A result of 1 for request 0 starts the same purchase flow as the OK button.
		if(requestCode == REQUEST_CONSUMABLE && resultCode == 1){
			updateConsumable();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_minus :{
			ActMainControll.SOUND_MANAGER.playSoundPool(2,0);
			// The quantity is read back from tvNum rather than the field, so the two stay equal.
			// For example, at 1 a minus press gives 0, which is put back to 1.
			consumableCount = Integer.valueOf(tvNum.getText().toString());
			consumableCount--;
			if(consumableCount < 1){
				consumableCount++;
			}
			tvNum.setText(String.valueOf(consumableCount));
			// The shown total is unit price times quantity for slots 0 to 3.
			if(pos ==0){
				tvSell.setText(String.valueOf(ObjConst.consumableBuy[0]*consumableCount));
			}else if(pos == 1){
				tvSell.setText(String.valueOf(ObjConst.consumableBuy[1]*consumableCount));
			}else if(pos == 2){
				tvSell.setText(String.valueOf(ObjConst.consumableBuy[2]*consumableCount));
			}else if(pos == 3){
				tvSell.setText(String.valueOf(ObjConst.consumableBuy[3]*consumableCount));
			}
		}break;
		case R.id.btn_plus :{
			ActMainControll.SOUND_MANAGER.playSoundPool(2,0);
			consumableCount = Integer.valueOf(tvNum.getText().toString());
			// Plus has no upper limit; for example, 2 becomes 3 and tvSell shows three times the
			// unit price.
			consumableCount++;

			tvNum.setText(String.valueOf(consumableCount));
			tvSell.setText(String.valueOf(ObjConst.consumableBuy[0]*consumableCount));
			if(pos ==0){
				tvSell.setText(String.valueOf(ObjConst.consumableBuy[0]*consumableCount));
			}else if(pos == 1){
				tvSell.setText(String.valueOf(ObjConst.consumableBuy[1]*consumableCount));
			}else if(pos == 2){
				tvSell.setText(String.valueOf(ObjConst.consumableBuy[2]*consumableCount));
			}else if(pos == 3){
				tvSell.setText(String.valueOf(ObjConst.consumableBuy[3]*consumableCount));
			}
		}break;
		case R.id.btn_ok :{
			ActMainControll.SOUND_MANAGER.playSoundPool(2,0);
			// OK starts the purchase with the current quantity; the screen stays open until the
			// consumable update succeeds.
			updateConsumable();
		}break;
		// Close leaves without buying and sets no result.
		case R.id.btn_close :
			ActMainControll.SOUND_MANAGER.playSoundPool(2,0);
			finish();
			break;
		}
	}
}
