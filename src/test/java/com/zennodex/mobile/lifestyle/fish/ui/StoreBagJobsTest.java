/*
 * Runs the store and bag flows through Robolectric against a GameServer that records each request
 * and holds each account's data as strings. Every test first gets a main screen from newUser() or
 * from seeded(), which writes the lists into a server account and logs in. Both then call
 * settle(), which waits for the single gold update sent after loading and clears the call log, so
 * later call counts start at zero. Tests open a screen through open(), act on list rows with row()
 * and press(), and answer confirmation dialogs with answer(). They then wait for server calls and
 * compare the local data, the server account and the labels.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import static com.zennodex.AppFlow.click;
import static com.zennodex.AppFlow.next;
import static com.zennodex.AppFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennodex.AppFlow;
import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.mobile.lifestyle.fish.model.BGModel;
import com.zennodex.mobile.lifestyle.fish.model.Fish;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.stubs.GameServer;
import com.zennodex.utils.ObjConst;
import com.zennodex.utils.UpdateDataFormat;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The store and bag jobs, from the main screen's menu, against the game server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StoreBagJobsTest {
	private static final String EMAIL = "shop@example.com";
	/**
	 * Replaced before each test by AppFlow.server(); all checks on requests and accounts read from
	 * it.
	 */
	private GameServer server;
	private ActMainControll main;
	/**
	 * Menu last opened by open(); the full-aquarium test reuses it to reach the store after
	 * closing the bag.
	 */
	private ActUIMenu menu;
	/**
	 * The application's shared data, taken in settle(); compared with the server account to show
	 * both sides changed alike.
	 */
	private AquaData db;

	@Before
	public void setUp() {
		server = AppFlow.server();
	}

	// ---- job 1: buy with gold ----

	@Test
	public void buyingAFishSpendsGoldAndSendsTheFish() {
		newUser();
		// Read after settle(), so the gold paid after loading is already in the baseline.
		int gold = db.getGold(), fish = db.getFishCount();
		ActUIStore store = open(R.id.btn_store, ActUIStore.class);
		// Fish row 3 is bought, so the price checked below is ObjConst.fishBuy[3].
		press(row(store, R.id.lv_menu_store_fish, 3), R.id.btn_purchase);
		answer(store, DialogCheckItem.class, R.id.btn_yes);
		// Waits until exactly one purchase request has been logged before comparing local and
		// server state.
		waitFor(() -> server.calls("updatePurchase.php").size() == 1);
		assertEquals(gold - ObjConst.fishBuy[3], db.getGold());
		assertEquals(String.valueOf(gold - ObjConst.fishBuy[3]), server.account(EMAIL).gold);
		assertEquals(fish + 1, db.getFishCount());
		assertTrue(server.account(EMAIL).fish.endsWith(";3,1,0,0;"));
		// Checks the first purchase request: goods, goods_type and buy_gold as given, and
		// remain_gold against the app's current gold.
		assertPurchase(0, "2", "3", "" + ObjConst.fishBuy[3]);
		assertEquals("" + db.getGold(), text(store, R.id.tv_gold));
		assertEquals(store.getString(R.string.toast_complete_purchase), toast());
	}

	// ---- job 7: the gold purchase entry ----

	@Test
	public void storeGoldEntryOpensTheInAppDialog() {
		newUser();
		ActUIStore store = open(R.id.btn_store, ActUIStore.class);
		click(store, R.id.iv_buy_gold);
		next(store, DialogInApp.class);
	}

	// ---- job 2: consumables with a quantity ----

	@Test
	public void consumablesAreBoughtByQuantity() {
		newUser();
		// Consumable 1 is bought by quantity first; consumable 0, the food, is bought at the end.
		int gold = db.getGold(), boost = db.getConsumable(1).getAmount(), food = db.getConsumable(0).getAmount();
		ActUIStore store = open(R.id.btn_store, ActUIStore.class);
		click(store, R.id.tv_consumable);
		DialogBuyConsumable buy = buyConsumable(store, 1);
		// Two plus clicks from a starting quantity of one give three, so the label shows 3 ×
		// consumableBuy[1].
		click(buy, R.id.btn_plus);
		click(buy, R.id.btn_plus);
		assertEquals("" + 3 * ObjConst.consumableBuy[1], text(buy, R.id.tv_sell));
		click(buy, R.id.btn_ok);
		waitFor(() -> server.calls("updatePurchase.php").size() == 1);
		assertEquals(gold - 3 * ObjConst.consumableBuy[1], db.getGold());
		assertEquals(boost + 3, db.getConsumable(1).getAmount());
		// The server's feed string must equal the app's own encoding of all its consumables after
		// the purchase.
		assertEquals(feed(), server.account(EMAIL).feed);
		assertEquals("" + db.getGold(), server.account(EMAIL).gold);
		assertPurchase(0, "7", "0", "" + 3 * ObjConst.consumableBuy[1]);
		assertTrue(buy.isFinishing());
		// food comes ten to a unit
		click(buyConsumable(store, 0), R.id.btn_ok);
		waitFor(() -> server.calls("updatePurchase.php").size() == 2);
		assertEquals(food + 10, db.getConsumable(0).getAmount());
		assertEquals(feed(), server.account(EMAIL).feed);
	}

	@Test
	public void storeRefusesAFullBagShortGoldAndAnOwnedAquarium() {
		// Seeds 200 fish and 100 decoration entries so the bag is full, with 1000 gold in the
		// account.
		seeded("0,0,-1,0;".repeat(200), "0,0,-1,0,-250,0,0;".repeat(100), "0,1,0;", "0,1;", "10,0,0,5", "1000");
		ActUIStore store = open(R.id.btn_store, ActUIStore.class);
		press(row(store, R.id.lv_menu_store_fish, 0), R.id.btn_purchase);
		answer(store, DialogCheckItem.class, R.id.btn_yes);
		assertEquals(store.getString(R.string.toast_not_enough_bag), toast());
		// Cleared so the next check must find a newly shown toast, not the one already there.
		ShadowToast.reset();
		press(row(store, R.id.lv_menu_store_props, 0), R.id.btn_purchase);
		answer(store, DialogCheckItem.class, R.id.btn_yes);
		assertEquals(store.getString(R.string.toast_not_enough_bag), toast());
		// Aquarium row 0 is already owned, so its button is disabled instead of answering with a
		// toast.
		assertFalse(row(store, R.id.lv_menu_store_aqua, 0).findViewById(R.id.btn_purchase).isEnabled());
		press(row(store, R.id.lv_menu_store_aqua, 2), R.id.btn_purchase);
		answer(store, DialogCheckItem.class, R.id.btn_yes);
		assertEquals(store.getString(R.string.toast_not_enough_gold), toast());
		ShadowToast.reset();
		DialogBuyConsumable buy = buyConsumable(store, 2);
		click(buy, R.id.btn_plus);
		click(buy, R.id.btn_ok);
		assertEquals(store.getString(R.string.toast_not_enough_gold), toast());
		// After loading the app holds 2000 gold, and none of the refused purchases above changed
		// it.
		assertEquals(2000, db.getGold());
		// The call list is the failure message; no request path may contain /update, so no refusal
		// reached the server.
		assertTrue(server.calls.toString(), server.calls.stream().noneMatch(c -> c.path.contains("/update")));
	}

	@Test
	public void storeSendsDecorationBackgroundAndAquariumAsTheirTypes() {
		// 9000 gold covers all four purchases; the last argument of each buy() is the purchase
		// count to wait for, from 1 to 4.
		seeded("0,1,0,0;", "", "0,1,0;", "0,1;", "10,0,0,5", "9000");
		int gold = db.getGold();
		ActUIStore store = open(R.id.btn_store, ActUIStore.class);
		buy(store, R.id.lv_menu_store_props, 8, 1);
		buy(store, R.id.lv_menu_store_props, 10, 2);
		buy(store, R.id.lv_menu_store_bg, 0, 3);
		// Index 2 is the third purchase, the background.
		assertPurchase(2, "4", "1", "" + ObjConst.bgBuy[1]);
		buy(store, R.id.lv_menu_store_aqua, 1, 4);
		assertPurchase(3, "5", "1", "" + ObjConst.aquaBuy[1]);
		GameServer.Account a = server.account(EMAIL);
		// The fifth field of each decoration entry may be any integer, with or without a minus
		// sign, so only the other fields are pinned.
		assertTrue(a.prop, a.prop.matches("100,1,0,0,-?\\d+,0,0;8,1,0,0,-?\\d+,0,0;"));
		assertEquals("0,1,0;1,0,0;", a.bg);
		assertEquals("0,1;1,0;", a.aqua);
		// Expected gold is the starting gold minus the four prices bought above.
		assertEquals("" + (gold - ObjConst.propsBuy[8] - ObjConst.propsBuy[10] - ObjConst.bgBuy[1] - ObjConst.aquaBuy[1]), a.gold);
		// The aquarium bought a moment ago now reads as owned.
		assertFalse(row(store, R.id.lv_menu_store_aqua, 1).findViewById(R.id.btn_purchase).isEnabled());
	}

	// ---- job 3: bag in and out ----

	@Test
	public void bagTakesAFishOutOfTheAquariumAndPutsItBack() {
		newUser();
		ActUIBag bag = open(R.id.btn_bag, ActUIBag.class);
		// Row 0 is the first fish, which starts in the aquarium; moving it must take it out of the
		// scene.
		press(row(bag, R.id.lv_menu_store_fish, 0), R.id.btn_move);
		answer(bag, DialogCheckItem.class, R.id.btn_yes);
		// The scene is read by reflection, and the fish's alive flag is awaited because the move
		// completes later.
		waitFor(() -> sceneFish(0).getAlive() == 0);
		assertEquals(-1, db.getWhereAquaFish(0));
		assertTrue(server.account(EMAIL).fish, server.account(EMAIL).fish.matches("\\d+,0,-1,\\d+;\\d+,1,0,\\d+;"));
		// The aquarium count label drops from 2/50 to 1/50 here and rises back below.
		assertEquals("1/50", text(bag, R.id.tv_num_fish));
		press(row(bag, R.id.lv_menu_store_fish, 0), R.id.btn_move);
		answer(bag, DialogCheckItem.class, R.id.btn_yes);
		waitFor(() -> sceneFish(0).getAlive() == 1);
		assertEquals(0, sceneFish(0).getWhereAqua());
		assertTrue(server.account(EMAIL).fish.matches("\\d+,1,0,\\d+;\\d+,1,0,\\d+;"));
		assertEquals("2/50", text(bag, R.id.tv_num_fish));
	}

	@Test
	public void fullAquariumTakesNoMoreFishOrDecorations() {
		// Fifty fish and five decorations fill the aquarium, each list with one extra entry, so
		// rows 50 and 5 cannot be moved in.
		seeded("0,1,0,0;".repeat(50) + "1,0,-1,0;", "0,1,0,0,-250,0,0;".repeat(5) + "1,0,-1,0,-250,0,0;", "0,1,0;", "0,1;", "10,0,0,5", "1000");
		ActUIBag bag = open(R.id.btn_bag, ActUIBag.class);
		assertEquals("50/50", text(bag, R.id.tv_num_fish));
		assertEquals("5/5", text(bag, R.id.tv_num_prop));
		assertFalse(row(bag, R.id.lv_menu_store_fish, 50).findViewById(R.id.btn_move).isEnabled());
		assertFalse(row(bag, R.id.lv_menu_store_props, 5).findViewById(R.id.btn_move).isEnabled());
		// a fish bought now goes to the bag
		click(bag, R.id.btn_close);
		click(menu, R.id.btn_store);
		ActUIStore store = next(menu, ActUIStore.class);
		press(row(store, R.id.lv_menu_store_fish, 0), R.id.btn_purchase);
		DialogCheckItem check = answer(store, DialogCheckItem.class, R.id.btn_yes);
		// With the aquarium full, the confirmation text says the fish goes to the bag.
		assertEquals(store.getString(R.string.dialog_check_purchase_bag), text(check, R.id.tv_content));
		waitFor(() -> server.calls("updatePurchase.php").size() == 1);
		assertTrue(server.account(EMAIL).fish.endsWith(";1,0,-1,0;0,0,0,0;"));
	}

	/** Rows the list shows again in the views it already has offer the move once the aquarium has room. */
	@Test
	public void bagRowsOfferTheMoveAgainOnceTheAquariumHasRoom() {
		// Same full layout as the previous test.
		seeded("0,1,0,0;".repeat(50) + "1,0,-1,0;", "0,1,0,0,-250,0,0;".repeat(5) + "1,0,-1,0,-250,0,0;", "0,1,0;", "0,1;", "10,0,0,5", "1000");
		ActUIBag bag = open(R.id.btn_bag, ActUIBag.class);
		// These views are kept so the same objects can be rebound after room frees up.
		View fish = row(bag, R.id.lv_menu_store_fish, 50), prop = row(bag, R.id.lv_menu_store_props, 5);
		assertFalse(fish.findViewById(R.id.btn_move).isEnabled());
		assertFalse(prop.findViewById(R.id.btn_move).isEnabled());
		press(row(bag, R.id.lv_menu_store_fish, 0), R.id.btn_move);
		answer(bag, DialogCheckItem.class, R.id.btn_yes);
		// Waits on the label because the move finishes only after the dialog result is handled.
		waitFor(() -> text(bag, R.id.tv_num_fish).equals("49/50"));
		press(row(bag, R.id.lv_menu_store_props, 0), R.id.btn_move);
		answer(bag, DialogCheckItem.class, R.id.btn_yes);
		waitFor(() -> text(bag, R.id.tv_num_prop).equals("4/5"));
		// Rebinding into the old view must re-enable its disabled button, not only set it on
		// freshly made views.
		assertTrue(rebind(bag, R.id.lv_menu_store_fish, 50, fish).findViewById(R.id.btn_move).isEnabled());
		assertTrue(rebind(bag, R.id.lv_menu_store_props, 5, prop).findViewById(R.id.btn_move).isEnabled());
	}

	// ---- job 4: sell ----

	@Test
	public void bagSellsAGrownFishForItsPrice() {
		// Fish row 0 cannot be sold; row 1 is the second seeded entry and is priced at
		// fishSell[5].
		seeded("0,1,0,39;5,0,-1,10000300;", "", "0,1,0;", "0,1;", "10,0,0,5", "1000");
		int gold = db.getGold();
		ActUIBag bag = open(R.id.btn_bag, ActUIBag.class);
		assertFalse(row(bag, R.id.lv_menu_store_fish, 0).findViewById(R.id.btn_sell).isEnabled());
		View grown = row(bag, R.id.lv_menu_store_fish, 1);
		assertEquals("" + ObjConst.fishSell[5], ((TextView) grown.findViewById(R.id.tv_price)).getText().toString());
		press(grown, R.id.btn_sell);
		answer(bag, DialogCheckSell.class, R.id.btn_yes);
		// Waits for gold to rise by the listed price, since the sale finishes later.
		waitFor(() -> db.getGold() == gold + ObjConst.fishSell[5]);
		assertEquals("" + db.getGold(), server.account(EMAIL).gold);
		assertEquals("0,1,0,39;", server.account(EMAIL).fish);
		assertEquals(bag.getString(R.string.toast_complete_sell), toast());
		// A fish sale is logged with goods 2.
		assertEquals("2", server.calls("updatePurchase.php").get(0).form.get("goods"));
		// One row left: the sold fish is gone from the bag list.
		assertEquals(1, ((ListView) bag.findViewById(R.id.lv_menu_store_fish)).getAdapter().getCount());
	}

	@Test
	public void decorationSalesCreditTheListedPrice() {
		seeded("0,1,0,0;", "8,0,-1,0,-250,0,0;100,0,-1,0,-250,0,0;", "0,1,0;", "0,1;", "10,0,0,5", "1000");
		ActUIBag bag = open(R.id.btn_bag, ActUIBag.class);
		click(bag, R.id.tv_prop);
		for (int sold = 0; sold < 2; sold++) {
			int gold = db.getGold();
			View prop = row(bag, R.id.lv_menu_store_props, 0);
			int price = Integer.parseInt(((TextView) prop.findViewById(R.id.tv_price)).getText().toString());
			// The first row is priced at propsSell[10]; after it is sold the other decoration
			// moves up to row 0 and is priced at propsSSell[0].
			assertEquals(sold == 0 ? ObjConst.propsSell[10] : ObjConst.propsSSell[0], price);
			press(prop, R.id.btn_sell);
			// Peeked before next() takes it, so the result can be delivered against this request.
			Intent ask = shadowOf(bag).peekNextStartedActivity();
			DialogCheckSell check = next(bag, DialogCheckSell.class);
			click(check, R.id.btn_yes);
			// the bag comes to the front again, reloading its lists, before the sale is answered
			shadowOf(bag).receiveResult(ask, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
			// Resumed by hand so the bag reloads its lists while the sale is still pending.
			new Instrumentation().callActivityOnResume(bag);
			// Copied to a final local for the lambda; the wait needs the sold-th gold and purchase
			// requests and a changed gold value.
			int n = sold + 1;
			waitFor(() -> server.calls("updateGold.php").size() == n && server.calls("updatePurchase.php").size() == n && db.getGold() != gold);
			assertEquals(gold + price, db.getGold());
			assertEquals("" + db.getGold(), server.account(EMAIL).gold);
			// Each sale's request must carry the price shown on its row.
			assertEquals("" + price, server.calls("updatePurchase.php").get(sold).form.get("buy_gold"));
		}
		// Only the first sale's goods_type is checked.
		assertEquals("8", server.calls("updatePurchase.php").get(0).form.get("goods_type"));
		assertEquals("", server.account(EMAIL).prop);
	}

	// ---- job 5: background and aquarium ----

	@Test
	public void bagAppliesABackgroundAndSwitchesAquarium() {
		// The account holds a second background and a second aquarium, neither in use.
		seeded("0,1,0,0;", "", "0,1,0;3,0,-1;", "0,1;1,0;", "10,0,0,5", "1000");
		ActUIBag bag = open(R.id.btn_bag, ActUIBag.class);
		click(bag, R.id.tv_bg);
		press(row(bag, R.id.lv_menu_store_bg, 1), R.id.btn_move);
		answer(bag, DialogCheckItem.class, R.id.btn_yes);
		// The scene's background model is read by reflection and awaited until it has type 3.
		waitFor(() -> ((BGModel) scene("bgModel")).getType() == 3);
		assertEquals("0,0,0;3,1,0;", server.account(EMAIL).bg);
		click(bag, R.id.tv_aqua);
		// Aquarium row 0 is the one in use, so it offers no move.
		assertFalse(row(bag, R.id.lv_menu_store_aqua, 0).findViewById(R.id.btn_move).isEnabled());
		press(row(bag, R.id.lv_menu_store_aqua, 1), R.id.btn_move);
		answer(bag, DialogCheckItem.class, R.id.btn_yes);
		waitFor(() -> GLController.getCurAqua() == 1);
		assertEquals("0,0;1,1;", server.account(EMAIL).aqua);
		// The number label counts from one, so aquarium index 1 shows 2 on both screens.
		assertEquals("2", text(main, R.id.tv_aqua_num));
		assertEquals("2", text(bag, R.id.tv_aqua_num));
		press(row(bag, R.id.lv_menu_store_aqua, 0), R.id.btn_move);
		answer(bag, DialogCheckItem.class, R.id.btn_yes);
		// Moving back to aquarium 0 must work from the same bag screen.
		waitFor(() -> GLController.getCurAqua() == 0);
	}

	// ---- job 6: growth items ----

	@Test
	public void growthItemLevelsUpAFish() {
		// The feed string gives two of consumable 1, the growth item used here.
		seeded("0,1,0,0;", "", "0,1,0;", "0,1;", "10,2,0,5", "1000");
		ActUIUseItem use = useItem(open(R.id.btn_bag, ActUIBag.class), 1);
		press(row(use, R.id.lv_use_consumable, 0), R.id.btn_use);
		ActLevelUpFish up = next(use, ActLevelUpFish.class);
		// The fish goes from level 0 to 1 while the message shows 2, so the text counts levels
		// from one.
		assertEquals(ObjConst.fishName[0] + " " + up.getString(R.string.toast_fish_growth, 2), text(up, R.id.tv_levelup));
		assertEquals(1, db.getFish(0).getLevel());
		assertEquals(1, db.getConsumable(1).getAmount());
		waitFor(() -> server.calls("updateFish.php").size() == 1 && server.calls("updateFeed.php").size() == 1);
		// The server keeps growthRate[0][1] as the fish's new growth value, and the feed drops
		// from two to one.
		assertEquals("0,1,0," + ObjConst.growthRate[0][1] + ";", server.account(EMAIL).fish);
		assertEquals("10,1,0,5", server.account(EMAIL).feed);
	}

	@Test
	public void fullGrowthItemGrowsAFishAndGrownFishAreNotOffered() {
		// Fish 0 is already grown; fish 1 starts at growthRate[1][8], and the item in row 2 is the
		// full growth item.
		seeded("0,1,0,10000050;1,1,0," + ObjConst.growthRate[1][8] + ";", "", "0,1,0;", "0,1;", "10,1,1,5", "1000");
		ActUIBag bag = open(R.id.btn_bag, ActUIBag.class);
		ActUIUseItem use = useItem(bag, 2);
		// Only one fish is listed, so the grown fish is left out.
		assertEquals(1, ((ListView) use.findViewById(R.id.lv_use_consumable)).getAdapter().getCount());
		press(row(use, R.id.lv_use_consumable, 0), R.id.btn_use);
		next(use, ActLevelUpFish.class);
		waitFor(() -> server.account(EMAIL).fish.equals("0,1,0,10000050;1,1,0,10010000;"));
		assertEquals(9, db.getFish(1).getLevel());
		assertTrue(use.isFinishing());
		// Opening the row 1 item now offers no fish, so the empty label shows instead of a list.
		use = useItem(bag, 1);
		assertEquals(View.VISIBLE, use.findViewById(R.id.tv_none).getVisibility());
		assertEquals(use.getString(R.string.noneConsumable), text(use, R.id.tv_none));
	}

	// ---- helpers ----

	private void newUser() {
		main = AppFlow.newUser(EMAIL);
		settle();
	}

	/** Logs in to an account the server holds with these lists. */
	private void seeded(String fish, String prop, String bg, String aqua, String feed, String gold) {
		// The password only has to match the log-in below.
		GameServer.Account a = server.signUp(EMAIL, "pw1234");
		a.fish = fish;
		a.prop = prop;
		a.bg = bg;
		a.aqua = aqua;
		a.feed = feed;
		a.gold = gold;
		// Logs in through the start screen and takes the main screen it leads to, so the app loads
		// the seeded lists.
		main = AppFlow.main(AppFlow.logIn(AppFlow.start(), EMAIL, "pw1234"));
		settle();
	}

	/** Waits for the version bonus the main screen pays after loading, so gold holds still. */
	private void settle() {
		// Fetched here because both newUser() and seeded() pass through settle().
		db = ((ApplicationClass) main.getApplication()).DBDATA;
		waitFor(() -> server.calls("updateGold.php").size() == 1);
		server.calls.clear();
	}

	private <T extends Activity> T open(int button, Class<T> type) {
		// Opens a new menu each time and stores it in the menu field for later tests.
		click(main, R.id.btn_menu);
		menu = next(main, ActUIMenu.class);
		click(menu, button);
		return next(menu, type);
	}

	/** Buys row pos of a store list and waits until the purchase is logged as the n-th. */
	private void buy(ActUIStore store, int list, int pos, int n) {
		press(row(store, list, pos), R.id.btn_purchase);
		answer(store, DialogCheckItem.class, R.id.btn_yes);
		waitFor(() -> server.calls("updatePurchase.php").size() == n);
	}

	/**
	 * row indexes the bag's consumable list; the consumable tab is selected first so that list is
	 * shown.
	 */
	private ActUIUseItem useItem(ActUIBag bag, int row) {
		click(bag, R.id.tv_consumable);
		press(row(bag, R.id.lv_menu_store_consumable, row), R.id.btn_move);
		return next(bag, ActUIUseItem.class);
	}

	private Object scene(String field) {
		// Follows main's renderer, then its drawController, to the named field by reflection; it
		// breaks if any of those field names change.
		return ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(main, "renderer"), "drawController"), field);
	}

	private Fish sceneFish(int i) {
		return ((Fish[]) scene("arrFish"))[i];
	}

	private DialogBuyConsumable buyConsumable(ActUIStore store, int pos) {
		press(row(store, R.id.lv_menu_store_consumable, pos), R.id.btn_purchase);
		return next(store, DialogBuyConsumable.class);
	}

	private static View row(Activity a, int list, int pos) {
		// A null old view makes the adapter build a new row view.
		return rebind(a, list, pos, null);
	}

	/** Binds row pos into old, a view the list already holds (as a list does when it redraws or scrolls), or into a new one. */
	private static View rebind(Activity a, int list, int pos, View old) {
		ListView lv = a.findViewById(list);
		ListAdapter ad = lv.getAdapter();
		// A list with headers or footers wraps its adapter, so the inner one is used and pos
		// indexes data rows.
		if (ad instanceof HeaderViewListAdapter)
			ad = ((HeaderViewListAdapter) ad).getWrappedAdapter();
		return ad.getView(pos, old, lv);
	}

	private static void press(View row, int id) {
		row.findViewById(id).performClick();
		// The main looper is idled so work posted by the click runs before the caller continues.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Answers the dialog that {@code from} opened for a result with a button, and hands the result back. */
	private static <T extends Activity> T answer(Activity from, Class<T> type, int button) {
		// Waits for the dialog request, since the click may start it later.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		// Peeked instead of taken, so next() can still find the same request.
		Intent request = shadowOf(from).peekNextStartedActivity();
		T dialog = next(from, type);
		AppFlow.click(dialog, button);
		// Delivers the dialog's result to the opener as Android would on return; without it the
		// opener never sees the answer.
		shadowOf(from).receiveResult(request, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	private void assertPurchase(int i, String goods, String type, String price) {
		Map<String, String> f = server.calls("updatePurchase.php").get(i).form;
		assertEquals(goods, f.get("goods"));
		assertEquals(type, f.get("goods_type"));
		assertEquals(price, f.get("buy_gold"));
		// remain_gold is compared with the app's gold now, so this is called only once the
		// purchase is settled.
		assertEquals("" + db.getGold(), f.get("remain_gold"));
	}

	private String feed() {
		// Encodes the app's consumables the same way the app does, for comparison with the
		// server's feed string.
		return UpdateDataFormat.updateFeed(db.getAllConsumable());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// Returns null when no toast has been shown since the last reset; otherwise reads the text
		// view in the toast's layout.
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.text)).getText().toString();
	}
}
