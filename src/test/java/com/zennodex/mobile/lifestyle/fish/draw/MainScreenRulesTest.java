/*
 * Checks main-screen rules by seeding a GameServer account, logging in through the helpers of
 * MainScreenJobsTest, and then reading the resulting AquaData, the scene's fish, the views and the
 * server's recorded calls. setUp resets that shared setup before each test, so every test starts
 * from a fresh server and seeds only the fields it needs. The landscape qualifier fixes the screen
 * size the tests run under.
 */
package com.zennodex.mobile.lifestyle.fish.draw;

import static com.zennodex.mobile.lifestyle.fish.ui.MainScreenJobsTest.data;
import static com.zennodex.mobile.lifestyle.fish.ui.MainScreenJobsTest.get;
import static com.zennodex.mobile.lifestyle.fish.ui.MainScreenJobsTest.logIn;
import static com.zennodex.mobile.lifestyle.fish.ui.MainScreenJobsTest.minutesPass;
import static com.zennodex.mobile.lifestyle.fish.ui.MainScreenJobsTest.open;
import static com.zennodex.mobile.lifestyle.fish.ui.MainScreenJobsTest.scene;
import static com.zennodex.mobile.lifestyle.fish.ui.MainScreenJobsTest.seed;
import static com.zennodex.mobile.lifestyle.fish.ui.MainScreenJobsTest.shown;
import static com.zennodex.mobile.lifestyle.fish.ui.MainScreenJobsTest.text;
import static com.zennodex.mobile.lifestyle.fish.ui.MainScreenJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.zennodex.AppFlow;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.model.Fish;
import com.zennodex.mobile.lifestyle.fish.ui.ActMainControll;
import com.zennodex.mobile.lifestyle.fish.ui.DialogReward;
import com.zennodex.mobile.lifestyle.fish.ui.MainScreenJobsTest;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.stubs.GameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the main-screen jobs rest on (growth from accrued food, box and reward times, their error paths). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class MainScreenRulesTest {
	GameServer server;

	@Before
	public void setUp() {
		server = MainScreenJobsTest.reset();
	}

	@Test
	public void loggedInFishTakeTheLevelOfTheirAccruedFoodAndAGiftMarkOnlyWhileOneIsDue() {
		seed("grow@example.com").fish = "0,1,0,38;0,1,0,39;0,1,0,10000050;0,1,0,20000050;";
		ActMainControll main = logIn("grow@example.com");
		AquaData d = data(main);
		Fish[] fish = (Fish[]) get(scene(main), "arrFish");
		// Worked through growthRate[0]: 38 food reaches the 32 at index 7 but not 39, so level 7;
		// 39 reaches index 8; 10,000,050 and 20,000,050 count as 50 once the mark is set aside,
		// which reaches index 9.
		int[] level = {7, 8, 9, 9}; // growthRate[0] = 0,3,7,11,16,21,26,32,39,50
		boolean[] gift = {false, false, true, false}; // 10,000,000 marks a grown fish whose gift is due, 20,000,000 one given
		for (int i = 0; i < 4; i++) {
			assertEquals(level[i], d.getFish(i).getLevel());
			// The drawn fish in the scene must carry the same level as the stored record.
			assertEquals(level[i], fish[i].getLevel());
			assertEquals(gift[i], d.getFish(i).getCompletedGrowth());
		}
	}

	@Test
	public void aBoxOpenedLessThanADayAgoStaysOpen() {
		GameServer.Account a = seed("open@example.com");
		// 60 seconds short of a day, so the box is still open at login.
		a.mBoxTime = server.now() - 24 * 3600 + 60;
		ActMainControll main = logIn("open@example.com");
		assertTrue(data(main).getCheckDBData().getOpenMBox());
		MainScreenJobsTest.touch(main, MotionEvent.ACTION_DOWN, -475, -249);
		// There is no event to wait for when nothing should happen, so the test waits a fixed 300
		// ms for any late request before checking that neither the box time nor the gold was sent.
		long end = System.currentTimeMillis() + 300;
		AppFlow.waitFor(() -> System.currentTimeMillis() > end);
		assertTrue(server.calls("setMBoxTime.php").isEmpty());
		assertTrue(server.calls("updateGold.php").isEmpty());
		assertEquals("1000", text(main, R.id.tv_gold));
	}

	@Test
	public void aPlayerBackOnTheThirdDayRunningIsOfferedTheThirdDaysGold() {
		GameServer.Account a = seed("day3@example.com");
		a.rewardDay[1] = 1;
		// The day number counts whole days of server seconds; with rewardDay[1] set and the last
		// reward yesterday, the dialog is expected to offer only the third day's button.
		a.rewardLastDay = server.now() / 86400 - 1;
		ActMainControll main = logIn("day3@example.com");
		DialogReward reward = open(main, DialogReward.class);
		assertTrue(shown(reward, R.id.btn_three));
		assertFalse(shown(reward, R.id.btn_two) || shown(reward, R.id.btn_four));
		AppFlow.click(reward, R.id.btn_three);
		AppFlow.waitFor(reward::isFinishing);
		// The third day's reward raises the seeded 1000 gold to 1150, both on the server and in
		// the gold view.
		assertEquals("1150", a.gold);
		assertEquals("1150", text(main, R.id.tv_gold));
	}

	@Test
	public void anHoursGoldIsTakenBackWhenTheServerRefusesIt() {
		seed("gone@example.com");
		ActMainControll main = logIn("gone@example.com");
		// Removing the account makes the server refuse the hourly gold update.
		server.accounts.remove("gone@example.com");
		minutesPass(60);
		AppFlow.waitFor(() -> server.calls("updateGold.php").size() == 1 && data(main).getGold() == 1000);
		// The value sent is 1000 plus the hour's 50; after the refusal, the local gold returns to
		// 1000 and the fishery xp stays 0.
		assertEquals("1050", server.calls("updateGold.php").get(0).form.get("gold")); // added before it was sent
		assertEquals(0, data(main).getFisheryXp());
		assertEquals("1000", text(main, R.id.tv_gold));
		// The toast for this hour's reward must not have been shown.
		assertFalse(main.getString(R.string.get_time_reward, 50, 4).equals(toast()));
	}

	@Test
	public void moveWithNoDecorationInThisAquariumOnlySaysSo() {
		seed("noprop@example.com").prop = "2,1,1,0,0,0,0;"; // in aquarium 2 only
		ActMainControll main = logIn("noprop@example.com");
		AppFlow.click(main, R.id.btn_move);
		// The move button only shows a toast; the move panel stays hidden and the main bar stays
		// shown.
		assertEquals(main.getString(R.string.toast_none_prop), toast());
		assertFalse(shown(main, R.id.inc_move_prop));
		assertTrue(shown(main, R.id.ll_main));
	}
}
