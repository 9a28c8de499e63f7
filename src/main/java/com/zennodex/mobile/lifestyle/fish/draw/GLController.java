/*
 * Holds every model of the aquarium scene and draws it with OpenGL ES 1.x, and turns touches into
 * model changes, dialogs, server updates and socket messages. The constructor builds fixed pools
 * of fish, props, food, background, drop, box and fishery models from texture index tables. It
 * then fills them from the shared AquaData through getDB. Each draw() call first applies any
 * pending background reload flagged by bChangeBG or bChangeTVBG, then draws the layer set picked
 * by uiState. The static iChangeScreen and iFisheryState callbacks, created in the constructor,
 * let other screens push bag changes, DB refreshes, md2 loading and fishery textures or toasts. A
 * Timer polls the box time every minute until onDestroy cancels it.
 */
package com.zennodex.mobile.lifestyle.fish.draw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import com.zennodex.md2.LoadMd2;
import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskGetBoxTime;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskHttp;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskSetMBoxTime;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateFeed;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateFish;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateGold;
import com.zennodex.mobile.lifestyle.fish.model.BGModel;
import com.zennodex.mobile.lifestyle.fish.model.Fish;
import com.zennodex.mobile.lifestyle.fish.model.FishModel;
import com.zennodex.mobile.lifestyle.fish.model.FisheryBGModel;
import com.zennodex.mobile.lifestyle.fish.model.FisheryBoatModel;
import com.zennodex.mobile.lifestyle.fish.model.FisheryCloudModel;
import com.zennodex.mobile.lifestyle.fish.model.ModelDay;
import com.zennodex.mobile.lifestyle.fish.model.ModelEffect;
import com.zennodex.mobile.lifestyle.fish.model.ModelFood;
import com.zennodex.mobile.lifestyle.fish.model.Prop;
import com.zennodex.mobile.lifestyle.fish.model.PropModel;
import com.zennodex.mobile.lifestyle.fish.model.TBoxModel;
import com.zennodex.mobile.lifestyle.fish.model.WaterDropModel;
import com.zennodex.mobile.lifestyle.fish.renderer.GLRenderer;
import com.zennodex.mobile.lifestyle.fish.renderer.LoadBGTexture;
import com.zennodex.mobile.lifestyle.fish.renderer.LoadFisheryTexture;
import com.zennodex.mobile.lifestyle.fish.renderer.LoadPropTexture;
import com.zennodex.mobile.lifestyle.fish.ui.ActMainControll;
import com.zennodex.mobile.lifestyle.fish.ui.ActUIFishery;
import com.zennodex.mobile.lifestyle.fish.ui.DialogDetailFish;
import com.zennodex.mobile.lifestyle.fish.ui.DialogGiftCard;
import com.zennodex.mobile.lifestyle.fish.ui.DialogReward;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.zennodex.utils.Const;
import com.zennodex.utils.ObjConst;
import com.zennodex.utils.SharedPreference;
import com.zennodex.utils.UpdateDataFormat;
import com.zennodex.utils.WeakRefHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * One instance owns the GL handle and all model pools, and the static callbacks point at the
 * instance built last. Slot i of arrFish and arrProp mirrors entry i of the AquaData fish and prop
 * lists, as set by getDB, and the touch handlers write back to aquaData through that same index.
 */
public class GLController {
	/**
	 * Assigned in the constructor and null until then. Building a second controller replaces it,
	 * so callers always reach the newest instance.
	 */
	public static IChangeScreen iChangeScreen;
	/**
	 * Created by initMd2. iChangeScreen.setMd2 loads a file into it, and uiMd2 draws it only after
	 * setMd2Finish.
	 */
	private LoadMd2 md2;

	/**
	 * Message codes that the fishery callbacks post to the handler after a delay. removeMessages
	 * cancels pending messages by the same codes.
	 */
	private final int WHAT_FISHERY_TOAST = 1000;
	private final int WHAT_FISHERY_BEGIN_TOAST = 1001;

	/**
	 * 0 takes the aquarium paths. 1 takes the TV paths: props placed from the bag get alive 2,
	 * uiState 2 draws the TV scene, and getDB flags a TV background reload.
	 */
	public static int SCREEN_MODE = 0;

	public static int[] mating = { 100, 200, 300, 400, 500, 600, 700, 800,
			900, 1000, 1100, 1200, 1300, 1400, 1500, 1600, 1700, 1800, 1900,
			2000, 1100, 1200, 1300, 1400, 1500, 1600, 1700, 1800, 1900, 2000 };

	private Context context;
	private WeakRefHandler handler;
	private GL11 gl;

	/**
	 * Picks the layer set in draw() and the touch behaviour in onTouch. 0 is the aquarium with
	 * effects, 1 drops food, 2 edits props, 3 draws the fishery, 4 is the TV remote and 6 the md2
	 * viewer. setUIState(5) toggles day instead of storing 5.
	 */
	private int uiState = 0;

	/**
	 * Pool capacities. fishSize and fishImg have one row per kind, 35 in all. getDB indexes
	 * arrFish by data index, so the data may hold at most MAX_FISH fish and MAX_PROP props.
	 */
	private int MAX_KIND_OF_FISH = 35;
	private int MAX_FISH = 200;
	private int MAX_KIND_OF_FISH_S = 3;
	private int MAX_KIND_OF_PROP = 13;
	private int MAX_KIND_OF_PROP_S = 2;
	private int MAX_PROP = 100;
	private int MAX_FOOD = 20;

	private FishModel[] fishModel;
	private FishModel[] fishSModel;
	/**
	 * Fish slots are reused: getDB rewrites their id, model, type and state instead of creating
	 * new Fish objects.
	 */
	private Fish[] arrFish;
	private ModelFood[] foodModel;
	private PropModel[] propModel;
	private PropModel[] propSModel;
	private Prop[] arrProp;
	private BGModel bgModel;
	private BGModel[] subBGModel;

	private BGModel tvBG;
	private BGModel md2BG;
	private BGModel[] subTvBGModel;
	private WaterDropModel[] waterDrop;
	private TBoxModel tBoxModel;
	private ModelDay dayModel;

	private AquaData aquaData;
	private ApplicationClass applicationClass;
	private ArrayList<ModelEffect> arrEffect;
	private Timer boxTimeTimer;
	private boolean isDay = true;
	private boolean isFish = false;

	/**
	 * Base width and height of a water drop. The constructor adds one random extra 0 to 9 to both.
	 */
	private int[] dropSize = new int[] { 10, 11 };
	/**
	 * Indices into the background texture ids, one picked at random per drop.
	 */
	private int[] dropImg = { 36, 37 };

	/**
	 * Width and height per normal fish kind, in the same order as fishImg.
	 */
	private int[][] fishSize = {
			{ 200, 54 }, { 310, 82 }, { 228, 96 }, { 210, 78 }, { 259, 90 },
			{ 245, 102 }, { 193, 94 }, { 265, 98 }, { 221, 65 }, { 308, 99 },
			{ 265, 101 }, { 307, 61 }, { 358, 108 }, { 365, 106 }, { 175, 72 },
			{ 201, 81 }, { 326, 99 }, { 272, 106 }, { 261, 79 }, { 540, 146 },
			{ 294, 88 }, { 234, 81 }, { 241, 59 }, { 225, 66 }, { 285, 94 },
			{ 223, 83 }, { 213, 96 }, { 248, 78 }, { 195, 78 }, { 289, 98 },
			{ 288, 82 }, { 181, 89 }, { 253, 94 }, { 235, 107 }, { 277, 70 },

	};
	/**
	 * Index into GLRenderer.loadTexture ids for each fish kind, 50 apart.
	 */
	private int[] fishImg = { 0, 50, 100, 150, 200, 250, 300, 350, 400, 450,
			500, 550, 600, 650, 700, 750, 800, 850, 900, 950, 1000, 1050, 1100,
			1150, 1200, 1250, 1300, 1350, 1400, 1450, 1500, 1550, 1600, 1650,
			1700, };

	/**
	 * Sizes of the special fish, whose data types start at 100. Type 100 uses row 0.
	 */
	private int[][] fishSSize = {

	{ 322, 224 }, { 313, 122 }, { 588, 87 }, };
	private int[] fishSImg = { 0, 50, 100, };

	/**
	 * Prop kind i uses prop texture index i. The special props (type 100 and 101) use the two
	 * entries of propSImg.
	 */
	private int[] propImg = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
	private int[] propSImg = { 44, 30 };

	/**
	 * Per background type, row 0 is the full 1280x720 base and each later row is the size of one
	 * overlay piece. A type has bgSubImg[type].length + 1 rows here.
	 */
	private int[][][] bgSize = {
			{ { 1280, 720 }, { 660, 308 }, { 117, 127 }, },
			{ { 1280, 720 }, { 427, 374 }, { 119, 85 }, },
			{ { 1280, 720 }, { 637, 249 }, },
			{ { 1280, 720 }, { 650, 209 }, },
			{ { 1280, 720 }, { 513, 224 }, },
			{ { 1280, 720 }, { 363, 316 }, { 83, 44 }, },
			{ { 1280, 720 }, { 215, 73 }, { 290, 187 }, },
			{ { 1280, 720 }, { 114, 241 }, { 261, 226 }, },
			{ { 1280, 720 }, { 165, 138 }, { 337, 192 }, },
			{ { 1280, 720 }, { 238, 102 }, { 435, 85 }, },
			{ { 1280, 720 }, { 191, 171 }, { 265, 153 }, },
			{ { 1280, 720 }, { 178, 182 }, }, };

	/**
	 * Centre of each overlay piece in the centred 1280x720 space, with the same shape as bgSize.
	 * Row 0 is the base at the origin.
	 */
	private float[][][] bgLoc = {
			{ { 0, 0 }, { 310, -206 }, { -582, -300 }, },
			{ { 0, 0 }, { 428, -173 }, { -581, -320 }, },
			{ { 0, 0 }, { 324, -238 }, },
			{ { 0, 0 }, { 315, -258 }, },
			{ { 0, 0 }, { 383, -248 }, },
			{ { 0, 0 }, { 458, -202 }, { -599, -338 }, },
			{ { 0, 0 }, { -532.5f, -323.5f }, { 495, -266.5f }, },
			{ { 0, 0 }, { -583, -239.5f }, { 509.5f, -247 }, },
			{ { 0, 0 }, { -557.5f, -291 }, { 471.5f, -264 }, },
			{ { 0, 0 }, { -521, -309 }, { 442.5f, -317.5f }, },
			{ { 0, 0 }, { -544.5f, -274.5f }, { 507.5f, -283.5f }, },
			{ { 0, 0 }, { -551, -269 }, }, };

	private int[] bgImg = { 0, };
	/**
	 * Texture indices of the overlay pieces per background type. subBGModel and subTvBGModel have
	 * two slots, so a type holds at most two pieces.
	 */
	private int[][] bgSubImg = { { 1, 2 }, { 1, 2 }, { 1 }, { 1 }, { 1 },
			{ 1, 2 }, { 1, 2 }, { 1, 2 }, { 1, 2 }, { 1, 2 }, { 1, 2 }, { 1 }, };

	private int tBoxImg = 60;
	private int[] tBoxSize = { 330, 222 };
	/**
	 * The box is centred at (-475, -249), so with size 330x222 it covers x from -640 to -310 and y
	 * from -360 to -138, the bottom-left corner of the 1280x720 space.
	 */
	private int[] tBoxPos = { -475, -249 };

	/**
	 * Centres of the six fishery boats. Boat i uses row i.
	 */
	private int[][] boatLoc = { { -22, -200 }, { 336, -45 }, { -447, 34 },
			{ -202, 140 }, { 155, 115 }, { 527, 140 } };

	private int MAX_CLOUD = 5;
	private LoadFisheryTexture loadFisheryTexture;
	private FisheryBGModel fisheryBGModel;
	private FisheryBoatModel[] fisheryBoatModel;
	private FisheryBoatModel fisheryMan;
	private FisheryCloudModel[] fisheryCloudModel;
	/**
	 * Fishery texture slots: 0 is the background, 1 and 2 are the boat states, 5 to 9 are the
	 * clouds and 10 to 12 are the fisherman states. Entries 5 and 6 repeat at the cloud positions
	 * 8 and 9.
	 */
	private int[] fisheryImg = { 0, 1, 2, 3, 4, 5, 6, 7, 5, 6, 8, 9, 10 };
	/**
	 * One size and one start position per cloud, for MAX_CLOUD clouds.
	 */
	private int[][] cloudSize = { { 571, 201 }, { 249, 152 }, { 200, 89 },
			{ 280, 210 }, { 350, 180 } };
	private int[][] cloudLoc = { { 0, 201 }, { -700, -252 }, { 200, 0 },
			{ 300, -102 }, { -200, 100 } };

	/**
	 * Set by setMd2Finish and cleared on every uiState 0 frame. uiState 6 draws the model only
	 * while it is true.
	 */
	private boolean isMd2Loading = false;
	/**
	 * Set once by setLoadingFinish. It lets a pending open reward show.
	 */
	private boolean isLoadingFinish = false;

	/**
	 * Opens the reward dialog when a sign-up reward is pending, or when an open reward is pending
	 * and loading has finished. Only the sign-up flag is cleared here, so a pending open reward
	 * opens the dialog again on every later call.
	 */
	public void showReward() {
		if (aquaData.getSignUpReward() == 1
				|| (aquaData.getOpenReward() == 1 && isLoadingFinish)) {
			aquaData.setSignUpReward(0);
			Intent intent = new Intent(context, DialogReward.class);
			context.startActivity(intent);
		}
	}

	/**
	 * Rebuilds the TV overlay models for background type bg using the texture ids currently
	 * loaded. It loads no textures itself. Slots past bgSubImg[bg].length keep their old models.
	 */
	public void changeTvId(int bg) {
		tvBG.setTexId(GLRenderer.loadBGTexture.getTexIds()[0]);
		tvBG.setLoc(0, 0f);
		tvBG.setSize(1280, 720);

		for (int i = 0; i < bgSubImg[bg].length; i++) {
			subTvBGModel[i] = new BGModel();
			subTvBGModel[i].setType(i);
			subTvBGModel[i]
					.setTexId(GLRenderer.loadBGTexture.getTexIds()[bgSubImg[bg][i]]);
			subTvBGModel[i].setSize(bgSize[bg][i + 1][0],
					bgSize[bg][i + 1][1]);
			subTvBGModel[i].setLoc(bgLoc[bg][i + 1][0], bgLoc[bg][i + 1][1]);
		}
	}

	/**
	 * The aquarium whose fish, props and background are shown and hit-tested. It is static, so
	 * every instance shares it, and only myBagListener category 3 changes it.
	 */
	private static int curAqua = 0;

	public static int getCurAqua() {
		return curAqua;
	}

	/**
	 * GLRenderer's texture loaders must already be loaded, because every model takes its texture
	 * id here. The order matters: iFisheryState is assigned before initFishery, which calls it,
	 * and all pools exist before getDB fills them.
	 */
	public GLController(GL10 gl, final Context context, WeakRefHandler handler) {
		this.context = context;
		this.gl = (GL11) gl;
		applicationClass = (ApplicationClass) context.getApplicationContext();
		arrEffect = new ArrayList<ModelEffect>();
		this.handler = handler;

		fishModel = new FishModel[MAX_KIND_OF_FISH];
		for (int i = 0; i < MAX_KIND_OF_FISH; i++) {
			fishModel[i] = new FishModel();
			fishModel[i].setType(i);
			fishModel[i].setSize(fishSize[i][0], fishSize[i][1]);
			fishModel[i].setTexId(GLRenderer.loadTexture.getTexIds()[fishImg[i]]);
		}

		fishSModel = new FishModel[MAX_KIND_OF_FISH_S];
		for (int i = 0; i < MAX_KIND_OF_FISH_S; i++) {
			fishSModel[i] = new FishModel();
			fishSModel[i].setType(i + 100);
			fishSModel[i].setSize(fishSSize[i][0], fishSSize[i][1]);
			fishSModel[i].setTexId(GLRenderer.loadSTexture.getTexIds()[fishSImg[i]]);
		}

		// Every slot starts with kind 0. getDB then marks all slots dead and revives only those
		// with data.
		arrFish = new Fish[MAX_FISH];
		for (int i = 0; i < MAX_FISH; i++) {
			arrFish[i] = new Fish(context, i, 0);
			arrFish[i].setFish(fishModel[0]);
		}

		foodModel = new ModelFood[MAX_FOOD];
		for (int i = 0; i < MAX_FOOD; i++) {
			// All food items share the food texture and start at the origin. uiState 1 touches
			// place them.
			foodModel[i] = new ModelFood(
					GLRenderer.loadPropTexture.getTexIds()[LoadPropTexture.TEX_PROP_FOOD], 0, 0);
		}

		propModel = new PropModel[MAX_KIND_OF_PROP];
		// propImg has 13 entries, the same as MAX_KIND_OF_PROP, so every propModel slot is filled.
		for (int i = 0; i < propImg.length; i++) {
			propModel[i] = new PropModel();
			propModel[i].setType(i);
			propModel[i].setSize(200, 300);
			propModel[i].setTexId(GLRenderer.loadPropTexture.getTexIds()[propImg[i]]);
		}

		propSModel = new PropModel[MAX_KIND_OF_PROP_S];
		for (int i = 0; i < propSImg.length; i++) {
			propSModel[i] = new PropModel();
			propSModel[i].setType(i + 100);
			propSModel[i].setSize(200, 300);
			propSModel[i].setTexId(GLRenderer.loadPropTexture.getTexIds()[propSImg[i]]);
		}

		arrProp = new Prop[MAX_PROP];
		for (int i = 0; i < MAX_PROP; i++) {
			arrProp[i] = new Prop(i);
			arrProp[i].setProp(propModel[0]);
		}

		// Starts at type 0. getDB, called at the end of the constructor, switches it to the
		// background stored for curAqua.
		bgModel = new BGModel();
		bgModel.setType(0);
		bgModel.setTexId(GLRenderer.loadBGTexture.getTexIds()[bgImg[0]]);
		bgModel.setSize(1280, 720);
		bgModel.setLoc(0, 0f);

		subBGModel = new BGModel[2];
		for (int i = 0; i < 2; i++) {
			subBGModel[i] = new BGModel();
			subBGModel[i].setType(i);
			subBGModel[i].setTexId(GLRenderer.loadBGTexture.getTexIds()[bgSubImg[bgModel
					.getType()][i]]);
			subBGModel[i].setSize(bgSize[bgModel.getType()][i + 1][0],
					bgSize[bgModel.getType()][i + 1][1]);
			subBGModel[i].setLoc(bgLoc[bgModel.getType()][i + 1][0],
					bgLoc[bgModel.getType()][i + 1][1]);
		}

		tvBG = new BGModel();
		tvBG.setTexId(GLRenderer.loadBGTexture.getTexIds()[0]);
		tvBG.setLoc(0, 0f);
		tvBG.setSize(1280, 720);

		// TV overlays start from the pieces of type 1 until a TV background is applied.
		subTvBGModel = new BGModel[2];
		for (int i = 0; i < 2; i++) {
			subTvBGModel[i] = new BGModel();
			subTvBGModel[i].setType(i);
			subTvBGModel[i]
					.setTexId(GLRenderer.loadBGTexture.getTexIds()[bgSubImg[1][i]]);
			subTvBGModel[i].setSize(bgSize[1][i + 1][0],
					bgSize[1][i + 1][1]);
			subTvBGModel[i].setLoc(bgLoc[1][i + 1][0], bgLoc[1][i + 1][1]);
		}

		waterDrop = new WaterDropModel[30];
		for (int i = 0; i < 30; i++) {
			// Math.random()*2 - 0.00001 lies in [-0.00001, 1.99999), and the int cast truncates
			// toward zero, so ran is always 0 or 1. That is a valid dropImg index.
			int ran = (int) (Math.random() * 2 - 0.00001f);
			int pos = (int) (Math.random() * 70);
			int size = (int) (Math.random() * 10);
			waterDrop[i] = new WaterDropModel();
			waterDrop[i].setAlive(1);
			waterDrop[i].setSize(dropSize[0] + size, dropSize[1] + size);
			waterDrop[i].setTexId(GLRenderer.loadBGTexture.getTexIds()[dropImg[ran]]);
			// pos from 0 to 69 gives x from 400 to 469 and y from -400 to -469, so the drops start
			// along one short diagonal.
			waterDrop[i].setXLoc(pos + 400);
			waterDrop[i].setYLoc(-400 - pos);
		}

		tBoxModel = new TBoxModel(0);
		tBoxModel.setTexId(GLRenderer.loadPropTexture.getTexIds()[tBoxImg]);
		tBoxModel.setSize(tBoxSize[0], tBoxSize[1]);
		tBoxModel.setX(tBoxPos[0]);
		tBoxModel.setY(tBoxPos[1]);

		dayModel = new ModelDay();

		aquaData = applicationClass.DBDATA;
		// Restores the opened look of the box when the data says it is already open.
		if (aquaData.getCheckDBData().getOpenMBox()) {
			tBoxModel.openedBox();
		}

		// Callbacks for other screens. They act on this instance and touch the models directly,
		// outside draw().
		iChangeScreen = new IChangeScreen() {

			@Override
			public void setChangeScreen(int category, int pos, boolean alive) {
				myBagListener(category, pos, alive);
			}

			@Override
			public void setUpdateDB() {
				getDB();
			}

			@Override
			public void setMd2(int md2Pos) {
				md2.loadMd2File(md2Pos);
			}

			@Override
			public void setMd2Finish() {
				isMd2Loading = true;
			}

			@Override
			public void setLoadingFinish() {
				isLoadingFinish = true;
				showReward();
			}

		};

		// Poll the box time every minute and close the box after a day
		boxTimeTimer = new Timer();
		// First run at once, then every 60000 ms on the Timer's own thread. Each run starts a new
		// AsyncTaskGetBoxTime.
		boxTimeTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				AsyncTaskGetBoxTime asyncTaskGetBoxTime = new AsyncTaskGetBoxTime(
						context, Const.ASYNC_GET_BOX_TIME,
						SharedPreference.getEmail(context));
				asyncTaskGetBoxTime.setOnResult(new AsyncTaskHttp.OnResult() {

					@Override
					public void handleSuccess() {
						if (SCREEN_MODE == 0) {
							showReward();
							// The difference is compared with 86400, so both times are in seconds.
							// For example, a server time of 190000 and a box time of 100000 differ
							// by 90000, which closes the box.
							if (aquaData.getCheckDBData().getServerTime()
									- aquaData.getCheckDBData().getMBoxTime() > 24 * 3600) {
								aquaData.getCheckDBData()
										.setOpenMBox(false);
								tBoxModel.closeBox();
							}
						}
					}

					@Override
					public void handleFail(int errorState) {
						BLog.e("TEST", "timer fail:" + errorState);
					}
				});
				asyncTaskGetBoxTime.execute();
			}
		}, 0, 1 * 60000);

		// where selects the target: 100 is the fisherman and any other value is a boat index from
		// 0 to 5. The state picks the texture slot from fisheryImg.
		iFisheryState = new IFisheryState() {
			// True while a WHAT_FISHERY_TOAST message is queued. It stops a second toast from
			// being queued until the first is cancelled or setHasHandler(false) is called.
			private boolean hasHandler = false;

			@Override
			public void setState(int state, int where) {
				if (where != 100) {
					Log.e("TEST", "stage state:" + state);
					// Any nonzero state gives a boat texture slot 2, and state 0 gives slot 1. The
					// size stays 165x82.
					if (state != 0) {
						fisheryBoatModel[where]
								.setTexId(loadFisheryTexture.getTexIds()[fisheryImg[2]]);
						fisheryBoatModel[where].setSize(165, 82);
					} else if (state == 0) {
						fisheryBoatModel[where]
								.setTexId(loadFisheryTexture.getTexIds()[fisheryImg[1]]);
						fisheryBoatModel[where].setSize(165, 82);
					}
				} else {
					Log.e("TEST", "begin state:" + state);
					// State 3 is checked first, so 3 gets slot 12, any other nonzero state gets
					// slot 11 and 0 gets slot 10.
					if (state == 3) {
						fisheryMan
								.setTexId(loadFisheryTexture.getTexIds()[fisheryImg[12]]);
						fisheryMan.setSize(165, 137);
					} else if (state != 0) {
						fisheryMan
								.setTexId(loadFisheryTexture.getTexIds()[fisheryImg[11]]);
						fisheryMan.setSize(165, 137);
					} else if (state == 0) {
						fisheryMan
								.setTexId(loadFisheryTexture.getTexIds()[fisheryImg[10]]);
						fisheryMan.setSize(165, 137);
					}
				}
			}

			@Override
			public void setHasHandler(boolean value) {
				hasHandler = value;
			}

			@Override
			public void setFisheryToast(int state, int hId, long time) {
				if (state == 0) {
					// Only one fishery toast is queued until it fires or is cancelled.
					if (!hasHandler) {
						Message msg = handler.obtainMessage();
						msg.what = WHAT_FISHERY_TOAST;
						// time is in seconds. A time of 600 posts the message 600000 ms later.
						handler.sendMessageDelayed(msg, 1000 * time);
						hasHandler = true;
					}
				} else {
					handler.removeMessages(WHAT_FISHERY_TOAST);
					hasHandler = false;
				}
			}

			@Override
			public void setFisheryBeginToast(int state, int hId,
					long time) {
				// This path has no guard like hasHandler, so each call with state 0 queues another
				// message. A nonzero state removes all of them.
				if (state == 0) {
					Message msg = handler.obtainMessage();
					msg.what = WHAT_FISHERY_BEGIN_TOAST;
					handler.sendMessageDelayed(msg, 1000 * time);
				} else {
					handler.removeMessages(WHAT_FISHERY_BEGIN_TOAST);
				}
			}

		};

		// Forces the first draw() to load the background textures for the chosen type. The chosen
		// type is the first live background in curAqua, and 0 if none matches.
		bChangeBG = true;
		int bgCount = aquaData.getBgCount();
		int select = 0;
		for (int i = 0; i < bgCount; i++) {
			if ((aquaData.getBg(i).getAlive() == 1)
					&& (aquaData.getBg(i).getWhereAqua() == curAqua)) {
				select = aquaData.getBg(i).getType();
				break;
			}
		}
		changeBGType = select;

		// initFishery needs iFisheryState, which is set above. getDB comes last so the pools and
		// aquaData are ready.
		initFishery();
		initMd2();
		getDB();
	}

	/**
	 * LoadMd2 needs the GL handle. md2BG uses the dedicated md2 background texture at full
	 * 1280x720.
	 */
	private void initMd2() {
		md2 = new LoadMd2(context, gl);

		md2BG = new BGModel();
		md2BG.setTexId(GLRenderer.loadBGTexture.getTexIds()[LoadBGTexture.TEX_MD2_BG]);
		md2BG.setLoc(0, 0f);
		md2BG.setSize(1280, 720);

	}

	/**
	 * Renders one frame. Pending background reloads are applied before any drawing, so the
	 * textures match the models in the same frame. Depths run from -1000 or -10 at the back to -2
	 * for the day overlay in front.
	 */
	public void draw() {
		if (bChangeBG) {
			// Loads the textures for the new type, then resets the base and overlay sizes and
			// positions. The overlay texture ids were set by whoever raised the flag.
			GLRenderer.loadBGTexture.loadBG(changeBGType);

			bgModel.setType(changeBGType);
			bgModel.setSize(1280, 720);
			bgModel.setLoc(0, 0);
			for (int i = 0; i < bgSubImg[changeBGType].length; i++) {
				subBGModel[i].setType(i);
				subBGModel[i].setSize(
						bgSize[bgModel.getType()][i + 1][0],
						bgSize[bgModel.getType()][i + 1][1]);
				subBGModel[i].setLoc(
						bgLoc[bgModel.getType()][i + 1][0],
						bgLoc[bgModel.getType()][i + 1][1]);

			}
			bChangeBG = false;
		}
		if (bChangeTVBG) {

			// Reloads the background textures for the TV background id and rebuilds the TV overlay
			// models from the new ids.
			GLRenderer.loadBGTexture.loadBG(aquaData.getBgTvId());

			tvBG.setTexId(GLRenderer.loadBGTexture.getTexIds()[0]);
			tvBG.setLoc(0, 0f);
			tvBG.setSize(1280, 720);

			for (int i = 0; i < bgSubImg[aquaData.getBgTvId()].length; i++) {
				subTvBGModel[i] = new BGModel();
				subTvBGModel[i].setType(i);
				subTvBGModel[i]
						.setTexId(GLRenderer.loadBGTexture.getTexIds()[bgSubImg[aquaData
								.getBgTvId()][i]]);
				subTvBGModel[i].setSize(
						bgSize[aquaData.getBgTvId()][i + 1][0],
						bgSize[aquaData.getBgTvId()][i + 1][1]);
				subTvBGModel[i]
						.setLoc(
								bgLoc[aquaData.getBgTvId()][i + 1][0],
								bgLoc[aquaData
										.getBgTvId()][i + 1][1]);
			}
			bChangeTVBG = false;
		}

		switch (uiState) {
		case 0:
			// Clears the md2 ready flag, so the md2 screen waits for a new setMd2Finish after a
			// return to the aquarium.
			isMd2Loading = false;
			uiAqua();
			uiFeed();
			uiTBox();
			uiWaterDrop();
			uiSubBG();
			drawEffect();
			break;
		case 1:
			uiAqua();
			uiFeed();
			uiTBox();
			uiWaterDrop();
			uiSubBG();
			break;
		case 2:
			if (SCREEN_MODE == 0) {
				uiProp(0);
				uiTBox();
				uiWaterDrop();
				uiSubBG();
			} else {
				// TV layout: tvBG far back at -1000, TV props (alive 2) at -6 and overlays at -4.
				// It is the same layout as uiState 4, without effects.
				gl.glPushMatrix();
				gl.glTranslatef(0, 0, -1000.0f);
				tvBG.draw(gl);
				gl.glPopMatrix();
				for (int i = 0; i < MAX_PROP; i++) {
					if (arrProp[i].getAlive() == 2) {
						gl.glPushMatrix();
						gl.glTranslatef(0, 0, -6.0f);
						arrProp[i].draw(gl);
						gl.glPopMatrix();
					}
				}

				gl.glTranslatef(0, 0, 0);
				for (int i = 0; i < bgSubImg[aquaData.getBgTvId()].length; i++) {
					gl.glPushMatrix();
					gl.glTranslatef(0, 0, -4.0f);
					subTvBGModel[i].draw(gl);
					gl.glPopMatrix();
				}
			}
			break;
		case 3:
			uiFishery();
			break;
		case 4:
			gl.glPushMatrix();
			gl.glTranslatef(0, 0, -1000.0f);
			tvBG.draw(gl);
			gl.glPopMatrix();
			for (int i = 0; i < MAX_PROP; i++) {
				if (arrProp[i].getAlive() == 2) {
					gl.glPushMatrix();
					gl.glTranslatef(0, 0, -6.0f);
					arrProp[i].draw(gl);
					gl.glPopMatrix();
				}
			}

			gl.glTranslatef(0, 0, 0);
			for (int i = 0; i < bgSubImg[aquaData.getBgTvId()].length; i++) {
				gl.glPushMatrix();
				gl.glTranslatef(0, 0, -4.0f);
				subTvBGModel[i].draw(gl);
				gl.glPopMatrix();
			}
			drawEffect();
			break;
		case 6:
			gl.glPushMatrix();
			gl.glTranslatef(0, 0, -1000.0f);
			md2BG.draw(gl);
			gl.glPopMatrix();
			// Only the backdrop is drawn until setMd2Finish marks the model as loaded.
			if (isMd2Loading) {
				uiMd2();

			}

			break;
		}
		gl.glPushMatrix();
		gl.glTranslatef(0, 0, -2.0f);
		// The day overlay is drawn last at -2 on every frame, lit by isDay.
		dayModel.light(isDay);
		dayModel.draw(gl);
		gl.glPopMatrix();

		// In these states the overlay is drawn a second time after setLight(true). light(isDay)
		// runs again at the start of the next frame's overlay pass.
		if (uiState == 3 || uiState == 4 || uiState == 2 || uiState == 6) {
			gl.glPushMatrix();
			gl.glTranslatef(0, 0, -2.0f);
			dayModel.setLight(true);
			dayModel.draw(gl);
			gl.glPopMatrix();
		}


	}

	private void uiTBox() {
		gl.glTranslatef(0, 0, 0);
		gl.glPushMatrix();
		gl.glTranslatef(0, 0, -4);
		tBoxModel.draw(gl);
		gl.glPopMatrix();
	}

	/**
	 * Each drop moves once per drawn frame, so the drop speed follows the frame rate.
	 */
	private void uiWaterDrop() {
		for (int i = 0; i < 30; i++) {
			gl.glTranslatef(0, 0, 0);
			gl.glPushMatrix();
			gl.glTranslatef(0, 0, -4.0f);
			waterDrop[i].move();
			waterDrop[i].draw(gl);
			gl.glPopMatrix();
		}
	}

	private void uiMd2() {
		md2.DrawModel(gl);
	}

	/**
	 * Depth order: background -10, props -6, fish -5 and type-8 props -4.5. Only alive == 1 items
	 * in curAqua are drawn.
	 */
	public void uiAqua() {
		gl.glPushMatrix();
		gl.glTranslatef(0, 0, -10.0f);
		bgModel.draw(gl);

		gl.glPopMatrix();
		for (int i = 0; i < MAX_PROP; i++) {
			if (arrProp[i].getAlive() == 1
					&& arrProp[i].getWhereAqua() == curAqua) {
				if (arrProp[i].getType() != 8) {
					gl.glPushMatrix();
					gl.glTranslatef(0, 0, -6.0f);
					arrProp[i].draw(gl);
					gl.glPopMatrix();
				}
			}
		}
		for (int i = 0; i < MAX_FISH; i++) {

			if (arrFish[i].getAlive() == 1
					&& arrFish[i].getWhereAqua() == curAqua) {
				gl.glPushMatrix();
				gl.glTranslatef(0, 0, -5.0f);
				arrFish[i].draw(gl);
				gl.glPopMatrix();

			}
		}

		// Props of type 8 are drawn in front of the fish
		for (int i = 0; i < MAX_PROP; i++) {
			if (arrProp[i].getType() == 8 && arrProp[i].getAlive() == 1
					&& arrProp[i].getWhereAqua() == curAqua) {
				gl.glPushMatrix();
				gl.glTranslatef(0, 0, -4.5f);
				arrProp[i].draw(gl);
				gl.glPopMatrix();
			}
		}

	}

	/**
	 * Overlay pieces sit at -4, in front of the fish and props.
	 */
	private void uiSubBG() {
		gl.glTranslatef(0, 0, 0);
		for (int i = 0; i < bgSubImg[bgModel.getType()].length; i++) {
			gl.glPushMatrix();
			gl.glTranslatef(0, 0, -4.0f);
			subBGModel[i].draw(gl);
			gl.glPopMatrix();
		}
	}

	/**
	 * Food is moved and drawn whatever the aquarium. Each fish with a nonzero alive value in the
	 * current aquarium is handed the whole food array, and Fish.feedFood decides what it does with
	 * it.
	 */
	public void uiFeed() {
		for (int i = 0; i < MAX_FOOD; i++) {
			if (foodModel[i].getAlive() != 0) {
				gl.glPushMatrix();
				gl.glTranslatef(0, 0, -5.0f);
				foodModel[i].move();
				foodModel[i].draw(gl);
				gl.glPopMatrix();
			}
		}
		for (int i = 0; i < MAX_FISH; i++) {
			if (arrFish[i].getAlive() != 0) {
				if (arrFish[i].getWhereAqua() == getCurAqua()) {
					arrFish[i].feedFood(foodModel);
				}
			}
		}
	}

	/**
	 * Mode 0 draws every prop with a nonzero alive value in curAqua. Any other mode draws only TV
	 * props (alive 2). draw() always passes 0.
	 */
	public void uiProp(int mode) {
		gl.glPushMatrix();
		gl.glTranslatef(0, 0, -10.0f);
		bgModel.draw(gl);
		gl.glPopMatrix();
		for (int i = 0; i < MAX_PROP; i++) {
			if (mode == 0) {
				if (arrProp[i].getAlive() != 0
						&& arrProp[i].getWhereAqua() == curAqua) {
					gl.glPushMatrix();
					gl.glTranslatef(0, 0, -6.0f);
					arrProp[i].draw(gl);
					gl.glPopMatrix();
				}
			} else {
				if (arrProp[i].getAlive() == 2) {
					gl.glPushMatrix();
					gl.glTranslatef(0, 0, -6.0f);
					arrProp[i].draw(gl);
					gl.glPopMatrix();
				}
			}
		}
	}

	/**
	 * Loads the fishery textures and builds the background, six boats, the fisherman and the
	 * clouds. It then schedules the toasts for fisheries already running. iFisheryState must be
	 * set before this is called.
	 */
	public void initFishery() {
		loadFisheryTexture = new LoadFisheryTexture(gl, this.context);
		loadFisheryTexture.initTexture();

		fisheryBGModel = new FisheryBGModel();
		fisheryBGModel
				.setTexId(loadFisheryTexture.getTexIds()[fisheryImg[0]]);
		fisheryBGModel.setSize(1280, 720);
		fisheryBGModel.setLoc(0, 0f);

		fisheryBoatModel = new FisheryBoatModel[6];
		for (int i = 0; i < 6; i++) {
			fisheryBoatModel[i] = new FisheryBoatModel();
			fisheryBoatModel[i]
					.setTexId(loadFisheryTexture.getTexIds()[fisheryImg[1]]);
			fisheryBoatModel[i].setSize(165, 82);
			fisheryBoatModel[i].setLoc(boatLoc[i][0], boatLoc[i][1]);
		}

		fisheryMan = new FisheryBoatModel();
		fisheryMan
				.setTexId(loadFisheryTexture.getTexIds()[fisheryImg[10]]);
		// No size is set for the fisherman here. It gets 165x137 only when setState targets where
		// 100.
		fisheryMan.setLoc(-22, -6);

		fisheryCloudModel = new FisheryCloudModel[MAX_CLOUD];
		for (int i = 0; i < MAX_CLOUD; i++) {
			fisheryCloudModel[i] = new FisheryCloudModel();
			// The clouds take their ids from the static LoadFisheryTexture.texIdIdx, while the
			// other fishery models use this loader's getTexIds().
			fisheryCloudModel[i]
					.setTexId(LoadFisheryTexture.texIdIdx[fisheryImg[i + 5]]);
			fisheryCloudModel[i].setSize(cloudSize[i][0], cloudSize[i][1]);
			fisheryCloudModel[i].setLoc(cloudLoc[i][0], cloudLoc[i][1]);
		}


		// && binds tighter than ||, so this reads as (not auto-login and beginner flag) or
		// (auto-login and account beginner flag).
		if (!SharedPreference.getAutoLogin(context)
				&& SharedPreference.getCheckFisheryBeginner(context)
				|| SharedPreference.getAutoLogin(context)
				&& SharedPreference.getCheckFisheryBeginnerAccount(context)) {

			long startTime, lapTime;

			if (!SharedPreference.getAutoLogin(context)) {
				startTime = SharedPreference.getCheckFisheryTimeMillis(context);
			} else {
				startTime = SharedPreference
						.getCheckFisheryTimeMillisAccount(context);
			}

			// Seconds left until the beginner fishery finishes
			lapTime = (System.currentTimeMillis() - startTime) / 1000;
			// beginnerFisheryTime is in minutes. A negative value means the fishery has already
			// ended.
			lapTime = ActUIFishery.beginnerFisheryTime * 60 - lapTime;

			// For example, with beginnerFisheryTime 30 and 1000 s elapsed, lapTime is 1800 - 1000
			// = 800, so the begin toast fires in 800 s. With 2000 s elapsed it is -200, and the
			// finished toast shows now.
			if (lapTime < 0) {
				BToast.show(R.string.toast_finish_fishery);

			} else {
				iFisheryState.setFisheryBeginToast(0, 0, lapTime);
			}
		}

		// A nonzero where selects row where-1 of ActUIFishery.finishTime, in minutes, while t is
		// in seconds. For example, finishTime 60 and t = 3000 give 3600 - 3000 = 600 s until the
		// toast.
		if (aquaData.getFisheryWhere() != 0) {
			long iTime = aquaData.getFisheryITime();
			long cTime = aquaData.getFisheryCTime();

			long t = (cTime - iTime);
			if (t >= ActUIFishery.finishTime[aquaData.getFisheryWhere() - 1] * 60) {
				BToast.show(R.string.toast_finish_fishery);
			} else {
				iFisheryState
						.setFisheryToast(
								0,
								0,
								ActUIFishery.finishTime[aquaData
										.getFisheryWhere() - 1] * 60 - t);
			}
		}

	}

	/**
	 * Boats and clouds move once per frame. The fisherman stays still, and the clouds at -3 are
	 * drawn in front of the boats.
	 */
	public void uiFishery() {
		gl.glPushMatrix();
		gl.glTranslatef(0, 0, -10.0f);
		fisheryBGModel.draw(gl);
		gl.glPopMatrix();

		for (int i = 0; i < 6; i++) {
			gl.glPushMatrix();
			gl.glTranslatef(0, 0, -5.0f);
			fisheryBoatModel[i].move();
			fisheryBoatModel[i].draw(gl);
			gl.glPopMatrix();
		}
		gl.glPushMatrix();
		gl.glTranslatef(0, 0, -5.0f);
		fisheryMan.draw(gl);
		gl.glPopMatrix();

		for (int i = 0; i < MAX_CLOUD; i++) {
			gl.glPushMatrix();
			gl.glTranslatef(0, 0, -3.0f);
			fisheryCloudModel[i].move();
			fisheryCloudModel[i].draw(gl);
			gl.glPopMatrix();
		}
	}

	/**
	 * 0 forces a background reload and puts props in mode 0, 2 puts props in mode 1, and 4 resets
	 * them to mode 0. 5 toggles isDay without changing uiState. Values not listed are ignored.
	 */
	public void setUIState(int num) {
		switch (num) {
		case 0:
			bChangeBG = true;
			for (int i = 0; i < arrProp.length; i++) {
				arrProp[i].setMode(0);
			}
			uiState = 0;
			break;
		case 1:
			uiState = 1;
			break;
		case 2:
			for (int i = 0; i < arrProp.length; i++) {
				arrProp[i].setMode(1);
			}
			uiState = 2;
			break;
		case 3:
			uiState = 3;
			break;
		case 4:
			for (int i = 0; i < arrProp.length; i++) {
				arrProp[i].setMode(0);
			}
			uiState = 4;

			break;
		case 5:
			isDay = !isDay;
			break;
		case 6:
			uiState = 6;
			break;
		}
	}

	/**
	 * Applies a bag change. It first reloads all slots from aquaData through getDB, then overrides
	 * slot pos. Category 0 is a fish, 1 a prop, 2 a background and 3 an aquarium switch. When a
	 * fish or prop is removed, the aquaData entry is also marked dead.
	 */
	public void myBagListener(int category, int pos, boolean isUsed) {
		getDB();
		switch (category) {
		case 0:
			if (isUsed) {
				arrFish[pos].setWhereAqua(curAqua);
				arrFish[pos].setAlive(1);
				arrFish[pos].setGrowthTime((aquaData.getFish(pos)
						.getGrowthTime()));
				arrFish[pos].setLevel(aquaData.getFishLevel(pos));

			} else {
				arrFish[pos].setAlive(0);
				aquaData.setFishAlive(pos, 0);
			}
			break;
		case 1:
			if (SCREEN_MODE == 0) {
				if (isUsed) {
					arrProp[pos].setWhereAqua(curAqua);
					arrProp[pos].setAlive(1);
				} else {
					arrProp[pos].setAlive(0);
					aquaData.setPropsAlive(pos, 0);
				}
			} else {
				// In TV mode a placed prop gets alive 2 and aquarium 0, which makes it appear only
				// in the TV drawing paths.
				if (isUsed) {
					arrProp[pos].setWhereAqua(0);
					arrProp[pos].setAlive(2);
				} else {
					arrProp[pos].setAlive(0);
					aquaData.setPropsAlive(pos, 0);
				}
			}

			break;
		case 2:
			// The models are rebuilt for the chosen type, or for type 0 on removal. The next
			// draw() loads textures for changeBGType as getDB set it.
			bChangeBG = true;
			if (isUsed) {

				bgModel.setType(aquaData.getBg(pos).getType());
				bgModel.setTexId(GLRenderer.loadBGTexture.getTexIds()[0]);
				bgModel.setSize(1280, 720);
				bgModel.setLoc(0, 0f);

				subBGModel = new BGModel[2];
				for (int i = 0; i < bgSubImg[bgModel.getType()].length; i++) {
					subBGModel[i] = new BGModel();
					subBGModel[i].setType(i);
					subBGModel[i].setSize(
							bgSize[bgModel.getType()][i + 1][0],
							bgSize[bgModel.getType()][i + 1][1]);
					subBGModel[i].setTexId(GLRenderer.loadBGTexture
							.getTexIds()[bgSubImg[bgModel.getType()][i]]);
					subBGModel[i].setLoc(
							bgLoc[bgModel.getType()][i + 1][0],
							bgLoc[bgModel.getType()][i + 1][1]);
				}
			} else {
				bgModel.setType(0);
				bgModel.setTexId(GLRenderer.loadBGTexture.getTexIds()[0]);
				bgModel.setSize(1280, 720);
				bgModel.setLoc(0, 0f);

				subBGModel = new BGModel[2];
				for (int i = 0; i < bgSubImg[0].length; i++) {
					subBGModel[i] = new BGModel();
					subBGModel[i].setType(i);
					subBGModel[i].setTexId(GLRenderer.loadBGTexture
							.getTexIds()[bgSubImg[bgModel.getType()][i]]);
					subBGModel[i].setSize(
							bgSize[bgModel.getType()][i + 1][0],
							bgSize[bgModel.getType()][i + 1][1]);
					subBGModel[i].setLoc(
							bgLoc[bgModel.getType()][i + 1][0],
							bgLoc[bgModel.getType()][i + 1][1]);
				}

			}
			break;
		case 3:
			// Only a use switches the aquarium. The background is then picked as in getDB: the
			// first live background whose aquarium is the new curAqua, or type 0.
			if (isUsed) {
				bChangeBG = true;
				BLog.e("TEST", "aqua pos:" + pos);
				curAqua = pos;
				int bgCount = aquaData.getBgCount();
				int select = 0;
				for (int i = 0; i < bgCount; i++) {
					if ((aquaData.getBg(i).getAlive() == 1)
							&& (aquaData.getBg(i).getWhereAqua() == curAqua)) {

						select = aquaData.getBg(i).getType();
						break;
					}
				}
				changeBGType = select;

				bgModel.setType(select);
				bgModel.setTexId(GLRenderer.loadBGTexture.getTexIds()[0]);
				bgModel.setSize(1280, 720);
				bgModel.setLoc(0, 0f);

				subBGModel = new BGModel[2];
				for (int i = 0; i < bgSubImg[select].length; i++) {
					subBGModel[i] = new BGModel();
					subBGModel[i].setType(i);
					subBGModel[i].setTexId(GLRenderer.loadBGTexture
							.getTexIds()[bgSubImg[bgModel.getType()][i]]);
					subBGModel[i].setSize(
							bgSize[bgModel.getType()][i + 1][0],
							bgSize[bgModel.getType()][i + 1][1]);
					subBGModel[i].setLoc(
							bgLoc[bgModel.getType()][i + 1][0],
							bgLoc[bgModel.getType()][i + 1][1]);
				}

			}
			break;
		}
	}

	/**
	 * Assigned in the constructor. It is static, so fishery screens reach the latest controller
	 * without a reference to it.
	 */
	public static IFisheryState iFisheryState;


	/**
	 * setState swaps boat or fisherman textures. The toast methods take a state of 0 to queue and
	 * any other value to cancel, with time in seconds.
	 */
	public static interface IFisheryState {
		public void setState(int state, int where);

		public void setFisheryToast(int state, int hId, long time);

		public void setFisheryBeginToast(int state, int hId, long time);

		public void setHasHandler(boolean value);
	}

	/**
	 * Implemented in the constructor, where each method forwards to this controller's own methods
	 * or flags.
	 */
	public static interface IChangeScreen {
		public void setChangeScreen(int category, int pos, boolean isUsed);

		public void setUpdateDB();

		public void setMd2(int md2Pos);

		public void setMd2Finish();

		public void setLoadingFinish();

	}

	/**
	 * Rebuilds the fish, prop and background models from aquaData. Every fish slot is first reset
	 * to id -1, scale 1 and dead, so a slot with no data entry or an entry with id -1 stays
	 * hidden.
	 */
	private void getDB() {
		int fishCount = aquaData.getFishCount();
		for (int i = 0; i < arrFish.length; i++) {
			arrFish[i].setId(-1);
			arrFish[i].setScale(1);
			arrFish[i].setAlive(0);
		}
		BLog.e("TEST", "fn:" + fishCount);
		AquaData.DbFish df;
		for (int i = 0; i < fishCount; i++) {
			df = aquaData.getFish(i);
			if (df.getId() != -1) {
				arrFish[i].setId(df.getId());

				arrFish[i].setTvId(df.getTvId());
				// Types of 100 and above select a special fish model (type 100 is row 0), and
				// their data entry's level is forced to 9.
				if (df.getType() < 100) {
					arrFish[i].setFish(fishModel[df.getType()]);
					arrFish[i].setType(df.getType());
				} else {
					arrFish[i].setFish(fishSModel[df.getType() - 100]);
					arrFish[i].setType(df.getType());
					df.setLevel(9);
				}
				// Place a fish without a position at a random spot
				if (arrFish[i].getX() == 0 && arrFish[i].getY() == 0) {
					int f;
					if ((Math.random() - 0.5) > 0) {
						f = 1;
					} else {
						f = -1;
					}
					// x is a random whole number from -399 to 399 and y from -279 to 279. For
					// example, random values 0.7 and 0.25 give f = 1 and x = 100.
					arrFish[i].setX((int) (Math.random() * 400) * f);

					if ((Math.random() - 0.5) > 0) {
						f = 1;
					} else {
						f = -1;
					}
					arrFish[i].setY((int) (Math.random() * 280) * f);
				}
				arrFish[i].setAlive(df.getAlive());
				arrFish[i].setWhereAqua(df.getWhereAqua());
				arrFish[i].setGrowthTime(df.getGrowthTime());
				arrFish[i].setLevel(df.getLevel());
				arrFish[i].setAccrueFood(df.getId(), df.getAccrueFood());
				arrFish[i].setScale(df.getScale());
			}
		}
		int propsCount = aquaData.getPropsCount();
		BLog.e("TEST", "pn:" + propsCount);
		// Props are matched slot to slot with no id check. Each data entry revives its slot with
		// its own alive value, position, depth and scale.
		for (int i = 0; i < arrProp.length; i++) {
			arrProp[i].setAlive(0);
		}
		for (int i = 0; i < propsCount; i++) {
			AquaData.DbProp p;
			p = aquaData.getProp(i);
			if (p.getType() < 100) {
				arrProp[i].setProp(propModel[p.getType()]);
			} else {
				arrProp[i].setProp(propSModel[p.getType() - 100]);
			}
			arrProp[i].setId(p.getId());
			arrProp[i].setTvId(p.getTvId());
			arrProp[i].setAlive(p.getAlive());
			arrProp[i].setWhereAqua(p.getWhereAqua());
			arrProp[i].setXY(p.getX(), p.getY());
			arrProp[i].setZ(p.getZ());
			arrProp[i].setType(p.getType());
			arrProp[i].setScale(p.getScale());
		}

		// In TV mode the next draw() rebuilds the TV background from aquaData.getBgTvId().
		if (SCREEN_MODE == 1) {
			bChangeTVBG = true;
		}

		int bgCount = aquaData.getBgCount();
		int select = 0;
		for (int i = 0; i < bgCount; i++) {
			if ((aquaData.getBg(i).getAlive() == 1)
					&& (aquaData.getBg(i).getWhereAqua() == curAqua)) {

				select = aquaData.getBg(i).getType();
				break;
			}
		}
		changeBGType = select;
		bgModel.setType(select);
		bgModel.setTexId(GLRenderer.loadBGTexture.getTexIds()[0]);
		bgModel.setSize(1280, 720);
		bgModel.setLoc(0, 0f);

		// A fresh array replaces the overlay models, so any reference held to the old ones no
		// longer matches what is drawn.
		subBGModel = new BGModel[2];
		for (int i = 0; i < bgSubImg[select].length; i++) {
			subBGModel[i] = new BGModel();
			subBGModel[i].setType(i);
			subBGModel[i]
					.setTexId(GLRenderer.loadBGTexture.getTexIds()[bgSubImg[bgModel
							.getType()][i]]);
			subBGModel[i].setSize(bgSize[bgModel.getType()][i + 1][0],
					bgSize[bgModel.getType()][i + 1][1]);
			subBGModel[i].setLoc(bgLoc[bgModel.getType()][i + 1][0],
					bgLoc[bgModel.getType()][i + 1][1]);
		}
	}

	/**
	 * Requests consumed by draw(): bChangeBG reloads textures for changeBGType, and bChangeTVBG
	 * reloads the TV background. Both are cleared after use.
	 */
	private boolean bChangeBG = false;
	private int changeBGType = 0;
	private boolean bChangeTVBG = false;

	/**
	 * Moves each effect once per frame and drops it once frame passes maxFrame. Null entries are
	 * dropped too. After each removal i is stepped back so the element that shifted into slot i is
	 * not skipped.
	 */
	private void drawEffect() {
		gl.glPushMatrix();
		for (int i = 0; i < arrEffect.size(); i++) {
			ModelEffect e = arrEffect.get(i);
			if (e == null) {
				arrEffect.remove(i);
				i--;
			} else {
				gl.glPushMatrix();
				gl.glTranslatef(0, 0, -3.0f);
				e.move();

				if (e.frame > e.maxFrame) {
					arrEffect.remove(i);
					i--;
					gl.glPopMatrix();
				} else {
					arrEffect.get(i).draw(gl);
					gl.glPopMatrix();
				}
			}
		}
		gl.glPopMatrix();
	}

	/**
	 * The spread is random: transX and transY lie in [0, 0.3), scale in [60, 80) and dir is 0 to
	 * 3. The effect starts at the given GL point.
	 */
	public void addParticle(float x, float y) {
		float transX = (float) (Math.random() * 0.3f);
		float transY = (float) (Math.random() * 0.3f);
		float scale = (float) Math.random() * 20 + 60;
		int dir = (int) ((float) Math.random() * 4);
		arrEffect.add(new ModelEffect(
				GLRenderer.loadBGTexture.getTexIds()[LoadBGTexture.TEX_EFFECT], x, y, transX, transY,
				scale, dir));
	}

	/**
	 * The last touch point in GL space. It is set on ACTION_DOWN, except when the box or a fish
	 * icon was hit, and on every md2 drag step. It gives the md2 drag its deltas.
	 */
	private float mPreviousX = 0;
	private float mPreviousY = 0;

	private float mCurX = 0;
	private float mCurY = 0;


	public void onTouch(MotionEvent event) {
		// Convert screen coordinates to the 1280x720 GL space centered at 0,0
		float glX = (event.getX() - ((ApplicationClass) context
				.getApplicationContext()).getWidth() / 2);
		// For example, on a 1920x1080 screen a touch at (1440, 270) gives glX = 480 * 1280/1920 =
		// 320 and glY = 270 * 720/1080 = 180.
		float glY = (-event.getY() + ((ApplicationClass) context
				.getApplicationContext()).getHeight() / 2);
		glX *= (1280 / (float) ((ApplicationClass) context
				.getApplicationContext()).getWidth());
		glY *= (720 / (float) ((ApplicationClass) context
				.getApplicationContext()).getHeight());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			if (uiState == 4) {
				// Unlike glX/glY, these keep a top-left origin with y pointing down, and they
				// scale by the stored screen size.
				float tvX = event.getX()
						* (1280.0f / aquaData.getScreenWidth());
				float tvY = event.getY()
						* (720.0f / aquaData.getScreenHeight());
				addParticle(glX, glY);
				// For example, on a 1920x1080 stored screen a touch at (960, 540) sends
				// "run_fish,640,360;". The message is sent only while the socket is open.
				String sendMsg = String.format(Locale.US, "run_fish,%d,%d;",
						(int) tvX, (int) tvY);
				if (ActMainControll.ws != null && ActMainControll.ws.isOpen()) {
					ActMainControll.ws.sendToServer(sendMsg);
				}
			} else if (uiState == 0) {
				float x = tBoxModel.getX();
				float y = tBoxModel.getY();
				float sx = tBoxModel.getSizeX();
				float sy = tBoxModel.getSizeY();
				RectF r = new RectF(x - sx / 2, y - sy / 2, x + sx / 2, y + sy
						/ 2);
				// A box hit opens the box if it is closed. The break then ends the whole
				// ACTION_DOWN handling, so no fish is touched and no particle is added.
				if (r.contains(glX, glY)) {
					if (!aquaData.getCheckDBData().getOpenMBox()) {
						aquaData.getCheckDBData().setOpenMBox(true);
						AsyncTaskSetMBoxTime asyncTaskSetMBoxTime = new AsyncTaskSetMBoxTime(
								context, Const.ASYNC_SET_MBOX_TIME);
						asyncTaskSetMBoxTime.execute();

						// openBox returns the gold won. The server gets the new total, and both
						// result handlers add plusGold locally, so the local gold rises even when
						// the request fails.
						int plusGold = tBoxModel.openBox();
						ActMainControll.SOUND_MANAGER
								.playSoundPool(6, 0);
						int gold = aquaData.getGold() + plusGold;
						AsyncTaskUpdateGold asyncTaskUpdateGold = new AsyncTaskUpdateGold(
								context, Const.ASYNC_UPDATE_GOLD, String.valueOf(gold));

						asyncTaskUpdateGold.setOnResult(new AsyncTaskHttp.OnResult() {

							@Override
							public void handleSuccess() {
								aquaData.changeGold(plusGold);
								ActMainControll.iChangeMainUI.setUpdateGold();
								BToast.show(context.getString(
										R.string.toast_get_gold, plusGold));
							}

							@Override
							public void handleFail(int errorState) {
								aquaData.changeGold(plusGold);
								ActMainControll.iChangeMainUI.setUpdateGold();
							}
						});
						asyncTaskUpdateGold.execute();
					}
					break;
				}
				float scale;
				// Touching the icon above a fully grown fish
				for (int i = arrFish.length - 1; i >= 0; i--) {
					// Slots are walked from the last one down. They are drawn in index order, so
					// the highest index is the one on top. Only live slots look up their data
					// entry by id, so a tap with no fish owned reads no entry.
					if (arrFish[i].getAlive() == 1 && aquaData.getFish(aquaData.getSearchNumFromId(arrFish[i]
							.getId())).getCompletedGrowth()) {
						if (arrFish[i].getAlive() == 1
								&& arrFish[i].getWhereAqua() == getCurAqua()) {
							sx = 46;
							sy = 51;
							// The 46x51 icon sits centred just above the fish at y = locY +
							// sizeY/2 + 25.5.
							x = arrFish[i].getLocX();
							y = arrFish[i].getLocY() + arrFish[i].getSizeY()
									/ 2 + sy / 2;
							RectF iconRect = new RectF(x - sx / 2, y - sy / 2, x
									+ sx / 2, y + sy / 2);
							if (iconRect.contains(glX, glY)) {
								BLog.e("TEST", "touch stage i: " + i);

								Intent intent = new Intent(context,
										DialogGiftCard.class);
								intent.putExtra("key_mate", 0);
								context.startActivity(intent);
								aquaData.getFish(i).setCompletedGrowth(false);
								// The fish's accrued food goes up by 10,000,000, then the full
								// fish data and the new value are sent. The return ends the touch
								// before the fish and particle handling.
								aquaData.setAccrueFood(
										arrFish[i].getId(),
										aquaData.getAccrueFood(arrFish[i]
												.getId()) + 10000000);
								String email = SharedPreference
										.getEmail(context);
								AsyncTaskUpdateFish asyncTaskUpdateFish = new AsyncTaskUpdateFish(
										context, Const.ASYNC_UPDATE_FISH,
										email, UpdateDataFormat
												.updateFishData(aquaData),
										String.valueOf(aquaData
												.getAccrueFood(arrFish[i]
														.getId())));
								asyncTaskUpdateFish.execute();
								return;
							}
						}
					}
				}
				// Remembered for the ACTION_MOVE events that follow: after a detail dialog opens,
				// moves neither push the fish nor spawn particles.
				isFish = false;
				for (int i = arrFish.length - 1; i >= 0; i--) {
					if (arrFish[i].getAlive() == 1
							&& arrFish[i].getWhereAqua() == getCurAqua()) {
						scale = arrFish[i].getScale();
						x = arrFish[i].getLocX();
						y = arrFish[i].getLocY();
						sx = arrFish[i].getSizeX() * scale;
						sy = arrFish[i].getSizeY() * scale;

						// Hit area depends on which way the fish faces
						RectF fishRect;
						// A motion below 3 uses the half of the fish to the right of its centre,
						// and any other motion uses the left half. For example, a fish at (100, 0)
						// sized 200x60 at scale 1 with motion 1 is hit from x 100 to 200 and y -30
						// to 30.
						if (arrFish[i].getMotion() < 3) {
							fishRect = new RectF(x, y - sy / 2, x + sx / 2, y + sy
									/ 2);
						} else {
							fishRect = new RectF(x - sx / 2, y - sy / 2, x, y + sy
									/ 2);
						}
						if (fishRect.contains(glX, glY)) {
							if (aquaData
									.getFish(aquaData.getSearchNumFromId(arrFish[i]
											.getId())).getCompletedGrowth()) {
								BLog.e("TEST", "touch stage i: " + i);

								Intent intent = new Intent(context,
										DialogGiftCard.class);
								intent.putExtra("key_mate", 0);
								context.startActivity(intent);
								aquaData.getFish(i).setCompletedGrowth(false);
								aquaData.setAccrueFood(
										arrFish[i].getId(),
										aquaData.getAccrueFood(arrFish[i]
												.getId()) + 10000000);
								String email = SharedPreference
										.getEmail(context);
								AsyncTaskUpdateFish asyncTaskUpdateFish = new AsyncTaskUpdateFish(
										context, Const.ASYNC_UPDATE_FISH,
										email, UpdateDataFormat
												.updateFishData(aquaData),
										String.valueOf(aquaData
												.getAccrueFood(arrFish[i]
														.getId())));
								asyncTaskUpdateFish.execute();
								return;
							} else {
								Intent intent = new Intent(context,
										DialogDetailFish.class);
								intent.putExtra("type",
										arrFish[i].getType());
								intent.putExtra("pos", i);
								intent.putExtra("id",
										arrFish[i].getId());
								context.startActivity(intent);
								isFish = true;
								break;
							}
						}
					}
				}
				// If no fish was hit, every fish with a nonzero alive value in any aquarium gets
				// the touch point, and a particle appears there.
				if (!isFish) {
					for (int i = 0; i < MAX_FISH; i++) {
						if (arrFish[i].getAlive() != 0) {
							arrFish[i].touchHere((int) glX, (int) glY);
						}
					}
					addParticle(glX, glY);
				}
			} else if (uiState == 1) {
				// Uses the first free food slot and spends one unit of consumable 0. With no feed
				// left, or all 20 slots busy, the touch does nothing.
				for (int i = 0; i < MAX_FOOD; i++) {
					if (foodModel[i].getAlive() == 0) {
						if (aquaData.getConsumable(0).getAmount() > 0) {
							foodModel[i].setAlive(1);
							foodModel[i].setX((int) glX);
							foodModel[i].setY((int) glY);
							ActMainControll.SOUND_MANAGER.playSoundPool(
									4, 0);
							aquaData.getConsumable(0).setAmount(
									aquaData.getConsumable(0).getAmount() - 1);
							aquaData.getConsumable(0).getAmount();
							ActMainControll.iChangeMainUI.setUpdateGold();
							String email = SharedPreference.getEmail(context);
							AsyncTaskUpdateFeed asyncTaskUpdateFeed = new AsyncTaskUpdateFeed(
									context, Const.ASYNC_UPDATE_FEED,
									email, UpdateDataFormat.updateFeed(aquaData
											.getAllConsumable()));
							asyncTaskUpdateFeed.execute();
							break;
						}
					}
				}
			} else if (uiState == 2) {
				// The lowest-index prop that contains the point becomes the one being moved. All
				// others are cleared first, so at most one moves.
				if (SCREEN_MODE == 0) {
					for (int i = 0; i < MAX_PROP; i++) {
						arrProp[i].setIsMove(false);
					}

					int index = -1;
					for (int i = 0; i < MAX_PROP; i++) {
						if (arrProp[i].getAlive() != 0
								&& arrProp[i].getWhereAqua() == curAqua) {
							float x = arrProp[i].getX(), y = arrProp[i].getY();
							float sx = arrProp[i].getSizeX(), sy = arrProp[i]
									.getSizeY();
							RectF r = new RectF(x - sx / 2, y - sy / 2, x + sx
									/ 2, y + sy / 2);
							if (r.contains(glX, glY)) {
								index = i;
								break;
							}
						}
					}
					if (index != -1) {
						arrProp[index].setIsMove(true);
					}
				} else {
					for (int i = 0; i < MAX_PROP; i++) {
						arrProp[i].setIsMove(false);
					}
					int index = -1;
					for (int i = 0; i < MAX_PROP; i++) {
						if (arrProp[i].getAlive() == 2) {
							float x = arrProp[i].getX(), y = arrProp[i].getY();
							float sx = arrProp[i].getSizeX(), sy = arrProp[i]
									.getSizeY();
							RectF r = new RectF(x - sx / 2, y - sy / 2, x + sx
									/ 2, y + sy / 2);
							if (r.contains(glX, glY)) {
								index = i;
								break;
							}
						}
					}
					if (index != -1) {
						arrProp[index].setIsMove(true);
					}
				}
			}
			mPreviousX = glX;
			mPreviousY = glY;

			mCurX = glX;
			mCurY = glY;

			break;
		}
		case MotionEvent.ACTION_UP:
			// When a TV prop that was being dragged is released, complete_prop is sent with its TV
			// id. All move flags are then cleared.
			if (uiState == 2) {
				for (int i = 0; i < MAX_PROP; i++) {
					if (arrProp[i].getAlive() == 2) {
						if (arrProp[i].getIsMove()) {
							String sendMsg = String.format(Locale.US,
									"complete_prop,%d;",
									arrProp[i].getTvId());
							if (ActMainControll.ws != null
									&& ActMainControll.ws.isOpen()) {
								ActMainControll.ws.sendToServer(sendMsg);
							}
							BLog.e("TEST", "prop:" + sendMsg);
						}
					}
					arrProp[i].setIsMove(false);
				}

				for (int i = 0; i < MAX_PROP; i++) {
					arrProp[i].setIsMove(false);
				}
			}

			break;

		case MotionEvent.ACTION_MOVE: {

			if (uiState == 4) {
				float tvX = event.getX()
						* (1280.0f / aquaData.getScreenWidth());
				float tvY = event.getY()
						* (720.0f / aquaData.getScreenHeight());
				addParticle(glX, glY);
				String sendMsg = String.format(Locale.US, "run_fish,%d,%d;",
						(int) tvX, (int) tvY);
				BLog.e("TEST", "RUN_FISH:" + sendMsg);
				if (ActMainControll.ws != null && ActMainControll.ws.isOpen()) {
					ActMainControll.ws.sendToServer(sendMsg);
				}
			} else if (uiState == 0) {
				// Drags keep pushing fish and spawning particles, unless the last ACTION_DOWN
				// opened a fish detail dialog.
				if (!isFish) {
					for (int i = 0; i < MAX_FISH; i++) {
						if (arrFish[i].getAlive() != 0) {
							arrFish[i].touchHere((int) glX, (int) glY);
						}
					}
					addParticle(glX, glY);
				}
			} else if (uiState == 2) {
				if (SCREEN_MODE == 0) {
					for (int i = 0; i < MAX_PROP; i++) {
						if (arrProp[i].getAlive() != 0) {
							if (arrProp[i].getIsMove()) {
								arrProp[i].setX((int) glX);
								arrProp[i].setY((int) glY);
								// Writes to aquaData entry i, which depends on getDB having filled
								// slot i from data entry i.
								aquaData.getProp(i).setX((int) glX);
								aquaData.getProp(i).setY((int) glY);

							}
						}
					}
				} else {
					for (int i = 0; i < MAX_PROP; i++) {
						if (arrProp[i].getAlive() == 2) {
							if (arrProp[i].getIsMove()) {

								float tvX = event.getX()
										* (1280.0f / ( aquaData.getScreenWidth()));
								float tvY = event.getY()
										* (720.0f / (aquaData.getScreenHeight()));
								arrProp[i].setX((int) glX);
								arrProp[i].setY((int) glY);
								aquaData.getProp(i).setX((int) glX);
								aquaData.getProp(i).setY((int) glY);
								// The TV message carries the top-left corner: the touch in
								// top-left 1280x720 space minus half the prop's ObjConst size.
								int px = (int) (tvX - ObjConst.propsSize[aquaData
										.getProp(i).getType()][0] / 2);
								int py = (int) (tvY - ObjConst.propsSize[aquaData
										.getProp(i).getType()][1] / 2);

								AquaData.DbProp p = aquaData.getProp(i);
								// For example, a touch at tvX 640 on a prop 200 wide gives px =
								// 640 - 100 = 540. The trailing 0 is always sent.
								String sendMsg = String.format(Locale.US,
										"move_prop,%d,%d,%d,%d;",
										p.getTvId(), px, py, 0);
								BLog.e("TEST", "move_prop:" + sendMsg + ", i:"
										+ i);
								if (ActMainControll.ws != null
										&& ActMainControll.ws.isOpen()) {
									ActMainControll.ws.sendToServer(sendMsg);
								}
							}
						}
					}
				}
			} else if (uiState == 6) {
				// The model moves against the finger: a drag of +10 in x lowers md2's x by 10.
				float dx = glX - mPreviousX;
				float dy = glY - mPreviousY;
				md2.setX(md2.getX() - dx);
				md2.setY(md2.getY() - dy);

				mPreviousX = glX;
				mPreviousY = glY;
			}
			break;
		}
		}

	}

	/**
	 * Reads w pixels across the rows 0 to y+h from the framebuffer starting at column x. It then
	 * converts the first h rows into a bitmap, writes it as PNG to external storage and returns
	 * the bitmap even when writing fails.
	 */
	public static Bitmap SavePixels(int x, int y, int w, int h, GL10 gl) {
		int b[] = new int[(y + h) * w];
		int bt[] = new int[w * h];
		IntBuffer ib = IntBuffer.wrap(b);
		ib.position(0);
		gl.glReadPixels(x, 0, w, y + h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);

		// Swap red and blue and flip the image vertically
		for (int i = 0, k = 0; i < h; i++, k++) {
			for (int j = 0; j < w; j++) {
				int pix = b[i * w + j];
				// Keeps the bytes at bits 24 and 8, and swaps the byte at bits 16 to 23 with the
				// one at bits 0 to 7. Row i of the buffer goes to row h-1-i of the bitmap.
				int pb = (pix >> 16) & 0xff;
				int pr = (pix << 16) & 0x00ff0000;
				int pix1 = (pix & 0xff00ff00) | pr | pb;
				bt[(h - k - 1) * w + j] = pix1;
			}
		}
		Bitmap sb = Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_8888);
		String filename = "screenshot1.png";
		File file = new File(Environment.getExternalStorageDirectory(), filename);
		FileOutputStream outStream = null;
		try {
			BLog.e("TEST", "dir: " + Environment.getExternalStorageDirectory());
			outStream = new FileOutputStream(file);

			sb.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
			outStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			try { outStream.close(); } catch (IOException e2) { e2.printStackTrace(); }
		}
		return sb;

	}

	public void saveScreenshot(GL10 gl) {
		// The size is fixed at 1024x720 whatever the surface size. Pixels outside the surface are
		// left undefined by glReadPixels.
		int width = 1024;
		int height = 720;
		int screenshotSize = width * height;
		ByteBuffer bb = ByteBuffer.allocateDirect(screenshotSize * 4);
		bb.order(ByteOrder.nativeOrder());
		gl.glReadPixels(0, 0, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE,
				bb);
		int pixelsBuffer[] = new int[screenshotSize];
		bb.asIntBuffer().get(pixelsBuffer);

		// Negative stride from the last row flips the image vertically
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		// The offset 1024*720 - 1024 = 736256 is the first pixel of the last row read. The stride
		// of -1024 walks upward, so GL's bottom row becomes the bitmap's top row.
		bitmap.setPixels(pixelsBuffer, screenshotSize - width, -1024, 0, 0, 1024,
				720);

		short sBuffer[] = new short[screenshotSize];
		ShortBuffer sb = ShortBuffer.wrap(sBuffer);
		bitmap.copyPixelsToBuffer(sb);

		// Swap red and blue in RGB565
		for (int i = 0; i < screenshotSize; i++) {
			short v = sBuffer[i];
			// The 5-bit fields at bits 0 and 11 trade places and the 6-bit middle field stays. For
			// example, 0xF800 becomes 0x001F. Masking with 0xf800 before the shift drops the sign
			// extension of the short.
			sBuffer[i] = (short) (((v & 0x1f) << 11) | (v & 0x7e0) | ((v & 0xf800) >> 11));
		}
		sb.rewind();
		bitmap.copyPixelsFromBuffer(sb);



		String filename = "screenshot.png";
		try {
			File f = new File(Environment.getExternalStorageDirectory(),
					filename);
			BLog.e("TEST", "dir: " + Environment.getExternalStorageDirectory());
			f.createNewFile();
			OutputStream outStream = new FileOutputStream(f);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}


	}

	/**
	 * Stops the one-minute box-time polling. Without it the TimerTask keeps starting requests
	 * against this instance. The static callbacks stay assigned.
	 */
	public void onDestroy() {
		boxTimeTimer.cancel();
	}
	


}
