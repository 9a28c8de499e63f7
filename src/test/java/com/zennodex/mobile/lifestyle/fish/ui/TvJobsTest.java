/*
 * Drives the app under Robolectric through the TV link against a relay and the game server:
 * joining a TV's room by code, unlocking it by purchase, TV-mode actions, disconnecting, and how
 * tv_info frames rewrite the phone's data. setUp gets the shared server from AppFlow and starts a
 * relay for CODE. tearDown clears the static billing flags and calls endLink, so no open link or
 * TV screen mode carries into the next test. The static helpers (settled, connectScreen, connect,
 * toast, waitToast, data, endLink) are also used by TvSocketMessagesTest, and tvMode chains them
 * to reach TV mode. GLController.SCREEN_MODE is asserted as 0 in the phone scene and 1 in the TV
 * scene.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.InAppBillingService;
import com.zennodex.AppFlow;
import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.stubs.GameServer;
import com.zennodex.stubs.TvRelay;
import com.zennodex.utils.UpdateDataFormat;
import com.zennodex.utils.WebSocketManager;

import java.net.URI;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The TV link: connect, unlock, TV mode, disconnect, against the relay/TV and game server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class TvJobsTest {
	/**
	 * The room code the relay is started with; tests type it to join, and TvSocketMessagesTest
	 * reuses it.
	 */
	public static final String CODE = "4711";
	GameServer server;
	TvRelay relay;

	@Before
	public void setUp() {
		server = AppFlow.server();
		relay = TvRelay.start(CODE);
	}

	@After
	public void tearDown() {
		// Both billing fields are static, so a paid flag or owned item left by tvMode would change
		// how the next test's purchase goes.
		InAppBillingService.paid = false;
		InAppBillingService.owned.clear();
		endLink(relay);
	}

	/** Closes the phone's link and lets its disconnect (posted to the UI thread, with uploads, back to phone mode) run within this test. */
	public static void endLink(TvRelay relay) {
		// ActMainControll.ws is static; TvSocketMessagesTest asserts it is null once a link has
		// ended, so it is checked before closing.
		WebSocketManager ws = ActMainControll.ws;
		if (ws != null)
			ws.close();
		// All three conditions must hold at once: an empty relay can come before the posted
		// disconnect has run, so the 500 ms floor and screen mode 0 together keep its uploads out
		// of the next test.
		long end = System.currentTimeMillis() + 500;
		AppFlow.waitFor(() -> relay.connections().isEmpty() && System.currentTimeMillis() > end && GLController.SCREEN_MODE == 0);
	}

	public static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// Returns null when no toast has been shown or the latest has no view, so callers
		// comparing with equals just keep waiting.
		return t == null || t.getView() == null ? null : ((TextView) t.getView().findViewById(R.id.text)).getText().toString();
	}

	public static void waitToast(int id) {
		// The resource is resolved once and compared exactly; a toast with format arguments needs
		// its own formatted text, as settled builds with 1000.
		String s = RuntimeEnvironment.getApplication().getString(id);
		AppFlow.waitFor(() -> s.equals(toast()));
	}

	public static AquaData data() {
		return ((ApplicationClass) RuntimeEnvironment.getApplication()).DBDATA;
	}

	/** The main screen once its first pop-ups (the new version's notice last) and that notice's gold toast are past. */
	public static ActMainControll settled(ActMainControll main) {
		AppFlow.pastFirstPopUps(main);
		String gold = main.getString(R.string.toast_get_gold, 1000);
		// Waiting for this toast first keeps later waitToast calls from matching against a toast
		// still left over from start-up.
		AppFlow.waitFor(() -> gold.equals(toast()));
		return main;
	}

	public static ActUIConnectTV connectScreen(ActMainControll main) {
		// Two screens deep: the main menu button opens ActUIMenu, whose connect button opens
		// ActUIConnectTV; each AppFlow.next is given the activity that started the next one.
		AppFlow.click(main, R.id.btn_menu);
		ActUIMenu menu = AppFlow.next(main, ActUIMenu.class);
		AppFlow.click(menu, R.id.btn_connect_tv);
		return AppFlow.next(menu, ActUIConnectTV.class);
	}

	public static void connect(ActUIConnectTV connect, String code) {
		// The code is typed as given, including an empty string, which
		// connectErrorsShowTheCodesMessages uses to reach the wrong-code toast.
		AppFlow.type(connect, R.id.et_connect_tv, code);
		AppFlow.click(connect, R.id.btn_connect);
	}

	/** Job 1: the code typed joins the TV's room, its info arrives, and its lock stays while the purchase is unpaid. */
	@Test
	public void connectJoinsTheTvAndALockedTvStaysUnpaid() {
		// One fish seeded on the TV under id 15, so its arrival on the phone can be checked after
		// joining.
		relay.fish.put(15, "5,2,0,0");
		ActMainControll main = settled(AppFlow.newUser("tv1@a.com"));
		ActUIConnectTV connect = connectScreen(main);
		connect(connect, CODE);
		// With the purchase unpaid, joining opens the lock dialog over the connect screen.
		DialogConnectTVLock lock = AppFlow.next(connect, DialogConnectTVLock.class);
		// The relay's first recorded entry holds only the join message, "102|" followed by the
		// code.
		assertEquals(Arrays.asList("102|" + CODE), relay.sent.get(0));
		assertEquals(View.VISIBLE, main.findViewById(R.id.inc_connect_tv).getVisibility());
		waitToast(R.string.connect_connecting_tv);
		// The TV's fish is appended last; type 5 and alive 2 come from the seeded "5,2,0,0", and
		// TV id 15 comes from its key.
		AquaData.DbFish tvFish = data().getFish(data().getFishCount() - 1);
		assertEquals(Arrays.asList(5, 2, 15), Arrays.asList(tvFish.getType(), tvFish.getAlive(), tvFish.getTvId()));
		assertEquals(CODE, data().getTVCode());

		// With paid false the purchase ends in an error dialog, and nothing after it happens: mode
		// stays 0, the relay counts no full message, setPurchase.php is never called, and nothing
		// is owned.
		AppFlow.click(lock, R.id.btn_purchase);
		AppFlow.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Error purchasing"));
		assertEquals(0, GLController.SCREEN_MODE);
		assertEquals(0, relay.full);
		assertTrue(server.calls("setPurchase.php").isEmpty());
		assertTrue(InAppBillingService.owned.isEmpty());

		// Closing the lock drops the link and brings back the phone layout; the relay's first
		// entry is unchanged.
		AppFlow.click(lock, R.id.btn_close);
		AppFlow.waitFor(() -> relay.connections().isEmpty());
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_main).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.inc_connect_tv).getVisibility());
		assertEquals(Arrays.asList("102|" + CODE), relay.sent.get(0));
	}

	/** Job 1's errors: an empty code, a code with no room, and a room that already has its phone. */
	@Test
	public void connectErrorsShowTheCodesMessages() {
		ActUIConnectTV connect = connectScreen(settled(AppFlow.newUser("tv2@a.com")));
		// An empty code is refused on the phone: the toast shows and the relay is never contacted.
		connect(connect, "");
		waitToast(R.string.connect_wrong_code);
		assertTrue(relay.sent.isEmpty());
		// A code with no room gets its toast, and the link is gone before the next attempt.
		connect(connect, "9999");
		waitToast(R.string.connect_error_none_room);
		AppFlow.waitFor(() -> relay.connections().isEmpty());
		// A second client joins the room first, ending its message with "&" as frames separate
		// messages; the wait below makes sure it is the recorded phone before the app tries.
		WebSocketClient other = new WebSocketClient(URI.create("ws://aquarium-relay.example"), new Draft_17()) {
			public void onOpen(ServerHandshake h) { send("102|" + CODE + "&"); }
			public void onMessage(String m) {}
			public void onClose(int c, String r, boolean remote) {}
			public void onError(Exception e) {}
		};
		other.connect();
		AppFlow.waitFor(() -> relay.phone != null);
		// The room already has a phone, so the app shows the exceed-user toast and never enters TV
		// mode.
		connect(connect, CODE);
		waitToast(R.string.connect_exceed_user);
		assertEquals(0, GLController.SCREEN_MODE);
		// endLink waits for the relay to have no connections, so this extra client must be closed
		// before tearDown.
		other.close();
	}

	/** Job 2's path (the billing stand-in set paid, in test code only): the purchase unlocks the TV. */
	static ActUIConnectTV tvMode(ActMainControll main) {
		// Set before the purchase click so billing succeeds; tearDown clears it.
		InAppBillingService.paid = true;
		ActUIConnectTV connect = connectScreen(main);
		connect(connect, CODE);
		DialogConnectTVLock lock = AppFlow.next(connect, DialogConnectTVLock.class);
		AppFlow.click(lock, R.id.btn_purchase);
		AppFlow.waitFor(lock::isFinishing);
		// Robolectric does not hand a finished activity's result to its caller by itself, so the
		// lock's result code is passed to the connect screen through its shadow, with the intent
		// that started the lock.
		shadowOf(connect).receiveResult(shadowOf(connect).getNextStartedActivityForResult().intent, shadowOf(lock).getResultCode(), null);
		return connect;
	}

	/** ... and the scene is the TV's at once: one of its decorations can be dragged on the TV. */
	@Test
	public void paidUnlockOpensTvMode() {
		relay.props.put(15, new int[] { 0, 548, 263, 0 }); // its centre is the screen's
		ActMainControll main = settled(AppFlow.newUser("tv3@a.com"));
		ActUIConnectTV connect = tvMode(main);
		// The relay counts one full message, its only payload is purchase_completed with the code,
		// and setPurchase.php has recorded the code as paid.
		AppFlow.waitFor(() -> relay.full == 1);
		assertEquals(Arrays.asList("purchase_completed," + CODE + ";"), relay.payloads());
		assertTrue(server.paidTvCodes.contains(CODE));
		// The connect screen finishes and the main screen switches to the TV layout in mode 1.
		assertTrue(connect.isFinishing());
		assertEquals(1, GLController.SCREEN_MODE);
		assertEquals(View.VISIBLE, main.findViewById(R.id.inc_connect_tv).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.ll_main).getVisibility());

		ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
		float w = app.getWidth(), h = app.getHeight();
		// Move mode, then a tap at the screen centre with no motion: prop 15 sits at the centre,
		// so it is picked and released, and the relay gets complete_prop for 15.
		AppFlow.click(main, R.id.btn_connect_move);
		AppFlow.touch(main, MotionEvent.ACTION_DOWN, w / 2, h / 2);
		AppFlow.touch(main, MotionEvent.ACTION_UP, w / 2, h / 2);
		AppFlow.waitFor(() -> relay.payloads().contains("complete_prop,15;"));
	}

	static void clickRow(Activity bag, int list, int row) {
		ListView lv = bag.findViewById(list);
		// The row view is built straight from the adapter and its move button clicked; idling the
		// main looper then runs the tasks the click queued before the caller starts waiting.
		lv.getAdapter().getView(row, null, lv).findViewById(R.id.rl_move).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ActUITVBag tvBag(ActMainControll main) {
		AppFlow.click(main, R.id.btn_connect_menu);
		ActUIMenu menu = AppFlow.next(main, ActUIMenu.class);
		AppFlow.click(menu, R.id.btn_bag);
		return AppFlow.next(menu, ActUITVBag.class);
	}

	/** Job 3: in TV mode, send a fish and a decoration to the TV (at most 5 there) and take them back, feed, drag, chase. */
	@Test
	public void tvModeSendsTakesBackFeedsDragsAndChases() {
		// The account is filled on the server before login, so the bags list these two fish and
		// two props.
		GameServer.Account a = server.signUp("tv4@a.com", "pw1234");
		a.fish = "0,1,0,0;2,0,-1,0;";
		a.prop = "1,0,-1,300,-250,0,0;1,0,-1,300,-250,0,0;";
		// Four props already on the TV plus one sent makes five, the cap; nextId makes the relay
		// give 19 and then 20 to the items the phone sends.
		for (int id = 15; id < 19; id++)
			relay.props.put(id, new int[] { 0, 548, 263, 0 }); // its centre is the screen's
		relay.nextId = 19;
		ActMainControll main = settled(AppFlow.main(AppFlow.logIn(AppFlow.start(), "tv4@a.com", "pw1234")));
		tvMode(main);
		AquaData d = data();

		ActUITVBag bag = tvBag(main);
		// The first prop goes to the TV, gets id 19, and the relay stores it as {1, 782, 473, 0}.
		clickRow(bag, R.id.lv_menu_store_props, 0);
		AppFlow.waitFor(() -> d.getProp(0).getTvId() == 19);
		assertArrayEquals(new int[] { 1, 782, 473, 0 }, relay.props.get(19));
		// A sixth item is refused: the max toast shows, the relay still holds 5 props, and the
		// second prop keeps alive 0.
		clickRow(bag, R.id.lv_menu_store_props, 1);
		waitToast(R.string.purchase_tv_max_tv);
		assertEquals(5, relay.props.size());
		assertEquals(0, d.getProp(1).getAlive());

		// Sending a fish opens a fling screen; a drag leftward from x 300 to 100 sends it, after
		// which it has TV id 20, relay entry "2,2,0,0", and alive 2 on the phone.
		clickRow(bag, R.id.lv_menu_store_fish, 0);
		ActMoveFishToTV fling = AppFlow.next(bag, ActMoveFishToTV.class);
		AppFlow.touch(fling, MotionEvent.ACTION_DOWN, 300, 200);
		AppFlow.touch(fling, MotionEvent.ACTION_UP, 100, 200);
		AppFlow.waitFor(() -> d.getFish(1).getTvId() == 20);
		assertEquals("2,2,0,0", relay.fish.get(20));
		assertEquals(2, d.getFish(1).getAlive());
		AppFlow.click(bag, R.id.btn_close);

		// The accelerometer is added before the feed screen opens, so its default-sensor lookup
		// finds one; an event with y value 15 counts as one feed on the relay.
		shadowOf(main.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		AppFlow.click(main, R.id.btn_connect_food);
		ActFeedForTV feed = AppFlow.next(main, ActFeedForTV.class);
		SensorManager sm = feed.getSystemService(SensorManager.class);
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 0, 15, 0 }).build());
		AppFlow.waitFor(() -> relay.fed == 1);
		AppFlow.click(feed, R.id.btn_close);

		ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
		float w = app.getWidth(), h = app.getHeight();
		// Dragging the centre prop right by an eighth of the width moves it on the TV from x 548
		// to 708, a shift of 160, with y unchanged at 263.
		AppFlow.click(main, R.id.btn_connect_move);
		AppFlow.touch(main, MotionEvent.ACTION_DOWN, w / 2, h / 2);
		AppFlow.touch(main, MotionEvent.ACTION_MOVE, w * 5 / 8, h / 2);
		AppFlow.touch(main, MotionEvent.ACTION_UP, w * 5 / 8, h / 2);
		AppFlow.waitFor(() -> relay.payloads().contains("complete_prop,15;"));
		assertArrayEquals(new int[] { 0, 708, 263, 0 }, relay.props.get(15));

		// With the prop panel closed, a touch at a quarter of the width and height sends a chase
		// that the relay records as "320,180".
		AppFlow.click(main, R.id.btn_prop_close);
		AppFlow.touch(main, MotionEvent.ACTION_DOWN, w / 4, h / 4);
		AppFlow.waitFor(() -> "320,180".equals(relay.chase));

		// Both items are taken back: the relay gets del_fish for 20 and del_prop for 19 and is
		// left with no fish and four props; the phone items return to alive 0 and TV id -1.
		bag = tvBag(main);
		clickRow(bag, R.id.lv_menu_store_fish, 0);
		clickRow(bag, R.id.lv_menu_store_props, 0);
		AppFlow.waitFor(() -> relay.fish.isEmpty() && relay.props.size() == 4);
		assertTrue(relay.payloads().containsAll(Arrays.asList("del_fish,20;", "del_prop,19;")));
		assertEquals(Arrays.asList(0, -1, 0, -1), Arrays.asList(d.getFish(1).getAlive(), d.getFish(1).getTvId(), d.getProp(0).getAlive(), d.getProp(0).getTvId()));
	}

	/** Job 4: leaving TV mode from the menu, or by the TV closing the link, drops the TV's items and uploads the phone's. */
	@Test
	public void disconnectByMenuOrByTheTvReturnsToThePhoneAquarium() {
		relay.fish.put(15, "5,2,0,0");
		ActMainControll main = settled(AppFlow.newUser("tv5@a.com"));
		tvMode(main);
		AquaData d = data();
		// The count includes the TV's seeded fish, one above the phone's own; recording the upload
		// count lets later waits detect new updateFish.php calls.
		int fish = d.getFishCount();
		int uploads = server.calls("updateFish.php").size();
		AppFlow.click(main, R.id.btn_connect_menu);
		ActUIMenu menu = AppFlow.next(main, ActUIMenu.class); // in TV mode: no fishing, and connect is disconnect
		assertFalse(menu.findViewById(R.id.btn_fishery).isEnabled());
		assertEquals(main.getString(R.string.disconnect_tv_string), ((TextView) menu.findViewById(R.id.tv_connect_tv)).getText().toString());
		AppFlow.click(menu, R.id.btn_connect_tv);
		// The menu closes at once; the disconnect then shows its toast, uploads both fish and
		// props, and leaves one fish fewer, all alive 1.
		assertTrue(menu.isFinishing());
		waitToast(R.string.toast_disconnect_tv);
		AppFlow.waitFor(() -> server.calls("updateFish.php").size() > uploads && server.calls("updateProp.php").size() > 0);
		assertPhoneAquarium(main, fish - 1);

		// Once paid, joining again skips the lock, so the connect screen finishes and TV mode
		// returns with the TV fish back.
		ActUIConnectTV connect = connectScreen(main);
		connect(connect, CODE);
		AppFlow.waitFor(connect::isFinishing);
		assertEquals(1, GLController.SCREEN_MODE);
		assertEquals(fish, d.getFishCount());
		int uploads2 = server.calls("updateFish.php").size();
		// Closing from the relay side with code 1000 leads to the same return to the phone, seen
		// through a new updateFish.php call.
		relay.phone.close(1000);
		AppFlow.waitFor(() -> server.calls("updateFish.php").size() > uploads2);
		assertPhoneAquarium(main, fish - 1);
	}

	/**
	 * Phone state after a disconnect: exactly fish items, each alive 1, the last uploaded fish
	 * form equal to UpdateDataFormat's rendering of the current data, mode 0, and the phone layout
	 * shown.
	 */
	void assertPhoneAquarium(ActMainControll main, int fish) {
		AquaData d = data();
		assertEquals(fish, d.getFishCount());
		for (int i = 0; i < fish; i++)
			assertEquals(1, d.getFish(i).getAlive());
		List<GameServer.Call> calls = server.calls("updateFish.php");
		assertEquals(UpdateDataFormat.updateFishData(d), calls.get(calls.size() - 1).form.get("fish"));
		assertEquals(0, GLController.SCREEN_MODE);
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_main).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.inc_connect_tv).getVisibility());
	}

	/** tv_info replaces the phone's TV items with its valid entries (alive-2 fish of known types, props at GL centres), takes bg, code, full; a short one is dropped. */
	@Test
	public void tvInfoReplacesTheTvItemsWithItsValidEntries() {
		relay.fish.put(15, "3,2,0,0");
		relay.fish.put(16, "3,2,0,0");
		ActMainControll main = settled(AppFlow.newUser("tv6@a.com"));
		connect(connectScreen(main), CODE);
		AquaData d = data();
		// The relay's two fish, ids 15 and 16, raise the phone's count to 4.
		AppFlow.waitFor(() -> d.getFishCount() == 4);
		// Only one of the four fish entries is kept, so the count falls to 3 and index 2 holds it
		// with TV id 20; the prop given at 548, 263 is stored at 0, 0, 0, and bg and code come
		// from later fields.
		relay.toPhone("tv_info$4,2,0,10000050,20;9,1,0,0,21;35,2,0,0,22;8,2,0,23;$0,2,0,548,263,0,24;$2,0$0$" + CODE + ";$0");
		AppFlow.waitFor(() -> d.getFishCount() == 3);
		AquaData.DbFish f = d.getFish(2);
		assertEquals(Arrays.asList(4, 2, 0, 10000050, 20, 9), Arrays.asList(f.getType(), f.getAlive(), f.getWhereAqua(), f.getAccrueFood(), f.getTvId(), f.getLevel()));
		assertEquals(1, d.getPropsCount());
		AquaData.DbProp p = d.getProp(0);
		assertEquals(Arrays.asList(0, 2, 0, 0, 0, 24), Arrays.asList(p.getType(), p.getAlive(), p.getX(), p.getY(), p.getZ(), p.getTvId()));
		assertEquals(2, d.getBgTvId());
		assertEquals(CODE, d.getTVCode());

		// The first frame is dropped; only the second applies, setting bg 6, and its empty lists
		// leave 2 fish and no props.
		relay.toPhone("tv_info$1,2,0,0,30;$$5$0");
		relay.toPhone("tv_info$$$6$0$" + CODE + "$0");
		AppFlow.waitFor(() -> d.getBgTvId() == 6);
		assertEquals(2, d.getFishCount());
		assertEquals(0, d.getPropsCount());
	}
}
