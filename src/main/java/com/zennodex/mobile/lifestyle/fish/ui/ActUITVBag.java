/*
 * Shows the user's bag in five tabs (consumables, fish, props, backgrounds, aquarium) and lets a
 * tap on a fish or prop row move that item between state 0 and state 2 in the shared AquaData.
 * Lists are rebuilt on every onResume by init, which calls getDB and then selectedTab with the
 * category taken from the launching intent. Adapters post Const.GO_TO_TV_BAG messages through the
 * WeakRefHandler. handleMessage then flips the item's state and replaces its row. It starts an
 * HTTP sync task and, when the static websocket in ActMainControll is open, sends an add or delete
 * command for that item.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskHttp;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskSyncTVFish;
import com.zennodex.mobile.lifestyle.fish.async.AsyncTaskSyncTVProp;
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.mobile.lifestyle.fish.ui.listview.ItemListViewMyBag;
import com.zennodex.mobile.lifestyle.fish.ui.listview.ListViewBagLine11TVAdapter;
import com.zennodex.mobile.lifestyle.fish.ui.listview.ListViewBagLine2TVAdapter;
import com.zennodex.mobile.lifestyle.fish.ui.listview.ListViewBagLine31TVAdapter;
import com.zennodex.mobile.lifestyle.fish.ui.listview.ListViewBagLine3TVAdapter;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.Const;
import com.zennodex.utils.ObjConst;
import com.zennodex.utils.SharedPreference;
import com.zennodex.utils.UpdateDataFormat;
import com.zennodex.utils.Utils;
import com.zennodex.utils.WeakRefHandler;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts as the click listener for the close button and tab labels, and as the message target for
 * the handler passed to the row adapters.
 */
public class ActUITVBag extends Activity implements View.OnClickListener, WeakRefHandler.IOnHandleMessage {

	private Context context;
	private ApplicationClass applicationClass;
	private AquaData aquaDATA;

	private WeakRefHandler handler;

	private Button btnClose;

	private LinearLayout llAllNum;
	private TextView tvConsumableTab;
	private TextView tvFishTab;
	private TextView tvPropsTab;
	private TextView tvBGTab;
	private TextView tvAquaTab;

	private TextView tvNone;

	/**
	 * The five list views and adapters are looked up or created again by getDB on each resume, so
	 * any reference held from an earlier resume points at a replaced adapter.
	 */
	private ListView lvMenuConsumable;
	private ListView lvMenuFish;
	private ListView lvMenuProps;
	private ListView lvMenuBg;
	private ListView lvMenuAqua;

	/**
	 * The same list objects are kept for the life of the activity and cleared in place by getDB,
	 * so the fish and props adapters always wrap these instances.
	 */
	private ArrayList<ItemListViewMyBag> consumableItems = new ArrayList<ItemListViewMyBag>();
	private ArrayList<MenuTVListView> fishItems = new ArrayList<MenuTVListView>();
	private ArrayList<MenuTVListView> propsItems = new ArrayList<MenuTVListView>();
	private ArrayList<MenuTVListView> bgItems = new ArrayList<MenuTVListView>();
	private ArrayList<MenuTVListView> aquaItems = new ArrayList<MenuTVListView>();

	private ListViewBagLine31TVAdapter consumableAdapter;
	private ListViewBagLine3TVAdapter fishAdapter;
	private ListViewBagLine2TVAdapter propsAdapter;
	private ListViewBagLine11TVAdapter bgAdapter;
	private ListViewBagLine11TVAdapter aquaAdapter;

	/**
	 * Tab code: 6 consumables, 0 fish, 1 props, 2 backgrounds, 3 aquarium; the codes 0 and 1 also
	 * match the category argument used in handleMessage.
	 */
	private int selectedCategory = 0;

	/**
	 * Static hook set in init; calling updateUI re-runs getDB and refreshes every adapter, and the
	 * instance it holds keeps this activity referenced after it closes.
	 */
	public static IUpdateUI iUpdateUI;

	interface IUpdateUI {
		public void updateUI();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.act_ui_bag);

		context = this;
		applicationClass = (ApplicationClass) context.getApplicationContext();
		Intent intent = getIntent();
		// Only the starting tab is read here; views are not bound until init runs from onResume.
		selectedCategory = intent.getIntExtra("category", 0);
	}

	/**
	 * Order matters: the handler must exist before getDB hands it to the adapters, and getDB must
	 * finish before selectedTab reads the list views and adapter counts.
	 */
	private void init() {
		aquaDATA = applicationClass.DBDATA;

		handler = new WeakRefHandler(this);
		btnClose = (Button) findViewById(R.id.btn_close);

		llAllNum = (LinearLayout) findViewById(R.id.ll_all_num);
		llAllNum.setVisibility(View.INVISIBLE);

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

		getDB();

		iUpdateUI = new IUpdateUI() {
			@Override
			public void updateUI() {
				getDB();
				updateListView();
			}
		};
		selectedTab(selectedCategory);
	}

	/**
	 * Needs getDB to have run at least once, otherwise the adapters are null.
	 */
	public void updateListView() {
		consumableAdapter.notifyDataSetChanged();
		fishAdapter.notifyDataSetChanged();
		propsAdapter.notifyDataSetChanged();
		bgAdapter.notifyDataSetChanged();
		aquaAdapter.notifyDataSetChanged();
	}

	/**
	 * Builds the fish and props rows from AquaData, keeping each entry's AquaData index as
	 * realPos, so a row's list position and its data index can differ.
	 */
	private void getDB() {
		lvMenuConsumable = (ListView) findViewById(R.id.lv_menu_store_consumable);
		consumableAdapter = new ListViewBagLine31TVAdapter(this, R.layout.listview_menu_bag_31, consumableItems, 6, handler);
		lvMenuConsumable.setAdapter(consumableAdapter);

		lvMenuFish = (ListView) findViewById(R.id.lv_menu_store_fish);

		// removeAll on the list itself empties it, so rows from the previous resume are dropped
		// before refilling.
		fishItems.removeAll(fishItems);
		for (int i = 0; i < aquaDATA.getFishCount(); i++) {
			AquaData.DbFish df = aquaDATA.getFish(i);
			BLog.e("TEST", "df alive:" + df.getAlive());
			// Only fish in state 0 or 2, with type below 20 and a tvId above 14 or equal to -1,
			// are listed; rows in state 2 are created disabled.
			if (df.getAlive() == 0 || df.getAlive() == 2) {
				if (df.getType() < 20) {
					if (df.getTvId() > 14 || df.getTvId() == -1) {
						// Growth label is the level plus one, so level 0 shows "1".
						String growth = String.format(Locale.US, "%d", (df.getLevel() + 1));
						fishItems.add(new MenuTVListView(i, ObjConst.fishDrawableId[df.getType()],
								ObjConst.fishName[df.getType()], growth, df.getAlive() != 2));
					}
				}
			}
		}
		fishAdapter = new ListViewBagLine3TVAdapter(this, R.layout.listview_menu_tv_bag_3, fishItems, 0, handler);
		lvMenuFish.setAdapter(fishAdapter);

		lvMenuProps = (ListView) findViewById(R.id.lv_menu_store_props);
		propsItems.removeAll(propsItems);
		for (int i = 0; i < aquaDATA.getPropsCount(); i++) {
			AquaData.DbProp dp = aquaDATA.getProp(i);
			BLog.e("TEST", "dp alive:" + dp.getAlive() + ", dp id:" + dp.getId());
			// Props use the same state filter but a type below 8, and their label is always the
			// fixed text "grown".
			if (dp.getAlive() == 0 || dp.getAlive() == 2) {
				if (dp.getType() < 8) {
					propsItems.add(new MenuTVListView(i, ObjConst.propsAllDrawableId[dp.getType()],
							ObjConst.propsName[dp.getType()], "grown", dp.getAlive() != 2));
				}
			}
		}
		propsAdapter = new ListViewBagLine2TVAdapter(this, R.layout.listview_menu_tv_bag_2, propsItems, 1, handler);
		lvMenuProps.setAdapter(propsAdapter);

		lvMenuBg = (ListView) findViewById(R.id.lv_menu_store_bg);
		// Background and aquarium lists use the no-argument adapter and take nothing from AquaData
		// here.
		bgAdapter = new ListViewBagLine11TVAdapter();
		lvMenuBg.setAdapter(bgAdapter);
		lvMenuAqua = (ListView) findViewById(R.id.lv_menu_store_aqua);
		aquaAdapter = new ListViewBagLine11TVAdapter();
		lvMenuAqua.setAdapter(aquaAdapter);
	}

	@Override
	public void onResume() {
		BLog.e("ActUITVBag - onResume");
		super.onResume();
		// Rebuilding on every resume lets the lists pick up state changed while another screen,
		// such as ActMoveFishToTV, was in front.
		init();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Every branch plays sound 2 before acting; each tab label maps to its tab code as listed
		// for selectedCategory.
		switch (v.getId()) {
		case R.id.btn_close: {
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			finish();
			break;
		}
		case R.id.tv_consumable: {
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			selectedTab(6);
			break;
		}
		case R.id.tv_fish: {
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			selectedTab(0);
			break;
		}
		case R.id.tv_prop: {
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			selectedTab(1);
			break;
		}
		case R.id.tv_bg: {
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			selectedTab(2);
			break;
		}
		case R.id.tv_aqua: {
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			selectedTab(3);
			break;
		}
		}
	}

	private void selectedTab(int selected) {
		// The empty-list notice is hidden first and shown again only when the chosen tab's adapter
		// has no rows; an unknown code changes nothing else.
		tvNone.setVisibility(View.GONE);
		selectedCategory = selected;
		switch (selected) {
		case 6:
			lvMenuConsumable.setVisibility(View.VISIBLE);
			lvMenuFish.setVisibility(View.GONE);
			lvMenuProps.setVisibility(View.GONE);
			lvMenuBg.setVisibility(View.GONE);
			lvMenuAqua.setVisibility(View.GONE);

			if (consumableAdapter.getCount() == 0) {
				// Consumable, background and aquarium tabs use noneItemTv for the empty notice,
				// while fish and props use noneItem.
				tvNone.setText(getString(R.string.noneItemTv));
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
			lvMenuFish.setVisibility(View.VISIBLE);
			lvMenuProps.setVisibility(View.GONE);
			lvMenuBg.setVisibility(View.GONE);
			lvMenuAqua.setVisibility(View.GONE);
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
			lvMenuProps.setVisibility(View.VISIBLE);
			lvMenuBg.setVisibility(View.GONE);
			lvMenuAqua.setVisibility(View.GONE);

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
			lvMenuBg.setVisibility(View.VISIBLE);
			lvMenuAqua.setVisibility(View.GONE);

			if (bgAdapter.getCount() == 0) {
				tvNone.setText(getString(R.string.noneItemTv));
				tvNone.setVisibility(View.VISIBLE);
			}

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
			lvMenuAqua.setVisibility(View.VISIBLE);

			if (aquaAdapter.getCount() == 0) {
				tvNone.setText(getString(R.string.noneItemTv));
				tvNone.setVisibility(View.VISIBLE);
			}

			tvConsumableTab.setSelected(false);
			tvFishTab.setSelected(false);
			tvPropsTab.setSelected(false);
			tvBGTab.setSelected(false);
			tvAquaTab.setSelected(true);
			break;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// The wait dialog is shown for every message before the switch and is dismissed only
		// inside the sync callbacks.
		final ProgressDialog dialog = ProgressDialog.show(context, "", getString(R.string.wait_string), true);
		switch (msg.what) {
		case Const.GO_TO_TV_BAG: {
			final int category = msg.arg1;
			final int pos = msg.arg2; // e.g., listitem index
			// msg.obj is the index into AquaData, while arg2 is the row in fishItems or
			// propsItems, and the two differ once the filters skip entries.
			final int realPos = (Integer) msg.obj; // DbFish/DbProp index

			switch (category) {
			case 0: {
				AquaData.DbFish df = aquaDATA.getFish(realPos);
				// State 0 moves to state 2; both df and the fresh getFish lookup are set, so the
				// change is written whether or not getFish returns the same object.
				if (df.getAlive() == 0) {
					df.setAlive(2);
					aquaDATA.getFish(realPos).setAlive(2);

					String growth = String.format(Locale.US, "%d", (df.getLevel() + 1));
					// Replaces the tapped row in place as disabled, keeping its position so the
					// adapter's indexes stay valid.
					fishItems.set(pos, new MenuTVListView(realPos, ObjConst.fishDrawableId[df.getType()],
							ObjConst.fishName[df.getType()], growth, false));

					// Example: with fish 0 and 2 in state 2, fish 1 in state 0 and realPos 3,
					// count is 2.
					int count = 0;
					// Counts the fish before realPos that are already on the TV, not counting this
					// one.
					for (int i = 0; i < realPos; i++) {
						if (aquaDATA.getFish(i).getAlive() == 2) {
							count++;
						}
					}
					BLog.e("TEST", "sync count:" + count);
					String email = SharedPreference.getEmail(context);
					// The target is recorded before the payload is built, and the state change
					// above happens first, so the serialized data already carries the new state.
					aquaDATA.getCheckDBData().setPos(realPos);
					aquaDATA.getSyncTVCount().setTarget(0, realPos);

					AsyncTaskSyncTVFish syncTVFish = new AsyncTaskSyncTVFish(context, Const.ASYNC_SYNC_TV_FISH, email,
							UpdateDataFormat.updateFishData(aquaDATA), aquaDATA.getTVCode(),
							UpdateDataFormat.syncFishData(aquaDATA), count, 1);
					syncTVFish.setOnResult(new AsyncTaskHttp.OnResult() {

						@Override
						public void handleSuccess() {
							// Only a successful sync opens ActMoveFishToTV for this fish; on
							// failure the local state stays at 2.
							Intent intent = new Intent(ActUITVBag.this.context, ActMoveFishToTV.class);
							intent.putExtra("realPos", realPos);
							startActivity(intent);

							if (dialog != null) {
								dialog.dismiss();
							}
						}

						@Override
						public void handleFail(int errorType) {
							if (dialog != null) {
								dialog.dismiss();
							}
							BLog.e("TEST", "fish sync error source");
						}
					});
					syncTVFish.execute(new String[0]);
				} else {
					// Any state other than 0 is returned to 0 and the row becomes enabled again.
					df.setAlive(0);
					aquaDATA.getFish(realPos).setAlive(0);

					String growth = String.format(Locale.US, "%d", (df.getLevel() + 1));
					fishItems.set(pos, new MenuTVListView(realPos, ObjConst.fishDrawableId[df.getType()],
							ObjConst.fishName[df.getType()], growth, true));

					int count = 0;
					// Here the count covers fish before realPos that are not in state 2, and the
					// task is run with mode 2 instead of 1.
					for (int i = 0; i < realPos; i++) {
						if (aquaDATA.getFish(i).getAlive() != 2) {
							count++;
						}
					}
					String email = SharedPreference.getEmail(context);
					final AsyncTaskSyncTVFish syncTVFish = new AsyncTaskSyncTVFish(context, Const.ASYNC_SYNC_TV_FISH, email,
							UpdateDataFormat.updateFishData(aquaDATA), aquaDATA.getTVCode(),
							UpdateDataFormat.syncFishData(aquaDATA), count, 2);
					syncTVFish.setOnResult(new AsyncTaskHttp.OnResult() {

						@Override
						public void handleSuccess() {
							if (dialog != null) {
								dialog.dismiss();
							}
						}

						@Override
						public void handleFail(int errorType) {
							if (dialog != null) {
								dialog.dismiss();
							}
							BLog.e("TEST", "fish sync error source");
						}
					});
					syncTVFish.execute(new String[0]);

					// The delete command uses the tvId read before it is cleared below, for
					// example tvId 17 gives "del_fish,17;"; resetting to -1 keeps the fish listed
					// by getDB's tvId filter.
					String delFish = String.format(Locale.US, "del_fish,%d;", df.getTvId());
					BLog.e("TEST", "websocket delFish :" + delFish);
					if (ActMainControll.ws != null && ActMainControll.ws.isOpen()) {
						ActMainControll.ws.sendToServer(delFish);
					}
					df.setTvId(-1);
					aquaDATA.getFish(realPos).setTvId(-1);
				}
				// The list is refreshed at once, before the sync finishes, so the row shows the
				// new state even if the sync later fails.
				updateListView();
				return;
			}
			case 1: {
				// Props follow the same state toggle as fish but the sync takes no count and no
				// mode.
				AquaData.DbProp dp = aquaDATA.getProp(realPos);
				if (dp.getAlive() == 0) {

					dp.setAlive(2);
					aquaDATA.getProp(realPos).setAlive(2);

					propsItems.set(pos, new MenuTVListView(realPos, ObjConst.propsAllDrawableId[dp.getType()],
							ObjConst.propsName[dp.getType()], "grown", false));

					aquaDATA.getCheckDBData().setPos(realPos);
					aquaDATA.getSyncTVCount().setTarget(1, realPos);

					BLog.e("TEST", "dp alive:" + dp.getAlive() + ", dp id:" + dp.getTvId());
					String email = SharedPreference.getEmail(context);
					final AsyncTaskSyncTVProp syncTVProp = new AsyncTaskSyncTVProp(context, Const.ASYNC_SYNC_TV_PROP, email,
							UpdateDataFormat.updatePropData(aquaDATA), aquaDATA.getTVCode(), UpdateDataFormat.syncPropData(aquaDATA));
					syncTVProp.setOnResult(new AsyncTaskHttp.OnResult() {

						@Override
						public void handleSuccess() {
							if (dialog != null) {
								dialog.dismiss();
							}
							// After a successful sync the GL scene is told to show this prop
							// (true) and reload its data; on failure neither call is made.
							GLController.iChangeScreen.setChangeScreen(category, realPos, true);
							GLController.iChangeScreen.setUpdateDB();
						}

						@Override
						public void handleFail(int errorType) {
							if (dialog != null) {
								dialog.dismiss();
							}
						}
					});
					syncTVProp.execute(new String[0]);

					// Place the prop on the TV at its converted X position, resting on the bottom layer
					String addProp = String.format(Locale.US, "add_prop,%d,%d,%d,%d,%d,%d;", dp.getType(),
							2, 0,
							Utils.ConvertGLToTVXCoord(dp.getX()) - ObjConst.propsSize[dp.getType()][0] / 2,
							(int) (Utils.ConvertGLToTVYCoord(ObjConst.propsGLLayer[0])
									- ObjConst.propsSize[dp.getType()][1] / 2 * 0.99F
									- ObjConst.propsSize[dp.getType()][1] / 2),
							0);
					// In add_prop, x is the TV X minus half the prop width. y is the layer's TV Y
					// minus half the height twice, once scaled by 0.99.
					if (ActMainControll.ws != null && ActMainControll.ws.isOpen()) {
						ActMainControll.ws.sendToServer(addProp);
					}
				} else {
					// Position is reset before the payload is built, so the synced prop data
					// carries x 0, z 0 and the bottom-layer y.
					dp.setAlive(0);
					dp.setX(0);
					// Rests the prop on the bottom GL layer, raised by 0.99 of half its height,
					// which matches the add_prop offset.
					dp.setY((int) (ObjConst.propsGLLayer[0] + ObjConst.propsSize[dp.getType()][1] / 2 * 0.99F));
					dp.setZ(0);
					aquaDATA.getProp(realPos).setAlive(0);

					propsItems.set(pos, new MenuTVListView(realPos, ObjConst.propsAllDrawableId[dp.getType()],
							ObjConst.propsName[dp.getType()], "grown", true));

					String email = SharedPreference.getEmail(context);
					final AsyncTaskSyncTVProp syncTVProp = new AsyncTaskSyncTVProp(context, Const.ASYNC_SYNC_TV_PROP, email,
							UpdateDataFormat.updatePropData(aquaDATA), aquaDATA.getTVCode(), UpdateDataFormat.syncPropData(aquaDATA));
					syncTVProp.setOnResult(new AsyncTaskHttp.OnResult() {

						@Override
						public void handleSuccess() {
							if (dialog != null) {
								dialog.dismiss();
							}
							// Here the GL scene is told to remove the prop (false) and reload its
							// data.
							GLController.iChangeScreen.setChangeScreen(category, realPos, false);
							GLController.iChangeScreen.setUpdateDB();
						}

						@Override
						public void handleFail(int errorType) {
							if (dialog != null) {
								dialog.dismiss();
							}
						}
					});
					syncTVProp.execute(new String[0]);

					// As with fish, the old tvId is sent before being cleared to -1.
					String delProp = String.format(Locale.US, "del_prop,%d;", dp.getTvId());
					BLog.e("TEST", "websocket delProp :" + delProp);
					if (ActMainControll.ws != null && ActMainControll.ws.isOpen()) {
						ActMainControll.ws.sendToServer(delProp);
					}

					dp.setTvId(-1);
					aquaDATA.getProp(realPos).setTvId(-1);
				}
				updateListView();
				return;
			}
			}
			// Categories other than 0 and 1 do nothing beyond the dialog already shown.
			return;
		}
		}
	}

	/**
	 * Row model for the fish and props lists: realPos indexes AquaData, resId and strName come
	 * from ObjConst by type, strGrown is the level text or "grown", and enable is false for items
	 * in state 2.
	 */
	public class MenuTVListView {
		public int realPos;
		public int resId;
		public String strName;
		public String strGrown;
		public boolean enable;

		public MenuTVListView(int realPos, int id, String name, String grown, boolean enable) {
			this.realPos = realPos;
			this.resId = id;
			this.strName = name;
			this.strGrown = grown;
			this.enable = enable;
		}
	}

}
