/*
 * Forwards Handler messages to a listener held only through a WeakReference, so queued messages
 * don't keep the listener alive; once it is collected, messages are dropped.
 */
package com.zennodex.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakRefHandler extends Handler {
    public interface IOnHandleMessage {
        void handleMessage(Message msg);
    }

    private WeakReference<IOnHandleMessage> mHandlerMsg;

    public WeakRefHandler(IOnHandleMessage act) {
        mHandlerMsg = new WeakReference<>(act);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        IOnHandleMessage activity = mHandlerMsg.get();
        if (null != activity) {
            activity.handleMessage(msg);
        }
    }
}
