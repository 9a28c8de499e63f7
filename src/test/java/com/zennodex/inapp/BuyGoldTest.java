/*
 * Robolectric tests of buying gold through the gold dialog. A new account is driven to its main
 * screen and the dialog is opened. A pack is tapped, and the kids lock that the dialog starts for
 * a result is pressed and finished. That result is then handed back to the dialog by hand. The
 * billing service's static paid flag and owned map decide whether a purchase succeeds and what is
 * already owned. Checks read local gold from the application's DBDATA and the server's recorded
 * form calls. The helpers must run in order: newUser, then openGold, then tap and close for each
 * purchase.
 */
package com.zennodex.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.zennodex.AppFlow;
import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.ui.ActMainControll;
import com.zennodex.mobile.lifestyle.fish.ui.DialogInApp;
import com.zennodex.mobile.lifestyle.fish.ui.DialogKidsLock;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.stubs.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BuyGoldTest {
	/**
	 * The same application object the app's screens use, so DBDATA shows the gold they add.
	 */
	private final ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
	private Intent lock;

	@After
	public void resetStandIn() {
		// Both are static and outlive a test in the same JVM; without this reset a paid flag or
		// owned item would carry into the next test.
		InAppBillingService.paid = false;
		InAppBillingService.owned.clear();
	}

	/** A new user's main screen once its new-version notice and 1000 gold bonus have been given, sent and shown. */
	private ActMainControll newUser(GameServer server, String email) {
		ActMainControll main = AppFlow.newUser(email);
		// Waits for the new account's single updateGold request and for the label to match DBDATA,
		// so later gold comparisons start from a settled value.
		AppFlow.waitFor(() -> server.calls("updateGold.php").size() == 1 && gold(main).equals(String.valueOf(app.DBDATA.getGold())));
		// Drains every activity the main screen has started so far, such as the pop-ups, so next
		// in openGold meets the gold dialog.
		while (shadowOf(main).getNextStartedActivity() != null)
			;
		// Later assertions then count only requests the test itself causes.
		server.calls.clear();
		return main;
	}

	/** The main screen's gold button opens the gold dialog, whose setup and inventory query then run. */
	private static DialogInApp openGold(ActMainControll main) {
		AppFlow.click(main, R.id.iv_buy_gold);
		DialogInApp dia = AppFlow.next(main, DialogInApp.class);
		shadowOf(Looper.getMainLooper()).idle();
		// Emptied so the next started-for-result intent read in tap is the kids lock's.
		while (shadowOf(dia).getNextStartedActivityForResult() != null) // the main screen's start of this dialog
			;
		return dia;
	}

	/** Taps a pack, which locks the packs, and opens the kids lock it asks for, pressed with the given buttons. */
	private ActivityController<DialogKidsLock> tap(DialogInApp dia, int pack, int... presses) {
		AppFlow.click(dia, pack);
		// Checks the packs are locked while the kids lock is open, using the first pack's button
		// and the last pack's picture.
		assertFalse(dia.findViewById(R.id.btn_one).isClickable() || dia.findViewById(R.id.ll_five_img).isClickable());
		// Kept in a field so close can hand the result back against the same request.
		lock = shadowOf(dia).getNextStartedActivityForResult().intent;
		ActivityController<DialogKidsLock> kids = Robolectric.buildActivity(DialogKidsLock.class, lock).setup();
		for (int id : presses)
			kids.get().findViewById(id).performClick();
		return kids;
	}

	/** Hands the finished kids lock's result to the gold dialog, as the system does; returns that result. */
	private int close(DialogInApp dia, ActivityController<DialogKidsLock> kids) {
		assertTrue(kids.get().isFinishing());
		int result = shadowOf(kids.get()).getResultCode();
		// No data intent is passed; the dialog sees only the result code.
		shadowOf(dia).receiveResult(lock, result, null);
		kids.destroy();
		// Runs what the dialog posted on receiving the result, such as the purchase flow and its
		// callbacks.
		shadowOf(Looper.getMainLooper()).idle();
		return result;
	}

	private static boolean packsWork(DialogInApp dia) {
		return dia.findViewById(R.id.btn_one).isClickable() && dia.findViewById(R.id.ll_five_img).isClickable();
	}

	private static String gold(ActMainControll main) {
		return ((TextView) main.findViewById(R.id.tv_gold)).getText().toString();
	}

	@Test
	public void unpaidPackBoughtFromTheMainScreenFailsAndAddsNoGold() {
		GameServer server = AppFlow.server();
		ActMainControll main = newUser(server, "gold1@example.com");
		int gold = app.DBDATA.getGold();
		assertEquals(String.valueOf(gold), gold(main));

		DialogInApp dia = openGold(main);
		ActivityController<DialogKidsLock> kids = tap(dia, R.id.btn_one, R.id.btn_blue, R.id.btn_blue, R.id.btn_blue);
		// Three blues finish the lock with result 1, after which the purchase itself is tried with
		// paid false.
		assertEquals(1, close(dia, kids));

		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// With paid false the purchase ends as IABHELPER_USER_CANCELLED, and the alert shows that
		// code's description.
		assertTrue(message, message.contains("Error purchasing") && message.contains(IabHelper.getResponseDesc(IabHelper.IABHELPER_USER_CANCELLED)));
		assertTrue(packsWork(dia));
		assertEquals(gold, app.DBDATA.getGold());
		assertEquals(String.valueOf(gold), gold(main));
		assertTrue(InAppBillingService.owned.isEmpty());
		// A failed purchase sends neither a gold update nor a purchase record to the server.
		assertTrue(server.calls("updateGold.php").isEmpty());
		assertTrue(server.calls("updatePurchase.php").isEmpty());
	}

	@Test
	public void paidPackIsConsumedAddedSentAndShownAndALeftoverPackConsumedAtStart() {
		GameServer server = AppFlow.server();
		ActMainControll main = newUser(server, "gold2@example.com");
		int gold = app.DBDATA.getGold();
		InAppBillingService.paid = true;
		// An item already owned before the dialog opens; its JSON carries productId and
		// purchaseToken, the two fields Purchase reads.
		InAppBillingService.owned.put("left", "{\"orderId\":\"o\",\"productId\":\"sku_3\",\"purchaseToken\":\"left\"}");

		DialogInApp dia = openGold(main);
		// Opening the dialog consumed the leftover item, yet added no gold to DBDATA.
		assertTrue(InAppBillingService.owned.isEmpty());
		assertEquals(gold, app.DBDATA.getGold());

		ActivityController<DialogKidsLock> kids = tap(dia, R.id.btn_two, R.id.btn_blue, R.id.btn_blue, R.id.btn_blue);
		assertEquals(1, close(dia, kids));
		assertTrue(InAppBillingService.owned.isEmpty());
		// btn_two's pack is worth 2200 gold, added to the gold held before.
		String sum = String.valueOf(gold + 2200);
		AppFlow.waitFor(() -> sum.equals(gold(main)) && server.calls("updatePurchase.php").size() == 1);

		// updateGold carries the new total, and the server's stored account gold matches it.
		assertEquals(sum, server.calls("updateGold.php").get(0).form.get("gold"));
		assertEquals(sum, server.account("gold2@example.com").gold);
		GameServer.Call purchase = server.calls("updatePurchase.php").get(0);
		assertEquals("2200", purchase.form.get("buy_gold"));
		assertEquals(sum, purchase.form.get("remain_gold"));
		assertEquals("gold2@example.com", purchase.form.get("email"));
		assertTrue(packsWork(dia));
	}

	/** Each pack, by its button or its picture, buys its own SKU's gold. */
	@Test
	public void eachPackGivesItsSkusGold() {
		GameServer server = AppFlow.server();
		ActMainControll main = newUser(server, "gold3@example.com");
		InAppBillingService.paid = true;
		DialogInApp dia = openGold(main);
		int[] packs = { R.id.ll_one_img, R.id.btn_two, R.id.ll_three_img, R.id.btn_four, R.id.ll_five_img };
		// Gold per pack, in the same order as packs; buttons and pictures are mixed so both ways
		// of tapping are covered.
		int[] golds = { 1000, 2200, 4800, 13000, 28000 };
		for (int i = 0; i < packs.length; i++) {
			int before = app.DBDATA.getGold();
			close(dia, tap(dia, packs[i], R.id.btn_blue, R.id.btn_blue, R.id.btn_blue));
			// Compared as a difference, so the earlier purchases in the loop do not affect it.
			assertEquals(golds[i], app.DBDATA.getGold() - before);
		}
		String sum = String.valueOf(app.DBDATA.getGold());
		// Five purchases, so five updatePurchase calls once the label has caught up.
		AppFlow.waitFor(() -> sum.equals(gold(main)) && server.calls("updatePurchase.php").size() == 5);
		assertTrue(InAppBillingService.owned.isEmpty());
	}

	/** A wrong colour, even after two blues, or five seconds without a press refuses; each press restarts the five seconds. */
	@Test
	public void kidsLockRefusesAWrongColourOrTheTimeoutAndUnlocksThePacks() throws InterruptedException {
		DialogInApp dia = openGold(newUser(AppFlow.server(), "gold4@example.com"));
		int gold = app.DBDATA.getGold();
		// Cleared so the final null check sees only alerts raised in this test.
		ShadowAlertDialog.reset();

		ActivityController<DialogKidsLock> kids = tap(dia, R.id.btn_three, R.id.btn_blue, R.id.btn_blue);
		assertFalse(kids.get().isFinishing());
		kids.get().findViewById(R.id.btn_red).performClick();
		// Red after two blues refuses with RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, close(dia, kids));
		assertTrue(packsWork(dia));
		// A wrong first press refuses at once.
		assertEquals(Activity.RESULT_CANCELED, close(dia, tap(dia, R.id.ll_four_img, R.id.btn_yellow)));
		assertTrue(packsWork(dia));

		ActivityController<DialogKidsLock> late = tap(dia, R.id.btn_five);
		// After three seconds a press restarts the five-second timeout; three more seconds later
		// the lock is still open, as only three have passed since that press.
		Thread.sleep(3000);
		late.get().findViewById(R.id.btn_blue).performClick();
		Thread.sleep(3000);
		assertFalse(late.get().isFinishing());
		// The timeout itself then finishes the lock.
		AppFlow.waitFor(() -> late.get().isFinishing());
		assertEquals(Activity.RESULT_CANCELED, close(dia, late));
		assertTrue(packsWork(dia));

		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// No purchase screen was started for any refused lock.
		assertNull(shadowOf(dia).getNextStartedActivityForResult());
		assertEquals(gold, app.DBDATA.getGold());
	}
}
