package com.zennodex.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;
import com.zennodex.mobile.lifestyle.fish.ApplicationClass;
import com.zennodex.mobile.lifestyle.fish.ui.ActMainControll;
import com.zennodex.mobile.lifestyle.fish.ui.DialogInApp;
import com.zennodex.mobile.lifestyle.fish.ui.DialogKidsLock;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.BToast;
import com.zennodex.utils.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseUnpaidTest {
	/** A gold pack bought past the kids lock: the billing stand-in ends the flow unpaid. */
	@Test
	public void purchaseFlowThroughTheStandInEndsUnpaid() {
		ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
		ActMainControll.SOUND_MANAGER = new SoundManager(app);
		int gold = app.DBDATA.getGold();

		DialogInApp dia = Robolectric.buildActivity(DialogInApp.class).setup().get();
		new BToast(dia);
		shadowOf(Looper.getMainLooper()).idle();
		dia.findViewById(R.id.btn_one).performClick();
		assertTrue(!dia.findViewById(R.id.btn_one).isClickable());

		Intent lock = shadowOf(dia).getNextStartedActivityForResult().intent;
		ActivityController<DialogKidsLock> kids = Robolectric.buildActivity(DialogKidsLock.class, lock).setup();
		for (int i = 0; i < 3; i++)
			kids.get().findViewById(R.id.btn_blue).performClick();
		assertEquals(1, shadowOf(kids.get()).getResultCode());
		shadowOf(dia).receiveResult(lock, 1, null);
		kids.destroy();
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(alert).getMessage().toString();
		assertTrue(message, message.contains("Error purchasing") && message.contains(IabHelper.getResponseDesc(IabHelper.IABHELPER_USER_CANCELLED)));
		assertEquals(gold, app.DBDATA.getGold());
		assertTrue(InAppBillingService.owned.isEmpty());
		assertTrue(dia.findViewById(R.id.btn_one).isClickable());
		assertNull(shadowOf(dia).getNextStartedActivityForResult());
	}
}
