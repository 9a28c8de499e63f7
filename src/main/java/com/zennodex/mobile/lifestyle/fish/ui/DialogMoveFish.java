/*
 * Runs as a borderless dialog activity that moves one fish, found by the id passed in the intent,
 * into another of three aquariums numbered 0 to 2. After the layout is inflated, init binds view
 * arrays with three slots indexed by aquarium number. getDB enables the slots of owned aquariums
 * and shows each one's live fish count out of 50, and setMoveAqua marks the aquarium the GL view
 * currently shows. onClick checks that the target holds fewer than 50 live fish, writes the new
 * aquarium into the shared AquaData and uploads data built from it. On success it sets result 1
 * and finishes; on failure it restores the old aquarium.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskHttp;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateFish;
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.zennodex.utils.Const;
import com.zennodex.utils.SharedPreference;
import com.zennodex.utils.UpdateDataFormat;

public class DialogMoveFish extends Activity implements View.OnClickListener {
	private String TAG = "DialogMoveFish";
	private Context context;
	private Button btnClose;
	/**
	 * Each view array below gets three entries in init, indexed by aquarium number 0 to 2, the
	 * same numbers getAquaType, getWhereAquaFish and GLController.getCurAqua return here.
	 */
	private ImageView[] ivHere;
	private LinearLayout[] llMoveAqua;
	private Button[] btnMoveAqua;
	private LinearLayout[] llAqua;
	private TextView[] tvNumAqua;
	private TextView[] tvNumFish;
	private RelativeLayout[] rlHere;
	/**
	 * Reassigned on every move click; the upload callbacks dismiss whichever dialog was shown
	 * last.
	 */
	private ProgressDialog dialog;

	private ApplicationClass applicationClass;
	private AquaData aquaData;
	
	/**
	 * id is the fish id that onClick looks up; both values default to 0 when the intent lacks the
	 * extra.
	 */
	private int pos, id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		context = this;
		applicationClass = (ApplicationClass)getApplicationContext();
		// The same AquaData object is read for counts and edited by onClick, and the upload
		// payload is built from it, so a move is visible there before the upload finishes.
		aquaData = applicationClass.DBDATA;
		
        // requestWindowFeature has to come before setContentView, or Android throws once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dia_move_aqua);
        // Color 0 is fully transparent, so only the layout's own drawing shows and the activity
        // looks like a dialog.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        
        Intent i = getIntent();
        pos = i.getIntExtra("pos", 0);
        id = i.getIntExtra("id", 0);
		// init needs the inflated layout, and onClick needs id already read.
		init();
	}

	private void init(){
        btnClose = (Button) findViewById(R.id.btn_close);
        btnClose.setOnClickListener(this);

        ivHere = new ImageView[3];
        ivHere[0] = (ImageView) findViewById(R.id.iv_here1);
        ivHere[1] = (ImageView) findViewById(R.id.iv_here2);
        ivHere[2] = (ImageView) findViewById(R.id.iv_here3);
        
        llAqua = new LinearLayout[3];
        llAqua[0] = (LinearLayout) findViewById(R.id.ll_aqua1);
        llAqua[1] = (LinearLayout) findViewById(R.id.ll_aqua2);
        llAqua[2] = (LinearLayout) findViewById(R.id.ll_aqua3);
        llAqua[0].setOnClickListener(this);
        llAqua[1].setOnClickListener(this);
        llAqua[2].setOnClickListener(this);
        // Every slot starts disabled, and getDB re-enables only aquariums that exist in AquaData.
        llAqua[0].setEnabled(false);
        llAqua[1].setEnabled(false);
        llAqua[2].setEnabled(false);
        
        tvNumAqua = new TextView[3];
        tvNumAqua[0] = (TextView) findViewById(R.id.tv_num_aqua1);
        tvNumAqua[1] = (TextView) findViewById(R.id.tv_num_aqua2);
        tvNumAqua[2] = (TextView) findViewById(R.id.tv_num_aqua3);

        tvNumFish = new TextView[3];
        tvNumFish[0] = (TextView) findViewById(R.id.tv_num_fish1);
        tvNumFish[1] = (TextView) findViewById(R.id.tv_num_fish2);
        tvNumFish[2] = (TextView) findViewById(R.id.tv_num_fish3);

        rlHere = new RelativeLayout[3];
        rlHere[0] = (RelativeLayout)findViewById(R.id.rl_aqua_pos_1);
        rlHere[1] = (RelativeLayout)findViewById(R.id.rl_aqua_pos_2);
        rlHere[2] = (RelativeLayout)findViewById(R.id.rl_aqua_pos_3);
              

        llMoveAqua = new LinearLayout[3];
        llMoveAqua[0] =	(LinearLayout)findViewById(R.id.ll_move_aqua_1);
        llMoveAqua[1] =	(LinearLayout)findViewById(R.id.ll_move_aqua_2);
        llMoveAqua[2] =	(LinearLayout)findViewById(R.id.ll_move_aqua_3);
        
        btnMoveAqua = new Button[3];
        btnMoveAqua[0] = (Button) findViewById(R.id.btn_move_aqua_1);
        btnMoveAqua[1] = (Button) findViewById(R.id.btn_move_aqua_2);
        btnMoveAqua[2] = (Button) findViewById(R.id.btn_move_aqua_3);
        btnMoveAqua[0].setOnClickListener(this);
        btnMoveAqua[1].setOnClickListener(this);
        btnMoveAqua[2].setOnClickListener(this);
        btnMoveAqua[0].setEnabled(false);
        btnMoveAqua[1].setEnabled(false);
        btnMoveAqua[2].setEnabled(false);
        
        // getDB runs first to set enabled states and counts, then setMoveAqua hides the row of the
        // aquarium currently on screen.
        getDB();
        setMoveAqua(GLController.getCurAqua());
	}

	private void getDB(){
		btnMoveAqua[0].setEnabled(false);
		btnMoveAqua[1].setEnabled(false);
		btnMoveAqua[2].setEnabled(false);
		llAqua[0].setEnabled(false);
        llAqua[1].setEnabled(false);
        llAqua[2].setEnabled(false);
		// Each owned aquarium's type is used directly as the slot index, so getAquaType must
		// return 0 to 2; for example a single aquarium of type 2 enables only the third row and
		// button.
		for(int i = 0; i < aquaData.getAquaCount(); i++){
			llAqua[aquaData.getAquaType(i)].setEnabled(true);
			btnMoveAqua[aquaData.getAquaType(i)].setEnabled(true);
          
			llAqua[aquaData.getAquaType(i)].setBackgroundResource(R.drawable.bb40);
			tvNumAqua[aquaData.getAquaType(i)].setBackgroundResource(R.drawable.bb42);
		}
		
		// Counts only live fish (alive flag 1) per aquarium; dead fish and fish whose aquarium is
		// outside 0 to 2 are skipped.
		int[] count = { 0, 0, 0 };

		for (int i = 0; i < aquaData.getFishCount(); i++) {
			if (aquaData.getWhereAquaFish(i) == 0 && aquaData.getFishAlive(i) == 1) {
				count[0]++;
			} else if (aquaData.getWhereAquaFish(i) == 1 && aquaData.getFishAlive(i) == 1) {
				count[1]++;
			} else if (aquaData.getWhereAquaFish(i) == 2 && aquaData.getFishAlive(i) == 1) {
				count[2]++;
			}
		}

		// Shows for example "12/50"; 50 is the same cap onClick enforces.
		tvNumFish[0].setText(String.format("%d/50", count[0]));
		tvNumFish[1].setText(String.format("%d/50", count[1]));
		tvNumFish[2].setText(String.format("%d/50", count[2]));
	}

	/**
	 * Counts live fish in one aquarium the same way getDB does, but reads the aquarium from the
	 * fish object; for example 50 live fish in aquarium 1 returns 50, and the move into 1 is
	 * refused.
	 */
	private int getCurFishCount(int aqua){
		int count = 0;
		for(int i = 0; i < aquaData.getFishCount(); i++){
			if (aquaData.getFish(i).getWhereAqua() == aqua && aquaData.getFishAlive(i) == 1) {
				count++;
			}
		}
		
		return count;
	}
	
	/**
	 * Left empty so the back key does nothing; the dialog closes only through the close button or
	 * a successful move.
	 */
	@Override
	public void onBackPressed(){
		
	}
	
	@Override
	public void onClick(View v) {
		// Runs for every click, including close, because the fish is looked up before the switch.
		final AquaData.DbFish mf = aquaData.getFish(aquaData.getSearchNumFromId(id));
		// A failed upload puts the fish back in this aquarium.
		final int fromAqua = mf.getWhereAqua();
		switch (v.getId()) {
		case R.id.btn_close:
			 ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			finish();
			break;
		// Tapping the row of the aquarium already on screen does nothing; any other row falls
		// through to that aquarium's move button.
		case R.id.ll_aqua1:
			if(GLController.getCurAqua() == 0)
				break;
			// fall through: tapping another aquarium moves the fish like its button
		case R.id.btn_move_aqua_1:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			// Shown before the capacity check, so every branch below has to dismiss it.
			dialog = ProgressDialog.show(context, "", getString(R.string.wait_string), true); 
			// Counted before the fish moves: 49 live fish there passes and becomes 50 after the
			// move, while 50 fails.
			if(getCurFishCount(0) < 50){
				String email = SharedPreference.getEmail(context);
				// "none" is treated as having no stored account email; then nothing is uploaded
				// and the fish stays where it was.
				if(!"none".equals(email)){
					// Set before the payload is built so the upload carries the new aquarium;
					// fromAqua lets the failure path undo it.
					mf.setWhereAqua(0);
					
					AsyncTaskUpdateFish asyncTaskMoveFish = new AsyncTaskUpdateFish(context, Const.ASYNC_UPDATE_FISH,
													email, UpdateDataFormat.updateFishData(aquaData), "0");
					asyncTaskMoveFish.setOnResult(new AsyncTaskHttp.OnResult() {
						@Override
						public void handleSuccess() {
							dialog.dismiss();
							DialogMoveFish.this.setMoveAqua(0);
							
							// The message uses 1-based numbering, so aquarium 0 is reported as 1.
							BToast.show(getString(R.string.dialog_move_aqua3, 1));
							GLController.iChangeScreen.setUpdateDB();
							// Set before finish so the launching activity receives result code 1.
							DialogMoveFish.this.setResult(1);
							finish();
						}
		
						@Override
						public void handleFail(int errorType) {
							BLog.e(TAG, "Error - (MoveFish)fish update error source");
							// Undoes the local move; the activity stays open so the user can try
							// again.
							mf.setWhereAqua(fromAqua);
							dialog.dismiss();
						}
					});
					asyncTaskMoveFish.execute();
				} else {
					BLog.e(TAG, "read email error source");
					dialog.dismiss();
				}
			} else {
				BToast.show(getString(R.string.toast_full_aqua, 1));
				dialog.dismiss();
			}
			break;
		// Same flow for aquarium 1, reported to the user as 2; logs here use the literal tag
		// "TEST" instead of TAG.
		case R.id.ll_aqua2:
			if(GLController.getCurAqua() == 1)
				break;
			// fall through
		case R.id.btn_move_aqua_2:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			dialog = ProgressDialog.show(context, "", getString(R.string.wait_string), true); 
			if(getCurFishCount(1) < 50){
				String email = SharedPreference.getEmail(context);
				if(!"none".equals(email)){
					mf.setWhereAqua(1);
					
					AsyncTaskUpdateFish asyncTaskMoveFish = new AsyncTaskUpdateFish(context, Const.ASYNC_UPDATE_FISH,
													email, UpdateDataFormat.updateFishData(aquaData), "0");
					asyncTaskMoveFish.setOnResult(new AsyncTaskHttp.OnResult() {
						@Override
						public void handleSuccess() {
							dialog.dismiss();
							DialogMoveFish.this.setMoveAqua(1);
							
							BToast.show(getString(R.string.dialog_move_aqua3, 2));
							GLController.iChangeScreen.setUpdateDB();
							DialogMoveFish.this.setResult(1);							
							finish();
						}
		
						@Override
						public void handleFail(int errorType) {
							BLog.e("TEST", "Error - (MoveFish)fish update error source");
							mf.setWhereAqua(fromAqua);
							dialog.dismiss();
						}
					});
					asyncTaskMoveFish.execute();
				} else {
					BLog.e("TEST", "read email error source");
					dialog.dismiss();
				}
			} else {
				dialog.dismiss();
				BToast.show(getString(R.string.toast_full_aqua, 2));
			}
			break;
		// Same flow for aquarium 2, reported to the user as 3.
		case R.id.ll_aqua3:
			if (GLController.getCurAqua() == 2)
				break;
			// fall through
		case R.id.btn_move_aqua_3:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			dialog = ProgressDialog.show(context, "", getString(R.string.wait_string), true);
			if (getCurFishCount(2) < 50) {
				String email = SharedPreference.getEmail(context);
				if (!"none".equals(email)) {
					mf.setWhereAqua(2);

					AsyncTaskUpdateFish asyncTaskMoveFish = new AsyncTaskUpdateFish(
							context,
							Const.ASYNC_UPDATE_FISH,
							email,
							UpdateDataFormat.updateFishData(aquaData),
							"0");

					asyncTaskMoveFish.setOnResult(new AsyncTaskHttp.OnResult() {
						@Override
						public void handleSuccess() {
							dialog.dismiss();
							DialogMoveFish.this.setMoveAqua(2);

							BToast.show(getString(R.string.dialog_move_aqua3, 3));
							GLController.iChangeScreen.setUpdateDB();
							DialogMoveFish.this.setResult(1);
							finish();
						}

						@Override
						public void handleFail(int errorType) {
							BLog.e("TEST", "Error - (MoveFish)fish update error source");
							mf.setWhereAqua(fromAqua);
							dialog.dismiss();
						}
					});
					asyncTaskMoveFish.execute();
				} else {
					dialog.dismiss();
					BLog.e("TEST", "read email error source");
				}
			} else {
				dialog.dismiss();
				BToast.show(getString(R.string.toast_full_aqua, 3));
			}
			break;
		}
	}
	
	/**
	 * For the given aquarium, shows its "here" marker and position row and hides its move row,
	 * while the other two get the opposite; a value other than 0 to 2 leaves every view unchanged.
	 */
	private void setMoveAqua(int aqua){
		switch(aqua){
		case 0:
			ivHere[0].setVisibility(View.VISIBLE);
			ivHere[1].setVisibility(View.GONE);
			ivHere[2].setVisibility(View.GONE);
			rlHere[0].setVisibility(View.VISIBLE);
			rlHere[1].setVisibility(View.GONE);
			rlHere[2].setVisibility(View.GONE);
			llMoveAqua[0].setVisibility(View.GONE);
			llMoveAqua[1].setVisibility(View.VISIBLE);
			llMoveAqua[2].setVisibility(View.VISIBLE);
			break;
		case 1:
			ivHere[0].setVisibility(View.GONE);
			ivHere[1].setVisibility(View.VISIBLE);
			ivHere[2].setVisibility(View.GONE);
			rlHere[0].setVisibility(View.GONE);
			rlHere[1].setVisibility(View.VISIBLE);
			rlHere[2].setVisibility(View.GONE);
			llMoveAqua[0].setVisibility(View.VISIBLE);
			llMoveAqua[1].setVisibility(View.GONE);
			llMoveAqua[2].setVisibility(View.VISIBLE);
			break;
		case 2:
			ivHere[0].setVisibility(View.GONE);
			ivHere[1].setVisibility(View.GONE);
			ivHere[2].setVisibility(View.VISIBLE);
			rlHere[0].setVisibility(View.GONE);
			rlHere[1].setVisibility(View.GONE);
			rlHere[2].setVisibility(View.VISIBLE);
			llMoveAqua[0].setVisibility(View.VISIBLE);
			llMoveAqua[1].setVisibility(View.VISIBLE);
			llMoveAqua[2].setVisibility(View.GONE);
			break;
		}
	}	
}
