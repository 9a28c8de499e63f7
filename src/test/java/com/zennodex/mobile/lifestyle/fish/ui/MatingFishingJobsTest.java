/*
 * Walks the mating and fishing flows starting from login. seed builds a fresh server and account,
 * start logs in, and helpers open the fishery, set nets and hand dialog results back through
 * receiveResult. Each test then checks the account fields held on the server (gold, feed list,
 * mating and net fields, fish list) and the server call log, along with toasts and view text.
 * later moves two clocks at once, the server offset and the device clock, so server timestamps and
 * the app's delayed messages agree. Hauls are random, so opened builds whichever dialog the screen
 * started.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennodex.AppFlow;
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.stubs.GameServer;
import com.zennodex.utils.SharedPreference;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Mating and fishing, each from the start against the game server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MatingFishingJobsTest {
	/** Accrued food past every growth threshold (level 9, gift taken); type 2's level 4 and 5. "A" is the tank shown. */
	private static final String GROWN = "20000068", LEVEL4 = "23", LEVEL5 = "30";
	private GameServer server;
	private GameServer.Account account;

	/** An account on the server that has seen this build's version and holds five nets and these fish. */
	private GameServer.Account seed(String email, String... fish) {
		server = AppFlow.server();
		account = server.signUp(email, "pw1234");
		account.ver = "1";
		// The last field holds the nets: one set net turns "…,5" into "…,4".
		account.feed = "10,0,0,5";
		account.fish = "";
		for (String f : fish)
			account.fish += f.replace("A", String.valueOf(GLController.getCurAqua())) + ";";
		return account;
	}

	/** The account logged in from the launcher, on its loaded main screen. */
	private static ActMainControll start(GameServer.Account a) {
		return AppFlow.main(AppFlow.logIn(AppFlow.start(), a.email, "pw1234"));
	}

	private static ActUIFishery fishery(ActMainControll main) {
		AppFlow.click(main, R.id.btn_menu);
		// The order matters: open the menu, pick the fishery, then dismiss the notice the fishery
		// shows on entry.
		AppFlow.click(AppFlow.next(main, ActUIMenu.class), R.id.btn_fishery);
		ActUIFishery fishery = AppFlow.next(main, ActUIFishery.class);
		AppFlow.click(AppFlow.next(fishery, DialogFisheryNotice.class), R.id.btn_close);
		return fishery;
	}

	/** Taps a boat and confirms the net dialog, handing its result back. */
	private static void setNet(ActUIFishery fishery, int boat) {
		AppFlow.click(fishery, boat);
		DialogInstallFishNet dialog = AppFlow.next(fishery, DialogInstallFishNet.class);
		AppFlow.click(dialog, R.id.btn_yes);
		back(dialog, fishery);
	}

	/** Hands the finished dialog's result to the screen that started it. */
	private static void back(Activity dialog, Activity parent) {
		AppFlow.waitFor(dialog::isFinishing);
		// Runs the parent's onActivityResult with the dialog's own intent, result code and result
		// data.
		shadowOf(parent).receiveResult(dialog.getIntent(), shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
	}

	/** Moves both the server's clock and the device's (the app's own delayed messages) forward. */
	private void later(long seconds) {
		// Shifts what server.now() returns.
		server.clockOffset += seconds;
		ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
		// Runs the main-looper messages that the advanced clock has made due.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Builds the dialog the screen started last, as the user sees it. */
	private static Activity opened(Activity from) {
		// Waits for any start, then builds whatever screen class the intent names.
		AppFlow.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.support.v4.R.id.text)).getText().toString();
	}

	private static int count(String list) {
		// An empty string is special-cased because splitting it gives one empty element. For
		// example, "a;b;" counts 2, since split drops the trailing empty piece.
		return list.isEmpty() ? 0 : list.split(";").length;
	}

	@Test
	public void matingTwoFishPaysGoldAndStartsTheEggTimer() {
		ActMainControll main = start(seed("mate@example.com", "2,1,A," + GROWN, "2,1,A," + GROWN));
		AppFlow.click(main, R.id.btn_mate);
		DialogSelectFishForMating select = AppFlow.next(main, DialogSelectFishForMating.class);
		assertEquals("125", text(select, R.id.tv_gold));
		AppFlow.click(select, R.id.btn_mate);
		ActMateFish mate = AppFlow.next(select, ActMateFish.class);
		ActMateFishStart start = AppFlow.next(mate, ActMateFishStart.class);
		AppFlow.click(start, R.id.btn_start);
		back(start, mate);
		assertEquals(1, shadowOf(start).getResultCode());
		// The pair costs the 125 gold shown: 1000-125 = 875.
		assertEquals("875", account.gold);
		// The egg takes the pair's type, 2.
		assertEquals(2, account.matingType);
		assertTrue(Math.abs(server.now() - account.matingTime) < 5);
		assertEquals("1 h 30 min left", text(mate, R.id.time_until_hatching));
	}

	@Test
	public void eggShowsTimeLeftThenHatchesABabyIntoTheBagAndTheGiftCard() {
		GameServer.Account a = seed("egg@example.com", "0,1,A," + GROWN, "0,1,A," + GROWN);
		a.matingType = 0; // 30 minutes
		// Stamped before login. It is moved back once the screen has loaded.
		a.matingTime = server.now();
		ActMainControll main = start(a);
		// 600 s into a 30-minute egg, so "20 min left".
		a.matingTime = server.now() - 600;
		AppFlow.click(main, R.id.btn_mate);
		ActMateFish egg = AppFlow.next(main, ActMateFish.class);
		AppFlow.waitFor(() -> text(egg, R.id.time_until_hatching).endsWith("left"));
		assertEquals("20 min left", text(egg, R.id.time_until_hatching));
		AppFlow.click(egg, R.id.btn_close);

		// 600+1200 = 1800 s, the full 30 minutes, so the egg hatches on the next visit.
		server.clockOffset += 1200;
		AppFlow.click(main, R.id.btn_mate);
		ActMateFish hatch = AppFlow.next(main, ActMateFish.class);
		ActMateFishEnd end = AppFlow.next(hatch, ActMateFishEnd.class);
		AppFlow.click(end, R.id.btn_get_gift);
		back(end, hatch);
		assertEquals(0, AppFlow.next(hatch, DialogGiftCard.class).getIntent().getIntExtra("key_mate", -1));
		assertEquals(3, count(a.fish));
		// The baby is the third entry, type 0, with its second field 0 like the bag fish seeded
		// elsewhere.
		assertTrue(a.fish, a.fish.split(";")[2].startsWith("0,0,"));
		// Hatching clears the egg.
		assertEquals(-1, a.matingType);
	}

	@Test
	public void mateNeedsTwoFishOfOneKindAboveLevelFourInThisTank() {
		// The type-2 pair fails because one of them is only level 4. Type 3 has a single fish in
		// this tank, since the other has second field 0 and tank -1. So no pair qualifies.
		ActMainControll main = start(seed("pair@example.com", "2,1,A," + LEVEL4, "2,1,A," + LEVEL5, "3,1,A," + GROWN, "3,0,-1," + GROWN));
		AppFlow.click(main, R.id.btn_mate);
		DialogSelectFishForMating select = AppFlow.next(main, DialogSelectFishForMating.class);
		assertTrue(select.isFinishing());
		assertEquals(select.getString(R.string.mate_not_able), toast());
		assertEquals(0, ((ViewGroup) select.findViewById(R.id.ll_select_fish)).getChildCount());
	}

	@Test
	public void mateWithTooLittleGoldPaysNothingAndStartsNoEgg() {
		GameServer.Account a = seed("poor@example.com", "2,1,A," + LEVEL5, "2,1,A," + LEVEL5);
		// One short of the 125 the mating costs.
		a.gold = "124";
		ActMainControll main = start(a);
		AppFlow.click(main, R.id.btn_mate);
		DialogSelectFishForMating select = AppFlow.next(main, DialogSelectFishForMating.class);
		AppFlow.click(select, R.id.btn_mate);
		ActMateFish mate = AppFlow.next(select, ActMateFish.class);
		ActMateFishStart start = AppFlow.next(mate, ActMateFishStart.class);
		AppFlow.click(start, R.id.btn_start);
		back(start, mate);
		assertEquals(start.getString(R.string.toast_not_enough_gold), toast());
		assertTrue(mate.isFinishing());
		assertEquals("124", a.gold);
		assertEquals(-1, a.matingType);
		assertTrue(server.calls("updateGold.php").isEmpty() && server.calls("setMating.php").isEmpty());
	}

	@Test
	public void netIsSetAtAStageOpenByXpAndSentToTheServer() {
		GameServer.Account a = seed("net@example.com", "0,1,A,0");
		// Two short of stage 2's 200 xp. Setting a net adds 2 xp, which reaches 200 and makes
		// netOpen 2.
		a.netXp = 198;
		ActUIFishery fishery = fishery(start(a));
		AppFlow.click(fishery, R.id.v_boat2);
		assertEquals(fishery.getString(R.string.fishery_not_enough_xp), toast());
		AppFlow.click(fishery, R.id.v_boat1);
		DialogInstallFishNet dialog = AppFlow.next(fishery, DialogInstallFishNet.class);
		assertEquals("Catch time: 1 h", text(dialog, R.id.tv_catch_time));
		AppFlow.click(dialog, R.id.btn_yes);
		back(dialog, fishery);
		AppFlow.waitFor(() -> a.netTime != 0 && a.netOpen == 2);
		assertEquals("10,0,0,4", a.feed);
		assertEquals(200, a.netXp);
		assertEquals(1, a.netWhere);
		assertTrue(Math.abs(server.now() - a.netTime) < 5);
		assertEquals("4", text(fishery, R.id.tv_num_fishery));
		AppFlow.click(fishery, R.id.v_boat2);
		assertEquals(fishery.getString(R.string.fishery_already_installed), toast());
		assertNull(shadowOf(fishery).peekNextStartedActivity());
	}

	@Test
	public void stagesOpenByAccruedXpAndHigherStagesCostGold() {
		GameServer.Account a = seed("stage@example.com", "0,1,A,0");
		a.netXp = 498; // stage 2 opens at 200 xp, stage 3 at 500
		a.gold = "349"; // stage 2 costs 350
		ActUIFishery fishery = fishery(start(a));
		assertEquals("2", text(fishery, R.id.tv_stage2));
		assertEquals("", text(fishery, R.id.tv_stage3));
		// 498-200 = 298 xp toward the 300 that stage 3 needs (500-200).
		assertEquals("298/300", text(fishery, R.id.tv_num_xp));
		AppFlow.click(fishery, R.id.v_boat3);
		assertEquals(fishery.getString(R.string.fishery_not_enough_xp), toast());
		setNet(fishery, R.id.v_boat2);
		assertEquals(fishery.getString(R.string.toast_not_enough_gold), toast());
		// Still five nets, and neither feed nor gold was sent.
		assertEquals("5", text(fishery, R.id.tv_num_fishery));
		assertEquals("349", a.gold);
		assertTrue(server.calls("updateFeed.php").isEmpty() && server.calls("updateGold.php").isEmpty());
	}

	@Test
	public void setNetShowsTimeLeftAndIsHauledWhenDone() {
		GameServer.Account a = seed("haul@example.com", "0,1,A,0");
		a.netWhere = 1;
		// The one-hour net was set 600 s ago.
		a.netTime = server.now() - 600;
		ActUIFishery fishery = fishery(start(a));
		AppFlow.click(fishery, R.id.v_boat1);
		DialogRemainFishNet remain = AppFlow.next(fishery, DialogRemainFishNet.class);
		AppFlow.waitFor(() -> text(remain, R.id.tv_remain_time).endsWith("left"));
		// Example: 600 s elapsed gives 60-10 = 50 min left. The value is computed from server
		// time, so a few seconds of drift still match.
		assertEquals((60 - (server.now() - a.netTime) / 60) + " min left", text(remain, R.id.tv_remain_time));
		AppFlow.click(remain, R.id.btn_close);

		// After an hour the net is done. The toast and the "complete" label come from delayed
		// messages that later runs.
		later(3600);
		assertEquals(fishery.getString(R.string.toast_finish_fishery), toast());
		assertEquals(fishery.getString(R.string.complete_string), text(fishery, R.id.tv_xp1));
		AppFlow.click(fishery, R.id.v_boat1);
		Activity haul = opened(fishery);
		// The gold text is read while the dialog is still open.
		String got = haul instanceof DialogCatchGold ? text(haul, R.id.tv_get_gold) : null;
		AppFlow.click(haul, R.id.btn_close);
		back(haul, fishery);
		AppFlow.waitFor(() -> a.netWhere == 0);
		if (haul instanceof DialogCatchGold) {
			// A gold haul pays from 50 up to 199.
			assertTrue(got, Integer.parseInt(got) >= 50 && Integer.parseInt(got) < 200);
			AppFlow.waitFor(() -> a.gold.equals(String.valueOf(1000 + Integer.parseInt(got))));
		} else if (haul instanceof DialogCatchFish) {
			AppFlow.waitFor(() -> count(a.fish) == 2);
			// A caught fish is added as the second entry, type 0 to 3, with second field 0.
			assertTrue(a.fish, a.fish.split(";")[1].matches("[0-3],0,.*"));
		} else {
			assertTrue(haul.toString(), haul instanceof DialogFailedNet);
		}
		assertEquals("0", text(fishery, R.id.tv_xp1));
	}

	@Test
	public void aFullBagHaulsOnlyGoldAndTakesNoNewNet() {
		// 199 fish in the bag (tank -1), so the catch can only be gold.
		String[] fish = new String[199];
		Arrays.fill(fish, "0,0,-1,0");
		GameServer.Account a = seed("full@example.com", fish);
		a.netWhere = 1;
		a.netTime = server.now() - 3600;
		ActUIFishery fishery = fishery(start(a));
		AppFlow.waitFor(() -> text(fishery, R.id.tv_xp1).equals(fishery.getString(R.string.complete_string)));
		AppFlow.click(fishery, R.id.v_boat1);
		DialogCatchGold gold = AppFlow.next(fishery, DialogCatchGold.class);
		int got = Integer.parseInt(text(gold, R.id.tv_get_gold));
		assertTrue(got >= 50 && got < 200);
		// an upload that fails keeps the dialog open; closing it again pays the gold once
		server.failing.add("updateGold.php");
		// Cleared, so the wait below sees only the toast that follows the failed close.
		ShadowToast.reset();
		AppFlow.click(gold, R.id.btn_close);
		AppFlow.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(gold.getString(R.string.toast_failed_get_gold), toast());
		assertFalse(gold.isFinishing());
		server.failing.clear();
		AppFlow.click(gold, R.id.btn_close);
		back(gold, fishery);
		AppFlow.waitFor(() -> a.netWhere == 0);
		// Paid once: 1000 plus the haul.
		assertEquals(String.valueOf(1000 + got), a.gold);
		assertEquals(199, count(a.fish));
		AppFlow.click(fishery, R.id.v_boat1);
		// With the bag full, boat 1 refuses a new net and starts no dialog.
		assertEquals(fishery.getString(R.string.toast_not_enough_bag2), toast());
		assertNull(shadowOf(fishery).peekNextStartedActivity());
	}

	/** A caught fish whose upload fails keeps its dialog open; closing it again stores the fish once. */
	@Test
	public void aCaughtFishIsStoredOnceWhenItsFailedUploadIsRetried() {
		GameServer.Account a = seed("retry@example.com", "0,1,A,0");
		// Fifty nets, so the loop cannot run out before a fish is caught.
		a.feed = "10,0,0,50";
		ActUIFishery fishery = fishery(start(a));
		Activity haul = null;
		while (!(haul instanceof DialogCatchFish)) { // the catch is random: nets are set until one brings a fish
			if (haul != null) {
				AppFlow.click(haul, R.id.btn_close);
				back(haul, fishery);
				AppFlow.waitFor(() -> a.netWhere == 0);
			}
			setNet(fishery, R.id.v_boat1);
			later(3600);
			AppFlow.click(fishery, R.id.v_boat1);
			haul = opened(fishery);
		}
		// The fish upload fails on the first close.
		server.failing.add("updateFish.php");
		ShadowToast.reset();
		AppFlow.click(haul, R.id.btn_close);
		AppFlow.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Error get Fish", toast());
		assertFalse(haul.isFinishing());
		server.failing.clear();
		AppFlow.click(haul, R.id.btn_close);
		back(haul, fishery);
		// The seeded fish plus the one catch, stored once.
		assertEquals(2, count(a.fish));
	}

	@Test
	public void netsAreBoughtAtTheFisheryAndTheFreeBeginnerNetCatchesInFiveMinutes() {
		GameServer.Account a = seed("begin@example.com", "0,1,A,0");
		// No nets, so the first setNet is refused.
		a.feed = "10,0,0,0";
		ActUIFishery fishery = fishery(start(a));
		setNet(fishery, R.id.v_boat1);
		assertEquals(fishery.getString(R.string.toast_not_enough_fishery), toast());
		AppFlow.click(fishery, R.id.iv_buy_fishery);
		DialogBuyConsumable buy = AppFlow.next(fishery, DialogBuyConsumable.class);
		// One press of plus shows 200 gold. Paying it leaves 1000-200 = 800 and turns 0 nets into
		// 2.
		AppFlow.click(buy, R.id.btn_plus);
		assertEquals("200", text(buy, R.id.tv_sell));
		AppFlow.click(buy, R.id.btn_ok);
		back(buy, fishery);
		assertEquals("800", a.gold);
		assertEquals("10,0,0,2", a.feed);
		AppFlow.waitFor(() -> !server.calls("updatePurchase.php").isEmpty());
		// The purchase upload is checked by its goods form value.
		assertEquals("8", server.calls("updatePurchase.php").get(0).form.get("goods"));
		assertEquals("2", text(fishery, R.id.tv_num_fishery));

		// Counts the net calls sent so far. The beginner net must send none.
		int netCalls = server.calls("handleFishNet.php").size();
		AppFlow.click(fishery, R.id.iv_beginner);
		DialogInstallFishNet dialog = AppFlow.next(fishery, DialogInstallFishNet.class);
		assertEquals("Catch time: 5 min", text(dialog, R.id.tv_catch_time));
		AppFlow.click(dialog, R.id.btn_yes);
		back(dialog, fishery);
		// The beginner net is recorded in local preferences, not on the server.
		assertTrue(SharedPreference.getCheckFisheryBeginnerAccount(fishery) || SharedPreference.getCheckFisheryBeginner(fishery));
		AppFlow.click(fishery, R.id.iv_beginner);
		assertEquals("5 min left", text(AppFlow.next(fishery, DialogRemainFishNet.class), R.id.tv_remain_time));

		// 300 s is the beginner net's 5 minutes.
		later(300);
		assertEquals(fishery.getString(R.string.toast_finish_fishery), toast());
		AppFlow.click(fishery, R.id.iv_beginner);
		Activity haul = opened(fishery);
		AppFlow.click(haul, R.id.btn_close);
		back(haul, fishery);
		// Hauling the beginner net clears its local flag.
		assertFalse(SharedPreference.getCheckFisheryBeginnerAccount(fishery) || SharedPreference.getCheckFisheryBeginner(fishery));
		assertEquals(netCalls, server.calls("handleFishNet.php").size());
		// The two bought nets are untouched by the free net.
		assertEquals("2", text(fishery, R.id.tv_num_fishery));
	}
}
