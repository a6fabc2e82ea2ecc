/*
 * Replays scripted input against the game under Robolectric. runUntil advances the main Looper's
 * clock, which runs the frame callbacks the host posts there, and prints whenever describe reports
 * a new screen or state. The static launcher and seen fields are shared by these helpers, so play
 * must set launcher before any runUntil. PlatformTest reuses field and tap.
 */
package at.evterel.powerball;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import game.GameScreen;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import screen.PlayScreen;

/**
 * The start: launches AndroidLauncher under Robolectric as the Android host, runs its frames for
 * -Dplay.seconds and delivers -Dplay.events to the game view, printing the game's log.
 * Events: "x,y@t" taps at screen pixels (y down) at t seconds, "key46@t" key presses.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() {
		ShadowLog.stream = System.out;
		// Converts seconds to milliseconds after start, so the default "12" gives 12000 and "2.5"
		// gives 2500.
		long end = (long) (Double.parseDouble(System.getProperty("play.seconds", "12")) * 1000);
		String events = System.getProperty("play.events", "").trim();
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		long start = SystemClock.uptimeMillis();
		for (String event : events.isEmpty() ? new String[0] : events.split("\\s+")) {
			String[] what = event.split("@");
			runUntil(start + (long) (Double.parseDouble(what[1]) * 1000));
			System.out.println("[play] " + event);
			if (what[0].startsWith("key")) {
				int code = Integer.parseInt(what[0].substring(3));
				launcher.gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
				launcher.gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
			} else {
				String[] xy = what[0].split(",");
				tap(launcher.gameView, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			}
			// These 50 ms of frames let the game handle the input before the started activities
			// are drained.
			runUntil(SystemClock.uptimeMillis() + 50);
			// What the game asked the host to open.
			for (Intent i; (i = shadowOf(launcher).getNextStartedActivity()) != null;) {
				// This is null for intents without EXTRA_INTENT; for the share chooser it is the
				// send intent, whose text is printed.
				Intent shared = i.getParcelableExtra(Intent.EXTRA_INTENT);
				System.out.println("[play] started " + i + (shared == null ? "" : " " + shared.getStringExtra(Intent.EXTRA_TEXT)));
			}
		}
		runUntil(start + end);
		System.out.println("[play] ran " + (SystemClock.uptimeMillis() - start) + " ms; stored "
				+ launcher.getSharedPreferences("Powerball", Context.MODE_PRIVATE).getAll());
	}

	private static AndroidLauncher launcher;
	/**
	 * Holds the last printed description; it starts empty, so the first describe, which always
	 * holds a class name, is printed.
	 */
	private static String seen = "";

	/** Runs the frames up to the given uptime, printing the screen and game state when they change. */
	static void runUntil(long uptime) {
		for (long now = SystemClock.uptimeMillis(); now < uptime; now = SystemClock.uptimeMillis()) {
			// Idles at most 100 ms at a time, so changes are seen at that step: 250 ms left runs
			// as 100, 100, 50.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, uptime - now)));
			String state = describe();
			if (!state.equals(seen)) System.out.println("[play] " + (seen = state));
		}
	}

	private static String describe() {
		// listener is private in AndroidApplication, and its value is cast to Game to reach the
		// current screen.
		Screen screen = ((Game) field(launcher, AndroidApplication.class, "listener")).getScreen();
		Object world = screen instanceof PlayScreen ? field(screen, PlayScreen.class, "world") : null;
		return screen.getClass().getSimpleName() + (world == null ? "" : " " + ((GameScreen) world).state);
	}

	static Object field(Object owner, Class<?> type, String name) {
		try {
			// getDeclaredField sees only fields declared on type itself, not inherited ones, so
			// callers name the declaring class.
			java.lang.reflect.Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static void tap(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}
}
