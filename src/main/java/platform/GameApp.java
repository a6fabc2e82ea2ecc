package platform;

import com.badlogic.gdx.Game;
import game2.Assets;
import screen.MainScreen;

/**
 * Attaches the implementation of {@link PlatformBridge} to the LibGDX screen.
 *
 */
public class GameApp extends Game {

	private PlatformBridge platform;

	public GameApp(PlatformBridge platform) {
		this.platform = platform;
	}

	@Override
	public void create() {
		// Assets must be loaded first, because MainScreen reads Assets.logoRegion and
		// Assets.areAdsEnabled().
		Assets.load();
		setScreen(new MainScreen(this, this.platform));
	}

	@Override
	public void dispose() {
		super.dispose();
		Assets.dispose();
	}

}
