/*
 * Starts the app the way its launcher does, after AppFlow.server(), and checks that the first
 * screen shows the login panel and its button while the account-creation panel stays hidden.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zennodex.AppFlow;
import com.zennodex.nscreen.aquarium_moblie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command: `mvn test -Dtest=StartTest` launches the app as its host does. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherTouchedOpensTheLoginScreen() {
		AppFlow.server();
		ActUI3DOcean login = AppFlow.start();
		assertEquals(View.VISIBLE, login.findViewById(R.id.inc_login).getVisibility());
		assertEquals(View.GONE, login.findViewById(R.id.inc_create_account).getVisibility());
		assertEquals(View.VISIBLE, login.findViewById(R.id.btn_login).getVisibility());
	}
}
