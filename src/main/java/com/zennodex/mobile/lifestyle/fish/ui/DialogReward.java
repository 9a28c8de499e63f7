/*
 * Shows a daily attendance reward screen as a borderless, transparent activity and pays out gold
 * for the current day. On creation it marks the shared application object as having shown the
 * reward. It then counts the leading non-zero entries of the reward-day array from the shared data
 * object and uses that count to decide which of seven day slots is current. A tap on that day's
 * button maps to a fixed gold amount and adds it to the local balance. It then sends the new total
 * through an async HTTP task, and when the task ends it refreshes the main screen and closes.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskHttp;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateGold;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BToast;
import com.zennodex.utils.Const;

/**
 * 출석 보상 다이얼로그. 연속 출석 일수에 따라 해당 날짜의 보상 버튼을 표시하고 골드를 지급한다.
 */
public class DialogReward extends Activity implements View.OnClickListener{

    private ApplicationClass applicationClass;
    /**
     * Shared data held by the application object, so gold changes made here are seen by every
     * screen reading the same instance.
     */
    private AquaData aquaData;
    /**
     * Set to this activity in onCreate; used as the owner of the progress dialog and the async
     * task.
     */
    private Context context;
    
    /**
     * One check mark per day slot; setUIState shows it for days already passed.
     */
    private ImageView ivOneCheck;
    private ImageView ivTwoCheck;
    private ImageView ivThreeCheck;
    private ImageView ivFourCheck;
    private ImageView ivFiveCheck;
    private ImageView ivSixCheck;
    private ImageView ivSevenCheck;
    /**
     * One claim button per day slot; setUIState shows only the button for the current day, and
     * onClick maps each one to its gold amount.
     */
    private Button btnOne;
    private Button btnTwo;
    private Button btnThree;
    private Button btnFour;
    private Button btnFive;
    private Button btnSix;
    private Button btnSeven;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //꺼지지 않는다.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        context = this;
        applicationClass = (ApplicationClass) getApplicationContext();
        aquaData = applicationClass.DBDATA;
        // Android requires window features to be requested before setContentView, otherwise adding
        // the content throws, so this call must stay above the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.dia_reward);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is drawn over the
        // screen underneath.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        
        // Set as soon as the screen is created, before any button is pressed, so it is true even
        // if the user leaves without claiming.
        applicationClass.isReward = true;
        
        init();
    }
    
    private void init(){
        ivOneCheck = (ImageView) findViewById(R.id.iv_one_check);
        ivTwoCheck = (ImageView) findViewById(R.id.iv_two_check);
        ivThreeCheck = (ImageView) findViewById(R.id.iv_three_check);
        ivFourCheck = (ImageView) findViewById(R.id.iv_four_check);
        ivFiveCheck = (ImageView) findViewById(R.id.iv_five_check);
        ivSixCheck = (ImageView) findViewById(R.id.iv_six_check);
        ivSevenCheck = (ImageView) findViewById(R.id.iv_seven_check);
        
        btnOne = (Button) findViewById(R.id.btn_one);
        btnTwo = (Button) findViewById(R.id.btn_two);
        btnThree = (Button) findViewById(R.id.btn_three);
        btnFour = (Button) findViewById(R.id.btn_four);
        btnFive = (Button) findViewById(R.id.btn_five);
        btnSix = (Button) findViewById(R.id.btn_six);
        btnSeven = (Button) findViewById(R.id.btn_seven);

        btnOne.setOnClickListener(DialogReward.this);
        btnTwo.setOnClickListener(DialogReward.this);
        btnThree.setOnClickListener(DialogReward.this);
        btnFour.setOnClickListener(DialogReward.this);
        btnFive.setOnClickListener(DialogReward.this);
        btnSix.setOnClickListener(DialogReward.this);
        btnSeven.setOnClickListener(DialogReward.this);
        
        // Loop below reads up to ten entries, so the array must hold ten values or contain a zero
        // before it ends.
        int[] day = aquaData.getRewardDay();

        // 기록된 출석 일수를 센다
        int count = 0;
        // Counts only the unbroken run of non-zero entries from the start; for {a, b, 0, c, ...}
        // the count is 2 and later entries are ignored.
        for(int i=0;i<10;i++){
            if(day[i]==0){
                break;
            }
            count++;
        }
      
        // Converts the count to a zero-based day index, for example a count of 3 selects case 2,
        // the third day. A count of 0 gives -1 and a count of 8 to 10 gives 7 to 9. No case
        // matches those values, so every view keeps its layout default.
        setUIState(count-1);
    }
    
    /**
     * For day index d, checks before d are VISIBLE and check d is GONE. Checks after d are
     * INVISIBLE, keeping their space, and only button d is VISIBLE. For example, with d = 2,
     * checks one and two show, button three replaces check three, and checks four to seven stay
     * hidden but laid out.
     */
    private void setUIState(int day){

        switch(day){
            case 0:
                ivOneCheck.setVisibility(View.GONE);
                ivTwoCheck.setVisibility(View.INVISIBLE);
                ivThreeCheck.setVisibility(View.INVISIBLE);
                ivFourCheck.setVisibility(View.INVISIBLE);
                ivFiveCheck.setVisibility(View.INVISIBLE);
                ivSixCheck.setVisibility(View.INVISIBLE);
                ivSevenCheck.setVisibility(View.INVISIBLE);
                
                btnOne.setVisibility(View.VISIBLE);
                btnTwo.setVisibility(View.GONE);
                btnThree.setVisibility(View.GONE);
                btnFour.setVisibility(View.GONE);
                btnFive.setVisibility(View.GONE);
                btnSix.setVisibility(View.GONE);
                btnSeven.setVisibility(View.GONE);
                break;
            case 1:
                ivOneCheck.setVisibility(View.VISIBLE);
                ivTwoCheck.setVisibility(View.GONE);
                ivThreeCheck.setVisibility(View.INVISIBLE);
                ivFourCheck.setVisibility(View.INVISIBLE);
                ivFiveCheck.setVisibility(View.INVISIBLE);
                ivSixCheck.setVisibility(View.INVISIBLE);
                ivSevenCheck.setVisibility(View.INVISIBLE);
                
                btnOne.setVisibility(View.GONE);
                btnTwo.setVisibility(View.VISIBLE);
                btnThree.setVisibility(View.GONE);
                btnFour.setVisibility(View.GONE);
                btnFive.setVisibility(View.GONE);
                btnSix.setVisibility(View.GONE);
                btnSeven.setVisibility(View.GONE);
                break;
            case 2:
                ivOneCheck.setVisibility(View.VISIBLE);
                ivTwoCheck.setVisibility(View.VISIBLE);
                ivThreeCheck.setVisibility(View.GONE);
                ivFourCheck.setVisibility(View.INVISIBLE);
                ivFiveCheck.setVisibility(View.INVISIBLE);
                ivSixCheck.setVisibility(View.INVISIBLE);
                ivSevenCheck.setVisibility(View.INVISIBLE);
                
                btnOne.setVisibility(View.GONE);
                btnTwo.setVisibility(View.GONE);
                btnThree.setVisibility(View.VISIBLE);
                btnFour.setVisibility(View.GONE);
                btnFive.setVisibility(View.GONE);
                btnSix.setVisibility(View.GONE);
                btnSeven.setVisibility(View.GONE);
                break;
            case 3:
                ivOneCheck.setVisibility(View.VISIBLE);
                ivTwoCheck.setVisibility(View.VISIBLE);
                ivThreeCheck.setVisibility(View.VISIBLE);
                ivFourCheck.setVisibility(View.GONE);
                ivFiveCheck.setVisibility(View.INVISIBLE);
                ivSixCheck.setVisibility(View.INVISIBLE);
                ivSevenCheck.setVisibility(View.INVISIBLE);
                
                btnOne.setVisibility(View.GONE);
                btnTwo.setVisibility(View.GONE);
                btnThree.setVisibility(View.GONE);
                btnFour.setVisibility(View.VISIBLE);
                btnFive.setVisibility(View.GONE);
                btnSix.setVisibility(View.GONE);
                btnSeven.setVisibility(View.GONE);
                break;
            case 4:
                ivOneCheck.setVisibility(View.VISIBLE);
                ivTwoCheck.setVisibility(View.VISIBLE);
                ivThreeCheck.setVisibility(View.VISIBLE);
                ivFourCheck.setVisibility(View.VISIBLE);
                ivFiveCheck.setVisibility(View.GONE);
                ivSixCheck.setVisibility(View.INVISIBLE);
                ivSevenCheck.setVisibility(View.INVISIBLE);
                
                btnOne.setVisibility(View.GONE);
                btnTwo.setVisibility(View.GONE);
                btnThree.setVisibility(View.GONE);
                btnFour.setVisibility(View.GONE);
                btnFive.setVisibility(View.VISIBLE);
                btnSix.setVisibility(View.GONE);
                btnSeven.setVisibility(View.GONE);
                break;
            case 5:
                ivOneCheck.setVisibility(View.VISIBLE);
                ivTwoCheck.setVisibility(View.VISIBLE);
                ivThreeCheck.setVisibility(View.VISIBLE);
                ivFourCheck.setVisibility(View.VISIBLE);
                ivFiveCheck.setVisibility(View.VISIBLE);
                ivSixCheck.setVisibility(View.GONE);
                ivSevenCheck.setVisibility(View.INVISIBLE);
                
                btnOne.setVisibility(View.GONE);
                btnTwo.setVisibility(View.GONE);
                btnThree.setVisibility(View.GONE);
                btnFour.setVisibility(View.GONE);
                btnFive.setVisibility(View.GONE);
                btnSix.setVisibility(View.VISIBLE);
                btnSeven.setVisibility(View.GONE);
                break;
            case 6:
                ivOneCheck.setVisibility(View.VISIBLE);
                ivTwoCheck.setVisibility(View.VISIBLE);
                ivThreeCheck.setVisibility(View.VISIBLE);
                ivFourCheck.setVisibility(View.VISIBLE);
                ivFiveCheck.setVisibility(View.VISIBLE);
                ivSixCheck.setVisibility(View.VISIBLE);
                ivSevenCheck.setVisibility(View.GONE);
                
                btnOne.setVisibility(View.GONE);
                btnTwo.setVisibility(View.GONE);
                btnThree.setVisibility(View.GONE);
                btnFour.setVisibility(View.GONE);
                btnFive.setVisibility(View.GONE);
                btnSix.setVisibility(View.GONE);
                btnSeven.setVisibility(View.VISIBLE);
                break;
        }
        
    }
    
    /**
     * The new total is computed from the balance read before changeGold is called with the delta.
     * For example, a balance of 300 with plusGold 150 sends "450" to the server.
     */
    private void setUpdateGold(final int plusGold){
        // Indeterminate, non-cancelable wait dialog; it is dismissed in both callbacks below, so
        // every path that ends the task closes it.
        final ProgressDialog dialog = ProgressDialog.show(context, "",
                getString(R.string.wait_string), true);
        
        int gold = aquaData.getGold() + plusGold;
        aquaData.changeGold(plusGold);
        
        // The task carries the absolute gold total as a string, not the amount added.
        AsyncTaskUpdateGold asyncTaskUpdateGold = new AsyncTaskUpdateGold(context, Const.ASYNC_UPDATE_GOLD,
                String.valueOf(gold));
        asyncTaskUpdateGold.setOnResult(new AsyncTaskHttp.OnResult() {
            
            @Override
            public void handleSuccess() {
                // The string resource is formatted with plusGold, so the toast shows the amount
                // just granted, not the new balance.
                BToast.show(getString(R.string.toast_get_gold,plusGold));
                // Refreshes the main screen's gold display through the static interface held by
                // ActMainControll, so it reflects the value already changed locally.
                ActMainControll.iChangeMainUI.setUpdateGold();
                dialog.dismiss();
                // The activity finishes after either outcome, so one opening of this screen leads
                // to at most one completed claim.
                finish();
            }
            
            @Override
            public void handleFail(int errorType) {
                BToast.show(R.string.toast_failed_get_gold);
                // On failure the main screen is still refreshed and the screen still closes; only
                // the toast message differs from the success branch.
                ActMainControll.iChangeMainUI.setUpdateGold();
                dialog.dismiss();
                finish();
            }
        });
        // Starts the request asynchronously; setUpdateGold returns at once, and the result arrives
        // only through the callbacks above.
        asyncTaskUpdateGold.execute();
    }

    @Override
    public void onClick(View v) {
        // Rewards rise by 50 per day from 50 on day one to 250 on day five, then jump to 350 on
        // day six and 500 on day seven. Only the current day's button is visible, so in practice
        // one of these branches is reachable per opening.
        switch(v.getId()){
            case R.id.btn_one:
                setUpdateGold(50);
                break;
            case R.id.btn_two:
                setUpdateGold(100);
                break;
            case R.id.btn_three:
                setUpdateGold(150);
                break;
            case R.id.btn_four:
                setUpdateGold(200);
                break;
            case R.id.btn_five:
                setUpdateGold(250);
                break;
            case R.id.btn_six:
                setUpdateGold(350);
                break;
            case R.id.btn_seven:
                setUpdateGold(500);
                break;
        }
    }
    
}
