/*
 * Drives the HTTP account tasks directly, without any screen, against a GameServer account whose
 * stored strings each test sets. A test either checks what a login writes into the application's
 * AquaData, or checks the code each failure hands to OnResult. Every task goes through run, which
 * registers an OnResult, executes the task and blocks until a callback fires. The task reads and
 * writes db, the single AquaData held by the application. Server accounts persist across calls
 * within a test, so later calls see earlier sign-ups.
 */
package com.zennodex.mobile.lifestyle.fish.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zennodex.AppFlow;
import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.stubs.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login data parsing and the error states of AsyncTaskHttp, against the game server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountHttpTest {
	private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * The same AquaData instance the tasks fill, so the assertions read exactly what a login just
	 * wrote.
	 */
	private final AquaData db = ((ApplicationClass) act.getApplicationContext()).DBDATA;

	/** Runs the task and returns the code its OnResult received (0 for success). */
	private static int run(AsyncTaskHttp task) {
		// Integer.MIN_VALUE marks that no callback has run yet; the one-element array lets the
		// anonymous class write the code back.
		int[] code = {Integer.MIN_VALUE};
		task.setOnResult(new AsyncTaskHttp.OnResult() {
			public void handleSuccess() {
				code[0] = 0;
			}

			public void handleFail(int c) {
				code[0] = c;
			}
		});
		task.execute();
		// Polls until either callback has stored a value; without it the method would return the
		// sentinel before the task had answered.
		AppFlow.waitFor(() -> code[0] != Integer.MIN_VALUE);
		return code[0];
	}

	@Test
	public void loginDataFillsDbData() {
		GameServer server = AppFlow.server();
		GameServer.Account a = server.signUp("a@example.com", "pw1234");
		// Fields per fish are type, alive, tank and accrued food; the second fish's food carries
		// the gift-due mark above 10,000,000, and the third is the special type 100.
		a.fish = "3,1,0,25;0,0,-1,10000050;100,1,1,5;";
		a.prop = "2,1,0,-100,-236,0,0;5,2,0,1,2,3,17;4,0,-1,10,20,0,0;";
		a.bg = "0,1,0;3,0,-1;";
		a.aqua = "0,1;1,0;";
		a.gold = "1500";
		a.feed = "10,3,2,5";
		// A box opened 100 seconds ago is within a day, so this login must report it open.
		a.mBoxTime = server.now() - 100;
		a.netOpen = 0;
		a.netXp = 7;
		a.netWhere = 1;
		a.netTime = 4321;
		a.matingType = 2;
		a.matingTime = 12345;
		assertEquals(0, run(new AsyncTaskLogin(act, 1, "a@example.com", "pw1234")));

		assertTrue(db.getIsLogin());
		// Each row is type, alive, tank, accrued food, then the level expected after login; the
		// type-100 fish is expected at level 9 with only 5 food, like the marked fish.
		int[][] fish = {{3, 1, 0, 25, 3}, {0, 0, -1, 10000050, 9}, {100, 1, 1, 5, 9}};
		assertEquals(3, db.getFishCount());
		for (int i = 0; i < 3; i++) {
			AquaData.DbFish f = db.getFish(i);
			int[] want = fish[i];
			assertEquals("fish " + i, want[0], f.getType());
			assertEquals("fish " + i, want[1], f.getAlive());
			assertEquals("fish " + i, want[2], f.getWhereAqua());
			assertEquals("fish " + i, want[3], f.getAccrueFood());
			assertEquals("fish " + i, want[4], f.getLevel());
			// Only fish 1, whose food carries the 10,000,000 mark, reports completed growth.
			assertEquals("fish " + i, i == 1, f.getCompletedGrowth());
		}
		// the prop on the TV (alive 2) is dropped
		assertEquals(2, db.getPropsCount());
		assertEquals(2, db.getPropsType(0));
		assertEquals(-100, db.getProp(0).getX());
		assertEquals(-236, db.getProp(0).getY());
		assertEquals(1, db.getPropsAlive(0));
		assertEquals(4, db.getPropsType(1));
		assertEquals(-1, db.getWhereAquaProps(1));
		assertEquals(2, db.getBgCount());
		assertEquals(3, db.getBgType(1));
		assertEquals(-1, db.getWhereAquaBg(1));
		assertEquals(2, db.getAquaCount());
		assertEquals(1, db.getAquaType(1));
		assertEquals(0, db.getAquaAlive(1));
		assertEquals(1500, db.getGold());
		int[] feed = {10, 3, 2, 5};
		for (int i = 0; i < 4; i++)
			assertEquals(feed[i], db.getConsumable(i).getAmount());
		// The login's server time, in the same seconds as server.now(); the 5-second window allows
		// for the time the login took.
		long now = db.getCheckDBData().getServerTime();
		assertTrue(Math.abs(now - server.now()) < 5);
		assertTrue(db.getCheckDBData().getOpenMBox());
		assertEquals(1, db.getFisheryOpen());
		assertEquals(7, db.getFisheryXp());
		assertEquals(1, db.getFisheryWhere());
		assertEquals(4321, db.getFisheryITime());
		// The fishery and mating check times are both stamped with that same login time, not with
		// a value from the account.
		assertEquals(now, db.getFisheryCTime());
		assertEquals(2, db.getMateType());
		assertEquals(12345, db.getMateMTime());
		assertEquals(now, db.getMateCTime());

		// logging in again in the same process (after a logout): fish ids have moved on, the special fish
		// still loads; and a box opened more than a day ago is closed again
		a.mBoxTime = server.now() - 90000;
		assertEquals(0, run(new AsyncTaskLogin(act, 1, "a@example.com", "pw1234")));
		assertEquals(9, db.getFish(2).getLevel());
		assertFalse(db.getCheckDBData().getOpenMBox());
		assertEquals(a.mBoxTime, db.getCheckDBData().getMBoxTime());
	}

	@Test
	public void errorStatesReachHandleFail() {
		GameServer server = AppFlow.server();
		server.signUp("a@example.com", "pw1234");
		assertEquals(AsyncTaskHttp.RS_PASSWORD_ERROR, run(new AsyncTaskLogin(act, 1, "a@example.com", "bad")));
		// An unknown e-mail on login comes back as RS_IO_ERROR, not as a password error.
		assertEquals(AsyncTaskHttp.RS_IO_ERROR, run(new AsyncTaskLogin(act, 1, "none@example.com", "pw1234")));
		assertEquals(AsyncTaskHttp.RS_EXIST, run(new AsyncTaskSignUp(act, 0, "a@example.com", "pw1234")));
		assertEquals(AsyncTaskHttp.RS_NOT_EXIST_EMAIL, run(new AsyncTaskChangePW(act, 16, "none@example.com", "pw5678")));
		// Mailing an unknown e-mail still reports RS_NONE, as do both e-mail changes below, the
		// second one onto an address that is already taken.
		assertEquals(AsyncTaskHttp.RS_NONE, run(new AsyncTaskSendEmail(act, 8, "none@example.com", "en")));
		assertEquals(AsyncTaskHttp.RS_NONE, run(new AsyncTaskChangeEmail(act, 52, "none@example.com", "b@example.com", "pw5678")));
		server.signUp("b@example.com", "pw5678");
		assertEquals(AsyncTaskHttp.RS_NONE, run(new AsyncTaskChangeEmail(act, 52, "a@example.com", "b@example.com", "pw5678")));
		// None of these calls logged in or loaded fish, and the refused change left the first
		// account's password as it was.
		assertFalse(db.getIsLogin());
		assertEquals(0, db.getFishCount());
		assertEquals("pw1234", server.account("a@example.com").password);

		AsyncTaskLogin notFound = new AsyncTaskLogin(act, 1, "a@example.com", "pw1234");
		// Pointing url at a path the server does not serve yields RS_HTTP_ERROR; a page that
		// answers with something other than the expected JSON yields -1; port 1 on the same host,
		// where the connection fails, yields RS_IO_ERROR.
		notFound.url = "http://app-server.example/3DOceanSecond/mobile/missing.php";
		assertEquals(AsyncTaskHttp.RS_HTTP_ERROR, run(notFound));
		AsyncTaskLogin notJson = new AsyncTaskLogin(act, 1, "a@example.com", "pw1234");
		notJson.url = "http://app-server.example/APP_ANALYSIS/AquaTV_day_counter.php";
		assertEquals(-1, run(notJson));
		AsyncTaskLogin refused = new AsyncTaskLogin(act, 1, "a@example.com", "pw1234");
		refused.url = "http://app-server.example:1/3DOceanSecond/mobile/getUserInfo.php";
		assertEquals(AsyncTaskHttp.RS_IO_ERROR, run(refused));
		assertFalse(db.getIsLogin());
	}
}
