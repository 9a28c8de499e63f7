/*
 * Runs the shop screen, which lists items to buy in five tabs (consumables, fish, props,
 * backgrounds and aquariums), built from the ObjConst tables and trimmed by
 * GLController.SCREEN_MODE. A purchase request is a message with what 258, arg1 as the category (0
 * to 3) and arg2 as the row position; onActivityResult builds these messages, and the list
 * adapters are also given the same handler. handleMessage checks bag limits and gold locally, then
 * chains async calls: it sends the new gold total to the server, and on success it changes the
 * local AquaData and uploads that item group's data. On that success it records the purchase,
 * tells GLController and ActMainControll to refresh, and redraws the screen through updateUI. The
 * static syncUpdateGold hook lets other code trigger that same refresh.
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
import android.widget.ImageView;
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
import com.zennodex.mobile.lifestyle.fish.ui.listview.ItemListViewStore;
import com.zennodex.mobile.lifestyle.fish.ui.listview.ListViewStoreLine2Adapter;
import com.zennodex.mobile.lifestyle.fish.ui.listview.ListViewStoreLine3Adapter;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BLog;
import com.zennodex.utils.BToast;
import com.zennodex.utils.ObjConst;
import com.zennodex.utils.SharedPreference;
import com.zennodex.utils.UpdateDataFormat;
import com.zennodex.utils.WeakRefHandler;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class ActUIStore extends Activity implements View.OnClickListener,
		WeakRefHandler.IOnHandleMessage {
	/**
	 * Used both as the log tag and as the Google Analytics screen name sent in onCreate.
	 */
	private String TAG = "MenuStore";
	private Context appContext;
	/**
	 * Static refresh hook assigned in setListener; calling connectScreen runs updateUI on the
	 * instance that set it, and each onCreate replaces it with a callback bound to the newest
	 * instance.
	 */
	public static IUpdateGold syncUpdateGold;
	// =================Class=====================
	private ApplicationClass applicationClass;
	/**
	 * Shared game data from ApplicationClass.DBDATA; gold, counts and owned items are read from it
	 * and changed in it here.
	 */
	private AquaData db;
	// =================UI========================
	private ListViewStoreLine3Adapter consumableAdapter;
	private ListViewStoreLine2Adapter fishAdapter;
	private ListViewStoreLine2Adapter propsAdapter;
	private ListViewStoreLine2Adapter aquaAdapter;
	private ListViewStoreLine2Adapter bgAdapter;
	/**
	 * Each list backs one adapter. For fish, props and aquariums a row's position equals its index
	 * in the ObjConst arrays; background rows are shifted by one, see init.
	 */
	private ArrayList<ItemListViewStore> consumableItems = new ArrayList<ItemListViewStore>();
	private ArrayList<ItemListViewStore> fishItems = new ArrayList<ItemListViewStore>();
	private ArrayList<ItemListViewStore> propsItems = new ArrayList<ItemListViewStore>();
	private ArrayList<ItemListViewStore> bgItems = new ArrayList<ItemListViewStore>();
	private ArrayList<ItemListViewStore> aquaItems = new ArrayList<ItemListViewStore>();
	private ListView lvMenuConsumable;
	private ListView lvMenuFish;
	private ListView lvMenuProps;
	private ListView lvMenuBg;
	private ListView lvMenuAqua;
	private Button btnClose;
	private ImageView ivGold;
	private TextView tvConsumable;
	private TextView tvFish;
	private TextView tvProps;
	private TextView tvBG;
	private TextView tvAqua;
	private TextView tvMyGold;
	private TextView tvNone;
	// handler
	private WeakRefHandler handle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		setContentView(R.layout.act_ui_store);
		appContext = this;
		applicationClass = (ApplicationClass) appContext.getApplicationContext();
		db = applicationClass.DBDATA;
		// -------------GoogleAnalytics----------------
		Tracker t = applicationClass.getTracker(ApplicationClass.TrackerName.APP_TRACKER);
		GoogleAnalytics.getInstance(ActUIStore.this).getLogger().setLogLevel(0);
		t.setScreenName(TAG);
		t.send(new HitBuilders.AppViewBuilder().build());
		// ----------------------------------
		handle = new WeakRefHandler(this);
		// init runs before setListener, so updateUI, reached through the hook, finds the adapters
		// already built.
		init();
		setListener();
	}

	/**
	 * Binds the views and click listeners, then fills each item list from the parallel ObjConst
	 * arrays (drawable, name, price, text). The fourth adapter argument is a category code; codes
	 * 0 to 3 are the same categories that handleMessage dispatches on.
	 */
	private void init() {
		tvMyGold = (TextView) findViewById(R.id.tv_gold);
		ivGold = (ImageView) findViewById(R.id.iv_buy_gold);
		ivGold.setOnClickListener(this);
		btnClose = (Button) findViewById(R.id.btn_close);
		tvConsumable = (TextView) findViewById(R.id.tv_consumable);
		tvFish = (TextView) findViewById(R.id.tv_fish);
		tvProps = (TextView) findViewById(R.id.tv_prop);
		tvBG = (TextView) findViewById(R.id.tv_bg);
		tvAqua = (TextView) findViewById(R.id.tv_aqua);
		btnClose.setOnClickListener(this);
		tvConsumable.setOnClickListener(this);
		tvFish.setOnClickListener(this);
		tvProps.setOnClickListener(this);
		tvBG.setOnClickListener(this);
		tvAqua.setOnClickListener(this);
		tvNone = (TextView) findViewById(R.id.tv_none);

		tvMyGold.setText(String.valueOf(db.getGold()));

		// =============List View================
		lvMenuConsumable = (ListView) findViewById(R.id.lv_menu_store_consumable);
		// Consumables are listed only in screen mode 0; in other modes the list stays empty and
		// the tab shows the tvNone text.
		if (GLController.SCREEN_MODE == 0){
			for (int i = 0; i < ObjConst.consumableDrawableId.length; i++) {
				consumableItems.add(new ItemListViewStore(ObjConst.consumableDrawableId[i],
						ObjConst.consumableName[i], ObjConst.consumableBuy[i], ObjConst.consumableExplanation[i],true));
			}
		}
		consumableAdapter = new ListViewStoreLine3Adapter(this, R.layout.listview_menu_store_3,
				consumableItems, 6, handle);
		lvMenuConsumable.setAdapter(consumableAdapter);

		lvMenuFish = (ListView) findViewById(R.id.lv_menu_store_fish);
        // Mode 0 lists every fish; other modes list only the first 20. The items are appended in
        // array order in both cases, so row i is still fish i, as handleMessage expects.
        int MAX_FISH = ObjConst.fishDrawableId.length;
        for (int i=0; i<MAX_FISH; i++){
            if (GLController.SCREEN_MODE == 0) {
                fishItems.add(new ItemListViewStore(ObjConst.fishDrawableId[i],
                        ObjConst.fishName[i], ObjConst.fishBuy[i], "",true));
            } else {
                if (i < 20) {
                    fishItems.add(new ItemListViewStore(ObjConst.fishDrawableId[i],
                            ObjConst.fishName[i], ObjConst.fishBuy[i], "",true));
                }
            }
        }
		fishAdapter = new ListViewStoreLine2Adapter(this, R.layout.listview_menu_store_2,
				fishItems, 0, handle);
		lvMenuFish.setAdapter(fishAdapter);

		lvMenuProps = (ListView) findViewById(R.id.lv_menu_store_props);
        // As with fish: all props in mode 0, only the first 8 otherwise, with row index kept equal
        // to array index.
        for (int i=0; i < ObjConst.propsAllDrawableId.length; i++){
            if (GLController.SCREEN_MODE == 0) {
                propsItems.add(new ItemListViewStore(ObjConst.propsAllDrawableId[i],
                        ObjConst.propsName[i], ObjConst.propsBuy[i],"",true));
            } else {
                if (i < 8) {
                    propsItems.add(new ItemListViewStore(ObjConst.propsAllDrawableId[i],
                            ObjConst.propsName[i], ObjConst.propsBuy[i],"",true));
                }
            }
        }
		propsAdapter = new ListViewStoreLine2Adapter(this, R.layout.listview_menu_store_2,
				propsItems, 1, handle);
		lvMenuProps.setAdapter(propsAdapter);

		lvMenuBg = (ListView) findViewById(R.id.lv_menu_store_bg);
		if (GLController.SCREEN_MODE == 0) {
			// Starts at 1, so background 0 is never offered and row r holds background r+1;
			// tapping row 0 buys background 1, which is why handleMessage adds 1 to pos.
			for (int i=1; i<ObjConst.bgDrawableId.length; i++){
				bgItems.add(new ItemListViewStore(ObjConst.bgDrawableId[i], ObjConst.bgName[i], ObjConst.bgBuy[i],"",true));
			}
		}
		bgAdapter = new ListViewStoreLine2Adapter(this, R.layout.listview_menu_store_2, bgItems, 2, handle);
		lvMenuBg.setAdapter(bgAdapter);

		lvMenuAqua = (ListView) findViewById(R.id.lv_menu_store_aqua);
		if (GLController.SCREEN_MODE == 0) {
			// Every aquarium is first added with text "time" and flag true, then each owned
			// aquarium's row is overwritten with empty text and flag false. For example, owning
			// types 0 and 2 turns rows 0 and 2 to false and leaves row 1 true. Each stored type
			// must be a valid row, or set throws.
			int[] pos = new int[db.getAquaCount()];
			for (int i = 0; i < ObjConst.aquaDrawableId.length; i++) {
				aquaItems.add(new ItemListViewStore(ObjConst.aquaDrawableId[i],
						ObjConst.aquaName[i], ObjConst.aquaBuy[i], "time",true));
			}
			for (int i = 0; i < pos.length; i++) {
				pos[i] = db.getAquaType(i);
				aquaItems.set(pos[i], new ItemListViewStore(
						ObjConst.aquaDrawableId[pos[i]],
						ObjConst.aquaName[pos[i]], ObjConst.aquaBuy[pos[i]],
						"", false));
			}
		}
				
		aquaAdapter = new ListViewStoreLine2Adapter(this,
				R.layout.listview_menu_store_2, aquaItems, 3, handle);
		lvMenuAqua.setAdapter(aquaAdapter);
		
		// Only the fish tab label is marked selected on open; which list is visible at start comes
		// from the layout.
		tvFish.setSelected(true);
	}

	/**
	 * Re-reads gold from db and redraws all five lists from their current item lists. Called from
	 * onResume, after each successful purchase, and through syncUpdateGold.
	 */
	private void updateUI() {
		tvMyGold.setText(String.valueOf(db.getGold()));
		consumableAdapter.notifyDataSetChanged();
		fishAdapter.notifyDataSetChanged();
		propsAdapter.notifyDataSetChanged();
		bgAdapter.notifyDataSetChanged();
		aquaAdapter.notifyDataSetChanged();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is the category and result code 1 means the purchase was confirmed; the
		// chosen row comes from the "pos" extra, defaulting to 0. data is read only when the
		// result code is 1.
		if (requestCode == 0) {
			// fish
			if (resultCode == 1) {
				BLog.e("TEST", "onActivityResult - REQUEST_FISH()");
				// The request goes through the handler rather than calling handleMessage directly,
				// so it runs as a separate message after this callback returns.
				Message msg = handle.obtainMessage();
				msg.what = 258;
				msg.arg1 = 0;
				msg.arg2 = data.getIntExtra("pos", 0);
				msg.obj = (Boolean) true;
				handle.sendMessage(msg);
			}
		} else if (requestCode == 1) {
			// prop
			if (resultCode == 1) {
				BLog.e("TEST", "onActivityResult - REQUEST_PROP()");
				Message msg = handle.obtainMessage();
				msg.what = 258;
				msg.arg1 = 1;
				msg.arg2 = data.getIntExtra("pos", 0);
				msg.obj = (Boolean) true;
				handle.sendMessage(msg);
			}
		} else if (requestCode == 2) {
			// bg
			if (resultCode == 1) {
				BLog.e("TEST", "onActivityResult - REQUEST_BG()");
				Message msg = handle.obtainMessage();
				msg.what = 258;
				msg.arg1 = 2;
				msg.arg2 = data.getIntExtra("pos", 0);
				msg.obj = (Boolean) true;
				handle.sendMessage(msg);
			}
		} else if (requestCode == 3) {
			// aqua
			if (resultCode == 1) {
				BLog.e("TEST", "onActivityResult - REQUEST_AQUA()");
				Message msg = handle.obtainMessage();
				msg.what = 258;
				msg.arg1 = 3;
				msg.arg2 = data.getIntExtra("pos", 0);
				msg.obj = (Boolean) true;
				handle.sendMessage(msg);
			}
		}
	}

	/**
	 * Does nothing at all when checkNetwork fails: no dialog and no toast. Otherwise it shows a
	 * wait dialog first, and each branch below dismisses it when its work ends, which for
	 * purchases is inside the async callbacks.
	 */
	@Override
	public void handleMessage(final Message msg) {
		if (ApplicationClass.checkNetwork(appContext)){
			final ProgressDialog dialog = ProgressDialog.show(appContext, "",
					getString(R.string.wait_string), true);
			switch (msg.what) {
			// 256 only closes the dialog; 257 closes it and also finishes the screen.
			case 256:
				dialog.dismiss();
				break;
			case 257:
				dialog.dismiss();
				finish();
				break;
			case 258:
				final int category = msg.arg1;
				final int pos = msg.arg2;
				@SuppressWarnings("unused")
				boolean isChangeUI = (Boolean) msg.obj;
				switch (category) {
				case 0:
					// A fish bag is full at 200. Gold is checked locally before any network call,
					// so a short balance never reaches the server.
					if (db.getFishCount() >= 200) {
						BToast.show(R.string.toast_not_enough_bag);
						dialog.dismiss();
						break;
					} else {
						if (db.getGold() >= ObjConst.fishBuy[pos]) {
							final String email = SharedPreference.getEmail(appContext);
							
							// An email of "none" is treated as no account, and nothing is sent.
							if (!"none".equals(email)) {
								// The new total is computed here and sent as text; with 500 gold
								// and a price of 120, "380" is sent. Local gold and the fish list
								// change only in handleSuccess, so a failed request leaves local
								// data as it was.
								final int gold = -ObjConst.fishBuy[pos]
										+ applicationClass.DBDATA.getGold();
								AsyncTaskUpdateGold updateGold = new AsyncTaskUpdateGold(
										appContext, 6, String.valueOf(gold));
								updateGold
										.setOnResult(new AsyncTaskHttp.OnResult() {
											@Override
											public void handleSuccess() {
												// 골드구매성공
												db.changeGold(-ObjConst.fishBuy[pos]);
												db.buyFish(pos);

												// The new fish is appended last, at index
												// getFishCount()-1. In mode 0 the loop counts live
												// fish in the current aquarium: at 49 the new fish
												// is made live, at 50 or more it is stored not live.
												// Outside mode 0 it is always stored not live.
												if (GLController.SCREEN_MODE == 0){
													int count = 0;
													for (int i = 0; i < db.getFishCount(); i++) {
														if (db.getFishAlive(i) == 1
																&& GLController.getCurAqua() == db
																		.getWhereAquaFish(i)){
															count++;
														}
													}
													if (count < 50) {
														db.setFishAlive(db.getFishCount() - 1, 1);
													} else {
														db.setFishAlive(db.getFishCount() - 1, 0);
													}
												} else {
													db.setFishAlive(db.getFishCount() - 1, 0);
												}
												db.setWhereAquaFish(db.getFishCount() - 1,
														GLController.getCurAqua());
												applicationClass.DBDATA.getCheckDBData().setPos(
														db.getFishCount() - 1);

												// The whole fish data set, already holding the new
												// fish, is uploaded. Only when this succeeds is the
												// purchase recorded and are the other screens told
												// to refresh.
												AsyncTaskUpdateFish updateFish = new AsyncTaskUpdateFish(
														appContext,
														2,
														email,
														UpdateDataFormat
																.updateFishData(applicationClass.DBDATA),
														"0");
												updateFish
														.setOnResult(new AsyncTaskHttp.OnResult() {

															@Override
															public void handleSuccess() {
																// The purchase record is fired without a result
																// callback; the chain does not wait for it.
																new AsyncTaskUpdatePurchase(
																		appContext, 21,
																		email,
																		"2",
																		String.valueOf(pos),
																		String.valueOf(ObjConst.fishBuy[pos]),
																		String.valueOf(db.getGold()))
																		.execute();
																GLController.iChangeScreen
																		.setUpdateDB();
																ActMainControll.iChangeMainUI
																		.setUpdateGold();
																dialog.dismiss();
																BToast.show(R.string.toast_complete_purchase);
																updateUI();
															}

															@Override
															public void handleFail(
																	int errorType) {
																dialog.dismiss();
																BLog.e("TEST",
																		"Error - (store)fish update error source");
															}
														});
												updateFish.execute();
											}

											@Override
											public void handleFail(int errorType) {
												dialog.dismiss();
												BToast.show(R.string.toast_not_enough_gold);
												
											}
										});
								updateGold.execute();
							} else {
								dialog.dismiss();
								BLog.e("TEST", "read email error source");
							}
						} else {
							BToast.show(R.string.toast_not_enough_gold);
							dialog.dismiss();
						}
					}
					break;
				case 1:
					// A props bag is full at 100.
					if (db.getPropsCount() >= 100) {
						BToast.show(getString(R.string.toast_not_enough_bag));
						dialog.dismiss();
						break;
					} else {
						if (db.getGold() >= ObjConst.propsBuy[pos]) {
							final String email = SharedPreference.getEmail(appContext);
							if (!"none".equals(email)) {
								// Here the gold text comes from UpdateDataFormat.updateGold with
								// the negative price, rather than being built inline as in the
								// fish branch.
								String gold = UpdateDataFormat.updateGold(
										applicationClass.DBDATA,
										-ObjConst.propsBuy[pos]);
								AsyncTaskUpdateGold updateGold = new AsyncTaskUpdateGold(
										appContext, 6, gold);
								updateGold
										.setOnResult(new AsyncTaskHttp.OnResult() {
											@Override
											public void handleSuccess() {
												db.changeGold(-ObjConst.propsBuy[pos]);
												// Maps a store row to a prop type. Rows 8 and 9
												// become types 100 and 101, rows above 9 move down
												// by 2, and rows below 8 are unchanged. For example,
												// row 9 gives 101, row 10 gives 8 and row 5 gives 5.
												int type = 0;
												if (pos == 8 || pos == 9){
													type = pos + 100 - 8;
												}
												else if (pos > 8){
													type = pos - 2;
												}
												else {
													type = pos;
												}
												
												BLog.e("TEST", "buy prop type:" + type);
												// Types of 100 or more read their size from
												// propsSSize at type-100, the others from propsSize.
												// The third argument is the first layer value plus
												// half the second size entry scaled by 0.99,
												// truncated to int. With a layer of 10 and an entry
												// of 40, that is 10 + 20 × 0.99 = 29.8, which gives
												// 29.
												if (type < 100){
													db.buyProps(
															type,
															0,
															(int) (ObjConst.propsGLLayer[0]
																	+ ObjConst.propsSize[type][1]
																	/ 2 * 0.99f), 0);
												} else {
													db.buyProps(
															type,
															0,
															(int) (ObjConst.propsGLLayer[0]
																	+ ObjConst.propsSSize[type - 100][1]
																	/ 2 * 0.99f), 0);
												}
												
												// The new prop is last in the list; its scale of
												// 0.99 matches the factor used in its position
												// above.
												db.getProp(db.getPropsCount() - 1).setScale(0.99f);

												if (GLController.SCREEN_MODE == 0){
													int count = 0;
													for (int i = 0; i < db.getPropsCount(); i++) {
														if (db.getPropsAlive(i) == 1
																&& GLController.getCurAqua() == db
																		.getWhereAquaProps(i))
															count++;
													}
													// At most 5 live props per aquarium: with 4 already
													// live the new one is live, with 5 it is stored not
													// live. Outside mode 0 it is always not live.
													if (count < 5) {
														db.setPropsAlive(
																db.getPropsCount() - 1, 1);
													} else {
														db.setPropsAlive(
																db.getPropsCount() - 1, 0);
													}
												} else {
													db.setPropsAlive(db.getPropsCount() - 1, 0);
												}
												
												db.setWhereAquaProps(db.getPropsCount() - 1,
														GLController.getCurAqua());

												AsyncTaskUpdateProp updateProp = new AsyncTaskUpdateProp(
														appContext,
														3,
														email,
														UpdateDataFormat
																.updatePropData(applicationClass.DBDATA));
												updateProp
														.setOnResult(new AsyncTaskHttp.OnResult() {
															@Override
															public void handleSuccess() {
																dialog.dismiss();
																new AsyncTaskUpdatePurchase(
																		appContext,
																		21,
																		email,
																		"3",
																		String.valueOf(pos),
																		String.valueOf(ObjConst.propsBuy[pos]),
																		String.valueOf(db.getGold()))
																		.execute();
																GLController.iChangeScreen
																		.setUpdateDB();
																ActMainControll.iChangeMainUI
																		.setUpdateGold();
																BToast.show(R.string.toast_complete_purchase);
																updateUI();
															}

															@Override
															public void handleFail(
																	int errorType) {
																dialog.dismiss();
																BLog.e("TEST",
																		"Error - (store)fish update error source");
															}
														});
												updateProp.execute();
											}

											@Override
											public void handleFail(int errorType) {
												dialog.dismiss();
												BToast.show(R.string.toast_not_enough_gold);
											}
										});
								updateGold.execute();

							} else {
								dialog.dismiss();
								BLog.e("TEST", "read email error source");
							}
						} else {
							dialog.dismiss();
							BToast.show(R.string.toast_not_enough_gold);
						}
					}
					break;
				case 2:
					// Over 100 backgrounds ends the request silently. Every price and buy call in
					// this branch uses pos+1, because the rows are shifted by one in init.
					if (db.getBgCount() > 100) {
						dialog.dismiss();
					}
					else {
						if (db.getGold() >= ObjConst.bgBuy[pos+1]) {
							// Background purchases run only in mode 0; otherwise the dialog simply
							// closes.
							if (GLController.SCREEN_MODE == 0){
							final String email = SharedPreference.getEmail(appContext);
							if (!"none".equals(email)) {
								String gold = UpdateDataFormat.updateGold(db,
										-ObjConst.bgBuy[pos+1]);
								AsyncTaskUpdateGold updateGold = new AsyncTaskUpdateGold(
										appContext, 6, gold);
								updateGold
										.setOnResult(new AsyncTaskHttp.OnResult() {
											@Override
											public void handleSuccess() {
												db.changeGold(-ObjConst.bgBuy[pos+1]);
												db.buyBg(pos+1);
												AsyncTaskUpdateBG updateBg = new AsyncTaskUpdateBG(
														appContext,
														4,
														email,
														UpdateDataFormat
																.updateBGData(db));
												updateBg.setOnResult(new AsyncTaskHttp.OnResult() {
													@Override
													public void handleSuccess() {
														dialog.dismiss();
														new AsyncTaskUpdatePurchase(appContext,
																21, email, "4",
																String.valueOf(pos+1),
																String.valueOf(ObjConst.bgBuy[pos+1]),
																String.valueOf(db.getGold()))
																.execute();
														ActMainControll.iChangeMainUI
																.setUpdateGold();
														GLController.iChangeScreen.setUpdateDB();
														BToast.show(R.string.toast_complete_purchase);
														updateUI();
													}
													@Override
													public void handleFail(int errorType) {
														dialog.dismiss();
														BLog.e("TEST",
																"Error - (store)bg update error source");
													}
												});
												updateBg.execute();
											}

											@Override
											public void handleFail(int errorType) {
												dialog.dismiss();
												BToast.show(R.string.toast_not_enough_gold);
												BLog.e("TEST",
														"Error - (store) gold update error source");
											}
										});
								updateGold.execute();
							} else {
								dialog.dismiss();
								BToast.show(R.string.wrongEmail);
								BLog.e("TEST", "read email error source");
							}
							}
							else {
								dialog.dismiss();
							}
						} else {
							BToast.show(R.string.toast_not_enough_gold);
							dialog.dismiss();
						}
					}
					break;
				case 3:
					// The request ends when more than 2 aquariums are owned, so a purchase can go
					// ahead from 2 owned, which makes 3.
					if (db.getAquaCount() > 2){
						dialog.dismiss();
						BLog.e("TEST", "AQUA count: " + db.getAquaCount());
					} else {
						if (db.getGold() >= ObjConst.aquaBuy[pos]) {
							if (GLController.SCREEN_MODE == 0){
							final String email = SharedPreference.getEmail(appContext);
							
							if (!"none".equals(email)) {
								String gold = UpdateDataFormat.updateGold(
										db, -ObjConst.aquaBuy[pos]);
								AsyncTaskUpdateGold updateGold = new AsyncTaskUpdateGold(
										appContext, 6, gold);
								updateGold
										.setOnResult(new AsyncTaskHttp.OnResult() {
											@Override
											public void handleSuccess() {
												db.changeGold(-ObjConst.aquaBuy[pos]);
												db.buyAqua(pos);
												AsyncTaskUpdateAqua updateAqua = new AsyncTaskUpdateAqua(
														appContext,
														5,
														email,
														UpdateDataFormat.updateAquaData(db));
												updateAqua
														.setOnResult(new AsyncTaskHttp.OnResult() {
															@Override
															public void handleSuccess() {
																dialog.dismiss();
																// On success the bought row is replaced with text
																// "time" and flag false before updateUI redraws the
																// list, so the new state shows without a rebuild.
																aquaItems
																		.set(pos,
																				new ItemListViewStore(
																						ObjConst.aquaDrawableId[pos],
																						ObjConst.aquaName[pos],
																						ObjConst.aquaBuy[pos],
																						"time", false));
																new AsyncTaskUpdatePurchase(
																		appContext,
																		21,
																		email,
																		"5",
																		String.valueOf(pos),
																		String.valueOf(ObjConst.aquaBuy[pos]),
																		String.valueOf(db.getGold()))
																		.execute();
																GLController.iChangeScreen.setUpdateDB();
																ActMainControll.iChangeMainUI.setUpdateGold();
																BToast.show(R.string.toast_complete_purchase);
																updateUI();
															}
															@Override
															public void handleFail(
																	int errorType) {
																dialog.dismiss();
																BLog.e("TEST",
																		"Error - (store)aqua update error source");
															}
														});
												updateAqua.execute();
												
											}

											@Override
											public void handleFail(int errorType) {
												dialog.dismiss();
												BToast.show(R.string.toast_not_enough_gold);
												BLog.e("TEST",
														"Error - (store) gold update error source");
											}
										});
								updateGold.execute();
							} else {
								dialog.dismiss();
								BLog.e("TEST", "read email error source");
							}
							}
							else {
								dialog.dismiss();
							}
						} else {
							BToast.show(R.string.toast_not_enough_gold);
							dialog.dismiss();
						}
					}
					break;
				}
				break;
			}
		}
	}


	@Override
	protected void onStart() {
		BLog.d(TAG, "===========ActUIStore - onStart===========");
		super.onStart();
		// onStart and onStop report matching activity start and stop events to Google Analytics.
		GoogleAnalytics.getInstance(ActUIStore.this).reportActivityStart(this);
	}

	@Override
	public void onResume() {
		BLog.d(TAG, "===========ActUIStore - onResume===========");
		super.onResume();
		// Refreshing here picks up gold changed while the screen was hidden, for example after
		// returning from DialogInApp.
		updateUI();
	}

	@Override
	public void onDestroy() {
		BLog.d(TAG, "===========ActUIStore - onDestroy===========");
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		BLog.d(TAG, "===========ActUIStore - onStop===========");
		super.onStop();
		GoogleAnalytics.getInstance(ActUIStore.this).reportActivityStop(this);
	}

	@Override
	public void onClick(View v) {
		// tvNone is hidden on every click and shown again only when the chosen tab's adapter is
		// empty. Consumables, backgrounds and aquariums use noneItemTv; fish and props use
		// noneItem.
		tvNone.setVisibility(TextView.GONE);
		switch (v.getId()) {
		case R.id.btn_close:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			finish();
			break;
		case R.id.iv_buy_gold:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			// Started without a request code, so onActivityResult sees no result from it; the new
			// gold is shown by the updateUI in onResume.
			Intent i = new Intent(this, DialogInApp.class);
			startActivity(i);
			break;
		case R.id.tv_consumable:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			lvMenuConsumable.setVisibility(ListView.VISIBLE);
			lvMenuFish.setVisibility(ListView.GONE);
			lvMenuProps.setVisibility(ListView.GONE);
			lvMenuBg.setVisibility(ListView.GONE);
			lvMenuAqua.setVisibility(ListView.GONE);
			if (consumableAdapter.getCount() == 0){
				tvNone.setText(getString(R.string.noneItemTv));
				tvNone.setVisibility(TextView.VISIBLE);
			}
			
			tvConsumable.setSelected(true);
			tvFish.setSelected(false);
			tvProps.setSelected(false);
			tvBG.setSelected(false);
			tvAqua.setSelected(false);
			break;
		case R.id.tv_fish:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			lvMenuConsumable.setVisibility(ListView.GONE);
			lvMenuFish.setVisibility(ListView.VISIBLE);
			lvMenuProps.setVisibility(ListView.GONE);
			lvMenuBg.setVisibility(ListView.GONE);
			lvMenuAqua.setVisibility(ListView.GONE);
			
			if (fishAdapter.getCount() == 0){
				tvNone.setText(getString(R.string.noneItem));
				tvNone.setVisibility(TextView.VISIBLE);
			}
			
			tvConsumable.setSelected(false);
			tvFish.setSelected(true);
			tvProps.setSelected(false);
			tvBG.setSelected(false);
			tvAqua.setSelected(false);
			break;
		case R.id.tv_prop:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			lvMenuConsumable.setVisibility(ListView.GONE);
			lvMenuFish.setVisibility(ListView.GONE);
			lvMenuProps.setVisibility(ListView.VISIBLE);
			lvMenuBg.setVisibility(ListView.GONE);
			lvMenuAqua.setVisibility(ListView.GONE);
			
			if (propsAdapter.getCount() == 0){
				tvNone.setText(getString(R.string.noneItem));
				tvNone.setVisibility(TextView.VISIBLE);
			}

			tvConsumable.setSelected(false);
			tvFish.setSelected(false);
			tvProps.setSelected(true);
			tvBG.setSelected(false);
			tvAqua.setSelected(false);
			break;
		case R.id.tv_bg:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			lvMenuConsumable.setVisibility(ListView.GONE);
			lvMenuFish.setVisibility(ListView.GONE);
			lvMenuProps.setVisibility(ListView.GONE);
			lvMenuBg.setVisibility(ListView.VISIBLE);
			lvMenuAqua.setVisibility(ListView.GONE);
		
			if (bgAdapter.getCount() == 0){
				tvNone.setText(getString(R.string.noneItemTv));
				tvNone.setVisibility(TextView.VISIBLE);
			}
			
			tvConsumable.setSelected(false);
			tvFish.setSelected(false);
			tvProps.setSelected(false);
			tvBG.setSelected(true);
			tvAqua.setSelected(false);
			break;
		case R.id.tv_aqua:
			ActMainControll.SOUND_MANAGER.playSoundPool(2, 0);
			lvMenuConsumable.setVisibility(ListView.GONE);
			lvMenuFish.setVisibility(ListView.GONE);
			lvMenuProps.setVisibility(ListView.GONE);
			lvMenuBg.setVisibility(ListView.GONE);
			lvMenuAqua.setVisibility(ListView.VISIBLE);
		
			if (aquaAdapter.getCount() == 0){
				tvNone.setText(getString(R.string.noneItemTv));
				tvNone.setVisibility(TextView.VISIBLE);
			}
			
			tvConsumable.setSelected(false);
			tvFish.setSelected(false);
			tvProps.setSelected(false);
			tvBG.setSelected(false);
			tvAqua.setSelected(true);
			break;
		}
	}
	/**
	 * Assigns the static hook to a callback that refreshes this instance; it is called from
	 * onCreate after init.
	 */
	public void setListener() {
		syncUpdateGold = new IUpdateGold() {		
			@Override
			public void connectScreen() {
				updateUI();
			}
		};
	}
	/**
	 * Callback through which other code asks this screen to refresh its gold and lists.
	 */
	public interface IUpdateGold{
		void connectScreen();
	}
}
