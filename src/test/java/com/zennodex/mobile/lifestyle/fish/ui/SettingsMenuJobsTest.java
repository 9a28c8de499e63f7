/*
 * Drives the app through Robolectric as a newly signed-up user to check the menu, settings,
 * credits, help and contact screens. Each test starts with menu(), which calls AppFlow.server(),
 * captures the music player as it is created, creates the user, dismisses the first pop-ups and
 * opens the menu from the main screen. settings() then opens the settings screen from that menu.
 * The captured player and the main activity stay in fields so later steps can check the music and
 * pause, resume or reuse the main screen. The sound test installs a SoundPool shadow that
 * remembers the pool loading sounds, so the effects it played can be checked.
 */
package com.zennodex.mobile.lifestyle.fish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;

import com.zennodex.AppFlow;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.utils.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/** Settings, credits, help, contact links and the menu, each from the start as a new user. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuJobsTest {
	/**
	 * Set by the MediaPlayer create listener in menu(), so it holds the last player created, which
	 * the tests check as the music.
	 */
	private MediaPlayer bgm;
	/**
	 * Main screen from menu(), kept so tests can pause and resume it or open a new menu from it.
	 */
	private ActMainControll main;

	/** The host's SoundPool, keeping the last one that loaded sounds (the app's effects) for a test to see what it played. */
	@Implements(SoundPool.class)
	public static class LastPool extends ShadowSoundPool {
		/**
		 * Static so the test can read it after the app has built its pool; every load on any pool
		 * under this shadow overwrites it.
		 */
		static ShadowSoundPool last;

		@Override
		@Implementation
		protected int load(Context context, int resId, int priority) {
			last = this;
			return super.load(context, resId, priority);
		}
	}

	private ActUIMenu menu(String email) {
		AppFlow.server();
		// Registered before the user is created; a player made before this line would not be
		// captured.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> bgm = player);
		main = AppFlow.newUser(email);
		// a new user's first pop-ups (sign-up reward, the new version's notice, last) are other jobs: pass them by
		AppFlow.pastFirstPopUps(main);
		AppFlow.click(main, R.id.btn_menu);
		return AppFlow.next(main, ActUIMenu.class);
	}

	private ActUISetting settings(ActUIMenu menu) {
		AppFlow.click(menu, R.id.btn_setting);
		return AppFlow.next(menu, ActUISetting.class);
	}

	/**
	 * Only VISIBLE counts as shown, so INVISIBLE and GONE both read as hidden; an id missing from
	 * the layout makes findViewById return null and this throws.
	 */
	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	@Config(shadows = LastPool.class)
	public void settingsTurnMusicAndEffectsOffAndOnAndKeepThem() {
		ActUIMenu menu = menu("sound@example.com");
		// Read once the menu is open, after the app has loaded its effects; the same pool is
		// checked again after the sounds are turned back on.
		ShadowSoundPool pool = LastPool.last;
		assertTrue(bgm.isPlaying());
		ActUISetting s = settings(menu);
		AppFlow.click(s, R.id.rl_bgm);
		AppFlow.click(s, R.id.rl_effect);
		assertFalse(bgm.isPlaying());
		assertTrue(shown(s, R.id.ll_bgm_off) && !shown(s, R.id.ll_bgm_on));
		assertTrue(shown(s, R.id.ll_bgm_effect_off) && !shown(s, R.id.ll_bgm_effect_on));
		assertFalse(SharedPreference.getSoundBGM(s));
		assertFalse(SharedPreference.getSoundEffect(s));
		// Clears earlier plays so the check below sees only what the close click played while
		// effects are off.
		pool.clearPlayed();
		AppFlow.click(s, R.id.btn_close);
		assertFalse(pool.wasResourcePlayed(R.raw.press_btn));

		// back on the main screen, which resumes the music only when the preference says so
		new Instrumentation().callActivityOnPause(main);
		new Instrumentation().callActivityOnResume(main);
		assertFalse(bgm.isPlaying());

		// A new settings screen must read the saved preferences, so both off panels show before
		// anything is clicked.
		s = settings(menu);
		assertTrue(shown(s, R.id.ll_bgm_off) && shown(s, R.id.ll_bgm_effect_off));
		AppFlow.click(s, R.id.rl_bgm);
		AppFlow.click(s, R.id.rl_effect);
		assertTrue(bgm.isPlaying());
		assertTrue(SharedPreference.getSoundBGM(s) && SharedPreference.getSoundEffect(s));
		AppFlow.click(s, R.id.btn_close);
		// With effects on again, the close click plays the button sound into the same pool.
		assertTrue(pool.wasResourcePlayed(R.raw.press_btn));
	}

	@Test
	public void creditsOpenAndCloseAndHelpPagesTurnBothWays() {
		ActUIMenu menu = menu("help@example.com");
		ActUISetting s = settings(menu);
		AppFlow.click(s, R.id.btn_who);
		DialogWho who = AppFlow.next(s, DialogWho.class);
		AppFlow.click(who, R.id.btn_close);
		assertTrue(who.isFinishing());

		AppFlow.click(menu, R.id.btn_help);
		ActUIHelp help = AppFlow.next(menu, ActUIHelp.class);
		int[] pages = {R.id.iv_help1, R.id.iv_help2, R.id.iv_help3, R.id.iv_help4,
				R.id.iv_help5, R.id.iv_help6, R.id.iv_help7, R.id.iv_help8};
		int[] arrows = {R.id.btn_arr_right, R.id.btn_arr_left, R.id.btn_arr_left, R.id.btn_arr_right};
		// Expected page after each arrow: right from page 0 gives 1, left gives 0, left again
		// wraps to the last page 7, and right wraps back to 0.
		int[] expected = {1, 0, 7, 0};
		assertTrue(shown(help, pages[0]));
		// After each click every page is checked, so exactly the expected page is visible and all
		// others are hidden.
		for (int k = 0; k < arrows.length; k++) {
			AppFlow.click(help, arrows[k]);
			for (int p = 0; p < pages.length; p++)
				assertEquals("page " + p + " after arrow " + k, p == expected[k], shown(help, pages[p]));
		}
		AppFlow.click(help, R.id.btn_close);
		assertTrue(help.isFinishing());
	}

	@Test
	public void contactMailAndAppLinksSendTheirIntents() {
		ActUISetting s = settings(menu("mail@example.com"));
		AppFlow.click(s, R.id.btn_send_email);
		// Robolectric records the started intent instead of launching anything, so it can be read
		// back here.
		Intent mail = shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:apps@studio.example", mail.getDataString());
		int[] links = {R.id.btn_link1, R.id.btn_link2, R.id.btn_link3, R.id.btn_link4};
		String[] apps = {"example.TVgame.spaceflight", "example.TVgame.AirForce", "com.example.app",
				"example.TVgame.fied_Lite"};
		for (int k = 0; k < links.length; k++) {
			AppFlow.click(s, links[k]);
			Intent market = shadowOf(s).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, market.getAction());
			assertEquals("market://details?id=" + apps[k], market.getDataString());
		}
		// on a phone without a mail app or an app store the buttons open nothing and the settings stay
		shadowOf(s.getApplication()).checkActivities(true);
		AppFlow.click(s, R.id.btn_send_email);
		for (int link : links)
			AppFlow.click(s, link);
		assertFalse(s.isFinishing());
	}

	@Test
	public void menuOpensEachOfItsScreens() {
		ActUIMenu menu = menu("menu@example.com");
		AppFlow.click(menu, R.id.btn_store);
		AppFlow.next(menu, ActUIStore.class);
		AppFlow.click(menu, R.id.btn_bag);
		AppFlow.next(menu, ActUIBag.class);
		AppFlow.click(menu, R.id.btn_help);
		AppFlow.next(menu, ActUIHelp.class);
		settings(menu);
		AppFlow.click(menu, R.id.btn_connect_tv);
		AppFlow.next(menu, ActUIConnectTV.class);
		// Connect-TV finishes the menu, so a new menu is opened from the main screen below.
		assertTrue(menu.isFinishing());

		AppFlow.click(main, R.id.btn_menu);
		menu = AppFlow.next(main, ActUIMenu.class);
		AppFlow.click(menu, R.id.btn_fishery);
		// The fishery button finishes the menu, and the test then expects the fishery screen as
		// started from the main screen.
		assertTrue(menu.isFinishing());
		AppFlow.next(main, ActUIFishery.class);
	}
}
