// Stand-in for the device's GL thread: a Robolectric shadow of GLSurfaceView. setRenderer starts no
// real GLThread; instead, on the main looper, the renderer gets onSurfaceCreated and
// onSurfaceChanged with a StubGL, then onDrawFrame at once and every 50 ms of the looper's clock, until
// the view is detached or its activity destroyed.
package com.zennodex.stubs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;

import javax.microedition.khronos.opengles.GL11;

@Implements(GLSurfaceView.class)
public class StubGLSurfaceView extends ShadowGLSurfaceView {
    public static final long FRAME_MS = 50;

    @RealObject
    private GLSurfaceView view;
    private boolean attached;

    @Implementation
    protected void setRenderer(final GLSurfaceView.Renderer renderer) {
        final GL11 gl = StubGL.create();
        final Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            boolean created;

            @Override
            public void run() {
                attached |= view.isAttachedToWindow();
                if ((attached && !view.isAttachedToWindow()) || isDestroyed()) return;
                if (!created) {
                    created = true;
                    renderer.onSurfaceCreated(gl, null);
                    int width = view.getWidth(), height = view.getHeight();
                    renderer.onSurfaceChanged(gl, width > 0 ? width : 1280, height > 0 ? height : 720);
                }
                renderer.onDrawFrame(gl);
                h.postDelayed(this, FRAME_MS);
            }
        });
    }

    private boolean isDestroyed() {
        Context c = view.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity && ((Activity) c).isDestroyed();
    }
}
