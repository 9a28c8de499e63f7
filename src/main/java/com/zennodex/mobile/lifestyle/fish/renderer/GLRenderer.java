/*
 * Runs the GL surface for the fish scene. onSurfaceCreated sets depth and alpha-blend state,
 * builds the four texture loaders into static fields and then creates the GLController.
 * onSurfaceChanged installs a fixed orthographic projection. onDrawFrame clears the screen, places
 * the model view, hands drawing to the controller and caps the frame rate. Touch and UI-state
 * calls go on to the controller, and messages posted back through the handler show fishery
 * completion feedback.
 */
package com.zennodex.mobile.lifestyle.fish.renderer;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Message;
import android.view.MotionEvent;

import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.mobile.lifestyle.fish.ui.ActMainControll;
import com.zennodex.mobile.lifestyle.fish.ui.ActUIFishery;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.zennodex.utils.WeakRefHandler;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class GLRenderer implements GLSurfaceView.Renderer, WeakRefHandler.IOnHandleMessage {
    private static String TAG = GLRenderer.class.getSimpleName();

    GLController drawController;
    WeakRefHandler mainHandler, handler;

    /**
     * These are set on every onSurfaceCreated, so each new GL surface replaces them. They stay
     * null until the first surface exists, and their texture names belong to the context that made
     * them.
     */
    public static LoadFishTexture loadTexture;
    public static LoadSFishTexture loadSTexture;
    public static LoadBGTexture loadBGTexture;
    public static LoadPropTexture loadPropTexture;
    private GL11 gl;
    private Context c;
    /**
     * Target rate in frames per second.
     */
    private long frame = 20;
    /**
     * Computed once from the initializer as 1000 / 20 = 50 ms, so a later change to frame does not
     * change it.
     */
    private long targetFrameInterval = 1000 / frame;
    private boolean isLoading = true;
    private ActMainControll.ILoadingView iLoading;

    public GLRenderer(Context c, ActMainControll.ILoadingView iLoading) {
        BLog.e(TAG, "=============GLRenderer - create=============");
        this.c = c;
        mainHandler = handler;
        this.iLoading = iLoading;
        handler = new WeakRefHandler(this);
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        long frameStartTime = System.currentTimeMillis();
        gl = (GL11) gl10;
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glClearColor(0.0f, 0f, 1f, 1.0f);
        gl.glLoadIdentity();
        // The model view is reset every frame and pushed 20 units back, which sits inside the 1 to
        // 13000 depth range set in onSurfaceChanged.
        gl.glTranslatef(0, 0, -20);

        drawController.draw();

        long frameEndTime = System.currentTimeMillis();
        // With the 50 ms budget, a 12 ms frame leaves 38 > 20, so the GL thread sleeps 38 ms. A 35
        // ms frame leaves 15, so the method returns without sleeping.
        long delta = frameEndTime - frameStartTime;
        // Sleeps only when more than `frame` ms of the 50 ms budget remain.
        if (targetFrameInterval - delta > frame) {
            try {
                Thread.sleep(targetFrameInterval - delta);
            } catch (InterruptedException ex) {
            }
        }

        // This runs after the first draw and sleep, so the loading view is hidden once, only after
        // a frame has been rendered.
        if (isLoading) {
            iLoading.onLoadingInvisible();
            isLoading = false;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.gl = (GL11) gl;
        BLog.e(TAG, "=============onSurfaceChanged=============");
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        BLog.e(TAG, "renderer h:" + height + "w:" + width);
        // The visible box is always 1280 by 720 units centred on the origin, whatever the width
        // and height are, so each axis scales to the viewport separately.
        gl.glOrthof(-640f, 640f, -360f, 360f, 1f, 13000f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig config) {
        this.gl = (GL11) gl10;
        BLog.e(TAG, "=============onSurfaceCreated=============");
        gl.glClearDepthf(1.0f);
        // With depth cleared to 1.0 and LEQUAL, a fragment at the same depth as one already drawn
        // still passes, so later draws at equal depth cover earlier ones.
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glDepthFunc(GL10.GL_LEQUAL);

        gl.glEnable(GL11.GL_TEXTURE_2D);

        gl.glDisable(GL10.GL_CULL_FACE);

        // Enable Alpha
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        loadTexture = new LoadFishTexture(gl, c);
        loadTexture.initTexture();

        loadSTexture = new LoadSFishTexture(gl, c);
        loadSTexture.initTexture();

        loadBGTexture = new LoadBGTexture(gl, c);
        loadBGTexture.initTexture();

        loadPropTexture = new LoadPropTexture(gl, c);
        loadPropTexture.initTexture();

        // The controller is built after all four loaders have uploaded their textures. It gets the
        // handler that was created with this renderer as its message target.
        drawController = new GLController(gl, c, handler);
    }

    /**
     * drawController is created in onSurfaceCreated, so calling this before the first surface
     * exists throws NullPointerException.
     */
    public void setUIState(int uiState) {
        drawController.setUIState(uiState);
    }

    public void onDestroy() {
        BLog.e(TAG, "=============GLRenderer - onDestroy=============");
        drawController.onDestroy();
    }

    private final int WHAT_FISHERY_TOAST = 1000, WHAT_FISHERY_BEGIN_TOAST = 1001;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_FISHERY_TOAST:
                ActMainControll.SOUND_MANAGER.playSoundPool(1, 0);
                BToast.show(R.string.toast_finish_fishery);
                // Only code 1000 clears the handler flag and sets complete state 0. Code 1001
                // leaves the flag alone and sets state 1. Any other what value is ignored.
                GLController.iFisheryState.setHasHandler(false);
                if (ActUIFishery.iFisheryCompleteState != null)
                    ActUIFishery.iFisheryCompleteState.setCompleteState(0);
                break;
            case WHAT_FISHERY_BEGIN_TOAST:
                ActMainControll.SOUND_MANAGER.playSoundPool(1, 0);
                BToast.show(R.string.toast_finish_fishery);
                if (ActUIFishery.iFisheryCompleteState != null)
                    ActUIFishery.iFisheryCompleteState.setCompleteState(1);
                break;
        }
    }

    /**
     * Unlike setUIState and onDestroy, this drops touches that arrive before the controller
     * exists.
     */
    public void onTouch(MotionEvent e) {
        if (drawController != null)
            drawController.onTouch(e);
    }
}
