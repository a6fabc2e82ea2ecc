package ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import game.GameScreen;
import game.GameState;
import game2.Assets;
import tween.AnimatedFloat;
import tween.FloatAccessor;

/**
 * Image that slides in from the left and out to the right.
 *
 */
public class FadingLabel {

	private GameScreen context;
	private TweenManager timeline;
	private float offsetX;
	private AnimatedFloat slideX = new AnimatedFloat();
	private AnimatedFloat posY = new AnimatedFloat();
	private Sprite sprite;
	private boolean active = false;
	private TweenCallback hideCallback;
	private TweenCallback slideOutCallback;

	/**
	 * Image that slides in from the left and out to the right.
	 *
	 * @param context
	 *            The current {@link GameScreen}.
	 * @param pOffsetX
	 * @param y
	 * @param width
	 * @param height
	 */
	public FadingLabel(final GameScreen context, float pOffsetX, float y, float width,
			float height) {
		this.context = context;

		// Used by animateOut. It hides the label and moves slideX off to the left without touching
		// context.state.
		hideCallback = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				slideX.setValue(-context.screenWidth);

				active = false;
			}
		};

		slideOutCallback = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				slideX.setValue(-context.screenWidth);

				active = false;
				context.state = GameState.RUNNING;
			}
		};

		Tween.registerAccessor(AnimatedFloat.class, new FloatAccessor());

		timeline = new TweenManager();

		sprite = new Sprite(Assets.logoPowerballRegion);
		sprite.setPosition(pOffsetX, y);
		sprite.setSize(width, height);
		sprite.setAlpha(1f);

		// posY is never tweened; update uses it as the vertical position.
		posY.setValue(y);
		slideX.setValue(pOffsetX);

		// This is the rest x that animateIn slides to and animateOut starts from.
		offsetX = pOffsetX;

	}

	/**
	 * Slide in {@link FadingLabel} from left.
	 */
	public void animateIn() {

		this.active = true;

		// Reset so that each call slides in from one screen width to the left of the origin.
		slideX.setValue(-context.screenWidth);

		Tween.to(slideX, -1, 0.3f).target(offsetX).ease(TweenEquations.easeInOutSine)
				.start(timeline);

	}

	/**
	 * Updates the animation of {@link FadingLabel}.
	 */
	public void update(float delta) {
		timeline.update(delta);

		// The timeline is advanced first, so the sprite uses this frame's slideX.
		sprite.setPosition(slideX.getValue(), posY.getValue());
	}

	/**
	 * Draw the {@link FadingLabel}.
	 *
	 * @param customBatch
	 * @param customCamera
	 * @param customShader
	 */
	public void draw(SpriteBatch customBatch, ShapeRenderer shapes, ShaderProgram customShader) {

		// Drawn only while active. active is cleared when the slide-out tween ends.
		if (active) {
			sprite.draw(customBatch);

		}

	}

	public void animateOut() {
		// Starting from offsetX keeps the exit the same length even if the entry was interrupted.
		slideX.setValue(offsetX);

		Tween.to(slideX, -1, 0.3f).target(context.screenWidth).ease(TweenEquations.easeInOutSine)
				.setCallback(hideCallback).delay(0f).setCallbackTriggers(TweenCallback.COMPLETE)
				.start(timeline);
	}

}
