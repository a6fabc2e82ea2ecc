/*
 * Draws a full-width tinted banner with a centred label that slides in from the left and out to
 * the right. Each frame the caller runs update, which advances this item's own TweenManager and
 * copies the tweened x onto bounds and sprite, then draw, which renders only while active. The
 * slide-out ends by hiding the item and setting the shared GameScreen state to RUNNING.
 */
package ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import game.GameScreen;
import game.GameState;
import game2.Assets;
import tween.AnimatedFloat;
import tween.FloatAccessor;

/**
 * Single item of the menu
 *
 */
public class MenuItem {

	private GameScreen context;

	private TweenManager timeline;

	private Rectangle bounds;
	private AnimatedFloat slideX = new AnimatedFloat();
	private AnimatedFloat labelX = new AnimatedFloat();
	/**
	 * slideY is never tweened; update uses it as the vertical position.
	 */
	private AnimatedFloat slideY = new AnimatedFloat();
	private Sprite sprite;
	private String label;
	private Color color;
	private boolean active = false;
	private TweenCallback hideCallback;
	private TweenCallback slideOutCallback;

	/**
	 * Creates a menu item.
	 *
	 * @param context
	 *            The current {@link GameScreen}.
	 * @param label
	 * @param y
	 * @param color
	 */
	public MenuItem(final GameScreen context, String label, float y, Color color) {
		this.label = label;
		this.context = context;
		this.color = color;

		hideCallback = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				slideX.setValue(-context.screenWidth);
				labelX.setValue(-context.screenWidth);
				active = false;
			}
		};

		// Runs when the banner's slide-out completes: it parks both values off screen to the left,
		// hides the item and hands the screen back to RUNNING.
		slideOutCallback = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				slideX.setValue(-context.screenWidth);
				labelX.setValue(-context.screenWidth);
				active = false;
				context.state = GameState.RUNNING;
			}
		};

		Tween.registerAccessor(AnimatedFloat.class, new FloatAccessor());

		timeline = new TweenManager();

		// The item starts entirely off screen to the left with the full screen width and a fixed
		// height of 200. For example, screenWidth 720 gives x -720 with the right edge at 0.
		bounds = new Rectangle(-context.screenWidth, y, context.screenWidth, 200);

		sprite = new Sprite(Assets.titleBannerRegion);
		sprite.setPosition(bounds.x, bounds.y);
		sprite.setSize(bounds.width, bounds.height);
		sprite.setColor(color);
		sprite.setAlpha(1f);

		slideY.setValue(bounds.y);
		slideX.setValue(bounds.x);
		labelX.setValue(bounds.x);

	}

	/**
	 * Slide in {@link MenuItem} from left.
	 */
	public void animateIn() {

		this.active = true;

		// Resetting both values here makes every call restart the slide from off screen, even
		// mid-animation.
		slideX.setValue(-context.screenWidth);
		labelX.setValue(-context.screenWidth);

		Tween.to(slideX, -1, 0.3f).target(0).ease(TweenEquations.easeInOutSine).start(timeline);

		Tween.to(labelX, -1, 0.3f).target(0).ease(TweenEquations.easeInOutSine).delay(0f)
				.start(timeline);

	}

	/**
	 * Updates the animation of {@link MenuItem}.
	 */
	public void update(float delta) {
		// Without this call each frame the tweens do not advance and the sprite stays where it
		// last was.
		timeline.update(delta);

		bounds.setPosition(slideX.getValue(), slideY.getValue());
		sprite.setPosition(bounds.getX(), bounds.getY());
	}

	/**
	 * Draw the {@link MenuItem}.
	 *
	 * @param customBatch
	 * @param customCamera
	 * @param customShader
	 */
	public void draw(SpriteBatch customBatch, ShapeRenderer shapes, ShaderProgram customShader) {

		if (active) {
			sprite.draw(customBatch);
			// The shader is applied only to the text and cleared afterwards, so later draws on
			// this batch use the default shader.
			customBatch.setShader(customShader);

			// The text sits 60 below the banner top and is centred across bounds.width without
			// wrapping, so bounds.y 500 gives 640. It follows labelX, not slideX, so text and
			// banner can drift apart mid-slide.
			Assets.titleFont.draw(customBatch, label, labelX.getValue(), bounds.y + bounds.height
					- 60, bounds.width, 1, false);
			customBatch.setShader(null);
		}

	}


	public void animateOut() {
		slideX.setValue(0);
		labelX.setValue(0);


		// The banner waits 0.1 s while the label leaves at once, so the state change comes about
		// 0.4 s after this call.
		Tween.to(slideX, -1, 0.3f).target(context.screenWidth).ease(TweenEquations.easeInOutSine)
				.setCallback(slideOutCallback).delay(0.1f).setCallbackTriggers(TweenCallback.COMPLETE)
				.start(timeline);

		Tween.to(labelX, -1, 0.3f).delay(0f)
				.target(context.screenWidth).ease(TweenEquations.easeInOutSine)
				.start(timeline);
	}
}
