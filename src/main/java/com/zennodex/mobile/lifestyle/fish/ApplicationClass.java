/*
 * Serves as the app-wide Application object. On startup it records the screen size, creates the
 * single AquaData store held in DBDATA, and fills the static name tables in ObjConst from
 * string-array resources so later screens can read them. Analytics trackers are created lazily for
 * each TrackerName and cached in mTrackers. On termination the store is reset through destroy()
 * and dropped; the other lifecycle callbacks only log and call the superclass.
 */
package com.zennodex.mobile.lifestyle.fish;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.ObjConst;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class ApplicationClass extends Application {

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,

    }

    /**
     * Cache of one Tracker per TrackerName, filled only by getTracker, so each key maps to a
     * single instance for the life of the process.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Holds the application itself as its Context, set in the constructor, so getTracker can pass
     * it to GoogleAnalytics.
     */
    public android.content.Context c;

    private static final String PROPERTY_ID = "UA-00000000-0";


    public AquaData DBDATA;

    public boolean isAutoLogin = false;
    public boolean isReward = false;
    public ApplicationClass() {
        super();

        c = this;
    }

    /**
     * Synchronized so two threads asking for the same key cannot both create a tracker.
     * APP_TRACKER is built from PROPERTY_ID, GLOBAL_TRACKER from the global_tracker XML, and any
     * other key, including ECOMMERCE_TRACKER, from the ecommerce_tracker XML.
     */
    synchronized public Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance( c );
            Tracker t = null;

            if (trackerId == TrackerName.APP_TRACKER) {
                t = analytics.newTracker(PROPERTY_ID);
            } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
                t = analytics.newTracker(R.xml.global_tracker);
            } else {
                t = analytics.newTracker(R.xml.ecommerce_tracker);
            }

            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }

    private int width = 0;
    private int height = 0;
    @Override
    public void onCreate() {
        BLog.e("TEST", "============Application - onCreate===========");
        super.onCreate();
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        // DBDATA is created here rather than in the constructor, so it is null until onCreate
        // runs; the real screen size then replaces AquaData's 800x480 defaults.
        DBDATA = new AquaData();
        DBDATA.setScreenWidth(metrics.widthPixels);
        DBDATA.setScreenHeight(metrics.heightPixels);

        // Fills the static ObjConst tables; code that reads them must run after this onCreate, or
        // it sees whatever ObjConst held before these assignments.
        ObjConst.consumableExplanation = this.getResources().getStringArray(R.array.array_consumable_explanation);
        ObjConst.consumableName = this.getResources().getStringArray(R.array.array_consumable_name);

        ObjConst.fishName = this.getResources().getStringArray(R.array.array_fish_name);
        ObjConst.fishSName = this.getResources().getStringArray(R.array.array_fish_s_name);

        ObjConst.propsName = this.getResources().getStringArray(R.array.array_prop_name);
        ObjConst.propsSName = this.getResources().getStringArray(R.array.array_prop_s_name);

        ObjConst.bgName = this.getResources().getStringArray(R.array.array_bg_name);
        ObjConst.aquaName = this.getResources().getStringArray(R.array.array_aqua_name);

        ActivityManager am = ((ActivityManager)getSystemService(ACTIVITY_SERVICE));
        am.getLargeMemoryClass();

        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        // availMem is in bytes and is only logged.
        BLog.e("TEST", "memory:" + Long.toString(mi.availMem));


    }

    @Override
    public void onLowMemory() {
        BLog.e("TEST", "============Application - onLowMemory===========");
        super.onLowMemory();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        BLog.e("TEST", "============Application - onConfigurationChanged : " +newConfig);

        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onTrimMemory(int level) {
        BLog.e("TEST", "============Application - onTrimMemory : " + level);

        super.onTrimMemory(level);
    }

    @Override
    public void onTerminate() {
        BLog.e("TEST", "============Application - onTerminate===========");
        // Resets the store and then clears the reference, so any later access through DBDATA
        // throws NullPointerException.
        DBDATA.destroy();
        DBDATA = null;
        super.onTerminate();
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }

    /**
     * Returns TRUE only when an active network exists and reports itself connected; with no active
     * network getActiveNetworkInfo yields null and the result is FALSE.
     */
    public static Boolean checkNetwork(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }
}
