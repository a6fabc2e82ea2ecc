/*
 * Drives the game with Driver taps and deaths, then checks what the Android host did. The evidence
 * comes from the chooser, view and for-result intents in Robolectric's activity shadow, the latest
 * alert dialog, the banner view and the stored preferences. Leaderboards.getScores reads back
 * submitted scores. The BillingService hooks grant and allowNextPurchase set up ownership before
 * start or during a test. Play.field reads private fields of the game's objects by reflection.
 */
package at.evterel.powerball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import app.game.core.GameOverMenu;
import com.android.vending.billing.BillingService;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;
import game.GameScreen;
import game.GameState;
import game2.Assets;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import store.StoreKeys;
import ui.TouchTile;

/** AndroidLauncher's PlatformBridge calls, reached by tapping the menu tiles. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

	/**
	 * Board ids that submitted scores are read under; both are expected to hold an empty list
	 * while the player is signed out.
	 */
	private static final String HIGHSCORE_BOARD = "HIGHSCORE_LEADERBOARD_ID", GAMES_BOARD = "ELAPSED_TIME_LEADERBOARD_ID";

	private static boolean removeAdsTileVisible(Driver game) {
		GameOverMenu menu = game.world().getGameOverMenu();
		// Makes two reflective reads: the removeAdsButton field declared on GameOverMenu, then
		// that tile's visible field declared on TouchTile. The cast needs visible to hold a
		// boolean, which Field.get returns boxed.
		return (Boolean) Play.field(Play.field(menu, GameOverMenu.class, "removeAdsButton"), TouchTile.class, "visible");
	}

	/** Dies and answers the continue prompt; after a continue, dies again. */
	private static void gameOver(Driver game, float[] answer) {
		// The first death must stop at PAUSE, the continue prompt, before the answer is tapped.
		game.die();
		assertEquals(GameState.PAUSE, game.world().state);
		game.tap(answer);
		// Compares array identity, so only the Driver.CONTINUE constant itself takes this branch;
		// after a continue, the second death is expected to end the run.
		if (answer == Driver.CONTINUE) {
			game.run(1f);
			game.die();
		}
		// Allows up to 30 steps of 0.1 s, three seconds of game time, for the state to reach
		// GAMEOVER; the assertion below fails if it has not.
		for (int i = 0; i < 30 && game.world().state != GameState.GAMEOVER; i++)
			game.run(0.1f);
		assertEquals(GameState.GAMEOVER, game.world().state);
		game.run(1f);
	}

	@Test
	public void shareTileSendsTheHighScoreTextAndTheStoreAddress() {
		// The hook given to Driver.start commits highScore 42 to the Powerball preferences, and
		// the expected share text carries that 42.
		Driver game = Driver.start(() -> RuntimeEnvironment.getApplication()
				.getSharedPreferences("Powerball", Context.MODE_PRIVATE).edit().putInt("highScore", 42).commit());
		game.tap(Driver.SHARE);
		// The share tap starts a chooser, whose EXTRA_INTENT holds the actual send intent.
		Intent chooser = shadowOf(game.launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("My high score at Powerball is 42. Can you beat me? #studio #Powerball #Arcade #Retro "
				+ "https://play.google.com/store/apps/details?id=at.evterel.powerball",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void scoreTileSignsInFirstThenOpensTheLeaderboards() {
		Driver game = Driver.start();
		// The first tap only signs in, so no activity for result is started yet; the second tap
		// opens the leaderboards with request code 9002.
		game.tap(Driver.SCORE);
		assertTrue(Games.isSignedIn());
		assertNull(shadowOf(game.launcher).getNextStartedActivityForResult());
		game.tap(Driver.SCORE);
		IntentForResult started = shadowOf(game.launcher).getNextStartedActivityForResult();
		assertEquals(9002, started.requestCode);
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", started.intent.getAction());
	}

	/** Leaderboard submission, with the interstitial loaded at start. */
	@Test
	public void gameOverSubmitsToTheLeaderboardsOnlyWhileSignedIn() {
		Driver game = Driver.start();
		assertTrue(game.interstitial().isLoaded());
		game.startRun();
		gameOver(game, Driver.END);
		// This first game over happens signed out, so both boards stay empty.
		assertEquals(List.of(), Leaderboards.getScores(HIGHSCORE_BOARD));
		assertEquals(List.of(), Leaderboards.getScores(GAMES_BOARD));

		game.tap(Driver.SCORE); // signs in from the game-over overlay
		game.startRun();
		assertTrue(game.launchAtNextRing());
		// The score is read before the fatal death, so the high-score board must hold the score as
		// it stood then.
		int score = game.world().getScore();
		gameOver(game, Driver.END);
		assertEquals(List.of((long) score), Leaderboards.getScores(HIGHSCORE_BOARD));
		assertEquals(List.of(2L), Leaderboards.getScores(GAMES_BOARD));
	}

	/** A new run loads the world high score, so a player who signed in since the launch gets it. */
	@Test
	public void aNewRunStoresTheWorldHighscoreOfASignedInPlayer() {
		Driver game = Driver.start();
		game.tap(Driver.SCORE);
		game.startRun(); // the board is still empty, so its answer stores nothing
		assertTrue(game.launchAtNextRing());
		int score = game.world().getScore();
		gameOver(game, Driver.END);
		// Right after this game over the world high score is still -1; only the next startRun
		// loads it from the board and writes it to the WorldWideHighscore preference.
		assertEquals(-1, Assets.getWorldHighscore());
		game.startRun();
		assertEquals(score, game.launcher.getSharedPreferences("Powerball", Context.MODE_PRIVATE)
				.getInt("WorldWideHighscore", -1));
		assertEquals(score, Assets.getWorldHighscore());
	}

	/** The purchase refusal, with the banner: shown at the bottom for a player without premium. */
	@Test
	public void unpaidPurchaseChangesNothing() {
		Driver game = Driver.start();
		View banner = game.launcher.bannerAd;
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		// No purchase was allowed, so BillingService.getBuyIntent answers RESULT_ERROR. As a
		// result no purchase activity starts, the tile and banner stay, and a dialog reports the
		// error.
		game.tap(Driver.NO_ADS);
		assertFalse(game.launcher.isAdFree());
		assertNull(shadowOf(game.launcher).getNextStartedActivityForResult());
		assertTrue(removeAdsTileVisible(game));
		assertEquals(View.VISIBLE, banner.getVisibility());
		String reported = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(reported, reported.startsWith("Error: Error purchasing"));
	}

	@Test
	public void grantedPremiumRemovesEveryAd() {
		// Granting before start puts premiumSku in getPurchases, so the launcher is already
		// ad-free when start returns.
		Driver game = Driver.start(() -> BillingService.grant(StoreKeys.premiumSku));
		assertTrue(game.launcher.isAdFree());
		assertNotEquals(View.VISIBLE, game.launcher.bannerAd.getVisibility());
		assertFalse(removeAdsTileVisible(game));
		assertEquals("Continue?", Play.field(game.world(), GameScreen.class, "continueText"));
		for (int i = 0; i < 5; i++) {
			game.startRun();
			gameOver(game, Driver.CONTINUE);
		}
		assertEquals(0, game.interstitial().getShowCount());
		assertNotEquals(View.VISIBLE, game.launcher.bannerAd.getVisibility());
	}

	@Test
	public void completedPurchaseHidesTheRemoveAdsTileAtOnce() {
		Driver game = Driver.start();
		// Lets exactly one getBuyIntent for premiumSku succeed and mark the sku owned, returning a
		// BUY_INTENT with PURCHASE_ACTION.
		BillingService.allowNextPurchase(StoreKeys.premiumSku);
		game.tap(Driver.NO_ADS);
		IntentForResult buy = shadowOf(game.launcher).getNextStartedActivityForResult();
		assertEquals(BillingService.PURCHASE_ACTION, buy.intent.getAction());
		// Feeds the buy intent back as the RESULT_OK data; it carries the INAPP_PURCHASE_DATA JSON
		// that BillingService built.
		shadowOf(game.launcher).receiveResult(buy.intent, Activity.RESULT_OK, buy.intent);
		assertTrue(game.launcher.isAdFree());
		assertFalse(removeAdsTileVisible(game));
		assertEquals(View.GONE, game.launcher.bannerAd.getVisibility());
	}

	@Test
	public void studioTileOpensTheStudioPage() {
		Driver game = Driver.start();
		game.tap(Driver.STUDIO);
		Intent view = shadowOf(game.launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://studio.example/", view.getDataString());
	}
}
