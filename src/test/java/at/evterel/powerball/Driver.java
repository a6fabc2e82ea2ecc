package at.evterel.powerball;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import app.game.core.Orbit;
import app.game.core.OrbitBall;
import com.android.vending.billing.BillingService;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import game.GameScreen;
import game.GameState;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import screen.PlayScreen;

/**
 * Test helper: drives AndroidLauncher like a phone, with frames run on the main looper and taps
 * on the game view at world coordinates (the 1080x1920 screen of robolectric.properties).
 */
class Driver {
	// Centres of the menu tiles and buttons, in world units, as GameOverMenu and GameScreen lay them out.
	static final float[] PLAY = { 540, 585 }, SCORE = { 260, 585 }, SHARE = { 820, 585 },
			NO_ADS = { 540, 321 }, STUDIO = { 540, 1747 }, SOUND = { 980, 309 }, MENU = { 100, 1778 },
			PAUSE = { 100, 1682 }, CONTINUE = { 240, 755 }, END = { 840, 755 }, EMPTY = { 540, 1100 };

	final ActivityController<AndroidLauncher> controller;
	final AndroidLauncher launcher;

	/** Fresh services, then the launcher started and run past the splash into the menu. */
	static Driver start() {
		return start(() -> {
		});
	}

	/** As start(), with the services set up by the caller between their reset and the launch. */
	static Driver start(Runnable services) {
		BillingService.reset();
		Games.reset();
		services.run();
		Driver game = new Driver();
		game.waitForMenu();
		return game;
	}

	Driver() {
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
	}

	void waitForMenu() {
		for (int i = 0; i < 200 && !(screen() instanceof PlayScreen && world().state == GameState.MENU); i++)
			run(0.1f);
		run(1f);
	}

	void run(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	Object screen() {
		return ((Game) Play.field(launcher, AndroidApplication.class, "listener")).getScreen();
	}

	InterstitialAd interstitial() {
		return (InterstitialAd) Play.field(launcher, AndroidLauncher.class, "interstitialAd");
	}

	GameScreen world() {
		return (GameScreen) Play.field(screen(), PlayScreen.class, "world");
	}

	void tap(float[] at) {
		float scale = launcher.getResources().getDisplayMetrics().widthPixels / 1080f;
		Play.tap(launcher.gameView, at[0] * scale, (world().screenHeight - at[1]) * scale);
		run(0.05f);
	}

	void key(int code) {
		launcher.gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		launcher.gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	/** Taps play in the menu and waits until the run is live. */
	void startRun() {
		tap(PLAY);
		for (int i = 0; i < 50 && world().state != GameState.RUNNING; i++)
			run(0.1f);
		run(0.7f);
	}

	/**
	 * Waits until the ball on its orbit points at the next ring up, launches it with a tap and
	 * waits for the flight to end; true when the ball was caught.
	 */
	boolean launchAtNextRing() {
		OrbitBall hero = world().getHero();
		Orbit owner = (Orbit) Play.field(hero, OrbitBall.class, "owner");
		Orbit target = null;
		Array<?> orbits = (Array<?>) Play.field(world(), GameScreen.class, "orbits");
		for (int i = 0; i < orbits.size; i++) {
			Orbit o = (Orbit) orbits.get(i);
			if (o != owner && o.state == Orbit.LifeState.ALIVE && o.getPosition().y > owner.getPosition().y
					&& (target == null || o.getPosition().y < target.getPosition().y))
				target = o;
		}
		for (int frame = 0; frame < 600; frame++) {
			Vector2 ball = hero.getPosition(), centre = owner.getPosition();
			float dx = ball.x - centre.x, dy = ball.y - centre.y, length = (float) Math.hypot(dx, dy);
			// Aims a little above the centre, since gravity bends the flight down.
			float tx = target.getPosition().x - ball.x, ty = target.getPosition().y + 40 - ball.y;
			if (tx * dx + ty * dy > 0 && Math.abs(tx * dy - ty * dx) / length < 30) {
				tap(EMPTY);
				for (int i = 0; i < 100 && hero.getState() == OrbitBall.BallState.FLYING; i++)
					run(0.016f);
				return hero.getState() == OrbitBall.BallState.ORBIT;
			}
			run(0.016f);
		}
		throw new AssertionError("the ball never pointed at the next ring");
	}

	/** Launches the ball when it points down, off the bottom of the screen, and lets the death play out. */
	void die() {
		OrbitBall hero = world().getHero();
		Orbit owner = (Orbit) Play.field(hero, OrbitBall.class, "owner");
		for (int frame = 0; frame < 600; frame++) {
			Vector2 ball = hero.getPosition(), centre = owner.getPosition();
			if (hero.getState() == OrbitBall.BallState.ORBIT
					&& (ball.y - centre.y) / Math.hypot(ball.x - centre.x, ball.y - centre.y) < -0.95) {
				tap(EMPTY);
				run(1.5f);
				return;
			}
			run(0.016f);
		}
		throw new AssertionError("the ball never pointed down");
	}
}
