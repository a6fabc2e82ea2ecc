package screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import game.GameScreen;
import game.WorldRenderer;
import game2.InputHandler;
import platform.GameApp;
import platform.PlatformBridge;

/**
 * Screen that runs the game: builds the world, its renderer and the input handler, and advances
 * and draws the world every frame.
 */
public class PlayScreen implements Screen {

	/**
	 * World width in units; the height follows the screen's aspect ratio, so 1080x1920 pixels give
	 * a 1080x1920 world.
	 */
	static final float WORLD_WIDTH = 1080f;

	private GameApp app;
	private PlatformBridge platform;
	private GameScreen world;
	private WorldRenderer renderer;

	public PlayScreen(GameApp app, PlatformBridge platform) {
		this.app = app;
		this.platform = platform;
	}

	@Override
	public void show() {
		float worldHeight = WORLD_WIDTH * Gdx.graphics.getHeight() / Gdx.graphics.getWidth();
		world = new GameScreen(app, platform, WORLD_WIDTH, worldHeight, WORLD_WIDTH, worldHeight);
		renderer = new WorldRenderer(world, (int) WORLD_WIDTH, (int) worldHeight);
		// Device pixels per world unit, which InputHandler divides touches by.
		Gdx.input.setInputProcessor(new InputHandler(world, Gdx.graphics.getWidth() / WORLD_WIDTH, Gdx.graphics.getHeight() / worldHeight));
		// A finished premium purchase hides the remove-ads tile.
		platform.setListener(new PlatformBridge.Callback() {
			@Override
			public void onComplete() {
				world.hideRemoveAdsButton();
			}
		});
	}

	@Override
	public void render(float delta) {
		world.update(delta);
		renderer.render(delta, world.screenWidth);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
		world.pauseIfRunning();
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

}
