/*
 * Shows a dialog for moving between three aquarium slots, numbered 0 to 2. It reads the AquaData
 * held by the application, enables only the slots whose types appear in that data, and shows each
 * slot's count of living fish out of 50. It then marks the current slot reported by GLController.
 * Choosing another slot, by its move button or by tapping its panel, rewrites the alive flags in
 * AquaData, notifies the main UI and GLController, shows a toast, and closes the dialog. The back
 * key does nothing here.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.graphics.Color;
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
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BToast;

public class DialogMoveAqua extends Activity implements View.OnClickListener{

    private ApplicationClass applicationClass;
    /**
     * The same AquaData object the application exposes as DBDATA, so the alive flags set in
     * onClick are written into shared data.
     */
    private AquaData aquaData;
    private Button btnClose;
    /**
     * Every view array below has three entries indexed by aquarium slot 0 to 2.
     */
    private ImageView[] ivHere;
    private Button[] btnMoveAqua;
    private LinearLayout[] llAqua;
    private TextView[] tvNumAqua;
    private TextView[] tvNumFish;
    private RelativeLayout[] rlHere;
    private LinearLayout[] llMoveAqua;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        applicationClass = (ApplicationClass)getApplicationContext();
        aquaData = applicationClass.DBDATA;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dia_move_aqua);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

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
        // The slots stay disabled until getDB finds a matching aquarium type.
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
        rlHere[0] = (RelativeLayout) findViewById(R.id.rl_aqua_pos_1);
        rlHere[1] = (RelativeLayout) findViewById(R.id.rl_aqua_pos_2);
        rlHere[2] = (RelativeLayout) findViewById(R.id.rl_aqua_pos_3);

        llMoveAqua = new LinearLayout[3];
        llMoveAqua[0] = (LinearLayout) findViewById(R.id.ll_move_aqua_1);
        llMoveAqua[1] = (LinearLayout) findViewById(R.id.ll_move_aqua_2);
        llMoveAqua[2] = (LinearLayout) findViewById(R.id.ll_move_aqua_3);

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

        getDB();
        // getDB runs first, so the slot states are set before the current slot is marked.
        setMoveAqua(GLController.getCurAqua());

    }

    /**
     * Disables all slots, then re-enables only the types present, so a slot with no matching
     * aquarium stays unclickable; each getAquaType value is used directly as an array index and
     * must be 0 to 2.
     */
    private void getDB(){
        btnMoveAqua[0].setEnabled(false);
        btnMoveAqua[1].setEnabled(false);
        btnMoveAqua[2].setEnabled(false);
        llAqua[0].setEnabled(false);
        llAqua[1].setEnabled(false);
        llAqua[2].setEnabled(false);

        // For example, with two aquariums of types 0 and 2, slots 0 and 2 get the enabled
        // backgrounds and slot 1 stays disabled.
        for(int i = 0; i < aquaData.getAquaCount(); i++) {
            llAqua[aquaData.getAquaType(i)].setEnabled(true);
            btnMoveAqua[aquaData.getAquaType(i)].setEnabled(true);
            llAqua[aquaData.getAquaType(i)].setBackgroundResource(R.drawable.bb40);
            tvNumAqua[aquaData.getAquaType(i)].setBackgroundResource(R.drawable.bb42);
        }

        int count[] = new int[]{0,0,0};
        // A fish counts only if its alive flag is 1 and its aquarium is 0, 1 or 2; any other fish
        // is skipped.
        for(int i = 0; i < aquaData.getFishCount(); i++){
            if(aquaData.getWhereAquaFish(i)==0 && aquaData.getFishAlive(i)==1){
                count[0]++;
            } else if(aquaData.getWhereAquaFish(i)==1 && aquaData.getFishAlive(i)==1){
                count[1]++;
            } else if(aquaData.getWhereAquaFish(i)==2 && aquaData.getFishAlive(i)==1){
                count[2]++;
            }
        }

        // Shows text such as "12/50", the living fish in each slot against a fixed 50.
        tvNumFish[0].setText(String.format("%d/50", count[0]));
        tvNumFish[1].setText(String.format("%d/50",count[1]));
        tvNumFish[2].setText(String.format("%d/50",count[2]));

    }

    @Override
    public void onBackPressed() {
        // The back key is ignored while this dialog is shown
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_close :
                // Closing plays sound 2 and finishes without changing any data.
                ActMainControll.SOUND_MANAGER.playSoundPool(2,0);
                finish();
                break;
            case R.id.ll_aqua1 :
                // Tapping the panel of the current slot does nothing; any other case falls into
                // the move branch below.
                if(GLController.getCurAqua()==0)
                    return;
                // falls through to the move action
            case R.id.btn_move_aqua_1 :
                ActMainControll.SOUND_MANAGER.playSoundPool(2,0);
                setMoveAqua(0);
                // The alive flags are cleared first, then entry 0 is set, so exactly one entry is
                // alive after this step.
                aquaData.setAquaAllFalse();
                aquaData.setAquaAlive(0,1);
                // The main UI receives the one-based slot number as a string, while GLController
                // below receives the zero-based index.
                ActMainControll.iChangeMainUI.setChangeAquaNum("1");
                GLController.iChangeScreen.setChangeScreen(3,0,true);
                BToast.show(getString(R.string.dialog_move_aqua3, 1));
                finish();
                break;
            case R.id.ll_aqua2 :
                if(GLController.getCurAqua()==1)
                    return;
                // falls through to the move action
            case R.id.btn_move_aqua_2 :
                ActMainControll.SOUND_MANAGER.playSoundPool(2,0);
                setMoveAqua(1);
                // Clears every alive flag and then sets only the flag of entry 1.
                aquaData.setAquaAllFalse();
                aquaData.setAquaAlive(1,1);
                ActMainControll.iChangeMainUI.setChangeAquaNum("2");
                GLController.iChangeScreen.setChangeScreen(3,1,true);
                BToast.show(getString(R.string.dialog_move_aqua3, 2));
                finish();
                break;
            case R.id.ll_aqua3 :
                if(GLController.getCurAqua()==2)
                    return;
                // falls through to the move action
            case R.id.btn_move_aqua_3 :
                ActMainControll.SOUND_MANAGER.playSoundPool(2,0);
                setMoveAqua(2);
                aquaData.setAquaAllFalse();
                // Unlike slots 1 and 2, which set the flag by position, slot 3 scans every
                // aquarium entry and marks each one whose type is 2.
                for(int i = 0; i < aquaData.getAquaCount(); i++) {
                    if(aquaData.getAquaType(i)==2)
                        aquaData.setAquaAlive(i,1);
                }
                ActMainControll.iChangeMainUI.setChangeAquaNum("3");
                GLController.iChangeScreen.setChangeScreen(3,2,true);
                // The toast uses the one-based slot number, 3.
                BToast.show(getString(R.string.dialog_move_aqua3, 3));
                finish();
                break;
        }
    }

    /**
     * Shows the "here" marker and position layout only for the given slot, hides that slot's move
     * option, and shows the move options of the other two; any value outside 0 to 2 leaves every
     * view unchanged.
     */
    private void setMoveAqua(int aqua){
        switch(aqua){
            case 0 :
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
            case 1 :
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
            case 2 :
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
