/*
 * Shows a dialog-styled screen for setting a fishing net on one boat. The boat number comes from
 * the "key_boat_num" extra, and it picks the four fish images and the catch time that are shown. A
 * value above 90 switches to a "begin" mode instead: it uses image row 0, shows a fixed time of 5,
 * and reports 100 back as the boat number. Close and back return RESULT_CANCELED, and Yes returns
 * result code 1. Each result carries the boat number (or 100) in the "key" extra. Yes in normal
 * mode also hands the zero-based boat index to GLController.iFisheryState before finishing.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.WeakRefHandler;

public class DialogInstallFishNet extends Activity implements WeakRefHandler.IOnHandleMessage{

    private String TAG = "DialogInstallFishNet";

    private Context context;

    private TextView tvContents;
    private TextView tvCatchTime;
    private LinearLayout llBeginCatchFish;
    private LinearLayout llCatchFish;
    private ImageView ivFish01;
    private ImageView ivFish02;
    private ImageView ivFish03;
    private ImageView ivFish04;
    private Button btnClose;
    private Button btnYes;
    /**
     * In normal mode this is a one-based boat number. It is used as where-1 for the image row and
     * the finish-time index, so it must be 1 to 6 here. In begin mode it is forced to 1 for the
     * images.
     */
    private int where;
    /**
     * Each row holds the four images for one boat, in the order of ivFish01 to ivFish04; for
     * example, where=3 selects row 2, big_fish09 to big_fish12.
     */
    private int[][] catchFish = new int[][]{
                                            {R.drawable.big_fish01,R.drawable.big_fish02,R.drawable.big_fish03,R.drawable.big_fish04},
                                            {R.drawable.big_fish05,R.drawable.big_fish06,R.drawable.big_fish07,R.drawable.big_fish08},
                                            {R.drawable.big_fish09,R.drawable.big_fish10,R.drawable.big_fish11,R.drawable.big_fish12},
                                            {R.drawable.big_fish13,R.drawable.big_fish14,R.drawable.big_fish15,R.drawable.dd15},
                                            {R.drawable.big_fish16,R.drawable.big_fish17,R.drawable.big_fish18,R.drawable.dd15},
                                            {R.drawable.dd15,R.drawable.dd15,R.drawable.dd15,R.drawable.dd15}
    };
    /**
     * Created in onCreate with this activity as its message receiver; handleMessage below is where
     * its messages arrive.
     */
    WeakRefHandler handler;

    /**
     * Set only in onCreate, when the incoming boat number is above 90; every later branch reads it
     * to choose between the two modes.
     */
    private boolean begin = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BLog.d(TAG,"=== DialogInstallFishNet.onCreate ===");
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;
        handler = new WeakRefHandler(this);

        // requestWindowFeature has to run before setContentView, because the window refuses
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dia_install_fishnet);
        // With a transparent window background, only the layout's own views are drawn over the
        // screen below.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        where = getIntent().getIntExtra("key_boat_num",0);
        // For example, an extra of 99 becomes where=1 with begin=true, while 4 stays 4 and selects
        // row 3.
        if(where>90){
            where = 1;
            begin = true;
        }

        // init reads where as an array index, so where must already be normalized above.
        init();
    }

    @Override
    protected void onResume() {
        BLog.d(TAG,"=== DialogInstallFishNet.onResume ===");
        super.onResume();
    }
    @Override
    protected void onPause() {
        BLog.d(TAG,"=== DialogInstallFishNet.onPause ===");
        super.onPause();
    }
    @Override
    protected void onStop() {
        BLog.d(TAG,"=== DialogInstallFishNet.onStop ===");
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        BLog.d(TAG,"=== DialogInstallFishNet.onDestroy ===");
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        BLog.d(TAG, "=== DialogInstallFishNet.onBackPressed ===");
        // In begin mode the caller receives 100 rather than the internal 1, matching the close
        // button.
        if(begin) {
            where = 100;
        }
        Intent i = new Intent();
        i.putExtra("key",where);
        setResult(android.app.Activity.RESULT_CANCELED, i);
        finish();
        super.onBackPressed();
    }


    private void init(){
        tvContents = (TextView) findViewById(R.id.tv_contents);
        // Selecting the TextView is what lets a marquee-ellipsized text scroll.
        tvContents.setSelected(true);
        tvCatchTime = (TextView) findViewById(R.id.tv_catch_time);
        llBeginCatchFish = (LinearLayout) findViewById(R.id.ll_begin_catch_fish);
        llCatchFish = (LinearLayout) findViewById(R.id.ll_catch_fish);

        ivFish01 = (ImageView) findViewById(R.id.iv_fish1);
        ivFish02 = (ImageView) findViewById(R.id.iv_fish2);
        ivFish03 = (ImageView) findViewById(R.id.iv_fish3);
        ivFish04 = (ImageView) findViewById(R.id.iv_fish4);
        ivFish01.setBackgroundResource(catchFish[where-1][0]);
        ivFish02.setBackgroundResource(catchFish[where-1][1]);
        ivFish03.setBackgroundResource(catchFish[where-1][2]);
        ivFish04.setBackgroundResource(catchFish[where-1][3]);

        if(!begin) {
            llCatchFish.setVisibility(View.VISIBLE);
            llBeginCatchFish.setVisibility(View.GONE);
            tvContents.setText(getString(R.string.fishery_install_net));
            // The finish time is divided by 60 with integer division, so a stored 150 displays as
            // 2.
            tvCatchTime.setText(getString(R.string.fishery_catch_time, ActUIFishery.finishTime[where - 1]/60));
        } else {
            llCatchFish.setVisibility(View.GONE);
            llBeginCatchFish.setVisibility(View.VISIBLE);
            tvContents.setText(getString(R.string.fishery_begin_install_net));
            tvCatchTime.setText(getString(R.string.fishery_catch_time_minute, 5));
        }

        btnClose = (Button) findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button reports the same value and result code as the back key.
                if(begin) {
                    where = 100;
                }
                BLog.e("TEST","Net usingBoat:"+where);
                Intent i = new Intent();
                i.putExtra("key",where);
                setResult(android.app.Activity.RESULT_CANCELED, i);
                finish();
            }
        });
        btnYes = (Button) findViewById(R.id.btn_yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BLog.e("TEST","Net usingBoat:"+where);
                if(!begin) {
                    // Only normal mode touches the fishery state, passing the zero-based boat
                    // index.
                    GLController.iFisheryState.setState(0, where - 1);
                } else {
                    where = 100;
                }
                Intent i = new Intent();
                i.putExtra("key",where);
                // Result code 1 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so the caller
                // has to test for 1 to detect a confirmed net.
                setResult(1, i);
                finish();
            }
        });
    }

    public static void setFinish(){

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    /**
     * Required by IOnHandleMessage; messages sent to handler produce no action.
     */
    @Override
    public void handleMessage(Message msg) {
    }
}
