package screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import game2.Assets;
import platform.GameApp;
import platform.PlatformBridge;
import tween.AnimatedFloat;
import tween.FloatAccessor;
import tween.SpriteAccessor;

/**
 * Screen that shows the logo and then brings the user to the {@link PlayScreen}.
 *
 */
public class MainScreen implements Screen {

	/**
	 * Kept as a field because createTweens computes the centred tween target from it.
	 */
	float height;
	private Sprite logo;
	private SpriteBatch batch;
	private TweenManager timeline;
	private AnimatedFloat logoY = new AnimatedFloat();
	private GameApp app;
	private PlatformBridge platform;

	public MainScreen(GameApp app, PlatformBridge platform) {
		this.app = app;
		this.platform = platform;
	}

	/**
	 * Must run after logo and height are set in show(), because both tweens read them.
	 */
	private void createTweens() {
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(AnimatedFloat.class, new FloatAccessor());

		timeline = new TweenManager();

		TweenCallback cb = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// Hands a new PlayScreen to app, as GameApp does with this screen at startup.
				app.setScreen(new PlayScreen(app, platform));
			}
		};

		// animate the logo, then switch to the play screen once the tween has completed
		Tween.to(logo, 1, 4.0f).target(1f).ease(TweenEquations.easeInOutQuad)
				.repeat(1, 0.4f).setCallback(cb).setCallbackTriggers(TweenCallback.COMPLETE).start(timeline);

		// The target centres the logo vertically. For example, height 800 and logo.getHeight() 200 give
		// 300.
		Tween.to(logoY, -1, 0.5f).target((height / 2f) - (logo.getHeight() / 2f)).ease(TweenEquations.easeInOutQuad)
				.repeat(0, 0.4f).delay(1.5f).start(timeline);

	}

	@Override
	public void show() {
		logo = new Sprite(Assets.logoRegion);
		logo.setColor(1.0f, 1.0f, 1.0f, 0.0f);
		float width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		// Chosen so that logo.getWidth() times scale is 39% of the screen width. For example, width 1000
		// and logo.getWidth() 256 give a scale of about 1.52.
		float scale = width * 0.39f / logo.getWidth();
		logo.setSize(logo.getWidth() * scale, logo.getHeight() * scale);
		logo.setPosition((width / 2f) - (logo.getWidth() / 2f), (height / 2f)
				- (logo.getHeight() / 2f));
		logo.setAlpha(0);

		// Starts at height and is animated towards the centred value.
		logoY.setValue(height);

		createTweens();

		batch = new SpriteBatch();

		if(Assets.areAdsEnabled()){
			platform.setBannerVisible(false);
		} else	{
			platform.setBannerVisible(true);
		}
	}

	@Override
	public void render(float delta) {
		// The timeline is advanced before alpha is read, so this frame uses the current tween
		// value.
		timeline.update(delta);

		logo.setY(logoY.getValue());
		Gdx.gl.glClearColor(0f, 0.106f, 0.13f, 1);
		// GL_COLOR_BUFFER_BIT
		Gdx.gl.glClear(16384);

		batch.begin();
		logo.draw(batch);
		batch.end();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

}
