/*
 * Plays a catch effect: three image views whose backgrounds are frame animations are hidden at
 * creation, then shown and started 0, 300 and 600 ms after the window gains focus, and stopped
 * when focus is lost. The activity closes itself with result code 1 after 5 seconds, or sooner on
 * a touch or the back key, so each of these three exits reports the same code to the caller.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zennodex.nscreen.aquarium_moblie.R;

public class ActEffect extends Activity{
    private ImageView ivCatch1, ivCatch2, ivCatch3;
    private AnimationDrawable frame1, frame2, frame3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.act_effect);

        init();
    }

    /**
     * Frame animations are started here rather than in onCreate because an AnimationDrawable does
     * not run until its view is attached to a window, and window focus is the first point where
     * that holds.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if(hasFocus){
            ivCatch1.setVisibility(View.VISIBLE);
            frame1.start();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivCatch2.setVisibility(View.VISIBLE);
                    frame2.start();
                }
            }, 300);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivCatch3.setVisibility(View.VISIBLE);
                    frame3.start();
                }
            }, 600);

        } else {
            frame1.stop();
            frame2.stop();
            frame3.stop();
        }
    }

    private void init(){
        ivCatch1 = (ImageView) findViewById(R.id.iv_catch1);
        ivCatch2 = (ImageView) findViewById(R.id.iv_catch2);
        ivCatch3 = (ImageView) findViewById(R.id.iv_catch3);

        // These casts need each view's background in act_effect to be a frame animation; any other
        // drawable throws ClassCastException here.
        frame1 = (AnimationDrawable) ivCatch1.getBackground();
        frame2 = (AnimationDrawable) ivCatch2.getBackground();
        frame3 = (AnimationDrawable) ivCatch3.getBackground();

        ivCatch1.setVisibility(View.INVISIBLE);
        ivCatch2.setVisibility(View.INVISIBLE);
        ivCatch3.setVisibility(View.INVISIBLE);

        // This 5-second timer starts at creation, not at focus, so the staggered reveal counts
        // against it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(1);
                finish();
            }
        },5000);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super, which finishes the activity, so the caller receives 1.
        setResult(1);
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event, including the first down, closes the screen with result 1.
        setResult(1);
        finish();
        return super.onTouchEvent(event);
    }
}
