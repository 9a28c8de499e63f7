/*
 * Drives the aquarium main screen end to end under Robolectric, logging in through AppFlow against
 * a GameServer whose accounts the tests seed beforehand and read back afterwards. The static
 * helpers are shared with other tests, and they share state: seed, logIn and started all use the
 * static server and SEEN, so reset has to run before any of them. After each action a test checks
 * three layers: the visible views and toasts, the scene's private state read by reflection through
 * get and scene, and the account fields or call log on the server. Time-based rewards are driven
 * by pulling the screen's java.util.Timer forward with minutesPass and pending instead of waiting
 * real minutes.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zennodex.AppFlow;
import com.zennodex.mobile.lifestyle.fish.AquaData;
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.mobile.lifestyle.fish.model.Fish;
import com.zennodex.mobile.lifestyle.fish.model.ModelFood;
import com.zennodex.mobile.lifestyle.fish.model.Prop;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.stubs.GameServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-7 of the aquarium main screen, each from the launcher through GLController and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land") // 640x360 px: a GL unit is half a pixel, so touches map exactly
public class MainScreenJobsTest {
	/**
	 * One password for every seeded account, so logIn can always sign in with it.
	 */
	static final String PW = "pw1234";
	/**
	 * Intents drained from a screen's shadow but not yet asked for. They are kept across calls to
	 * started, so a start of one screen is not lost while another type is awaited.
	 */
	static final List<Intent> SEEN = new ArrayList<>();
	static GameServer server;

	@Before
	public void setUp() {
		// Gives each test a fresh server and an empty intent list.
		reset();
	}

	public static GameServer reset() {
		SEEN.clear();
		// Assigns the static field and returns it in one step, so callers can chain on the result.
		return server = AppFlow.server();
	}

	/** An existing account, already on this build's version so no bonus moves its gold. */
	public static GameServer.Account seed(String email) {
		GameServer.Account a = server.signUp(email, PW);
		// Without this the version check would pay the new-version bonus and move the gold the
		// tests compare against.
		a.ver = "1";
		return a;
	}

	/** Logs in from the launcher; returns once the minute box poll at start has been answered. */
	public static ActMainControll logIn(String email) {
		ActMainControll main = AppFlow.main(AppFlow.logIn(AppFlow.start(), email, PW));
		// Waits for a getBoxTime.php call that carries this email, then 300 ms more, so the
		// replies have reached the screen before the test asserts.
		AppFlow.waitFor(() -> server.calls("getBoxTime.php").stream().anyMatch(c -> email.equals(c.form.get("email"))));
		long end = System.currentTimeMillis() + 300;
		AppFlow.waitFor(() -> System.currentTimeMillis() > end);
		return main;
	}

	/** Touches the screen at a point of the 1280x720 GL space. */
	public static void touch(Activity a, int action, float glX, float glY) {
		// The GL origin is pixel (320,180) and GL y grows upward, so y is flipped. Example: GL
		// (-475,-249) becomes pixel (82.5,304.5).
		AppFlow.touch(a, action, glX / 2 + 320, 180 - glY / 2);
	}

	/** A private field of the app's own code (the scene's slots, flags and timers). */
	public static Object get(Object o, String name) {
		// Walks from the runtime class up through its superclasses, so a field declared in a
		// parent is found too. The first class that declares the name wins.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		// No class in the chain declares the field.
		throw new AssertionError(name);
	}

	/**
	 * Lets minutes pass on the hourly reward's clock: the newest main screen's java.util.Timer, whose task turns the
	 * clock a minute after its last run. As time passing would, each minute brings that pending run to now, then
	 * waits until it has run.
	 */
	public static void minutesPass(int minutes) {
		// Among all live TimerThreads, keeps those whose next task is an inner class of
		// ActMainControll, then takes the highest thread id. That is the newest thread, so a timer
		// left behind by an earlier screen in the same JVM is not the one driven.
		Thread clock = Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getName().equals("java.util.TimerThread"))
				.filter(t -> pending(t, 0) != null && pending(t, 0).getClass().getName().startsWith(ActMainControll.class.getName() + "$"))
				.max(Comparator.comparingLong(Thread::getId)).get();
		for (int i = 0; i < minutes; i++) {
			long now = System.currentTimeMillis();
			// Reschedules the pending run to now and wakes the timer thread.
			TimerTask task = pending(clock, now);
			// scheduledExecutionTime reports the last actual run, so a value of at least now means
			// the task has run. The state check waits until the thread is sleeping again, or has
			// ended, before the next minute is pushed, so runs never overlap.
			AppFlow.waitFor(() -> task.scheduledExecutionTime() >= now
					&& (clock.getState() == Thread.State.TIMED_WAITING || clock.getState() == Thread.State.TERMINATED));
		}
	}

	/** A java.util.Timer thread's pending task (null once it has stopped), its run moved to runAt unless that is 0 (JDK internals). */
	private static TimerTask pending(Thread timer, long runAt) {
		try {
			// The JDK's TimerThread keeps its tasks, ordered by next run, in this private queue.
			Field f = timer.getClass().getDeclaredField("queue");
			f.setAccessible(true);
			Object queue = f.get(timer);
			Method min = queue.getClass().getDeclaredMethod("getMin"), move = queue.getClass().getDeclaredMethod("rescheduleMin", long.class);
			min.setAccessible(true);
			move.setAccessible(true);
			// The timer thread itself locks the queue, so holding the same lock keeps it from
			// taking the task between the read and the reschedule.
			synchronized (queue) {
				TimerTask task = (TimerTask) min.invoke(queue);
				if (task != null && runAt != 0) {
					move.invoke(queue, runAt);
					// The timer thread waits on the queue until its next run time; notify wakes it
					// so it sees the earlier time.
					queue.notify();
				}
				return task;
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static GLController scene(ActMainControll main) {
		// The scene is held by the renderer, not by the activity itself.
		return (GLController) get(get(main, "renderer"), "drawController");
	}

	public static AquaData data(Activity a) {
		return ((com.zennodex.mobile.lifestyle.fish.ApplicationClass) a.getApplication()).DBDATA;
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	public static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// Returns null when no toast has been shown. Otherwise it reads the text view of the
		// support library's toast layout.
		return t == null ? null : ((TextView) t.getView().findViewById(android.support.v4.R.id.text)).getText().toString();
	}

	/** The intent of the given screen that has been started (from any screen), waiting for it. */
	public static Intent started(Activity from, Class<?> type) {
		Intent[] hit = {null};
		AppFlow.waitFor(() -> {
			// Drains every intent started from this screen so far into SEEN.
			for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
				SEEN.add(i);
			// If several intents match, the last one seen is returned.
			for (Intent i : SEEN)
				if (i.getComponent().getClassName().equals(type.getName()))
					hit[0] = i;
			return hit[0] != null;
		});
		// Removed so that a later call for the same screen waits for a new start instead of
		// returning this one again.
		SEEN.remove(hit[0]);
		return hit[0];
	}

	public static <T extends Activity> T open(Activity from, Class<T> type) {
		// Builds the screen with the exact started intent, so its extras reach it.
		return Robolectric.buildActivity(type, started(from, type)).setup().get();
	}

	@Test
	public void mainScreenLoadsTheSavedAquariumWithGoldAndMusic() throws Exception {
		MediaPlayer[] bgm = {null};
		// Keeps the last MediaPlayer created, which the screen uses for its music.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> bgm[0] = player);
		GameServer.Account a = seed("load@example.com");
		// As the assertions below read it back, "3,1,0,20" is type 3, alive, in tank 0, and level
		// 3 from its 20 food. The second fish sits in tank 1, and the third slot stays unused
		// (alive 0).
		a.fish = "3,1,0,20;5,1,1,0;";
		// "2,1,0,100,72,…" comes back as type 2, alive, in tank 0, at (100,72).
		a.prop = "2,1,0,100,72,0,0;4,1,1,0,0,0,0;";
		a.gold = "1234";
		ActMainControll main = logIn("load@example.com");

		assertFalse(shown(main, R.id.inc_loading));
		assertEquals("1234", text(main, R.id.tv_gold));
		// The label is one-based, so tank 0 shows as "1".
		assertEquals("1", text(main, R.id.tv_aqua_num));
		assertTrue(bgm[0].isPlaying());
		GLController gl = scene(main);
		Fish[] fish = (Fish[]) get(gl, "arrFish");
		Prop[] prop = (Prop[]) get(gl, "arrProp");
		assertEquals(0, GLController.getCurAqua());
		assertEquals(Arrays.asList(1, 0, 3, 3), Arrays.asList(fish[0].getAlive(), fish[0].getWhereAqua(), fish[0].getType(), fish[0].getLevel()));
		assertEquals(1, fish[1].getWhereAqua()); // another aquarium's fish is not drawn here
		assertEquals(0, fish[2].getAlive());
		assertEquals(Arrays.asList(1, 0, 2, 100, 72), Arrays.asList(prop[0].getAlive(), prop[0].getWhereAqua(), prop[0].getType(), prop[0].getX(), prop[0].getY()));
		assertEquals(1, prop[1].getWhereAqua());
	}

	@Test
	public void foodFallsWhereTheWaterIsTouchedAndAFishEatsAndGrows() throws Exception {
		GameServer.Account a = seed("feed@example.com");
		a.fish = "0,1,0,38;"; // one pellet short of level 8 (index 8 of growthRate[0] is 39)
		// The first field is the food count: it shows as "1" here and reads "0,0,0,0" after one
		// pellet.
		a.feed = "1,0,0,0";
		ActMainControll main = logIn("feed@example.com");
		AppFlow.click(main, R.id.btn_food);
		assertTrue(shown(main, R.id.inc_feed));
		assertEquals("1", text(main, R.id.tv_num_food));

		Fish fish = ((Fish[]) get(scene(main), "arrFish"))[0];
		// Rounds to an even x so glX/2 is a whole pixel and the food lands exactly at x, then
		// steps 120 toward the centre, away from the fish. Example: locX 37.3 gives
		// round(18.65)=19, so 38, and 38-120 = -82.
		float x = Math.round(fish.getLocX() / 2) * 2 + (fish.getLocX() > 0 ? -120 : 120); // away from the fish
		touch(main, MotionEvent.ACTION_DOWN, x, 0);
		ModelFood[] food = (ModelFood[]) get(scene(main), "foodModel");
		assertEquals(1, Arrays.stream(food).filter(f -> f.getAlive() == 1 && f.getX() == x).count());
		assertEquals("0", text(main, R.id.tv_num_food));
		AppFlow.waitFor(() -> "0,0,0,0".equals(a.feed));

		AppFlow.waitFor(() -> "0,1,0,39;".equals(a.fish));
		assertEquals(8, fish.getLevel());
		assertEquals(8, data(main).getFishLevel(0));
		// The toast shows level 9 while the stored level is 8: the number shown is one above the
		// internal level.
		assertTrue(toast().endsWith(main.getString(R.string.toast_fish_growth, 9)));

		// no food left: a touch drops nothing and sends nothing
		int sent = server.calls("updateFeed.php").size();
		touch(main, MotionEvent.ACTION_DOWN, 100, 100);
		assertEquals(0, Arrays.stream(food).filter(f -> f.getAlive() == 1).count());
		assertEquals(sent, server.calls("updateFeed.php").size());
		AppFlow.click(main, R.id.btn_feed_close);
		assertTrue(shown(main, R.id.btn_food));
	}

	@Test
	public void dayNightAndHideBarButtons() throws Exception {
		seed("day@example.com");
		ActMainControll main = logIn("day@example.com");
		GLController gl = scene(main);
		AppFlow.click(main, R.id.btn_day);
		assertFalse(shown(main, R.id.btn_day));
		assertTrue(shown(main, R.id.btn_night));
		assertEquals(false, get(gl, "isDay"));
		AppFlow.click(main, R.id.btn_night);
		assertTrue(shown(main, R.id.btn_day));
		assertEquals(true, get(gl, "isDay"));

		AppFlow.click(main, R.id.btn_hide);
		AppFlow.waitFor(() -> main.findViewById(R.id.btn_menu).getVisibility() == View.INVISIBLE);
		assertFalse(shown(main, R.id.tv_gold));
		// The second click comes only after the private isAnimation flag drops at the end of the
		// hide animation.
		AppFlow.waitFor(() -> !(Boolean) get(main, "isAnimation"));
		AppFlow.click(main, R.id.btn_hide);
		assertTrue(shown(main, R.id.btn_menu) && shown(main, R.id.tv_gold) && shown(main, R.id.btn_day));
	}

	@Test
	public void aDraggedDecorationKeepsItsNewPlaceOnTheServer() throws Exception {
		GameServer.Account a = seed("move@example.com");
		a.prop = "2,1,0,100,72,0,0;";
		ActMainControll main = logIn("move@example.com");
		AppFlow.click(main, R.id.btn_move);
		assertTrue(shown(main, R.id.inc_move_prop));
		assertFalse(shown(main, R.id.ll_main));

		// The press at (110,90) lands on the prop at (100,72). The prop then follows the moves and
		// stays at the last point.
		touch(main, MotionEvent.ACTION_DOWN, 110, 90);
		touch(main, MotionEvent.ACTION_MOVE, 0, 0);
		touch(main, MotionEvent.ACTION_MOVE, -200, -144);
		touch(main, MotionEvent.ACTION_UP, -200, -144);
		Prop p = ((Prop[]) get(scene(main), "arrProp"))[0];
		assertEquals(Arrays.asList(-200, -144), Arrays.asList(p.getX(), p.getY()));

		AppFlow.click(main, R.id.btn_prop_close);
		AppFlow.waitFor(() -> "2,1,0,-200,-144,0,0;".equals(a.prop));
		assertTrue(shown(main, R.id.ll_main));
		assertFalse(shown(main, R.id.inc_move_prop));
	}

	@Test
	public void aClosedTreasureBoxOpensForGoldOnceAndAnOpenOneGivesNothing() throws Exception {
		GameServer.Account a = seed("box@example.com");
		// 24 hours and 60 seconds before the server's now.
		a.mBoxTime = server.now() - 24 * 3600 - 60; // opened more than a day ago: closed again
		ActMainControll main = logIn("box@example.com");
		touch(main, MotionEvent.ACTION_DOWN, -475, -249);
		// Waits for both the gold upload and the label leaving 1000, the balance a new account
		// starts with.
		AppFlow.waitFor(() -> !server.calls("updateGold.php").isEmpty() && !"1000".equals(text(main, R.id.tv_gold)));
		int plus = Integer.parseInt(a.gold) - 1000;
		assertTrue(Arrays.asList(50, 70, 100, 120, 150).contains(plus));
		assertEquals(a.gold, text(main, R.id.tv_gold));
		assertEquals(main.getString(R.string.toast_get_gold, plus), toast());
		// The box is stamped with the current server time, within 5 s.
		AppFlow.waitFor(() -> a.mBoxTime >= server.now() - 5);

		touch(main, MotionEvent.ACTION_DOWN, -475, -249);
		// A 300 ms quiet window. The counts below then show that the second touch sent nothing.
		long end = System.currentTimeMillis() + 300;
		AppFlow.waitFor(() -> System.currentTimeMillis() > end);
		assertEquals(1, server.calls("setMBoxTime.php").size());
		assertEquals(1, server.calls("updateGold.php").size());
		assertEquals(a.gold, text(main, R.id.tv_gold));
	}

	@Test
	public void clockShowsHelpWhileRunningPaysEachHourAndAfterTheTenthGivesACard() {
		GameServer.Account a = seed("clock@example.com");
		// Ten hours add 4+8+…+40 = 220 xp, so 100 ends at 320.
		a.netXp = 100;
		ActMainControll main = logIn("clock@example.com");
		AppFlow.click(main, R.id.iv_time);
		DialogHelpTimeReward help = open(main, DialogHelpTimeReward.class);
		AppFlow.click(help, R.id.btn_close);
		assertTrue(help.isFinishing());

		// each hour (a full turn of the clock, 60 minutes) pays its gold and 4 xp more than the last
		int[] gold = {50, 60, 70, 80, 100, 130, 180, 230, 300, 500};
		int sum = 1000;
		for (int hour = 1; hour <= 10; hour++) {
			minutesPass(60);
			// Example: hour 3 pays 70 gold and 12 xp, bringing the balance to 1000+50+60+70 =
			// 1180.
			String paid = main.getString(R.string.get_time_reward, gold[hour - 1], 4 * hour), total = "" + (sum += gold[hour - 1]);
			AppFlow.waitFor(() -> paid.equals(toast()) && total.equals(a.gold));
			assertEquals(total, text(main, R.id.tv_gold));
		}
		assertEquals(320, a.netXp);
		assertEquals(320, data(main).getFisheryXp());

		// after the tenth hour the clock has stopped: it gives a gift card and starts again
		AppFlow.click(main, R.id.iv_time);
		// Clicking the stopped clock starts the gift card with key_mate 25. The mating hatch in
		// the fishing tests passes 0.
		assertEquals(25, started(main, DialogGiftCard.class).getIntExtra("key_mate", -1));
		AppFlow.click(main, R.id.iv_time);
		started(main, DialogHelpTimeReward.class);
	}

	@Test
	public void newUsersSignUpRewardOpensAfterLoadingAndPaysTheFirstDay() throws Exception {
		// This account is made by the sign-up flow, so its version is not seeded and the bonus
		// applies.
		ActMainControll main = AppFlow.newUser("reward@example.com");
		GameServer.Account a = server.account("reward@example.com");
		started(main, DialogNotice.class); // the new-version bonus (+1000) is counted first
		DialogReward reward = open(main, DialogReward.class);
		assertEquals(0, data(main).getSignUpReward());
		assertTrue(shown(reward, R.id.btn_one));
		assertFalse(shown(reward, R.id.btn_two));
		AppFlow.click(reward, R.id.btn_one);
		AppFlow.waitFor(reward::isFinishing);
		assertEquals(main.getString(R.string.toast_get_gold, 50), toast());
		// 1000 to start, plus the 1000 version bonus, plus 50 for the first day, gives 2050.
		AppFlow.waitFor(() -> "2050".equals(a.gold));
		assertEquals("2050", text(main, R.id.tv_gold));
	}
}
