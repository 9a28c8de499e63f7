/*
 * Walks each account job through the real screens, starting from the launcher's login screen,
 * against the in-process GameServer. Each test checks the accounts, the recorded requests, the
 * toasts and the stored preferences. The private helpers chain the screens in the order the app
 * opens them: settings goes main, menu, settings, and logOut goes settings, confirm dialog, then a
 * new login screen. opensMain only checks that the main screen was started, while main also builds
 * it and clears its first pop-ups, so each test picks whichever it needs. Some tests switch the
 * network off through the ConnectivityManager shadow, to check that nothing reaches the server.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zennodex.AppFlow;
import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.stubs.GameServer;
import com.zennodex.utils.ObjConst;
import com.zennodex.utils.SharedPreference;
import com.zennodex.utils.UpdateDataFormat;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account jobs, each from the launcher as a new user, against the game server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	private static ApplicationClass app() {
		return (ApplicationClass) RuntimeEnvironment.getApplication();
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static String bToast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.support.v4.R.id.text)).getText().toString();
	}

	/** Waits until the login screen has started the main screen, without building it. */
	private static void opensMain(Activity login) {
		// Peeking leaves the started intent in place, so a later AppFlow.main or next can still
		// build the main screen from it.
		AppFlow.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(ActMainControll.class.getName(), shadowOf(login).peekNextStartedActivity().getComponent().getClassName());
	}

	/** The loaded main screen, after the version notice that an account's first load ends with. */
	private static ActMainControll main(ActUI3DOcean login) {
		ActMainControll main = AppFlow.main(login);
		AppFlow.pastFirstPopUps(main);
		return main;
	}

	private static ActUISetting settings(ActMainControll main) {
		AppFlow.click(main, R.id.btn_menu);
		ActUIMenu menu = AppFlow.next(main, ActUIMenu.class);
		AppFlow.click(menu, R.id.btn_setting);
		return AppFlow.next(menu, ActUISetting.class);
	}

	/** Settings → logout (or "create account" while anonymous) → confirm: the main screen opens the login screen. */
	private static ActUI3DOcean logOut(ActMainControll main, ActUISetting s) {
		AppFlow.click(s, R.id.btn_logout);
		DialogCheckItem ask = AppFlow.next(s, DialogCheckItem.class);
		AppFlow.click(ask, R.id.btn_yes);
		// Robolectric does not route a finished activity's result to its caller, so the dialog's
		// result code is handed to the settings screen here; after it, both settings and main are
		// expected to be finishing.
		shadowOf(s).receiveResult(ask.getIntent(), shadowOf(ask).getResultCode(), null);
		assertTrue(s.isFinishing() && main.isFinishing());
		return AppFlow.next(main, ActUI3DOcean.class);
	}

	/** On a phone that stored an earlier account, the new account gets its own starting data, and a log-in shows them again. */
	@Test
	public void createAccountOpensMainWithTheSignUpGift() {
		GameServer server = AppFlow.server();
		// The earlier account's fish string, kept to prove that the new sign-up leaves it alone
		// even though the phone stored that e-mail.
		String earlier = server.signUp("earlier@example.com", "pw0000").fish;
		SharedPreference.writeEmail(app(), "earlier@example.com");
		ActUI3DOcean login = AppFlow.signUp(AppFlow.start(), "new@example.com", "pw1234");
		opensMain(login);
		assertEquals("pw1234", server.account("new@example.com").password);
		assertTrue(ShadowToast.showedToast(login.getString(R.string.login_create_account_toast)));
		AquaData db = app().DBDATA;
		assertEquals(2, db.getFishCount());
		for (int i = 0; i < 2; i++) {
			AquaData.DbFish f = db.getFish(i);
			// Each starting fish is one of types 0 to 3, alive and at level 7, with exactly the
			// accrued food that reaches level 7 for its type.
			assertTrue(f.getType() >= 0 && f.getType() < 4);
			assertEquals(1, f.getAlive());
			assertEquals(7, f.getLevel());
			assertEquals(ObjConst.growthRate[f.getType()][7], db.getAccrueFood(f.getId()));
		}
		assertEquals(1, db.getAquaAlive(0));
		assertEquals(1000, db.getGold());
		assertEquals(10, db.getConsumable(0).getAmount());
		assertEquals(5, db.getConsumable(3).getAmount());
		assertEquals(1, db.getSignUpReward());
		// Both fish uploads, one per fish, are expected to be done by the time the single feed
		// upload arrives.
		AppFlow.waitFor(() -> server.calls("updateFeed.php").size() == 1);
		assertEquals(2, server.calls("updateFish.php").size());
		GameServer.Account a = server.account("new@example.com");
		// The server's fish string must equal what UpdateDataFormat builds from the local data, so
		// a later login reloads the same fish.
		String fish = UpdateDataFormat.updateFishData(db);
		assertEquals(fish, a.fish);
		assertEquals("10,0,0,5", a.feed);
		assertEquals(earlier, server.account("earlier@example.com").fish);
		main(login);

		// Logging in again reloads the same fish and feed from the server.
		opensMain(AppFlow.logIn(AppFlow.start(), "new@example.com", "pw1234"));
		assertEquals(fish, UpdateDataFormat.updateFishData(app().DBDATA));
		assertEquals(5, app().DBDATA.getConsumable(3).getAmount());
	}

	@Test
	public void logInLoadsTheAccountAndAWrongPasswordOrUnknownEmailShowsTheWrongIdPanel() {
		GameServer server = AppFlow.server();
		GameServer.Account a = server.signUp("old@example.com", "secret");
		a.fish = "3,1,0,25;";
		a.gold = "1500";
		ActUI3DOcean login = AppFlow.start();
		// A wrong password and an unknown e-mail get the same panel and toast; closing the panel
		// returns to the login panel for the next try.
		for (String[] bad : new String[][] {{"old@example.com", "wrong"}, {"nobody@example.com", "secret"}}) {
			ShadowToast.reset();
			AppFlow.logIn(login, bad[0], bad[1]);
			AppFlow.waitFor(() -> shown(login, R.id.inc_wrong_email_pw));
			assertEquals(login.getString(R.string.login_invalid_id), ShadowToast.getTextOfLatestToast());
			AppFlow.click(login, R.id.btn_invalid_id_pw_close);
			assertTrue(shown(login, R.id.inc_login));
		}
		AppFlow.logIn(login, "old@example.com", "secret");
		opensMain(login);
		assertEquals(3, app().DBDATA.getFishType(0));
		assertEquals(1500, app().DBDATA.getGold());
		ActMainControll main = AppFlow.main(login);
		// A successful login stores the e-mail and turns on auto login.
		assertEquals("old@example.com", SharedPreference.getEmail(main));
		assertTrue(SharedPreference.getAutoLogin(main));
	}

	/** A fish that the server holds without its accrued food loads as an unfed fish, and the fish after it as stored. */
	@Test
	public void logInLoadsAFishStoredWithoutItsFood() {
		// The first fish has only three fields; it must load with 0 food without shifting the
		// fields of the next fish.
		AppFlow.server().signUp("old@example.com", "secret").fish = "3,1,0;0,1,0,25;";
		opensMain(AppFlow.logIn(AppFlow.start(), "old@example.com", "secret"));
		AquaData db = app().DBDATA;
		assertEquals(2, db.getFishCount());
		assertEquals(3, db.getFishType(0));
		assertEquals(0, db.getAccrueFood(db.getFish(0).getId()));
		assertEquals(25, db.getAccrueFood(db.getFish(1).getId()));
	}

	@Test
	public void playAnonymouslySignsUpTheFirstTimeAndLogsInLater() {
		GameServer server = AppFlow.server();
		ActUI3DOcean login = AppFlow.start();
		AppFlow.click(login, R.id.btn_anonymity);
		main(login);
		// The single account is the one the anonymous button created; its id is 32 hex characters
		// at a.com.
		String id = server.accounts.keySet().iterator().next();
		assertTrue(id, id.matches("[0-9a-f]{32}@a\\.com"));
		assertEquals(1, server.accounts.size());

		ActUI3DOcean later = AppFlow.start();
		// The anonymous id is not put into the e-mail field.
		assertEquals("", ((TextView) later.findViewById(R.id.et_email)).getText().toString());
		AppFlow.click(later, R.id.btn_anonymity);
		AppFlow.main(later);
		// Over both starts there is one addUser and one getUserInfo, carrying the stored id: the
		// first start signs up, and the second only logs in.
		assertEquals(1, server.calls("addUser.php").size());
		assertEquals(1, server.calls("getUserInfo.php").size());
		assertEquals(id, server.calls("getUserInfo.php").get(0).form.get("email"));
		assertEquals(1, server.accounts.size());
	}

	@Test
	public void anonymousAccountBecomesAnEmailAccount() {
		GameServer server = AppFlow.server();
		ActUI3DOcean login = AppFlow.start();
		AppFlow.click(login, R.id.btn_anonymity);
		ActMainControll main = main(login);
		String id = server.accounts.keySet().iterator().next();
		ActUISetting s = settings(main);
		// While the account is anonymous, the logout button is labelled as account creation, and
		// confirming it leads to sign-up on the login screen.
		assertEquals(s.getString(R.string.menu_create_account), ((TextView) s.findViewById(R.id.btn_logout)).getText().toString());
		ActUI3DOcean again = AppFlow.signUp(logOut(main, s), "real@example.com", "pw5678");
		AppFlow.main(again);
		// The sign-up renames the anonymous account by changeEmail instead of adding a new one, so
		// the old id no longer exists.
		assertEquals(id, server.calls("changeEmail.php").get(0).form.get("from_email"));
		assertNull(server.account(id));
		assertEquals("pw5678", server.account("real@example.com").password);
		assertEquals("real@example.com", server.calls("getUserInfo.php").get(0).form.get("email"));
		assertFalse(SharedPreference.getAnonymousLogin(again));
		assertTrue(SharedPreference.getAutoLogin(again));
	}

	/** The mail goes to the e-mail typed, not to the account the phone stored. */
	@Test
	public void forgottenPasswordIsMailedFromTheWrongIdPanel() {
		GameServer server = AppFlow.server();
		server.signUp("lost@example.com", "forgotten");
		server.signUp("other@example.com", "other1");
		SharedPreference.writeEmail(app(), "other@example.com");
		ActUI3DOcean login = AppFlow.start();
		AppFlow.logIn(login, "lost@example.com", "guess");
		AppFlow.waitFor(() -> shown(login, R.id.inc_wrong_email_pw));
		AppFlow.click(login, R.id.btn_find_pw);
		assertTrue(shown(login, R.id.inc_send_email));
		AppFlow.click(login, R.id.btn_send_email);
		AppFlow.waitFor(() -> shown(login, R.id.inc_login));
		assertEquals(login.getString(R.string.toast_send_email), ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.singleton("lost@example.com"), server.mails.keySet());
		// The request carries the location en, and the other stored account's password is
		// untouched.
		assertEquals("en", server.calls("sendPassword.php").get(0).form.get("location"));
		assertEquals("other1", server.account("other@example.com").password);
		// The mailed text is the password itself, since logging in with it opens the main screen.
		AppFlow.logIn(login, "lost@example.com", server.mails.get("lost@example.com"));
		opensMain(login);
	}

	/**
	 * A wrong old password, a new one that differs from its confirmation or has the wrong length, or no network sends
	 * nothing; then only the new password logs in.
	 */
	@Test
	public void changePasswordFromSettingsNeedsTheOldOneAndOnlyTheNewOneLogsIn() {
		GameServer server = AppFlow.server();
		ActMainControll main = main(AppFlow.signUp(AppFlow.start(), "pw@example.com", "pw1234"));
		ActUISetting s = settings(main);
		AppFlow.click(s, R.id.btn_change_pw);
		DialogChangePw d = AppFlow.next(s, DialogChangePw.class);
		// The four refused cases are a wrong old password, a confirmation that differs, a
		// 2-character new password and a 20-character one; each shows wrongPw and keeps the dialog
		// open.
		String[][] cases = {{"pw9999", "newpw1", "newpw1"}, {"pw1234", "newpw1", "newpw2"}, {"pw1234", "ab", "ab"},
				{"pw1234", "p234567890123456789x", "p234567890123456789x"}};
		for (String[] c : cases) {
			ShadowToast.reset();
			AppFlow.type(d, R.id.et_cur_pw, c[0]);
			AppFlow.type(d, R.id.et_new_pw, c[1]);
			AppFlow.type(d, R.id.et_confirm_pw, c[2]);
			AppFlow.click(d, R.id.btn_ok);
			assertEquals(c[0] + c[1], d.getString(R.string.wrongPw), bToast());
			assertFalse(d.isFinishing());
		}
		// The old-password field still holds pw1234 from the last case, so only the new fields are
		// retyped.
		AppFlow.type(d, R.id.et_new_pw, "newpw1");
		AppFlow.type(d, R.id.et_confirm_pw, "newpw1");
		ConnectivityManager cm = (ConnectivityManager) d.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network, the dialog toasts failedNetwork before any request; the saved
		// NetworkInfo is put back so the next click can send.
		shadowOf(cm).setActiveNetworkInfo(null);
		AppFlow.click(d, R.id.btn_ok);
		assertEquals(d.getString(R.string.failedNetwork), bToast());
		assertTrue(server.calls("changePassword.php").isEmpty());
		shadowOf(cm).setActiveNetworkInfo(network);
		AppFlow.click(d, R.id.btn_ok);
		AppFlow.waitFor(d::isFinishing);
		assertEquals(d.getString(R.string.completeNewPw), bToast());
		assertEquals("newpw1", server.account("pw@example.com").password);

		ActUI3DOcean login = AppFlow.start();
		AppFlow.logIn(login, "pw@example.com", "pw1234");
		// The old password now gets the wrong-id panel, which must be closed before the next try.
		AppFlow.waitFor(() -> shown(login, R.id.inc_wrong_email_pw));
		AppFlow.click(login, R.id.btn_invalid_id_pw_close);
		AppFlow.logIn(login, "pw@example.com", "newpw1");
		opensMain(login);
	}

	@Test
	public void logOutFromSettingsReturnsToTheLoginScreen() {
		AppFlow.server();
		ActMainControll main = main(AppFlow.signUp(AppFlow.start(), "out@example.com", "pw1234"));
		ActUI3DOcean login = logOut(main, settings(main));
		assertTrue(shown(login, R.id.inc_login));
		// Logging out clears the e-mail field and the stored e-mail and password.
		assertEquals("", ((TextView) login.findViewById(R.id.et_email)).getText().toString());
		assertEquals("", SharedPreference.getEmail(login));
		assertEquals("", SharedPreference.getPw(login));

		// the next login gets a fresh process
		assertEquals(0, AppFlow.exitStatusOnDestroy(main));
	}

	/** The user leaves the login screen before the login is answered: the main screen still opens. */
	@Test
	public void logInAnsweredAfterTheScreenStoppedOpensTheMainScreen() {
		AppFlow.server().signUp("late@example.com", "pw1234");
		ActUI3DOcean login = AppFlow.start();
		AppFlow.type(login, R.id.et_email, "late@example.com");
		AppFlow.type(login, R.id.et_pw, "pw1234");
		login.findViewById(R.id.btn_login).performClick();
		// The pause and stop run before the asynchronous login has answered, so the main screen is
		// started from an already stopped activity.
		new Instrumentation().callActivityOnPause(login);
		new Instrumentation().callActivityOnStop(login);
		AppFlow.next(login, ActMainControll.class);
	}

	@Test
	public void dayCounterReachesTheServer() {
		GameServer server = AppFlow.server();
		AppFlow.start();
		// The day counter is sent on start, without any user action.
		AppFlow.waitFor(() -> !server.calls("AquaTV_day_counter.php").isEmpty());
		assertEquals("3DOcean_ANDROID_MOBILE", server.calls("AquaTV_day_counter.php").get(0).form.get("APPS_NAME"));
	}

	/** The checks made before anything is sent: terms, passwords that differ, e-mail form, password length. */
	@Test
	public void createAccountAndLoginChecksStopBeforeTheServer() {
		GameServer server = AppFlow.server();
		ActUI3DOcean login = AppFlow.start();
		AppFlow.click(login, R.id.btn_create_account);
		// Without the terms box ticked, OK only toasts check_policy, and the terms panel stays.
		AppFlow.click(login, R.id.btn_policy_ok);
		assertEquals(login.getString(R.string.check_policy), ShadowToast.getTextOfLatestToast());
		assertTrue(shown(login, R.id.inc_policy));
		// Each case is e-mail, password, confirmation and the name of the string resource expected
		// as the toast: differing passwords, an e-mail without a dot in its domain, a 2-character
		// password and a 20-character password.
		String[][] cases = {{"a@example.com", "pw1234", "pw1235", "wrongPw"}, {"a@example", "pw1234", "pw1234", "wrongEmail"},
				{"a@example.com", "pw", "pw", "wrongIdPw"}, {"a@example.com", "p234567890123456789x", "p234567890123456789x", "wrongIdPw"}};
		for (String[] c : cases) {
			ShadowToast.reset();
			AppFlow.click(login, R.id.btn_create_account);
			((CheckBox) login.findViewById(R.id.cb_ok)).setChecked(true);
			AppFlow.click(login, R.id.btn_policy_ok);
			AppFlow.type(login, R.id.et_account_email, c[0]);
			AppFlow.type(login, R.id.et_account_pw, c[1]);
			AppFlow.type(login, R.id.et_account_comfirm_pw, c[2]);
			AppFlow.click(login, R.id.btn_account_ok);
			// The expected message is looked up by the resource name in the fourth column.
			assertEquals(c[0] + c[1] + c[2], login.getString(login.getResources().getIdentifier(c[3], "string", login.getPackageName())), ShadowToast.getTextOfLatestToast());
		}
		AppFlow.click(login, R.id.btn_account_close);
		// A login with a malformed e-mail shows the wrong-id panel at once, without any request.
		AppFlow.logIn(login, "not an e-mail", "pw1234");
		assertTrue(shown(login, R.id.inc_wrong_email_pw));
		assertTrue(server.calls("addUser.php").isEmpty() && server.calls("getUserInfo.php").isEmpty());

		AppFlow.click(login, R.id.btn_invalid_id_pw_close);
		// A 19-character password passes the length check that refused 20 characters.
		AppFlow.signUp(login, "a@example.com", "p234567890123456789");
		AppFlow.waitFor(() -> server.account("a@example.com") != null);
	}

	/** Without a network every account action says so and sends nothing. */
	@Test
	public void withoutNetworkNothingIsSent() {
		GameServer server = AppFlow.server();
		ActUI3DOcean login = AppFlow.start();
		// Removing the active network makes every account button toast failedNetwork.
		shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		String failed = login.getString(R.string.failedNetwork);
		AppFlow.logIn(login, "a@example.com", "pw1234");
		assertEquals(failed, ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		AppFlow.click(login, R.id.btn_anonymity);
		assertEquals(failed, ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		AppFlow.signUp(login, "a@example.com", "pw1234");
		assertEquals(failed, ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		AppFlow.click(login, R.id.btn_send_email);
		assertEquals(failed, ShadowToast.getTextOfLatestToast());
		// Nothing signals that a request is absent, so the test waits a fixed half second before
		// checking the recorded calls.
		long end = System.currentTimeMillis() + 500;
		AppFlow.waitFor(() -> System.currentTimeMillis() > end);
		for (GameServer.Call c : server.calls) // a main screen of an earlier test polls its own box time each minute
			assertTrue(c.toString(), c.path.endsWith("AquaTV_day_counter.php")
					|| c.path.endsWith("getBoxTime.php") && !"a@example.com".equals(c.form.get("email")));
	}
}
