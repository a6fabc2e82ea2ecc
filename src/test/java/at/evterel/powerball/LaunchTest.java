/*
 * Starts the game through Driver under Robolectric and checks the screen order: MainScreen at
 * first, then, after waitForMenu, PlayScreen with its world in the MENU state.
 */
package at.evterel.powerball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.GameState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import screen.MainScreen;
import screen.PlayScreen;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void theSplashGivesWayToTheMenu() {
		Driver game = new Driver();
		assertTrue(game.screen() instanceof MainScreen);
		game.waitForMenu();
		assertTrue(game.screen() instanceof PlayScreen);
		assertEquals(GameState.MENU, game.world().state);
	}
}
