/*
 * Drives the fish jobs of the main screen through real taps. Each test seeds an account on
 * GameServer, logs in, and touches a swimming fish at its GL position, mapped to screen pixels.
 * The tap opens the fish's detail dialog, the move and gift screens, the 3-D model panel or the
 * fish book. The helpers reach into the renderer's drawController by reflection to read fish
 * positions, the md2 loader and the effect list. Results between dialogs are handed on with
 * receiveResult, and FinishedWith records the first result code an activity finishes with, so the
 * back-key path can be compared with the touch path. server.failing makes named requests fail, to
 * check how local data recovers from a refused update.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zennodex.AppFlow;
import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.model.Fish;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.stubs.GameServer;
import com.zennodex.utils.ObjConst;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 10-12 of the aquarium main screen: a tapped fish (detail, bag, other tank, sell, 3-D view), the grown fish's gift, the fish book. */
@RunWith(RobolectricTestRunner.class)
public class FishDetailJobsTest {
	private GameServer server;

	/** The host's activity, keeping the result an activity held when it first finished: the one its caller is handed. */
	@Implements(Activity.class)
	public static class FinishedWith extends ShadowActivity {
		/**
		 * Null until the first finish; later finishes keep the first value.
		 */
		Integer result;

		@Override
		@Implementation
		protected void finish() {
			if (result == null)
				result = getResultCode();
			super.finish();
		}
	}

	/** An account on the server with these fish and tanks and the installed version, logged in to its loaded main screen. */
	private ActMainControll logIn(String email, String fish, String aqua) {
		server = AppFlow.server();
		GameServer.Account a = server.signUp(email, "pw1234");
		a.fish = fish;
		a.aqua = aqua;
		a.ver = "1";
		return AppFlow.main(AppFlow.logIn(AppFlow.start(), email, "pw1234"));
	}

	private static Object scene(ActMainControll main) {
		return ReflectionHelpers.getField(ReflectionHelpers.getField(main, "renderer"), "drawController");
	}

	private static Fish fish(ActMainControll main, int slot) {
		return ReflectionHelpers.<Fish[]>getField(scene(main), "arrFish")[slot];
	}

	/** Touches the scene at a GL point (1280x720, centre 0,0), as a finger on the screen. */
	private static void touchGL(ActMainControll main, float glX, float glY) {
		AppFlow.touch(main, MotionEvent.ACTION_DOWN, screenX(main, glX), screenY(main, glY));
	}

	private static float screenX(ActMainControll main, float glX) {
		int w = ((ApplicationClass) main.getApplication()).getWidth();
		// Maps the 1280-wide GL space centred on 0 to pixels: with a 640-pixel width, glX 100
		// gives 100 * 640 / 1280 + 320 = 370.
		return glX * w / 1280f + w / 2f;
	}

	private static float screenY(ActMainControll main, float glY) {
		int h = ((ApplicationClass) main.getApplication()).getHeight();
		// GL y grows upwards and screen y downwards, hence the subtraction: with a 360-pixel
		// height, glY -150 gives 180 + 150 * 360 / 720 = 255.
		return h / 2f - glY * h / 720f;
	}

	/** Taps the fish in scene slot 0 where it swims, once it is clear of the button bar. */
	private static void tapFish(ActMainControll main) {
		Fish f = fish(main, 0);
		// Waits until the fish is more than 20 pixels below the button bar and within 560 of the
		// centre horizontally, so the touch lands on the fish and not on the bar.
		int bar = main.findViewById(R.id.ll_main).getBottom() + 20;
		AppFlow.waitFor(() -> screenY(main, f.getLocY()) > bar && Math.abs(f.getLocX()) < 560);
		// Touches a quarter of the drawn width from the fish's centre: to the right while
		// getMotion() is under 3, and to the left otherwise.
		float quarter = f.getSizeX() * f.getScale() / 4;
		touchGL(main, f.getLocX() + (f.getMotion() < 3 ? quarter : -quarter), f.getLocY());
	}

	private static DialogDetailFish detail(ActMainControll main) {
		tapFish(main);
		return AppFlow.next(main, DialogDetailFish.class);
	}

	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.support.v4.R.id.text)).getText().toString();
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The 3-D panel shows the fish's texts and LoadMd2 has handed the model of this asset to the GL frames. */
	private static void assertModelShown(ActMainControll main, int nameId, String asset) throws Exception {
		assertEquals(View.VISIBLE, main.findViewById(R.id.inc_md2).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.ll_main).getVisibility());
		assertEquals(main.getString(nameId), text(main, R.id.tv_md2_fish_name));
		Object md2 = ReflectionHelpers.getField(scene(main), "md2");
		// The model is ready once isMd2Loading is set and the loader has no pending work left.
		AppFlow.waitFor(() -> ReflectionHelpers.<Boolean>getField(scene(main), "isMd2Loading")
				&& ReflectionHelpers.getField(md2, "pending") == null);
		byte[] head = new byte[68];
		try (InputStream in = main.getAssets().open(asset)) {
			assertEquals(68, in.read(head));
		}
		// An MD2 header is 68 bytes of little-endian ints, with the triangle count at offset 32;
		// the loaded model must report that same count.
		int tris = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN).getInt(32);
		assertEquals(tris, (int) ReflectionHelpers.getField(ReflectionHelpers.getField(md2, "model"), "numTris"));
	}

	@Test
	public void tappedFishShowsItsDetailAndGoesToTheBag() {
		ActMainControll main = logIn("bag@example.com", "2,1,0,0;", "0,1;");
		DialogDetailFish d = detail(main);
		assertEquals(ObjConst.fishName[2], text(d, R.id.tv_fish_name));
		assertEquals("1", text(d, R.id.tv_grown_level));
		AppFlow.click(d, R.id.btn_go_bag);
		AppFlow.waitFor(d::isFinishing);
		// Going to the bag stores the fish as not alive and in no tank (-1).
		assertEquals("2,0,-1,0;", server.account("bag@example.com").fish);
		assertEquals(0, fish(main, 0).getAlive());
	}

	@Test
	public void tappedFishMovesToAnotherTankButNotToAFullOne() {
		StringBuilder fish = new StringBuilder("0,1,0,0;");
		for (int i = 0; i < 99; i++)
			fish.append(i < 49 ? "1,1,1,0;" : "1,1,2,0;");
		ActMainControll main = logIn("move@example.com", fish.toString(), "0,1;1,0;2,0;");
		DialogDetailFish d = detail(main);
		AppFlow.click(d, R.id.btn_go_aqua);
		Intent i = shadowOf(d).getNextStartedActivityForResult().intent;
		DialogMoveFish m = Robolectric.buildActivity(DialogMoveFish.class, i).setup().get();
		assertEquals("49/50", text(m, R.id.tv_num_fish2));
		assertEquals("50/50", text(m, R.id.tv_num_fish3));

		AppFlow.click(m, R.id.btn_move_aqua_3);
		assertEquals("Tank 3 is full.", toast());
		assertFalse(m.isFinishing());
		// A full tank is refused before any request is made.
		assertTrue(server.calls("updateFish.php").isEmpty());

		// a move the server does not store leaves the fish where it is
		server.failing.add("updateFish.php");
		AppFlow.click(m, R.id.btn_move_aqua_2);
		AppFlow.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// With updateFish failing, the progress dialog closes, but the move screen stays and the
		// fish keeps tank 0.
		assertFalse(m.isFinishing());
		assertEquals(0, ((ApplicationClass) m.getApplication()).DBDATA.getFish(0).getWhereAqua());
		server.failing.clear();

		AppFlow.click(m, R.id.btn_move_aqua_2);
		AppFlow.waitFor(m::isFinishing);
		assertEquals("Moved to Tank 2.", toast());
		// The stored list begins with the moved fish, now in tank 1.
		assertTrue(server.account("move@example.com").fish.startsWith("0,1,1,0;1,1,1,0;"));
		assertEquals(1, fish(main, 0).getWhereAqua());
		// The move screen's result is handed to the detail dialog, which then finishes.
		shadowOf(d).receiveResult(i, shadowOf(m).getResultCode(), null);
		assertTrue(d.isFinishing());
	}

	@Test
	public void topLevelFishSellsForItsPrice() {
		ActMainControll main = logIn("sell@example.com", "3,1,0,20000078;", "0,1;");
		DialogDetailFish d = detail(main);
		// This fish is at its top level, so the sell button is enabled.
		assertTrue(d.findViewById(R.id.btn_sell).isEnabled());
		// the gold is stored but the fish list is not: the fish and the local gold come back, and selling again pays no more
		server.failing.add("updateFish.php");
		AppFlow.click(d, R.id.btn_sell);
		AppFlow.waitFor(() -> !server.calls("updateFish.php").isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
		AquaData data = ((ApplicationClass) d.getApplication()).DBDATA;
		// After the failed fish upload, the fish is back in the list and the local gold is back at
		// 1000.
		assertEquals(1, data.getFishCount());
		assertEquals(1000, data.getGold());
		server.failing.clear();
		AppFlow.click(d, R.id.btn_sell);
		AppFlow.waitFor(d::isFinishing);
		assertEquals("Sold.", toast());
		GameServer.Account a = server.account("sell@example.com");
		// Only the second sale pays: the gold is 1000 plus one fishSell[3], and the fish list is
		// empty.
		assertEquals(String.valueOf(1000 + ObjConst.fishSell[3]), a.gold);
		assertEquals("", a.fish);
		assertEquals(a.gold, text(main, R.id.tv_gold));
		AppFlow.waitFor(() -> !server.calls("updatePurchase.php").isEmpty());
	}

	/** The rule behind the sell button: a normal fish only at its top level (from accrued food), a special fish always. */
	@Test
	public void sellIsOfferedOnlyAtTheTopLevelOrForASpecialFish() {
		AquaData data = ((ApplicationClass) RuntimeEnvironment.getApplication()).DBDATA;
		// The food values are one short of growthRate[5][9], exactly that value, and 0 for the
		// special type 101; only the first fish stays below the top level.
		int[] food = {ObjConst.growthRate[5][9] - 1, ObjConst.growthRate[5][9], 0};
		int[] type = {5, 5, 101};
		boolean[] sellable = {false, true, true};
		for (int k = 0; k < 3; k++) {
			// Fish k is the one just bought, and its food is set before the dialog reads it.
			data.buyFish(type[k]);
			data.getFish(k).setAccrueFood(food[k]);
			DialogDetailFish d = Robolectric.buildActivity(DialogDetailFish.class,
					new Intent().putExtra("pos", k).putExtra("type", type[k])).setup().get();
			assertEquals("fish " + k, sellable[k], d.findViewById(R.id.btn_sell).isEnabled());
			if (k < 2)
				assertEquals(String.valueOf(9 + k), text(d, R.id.tv_grown_level));
		}
	}

	@Test
	public void glassShowsTheFishModelAndItsTexts() throws Exception {
		ActMainControll main = logIn("glass@example.com", "1,1,0,0;", "0,1;");
		DialogDetailFish d = detail(main);
		AppFlow.click(d, R.id.btn_glass);
		// The glass button closes the detail dialog and opens the model panel on the main screen
		// in its place.
		assertTrue(d.isFinishing());
		assertModelShown(main, R.string.md2_fish2_name, "md2/fish02.md2");
		AppFlow.click(main, R.id.btn_md2_close);
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_main).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.inc_md2).getVisibility());
	}

	@Test
	@Config(shadows = FinishedWith.class)
	public void grownFishGivesAGiftCardAndTheEffect() {
		ActMainControll main = logIn("gift@example.com", "0,1,0,10000050;", "0,1;");
		tapFish(main);
		DialogGiftCard g = AppFlow.next(main, DialogGiftCard.class);
		// Tapping a fish whose gift is due opens the gift card, and the server's copy turns to
		// 20,000,050, the mark of a gift already given.
		AppFlow.waitFor(() -> server.account("gift@example.com").fish.equals("0,1,0,20000050;"));
		// Calls recorded from here on belong to the card choice, which must upload feed, props or
		// fish.
		int before = server.calls.size();
		AppFlow.click(g, R.id.iv_card_1);
		Intent e = shadowOf(g).getNextStartedActivityForResult().intent;
		assertEquals(ActEffect.class.getName(), e.getComponent().getClassName());
		AppFlow.waitFor(() -> server.calls.subList(before, server.calls.size()).stream()
				.anyMatch(c -> c.path.matches(".*update(Feed|Prop|Fish)\\.php")));
		ActEffect effect = Robolectric.buildActivity(ActEffect.class, e).setup().get();
		AppFlow.touch(effect, MotionEvent.ACTION_DOWN, 10, 10);
		// A touch finishes the effect with result 1.
		assertEquals(1, shadowOf(effect).getResultCode());
		// the back key hands the caller the same result
		ActEffect back = Robolectric.buildActivity(ActEffect.class, e).setup().get();
		back.onBackPressed();
		// FinishedWith keeps the code that was set when the back key first finished the activity.
		assertEquals(Integer.valueOf(1), ((FinishedWith) Shadow.extract(back)).result);
		shadowOf(g).receiveResult(e, 1, null);
		assertTrue(g.isFinishing());
	}

	@Test
	public void fishBookPagesShowOwnedFishAndOpenTheirModel() throws Exception {
		// The fish are type 0 alive in tank 0, type 7 in the bag and special type 101; with six
		// fish a page, type 7 lands on page 2 in slot 2, and type 101 on the special page in slot
		// 2.
		ActMainControll main = logIn("book@example.com", "0,1,0,0;7,0,-1,0;101,1,0,0;", "0,1;");
		AppFlow.click(main, R.id.btn_book);
		ActFishBook book = AppFlow.next(main, ActFishBook.class);
		assertEquals("1/6", text(book, R.id.tv_page));
		assertTrue(book.findViewById(R.id.tv_fish_1_detail).isEnabled());
		// Slot 2 of page 1 holds a type the account does not own, so its detail is disabled.
		assertFalse(book.findViewById(R.id.tv_fish_2_detail).isEnabled());
		AppFlow.click(book, R.id.btn_right_arr);
		assertEquals("2/6", text(book, R.id.tv_page));
		assertTrue(book.findViewById(R.id.tv_fish_2_detail).isEnabled());
		assertFalse(book.findViewById(R.id.tv_fish_1_detail).isEnabled());
		AppFlow.click(book, R.id.btn_left_arr);
		// Two left taps from page 2 pass page 1 and wrap round to page 6.
		AppFlow.click(book, R.id.btn_left_arr);
		assertEquals("6/6", text(book, R.id.tv_page));
		assertEquals("???", text(book, R.id.tv_fish_6_name));

		AppFlow.click(book, R.id.tv_special_fish);
		assertEquals("1/1", text(book, R.id.tv_page));
		assertFalse(book.findViewById(R.id.tv_fish_1_detail).isEnabled());
		// Opening the special fish's detail closes the book and shows its model on the main
		// screen.
		AppFlow.click(book, R.id.tv_fish_2_detail);
		assertTrue(book.isFinishing());
		assertModelShown(main, R.string.md2_sfish02_name, "md2/sfish02.md2");
	}

	/** A tap on the water when no fish is owned at all: the fish lookup must not run for empty slots. */
	@Test
	public void tapOnTheWaterWithNoFishOwnedOpensNothing() {
		ActMainControll main = logIn("nofish@example.com", "", "0,1;");
		// With no fish owned, the tap only adds a touch effect to the scene and starts no
		// activity.
		touchGL(main, 100, -150);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(ReflectionHelpers.<java.util.List<?>>getField(scene(main), "arrEffect").isEmpty());
	}
}
