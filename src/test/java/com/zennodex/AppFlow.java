package com.zennodex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zennodex.mobile.lifestyle.fish.ui.ActMainControll;
import com.zennodex.mobile.lifestyle.fish.ui.ActUI3DOcean;
import com.zennodex.mobile.lifestyle.fish.ui.ActUILogo;
import com.zennodex.mobile.lifestyle.fish.ui.DialogNotice;
import com.zennodex.nscreen.aquarium_moblie.R;
import com.zennodex.stubs.GameServer;

import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Test support: runs the app from its launcher as a user would, against the game server stand-in. */
public final class AppFlow {
	private AppFlow() {}

	/** The game server stand-in, started once per JVM and emptied for each caller. */
	public static GameServer server() {
		GameServer server = GameServer.start();
		server.reset();
		return server;
	}

	/** Runs the main looper (and with it the GL frames) while background tasks run, until the condition holds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Builds and resumes the activity that {@code from} started last; it must be of the given class. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static void touch(Activity activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The start: the launcher, a touch as a user gives it, and the login screen it opens. */
	public static ActUI3DOcean start() {
		// the host's media player plays every sound as one second long
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActUILogo logo = Robolectric.buildActivity(ActUILogo.class).setup().get();
		touch(logo, MotionEvent.ACTION_DOWN, 10, 10);
		return next(logo, ActUI3DOcean.class);
	}

	/** Creates an account through the terms and create-account panels, as a new user does. */
	public static ActUI3DOcean signUp(ActUI3DOcean login, String email, String pw) {
		click(login, R.id.btn_create_account);
		((CheckBox) login.findViewById(R.id.cb_ok)).setChecked(true);
		click(login, R.id.btn_policy_ok);
		type(login, R.id.et_account_email, email);
		type(login, R.id.et_account_pw, pw);
		type(login, R.id.et_account_comfirm_pw, pw);
		click(login, R.id.btn_account_ok);
		return login;
	}

	public static ActUI3DOcean logIn(ActUI3DOcean login, String email, String pw) {
		type(login, R.id.et_email, email);
		type(login, R.id.et_pw, pw);
		click(login, R.id.btn_login);
		return login;
	}

	/** The main screen that the login screen opened, once its first GL frame has taken the loading overlay away. */
	public static ActMainControll main(ActUI3DOcean login) {
		ActMainControll main = next(login, ActMainControll.class);
		waitFor(() -> main.findViewById(R.id.inc_loading).getVisibility() != View.VISIBLE);
		return main;
	}

	/**
	 * Passes by the pop-ups that an account's first load starts (sign-up or attendance reward, then the new version's
	 * notice), which are jobs of their own, so that the next screen started is the one a test opens.
	 */
	public static void pastFirstPopUps(Activity main) {
		waitFor(() -> {
			Intent i = shadowOf(main).getNextStartedActivity();
			return i != null && i.getComponent().getClassName().equals(DialogNotice.class.getName());
		});
	}

	/** Destroys the activity as the host does and returns the status it ended the process with, or -1 if it did not. */
	public static int exitStatusOnDestroy(Activity activity) {
		int[] status = {-1};
		SecurityManager host = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int s) {
				status[0] = s;
				throw new SecurityException("exit " + s);
			}
		});
		try {
			new Instrumentation().callActivityOnDestroy(activity);
		} catch (SecurityException e) {
		} finally {
			System.setSecurityManager(host);
		}
		return status[0];
	}

	/** A new user from the launcher to the loaded main screen. */
	public static ActMainControll newUser(String email) {
		return main(signUp(start(), email, "pw1234"));
	}
}
