/*
 * Robolectric tests that play the game end to end through Driver, which launches AndroidLauncher,
 * runs frames on the main looper and taps at world coordinates. Each test starts from reset
 * billing and games services, plays runs or menu taps, and checks world state, score, sounds,
 * stored preferences and interstitial show counts. The get and set helpers reach private fields of
 * the world, the ball, items and rings by reflection, both to read results and to force situations
 * such as a chosen item mode. takeFromPool checks that stopped tweens, once the engine's pool
 * hands them out to new owners, are no longer touched by their old holders.
 */
package at.evterel.powerball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import app.game.core.Orbit;
import app.game.core.OrbitBall;
import app.game.core.SpeedItem;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.google.android.gms.ads.InterstitialAd;
import game.GameScreen;
import game.GameState;
import game2.Assets;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ui.HeartbeatPanel;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * The field is looked up against the object's runtime class rather than a declared type.
	 */
	static Object get(Object owner, String name) {
		return Play.field(owner, owner.getClass(), name);
	}

	static void set(Object owner, String name, Object value) {
		try {
			// getDeclaredField sees only fields declared on the runtime class itself, so an
			// inherited field fails and is rethrown unchecked.
			java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Takes tweens from the engine's pool until it has handed out every one of these again. */
	static void takeFromPool(List<Object> tweens) {
		List<Tween> taken = new java.util.ArrayList<>();
		// The cap of 100000 draws keeps the loop finite if a tween never returns to the pool.
		for (int i = 0; i < 100000 && !taken.containsAll(tweens); i++)
			taken.add(Tween.to(new tween.AnimatedFloat(), -1, 1).target(1).start(new TweenManager()));
		// Fails when any of the given tweens was never handed out again.
		assertTrue(taken.containsAll(tweens));
	}

	@Test
	public void playStartsARunAndACatchScoresScrollsAndSpeedsUp() {
		Driver game = Driver.start();
		game.startRun();
		GameScreen world = game.world();
		assertEquals(GameState.RUNNING, world.state);
		assertTrue(Assets.powerballMusic.isPlaying());
		assertTrue((Boolean) get(get(world, "progressBar"), "active"));
		OrbitBall hero = world.getHero();
		// Spin and round time are taken before the catch so the speed-up can be compared after it.
		float spin = Math.abs((Float) get(hero, "angularSpeed"));
		float roundTime = (Float) get(get(world, "progressBar"), "roundTime");
		assertTrue(game.launchAtNextRing());
		// The extra 0.6 s lets the caught ring finish scrolling down before its position is
		// checked.
		game.run(0.6f);
		assertEquals(1, world.getScore());
		Orbit caught = (Orbit) get(hero, "owner");
		// The caught ring scrolls down to where the run's first ring was.
		assertEquals(world.scale * 25, caught.getPosition().y, 1f);
		assertTrue(Math.abs((Float) get(hero, "angularSpeed")) > spin);
		assertTrue((Float) get(get(world, "progressBar"), "roundTime") < roundTime);
	}

	@Test
	public void scoringFollowsTheCounterAndAMultipleOfFiftyGivesTheContinueBack() {
		Driver game = Driver.start();
		game.startRun();
		GameScreen world = game.world();
		set(world, "score", 48);
		// Spends the run's continue first, so the later true result proves it was given back.
		assertTrue(world.useContinue());
		world.counter.activateTripleBoost();
		// One short frame lets the triple boost take effect before the catch.
		game.run(0.1f);
		assertTrue(game.launchAtNextRing());
		// x3 from 48 passes 50, which gives the spent continue back.
		assertEquals(51, world.getScore());
		assertTrue(world.useContinue());
	}

	@Test
	public void itemsApplyTheirModesUntilTheyRunOut() {
		Driver game = Driver.start();
		game.startRun();
		GameScreen world = game.world();
		OrbitBall hero = world.getHero();
		SpeedItem item = (SpeedItem) get(world, "speedItem");
		catchItem(game, item, SpeedItem.ItemMode.SpeedMode);
		assertEquals(OrbitBall.SpeedMode.Speed, hero.getSpeedMode());
		// The x2 and x3 items caught after slow mode bring the total from 0 to 5.
		assertEquals(2, world.counter.getTotal());
		catchItem(game, item, SpeedItem.ItemMode.SlowMode);
		assertEquals(OrbitBall.SpeedMode.Slow, hero.getSpeedMode());
		assertEquals(0, world.counter.getTotal());
		catchItem(game, item, SpeedItem.ItemMode.TwoMultiplikator);
		catchItem(game, item, SpeedItem.ItemMode.ThreeMultiplikator);
		assertEquals(5, world.counter.getTotal());
		catchItem(game, item, SpeedItem.ItemMode.SafeMode);
		assertTrue(world.powerupLeft.isVisible() && world.powerupRight.isVisible());
		// Flying into the left wall bounces the ball back with the wall sound.
		int wallSounds = Assets.wallCollisionSound.getPlayCount();
		// At x 300 moving left at 2500 units per second, the ball would cover 500 units in the 0.2
		// s run, so it must meet the left wall.
		hero.setState(OrbitBall.BallState.FLYING);
		hero.getPosition().set(300, 900);
		hero.getVelocity().set(-2500, 0);
		game.run(0.2f);
		assertTrue(hero.getVelocity().x > 0);
		assertEquals(wallSounds + 1, Assets.wallCollisionSound.getPlayCount());
		// Back on its orbit the ball stops flying, so the timed checks below see only the modes
		// running out.
		hero.setState(OrbitBall.BallState.ORBIT);
		// Walls last 12 s, the slow mode and the boosts 15 s.
		for (int i = 0; i < 17; i++) {
			keepTime(game, 1);
			// After 10 s the walls (12 s) and the slow mode and boosts (15 s) are all still on;
			// after 14 s only the walls are gone.
			if (i == 9) {
				assertTrue(world.powerupLeft.isVisible() && world.powerupRight.isVisible());
				assertEquals(OrbitBall.SpeedMode.Slow, hero.getSpeedMode());
				assertEquals(5, world.counter.getTotal());
			}
			if (i == 13) assertFalse(world.powerupLeft.isVisible() || world.powerupRight.isVisible());
		}
		assertEquals(OrbitBall.SpeedMode.Normal, hero.getSpeedMode());
		assertEquals(0, world.counter.getTotal());
	}

	/** Runs the given seconds, refilling the timer bar each second so the run goes on. */
	private static void keepTime(Driver game, int seconds) {
		for (int i = 0; i < seconds; i++) {
			((HeartbeatPanel) get(game.world(), "progressBar")).refill();
			game.run(1f);
		}
	}

	/** Puts the flying ball onto the item, spawned with the given mode, so the next frame collects it. */
	private static void catchItem(Driver game, SpeedItem item, SpeedItem.ItemMode mode) {
		// The ball is switched to flying, since only a flying ball collects the item.
		OrbitBall hero = game.world().getHero();
		set(item, "mode", mode);
		set(item, "visible", true);
		((tween.AnimatedFloat) get(item, "yPosition")).setValue(900);
		// One short frame lets the item take up its new position before the ball is put on its
		// circle.
		game.run(0.02f);
		hero.setState(OrbitBall.BallState.FLYING);
		// Zero velocity keeps the ball on the item's centre through the collecting frame.
		hero.getVelocity().set(0, 0);
		hero.getPosition().set(item.circle.x, item.circle.y);
		item.moving = false;
		game.run(0.02f);
		// A hidden item means it was collected.
		assertFalse(item.isVisible());
		hero.setState(OrbitBall.BallState.ORBIT);
		// The 0.1 s frame on the orbit lets the collected mode apply before the caller checks it.
		game.run(0.1f);
	}

	@Test
	public void aDeathOffersOneContinueThenTheNextEndsTheGame() {
		Driver game = Driver.start();
		game.startRun();
		GameScreen world = game.world();
		// One catch first, so the score of 1 can be checked to survive the continue.
		assertTrue(game.launchAtNextRing());
		game.die();
		assertEquals(GameState.PAUSE, world.state);
		assertTrue(world.isContinueOffered());
		assertEquals("Watch ad to continue?", get(world, "continueText"));
		game.tap(Driver.CONTINUE);
		// The button is sliding out now, so a second tap neither asks for the ad again nor
		// continues twice.
		game.tap(Driver.CONTINUE);
		game.run(1f);
		InterstitialAd ad = game.interstitial();
		// Exactly one show, though continue was tapped twice.
		assertEquals(1, ad.getShowCount());
		assertTrue(ad.isLoaded()); // loaded again after its close
		assertEquals(GameState.RUNNING, world.state);
		assertEquals(1, world.getScore());
		game.run(1f);
		// The continue is spent now, so this death goes straight to game over.
		game.die();
		assertEquals(GameState.GAMEOVER, world.state);
	}

	@Test
	public void pauseFreezesTheRunUntilTheNextTap() {
		Driver game = Driver.start();
		game.startRun();
		GameScreen world = game.world();
		OrbitBall hero = world.getHero();
		// Slow mode lasts 15 s: 5 s before the pause and 10 s after it.
		catchItem(game, (SpeedItem) get(world, "speedItem"), SpeedItem.ItemMode.SlowMode);
		keepTime(game, 5);
		game.tap(Driver.PAUSE);
		assertEquals(GameState.PAUSE, world.state);
		assertFalse(Assets.powerballMusic.isPlaying());
		// The same vector is read after the pause, so it follows the ball's current position.
		Vector2 ball = world.getHero().getPosition();
		float x = ball.x, y = ball.y;
		HeartbeatPanel bar = (HeartbeatPanel) get(world, "progressBar");
		float fill = ((tween.AnimatedFloat) get(bar, "fillWidth")).getValue();
		// Four paused seconds must leave the ball and the timer bar fill exactly where they were.
		game.run(4f);
		assertEquals(x, ball.x, 0f);
		assertEquals(y, ball.y, 0f);
		assertEquals(fill, ((tween.AnimatedFloat) get(bar, "fillWidth")).getValue(), 0f);
		// A tap anywhere on the paused game resumes it.
		game.tap(Driver.EMPTY);
		game.run(0.6f);
		assertEquals(GameState.RUNNING, world.state);
		assertTrue(Assets.powerballMusic.isPlaying());
		assertNotEquals(x, ball.x, 0f);
		// 5 s before the pause plus 7 s after is 12 s of slow mode, under its 15 s; 5 s more makes
		// 17 s, so it has run out, and the 4 paused seconds never counted.
		keepTime(game, 7);
		assertEquals(OrbitBall.SpeedMode.Slow, hero.getSpeedMode());
		keepTime(game, 5);
		assertEquals(OrbitBall.SpeedMode.Normal, hero.getSpeedMode());
		// The activity pausing pauses a running game too.
		game.controller.pause();
		assertEquals(GameState.PAUSE, world.state);
	}

	@Test
	public void gameOverCountsTheGameAndKeepsOnlyABeatenHighScore() {
		Driver game = Driver.start();
		// A stored high score of 1 that the first run's 0 does not beat.
		Assets.saveHighScore(1);
		game.startRun();
		GameScreen world = game.world();
		endGame(game);
		assertEquals(GameState.GAMEOVER, world.state);
		assertEquals(1, Assets.getGames());
		// Score 0 leaves the stored 1 in place; the second run's two catches then raise it to 2.
		assertEquals(1, Assets.getHighScore());
		// Again: play starts a new run from 0.
		game.tap(Driver.PLAY);
		game.run(1.5f);
		assertEquals(GameState.RUNNING, world.state);
		assertEquals(0, world.getScore());
		assertTrue(game.launchAtNextRing());
		assertTrue(game.launchAtNextRing());
		endGame(game);
		assertEquals(2, Assets.getGames());
		assertEquals(2, Assets.getHighScore());
		game.tap(Driver.MENU);
		// MENU on the game-over screen returns to the menu state.
		assertEquals(GameState.MENU, world.state);
	}

	@Test
	public void everyFifthGameOverShowsTheInterstitial() {
		Driver game = Driver.start();
		InterstitialAd ad = game.interstitial();
		for (int i = 1; i <= 5; i++) {
			game.startRun();
			endGame(game);
			// The show count is checked after each game over, so the ad appears only on the fifth.
			assertEquals(i == 5 ? 1 : 0, ad.getShowCount());
		}
	}

	private static void endGame(Driver game) {
		// Death pauses with the continue offered; END declines it, and the wait lets the game-over
		// screen settle.
		game.die();
		game.run(0.5f);
		game.tap(Driver.END);
		game.run(1f);
	}

	@Test
	public void theSoundToggleFlipsTheStoredSettingAcrossARestart() {
		Driver game = Driver.start();
		game.tap(Driver.SOUND);
		assertFalse(Assets.isSoundEnabled());
		// The sound button's face switches to the sound-off image.
		assertSame(Assets.soundOffRegion, get(game.world().getGameOverMenu().soundButton, "frontRegion"));
		game.startRun();
		assertFalse(Assets.powerballMusic.isPlaying());
		game.controller.pause().stop().destroy();
		// A plain new Driver, not start(), so the services are not reset and the stored setting
		// must come from the preferences.
		Driver again = new Driver();
		again.waitForMenu();
		assertSame(Assets.soundOffRegion, get(again.world().getGameOverMenu().soundButton, "frontRegion"));
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("Powerball", Context.MODE_PRIVATE)
				.getBoolean("sound", true));
		again.tap(Driver.SOUND);
		assertTrue(Assets.isSoundEnabled());
	}

	@Test
	public void reachingTheWorldHighScoreStartsHighscoreModeOncePerRun() {
		// commit writes the seeded world high score before the launcher reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("Powerball", Context.MODE_PRIVATE).edit()
				.putInt("WorldWideHighscore", 1).commit();
		Driver game = Driver.start();
		game.startRun();
		GameScreen world = game.world();
		assertTrue(game.launchAtNextRing());
		// Score 1 only ties the seeded 1; the second catch passes it and starts highscore mode.
		assertFalse(world.isBonusActive());
		assertTrue(game.launchAtNextRing());
		assertTrue(world.isBonusActive());
		assertTrue(Assets.thunderSound.isLooping());
		Object loop = get(world, "thunderSoundId");
		assertTrue(game.launchAtNextRing());
		assertTrue(world.isBonusActive());
		// The same sound id means the third catch did not start the thunder loop again.
		assertEquals(loop, get(world, "thunderSoundId"));
		// A ring killed and later respawned stops only its own pulses, though the engine has
		// handed the killed pulse tweens out again in between.
		Array<?> orbits = (Array<?>) get(world, "orbits");
		Orbit ring = (Orbit) orbits.get(orbits.size - 1);
		List<Object> pulses = Arrays.asList(get(ring, "glowPulse"), get(ring, "ringPulse"), get(ring, "haloPulse"));
		ring.kill();
		// update(0) lets the kill take effect before the pulse tweens are drawn from the pool.
		ring.update(0);
		takeFromPool(pulses);
		ring.respawn(1500, 150, 170);
		// These tweens now belong to the pool's new holders; respawn must start fresh pulses and
		// leave them unfinished.
		for (Object pulse : pulses)
			assertFalse(((Tween) pulse).isFinished());
	}

	@Test
	public void aTweenKeptForALaterStopIsLeftAloneOnceTheEngineHandsItOutAgain() {
		Driver game = Driver.start();
		game.startRun();
		GameScreen world = game.world();
		SpeedItem item = (SpeedItem) get(world, "speedItem");
		world.startPulse();
		item.startAnimation();
		List<Object> kept = Arrays.asList(get(world, "pulseTween"), get(item, "tween"));
		world.stopPulse();
		item.stopMoving();
		// Half a second of frames lets the stopped tweens go back to the pool to be handed out
		// again.
		game.run(0.5f);
		takeFromPool(kept);
		// A new pulse starts, and a second stop kills nothing.
		world.startPulse();
		item.stopMoving();
		// The new pulse is a different tween from the kept ones.
		assertFalse(kept.contains(get(world, "pulseTween")));
		// The item's kept tween now belongs to another holder, and the second stopMoving must not
		// kill it.
		assertFalse(((Tween) kept.get(1)).isFinished());
	}

	@Test
	public void keysRestartTheRunAndLaunchTheBall() {
		Driver game = Driver.start();
		GameScreen world = game.world();
		// 46 is Android's KEYCODE_R, which starts a run from the menu.
		game.key(46);
		game.run(1f);
		assertEquals(GameState.RUNNING, world.state);
		// 62 is KEYCODE_SPACE, which launches the ball at once.
		game.key(62);
		assertEquals(OrbitBall.BallState.FLYING, world.getHero().getState());
		// R while the pause toggle is still sliding out after a game over brings it back in place.
		game.run(1.5f);
		game.tap(Driver.END);
		game.key(46);
		game.run(1f);
		game.tap(Driver.PAUSE);
		// PAUSE still works, so the toggle is back where a tap expects it.
		assertEquals(GameState.PAUSE, world.state);
	}

	@Test
	public void aMenuTapOutsideEveryTileDoesNothing() {
		Driver game = Driver.start();
		// The centre of the screen lies outside every menu tile.
		game.tap(Driver.EMPTY);
		game.run(1f);
		assertEquals(GameState.MENU, game.world().state);
		assertTrue(Assets.isSoundEnabled());
		// No other activity, such as a share or studio link, was started.
		assertNull(shadowOf(game.launcher).getNextStartedActivity());
	}
}
