/*
 * Shows a lock dialog that plays a sound and reports a screen view to Google Analytics when it
 * opens. Red and yellow close it with RESULT_CANCELED, and the blue button has to be pressed three
 * times to return result code 1. Every button press restarts a five-second Timer. When the Timer
 * expires, the activity finishes without setting a result, so the caller sees RESULT_CANCELED.
 * onDestroy cancels any pending Timer.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.Timer;
import java.util.TimerTask;

public class DialogKidsLock extends Activity implements View.OnClickListener{

    private String TAG = "KidsLock";

    private Context context;
    private Button btnClose;
    private Button btnRed;
    private Button btnYellow;
    private Button btnBlue;
    /**
     * Holds at most one pending auto-close task; resetTimer replaces it.
     */
    private Timer time;
    /**
     * Counts blue presses; it returns to zero only after an unlock, and red or yellow finish the
     * dialog instead of clearing it.
     */
    private int pressCount = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BLog.d(TAG,"=== DialogKidsLock.onCreate ===");
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dia_kids_lock);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The cast requires the application object to be an ApplicationClass.
        ApplicationClass applicationClass = (ApplicationClass)getApplicationContext();
        Tracker t = applicationClass.getTracker(ApplicationClass.TrackerName.APP_TRACKER);

        GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
        t.setScreenName(TAG);
        // Sends one screen-view hit, using TAG as the screen name.
        t.send(new HitBuilders.AppViewBuilder().build());

        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with reportActivityStop in onStop.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onResume() {
        BLog.d(TAG,"=== DialogKidsLock.onResume ===");
        super.onResume();
    }
    @Override
    protected void onPause() {
        BLog.d(TAG,"=== DialogKidsLock.onPause ===");
        super.onPause();
    }
    @Override
    protected void onStop() {
        BLog.d(TAG,"=== DialogKidsLock.onStop ===");
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        BLog.d(TAG,"=== DialogKidsLock.onDestroy ===");
        // Cancelling here stops a pending task from calling finish after the activity is
        // destroyed.
        if(time!=null) {
            time.cancel();
            time = null;
        }
        super.onDestroy();
    }

    private void init(){
        ActMainControll.SOUND_MANAGER.playSoundPool(5,0);

        btnClose = (Button) findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setResult(RESULT_CANCELED);
                finish();
            }
        });

        btnRed = (Button) findViewById(R.id.btn_red);
        btnYellow = (Button) findViewById(R.id.btn_yellow);
        btnBlue = (Button) findViewById(R.id.btn_blue);

        btnRed.setOnClickListener(this);
        btnYellow.setOnClickListener(this);
        btnBlue.setOnClickListener(this);

        // Starting the countdown at open closes the dialog after five seconds if nothing is
        // pressed.
        resetTimer();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }


    public void resetTimer(){
        // The old Timer is cancelled first, so only one pending finish exists at a time.
        if(time!=null) {
            time.cancel();
            time = null;
        }
        time = new Timer();
        time.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread; because no result is set, the caller receives
                // RESULT_CANCELED.
                finish();
            }
        }, 5*1000);
    }


    @Override
    public void onClick(View v) {
        // Resetting before the switch means any of the three buttons restarts the five-second
        // countdown.
        resetTimer();
        switch(v.getId()) {
            case R.id.btn_red:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_yellow:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_blue:
                pressCount++;
                // The third press unlocks: presses one and two only count, and press three shows
                // the toast, clears the count and returns 1.
                if(pressCount>2) {
                    BToast.show("unlock");
                    pressCount = 0;
                    setResult(1);
                    finish();
                }
                break;
        }
    }
}
