/*
 * Keeps the in-memory game state in one object: owned fish, props, backgrounds, aquariums and
 * consumables in separate lists, plus gold, a login flag, mate and fishery records, reward
 * counters and screen metrics. Nested record classes hold the per-item fields, and AquaData's own
 * accessors mostly forward to them, either by list position or to the single DbMate, DbFishery and
 * CheckDBData instances. The lists are handed out directly, so callers holding getAllFish or
 * similar see live changes and can make them. destroy() returns most values to their constructor
 * defaults and rebuilds the four starting consumables.
 */
package com.zennodex.mobile.lifestyle.fish;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zennodex.utils.BLog;

import java.util.ArrayList;

public class AquaData {

    /**
     * Plain holder for a category/target pair, a counter id and an int full flag; removeAll marks
     * it empty by setting the three ids to -1 and isFull to 0.
     */
    public class SyncTVData {
        private int category;
        private int target;
        private int counterId;
        private int isFull;

        public void setTarget(int _category, int _target) {
            category = _category;
            target = _target;
        }

        public void setCounterId(int _counterId) {
            counterId = _counterId;
        }

        public void setIsFull(int _isFull) {
            isFull = _isFull;
        }

        public int getCategory() {
            return category;
        }
        public int getTarget() {
            return target;
        }
        public int getCounterId() {
            return counterId;
        }

        public int isFull() { return isFull; }

        public void removeAll() {
            counterId = -1;
            category = -1;
            target = -1;
            isFull = 0;
        }
    };

    /**
     * Login state plus box open flags and times; AquaData exposes this one instance through
     * getCheckDBData and setIsLogin, so changes made by any holder are shared.
     */
    public class CheckDBData {
        private boolean isLogin = false;
        private int pos;
        private long serverTime;

        private boolean isOpenMBox      ;
        private boolean isOpenTvBox     ;
        private long mBoxTime           ;
        private long tvBoxTime          ;
        public void setLogin(boolean b) { isLogin = b; }
        public boolean getLogin(){ return isLogin; }
        public void setPos(int _pos) { pos = _pos; }
        public int getPos(){ return pos; }

        public void setOpenMBox(boolean _b) { isOpenMBox = _b; }
        public void setOpenTvBox(boolean _b) { isOpenTvBox = _b; }


        public boolean getOpenMBox(){ return isOpenMBox; }
        public boolean getOpenTvBox(){ return isOpenTvBox; }

        public void setServerTime(long _time) { serverTime = _time; }
        public long getServerTime() { return serverTime; }

        public void setMBoxTime(long _time) { mBoxTime = _time; }
        public long getMBoxTime() { return mBoxTime; }

        public void setTvBoxTime(long _time) { tvBoxTime = _time; }
        public long getTvBoxTime() { return tvBoxTime; }
    };

    private DbMate dbMate;

    private SyncTVData syncTVCount;

    private ArrayList<DbFish> dbFish = new ArrayList<DbFish>();
    private CheckDBData checkDBData;
    private DbFishery dbFishery;

    private ArrayList<DbProp> dbProp = new ArrayList<DbProp>();

    private ArrayList<DbBg> dbBg = new ArrayList<DbBg>();

    private ArrayList<DbAqua> dbAqua = new ArrayList<DbAqua>();

    private ArrayList<DbConsumable> dbConsumable = new ArrayList<DbConsumable>();

    private int fishId;
    private int bgTvId;
    private int gold = 0;
    private float density;
    private String tvCode;
    private int dpi;
    private int screenWidth;
    private int screenHeight;
    private float screenWidthDp;
    private float screenHeightDp;

    /**
     * Ten slots by default; setRewardDay(int[]) can replace it with a caller's array of another
     * length, which then sets the valid index range.
     */
    private int[] rewardDay = new int[10];
    private int rewardStartTime;
    private int rewardCheckTime;
    private int signupReward;
    private int openReward;
    private String version;

    /**
     * Starts with no fish, props, backgrounds or aquariums but with four consumables of types 0 to
     * 3, so getConsumable(0) through getConsumable(3) work at once. The 800x480 size and density 1
     * stay until the setters are called.
     */
    public AquaData(){
        gold = 0;
        tvCode = "none";
        syncTVCount = new SyncTVData();
        checkDBData = new CheckDBData();
        dbFishery = new DbFishery();

        dbMate = new DbMate();

        density = 1;
        dpi = 1;
        screenWidth = 800;
        screenHeight = 480;
        screenWidthDp = 2;
        screenHeightDp = 2;
        for(int i=0; i<rewardDay.length; i++) rewardDay[i] = 0;
        rewardStartTime = 0;
        rewardCheckTime = 0;
        signupReward = 0;

        dbConsumable.add(new DbConsumable(0));
        dbConsumable.add(new DbConsumable(1));
        dbConsumable.add(new DbConsumable(2));
        dbConsumable.add(new DbConsumable(3));

        checkDBData.setLogin(false);

        fishId = 0;
        bgTvId = 0;
    }

    /**
     * Resets ids, metrics and reward counters and empties every item list, then re-adds the four
     * starting consumables. Gold, tvCode, bgTvId, openReward, version and the mate, fishery, login
     * and TV sync records are left as they were. The loop clears indexes 0 to 9, so rewardDay must
     * have at least 10 entries here.
     */
    public void destroy() {
        fishId = 0;
        density = 1;
        dpi = 1;
        screenWidth = 800;
        screenHeight = 480;
        screenWidthDp = 2;
        screenHeightDp = 2;
        for(int i=0; i<10; i++) rewardDay[i] = 0;
        rewardStartTime = 0;
        rewardCheckTime = 0;
        signupReward = 0;


        dbFish.clear();
        dbProp.clear();
        dbBg.clear();
        dbAqua.clear();
        dbConsumable.clear();

        dbConsumable.add(new DbConsumable(0));
        dbConsumable.add(new DbConsumable(1));
        dbConsumable.add(new DbConsumable(2));
        dbConsumable.add(new DbConsumable(3));
    }

    public void setBgTvId(int _id) { bgTvId = _id; }
    public int getBgTvId() { return bgTvId; }

    public String getVersion() { return version; }
    public void setVersion(String v) { version = v; }

    /**
     * Same check as ApplicationClass.checkNetwork: TRUE only when an active network exists and is
     * connected.
     */
    public Boolean checkNetwork(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    public void setIsLogin(boolean b) {
        checkDBData.setLogin(b);
    }

    public boolean getIsLogin() {
        return checkDBData.getLogin();
    }

    public void setMateType(int type) { dbMate.setType(type); }
    public void setMateMTime(long time) { dbMate.setMTime(time); }
    public void setMateCTime(long time) { dbMate.setCTime(time); }

    public int getMateType() { return dbMate.getType(); }
    public long getMateMTime() { return dbMate.getMTime(); }
    public long getMateCTime() { return dbMate.getCTime(); }

    /**
     * type starts at -1 and both times at 0 until they are set.
     */
    public class DbMate {
        private int type;
        private long mTime;
        private long cTime;
        public DbMate() {
            type = -1;
            mTime = 0;
            cTime = 0;
        }

        public void setType(int v) { type = v; }
        public void setMTime(long v) { mTime = v; }
        public void setCTime(long v) { cTime = v; }

        public int getType() { return type; }
        public long getMTime() { return mTime; }
        public long getCTime() { return cTime; }
    };

    /**
     * uiBeginState has no initializer, so like the other int fields it starts at 0.
     */
    public class DbFishery {
        private int uiBeginState;
        private int open = 0;
        private int xp = 0;
        private int where = 0;
        private long iTime = 0;
        private long cTime = 0;
        private int uiState = 0;


        public DbFishery() {

        }

        public void setUIBeginState(int _uiBeginState) {
            uiBeginState = _uiBeginState;
        }
        public int getUIBeginState() { return uiBeginState; }

        public void setUIState(int _uiState) {
            uiState = _uiState;
        }
        public int getUIState() { return uiState; }

        public void setOpen(int _open) {
            open = _open;
        }
        public int getOpen() {
            return open;
        }
        public void setXp(int _xp) {
            xp = _xp;
        }
        public int getXp() {
            return xp;
        }
        public void setWhere(int _where) {
            where = _where;
        }
        public int getWhere() {
            return where;
        }

        public void setInstallTime(long _iTime) {
            iTime = _iTime;
        }

        public long getITime() {
            return iTime;
        }

        /**
         * Takes an int and widens it into the long field, so values beyond the int range cannot be
         * stored through this setter or through setFisheryCTime.
         */
        public void setCTime(int _cTime) {
            cTime = _cTime;
        }

        public long getCTime() {
            return cTime;
        }
    }
    public void setFisheryUIBeginState(int num) {
        dbFishery.setUIBeginState(num);
    }
    public int getFisheryUIBeginState() {
        return dbFishery.getUIBeginState();
    }
    public void setFisheryUIState(int num) {
        dbFishery.setUIState(num);
    }
    public int getFisheryUIState() {
        return dbFishery.getUIState();
    }
    public void setFisheryOpen(int num) {
        dbFishery.setOpen(num);
    }
    public int getFisheryOpen() {
        return dbFishery.getOpen();
    }
    public void setFisheryXp(int num) {
        dbFishery.setXp(num);
    }
    public int getFisheryXp() {
        return dbFishery.getXp();
    }
    public void setFisheryWhere(int num) {
        dbFishery.setWhere(num);
    }
    public int getFisheryWhere() {
        return dbFishery.getWhere();
    }
    /**
     * The int argument is widened to long, so install times above Integer.MAX_VALUE cannot be set
     * here even though the getter returns a long.
     */
    public void setFisheryITime(int num) {
        dbFishery.setInstallTime(num); }

    public long getFisheryITime() {
        return dbFishery.getITime(); }
    public void setFisheryCTime(int num) {
        dbFishery.setCTime(num);
    }
    public long getFisheryCTime() {
        return dbFishery.getCTime(); }

    /**
     * Stores the caller's array itself, not a copy, so later writes from either side are shared;
     * getRewardDay() likewise returns the live array.
     */
    public void setRewardDay(int [] a) {
        rewardDay = a;
    }
    public void setRewardDay(int index, int _day) {
        rewardDay[index] = _day;
    }
    public void setSignUpReward(int i) {  signupReward=i;  }
    public int getSignUpReward() {  return signupReward;  }

    public void setOpenReward(int i) {  openReward=i;  }
    public int getOpenReward() {  return openReward;  }
    /**
     * Throws ArrayIndexOutOfBoundsException for an index outside the current array; the same holds
     * for setRewardDay(int, int).
     */
    public int getRewardDay(int index) {
        return rewardDay[index];
    }
    public int[] getRewardDay() {
        return rewardDay;
    }

    public void setRewardStartTime(int day) {
        rewardStartTime = day;
    }
    public int getRewardStartTime() {
        return rewardStartTime;
    }

    public void setRewardCheckTime(int day) {
        rewardCheckTime = day;
    }
    public int getRewardCheckTime() {
        return rewardCheckTime;
    }

    /**
     * Fish record created with level 0, zero growth and storage times and growth not completed;
     * the superclass receives the id, alive state and type, and its other five arguments are fixed
     * at 0.
     */
    public class DbFish extends ObjBase {

        private int accrueFood;

        private long growthTime = 0;
        private long storageTime = 0;

        private int level = 0;
        private boolean isCG = false; // Completed Growth

        public DbFish(int _id, int _alive, int _type) {
            super(_id, 0, _alive, _type, 0, 0, 0, 0);
        }

        public void setCompletedGrowth(boolean b) { this.isCG =b; }
        public boolean getCompletedGrowth() { return this.isCG; }
        public void setAccrueFood(int _accrueFood) { accrueFood = _accrueFood; }
        public int getAccrueFood() { return accrueFood; }

        public long getGrowthTime() {return growthTime; }
        public long getStorageTime() { return storageTime; }
        public int getLevel() { return level; }
        public void setLevel(int _level)  { level = _level; }
        public void setGrowthTime(long _growthTime) { growthTime = _growthTime; }
        public void setStorageTime(long _storageTime) { storageTime = _storageTime; }

        /**
         * Copies the superclass fields plus level, growth time and storage time from the given
         * fish; accrueFood and the completed-growth flag are not copied and keep this fish's own
         * values.
         */
        public void clone(DbFish dbFish) {

            setAlive(dbFish.getAlive());
            setGrowthTime(dbFish.getGrowthTime());
            setId(dbFish.getId());
            setTvId(dbFish.getTvId());
            setType(dbFish.getType());
            setLevel(dbFish.getLevel());
            setScale(dbFish.getScale());
            setStorageTime(dbFish.getStorageTime());
            setWhereAqua(dbFish.getWhereAqua()) ;

            setX(dbFish.getX()) ;
            setY(dbFish.getY()) ;
            setZ(dbFish.getZ()) ;
        }
    }

    /**
     * Builds a fish with id -1 without adding it to the list or advancing fishId; buyFish is the
     * path that does both.
     */
    public DbFish newDbFish(int _alive, int _type) {
        return new DbFish(-1, _alive, _type);
    }

    public void setDensity(float density ) { this.density = density; }
    public void setDpi(int dpi ) { this.dpi = dpi; }
    public void setScreenWidth(int screenWidth ) { this.screenWidth = screenWidth; }
    public void setScreenHeight(int screenHeight ) { this.screenHeight = screenHeight; }

    public float getDensity() { return density; }
    public int getDpi() { return dpi; }
    public int getScreenWidth() { return screenWidth; }
    public int getScreenHeight() { return screenHeight; }
    /**
     * Converts pixels to density-independent units: 1080 px at density 3.0 gives 360, and with the
     * default density 1 it returns the raw pixel count.
     */
    public float getWidthDp() { return screenWidth / density; }
    public float getHeightDp() { return screenHeight / density; }

    public CheckDBData getCheckDBData() {
        return this.checkDBData;
    }

    public SyncTVData getSyncTVCount() { return syncTVCount; }

    /**
     * Logs each new code before storing it; the value starts as "none".
     */
    public void setTVCode(String tvCode) {
        BLog.i("set TvCode: " + tvCode);
        this.tvCode = tvCode;
    }

    public String getTVCode() {
        return tvCode;
    }

    /**
     * Removes by position and shifts later fish down by one, so indexes held from before the call
     * may then point at a different fish.
     */
    public void removeFish(int i) {
        dbFish.remove(i);
    }

    public void clearFish() {
        dbFish.clear();
    }

    public void removeProp(int i) {
        dbProp.remove(i);
    }

    public void removeBG(int i) {
        dbBg.remove(i);
    }


    /**
     * Counts from 0 to 99999 and wraps: from 99999 the increment gives 100000, which is reset to
     * 0, so ids repeat after 100000 purchases.
     */
    public void nextFishId() {
        fishId++;
        if (fishId > 99999) fishId = 0;
    }

    public int getFishId() {
        return fishId;
    }

    /**
     * Uses the current fishId before advancing it, so with fishId 5 the new fish gets id 5 and
     * fishId becomes 6; each bought fish starts with alive 0.
     */
    public void buyFish(int type) {
        dbFish.add(new DbFish(getFishId(), 0, type));
        nextFishId();
    }

    /**
     * Returns the live list; setAllFish keeps this same list object and only replaces its
     * contents, so references obtained earlier stay valid.
     */
    public ArrayList<DbFish> getAllFish() {
        return dbFish;
    }
    public void setAllFish(ArrayList<DbFish> fish) {
        dbFish.clear();
        dbFish.addAll(fish);
    }

    public DbFish getFish(int i) {
        return dbFish.get(i);
    }

    /**
     * Linear search for the first fish with the id; returns its index, or 0 when no fish matches.
     * getAccrueFood and setAccrueFood then act on the first fish, and throw
     * IndexOutOfBoundsException when the list is empty.
     */
    public int getSearchNumFromId(int _id) {
        int num = 0;
        for(int i = 0; i<dbFish.size(); i++ ) {
            if(dbFish.get(i).getId() == _id) {
                num = i;
                break;
            }
        }
        return num;
    }

    public int getAccrueFood(int _id) {

        return dbFish.get(getSearchNumFromId(_id)).getAccrueFood();
    }
    public void setAccrueFood(int _id, int _accrueFood) {
        dbFish.get(getSearchNumFromId(_id)).setAccrueFood(_accrueFood);
    }

    public int getFishCount() {
        return dbFish.size();
    }

    public int getFishAlive(int i) {
        return dbFish.get(i).getAlive();
    }

    /**
     * Reads the inner class's private field directly, which Java allows from the enclosing class.
     */
    public int getFishLevel(int i) {
        return dbFish.get(i).level;
    }

    public void setFishLevel(int i, int _level) {
        dbFish.get(i).level = _level;
    }

    /**
     * Although the parameter is named _id, it is used as a list index, as in the other
     * position-based accessors that follow.
     */
    public void setFishGrowthTime(int _id, long _growthTime) {
        dbFish.get(_id).growthTime = _growthTime;
    }
    public long getFishGrowthTime(int _id) {
        return dbFish.get(_id).growthTime;
    }


    public void setFishStorageTime(int _id, long _storageTime) {
        dbFish.get(_id).storageTime = _storageTime;
    }
    public long getFishStorageTime(int _id) {
        return dbFish.get(_id).storageTime;
    }
    public int getFishType(int i) {
        return dbFish.get(i).getType();
    }

    public void setFishAlive(int _id, int _alive) {
        dbFish.get(_id).setAlive(_alive);
    }

    public void setWhereAquaFish(int i, int w) {
        dbFish.get(i).setWhereAqua(w);
    }

    public int getWhereAquaFish(int _id) {
        return dbFish.get(_id).getWhereAqua();
    }

    /**
     * Passes 1 as the second superclass argument, where backgrounds pass 2, aquariums 3 and
     * consumables 6. It also keeps x, y and z in its own package-visible fields next to the values
     * given to the superclass.
     */
    public class DbProp extends ObjBase {
        int x;
        int y;
        int z;
        public DbProp(int _alive, int _type, int _x, int _y, int _z) {
            super(0, 1, _alive, _type, 0, _x, _y, _z);
            x = _x;
            y = _y;
            z = _z;
        }
    }

    public class DbBg extends ObjBase {

        public DbBg(int _alive, int _type) {
            super(0, 2, _alive, _type, 0, 0, 0, 0);

        }
    }

    public class DbAqua extends ObjBase {

        public DbAqua(int _alive, int _type) {
            super(0, 3, _alive, _type, 0, 0, 0, 0);

        }
    }

    /**
     * Built exactly like DbBg, with 2 as the second superclass argument; AquaData keeps no list of
     * this type.
     */
    public class DbTvBg extends ObjBase {

        public DbTvBg(int _alive, int _type) {
            super(0, 2, _alive, _type, 0, 0, 0, 0);

        }
    }
    public int getPropsCount() {
        return dbProp.size();
    }

    public int getPropsAlive(int i) {
        return dbProp.get(i).getAlive();
    }

    public int getPropsType(int i) {
        return dbProp.get(i).getType();
    }

    public void setPropsAlive(int i, int alive) {

        dbProp.get(i).setAlive(alive);
    }

    public void setWhereAquaProps(int i, int w) {
        dbProp.get(i).setWhereAqua(w);
    }

    public int getWhereAquaProps(int _id) {
        return dbProp.get(_id).getWhereAqua();
    }

    public ArrayList<DbProp> getAllProp() {
        return dbProp;
    }
    public void setAllProp(ArrayList<DbProp> props) {
        dbProp.clear();
        dbProp.addAll(props);
    }
    /**
     * Adds a prop with alive 0 at the given position; unlike buyFish it assigns no id, so every
     * prop gets 0 as its first superclass argument.
     */
    public void buyProps(int type, int x, int y, int z) {
        dbProp.add(new DbProp(0, type, x, y, z));
    }

    public DbProp getProp(int i) {
        return dbProp.get(i);
    }

    public void buyBg(int type) {
        dbBg.add(new DbBg(0, type));
    }

    public DbBg getBg(int i) {
        return dbBg.get(i);
    }
    public int getBgCount() {
        return dbBg.size();
    }
    public int getBgAlive(int i) {
        return dbBg.get(i).getAlive();
    }

    public int getBgType(int i) {
        return dbBg.get(i).getType();
    }

    public void setBgAlive(int i, int _alive) {
        dbBg.get(i).setAlive(_alive);
    }

    /**
     * Sets alive to 0 on every background; on an empty list it does nothing.
     */
    public void setBgAllFalse() {
        for(int i=0; i<dbBg.size(); i++) {
            dbBg.get(i).setAlive(0);
        }
    }
    public void setWhereAquaBg(int i, int w) {
        dbBg.get(i).setWhereAqua(w);

    }
    public int getWhereAquaBg(int _id) {
        return dbBg.get(_id).getWhereAqua();
    }

    public DbAqua getAqua(int i) {
        return dbAqua.get(i);
    }

    public void buyAqua(int type) {
        dbAqua.add(new DbAqua(0, type));
    }

    public int getAquaAlive(int i) {
        return dbAqua.get(i).getAlive();
    }

    public int getAquaType(int i) {
        return dbAqua.get(i).getType();
    }

    public void setAquaAlive(int i, int alive) {
        dbAqua.get(i).setAlive(alive);
    }

    /**
     * Same reset as setBgAllFalse, applied to every aquarium.
     */
    public void setAquaAllFalse() {
        for(int i=0; i<dbAqua.size(); i++) {
            dbAqua.get(i).setAlive(0);
        }
    }
    public int getAquaCount() {
        return dbAqua.size();
    }



    /**
     * Created with 1 as its third superclass argument, the position that carries the alive value
     * in the other constructors, and with amount 0.
     */
    public class DbConsumable extends ObjBase {
        private int amount = 0;
        public DbConsumable(int _type) {
            super(0, 6, 1, _type, 0, 0, 0, 0);
        }
        public void setAmount(int _amount ) { amount = _amount; }
        public int getAmount() { return amount; }
    }

    public ArrayList<DbConsumable> getAllConsumable() {
        return dbConsumable;
    }
    /**
     * Replaces the four starting consumables as well, so afterwards getConsumable indexes follow
     * the given list.
     */
    public void setAllConsumable(ArrayList<DbConsumable> goods) {
        dbConsumable.clear();
        dbConsumable.addAll(goods);
    }
    public DbConsumable getConsumable(int i) {
        return dbConsumable.get(i);
    }
    public int getConsumableCount() {
        return dbConsumable.size();
    }
    public int getConsumableType(int i) {
        return dbConsumable.get(i).getType();
    }



    public int getGold() {
        return gold;
    }
    /**
     * Adds a signed delta: 100 and then -30 leaves 70. There is no lower or upper bound, so the
     * balance can go negative, and a sum past Integer.MAX_VALUE wraps around.
     */
    public void changeGold(int _gold) {
        gold = gold + _gold;
    }
}
