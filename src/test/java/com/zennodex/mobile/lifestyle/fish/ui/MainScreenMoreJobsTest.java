/*
 * Tests the new-version bonus, switching tanks and leaving the main screen. Each test signs up a
 * fresh account on a new GameServer through the private logIn, varying only the stored version and
 * tank list, then walks from the launcher to a loaded ActMainControll. Checks use views, the
 * latest toast, the account fields and the server call log. Dialogs started for a result are built
 * by hand, and their result is handed back with receiveResult. The exit status read on destroy
 * tells a chosen exit (0) from the handoff to login (-1).
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zennodex.AppFlow;
import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.stubs.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8, 9 and 13 of the aquarium main screen: the new-version bonus, the quick tank switch, leaving with the back key. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenMoreJobsTest {
	private GameServer server;

	/** An account on the server that last ran version ver, logged in to its loaded main screen. */
	private ActMainControll logIn(String email, String ver, String aqua) {
		// Replaced on every call, so each test's account lives on its own server.
		server = AppFlow.server();
		GameServer.Account a = server.signUp(email, "pw1234");
		a.ver = ver;
		a.aqua = aqua;
		// One fish in each tank, which is why the second tank shows "1/50".
		a.fish = "0,1,0,0;1,1,1,0;";
		return AppFlow.main(AppFlow.logIn(AppFlow.start(), email, "pw1234"));
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.support.v4.R.id.text)).getText().toString();
	}

	@Test
	public void newVersionShowsTheNoticeAndPaysTheBonus() {
		// Stored version "0" differs from the installed "1", so the bonus is paid (1000 to 2000)
		// and the server's version is set to "1".
		ActMainControll main = logIn("ver@example.com", "0", "0,1;");
		DialogNotice notice = AppFlow.next(main, DialogNotice.class);
		GameServer.Account a = server.account("ver@example.com");
		AppFlow.waitFor(() -> "2000".equals(text(main, R.id.tv_gold)));
		assertEquals("1", a.ver);
		assertEquals("2000", a.gold);
		assertEquals("You got 1000 gold!", toast());
		AppFlow.click(notice, R.id.btn_close);
		assertTrue(notice.isFinishing());
	}

	/** The version check compares the stored version with the installed one: the same build pays nothing. */
	@Test
	public void sameVersionPaysNoBonus() {
		ActMainControll main = logIn("same@example.com", "1", "0,1;");
		// Waits until the version has loaded locally before the 500 ms quiet window, so the check
		// has had its chance to run.
		AppFlow.waitFor(() -> "1".equals(((ApplicationClass) main.getApplication()).DBDATA.getVersion()));
		long end = System.currentTimeMillis() + 500;
		AppFlow.waitFor(() -> System.currentTimeMillis() > end);
		assertTrue(server.calls("setVersion.php").isEmpty());
		assertTrue(server.calls("updateGold.php").isEmpty());
		assertEquals("1000", text(main, R.id.tv_gold));
		// No notice dialog was started.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void tankButtonSwitchesToAnOwnedTankOnly() {
		ActMainControll main = logIn("tank@example.com", "1", "0,1;1,0;");
		AppFlow.click(main, R.id.btn_aqua);
		DialogMoveAqua d = AppFlow.next(main, DialogMoveAqua.class);
		// With the tank list "0,1;1,0;" the second tank's button is enabled and the third's is
		// not.
		assertTrue(d.findViewById(R.id.btn_move_aqua_2).isEnabled());
		assertFalse(d.findViewById(R.id.btn_move_aqua_3).isEnabled());
		assertFalse(d.findViewById(R.id.ll_aqua3).isEnabled());
		assertEquals("1/50", text(d, R.id.tv_num_fish2));
		AppFlow.click(d, R.id.btn_move_aqua_2);
		assertTrue(d.isFinishing());
		assertEquals("Moved to Tank 2.", toast());
		assertEquals("2", text(main, R.id.tv_aqua_num));
		// getCurAqua is zero-based, while the label counts from 1.
		assertEquals(1, GLController.getCurAqua());
		AppFlow.click(main, R.id.btn_aqua);
		AppFlow.click(AppFlow.next(main, DialogMoveAqua.class), R.id.btn_move_aqua_1);
		assertEquals(0, GLController.getCurAqua());
	}

	@Test
	public void backKeyAsksAndYesClosesTheApp() {
		ActMainControll main = logIn("exit@example.com", "1", "0,1;");
		AppFlow.click(main, R.id.btn_food);
		// Back pressed while the feed panel is open starts no dialog.
		main.onBackPressed();
		assertNull(shadowOf(main).getNextStartedActivity());
		AppFlow.click(main, R.id.btn_feed_close);

		main.onBackPressed();
		// The exit question is started for a result. It is built from that intent, answered yes,
		// and its code and intent are returned to main by hand.
		Intent i = shadowOf(main).getNextStartedActivityForResult().intent;
		DialogCheckItem ask = Robolectric.buildActivity(DialogCheckItem.class, i).setup().get();
		assertEquals(main.getString(R.string.dialog_finish_app), text(ask, R.id.tv_content));
		AppFlow.click(ask, R.id.btn_yes);
		shadowOf(main).receiveResult(i, shadowOf(ask).getResultCode(), shadowOf(ask).getResultIntent());
		assertTrue(main.isFinishing());

		assertEquals(0, AppFlow.exitStatusOnDestroy(main));
	}

	/** A main screen started with no login hands over to the login screen, which goes on in the same process. */
	@Test
	public void mainScreenWithoutALoginLeavesTheProcessToTheLoginScreen() {
		AppFlow.server();
		AppFlow.start();
		// a screen that finishes in onCreate goes straight to onDestroy
		ActMainControll main = Robolectric.buildActivity(ActMainControll.class).create().get();
		// The screen hands over to ActUI3DOcean.
		assertEquals(ActUI3DOcean.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
		assertEquals(-1, AppFlow.exitStatusOnDestroy(main));
	}
}
