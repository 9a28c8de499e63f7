/*
 * Shows the player's owned items in five category lists (consumables, fish, props, backgrounds and
 * aquariums) and lets an item be placed into the current aquarium, taken out of it, or sold. Every
 * list is rebuilt from the shared AquaData whenever the screen resumes or a tab is chosen, and
 * then its adapter is notified. Changes arrive through onActivityResult or as messages to the
 * WeakRefHandler that every adapter is also given. handleMessage sends code 257 to updateDB, 277
 * to sellDB and 288 to updateCountView. updateDB and sellDB change AquaData first, send the
 * serialized data to the server in an async task behind a blocking progress dialog, and on success
 * rebuild the lists and tell GLController to update the scene.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskHttp;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateAqua;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateBG;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateFish;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateGold;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdateProp;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskUpdatePurchase;
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.mobile.lifestyle.fish.ui.listview.ItemListViewMyBag;
import com.zennodex.mobile.lifestyle.fish.ui.listview.ListViewBagLine11Adapter;
import com.zennodex.mobile.lifestyle.fish.ui.listview.ListViewBagLine2Adapter;
import com.zennodex.mobile.lifestyle.fish.ui.listview.ListViewBagLine31Adapter;
import com.zennodex.mobile.lifestyle.fish.ui.listview.ListViewBagLine3Adapter;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.zennodex.utils.Const;
import com.zennodex.utils.ObjConst;
import com.zennodex.utils.SharedPreference;
import com.zennodex.utils.UpdateDataFormat;
import com.zennodex.utils.WeakRefHandler;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements View.OnClickListener for the close button and the five tabs, and IOnHandleMessage so
 * the WeakRefHandler created in init can pass its messages to handleMessage.
 */
public class ActUIBag extends Activity implements View.OnClickListener,
		WeakRefHandler.IOnHandleMessage {

	private Context appContext;
	private ApplicationClass applicationClass;
	private String TAG = "MenuBag";
	/**
	 * The same AquaData object the application holds in DBDATA, so edits made here are visible to
	 * the rest of the app and are what the UpdateDataFormat calls serialize into each request.
	 */
	private AquaData aquaDATA;
	private Button btnClose;
	/**
	 * Built in init before any adapter, because each adapter constructor receives it.
	 */
	private WeakRefHandler handler;

	/**
	 * Category codes used throughout: 0 fish, 1 props, 2 backgrounds, 3 aquariums, 6 consumables.
	 * The value comes from the launching Intent, changes on each tab click and is applied again in
	 * onResume.
	 */
	private int selectedCategory = 0;

	/**
	 * top count view
	 */
	private TextView tvAqua, tvFish, tvProp;
	/**
	 * category tab layout
	 */
	private TextView tvFishTab, tvPropsTab, tvBGTab, tvAquaTab;
	private TextView tvConsumableTab;

	private TextView tvNone;

	private ListView lvMenuFish;
	private ListView lvMenuProps;
	private ListView lvMenuBg;
	private ListView lvMenuAqua;
	private ListView lvMenuConsumable;

	/**
	 * The get...DB methods clear and refill these same list objects in place. Each one is passed
	 * to its adapter in init, so updateListView only has to notify the adapters.
	 */
	private ArrayList<ItemListViewMyBag> consumableItems = new ArrayList<ItemListViewMyBag>();
	private ArrayList<ItemListViewMyBag> fishItems = new ArrayList<ItemListViewMyBag>();
	private ArrayList<ItemListViewMyBag> propsItems = new ArrayList<ItemListViewMyBag>();
	private ArrayList<ItemListViewMyBag> bgItems = new ArrayList<ItemListViewMyBag>();
	private ArrayList<ItemListViewMyBag> aquaItems = new ArrayList<ItemListViewMyBag>();

	/**
	 * The int passed to each adapter constructor in init is that adapter's category code, matching
	 * selectedTab and updateDB.
	 */
	private ListViewBagLine3Adapter fishAdapter;
	private ListViewBagLine2Adapter propsAdapter;
	private ListViewBagLine11Adapter bgAdapter;
	private ListViewBagLine11Adapter aquaAdapter;
	private ListViewBagLine31Adapter consumableAdapter;

	/**
	 * Compared against requestCode in onActivityResult. There, resultCode 1 means a placement
	 * change and resultCode 2 means a sale.
	 */
	private int REQUEST_FISH = 0;
	private int REQUEST_PROP = 1;
	private int REQUEST_BG = 2;
	private int REQUEST_AQUA = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/**
		 * 화면 항상 켜짐
		 */
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.act_ui_bag);
		appContext = this;
		applicationClass = (ApplicationClass) appContext
				.getApplicationContext();
		// Google Tracker
		Tracker t = applicationClass
				.getTracker(ApplicationClass.TrackerName.APP_TRACKER);
		// Sets the Google Analytics logger to verbose and reports one screen view under the name
		// held in TAG.
		GoogleAnalytics.getInstance(this).getLogger()
				.setLogLevel(Logger.LogLevel.VERBOSE);
		t.setScreenName(TAG);
		t.send(new HitBuilders.AppViewBuilder().build());

		// Opens the fish tab (0) when the Intent carries no "category" extra.
		selectedCategory = getIntent().getIntExtra("category", 0);

		// init must finish before onResume, which uses the views and adapters it creates.
		init();
	}

	@Override
	protected void onStart() {
		BLog.d(TAG, "===========ActUIBag - onStart===========");
		super.onStart();
		// Google Tracker
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onResume() {
		BLog.e("ActUIBag - onResume");
		super.onResume();
		/**
		 * DB 다시 가져오기
		 */
		getDB();
		/**
		 * count view 갱신
		 */
		updateCountView();

		// Shows the tab stored in selectedCategory. selectedTab also calls getDB and
		// updateListView, so the lists are current once it returns.
		selectedTab(selectedCategory);
		/**
		 * 리스트 갱신
		 */

		updateListView(0);
	}

	@Override
	protected void onStop() {
		BLog.d(TAG, "===========ActUIBag - onStop===========");
		super.onStop();
		// Google Tracker
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Looks up the views and wires the listeners and adapters once per activity instance. Every
	 * later refresh reuses the adapters and lists set up here.
	 */
	private void init() {
		/**
		 * 데이터 가져오기 - 시작
		 */
		aquaDATA = applicationClass.DBDATA;
		handler = new WeakRefHandler(this);
		/**
		 * layout init(UI)
		 */
		btnClose = (Button) findViewById(R.id.btn_close);
		// 카운트 표시
		tvAqua = (TextView) findViewById(R.id.tv_aqua_num);
		tvFish = (TextView) findViewById(R.id.tv_num_fish);
		tvProp = (TextView) findViewById(R.id.tv_num_prop);
		// tab layout
		tvConsumableTab = (TextView) findViewById(R.id.tv_consumable);
		tvFishTab = (TextView) findViewById(R.id.tv_fish);
		tvPropsTab = (TextView) findViewById(R.id.tv_prop);
		tvBGTab = (TextView) findViewById(R.id.tv_bg);
		tvAquaTab = (TextView) findViewById(R.id.tv_aqua);

		tvNone = (TextView) findViewById(R.id.tv_none);

		btnClose.setOnClickListener(this);
		tvConsumableTab.setOnClickListener(this);
		tvFishTab.setOnClickListener(this);
		tvPropsTab.setOnClickListener(this);
		tvBGTab.setOnClickListener(this);
		tvAquaTab.setOnClickListener(this);
		/**
		 * listview 설정
		 */
		// consumable
		lvMenuConsumable = (ListView) findViewById(R.id.lv_menu_store_consumable);
		consumableAdapter = new ListViewBagLine31Adapter(this,
				R.layout.listview_menu_bag_31, consumableItems, 6, handler);
		lvMenuConsumable.setAdapter(consumableAdapter);
		// 물고기 카테고리
		lvMenuFish = (ListView) findViewById(R.id.lv_menu_store_fish);
		fishAdapter = new ListViewBagLine3Adapter(this,
				R.layout.listview_menu_bag_3, fishItems, 0, handler);
		lvMenuFish.setAdapter(fishAdapter);
		// 소품 카테고리
		lvMenuProps = (ListView) findViewById(R.id.lv_menu_store_props);
		propsAdapter = new ListViewBagLine2Adapter(this,
				R.layout.listview_menu_bag_2, propsItems, 1, handler);
		lvMenuProps.setAdapter(propsAdapter);
		// 배경 카테고리
		lvMenuBg = (ListView) findViewById(R.id.lv_menu_store_bg);
		// Only the background list gets a header row, and it is added only if the list has none
		// yet. It is added before setAdapter, which older Android versions require for header
		// views.
		if (lvMenuBg.getHeaderViewsCount() == 0) {
			View header = getLayoutInflater().inflate(
					R.layout.listview_mybag_header, null, false);
			lvMenuBg.addHeaderView(header);
			header.setOnClickListener(null);
		}
		bgAdapter = new ListViewBagLine11Adapter(this,
				R.layout.listview_menu_bag_11, bgItems, 2, handler);
		lvMenuBg.setAdapter(bgAdapter);
		// 어항 카테고리
		lvMenuAqua = (ListView) findViewById(R.id.lv_menu_store_aqua);
		// The aquarium list uses the same adapter class and row layout as the background list,
		// told apart by category code 3.
		aquaAdapter = new ListViewBagLine11Adapter(this,
				R.layout.listview_menu_bag_11, aquaItems, 3, handler);
		lvMenuAqua.setAdapter(aquaAdapter);
	}

	/**
	 * 수량, top view 갱신
	 * 
	 */
	public void updateCountView() {
		// 어항
		int cur = GLController.getCurAqua() + 1;
		// getCurAqua is zero-based, so aquarium index 0 is shown as "1".
		tvAqua.setText(String.valueOf(cur));
		// 물고기
		cur = getCurFishCount();
		// Counts are shown against fixed caps.
		String str = cur + "/50";
		// The 50 shown here is the same cap that updateDB checks before placing a fish. For
		// example, 12 living fish in this aquarium show as "12/50".
		tvFish.setText(str);
		// 소품
		cur = getCurPropsCount();
		// The 5 matches the prop cap checked in updateDB case 1.
		str = cur + "/5";
		tvProp.setText(str);
	}

	/**
	 * 리스트 갱신
	 * 
	 */
	public void updateListView(int pos) {
		// Notifies all five adapters, so callers need not know which tab is visible.
		consumableAdapter.notifyDataSetChanged();
		fishAdapter.notifyDataSetChanged();
		propsAdapter.notifyDataSetChanged();
		bgAdapter.notifyDataSetChanged();
		aquaAdapter.notifyDataSetChanged();
	}

	/**
	 * 해당 어항에 살아있는 물고기 수를 리턴
	 */
	private int getCurFishCount() {
		// Counts rows in fishItems whose alive flag is 1 and whose aquarium equals the current
		// one, so the result is only as fresh as the last getFishDB. For example, three living
		// fish, two in aquarium 0 and one in aquarium 1, give 2 while aquarium 0 is current.
		int count = 0;
		for (int i = 0; i < fishItems.size(); i++) {
			if (fishItems.get(i).getAlive() == 1) {
				if (fishItems.get(i).getWhereAqua() == GLController.getCurAqua()) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * 해당 어항에 살아있는 소품 수를 리턴
	 */
	private int getCurPropsCount() {
		// Applies the same rule to propsItems. In SCREEN_MODE 1, getPropsDB skips every prop whose
		// alive flag is nonzero, so this count is then always 0.
		int count = 0;
		for (int i = 0; i < propsItems.size(); i++) {
			if (propsItems.get(i).getAlive() == 1) {
				if (propsItems.get(i).getWhereAqua() == GLController
						.getCurAqua()) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * DB에 있는 데이터 꺼내오는 부분
	 * 
	 */
	public void getDB() {
		// 데이터 초기화

		/**
		 * 소모품
		 */
		getConsumableDB();

		/**
		 * 물고기
		 */
		getFishDB();

		/**
		 * 소품
		 */
		getPropsDB();
		/**
		 * 배경
		 */
		getBgDB();

		/**
		 * 어항
		 */
		getAquaDB();
	}

	/**
	 * Lists only consumables whose amount is above zero. The stored type, not the loop index,
	 * picks the drawable and the name; the price is 0 and the last three fields are -1.
	 */
	public void getConsumableDB() {
		// removeAll with the list itself as argument empties it while keeping the same object.
		consumableItems.removeAll(consumableItems);
		int consumableCount = aquaDATA.getConsumableCount();

		for (int i = 0; i < consumableCount; i++) {
			if (aquaDATA.getConsumable(i).getAmount() > 0) {
				int type = aquaDATA.getConsumableType(i);
				consumableItems.add(new ItemListViewMyBag(6,
						ObjConst.consumableMyBagDrawableId[type],
						ObjConst.consumableName[type], 0, type, -1, -1, -1));
			}
		}
	}

	public void getFishDB() {
		fishItems.removeAll(fishItems);
		int fishCount = aquaDATA.getFishCount();

		// Reads at most 200 fish. No fish is skipped, so row positions match AquaData indexes,
		// which updateDB and sellDB rely on when they use the row position as a fish index.
		for (int i = 0; i < (fishCount > 200 ? 200 : fishCount); i++) {
			int type = aquaDATA.getFishType(i);

			// Types below 100 use the normal tables, with the level from AquaData plus 1. Types
			// 100 and up use the S tables at type - 100, with the level fixed at 10, and the row
			// keeps the full type. For example, type 103 reads fishSDrawableId[3].
			if (type < 100)
				fishItems.add(new ItemListViewMyBag(0,
						ObjConst.fishDrawableId[type],
						ObjConst.fishName[type], ObjConst.fishSell[type], type,
						aquaDATA.getFishLevel(i) + 1,
						aquaDATA.getFishAlive(i), aquaDATA.getWhereAquaFish(i)));
			else
				fishItems.add(new ItemListViewMyBag(0,
						ObjConst.fishSDrawableId[type - 100],
						ObjConst.fishSName[type - 100],
						ObjConst.fishSSell[type - 100], type, 10,
						aquaDATA.getFishAlive(i), aquaDATA.getWhereAquaFish(i)));
		}
	}

	public void getPropsDB() {
		propsItems.removeAll(propsItems);

		int propsCount = aquaDATA.getPropsCount();

		// Reads at most 100 props. In SCREEN_MODE 1 any prop whose alive flag is not 0 is skipped,
		// so a row's position can then differ from its AquaData index.
		for (int i = 0; i < (propsCount > 100 ? 100 : propsCount); i++) {
			if (GLController.SCREEN_MODE == 1 && aquaDATA.getProp(i).getAlive() != 0)
				continue;
			int type = aquaDATA.getPropsType(i);

			if (type < 100) {

				// Normal types above 7 read the tables two slots further on, so type 8 uses index
				// 10; types 0 to 7 use their own index.
				if (type > 7) {
					propsItems
							.add(new ItemListViewMyBag(
									1,
									ObjConst.propsAllDrawableId[type + 2],
									ObjConst.propsName[type + 2],
									ObjConst.propsSell[type + 2], type, -1,
									aquaDATA.getPropsAlive(i),
									aquaDATA.getWhereAquaProps(i)));
				} else {
					propsItems
							.add(new ItemListViewMyBag(
									1,
									ObjConst.propsAllDrawableId[type],
									ObjConst.propsName[type],
									ObjConst.propsSell[type],
									type,
									-1,
									aquaDATA.getPropsAlive(i),
									aquaDATA.getWhereAquaProps(i)));
				}
			} else {
				// S props read the S tables at type - 100 and, unlike S fish, store type - 100 as
				// the row's type.
				propsItems
						.add(new ItemListViewMyBag(
								1,
								ObjConst.propsSDrawableId[type - 100],
								ObjConst.propsSName[type - 100],
								ObjConst.propsSSell[type - 100],
								type - 100, -1, aquaDATA
										.getPropsAlive(i), aquaDATA
										.getWhereAquaProps(i)));
			}
		}
	}

	public void getBgDB() {
		bgItems.removeAll(bgItems);
		int bgCount = aquaDATA.getBgCount();

		// Reads at most 100 backgrounds. In SCREEN_MODE 1 only backgrounds with alive 0 are
		// listed; in other modes all are listed with their stored alive flag.
		for (int i = 0; i < (bgCount > 100 ? 100 : bgCount); i++) {
			if (GLController.SCREEN_MODE == 1) {

				if (aquaDATA.getBg(i).getAlive() == 0) {
					int type = aquaDATA.getBgType(i);
					bgItems.add(new ItemListViewMyBag(2,
							ObjConst.bgDrawableId[type],
							ObjConst.bgName[type], ObjConst.bgSell[type], type,
							-1, aquaDATA.getBgAlive(i),
							aquaDATA.getWhereAquaBg(i)));
				}
			} else {
				int type = aquaDATA.getBgType(i);
				bgItems.add(new ItemListViewMyBag(2,
						ObjConst.bgDrawableId[type], ObjConst.bgName[type],
						ObjConst.bgSell[type], type, -1,
						aquaDATA.getBgAlive(i), aquaDATA.getWhereAquaBg(i)));
			}
		}
	}

	public void getAquaDB() {
		aquaItems.removeAll(aquaItems);
		int aquaCount = aquaDATA.getAquaCount();

		// Lists at most 3 aquariums, and the drawable always comes from the loop index i. In
		// SCREEN_MODE 1 only aquariums with alive 0 appear; in other modes every row's alive field
		// is replaced by whether it is the current aquarium.
		for (int i = 0; i < (aquaCount > 3 ? 3 : aquaCount); i++) {
			if (GLController.SCREEN_MODE == 1) {
				if (aquaDATA.getAqua(i).getAlive() == 0) {
					int type = aquaDATA.getAquaType(i);
					aquaItems.add(new ItemListViewMyBag(3,
							ObjConst.aquaDrawableId[i], ObjConst.aquaName[type],
							ObjConst.fishSell[type], type, -1, aquaDATA
									.getAquaAlive(i), -1));
				}
			} else {
				// When the aquarium count is not 3, the row's stored type is compared with
				// getCurAqua and also picks the name and the price.
				if (aquaCount != 3) {
					int type = aquaDATA.getAquaType(i);
					int curAqua = 0; // false
					if (GLController.getCurAqua() == type) {
						curAqua = 1; // true
					}
					aquaItems.add(new ItemListViewMyBag(3,
							ObjConst.aquaDrawableId[i],
							ObjConst.aquaName[type], ObjConst.fishSell[type],
							type, -1, curAqua, -1));
				} else {
					// With exactly 3 aquariums, the loop index is used as the type and as the
					// current check; for example, getCurAqua 2 marks the third row.
					int curAqua = 0; // false
					if (GLController.getCurAqua() == i) {
						curAqua = 1; // true
					}
					aquaItems.add(new ItemListViewMyBag(3,
							ObjConst.aquaDrawableId[i], ObjConst.aquaName[i],
							ObjConst.fishSell[i], i, -1, curAqua, -1));
				}
			}
		}
	}

	/**
	 * 배치 상태 변경을 서버에 반영
	 * 
	 * @param category
	 *            - 물고기, 소품, 배경, 어항, 소모품
	 * @param pos
	 *            - 아이템 포지션(배치시)
	 * @param alive
	 *            - 배치(살리기) 여부
	 */
	public void updateDB(final int category, final int pos, final boolean alive) {
		// When offline, AquaData is left untouched and only the counts are redrawn.
		if (!ApplicationClass.checkNetwork(appContext)) {
			updateCountView();
			return;
		}
		/**
		 * 대기 다이얼로그
		 */
		final ProgressDialog dialog = ProgressDialog.show(appContext, "",
				getString(R.string.wait_string), true);

		// Each branch writes AquaData before building its task, because the UpdateDataFormat call
		// serializes the current AquaData into the request. The dialog is dismissed on every path,
		// including a failed cap check and category 6.
		switch (category) {
		case 0:
			if (alive) {// 살리는 경우
				// 갯수 체크
				if (getCurFishCount() < 50) {
					String email = SharedPreference.getEmail(appContext);
					// aquaDATA is changed before the task is built because the request body is
					// serialized from aquaDATA; handleFail puts the old values back.
					final int fromAlive = aquaDATA.getFishAlive(pos), fromAqua = aquaDATA.getWhereAquaFish(pos);
					aquaDATA.setFishAlive(pos, 1);
					aquaDATA.setWhereAquaFish(pos, GLController.getCurAqua());// 현재
																				// 어항으로
																				// 변경
					aquaDATA.getCheckDBData().setPos(pos);
					AsyncTaskUpdateFish updateFish = new AsyncTaskUpdateFish(
							appContext, Const.ASYNC_UPDATE_FISH, email,
							UpdateDataFormat.updateFishData(aquaDATA), "0");

					updateFish
							.setOnResult(new AsyncTaskHttp.OnResult() {
								@Override
								public void handleSuccess() {
									dialog.dismiss();
									// On success, message 288 redraws the counts, the scene is
									// told the fish was placed, and the list is rebuilt from
									// AquaData and scrolled back to pos.
									new WeakRefHandler(ActUIBag.this)
											.sendEmptyMessage(288);
									GLController.iChangeScreen
											.setChangeScreen(category, pos,
													true);
									getFishDB();
									fishAdapter.notifyDataSetChanged();
									lvMenuFish.setSelection(pos);
								}

								@Override
								public void handleFail(int errorType) {
									// Restores the alive flag and the aquarium saved before the
									// change, so a failed request leaves AquaData as it was.
									aquaDATA.setFishAlive(pos, fromAlive);
									aquaDATA.setWhereAquaFish(pos, fromAqua);
									dialog.dismiss();
									BLog.e("TEST", "fish update error source");
								}
							});

					updateFish.execute();
				} else {
					dialog.dismiss();
				}

			} else {// 죽이는 경우
				String email = SharedPreference.getEmail(appContext);
				// Unplacing sets the fish's aquarium to -1; handleFail puts the old values back.
				final int fromAlive = aquaDATA.getFishAlive(pos), fromAqua = aquaDATA.getWhereAquaFish(pos);
				aquaDATA.setFishAlive(pos, 0);
				aquaDATA.setWhereAquaFish(pos, -1);
				aquaDATA.getCheckDBData().setPos(pos);
				AsyncTaskUpdateFish updateFish = new AsyncTaskUpdateFish(
						appContext, Const.ASYNC_UPDATE_FISH, email,
						UpdateDataFormat.updateFishData(aquaDATA), "0");

				updateFish.setOnResult(new AsyncTaskHttp.OnResult() {
					@Override
					public void handleSuccess() {
						dialog.dismiss();
						aquaDATA.setFishAlive(pos, 0);
						aquaDATA.setWhereAquaFish(pos, -1);
						BLog.e("TV","m a->m b: grow:"+aquaDATA.getFishGrowthTime(pos));
						BLog.e("TV","m a->m b: storage:"+aquaDATA.getFishStorageTime(pos));
						new WeakRefHandler(ActUIBag.this)
								.sendEmptyMessage(288);
						// Passes false to the scene, while the placing branch passes true, with
						// the same category and position.
						GLController.iChangeScreen.setChangeScreen(category,
								pos, false);
						getFishDB();
						fishAdapter.notifyDataSetChanged();
						lvMenuFish.setSelection(pos);
					}

					@Override
					public void handleFail(int errorType) {
						// Restores the alive flag and aquarium index saved before the removal.
						aquaDATA.setFishAlive(pos, fromAlive);
						aquaDATA.setWhereAquaFish(pos, fromAqua);
						dialog.dismiss();
						BLog.e("TEST", "fish update error source");
					}
				});

				updateFish.execute();
			}
			break;
		case 1:
			if (alive) {// 살리는 경우
				// 갯수 체크
				if (getCurPropsCount() < 5) {
					String email = SharedPreference.getEmail(appContext);
					// Marks the prop placed in the current aquarium before its data is serialized
					// for the request.
					aquaDATA.setPropsAlive(pos, 1);
					aquaDATA.setWhereAquaProps(pos, GLController.getCurAqua());// 현재
																				// 어항으로
																				// 변경
					AsyncTaskUpdateProp updateProp = new AsyncTaskUpdateProp(
							appContext, Const.ASYNC_UPDATE_PROP,
							email, UpdateDataFormat.updatePropData(aquaDATA));

					updateProp
							.setOnResult(new AsyncTaskHttp.OnResult() {
								@Override
								public void handleSuccess() {
									dialog.dismiss();
									new WeakRefHandler(ActUIBag.this)
											.sendEmptyMessage(288);
									GLController.iChangeScreen
											.setChangeScreen(category, pos,
													true);
									getPropsDB();
									propsAdapter.notifyDataSetChanged();
								}

								@Override
								public void handleFail(int errorType) {
									dialog.dismiss();
									BLog.e("TEST", "prop update error source");
								}
							});

					updateProp.execute();
				} else {
					dialog.dismiss();
				}

			} else {// 죽이는 경우
				String email = SharedPreference.getEmail(appContext);
				aquaDATA.setPropsAlive(pos, 0);

				AquaData.DbProp dp = aquaDATA.getProp(pos);
				// An unplaced prop is reset to x 0 and z 0. Its y is set to layer 0 plus 99% of
				// half its height. S props take their size from the S table at type - 100.
				dp.setX(0);

				// The type decides the size table: below 100 propsSize[type], otherwise
				// propsSSize[type - 100]. For example, a layer value of 10 and a height of 40 give
				// y = (int)(10 + 20 * 0.99f) = 29.
				if (dp.getType() < 100) {
					dp.setY((int) (ObjConst.propsGLLayer[0] + ((float) ObjConst.propsSize[dp
							.getType()][1] / 2) * 0.99f));
				} else {
					dp.setY((int) (ObjConst.propsGLLayer[0] + ((float) ObjConst.propsSSize[dp
							.getType() - 100][1] / 2) * 0.99f));
				}
				dp.setZ(0);

				// -1 is the same aquarium index that the fish and background removal paths write.
				aquaDATA.setWhereAquaProps(pos, -1);
				AsyncTaskUpdateProp updateProp = new AsyncTaskUpdateProp(
						appContext, Const.ASYNC_UPDATE_PROP, email,
						UpdateDataFormat.updatePropData(aquaDATA));

				updateProp.setOnResult(new AsyncTaskHttp.OnResult() {
					@Override
					public void handleSuccess() {
						dialog.dismiss();
						new WeakRefHandler(ActUIBag.this)
								.sendEmptyMessage(288);
						GLController.iChangeScreen.setChangeScreen(category,
								pos, false);
						getPropsDB();
						propsAdapter.notifyDataSetChanged();
					}

					@Override
					public void handleFail(int errorType) {
						dialog.dismiss();
						BLog.e("TEST", "prop update error source");
					}
				});

				updateProp.execute();
			}
			break;
		case 2:
			if (alive) {// 살리는 경우
				// Placing a background first clears the alive flag on every background in the
				// current aquarium, so afterward pos is the only placed background there.
				// Backgrounds have no count cap.
				for (int i = 0; i < aquaDATA.getBgCount(); i++) {// 현재 어항에 있는 배경
																	// 죽이기
					if (aquaDATA.getBg(i).getWhereAqua() == GLController
							.getCurAqua()) {
						aquaDATA.setBgAlive(i, 0);
					}
				}

				String email = SharedPreference.getEmail(appContext);
				aquaDATA.setBgAlive(pos, 1);
				aquaDATA.setWhereAquaBg(pos, GLController.getCurAqua());// 현재
																		// 어항으로
																		// 변경
				AsyncTaskUpdateBG updateBG = new AsyncTaskUpdateBG(appContext,
						Const.ASYNC_UPDATE_BG, email,
						UpdateDataFormat.updateBGData(aquaDATA));

				updateBG.setOnResult(new AsyncTaskHttp.OnResult() {
					@Override
					public void handleSuccess() {
						dialog.dismiss();
						GLController.iChangeScreen.setChangeScreen(category,
								pos, true);
						getBgDB();
						bgAdapter.notifyDataSetChanged();
					}

					@Override
					public void handleFail(int errorType) {
						dialog.dismiss();
						BLog.e("TEST", "bg update error source");
					}
				});

				updateBG.execute();

			} else {// 죽이는 경우
				String email = SharedPreference.getEmail(appContext);
				// Removal clears the alive flag and sets the aquarium index to -1 before
				// serializing, as the fish and prop paths do.
				aquaDATA.setBgAlive(pos, 0);
				aquaDATA.setWhereAquaBg(pos, -1);
				AsyncTaskUpdateBG updateBG = new AsyncTaskUpdateBG(appContext,
						Const.ASYNC_UPDATE_BG, email,
						UpdateDataFormat.updateBGData(aquaDATA));

				updateBG.setOnResult(new AsyncTaskHttp.OnResult() {
					@Override
					public void handleSuccess() {
						dialog.dismiss();
						GLController.iChangeScreen.setChangeScreen(category,
								pos, false);
						getBgDB();
						bgAdapter.notifyDataSetChanged();
					}

					@Override
					public void handleFail(int errorType) {
						dialog.dismiss();
						BLog.e("TEST", "bg update error source");
					}
				});

				updateBG.execute();
			}
			break;
		case 3:
			if (alive) {// 살리는 경우
				String email = SharedPreference.getEmail(appContext);

				// Every aquarium's alive flag is cleared first, so afterward only pos is alive.
				// Aquariums cannot be removed; that branch only closes the dialog.
				aquaDATA.setAquaAllFalse();// 모든 어항 죽이기

				aquaDATA.setAquaAlive(pos, 1);

				AsyncTaskUpdateAqua updateAqua = new AsyncTaskUpdateAqua(
						appContext, Const.ASYNC_UPDATE_AQUA, email,
						UpdateDataFormat.updateAquaData(aquaDATA));
				updateAqua
						.setOnResult(new AsyncTaskHttp.OnResult() {

							@Override
							public void handleSuccess() {
								dialog.dismiss();
								// With 3 or more aquariums, the list position is the aquarium
								// number; with fewer, the stored type is. For example, with two
								// aquariums where row 1 has type 2, the main UI shows "3" and the
								// scene switches to aquarium 2.
								int realPos = aquaDATA.getAquaType(pos);

								if (aquaDATA.getAquaCount() >= 3) {
									ActMainControll.iChangeMainUI
											.setChangeAquaNum(String
													.valueOf(pos + 1));
									GLController.iChangeScreen
											.setChangeScreen(category, pos,
													true);
								} else {
									ActMainControll.iChangeMainUI
											.setChangeAquaNum(String
													.valueOf(realPos + 1));
									GLController.iChangeScreen
											.setChangeScreen(category, realPos,
													true);
								}
								updateCountView();
								getAquaDB();
								aquaAdapter.notifyDataSetChanged();

							}

							@Override
							public void handleFail(int errorType) {
								dialog.dismiss();
								BLog.e("TEST", "aqua update error source");
							}

						});

				updateAqua.execute();

			} else {// 어항은 죽이지 않는다.
				dialog.dismiss();
			}
			break;
		case 6:
			dialog.dismiss();
			break;
		}
		// Runs as soon as a task has started, before the server answers. The counts read fishItems
		// and propsItems, which are rebuilt only in the success handlers, so message 288 from
		// those handlers refreshes the counts again later.
		updateCountView();
	}

	private void sellDB(final int category, final int pos) {
		// When offline, a sale does nothing and shows no message.
		if (!ApplicationClass.checkNetwork(appContext)) {
			return;
		}

		final ProgressDialog dialog = ProgressDialog.show(appContext, "",
				getString(R.string.wait_string), true);

		switch (category) {
		case 0:
			String email = SharedPreference.getEmail(appContext);
			// Reports the sale with code "2", the fish type, its price from the normal or S table,
			// and the gold held before the sale. This task is started before the fish update and
			// does not depend on its result.
			if (fishItems.get(pos).getType() < 100) {
				AsyncTaskUpdatePurchase updatePurchase = new AsyncTaskUpdatePurchase(
						appContext, Const.ASYNC_UPDATE_PURCHASE, email, "2",
						String.valueOf(fishItems.get(pos).getType()),
						String.valueOf(ObjConst.fishSell[fishItems.get(pos)
								.getType()]), String.valueOf(aquaDATA.getGold()));
				updatePurchase.execute();
			} else {
				AsyncTaskUpdatePurchase updatePurchase = new AsyncTaskUpdatePurchase(
						appContext, Const.ASYNC_UPDATE_PURCHASE, email, "2",
						String.valueOf(fishItems.get(pos).getType()),
						String.valueOf(ObjConst.fishSSell[fishItems.get(pos)
								.getType() - 100]), String.valueOf(aquaDATA.getGold()));
				updatePurchase.execute();
			}

			// Price lookup: fishSell[type] below 100, otherwise fishSSell[type - 100]; for
			// example, type 105 reads fishSSell[5].
			int sellGold = 0;
			if (fishItems.get(pos).getType() < 100) {
				sellGold = ObjConst.fishSell[fishItems.get(pos).getType()];
			} else {
				sellGold = ObjConst.fishSSell[fishItems.get(pos).getType() - 100];
			}

			// The gold payload is built now from the current AquaData and the sale price.
			// AquaData's own gold changes by finalSellGold only after the gold request succeeds.
			final String gold = UpdateDataFormat.updateGold(aquaDATA, sellGold);

			// A copy of the fish is kept in df, because removeFish drops it and the failure path
			// needs its fields to add it back.
			final AquaData.DbFish df = aquaDATA.newDbFish(aquaDATA.getFish(pos)
					.getAlive(), aquaDATA.getFish(pos).getType());
			df.clone(aquaDATA.getFish(pos));

			// Removed before the fish task is built, so the serialized fish data no longer
			// contains it.
			aquaDATA.removeFish(pos);

			AsyncTaskUpdateFish updateFish = new AsyncTaskUpdateFish(appContext,
					Const.ASYNC_UPDATE_FISH, email,
					UpdateDataFormat.updateFishData(aquaDATA), "0");

			final int finalSellGold = sellGold;
			updateFish.setOnResult(new AsyncTaskHttp.OnResult() {
				@Override
				public void handleSuccess() {
					dialog.dismiss();
					// 판매 완료
					BToast.show(R.string.toast_complete_sell);
					ActMainControll.SOUND_MANAGER.playSoundPool(8, 0);
					getFishDB();
					new WeakRefHandler(ActUIBag.this)
							.sendEmptyMessage(288);
					updateListView(pos);

					// Gold is sent only after the fish update succeeds; the local gold total and
					// the lobby UI change only if this second request succeeds as well.
					AsyncTaskUpdateGold updateGold = new AsyncTaskUpdateGold(
							appContext, Const.ASYNC_UPDATE_GOLD, gold);

					updateGold.setOnResult(new AsyncTaskHttp.OnResult() {

						@Override
						public void handleSuccess() {
							dialog.dismiss();
							aquaDATA.changeGold(finalSellGold);
							/**
							 * 메인 lobby ui에 설정하기
							 */
							GLController.iChangeScreen.setUpdateDB();
							ActMainControll.iChangeMainUI.setUpdateGold();

						}

						@Override
						public void handleFail(int errorType) {
							dialog.dismiss();
							BLog.e("TEST",
									"Error - Gold update error source");
						}
					});

					updateGold.execute();

				}

				@Override
				public void handleFail(int errorType) {
					dialog.dismiss();
					BLog.e("BuyFish-MyBag:handleFail");
					// On failure, buyFish is called for the saved type and the code then reads the
					// fish at the last index and copies df's fields into it. The fish therefore
					// comes back at the end of the list rather than at pos.
					aquaDATA.buyFish(df.getType());
					AquaData.DbFish fish = aquaDATA.getFish(aquaDATA
							.getFishCount() - 1);
					fish.clone(df);
					new WeakRefHandler(ActUIBag.this)
							.sendEmptyMessage(288);
					updateListView(pos);
					BLog.e("TEST", "fish update error source");
				}
			});

			updateFish.execute();
			break;
		case 1:
			final String propsEmail = SharedPreference.getEmail(appContext);

			// Props take the price from the row's own sell field instead of a table lookup.
			sellGold = propsItems.get(pos).sell;

			final String propsGold = UpdateDataFormat.updateGold(aquaDATA, sellGold);
			// onResume may reload propsItems before the answer arrives, so the sale report
			// keeps the sold prop's type from here.
			final int soldType = propsItems.get(pos).getType();

			// The prop is removed before the request because the payload is serialized from
			// aquaDATA. handleFail puts it back at pos.
			final AquaData.DbProp soldProp = aquaDATA.getProp(pos);
			aquaDATA.removeProp(pos);

			AsyncTaskUpdateProp updateProp = new AsyncTaskUpdateProp(appContext,
					Const.ASYNC_UPDATE_PROP, propsEmail,
					UpdateDataFormat.updatePropData(aquaDATA));

			final int finalPropsSellGold = sellGold;
			updateProp.setOnResult(new AsyncTaskHttp.OnResult() {
				@Override
				public void handleSuccess() {
					dialog.dismiss();

					// report prop sale
					AsyncTaskUpdatePurchase updatePurchase = new AsyncTaskUpdatePurchase(
							appContext, Const.ASYNC_UPDATE_PURCHASE,
							propsEmail,
							"3",
							String.valueOf(soldType),
							String.valueOf(finalPropsSellGold), String.valueOf(aquaDATA.getGold()));

					updatePurchase.execute();

					// 판매 완료
					ActMainControll.SOUND_MANAGER.playSoundPool(8, 0);
					BToast.show(R.string.toast_complete_sell);

					getPropsDB();
					new WeakRefHandler(ActUIBag.this)
							.sendEmptyMessage(288);
					updateListView(0);

					AsyncTaskUpdateGold updateGold = new AsyncTaskUpdateGold(
							appContext, Const.ASYNC_UPDATE_GOLD, propsGold);

					updateGold.setOnResult(new AsyncTaskHttp.OnResult() {

						@Override
						public void handleSuccess() {
							dialog.dismiss();
							aquaDATA.changeGold(finalPropsSellGold);
							/**
							 * 메인 lobby ui에 설정하기
							 */
							GLController.iChangeScreen.setUpdateDB();
							ActMainControll.iChangeMainUI.setUpdateGold();

						}

						@Override
						public void handleFail(int errorType) {
							dialog.dismiss();
						}
					});

					updateGold.execute();

				}

				@Override
				public void handleFail(int errorType) {
					dialog.dismiss();
					// Puts the saved prop object back at its old index in the list returned by
					// getAllProp, then rebuilds the props list and the counts.
					aquaDATA.getAllProp().add(pos, soldProp);
					getPropsDB();
					new WeakRefHandler(ActUIBag.this)
							.sendEmptyMessage(288);
					updateListView(pos);
					BLog.e("TEST", "prop update error source");
				}
			});

			updateProp.execute();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The close button and every tab play sound 2 first. Each tab then calls selectedTab with
		// its category code.
		switch (v.getId()) {
		case R.id.btn_close:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			finish();
			break;
		case R.id.tv_consumable:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			selectedTab(6);
			break;
		case R.id.tv_fish:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			selectedTab(0);
			break;
		case R.id.tv_prop:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			selectedTab(1);
			break;
		case R.id.tv_bg:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			selectedTab(2);
			break;
		case R.id.tv_aqua:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			selectedTab(3);
			break;
		default:
			break;
		}
	}

	/**
	 * 선택된 탭 설정
	 */
	private void selectedTab(int selected) {
		// The empty notice is hidden first; a case shows it again only for consumables, fish or
		// props when that adapter has no rows.
		tvNone.setVisibility(View.GONE);
		selectedCategory = selected;

		// Each matching case hides all five lists, then shows one and selects only its tab. Any
		// other code changes no list or tab and only hides the notice and rebuilds.
		switch (selected) {
		case 6:
			lvMenuConsumable.setVisibility(View.GONE);
			lvMenuFish.setVisibility(View.GONE);
			lvMenuProps.setVisibility(View.GONE);
			lvMenuBg.setVisibility(View.GONE);
			lvMenuAqua.setVisibility(View.GONE);

			lvMenuConsumable.setVisibility(View.VISIBLE);
			if (consumableAdapter.getCount() == 0) {
				tvNone.setText(getString(R.string.noneItem));
				tvNone.setVisibility(View.VISIBLE);
			}

			tvConsumableTab.setSelected(true);
			tvFishTab.setSelected(false);
			tvPropsTab.setSelected(false);
			tvBGTab.setSelected(false);
			tvAquaTab.setSelected(false);
			break;
		case 0:
			lvMenuConsumable.setVisibility(View.GONE);
			lvMenuFish.setVisibility(View.GONE);
			lvMenuProps.setVisibility(View.GONE);
			lvMenuBg.setVisibility(View.GONE);
			lvMenuAqua.setVisibility(View.GONE);

			lvMenuFish.setVisibility(View.VISIBLE);
			if (fishAdapter.getCount() == 0) {
				tvNone.setText(getString(R.string.noneItem));
				tvNone.setVisibility(View.VISIBLE);
			}

			tvConsumableTab.setSelected(false);
			tvFishTab.setSelected(true);
			tvPropsTab.setSelected(false);
			tvBGTab.setSelected(false);
			tvAquaTab.setSelected(false);
			break;
		case 1:
			lvMenuConsumable.setVisibility(View.GONE);
			lvMenuFish.setVisibility(View.GONE);
			lvMenuProps.setVisibility(View.GONE);
			lvMenuBg.setVisibility(View.GONE);
			lvMenuAqua.setVisibility(View.GONE);

			lvMenuProps.setVisibility(View.VISIBLE);
			if (propsAdapter.getCount() == 0) {
				tvNone.setText(getString(R.string.noneItem));
				tvNone.setVisibility(View.VISIBLE);
			}
			tvConsumableTab.setSelected(false);
			tvFishTab.setSelected(false);
			tvPropsTab.setSelected(true);
			tvBGTab.setSelected(false);
			tvAquaTab.setSelected(false);
			break;
		case 2:
			lvMenuConsumable.setVisibility(View.GONE);
			lvMenuFish.setVisibility(View.GONE);
			lvMenuProps.setVisibility(View.GONE);
			lvMenuBg.setVisibility(View.GONE);
			lvMenuAqua.setVisibility(View.GONE);

			lvMenuBg.setVisibility(View.VISIBLE);
			tvConsumableTab.setSelected(false);
			tvFishTab.setSelected(false);
			tvPropsTab.setSelected(false);
			tvBGTab.setSelected(true);
			tvAquaTab.setSelected(false);
			break;
		case 3:
			lvMenuConsumable.setVisibility(View.GONE);
			lvMenuFish.setVisibility(View.GONE);
			lvMenuProps.setVisibility(View.GONE);
			lvMenuBg.setVisibility(View.GONE);
			lvMenuAqua.setVisibility(View.GONE);

			lvMenuAqua.setVisibility(View.VISIBLE);
			tvConsumableTab.setSelected(false);
			tvFishTab.setSelected(false);
			tvPropsTab.setSelected(false);
			tvBGTab.setSelected(false);
			tvAquaTab.setSelected(true);
			break;
		}
		// Rebuilds every list from AquaData and notifies all adapters after the visible tab has
		// been set.
		getDB();
		updateListView(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// For resultCode 1, the result becomes message 257 with arg1 as the category, arg2 as the
		// "pos" extra and obj as a Boolean alive flag, which handleMessage passes to updateDB. For
		// resultCode 2, sellDB is called directly; only fish and props have a sale path.
		if (requestCode == REQUEST_FISH) {
			// pos 정보 가져오기 alive 정보 가져오기
			if (resultCode == 1) {
				Message msg = handler.obtainMessage();
				msg.what = 257;
				msg.arg1 = 0;
				msg.arg2 = data.getIntExtra("pos", 0);

				int alive = data.getIntExtra("alive", 0);
				// Any nonzero "alive" extra means placing. A missing extra defaults to 0, which
				// means removing.
				if (alive == 0)
					msg.obj = false;
				else
					msg.obj = true;

				// Going through the handler means updateDB runs later, when the handler processes
				// the message, not inside onActivityResult.
				handler.sendMessage(msg);
			}
			// 판매버튼 눌렀을때, 돈 추가
			else if (resultCode == 2) {
				sellDB(0, data.getIntExtra("pos", 0));
			}
		} else if (requestCode == REQUEST_PROP) {
			// pos 정보 가져오기 alive 정보 가져오기
			if (resultCode == 1) {
				Message msg = handler.obtainMessage();
				msg.what = 257;
				msg.arg1 = 1;
				msg.arg2 = data.getIntExtra("pos", 0);

				int alive = data.getIntExtra("alive", 0);
				if (alive == 0)
					msg.obj = false;
				else
					msg.obj = true;

				handler.sendMessage(msg);
			}
			// 판매버튼 눌렀을때, 돈 추가
			else if (resultCode == 2) {
				sellDB(1, data.getIntExtra("pos", 0));
			}
		} else if (requestCode == REQUEST_BG) {
			// pos 정보 가져오기 alive 정보 가져오기
			if (resultCode == 1) {
				Message msg = handler.obtainMessage();
				msg.what = 257;
				msg.arg1 = 2;
				msg.arg2 = data.getIntExtra("pos", 0);

				int alive = data.getIntExtra("alive", 0);
				if (alive == 0)
					msg.obj = false;
				else
					msg.obj = true;

				handler.sendMessage(msg);
			}

		} else if (requestCode == REQUEST_AQUA) {
			// pos 정보 가져오기 alive 정보 가져오기
			if (resultCode == 1) {
				Message msg = handler.obtainMessage();
				msg.what = 257;
				msg.arg1 = 3;
				msg.arg2 = data.getIntExtra("pos", 0);

				int alive = data.getIntExtra("alive", 0);
				if (alive == 0)
					msg.obj = false;
				else
					msg.obj = true;

				handler.sendMessage(msg);

				// The toast numbers the aquarium the same way updateDB's success path does: pos +
				// 1 with more than 2 aquariums, otherwise the stored type + 1. It is shown as soon
				// as the message is sent, before the server answers.
				if (aquaDATA.getAquaCount() > 2) {
					BToast.show(String
							.format(Locale.US, getString(R.string.dialog_move_aqua3), msg.arg2 + 1));
				} else {
					BToast.show(String.format(
							Locale.US,
							getString(R.string.dialog_move_aqua3),
							aquaDATA.getAquaType(msg.arg2) + 1));
				}
			}
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// In every message, arg1 is the category code and arg2 the item position. Code 257 also
		// requires obj to be a Boolean, or the cast fails.
		switch (msg.what) {
		case 257:
			boolean alive = (Boolean) msg.obj;
			updateDB(msg.arg1, msg.arg2, alive);
			break;
		case 277:
			sellDB(msg.arg1, msg.arg2);
			break;
		case 288:
			updateCountView();
			break;
		}
	}

}
