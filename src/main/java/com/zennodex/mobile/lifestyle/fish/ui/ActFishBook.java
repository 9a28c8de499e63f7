/*
 * Shows a fish collection book in pages of six slots, with a normal tab and a special tab.
 * getViewInfo marks each fish type found in the application's aquarium data, then fills the six
 * slots from parallel image and name tables. Owned types show the full image and enable the detail
 * label, others show a dimmed image, and indexes past the table show "???". The arrows wrap the
 * page number and the tabs reset it to 1, and getPage and getViewInfo run after every such change.
 * Tapping an enabled detail label passes the fish type to the main UI and the GL screen and closes
 * the book.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.ObjConst;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Locale;

/**
 * Every clickable view is handled by this activity itself through one onClick switch on view id.
 */
public class ActFishBook extends Activity implements View.OnClickListener {

    /**
     * Used both as the log tag and as the analytics screen name.
     */
    private String TAG = "FishBook";

    private ApplicationClass applicationClass;
    /**
     * Held once from the application's DBDATA; its fish list is read again on each page fill, so
     * every redraw reflects the aquarium as it stands then.
     */
    private AquaData aquaData;

    private Button btnClose;
    private Button btnLeftArr;
    private Button btnRightArr;
    private TextView tvNormalFish;
    private TextView tvSpecialFish;
    private TextView tvPage;
    private ImageView[] ivFish;
    private TextView[] tvFishName;
    private TextView[] tvFishDetail;

    /**
     * Tab backgrounds: BTN_NORMAL for the selected tab, BTN_DIM for the other one.
     */
    private int[] btnSort = {
            R.drawable.gg15,
            R.drawable.gg16,
    };
    private int BTN_NORMAL = 0;
    private int BTN_DIM = 1;

    /**
     * Slot backgrounds: BG_NORMAL for owned fish, BG_DIM for unowned fish or empty slots.
     */
    private int imgFishBg[] = {
            R.drawable.gg18,
            R.drawable.gg19,
    };
    private int BG_NORMAL = 0;
    private int BG_DIM = 1;

    /**
     * Full images of normal fish, indexed by type 0 to 34. imgDimFish, ObjConst.fishName and
     * typeNum in getViewInfo are read with the same index, and this array's length also sets the
     * page count, so all of them must stay the same size.
     */
    private int imgFish[] = {
            R.drawable.big_fish01,
            R.drawable.big_fish02,
            R.drawable.big_fish03,
            R.drawable.big_fish04,
            R.drawable.big_fish05,
            R.drawable.big_fish06,
            R.drawable.big_fish07,
            R.drawable.big_fish08,
            R.drawable.big_fish09,
            R.drawable.big_fish10,
            R.drawable.big_fish11,
            R.drawable.big_fish12,
            R.drawable.big_fish13,
            R.drawable.big_fish14,
            R.drawable.big_fish15,
            R.drawable.big_fish16,
            R.drawable.big_fish17,
            R.drawable.big_fish18,
            R.drawable.big_fish19,
            R.drawable.big_fish20,
            R.drawable.big_fish21,
            R.drawable.big_fish22,
            R.drawable.big_fish23,
            R.drawable.big_fish24,
            R.drawable.big_fish25,
            R.drawable.big_fish26,
            R.drawable.big_fish27,
            R.drawable.big_fish28,
            R.drawable.big_fish29,
            R.drawable.big_fish30,
            R.drawable.big_fish31,
            R.drawable.big_fish32,
            R.drawable.big_fish33,
            R.drawable.big_fish34,
            R.drawable.big_fish35
    };
    /**
     * Dimmed counterparts of imgFish, in the same order.
     */
    private int imgDimFish[] = {
            R.drawable.book_fish01,
            R.drawable.book_fish02,
            R.drawable.book_fish03,
            R.drawable.book_fish04,
            R.drawable.book_fish05,
            R.drawable.book_fish06,
            R.drawable.book_fish07,
            R.drawable.book_fish08,
            R.drawable.book_fish09,
            R.drawable.book_fish10,
            R.drawable.book_fish11,
            R.drawable.book_fish12,
            R.drawable.book_fish13,
            R.drawable.book_fish14,
            R.drawable.book_fish15,
            R.drawable.book_fish16,
            R.drawable.book_fish17,
            R.drawable.book_fish18,
            R.drawable.book_fish19,
            R.drawable.book_fish20,
            R.drawable.book_fish21,
            R.drawable.book_fish22,
            R.drawable.book_fish23,
            R.drawable.book_fish24,
            R.drawable.book_fish25,
            R.drawable.book_fish26,
            R.drawable.book_fish27,
            R.drawable.book_fish28,
            R.drawable.book_fish29,
            R.drawable.book_fish30,
            R.drawable.book_fish31,
            R.drawable.book_fish32,
            R.drawable.book_fish33,
            R.drawable.book_fish34,
            R.drawable.book_fish35
    };

    /**
     * Special fish images, indexed by type minus 100; imgDimSFish and ObjConst.fishSName follow
     * the same order.
     */
    private int imgSFish[] = {
            R.drawable.big_s_fish01,
            R.drawable.big_s_fish02,
            R.drawable.big_s_fish03
    };
    private int imgDimSFish[] = {
            R.drawable.book_s_fish01,
            R.drawable.book_s_fish02,
            R.drawable.book_s_fish03
    };

    /**
     * One-based page number, shared by both tabs.
     */
    private int page = 1;
    private int state = 0;  //0:일반, 1:특별
    /**
     * The starting 6 is replaced in init by a value computed from imgFish's length.
     */
    private int MAX_NORMAL_PAGE = 6;
    /**
     * The special tab fits on one page, so both arrows keep it on page 1.
     */
    private int MAX_SPECIAL_PAGE = 1;
    private int selType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        applicationClass = (ApplicationClass)getApplicationContext();
        aquaData = applicationClass.DBDATA;

        setContentView(R.layout.act_fish_book);

        // The screen-view hit is sent once per creation, while onStart and onStop report start and
        // stop to analytics each time the screen is shown or hidden.
        Tracker t = applicationClass.getTracker(ApplicationClass.TrackerName.APP_TRACKER);
        GoogleAnalytics.getInstance(this).getLogger().setLogLevel(0);
        t.setScreenName(TAG);
        t.send(new HitBuilders.AppViewBuilder().build());

        init();
    }

    @Override
    protected void onStart() {
        BLog.d(TAG, "===========ActFishBook - onStart===========");
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        BLog.d(TAG, "===========ActFishBook - onStop===========");
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        super.onStop();
    }

    /**
     * Finds the views into six-entry arrays so that slot i maps to iv_fish_(i+1),
     * tv_fish_(i+1)_name and tv_fish_(i+1)_detail; getViewInfo relies on that order.
     */
    private void init(){
        btnClose = (Button) findViewById(R.id.btn_close);
        btnClose.setOnClickListener(this);
        btnLeftArr = (Button) findViewById(R.id.btn_left_arr);
        btnLeftArr.setOnClickListener(this);
        btnRightArr = (Button) findViewById(R.id.btn_right_arr);
        btnRightArr.setOnClickListener(this);

        tvNormalFish = (TextView) findViewById(R.id.tv_normal_fish);
        tvNormalFish.setText(getString(R.string.book_normal));
        tvNormalFish.setOnClickListener(this);
        tvSpecialFish = (TextView) findViewById(R.id.tv_special_fish);
        tvSpecialFish.setText(getString(R.string.book_special));
        tvSpecialFish.setOnClickListener(this);

        ivFish = new ImageView[6];
        ivFish[0] = (ImageView) findViewById(R.id.iv_fish_1);
        ivFish[1] = (ImageView) findViewById(R.id.iv_fish_2);
        ivFish[2] = (ImageView) findViewById(R.id.iv_fish_3);
        ivFish[3] = (ImageView) findViewById(R.id.iv_fish_4);
        ivFish[4] = (ImageView) findViewById(R.id.iv_fish_5);
        ivFish[5] = (ImageView) findViewById(R.id.iv_fish_6);

        tvFishName = new TextView[6];
        tvFishName[0] = (TextView) findViewById(R.id.tv_fish_1_name);
        tvFishName[1] = (TextView) findViewById(R.id.tv_fish_2_name);
        tvFishName[2] = (TextView) findViewById(R.id.tv_fish_3_name);
        tvFishName[3] = (TextView) findViewById(R.id.tv_fish_4_name);
        tvFishName[4] = (TextView) findViewById(R.id.tv_fish_5_name);
        tvFishName[5] = (TextView) findViewById(R.id.tv_fish_6_name);

        tvFishDetail = new TextView[6];
        tvFishDetail[0] = (TextView) findViewById(R.id.tv_fish_1_detail);
        tvFishDetail[1] = (TextView) findViewById(R.id.tv_fish_2_detail);
        tvFishDetail[2] = (TextView) findViewById(R.id.tv_fish_3_detail);
        tvFishDetail[3] = (TextView) findViewById(R.id.tv_fish_4_detail);
        tvFishDetail[4] = (TextView) findViewById(R.id.tv_fish_5_detail);
        tvFishDetail[5] = (TextView) findViewById(R.id.tv_fish_6_detail);
        for(int i = 0; i < 6; i++){
            tvFishDetail[i].setOnClickListener(this);
        }

        // A detail label acts only while enabled, since a disabled view delivers no clicks;
        // getViewInfo switches this per slot.
        for(int i = 0; i < 6; i++){
            ivFish[i].setOnClickListener(this);
            tvFishName[i].setOnClickListener(this);
            tvFishDetail[i].setOnClickListener(this);
        }

        // The book opens on the normal tab, matching state 0.
        tvNormalFish.setBackgroundResource(btnSort[BTN_NORMAL]);
        tvSpecialFish.setBackgroundResource(btnSort[BTN_DIM]);
        tvPage = (TextView) findViewById(R.id.tv_page);

        // Rounded-up division.
        int div = imgFish.length/6;
        // With 35 images, 35/6 is 5 with a remainder of 5, so one more page is added and
        // MAX_NORMAL_PAGE becomes 6.
        MAX_NORMAL_PAGE = div + ((imgFish.length % 6 == 0)? 0 : 1);
        getPage(state);
        getViewInfo();
    }

    /**
     * Shows "page/max" for the given tab, for example "2/6" on the normal tab; Locale.US keeps the
     * digits ASCII whatever the device locale.
     */
    private void getPage(int state){
        if(state == 0){
            String str = String.format(Locale.US, "%d/%d", page, MAX_NORMAL_PAGE);
            tvPage.setText(str);
        } else {
            String str = String.format(Locale.US, "%d/%d", page, MAX_SPECIAL_PAGE);
            tvPage.setText(str);
        }
    }

    /**
     * Rebuilds all six slots for the current state and page, where slot i shows type (page-1)*6+i.
     */
    private void getViewInfo(){
        if(state == 0){
            // One owned flag per normal type; a fish type below 100 sets its flag, and several
            // fish of the same type set it only once.
            int typeNum[] = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,
                            0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
            for(int i = 0; i < aquaData.getFishCount(); i++){
                if(aquaData.getFish(i).getType() < 100){
                    typeNum[aquaData.getFish(i).getType()] = 1;
                }
            }

            // Page 6 gives types 30 to 35; 30 to 34 exist in imgFish, so only the last slot takes
            // the blank branch.
            int type = (page - 1) * 6;
            for(int i = 0; i < 6; i++){
                // Slots past the last fish are blank: "???", a transparent image and detail
                // disabled.
                if((imgFish.length-1) < (type + i)){
                    BLog.e("TEST", "img type1:"+(type+i));
                    ivFish[i].setBackgroundResource(imgFishBg[BG_DIM]);
                    ivFish[i].setImageResource(android.R.color.transparent);
                    tvFishName[i].setText("???");
                    tvFishDetail[i].setEnabled(false);
                }
                else {
                    BLog.e("TEST", "img type2:"+(type+i));
                    // Only owned types get the full image and an enabled detail label, so only
                    // they can be opened.
                    if (typeNum[type + i] == 1) {
                        ivFish[i].setBackgroundResource(imgFishBg[BG_NORMAL]);
                        ivFish[i].setImageResource(imgFish[type + i]);
                        tvFishDetail[i].setEnabled(true);
                    }
                    else{
                        ivFish[i].setBackgroundResource(imgFishBg[BG_DIM]);
                        ivFish[i].setImageResource(imgDimFish[type + i]);
                        tvFishDetail[i].setEnabled(false);
                    }
                    tvFishName[i].setText(ObjConst.fishName[type + i]);
                }
            }
        } else {
            // Special types start at 100, so a fish of type 100 sets typeNum[0].
            int typeNum[] = {0,0,0,0};
            for(int i = 0; i < aquaData.getFishCount(); i++){
                if(aquaData.getFish(i).getType() > 99){
                    typeNum[aquaData.getFish(i).getType()-100] = 1;
                }
            }

            // On the single special page, types 0 to 2 fill the first three slots and the last
            // three are blank.
            int type = (page - 1) * 6;
            for(int i = 0; i < 6; i++){
                if(imgSFish.length-1 < type + i){
                    ivFish[i].setBackgroundResource(imgFishBg[BG_DIM]);
                    ivFish[i].setImageResource(android.R.color.transparent);
                    tvFishName[i].setText("???");
                    tvFishDetail[i].setEnabled(false);
                }
                else {
                    if(typeNum[type + i] == 1) {
                        ivFish[i].setBackgroundResource(imgFishBg[BG_NORMAL]);
                        ivFish[i].setImageResource(imgSFish[type + i]);
                        tvFishDetail[i].setEnabled(true);
                    }
                    else{
                        ivFish[i].setBackgroundResource(imgFishBg[BG_DIM]);
                        ivFish[i].setImageResource(imgDimSFish[type + i]);
                        tvFishDetail[i].setEnabled(false);
                    }
                    tvFishName[i].setText(ObjConst.fishSName[type + i]);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_close:
                finish();
                break;
            // Stepping left from page 1 wraps to the current tab's last page; on the normal tab, 1
            // goes to 6.
            case R.id.btn_left_arr:
                page -= 1;
                if(state == 0){
                    if(page < 1){
                        page = MAX_NORMAL_PAGE;
                    }
                }
                else{
                    if(page < 1){
                        page = MAX_SPECIAL_PAGE;
                    }
                }
                getPage(state);
                getViewInfo();
                break;
            case R.id.btn_right_arr:
                // Stepping right past the current tab's last page wraps back to 1.
                page += 1;
                if(state == 0){
                    if(page > MAX_NORMAL_PAGE){
                        page = 1;
                    }
                }
                else{
                    if(page > MAX_SPECIAL_PAGE){
                        page = 1;
                    }
                }
                getPage(state);
                getViewInfo();
                break;
            // Each detail case rebuilds the type from page and slot and adds 100 on the special
            // tab: the fourth slot on page 2 gives 9, and the third special slot gives 102. It
            // then plays a sound, sets the main UI state and model fish, hands the same type to
            // the GL screen, and closes the book.
            case R.id.tv_fish_1_detail: {
                int type = (page - 1) * 6 + 0;
                if(state == 1) type += 100;
                ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
                ActMainControll.iChangeMainUI.setChangeUIState(6);
                ActMainControll.iChangeMainUI.setMd2Fish(type);
                GLController.iChangeScreen.setMd2(type);
                finish();
                break;
            }
            case R.id.tv_fish_2_detail: {
                int type = (page - 1) * 6 + 1;
                if(state == 1) type += 100;
                ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
                ActMainControll.iChangeMainUI.setChangeUIState(6);
                ActMainControll.iChangeMainUI.setMd2Fish(type);
                GLController.iChangeScreen.setMd2(type);
                finish();
                break;
            }
            case R.id.tv_fish_3_detail: {
                int type = (page - 1) * 6 + 2;
                if(state == 1) type += 100;
                ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
                ActMainControll.iChangeMainUI.setChangeUIState(6);
                ActMainControll.iChangeMainUI.setMd2Fish(type);
                GLController.iChangeScreen.setMd2(type);
                finish();
                break;
            }
            case R.id.tv_fish_4_detail: {
                int type = (page - 1) * 6 + 3;
                if(state == 1) type += 100;
                ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
                ActMainControll.iChangeMainUI.setChangeUIState(6);
                ActMainControll.iChangeMainUI.setMd2Fish(type);
                GLController.iChangeScreen.setMd2(type);
                finish();
                break;
            }
            case R.id.tv_fish_5_detail: {
                int type = (page - 1) * 6 + 4;
                if(state == 1) type += 100;
                ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
                ActMainControll.iChangeMainUI.setChangeUIState(6);
                ActMainControll.iChangeMainUI.setMd2Fish(type);
                GLController.iChangeScreen.setMd2(type);
                finish();
                break;
            }
            case R.id.tv_fish_6_detail: {
                int type = (page - 1) * 6 + 5;
                if(state == 1) type += 100;
                ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
                ActMainControll.iChangeMainUI.setChangeUIState(6);
                ActMainControll.iChangeMainUI.setMd2Fish(type);
                GLController.iChangeScreen.setMd2(type);
                finish();
                break;
            }
            case R.id.tv_normal_fish:
                // Switching tabs resets page to 1, because a normal page up to 6 has no
                // counterpart on the single special page; the tab backgrounds swap to show which
                // tab is selected.
                tvNormalFish.setBackgroundResource(btnSort[BTN_NORMAL]);
                tvSpecialFish.setBackgroundResource(btnSort[BTN_DIM]);
                page = 1;
                state = 0;
                getPage(state);
                getViewInfo();
                break;
            case R.id.tv_special_fish:
                tvNormalFish.setBackgroundResource(btnSort[BTN_DIM]);
                tvSpecialFish.setBackgroundResource(btnSort[BTN_NORMAL]);
                page = 1;
                state = 1;
                getPage(state);
                getViewInfo();
                break;
        }
    }
}
