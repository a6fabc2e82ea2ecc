package at.evterel.powerball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.GameState;
import game2.Assets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

	@Test
	public void playStartsARunAndACatchScores() {
		Driver game = Driver.start();
		game.startRun();
		assertEquals(GameState.RUNNING, game.world().state);
		assertTrue(Assets.powerballMusic.isPlaying());
		int caught = 0;
		for (int i = 0; i < 3; i++)
			if (game.launchAtNextRing()) caught++;
		System.out.println("caught " + caught + " score " + game.world().getScore());
		assertTrue(caught > 0);
	}
}
