/*
 * Runs the main aquarium screen. It shows a loading overlay while the OpenGL renderer starts, then
 * a heads-up panel of buttons over the 3D scene. setUIState(int) swaps among the feed, prop-move,
 * fish-detail and connected-TV panels and also passes each state to the renderer. Other screens
 * reach it through the static iChangeMainUI and iMateFish hooks, and timers and callbacks post
 * messages to h so that handleMessage does the view work. Game state lives in the shared AquaData,
 * and async tasks push gold, xp, props and fish to the server, with their results refreshing the
 * gold labels. Once loading completes, an hourly reward cycle and a version bonus start, and
 * onDestroy uploads state in TV mode before ending the process unless the screen is only handing
 * over to login.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskFishery;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskGetMating;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskHttp;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateFish;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateGetVersion;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateGold;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateProp;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateSetVersion;
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.mobile.lifestyle.fish.renderer.GLRenderer;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.zennodex.utils.Const;
import com.zennodex.utils.SharedPreference;
import com.zennodex.utils.SoundManager;
import com.zennodex.utils.UpdateDataFormat;
import com.zennodex.utils.WeakRefHandler;
import com.zennodex.utils.WebSocketManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ActMainControll extends Activity implements WeakRefHandler.IOnHandleMessage, View.OnClickListener {

    /**
     * Used both as the log tag and as the analytics screen name sent in onCreate.
     */
    private String TAG = "Main";
    RelativeLayout rlMain;
    /** MainUI **/
    private LinearLayout llMain;
    /**
     * Main HUD buttons. init wires each one to onClick, and lockButton and setUIState(boolean)
     * switch them as a group.
     */
    private Button btnMenu;
    private Button btnFood;
    private Button btnAqua;
    private TextView tvAquaNum;
    private Button btnMove;
    private Button btnMate;
    private Button btnBook;

    /**
     * btnTime is the border image and btnTime1 the hour image inside rlTime. handleMessage case
     * 101 swaps btnTime1's background for the current reward hour, and a tap on it (iv_time)
     * either starts a reward cycle or explains it.
     */
    private ImageView btnTime;
    private ImageView btnTime1;
    private RelativeLayout rlTime;
    /**
     * Arc whose angle the reward timer sets, stepping 6 degrees a minute from 0 to 354, so one
     * full circle marks one reward hour.
     */
    private DrawingView2 vArc;
    /**
     * Only one of btnDay and btnNight is visible at a time, chosen by isDay. Tapping the day
     * button switches to night, and the night button switches back.
     */
    private Button btnDay;
    private Button btnNight;
    private Button btnHide;
    private ImageView ivGold;
    private TextView tvGold;
    private ImageView ivBuyGold;

    /** FeedUI **/
    private View layoutFeed;
    /**
     * Shows the amount of consumable 0, written by getDB.
     */
    private TextView tvNumFood;
    private ImageView ivPlusFood;
    private Button btnFeedClose;

    /** MoveUI **/
    private View layoutMoveProp;
    /**
     * Leaves the prop-move panel. The panel it returns to depends on GLController.SCREEN_MODE.
     */
    private Button btnPropClose;

    /** Md2View **/
    private View layoutMd2;
    private Button btnMd2Close;
    /**
     * Scrolled to the top each time state 6 opens the detail panel.
     */
    private ScrollView scDetail;
    /**
     * Filled by iChangeMainUI.setMd2Fish from one row of md2FishDetailString or
     * md2SFishDetailString.
     */
    private TextView tvMd2Name;
    private TextView tvMd2Size;
    private TextView tvMd2Prey;
    private TextView tvMd2Class;
    private TextView tvMd2Area;
    private TextView tvMd2Explanation;

    /** ConnectTV **/
    private View layoutConnectTV;
    /**
     * Controls of the connected-TV panel, shown only in state 4. tvConnectGold mirrors tvGold
     * through getDB, and lockButton does not cover these controls.
     */
    private Button btnConnectMenu;
    private Button btnConnectFood;
    private Button btnConnectMove;
    private TextView tvConnectGold;
    private ImageView ivConnectBuyGold;



    Activity av;
    /**
     * Last state passed to setUIState(int). onBackPressed offers the quit dialog only in states 0
     * and 5.
     */
    private int uiState;
    /**
     * True while the hide toggle has the HUD shown. It is set only when a slide animation ends,
     * not when it starts.
     */
    private boolean isShow = true;
    /**
     * loading view
     **/
    private ImageView ivAnim;
    private TextView tvLoading, tvTip;
    /**
     * Frame animation of the loading spinner, started in onCreate and stopped once loading
     * completes.
     */
    AnimationDrawable frame;
    private View layoutLoading;
    /**
     * Ticks every 300 ms to animate the loading dots. It is cancelled and cleared in
     * WHAT_COMPLETE_LOADING, or in onDestroy if loading never finished.
     */
    private Timer timer;
    /**
     * Static socket for the TV connection. onDestroy closes and clears it when the screen closes
     * in TV mode.
     */
    public static WebSocketManager ws = null;
    /**
     * Cleared only when this screen hands over to the login screen for want of a login. Otherwise
     * onDestroy ends the process: a login adds its account's data to what AquaData holds, so the
     * next one needs a fresh process.
     */
    private boolean exitApp = true;
    /**
     * Message codes for h. The reward-hour image refresh uses the bare code 101 instead of a named
     * constant.
     */
    private final int WHAT_COMPLETE_LOADING = 0;
    private final int WHAT_LOADING_TIMER = 1;
    private final int WHAT_MATE = 2;
    /**
     * Request codes for startActivityForResult. onActivityResult also handles the bare code 8 from
     * the quit dialog.
     */
    private int REQUEST_FISHERY_ACT = 1;
    private int REQUEST_MENU_ACT = 2;
    /**
     * Number of dots in the next loading text, cycling from 0 to 4.
     */
    private int count;
    /**
     * Handed to GLRenderer in onCreate. Its only method posts WHAT_COMPLETE_LOADING.
     */
    private ILoadingView iLoading;

    /**
     * Detail strings for the regular fish: 35 rows of six ids each, in the order name, size, prey,
     * class, area, feature. setMd2Fish uses a fish type below 100 directly as the row, so type 0
     * is the first row.
     */
    private int[][] md2FishDetailString = {
            {R.string.md2_fish1_name, R.string.md2_fish1_size, R.string.md2_fish1_prey, R.string.md2_fish1_class, R.string.md2_fish1_area, R.string.md2_fish1_feature},
            {R.string.md2_fish2_name, R.string.md2_fish2_size, R.string.md2_fish2_prey, R.string.md2_fish2_class, R.string.md2_fish2_area, R.string.md2_fish2_feature},
            {R.string.md2_fish3_name, R.string.md2_fish3_size, R.string.md2_fish3_prey, R.string.md2_fish3_class, R.string.md2_fish3_area, R.string.md2_fish3_feature},
            {R.string.md2_fish4_name, R.string.md2_fish4_size, R.string.md2_fish4_prey, R.string.md2_fish4_class, R.string.md2_fish4_area, R.string.md2_fish4_feature},
            {R.string.md2_fish5_name, R.string.md2_fish5_size, R.string.md2_fish5_prey, R.string.md2_fish5_class, R.string.md2_fish5_area, R.string.md2_fish5_feature},
            {R.string.md2_fish6_name, R.string.md2_fish6_size, R.string.md2_fish6_prey, R.string.md2_fish6_class, R.string.md2_fish6_area, R.string.md2_fish6_feature},
            {R.string.md2_fish7_name, R.string.md2_fish7_size, R.string.md2_fish7_prey, R.string.md2_fish7_class, R.string.md2_fish7_area, R.string.md2_fish7_feature},
            {R.string.md2_fish8_name, R.string.md2_fish8_size, R.string.md2_fish8_prey, R.string.md2_fish8_class, R.string.md2_fish8_area, R.string.md2_fish8_feature},
            {R.string.md2_fish9_name, R.string.md2_fish9_size, R.string.md2_fish9_prey, R.string.md2_fish9_class, R.string.md2_fish9_area, R.string.md2_fish9_feature},
            {R.string.md2_fish10_name, R.string.md2_fish10_size, R.string.md2_fish10_prey, R.string.md2_fish10_class, R.string.md2_fish10_area, R.string.md2_fish10_feature},

            {R.string.md2_fish11_name, R.string.md2_fish11_size, R.string.md2_fish11_prey, R.string.md2_fish11_class, R.string.md2_fish11_area, R.string.md2_fish11_feature},
            {R.string.md2_fish12_name, R.string.md2_fish12_size, R.string.md2_fish12_prey, R.string.md2_fish12_class, R.string.md2_fish12_area, R.string.md2_fish12_feature},
            {R.string.md2_fish13_name, R.string.md2_fish13_size, R.string.md2_fish13_prey, R.string.md2_fish13_class, R.string.md2_fish13_area, R.string.md2_fish13_feature},
            {R.string.md2_fish14_name, R.string.md2_fish14_size, R.string.md2_fish14_prey, R.string.md2_fish14_class, R.string.md2_fish14_area, R.string.md2_fish14_feature},
            {R.string.md2_fish15_name, R.string.md2_fish15_size, R.string.md2_fish15_prey, R.string.md2_fish15_class, R.string.md2_fish15_area, R.string.md2_fish15_feature},
            {R.string.md2_fish16_name, R.string.md2_fish16_size, R.string.md2_fish16_prey, R.string.md2_fish16_class, R.string.md2_fish16_area, R.string.md2_fish16_feature},
            {R.string.md2_fish17_name, R.string.md2_fish17_size, R.string.md2_fish17_prey, R.string.md2_fish17_class, R.string.md2_fish17_area, R.string.md2_fish17_feature},
            {R.string.md2_fish18_name, R.string.md2_fish18_size, R.string.md2_fish18_prey, R.string.md2_fish18_class, R.string.md2_fish18_area, R.string.md2_fish18_feature},
            {R.string.md2_fish19_name, R.string.md2_fish19_size, R.string.md2_fish19_prey, R.string.md2_fish19_class, R.string.md2_fish19_area, R.string.md2_fish19_feature},
            {R.string.md2_fish20_name, R.string.md2_fish20_size, R.string.md2_fish20_prey, R.string.md2_fish20_class, R.string.md2_fish20_area, R.string.md2_fish20_feature},

            {R.string.md2_fish21_name, R.string.md2_fish21_size, R.string.md2_fish21_prey, R.string.md2_fish21_class, R.string.md2_fish21_area, R.string.md2_fish21_feature},
            {R.string.md2_fish22_name, R.string.md2_fish22_size, R.string.md2_fish22_prey, R.string.md2_fish22_class, R.string.md2_fish22_area, R.string.md2_fish22_feature},
            {R.string.md2_fish23_name, R.string.md2_fish23_size, R.string.md2_fish23_prey, R.string.md2_fish23_class, R.string.md2_fish23_area, R.string.md2_fish23_feature},
            {R.string.md2_fish24_name, R.string.md2_fish24_size, R.string.md2_fish24_prey, R.string.md2_fish24_class, R.string.md2_fish24_area, R.string.md2_fish24_feature},
            {R.string.md2_fish25_name, R.string.md2_fish25_size, R.string.md2_fish25_prey, R.string.md2_fish25_class, R.string.md2_fish25_area, R.string.md2_fish25_feature},
            {R.string.md2_fish26_name, R.string.md2_fish26_size, R.string.md2_fish26_prey, R.string.md2_fish26_class, R.string.md2_fish26_area, R.string.md2_fish26_feature},
            {R.string.md2_fish27_name, R.string.md2_fish27_size, R.string.md2_fish27_prey, R.string.md2_fish27_class, R.string.md2_fish27_area, R.string.md2_fish27_feature},
            {R.string.md2_fish28_name, R.string.md2_fish28_size, R.string.md2_fish28_prey, R.string.md2_fish28_class, R.string.md2_fish28_area, R.string.md2_fish28_feature},
            {R.string.md2_fish29_name, R.string.md2_fish29_size, R.string.md2_fish29_prey, R.string.md2_fish29_class, R.string.md2_fish29_area, R.string.md2_fish29_feature},
            {R.string.md2_fish30_name, R.string.md2_fish30_size, R.string.md2_fish30_prey, R.string.md2_fish30_class, R.string.md2_fish30_area, R.string.md2_fish30_feature},

            {R.string.md2_fish31_name, R.string.md2_fish31_size, R.string.md2_fish31_prey, R.string.md2_fish31_class, R.string.md2_fish31_area, R.string.md2_fish31_feature},
            {R.string.md2_fish32_name, R.string.md2_fish32_size, R.string.md2_fish32_prey, R.string.md2_fish32_class, R.string.md2_fish32_area, R.string.md2_fish32_feature},
            {R.string.md2_fish33_name, R.string.md2_fish33_size, R.string.md2_fish33_prey, R.string.md2_fish33_class, R.string.md2_fish33_area, R.string.md2_fish33_feature},
            {R.string.md2_fish34_name, R.string.md2_fish34_size, R.string.md2_fish34_prey, R.string.md2_fish34_class, R.string.md2_fish34_area, R.string.md2_fish34_feature},
            {R.string.md2_fish35_name, R.string.md2_fish35_size, R.string.md2_fish35_prey, R.string.md2_fish35_class, R.string.md2_fish35_area, R.string.md2_fish35_feature},
    };

    /**
     * Same layout for three special fish, reached by fish types 100 to 102 after subtracting 100.
     */
    private int[][] md2SFishDetailString = {
            {R.string.md2_sfish01_name, R.string.md2_sfish01_size, R.string.md2_sfish01_prey, R.string.md2_sfish01_class, R.string.md2_sfish01_area, R.string.md2_sfish01_feature},
            {R.string.md2_sfish02_name, R.string.md2_sfish02_size, R.string.md2_sfish02_prey, R.string.md2_sfish02_class, R.string.md2_sfish02_area, R.string.md2_sfish02_feature},
            {R.string.md2_sfish03_name, R.string.md2_sfish03_size, R.string.md2_sfish03_prey, R.string.md2_sfish03_class, R.string.md2_sfish03_area, R.string.md2_sfish03_feature},
    };

    /**
     * True from the start to the end of a hide or show slide. While it is set, a new tap builds an
     * animation but does not start it.
     */
    private boolean isAnimation;

    /**
     * Eight loading tips. onCreate shows one picked at random.
     */
    private int[] arrTip = {R.string.tip_1, R.string.tip_2, R.string.tip_3, R.string.tip_4, R.string.tip_5, R.string.tip_6, R.string.tip_7, R.string.tip_8};
    private Context c;
    private GLSurfaceView glView;
    private GLRenderer renderer;
    /**
     * Static so that other screens can play sounds through it. It is created in onCreate and
     * released in onDestroy.
     */
    public static SoundManager SOUND_MANAGER;
    /**
     * Built with this screen as its IOnHandleMessage, so messages sent to it arrive in
     * handleMessage.
     */
    private WeakRefHandler h;
    /**
     * Assigned in onCreate. Other screens call it to switch the panel, refresh gold, fill fish
     * details, log out or leave TV mode.
     */
    public static IChangeMainUI iChangeMainUI;

    private ApplicationClass applicationClass;
    private AquaData aquaData;

    /**
     * Decides which of btnDay and btnNight appears whenever the HUD is shown or slid back in.
     */
    private boolean isDay = true;
    /**
     * Non-null while a reward cycle runs. It is cancelled and set to null after hour 10, and that
     * null is what lets a tap on the hour image start a new cycle.
     */
    private Timer rewardTimer;
    /**
     * Degrees swept in the current reward hour. It rises by 6 each minute and wraps from 360 back
     * to 0.
     */
    private float rewardAngle = 0;
    /**
     * Hours completed in the current cycle, from 0 to 10. It also serves as the index into
     * imgHours and into the reward tables.
     */
    private int rewardHours = 0;
    /**
     * Eleven images, one for each value of rewardHours from 0 to 10.
     */
    private int[] imgHours = {R.drawable.bb76, R.drawable.bb77, R.drawable.bb78, R.drawable.bb79, R.drawable.bb80, R.drawable.bb81, R.drawable.bb82, R.drawable.bb83, R.drawable.bb84, R.drawable.bb85, R.drawable.bb86};
    /**
     * getGold and getXp are indexed by the completed reward hour, 0 to 10. Index 0 is the starting
     * state and gives nothing.
     */
    int[] getGold = {0, 50, 60, 70, 80, 100, 130, 180, 230, 300, 500};
    int[] getXp = {0, 4, 8, 12, 16, 20, 24, 28, 32, 36, 40};
    /**
     * Set by the gold and xp upload callbacks in getReward. Whichever callback finds both set
     * shows the reward toast and then clears both.
     */
    boolean hasGold = false;
    boolean hasXp = false;
    /**
     * Progress dialog for the prop upload in setDB. The btn_mate case uses its own local dialog
     * instead.
     */
    private ProgressDialog dialog;

    /**
     * Sets up analytics, the loading overlay with its timer, and the static hooks. It then either
     * builds the OpenGL view and panels for a logged-in user or hands over to the login screen.
     * The hooks are assigned before the login check, so they exist on both paths.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        BLog.e(TAG, "=== ActMainControll.onCreate ===");
        super.onCreate(savedInstanceState);
        av = this;
        // Keeps the display on while the aquarium is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        /**
         * google analytics
         * **/
        {
            // DBDATA is the shared AquaData that the rest of this screen reads and changes.
            applicationClass = (ApplicationClass) getApplicationContext();
            aquaData = applicationClass.DBDATA;
            Tracker t = applicationClass.getTracker(ApplicationClass.TrackerName.APP_TRACKER);
            GoogleAnalytics.getInstance(this).getLogger().setLogLevel(0);
            t.setScreenName(TAG);
            t.send(new HitBuilders.AppViewBuilder().build());
        }


        setContentView(R.layout.activity_main);
        new BToast(this);
        c = this;
        // Created before the loading timer below, which sends to it from its very first tick.
        h = new WeakRefHandler(this);
        SOUND_MANAGER = new SoundManager(this);

        layoutLoading = findViewById(R.id.inc_loading);
        ivAnim = (ImageView) findViewById(R.id.iv_anim);
        ivAnim.setBackgroundResource(R.drawable.loading);
        tvLoading = (TextView) findViewById(R.id.tv_loading);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        // The loading drawable set as the background is read back as an AnimationDrawable so it
        // can be started here and stopped in handleMessage.
        frame = (AnimationDrawable) ivAnim.getBackground();
        frame.start();
        timer = new Timer();
        // The first tick comes at once, then one every 300 ms. Each tick only sends
        // WHAT_LOADING_TIMER, so the text change happens in handleMessage and not on the Timer's
        // own background thread.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                h.sendEmptyMessage(WHAT_LOADING_TIMER);
            }
        }, 0, 300);
        // Math.random() is always below 1, so the index runs from 0 to 7 for the eight tips and
        // never goes past the array.
        int ran = (int) (Math.random() * arrTip.length);
        tvTip.setText(arrTip[ran]);
        // Posts a message instead of acting directly, so the loading teardown runs in
        // handleMessage whichever thread the renderer calls from.
        iLoading = new ILoadingView() {

            @Override
            public void onLoadingInvisible() {
                h.sendEmptyMessage(WHAT_COMPLETE_LOADING);
            }
        };

        iChangeMainUI = new IChangeMainUI() {

            @Override
            public void setChangeAquaNum(String aquaNum) {
                tvAquaNum.setText(aquaNum);
            }

            @Override
            public void setUpdateGold() {
                getDB();
            }

            @Override
            public void setChangeUIState(int uiState) {
                setUIState(uiState);
            }

            @Override
            public void setMd2Fish(int fishType) {

                // Valid types are 0 to 34 for regular fish and 100 to 102 for special fish. For
                // example, type 4 reads row 4 of md2FishDetailString, and type 102 reads row 2 of
                // md2SFishDetailString.
                if (fishType < 100) {
                    tvMd2Name.setText(getString(md2FishDetailString[fishType][0]));
                    tvMd2Size.setText(getString(md2FishDetailString[fishType][1]));
                    tvMd2Prey.setText(getString(md2FishDetailString[fishType][2]));
                    tvMd2Class.setText(getString(md2FishDetailString[fishType][3]));
                    tvMd2Area.setText(getString(md2FishDetailString[fishType][4]));
                    tvMd2Explanation.setText(getString(md2FishDetailString[fishType][5]));
                } else {
                    tvMd2Name.setText(getString(md2SFishDetailString[fishType - 100][0]));
                    tvMd2Size.setText(getString(md2SFishDetailString[fishType - 100][1]));
                    tvMd2Prey.setText(getString(md2SFishDetailString[fishType - 100][2]));
                    tvMd2Class.setText(getString(md2SFishDetailString[fishType - 100][3]));
                    tvMd2Area.setText(getString(md2SFishDetailString[fishType - 100][4]));
                    tvMd2Explanation.setText(getString(md2SFishDetailString[fishType - 100][5]));
                }

            }

            @Override
            public void setFinishApp() {
                setLogout();
            }

            @Override
            public void setDisconnectTV() {
                disconnectWebSocket();
            }
        };

        // Lets the mating screen ask for the mate button to be refreshed after a delay. The time
        // is in seconds and the mate argument is not read.
        iMateFish = new IMateFish() {

            @Override
            public void setDelay(int mate, int time) {
                BLog.e("TEST", "iMate time:" + time);
                Message msg = h.obtainMessage();
                msg.what = WHAT_MATE;
                // The delay is in seconds, turned into milliseconds: a time of 90 sends WHAT_MATE
                // after 90,000 ms.
                h.sendMessageDelayed(msg, time * 1000);
            }
        };

        // Only a logged-in user gets the renderer and panels. Otherwise the screen forwards to the
        // login screen at once.
        if (applicationClass.DBDATA.getIsLogin()) {
            glView = (GLSurfaceView) findViewById(R.id.gl_main);
            // The renderer receives iLoading so it can end the loading overlay when its loading is
            // done.
            renderer = new GLRenderer(this, iLoading);
            // Asks for a configuration with a depth buffer. GLSurfaceView requires the chooser to
            // be set before setRenderer, which starts the render thread.
            glView.setEGLConfigChooser(true);

            glView.setRenderer(renderer);
            // init runs only on this path, so the view fields stay null when the screen hands over
            // to login.
            init();
        } else {
            Intent i = new Intent(this, ActUI3DOcean.class);
            startActivity(i);
            exitApp = false;
            finish();
        }

    }

    /**
     * Leaves TV mode. It drops entries whose alive flag is 2 from the fish and prop lists that
     * AquaData returns, uploads fish and props, and goes back to the main state. Both uploads run
     * at the same time, each success tells GLController to reload its data, and failures change
     * nothing here.
     */
    private void disconnectWebSocket() {
        BLog.e("TEST", "ActMainControll-disconnectWebSocket : db async!!!!!!!!!!!!!!!!!!!!!!!!");
        {
            ArrayList<AquaData.DbFish> dbFish = applicationClass.DBDATA.getAllFish();

            // The i-- after remove keeps the index on the element that slid into the removed slot;
            // without it, only the first of two adjacent flag-2 entries would go. For example,
            // flags [1,2,2,1] become [1,1].
            for (int i = 0; i < dbFish.size(); i++) {
                if (dbFish.get(i).getAlive() == 2) {
                    dbFish.remove(i);
                    i--;
                }
            }
            ArrayList<AquaData.DbProp> dbProp = applicationClass.DBDATA.getAllProp();

            for (int i = 0; i < dbProp.size(); i++) {
                if (dbProp.get(i).getAlive() == 2) {
                    dbProp.remove(i);
                    i--;
                }
            }

            BLog.e("TEST", "ActMainControll-disconnectWebSocket : upload");
            // Both uploads are keyed by the email saved at login.
            String email = SharedPreference.getEmail(c);
            AsyncTaskUpdateFish asyncTaskUpdateFish = new AsyncTaskUpdateFish(c, Const.ASYNC_UPDATE_FISH, email, UpdateDataFormat.updateFishData(applicationClass.DBDATA), "0");
            asyncTaskUpdateFish.setOnResult(new AsyncTaskHttp.OnResult() {

                @Override
                public void handleSuccess() {
                    GLController.iChangeScreen.setUpdateDB();
                }

                @Override
                public void handleFail(int errorType) {
                }
            });
            asyncTaskUpdateFish.execute();


            AsyncTaskUpdateProp asyncTaskUpdateProp = new AsyncTaskUpdateProp(c, Const.ASYNC_UPDATE_PROP, email, UpdateDataFormat.updatePropData(applicationClass.DBDATA));
            asyncTaskUpdateProp.setOnResult(new AsyncTaskHttp.OnResult() {

                @Override
                public void handleSuccess() {
                    GLController.iChangeScreen.setUpdateDB();
                }

                @Override
                public void handleFail(int errorType) {
                }
            });
            asyncTaskUpdateProp.execute();
        }
        // SCREEN_MODE is reset before setUIState(0), which also sets it to 0 and shows the main
        // panel.
        GLController.SCREEN_MODE = 0;
        setUIState(0);
        if (ActUIMenu.class != null) {

        }

    }

    /**
     * Reports the start to analytics, paired with the stop report in onStop.
     */
    @Override
    protected void onStart() {
        Log.e("TEST", "=========ActMainControll -onStart ===============");
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    /**
     * Unlocks the HUD that the menu, mate, book, aqua and purchase taps locked, once the screen
     * they opened returns. It also resumes background music if the user has it turned on.
     */
    @Override
    protected void onResume() {
        BLog.e(TAG, "=== ActMainControll.onResume ===");
        super.onResume();
        // With no mate stored, the mate button goes back to its normal image.
        if (aquaData.getMateType() == -1) {
            btnMate.setBackgroundResource(R.drawable.selector_mate_btn);
        }

        if (applicationClass.DBDATA.getIsLogin()) {
            lockButton(false);
            if (SharedPreference.getSoundBGM(c))
                SOUND_MANAGER.onMediaplayResume();
        }
    }

    /**
     * Pauses the music only if it is playing.
     */
    @Override
    protected void onPause() {
        BLog.e(TAG, "=== ActMainControll.onPause ===");
        super.onPause();
        if (SOUND_MANAGER.getMediaPlay())
            SOUND_MANAGER.onMediaplayPause();
    }

    @Override
    protected void onStop() {
        BLog.e(TAG, "=== ActMainControll.onStop ===");
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);

    }

    /**
     * Releases sound and the renderer. In TV mode it also closes the socket, uploads state and
     * resets the panel before the process exit at the end.
     */
    @Override
    protected void onDestroy() {
        BLog.e(TAG, "=== ActMainControll.onDestroy ===");
        SOUND_MANAGER.onDestroy();
        if (renderer != null)
            renderer.onDestroy();


        // screen mode 1: connected to a TV
        if (GLController.SCREEN_MODE == 1) {
            BLog.e(TAG, "ActMainControll - MODE TV");

            // The static socket is set to null so a later check sees no connection.
            if (ws != null) {
                ws.close();
                ws = null;
            }

            {
                // Same filtering and upload as in disconnectWebSocket.
                ArrayList<AquaData.DbFish> dbFish = applicationClass.DBDATA.getAllFish();

                for (int i = 0; i < dbFish.size(); i++) {
                    if (dbFish.get(i).getAlive() == 2) {
                        dbFish.remove(i);
                        i--;
                    }
                }
                ArrayList<AquaData.DbProp> dbProp = applicationClass.DBDATA.getAllProp();

                for (int i = 0; i < dbProp.size(); i++) {
                    if (dbProp.get(i).getAlive() == 2) {
                        dbProp.remove(i);
                        i--;
                    }
                }

                BLog.e("TEST", "ActMainControll-onDestroy : db async!!!!!!!!!!!!!!!!!!!!!!!!");
                String email = SharedPreference.getEmail(c);
                AsyncTaskUpdateFish asyncTaskUpdateFish = new AsyncTaskUpdateFish(c, Const.ASYNC_UPDATE_FISH, email, UpdateDataFormat.updateFishData(applicationClass.DBDATA), "0");
                asyncTaskUpdateFish.setOnResult(new AsyncTaskHttp.OnResult() {

                    @Override
                    public void handleSuccess() {
                        GLController.iChangeScreen.setUpdateDB();
                    }

                    @Override
                    public void handleFail(int errorType) {
                    }
                });
                asyncTaskUpdateFish.execute();


                AsyncTaskUpdateProp asyncTaskUpdateProp = new AsyncTaskUpdateProp(c, Const.ASYNC_UPDATE_PROP, email, UpdateDataFormat.updatePropData(applicationClass.DBDATA));
                asyncTaskUpdateProp.setOnResult(new AsyncTaskHttp.OnResult() {

                    @Override
                    public void handleSuccess() {
                        GLController.iChangeScreen.setUpdateDB();
                    }

                    @Override
                    public void handleFail(int errorType) {
                    }
                });
                asyncTaskUpdateProp.execute();
            }

            // Resets through the static hook, which leads to setUIState(0).
            iChangeMainUI.setChangeUIState(0);
            GLController.SCREEN_MODE = 0;
            finish();
        }
        // The loading timer would otherwise keep running for the login screen.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
        if (exitApp)
            System.exit(0);
    }

    /**
     * Back is ignored during loading and in any state other than 0 and 5. Otherwise it asks for
     * confirmation with request code 8; onActivityResult finishes the screen on result 1, after
     * which onDestroy ends the process.
     */
    @Override
    public void onBackPressed() {
        BLog.d(TAG, "=== ActMainControll.onBackPressed ===");
        if (layoutLoading.getVisibility() != View.VISIBLE) {
            if (uiState == 0 || uiState == 5) {
                Intent i = new Intent(this, DialogCheckItem.class);
                i.putExtra("content", R.string.dialog_finish_app);
                startActivityForResult(i, 8);
            }

        }
    }

    /**
     * Passes every touch to the renderer, which is null on the login path, and then returns the
     * default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (renderer != null)
            renderer.onTouch(event);
        return super.onTouchEvent(event);
    }

    /**
     * Clears the saved email and password, opens the login screen and finishes. exitApp stays set,
     * so onDestroy ends the process afterwards.
     */
    private void setLogout() {

        BLog.e(TAG, "=== ActMainControll - logout=== ");
        SharedPreference.writeEmail(c, "");
        SharedPreference.writePw(c, "");
        Intent i = new Intent(this, ActUI3DOcean.class);
        startActivity(i);
        finish();
    }

    /**
     * Binds the HUD and panel views, wires clicks to onClick, hides the side panels, and finishes
     * by setting the mate button image and the gold and food labels. It must run after
     * setContentView, because every later view access in this class depends on these fields.
     */
    private void init() {

        llMain = (LinearLayout) findViewById(R.id.ll_main);
        btnMenu = (Button) findViewById(R.id.btn_menu);
        btnFood = (Button) findViewById(R.id.btn_food);
        btnAqua = (Button) findViewById(R.id.btn_aqua);
        tvAquaNum = (TextView) findViewById(R.id.tv_aqua_num);
        btnMove = (Button) findViewById(R.id.btn_move);
        btnMate = (Button) findViewById(R.id.btn_mate);
        btnBook = (Button) findViewById(R.id.btn_book);

        btnTime = (ImageView) findViewById(R.id.iv_border);
        btnTime1 = (ImageView) findViewById(R.id.iv_time);
        rlTime = (RelativeLayout) findViewById(R.id.rl_time);
        vArc = (DrawingView2) findViewById(R.id.v_arc);
        btnDay = (Button) findViewById(R.id.btn_day);
        btnNight = (Button) findViewById(R.id.btn_night);
        ivGold = (ImageView) findViewById(R.id.iv_gold);
        tvGold = (TextView) findViewById(R.id.tv_gold);
        ivBuyGold = (ImageView) findViewById(R.id.iv_buy_gold);
        btnHide = (Button) findViewById(R.id.btn_hide);

        btnMenu.setOnClickListener(this);
        btnFood.setOnClickListener(this);
        btnAqua.setOnClickListener(this);
        btnMove.setOnClickListener(this);
        btnMate.setOnClickListener(this);
        btnBook.setOnClickListener(this);
        rlTime.setOnClickListener(this);
        btnTime.setOnClickListener(this);
        btnTime1.setOnClickListener(this);
        btnDay.setOnClickListener(this);
        btnNight.setOnClickListener(this);
        ivBuyGold.setOnClickListener(this);
        btnHide.setOnClickListener(this);

        layoutFeed = findViewById(R.id.inc_feed);
        tvNumFood = (TextView) findViewById(R.id.tv_num_food);
        ivPlusFood = (ImageView) findViewById(R.id.iv_plus_food);
        btnFeedClose = (Button) findViewById(R.id.btn_feed_close);
        // The side panels start hidden, and setUIState(int) shows one at a time.
        layoutFeed.setVisibility(View.GONE);
        ivPlusFood.setOnClickListener(this);
        btnFeedClose.setOnClickListener(this);

        layoutMoveProp = findViewById(R.id.inc_move_prop);
        btnPropClose = (Button) findViewById(R.id.btn_prop_close);
        layoutMoveProp.setVisibility(View.GONE);
        btnPropClose.setOnClickListener(this);

        layoutMd2 = findViewById(R.id.inc_md2);
        btnMd2Close = (Button) findViewById(R.id.btn_md2_close);
        scDetail = (ScrollView) findViewById(R.id.sc_detail);
        tvMd2Name = (TextView) findViewById(R.id.tv_md2_fish_name);
        tvMd2Size = (TextView) findViewById(R.id.tv_md2_fish_size);
        tvMd2Prey = (TextView) findViewById(R.id.tv_md2_fish_prey);
        tvMd2Class = (TextView) findViewById(R.id.tv_md2_fish_class);
        tvMd2Area = (TextView) findViewById(R.id.tv_md2_fish_area);
        tvMd2Explanation = (TextView) findViewById(R.id.tv_md2_fish_explanation);
        layoutMd2.setVisibility(View.GONE);
        btnMd2Close.setOnClickListener(this);

        layoutConnectTV = findViewById(R.id.inc_connect_tv);
        layoutConnectTV.setVisibility(View.GONE);
        btnConnectMenu = (Button) findViewById(R.id.btn_connect_menu);
        btnConnectFood = (Button) findViewById(R.id.btn_connect_food);
        btnConnectMove = (Button) findViewById(R.id.btn_connect_move);
        tvConnectGold = (TextView) findViewById(R.id.tv_connect_gold);
        ivConnectBuyGold = (ImageView) findViewById(R.id.iv_connect_buy_gold);
        btnConnectMenu.setOnClickListener(this);
        btnConnectFood.setOnClickListener(this);
        btnConnectMove.setOnClickListener(this);
        ivConnectBuyGold.setOnClickListener(this);

        // Replaces the listener set to this above, because a view keeps only one click listener,
        // so hide taps never reach onClick.
        btnHide.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SOUND_MANAGER.playSoundPool(2, 0);
                Animation anim = null;
                if (isShow) {
                    // Slides the HUD up by its own height over 600 ms. The views are made
                    // invisible only when the slide ends, because the animation alone does not
                    // keep them in the moved position.
                    anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
                    anim.setDuration(600);
                    anim.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                            isAnimation = true;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            btnMenu.setVisibility(View.INVISIBLE);
                            btnFood.setVisibility(View.INVISIBLE);
                            btnAqua.setVisibility(View.INVISIBLE);
                            tvAquaNum.setVisibility(View.INVISIBLE);
                            btnMove.setVisibility(View.INVISIBLE);
                            btnMate.setVisibility(View.INVISIBLE);
                            btnBook.setVisibility(View.INVISIBLE);
                            rlTime.setVisibility(View.INVISIBLE);
                            btnTime.setVisibility(View.INVISIBLE);
                            btnTime1.setVisibility(View.INVISIBLE);
                            vArc.setVisibility(View.INVISIBLE);
                            btnDay.setVisibility(View.INVISIBLE);
                            btnNight.setVisibility(View.INVISIBLE);
                            ivGold.setVisibility(View.INVISIBLE);
                            tvGold.setVisibility(View.INVISIBLE);
                            ivBuyGold.setVisibility(View.INVISIBLE);
                            isShow = false;
                            isAnimation = false;
                        }
                    });
                } else {
                    // The views are made visible first, so the downward slide from one height
                    // above can be seen.
                    btnMenu.setVisibility(View.VISIBLE);
                    btnFood.setVisibility(View.VISIBLE);
                    btnAqua.setVisibility(View.VISIBLE);
                    tvAquaNum.setVisibility(View.VISIBLE);
                    btnMove.setVisibility(View.VISIBLE);
                    btnMate.setVisibility(View.VISIBLE);
                    btnBook.setVisibility(View.VISIBLE);
                    rlTime.setVisibility(View.VISIBLE);
                    btnTime.setVisibility(View.VISIBLE);
                    btnTime1.setVisibility(View.VISIBLE);
                    vArc.setVisibility(View.VISIBLE);
                    if (isDay) {
                        btnDay.setVisibility(View.VISIBLE);
                        btnNight.setVisibility(View.GONE);
                    } else {
                        btnDay.setVisibility(View.GONE);
                        btnNight.setVisibility(View.VISIBLE);
                    }
                    ivGold.setVisibility(View.VISIBLE);
                    tvGold.setVisibility(View.VISIBLE);
                    ivBuyGold.setVisibility(View.VISIBLE);

                    anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    anim.setDuration(600);
                    anim.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                            isAnimation = true;

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            isShow = true;
                            isAnimation = false;
                        }
                    });
                }
                // All the views run the same animation object, so they move together. Only the
                // visible one of btnDay and btnNight is animated.
                if (!isAnimation) {
                    btnMenu.startAnimation(anim);
                    btnFood.startAnimation(anim);
                    btnAqua.startAnimation(anim);
                    tvAquaNum.startAnimation(anim);
                    btnMove.startAnimation(anim);
                    btnMate.startAnimation(anim);
                    btnBook.startAnimation(anim);
                    rlTime.startAnimation(anim);
                    if (isDay) {
                        btnDay.startAnimation(anim);
                    } else {
                        btnNight.startAnimation(anim);
                    }
                    ivGold.startAnimation(anim);
                    tvGold.startAnimation(anim);
                    ivBuyGold.startAnimation(anim);
                }
            }
        });


        // Called after the views are bound, because both methods write to them.
        checkFinishMate();
        getDB();
    }

    /**
     * Sets the mate button image from the stored mate start and check times. While time remains,
     * it shows the normal image and schedules WHAT_MATE for when the mate ends. Once the time is
     * up, it shows the gg23 image at once.
     */
    private void checkFinishMate() {
        if (aquaData.getMateType() != -1) {
            int type = aquaData.getMateType();
            long mTime = aquaData.getMateMTime();
            long cTime = aquaData.getMateCTime();
            // mateTime is in minutes, so it is multiplied by 60 to compare with the stored times,
            // which are in seconds.
            int allTime = ActMateFish.mateTime[type] * 60;


            // For example, if mateTime[type] were 30, allTime is 1800 s. With cTime 600 s after
            // mTime, 1200 s remain, and WHAT_MATE is sent after 1,200,000 ms. A zero or negative
            // remainder selects gg23 straight away.
            long delayTime = (cTime - mTime);
            long time = (allTime - delayTime);

            if (time > 0) {
                btnMate.setBackgroundResource(R.drawable.selector_mate_btn);
                BLog.e("TEST", "mate time:" + 1000 * time);
                Message msg = h.obtainMessage();
                msg.what = WHAT_MATE;
                h.sendMessageDelayed(msg, 1000 * time);
            } else {
                btnMate.setBackgroundResource(R.drawable.gg23);
            }
        } else {
            btnMate.setBackgroundResource(R.drawable.selector_mate_btn);
        }
    }

    /**
     * Copies gold into both the main and TV labels and shows the amount of consumable 0 as the
     * food count. It is called from init and from every setUpdateGold.
     */
    private void getDB() {
        tvGold.setText(String.valueOf(aquaData.getGold()));
        tvConnectGold.setText(String.valueOf(aquaData.getGold()));
        tvNumFood.setText(String.valueOf(aquaData.getConsumable(0).getAmount()));
    }

    /**
     * Turns clicks off or on for the main HUD as a group. Taps that open another screen lock it,
     * and onResume unlocks it.
     */
    private void lockButton(boolean isLock) {
        if (isLock) {
            btnMenu.setClickable(false);
            btnFood.setClickable(false);
            btnAqua.setClickable(false);
            btnMove.setClickable(false);
            btnMate.setClickable(false);
            btnBook.setClickable(false);
            rlTime.setClickable(false);
            btnTime.setClickable(false);
            btnTime1.setClickable(false);
            vArc.setClickable(false);
            btnDay.setClickable(false);
            btnNight.setClickable(false);
            ivGold.setClickable(false);
            ivBuyGold.setClickable(false);
            btnHide.setClickable(false);

        } else {
            btnMenu.setClickable(true);
            btnFood.setClickable(true);
            btnAqua.setClickable(true);
            btnMove.setClickable(true);
            btnMate.setClickable(true);
            btnBook.setClickable(true);
            rlTime.setClickable(true);
            btnTime.setClickable(true);
            btnTime1.setClickable(true);
            vArc.setClickable(true);
            btnDay.setClickable(true);
            btnNight.setClickable(true);
            ivGold.setClickable(true);
            ivBuyGold.setClickable(true);
            btnHide.setClickable(true);
        }
    }

    /**
     * Shows or hides the main HUD without touching the side panels. When showing, isDay picks
     * which single day or night button appears; when hiding, both go.
     */
    private void setUIState(boolean isShow) {
        if (isShow) {
            btnMenu.setVisibility(View.VISIBLE);
            btnFood.setVisibility(View.VISIBLE);
            btnAqua.setVisibility(View.VISIBLE);
            tvAquaNum.setVisibility(View.VISIBLE);
            btnMove.setVisibility(View.VISIBLE);
            btnMate.setVisibility(View.VISIBLE);
            btnBook.setVisibility(View.VISIBLE);
            rlTime.setVisibility(View.VISIBLE);
            btnTime.setVisibility(View.VISIBLE);
            btnTime1.setVisibility(View.VISIBLE);
            vArc.setVisibility(View.VISIBLE);
            ivGold.setVisibility(View.VISIBLE);
            tvGold.setVisibility(View.VISIBLE);
            ivBuyGold.setVisibility(View.VISIBLE);
            btnHide.setVisibility(View.VISIBLE);

            if (isDay) {
                btnDay.setVisibility(View.VISIBLE);
                btnNight.setVisibility(View.GONE);
            } else {
                btnDay.setVisibility(View.GONE);
                btnNight.setVisibility(View.VISIBLE);
            }

        } else {
            btnMenu.setVisibility(View.GONE);
            btnFood.setVisibility(View.GONE);
            btnAqua.setVisibility(View.GONE);
            tvAquaNum.setVisibility(View.GONE);
            btnMove.setVisibility(View.GONE);
            btnMate.setVisibility(View.GONE);
            btnBook.setVisibility(View.GONE);
            rlTime.setVisibility(View.GONE);
            btnTime.setVisibility(View.GONE);
            btnTime1.setVisibility(View.GONE);
            vArc.setVisibility(View.GONE);
            ivGold.setVisibility(View.GONE);
            tvGold.setVisibility(View.GONE);
            ivBuyGold.setVisibility(View.GONE);
            btnHide.setVisibility(View.GONE);
            btnDay.setVisibility(View.GONE);
            btnNight.setVisibility(View.GONE);
        }
    }

    /**
     * Grants the reward for a completed hour by sending the new xp total and the new gold total to
     * the server as two tasks at once. Gold is added locally before its upload and taken back if
     * the upload fails. Xp is added locally only on success.
     */
    private void getReward(final int time) {

        // For example, time 3 gives 70 gold and 12 xp, and with a fishery xp of 100 the server is
        // sent 112.
        final int gold = getGold[time];
        // The server receives the new xp total, not the increment.
        final int xp = (aquaData.getFisheryXp() + getXp[time]);
        final AsyncTaskFishery asyncTaskFisheryXp = new AsyncTaskFishery(c, Const.ASYNC_FISHERY, SharedPreference.getEmail(c), "w", "xp", xp);
        asyncTaskFisheryXp.setOnResult(new AsyncTaskHttp.OnResult() {

            @Override
            public void handleSuccess() {
                // Recomputed from AquaData on success instead of reusing the captured total.
                int xp = (aquaData.getFisheryXp() + getXp[time]);
                aquaData.setFisheryXp(xp);

                hasXp = true;
                BLog.e("TEST", "xp here");
                // Whichever callback completes second shows the toast and refreshes the fishery
                // screen if it is open.
                if (hasXp && hasGold) {
                    hasXp = hasGold = false;
                    BLog.e("TEST", "xp success");
                    if (ActUIFishery.iFisheryCompleteState != null) {
                        ActUIFishery.iFisheryCompleteState.setUpdateGold();
                    }

                    String str = String.format(getString(R.string.get_time_reward), getGold[time], getXp[time]);
                    BToast.show(str);

                }
            }

            @Override
            public void handleFail(int errorType) {
                hasXp = false;
                BLog.e("TEST", "xp fail");
            }
        });
        asyncTaskFisheryXp.execute();

        // Changed before the task is built, so the total sent is already the new one: with 500
        // gold and time 3, the server receives 570.
        aquaData.changeGold(gold);
        final AsyncTaskUpdateGold updateGold = new AsyncTaskUpdateGold(c, Const.ASYNC_UPDATE_GOLD, String.valueOf(aquaData.getGold()));
        updateGold.setOnResult(new AsyncTaskHttp.OnResult() {

            @Override
            public void handleSuccess() {

                iChangeMainUI.setUpdateGold();
                hasGold = true;
                BLog.e("TEST", "gold here");
                if (hasXp && hasGold) {
                    hasXp = hasGold = false;
                    BLog.e("TEST", "gold success");
                    if (ActUIFishery.iFisheryCompleteState != null) {
                        ActUIFishery.iFisheryCompleteState.setUpdateGold();
                    }
                    String str = String.format(getString(R.string.get_time_reward), getGold[time], getXp[time]);
                    BToast.show(str);

                }

            }

            @Override
            public void handleFail(int errorType) {
                BLog.e("TEST", "gold fail");
                hasGold = false;
                // Undoes the local gain and refreshes both this screen and the fishery screen so
                // they show the same amount again.
                aquaData.changeGold(-gold);
                iChangeMainUI.setUpdateGold();
                if (ActUIFishery.iFisheryCompleteState != null) {
                    ActUIFishery.iFisheryCompleteState.setUpdateGold();
                }

            }
        });
        updateGold.execute();
    }

    /**
     * Starts a reward cycle by showing the hour-0 image, then moving the arc 6 degrees every 60 s.
     * Sixty ticks make a full turn, so each hour of running time completes one reward hour, up to
     * 10.
     */
    private void setTimeReward() {
        rewardHours = 0;
        // 101: refresh the reward-hour image
        h.sendEmptyMessage(101);
        rewardTimer = new Timer();
        rewardTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // After 59 ticks the angle is 354. The 60th tick reaches 360, resets the angle to
                // 0 and counts one hour.
                rewardAngle += 6;
                if (rewardAngle >= 360) {
                    rewardAngle = 0;
                    rewardHours++;
                    // This is called once per completed hour, with hours 1 through 10, and runs
                    // on the main thread, where gold is changed and tasks are started.
                    final int hours = rewardHours;
                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            getReward(hours);
                        }
                    });
                    h.sendEmptyMessage(101);
                    // After hour 10 the timer stops and is set to null, which lets iv_time start a
                    // new cycle. rewardHours stays at 10 until that happens.
                    if (rewardHours >= 10) {
                        rewardTimer.cancel();
                        rewardTimer = null;
                    }
                }
                vArc.setAngle(rewardAngle);
            }
        }, 60000, 60000);
    }

    /**
     * Every tap is ignored while the loading overlay is visible.
     */
    @Override
    public void onClick(View v) {

        if (layoutLoading.getVisibility() != View.VISIBLE) {
            switch (v.getId()) {
                case R.id.btn_menu:
                    SOUND_MANAGER.playSoundPool(2, 0);
                    lockButton(true);
                    Intent i = new Intent(this, ActUIMenu.class);
                    i.putExtra("mode", 0);
                    startActivityForResult(i, REQUEST_MENU_ACT);
                    break;
                case R.id.btn_food:
                    SOUND_MANAGER.playSoundPool(2, 0);
                    // Hides the HUD first and then shows the feed panel; btn_feed_close reverses
                    // both steps.
                    setUIState(false);
                    setUIState(1);
                    break;
                case R.id.btn_aqua:
                    SOUND_MANAGER.playSoundPool(2, 0);
                    lockButton(true);
                    Intent moveAquaIntent = new Intent(this, DialogMoveAqua.class);
                    startActivity(moveAquaIntent);
                    break;
                case R.id.iv_plus_food:
                    SOUND_MANAGER.playSoundPool(2, 0);
                    Intent buyFoodIntent = new Intent(c, DialogBuyConsumable.class);
                    buyFoodIntent.putExtra("pos", 0);
                    startActivityForResult(buyFoodIntent, 0);
                    overridePendingTransition(0, 0);
                    break;
                case R.id.btn_feed_close:
                    SOUND_MANAGER.playSoundPool(2, 0);
                    setUIState(true);
                    setUIState(0);
                    break;
                case R.id.btn_move:
                    SOUND_MANAGER.playSoundPool(2, 0);
                    boolean hasProp = false;
                    // Looks for a live prop (alive flag 1) placed in the aquarium GLController
                    // shows now. The panel opens at the first match; if there is none, a toast
                    // says so.
                    for (int count = 0; count < aquaData.getPropsCount(); count++) {
                        if (aquaData.getProp(count).getAlive() == 1 && aquaData.getProp(count).getWhereAqua() == GLController.getCurAqua()) {
                            setUIState(false);
                            setUIState(2);
                            hasProp = true;
                            break;
                        }
                    }
                    if (!hasProp) {
                        BToast.show(R.string.toast_none_prop);
                    }
                    break;
                case R.id.btn_prop_close:
                    SOUND_MANAGER.playSoundPool(2, 0);
                    // In normal mode, the prop placement is uploaded and the main panel returns.
                    // In TV mode, the TV panel returns instead.
                    if (GLController.SCREEN_MODE == 0) {
                        setDB();
                        setUIState(true);
                        setUIState(0);
                    } else {
                        setUIState(false);
                        setUIState(4);
                    }
                    break;
                case R.id.btn_md2_close:
                    SOUND_MANAGER.playSoundPool(2, 0);
                    setUIState(true);
                    setUIState(0);
                    break;
                // The day button switches to night and the night button back to day. State 5
                // matches no case in setUIState(int), so it only records uiState and passes 5 to
                // the renderer.
                case R.id.btn_day:
                    SOUND_MANAGER.playSoundPool(2, 0);
                    btnDay.setVisibility(View.GONE);
                    btnNight.setVisibility(View.VISIBLE);
                    isDay = false;
                    setUIState(5);
                    break;
                case R.id.btn_night:
                    SOUND_MANAGER.playSoundPool(2, 0);
                    btnDay.setVisibility(View.VISIBLE);
                    btnNight.setVisibility(View.GONE);
                    isDay = true;
                    setUIState(5);
                    break;
                case R.id.btn_mate:
                    SOUND_MANAGER.playSoundPool(2, 0);
                    lockButton(true);
                    // A local dialog that shadows the field and shows while the mating state is
                    // fetched. The button lock lasts until onResume.
                    final ProgressDialog dialog = ProgressDialog.show(c, "", getString(R.string.wait_string), true);
                    AsyncTaskGetMating asyncTaskGetMating = new AsyncTaskGetMating(c, Const.ASYNC_GET_MATING, SharedPreference.getEmail(c));
                    asyncTaskGetMating.setOnResult(new AsyncTaskHttp.OnResult() {

                        @Override
                        public void handleSuccess() {
                            dialog.dismiss();
                            int type = aquaData.getMateType();
                            if (type != -1) { // 알있고
                                long mTime = aquaData.getMateMTime();
                                long cTime = aquaData.getMateCTime();
                                // Both times are in seconds and the division truncates to whole
                                // minutes.
                                long delayTime = (cTime - mTime) / 60;
                                int allTime = ActMateFish.mateTime[type];
                                // For example, if mateTime[type] were 30 and 29 full minutes have
                                // passed, 1 minute remains and ActMateFish opens in state 1. At 30
                                // minutes or more, it opens in state 2.
                                if ((allTime - delayTime) > 0) {
                                    BLog.e("TEST", "MainControll - egg");
                                    Intent i = new Intent(ActMainControll.this, ActMateFish.class);
                                    i.putExtra("key_mate", type);
                                    i.putExtra("key_ui_state", 1);
                                    startActivity(i);
                                } else {
                                    BLog.e("TEST", "MainControll - end");
                                    Intent i = new Intent(ActMainControll.this, ActMateFish.class);
                                    i.putExtra("key_mate", type);
                                    i.putExtra("key_ui_state", 2);
                                    startActivity(i);
                                }
                            } else { // 없음
                                // With no mate stored, the user picks the fish to mate.
                                Intent i = new Intent(ActMainControll.this, DialogSelectFishForMating.class);
                                startActivity(i);
                            }
                        }

                        @Override
                        public void handleFail(int errorType) {
                            // On a network error the screen closes, and because exitApp is still
                            // set, onDestroy ends the process.
                            dialog.dismiss();
                            BToast.show(R.string.toast_network_error);
                            finish();
                        }
                    });
                    asyncTaskGetMating.execute();
                    break;
                case R.id.btn_book:
                    SOUND_MANAGER.playSoundPool(2, 0);
                    lockButton(true);
                    Intent bookIntent = new Intent(this, ActFishBook.class);
                    startActivity(bookIntent);
                    break;
                case R.id.btn_connect_menu:
                    SOUND_MANAGER.playSoundPool(2, 0);
                    lockButton(true);
                    Intent tvMenuIntent = new Intent(this, ActUIMenu.class);
                    tvMenuIntent.putExtra("mode", 1);
                    startActivityForResult(tvMenuIntent, REQUEST_MENU_ACT);
                    break;
                case R.id.btn_connect_food:
                    BLog.e("TEST", "mode:" + GLController.SCREEN_MODE);
                    SOUND_MANAGER.playSoundPool(2, 0);
                    Intent feedIntent = new Intent(this, ActFeedForTV.class);
                    startActivity(feedIntent);
                    break;
                case R.id.btn_connect_move:
                    SOUND_MANAGER.playSoundPool(2, 0);
                    boolean hasTvProp = false;
                    // In TV mode, any prop with alive flag 2 is enough, whatever its aquarium.
                    for (int count = 0; count < aquaData.getPropsCount(); count++) {
                        if (aquaData.getProp(count).getAlive() == 2) {
                            setUIState(false);
                            setUIState(2);
                            hasTvProp = true;
                            break;
                        }
                    }
                    if (!hasTvProp) {
                        BToast.show(R.string.toast_none_prop);
                    }
                    break;
                case R.id.iv_connect_buy_gold:
                    SOUND_MANAGER.playSoundPool(2, 0);
                    lockButton(true);
                    Intent tvBuyGoldIntent = new Intent(this, DialogInApp.class);
                    startActivity(tvBuyGoldIntent);
                    break;
                case R.id.iv_buy_gold:
                    SOUND_MANAGER.playSoundPool(2, 0);
                    lockButton(true);
                    Intent buyGoldIntent = new Intent(this, DialogInApp.class);
                    startActivity(buyGoldIntent);
                    break;
                case R.id.iv_time:
                    BLog.e("TEST", "click rl_time");
                    // No cycle runs before loading completes or after hour 10. In that case a tap
                    // shows the gift card and starts a new cycle; during a cycle, a tap shows the
                    // help dialog.
                    if (rewardTimer == null) {
                        BLog.e("TEST", "click rl_time : null");
                        Intent giftIntent = new Intent(c, DialogGiftCard.class);
                        giftIntent.putExtra("key_mate", 25);
                        startActivity(giftIntent);
                        setTimeReward();
                    } else {
                        Intent helpIntent = new Intent(c, DialogHelpTimeReward.class);
                        startActivity(helpIntent);
                    }
                    break;
            }
        }
    }

    /**
     * Uploads the prop data only when the network check passes and the screen is in normal mode.
     * Otherwise nothing is sent and no dialog appears. The dialog closes on both success and
     * failure.
     */
    private void setDB() {
        if (ApplicationClass.checkNetwork(c)) {
            dialog = ProgressDialog.show(c, "", getString(R.string.wait_string), true);
            String email = SharedPreference.getEmail(c);
            if (GLController.SCREEN_MODE == 0) {
                AsyncTaskUpdateProp asyncTaskUpdateProp = new AsyncTaskUpdateProp(c, Const.ASYNC_UPDATE_PROP, email, UpdateDataFormat.updatePropData(aquaData));
                asyncTaskUpdateProp.setOnResult(new AsyncTaskHttp.OnResult() {

                    @Override
                    public void handleSuccess() {
                        dialog.dismiss();
                    }

                    @Override
                    public void handleFail(int errorType) {
                        dialog.dismiss();
                    }
                });
                asyncTaskUpdateProp.execute();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BLog.e(TAG, "ActMainControll - onActivityResult - requestCode:" + requestCode + ", resultCode:" + resultCode);
        // Result 1 from the fishery screen brings back the HUD and the main panel.
        if (requestCode == REQUEST_FISHERY_ACT) {
            if (resultCode == 1) {
                setUIState(true);
                setUIState(0);
            }
        } else if (requestCode == REQUEST_MENU_ACT) {
            Log.e("TEST", "=========ActMainControll -REQUEST_MENU_ACT ===============");
            // Result 100 logs out the same way setLogout does, and result 2 switches to the TV
            // panel.
            if (resultCode == 100) {
                BLog.e(TAG, "ActMainControll - logout");
                SharedPreference.writeEmail(c, "");
                SharedPreference.writePw(c, "");
                Intent i = new Intent(this, ActUI3DOcean.class);
                startActivity(i);
                finish();
            } else if (resultCode == 2) {
                BLog.e(TAG, "ActMainControll - connect TV");
                setUIState(false);
                setUIState(4);
            }

        } else if (requestCode == 8) {
            if (resultCode == 1) {
                finish();
            }
        }
    }

    /**
     * Hooks other screens use to reach this one. Its single instance is built in onCreate and
     * sends each call to the matching method here.
     */
    public static interface IChangeMainUI {

        public void setChangeAquaNum(String aquaNum);

        public void setUpdateGold();

        public void setChangeUIState(int uiState);

        public void setMd2Fish(int fishNumber);

        public void setFinishApp();

        public void setDisconnectTV();
    }

    /**
     * Given to GLRenderer; the instance built in onCreate posts WHAT_COMPLETE_LOADING.
     */
    public static interface ILoadingView {

        public void onLoadingInvisible();

    }

    /**
     * Implemented by iMateFish, which is set in onCreate.
     */
    public static interface IMateFish {
        public void setDelay(int mate, int time);
    }

    public static IMateFish iMateFish;

    /**
     * Does the view work that timers and callbacks post through h.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_COMPLETE_LOADING:
                // The dot timer is stopped and set to null so that onDestroy does not cancel it
                // again.
                timer.cancel();
                timer = null;
                layoutLoading.setVisibility(View.GONE);
                SOUND_MANAGER.mediaPlay();
                frame.stop();
                GLController.iChangeScreen.setLoadingFinish();
                // The reward cycle starts only now, so loading time does not count toward the
                // first hour.
                setTimeReward();
                AsyncTaskUpdateGetVersion asyncTaskUpdateGetVersion = new AsyncTaskUpdateGetVersion(c, Const.ASYNC_UPDATE_GET_VER, SharedPreference.getEmail(c));
                asyncTaskUpdateGetVersion.setOnResult(new AsyncTaskHttp.OnResult() {

                    @Override
                    public void handleSuccess() {

                        try {
                            int ver = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                            // Compares the stored version string with the installed versionCode as
                            // text. For example, stored "12" and installed 13 differ, so the
                            // version is saved as 13, a notice opens and 1000 gold is granted.
                            if (!aquaData.getVersion().equals(String.valueOf(ver))) {
                                AsyncTaskUpdateSetVersion asyncTaskUpdateSetVersion = new AsyncTaskUpdateSetVersion(c, Const.ASYNC_UPDATE_SET_VER, SharedPreference.getEmail(c), ver);
                                asyncTaskUpdateSetVersion.setOnResult(new AsyncTaskHttp.OnResult() {

                                    @Override
                                    public void handleSuccess() {

                                        Intent intent = new Intent(c, DialogNotice.class);
                                        startActivity(intent);

                                        // The total is computed before changeGold adds the same
                                        // 1000, so the server gets the new total. The labels are
                                        // refreshed whether or not the upload succeeds.
                                        final int gold = aquaData.getGold() + 1000;
                                        aquaData.changeGold(1000);
                                        AsyncTaskUpdateGold asyncTaskUpdateGold = new AsyncTaskUpdateGold(c, Const.ASYNC_UPDATE_GOLD, String.valueOf(gold));
                                        asyncTaskUpdateGold.setOnResult(new AsyncTaskHttp.OnResult() {

                                            @Override
                                            public void handleSuccess() {
                                                iChangeMainUI.setUpdateGold();
                                                BToast.show(c.getString(R.string.toast_get_gold, 1000));
                                            }

                                            @Override
                                            public void handleFail(int errorType) {
                                                iChangeMainUI.setUpdateGold();
                                            }
                                        });
                                        asyncTaskUpdateGold.execute();
                                    }

                                    @Override
                                    public void handleFail(int errorType) {
                                    }
                                });
                                asyncTaskUpdateSetVersion.execute();
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void handleFail(int errorType) {
                    }
                });
                asyncTaskUpdateGetVersion.execute();
                break;
            case WHAT_LOADING_TIMER:
                String loading = "Loading";
                // A count of 0 gives "Loading" and a count of 4 gives four dots. After 4 the count
                // wraps to 0, so the text repeats every five ticks, or 1.5 s.
                for (int i = 0; i < count; i++) {
                    loading += ".";
                }
                count++;
                if (count > 4)
                    count = 0;
                tvLoading.setText(loading);
                break;

            case WHAT_MATE:

                // Shows gg23 while a mate is stored, and the normal image otherwise.
                if (aquaData.getMateType() != -1) {
                    btnMate.setBackgroundResource(R.drawable.gg23);
                } else {
                    btnMate.setBackgroundResource(R.drawable.selector_mate_btn);
                }
                break;

            case 101:
                {
                    // rewardHours runs from 0 to 10, within the eleven entries of imgHours.
                    btnTime1.setBackgroundResource(imgHours[rewardHours]);
                }
                break;

        }
    }

    /**
     * Switches the visible panel: 0 is main, 1 feed, 2 prop move, 3 the fishery screen, 4 the TV
     * panel and 6 fish detail. Any other value, such as 5, changes no view. Every call stores the
     * state in uiState and passes it to the renderer.
     */
    public void setUIState(int state) {
        BLog.e(TAG, "STATE :" + state);
        switch (state) {
            case 0: // main UI
                // Only state 0 sets SCREEN_MODE, and leaving TV mode relies on this.
                GLController.SCREEN_MODE = 0;
                setUIState(true);
                llMain.setVisibility(View.VISIBLE);
                layoutFeed.setVisibility(View.GONE);
                layoutMoveProp.setVisibility(View.GONE);
                layoutMd2.setVisibility(View.GONE);
                layoutConnectTV.setVisibility(View.GONE);
                break;
            case 1: // feed panel
                llMain.setVisibility(View.GONE);
                layoutFeed.setVisibility(View.VISIBLE);
                layoutMoveProp.setVisibility(View.GONE);
                layoutMd2.setVisibility(View.GONE);
                layoutConnectTV.setVisibility(View.GONE);
                break;
            case 2: // move prop panel
                llMain.setVisibility(View.GONE);
                layoutFeed.setVisibility(View.GONE);
                layoutMoveProp.setVisibility(View.VISIBLE);
                layoutMd2.setVisibility(View.GONE);
                layoutConnectTV.setVisibility(View.GONE);
                break;
            case 6: // fish detail panel
                // Scrolls back to the top so a newly chosen fish's details start at the beginning.
                scDetail.fullScroll(ScrollView.FOCUS_UP);
                llMain.setVisibility(View.GONE);
                layoutFeed.setVisibility(View.GONE);
                layoutMoveProp.setVisibility(View.GONE);
                layoutMd2.setVisibility(View.VISIBLE);
                layoutConnectTV.setVisibility(View.GONE);
                break;
            case 4: // connected-TV panel
                setUIState(false);
                layoutConnectTV.setVisibility(View.VISIBLE);
                llMain.setVisibility(View.GONE);
                layoutFeed.setVisibility(View.GONE);
                layoutMoveProp.setVisibility(View.GONE);
                layoutMd2.setVisibility(View.GONE);
                break;
            case 3: // fishery screen
                // The HUD stays hidden while the fishery screen is open, and result 1 brings it
                // back through onActivityResult.
                setUIState(false);
                Intent i = new Intent(this, ActUIFishery.class);
                startActivityForResult(i, REQUEST_FISHERY_ACT);
                break;
        }
        uiState = state;

        renderer.setUIState(state);
    }

    /**
     * Captures the window's whole view from its drawing cache and writes it as screenshot.png at
     * the top of external storage, replacing any earlier file. PNG is lossless, so the quality
     * value of 100 has no effect. Write errors are printed and swallowed; other exceptions reach
     * the caller.
     */
    public void screenshot(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The cache must be enabled before getDrawingCache returns the bitmap, and it is disabled
        // again after the write.
        view.setDrawingCacheEnabled(true);
        Bitmap screenshot = view.getDrawingCache();
        String filename = "screenshot.png";
        try {
            File f = new File(Environment.getExternalStorageDirectory(), filename);
            BLog.e("TEST", "dir: " + Environment.getExternalStorageDirectory());
            f.createNewFile();
            OutputStream outStream = new FileOutputStream(f);
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        view.setDrawingCacheEnabled(false);
    }
}
