package ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import game.GameScreen;
import tween.AnimatedFloat;
import tween.FloatAccessor;

/**
 * Push button that slides in from the left.
 *
 */
public class ToggleButton {

	/**
	 * The {@link GameScreen} context that contains the model elements.
	 */
	private GameScreen context;

	/**
	 * Represents the time line of the animation.
	 */
	private TweenManager timeline;

	/**
	 * The x value, to which the {@link ToggleButton}'s will animate.
	 */
	private AnimatedFloat slideX = new AnimatedFloat();
	private float startX;
	private float startY;

	private float width;
	private float height;
	private float delay;
	private boolean shown;
	/**
	 * Sprite of {@link ToggleButton}.
	 */
	private Sprite frameSprite;
	private Sprite iconSprite;
	public boolean pressed = false;
	private Rectangle bounds;
	private TweenCallback hideCallback;
	private TextureRegion frameRegion;
	private TextureRegion iconRegion;

	/**
	 * Push button that slides in from the left.
	 *
	 * @param context
	 *            The {@link GameScreen} context that contains the model
	 *            elements.
	 * @param x
	 *            The x position of button.
	 * @param width
	 *            The width size of button.
	 * @param colorHex
	 *            The hex color of the button.
	 * @param y
	 *            The y position of button.
	 * @param height
	 *            The height size of button.
	 * @param delay
	 *            The slide in delay of the button.
	 */
	public ToggleButton(final GameScreen context, final float x, final float y,
			final float width, final float height, TextureRegion frameRegion,
			TextureRegion iconRegion, String colorHex, final float delay) {

		this.context = context;
		this.startX = x;
		this.startY = y;
		this.width = width;
		this.height = height;
		this.frameRegion = frameRegion;
		this.iconRegion = iconRegion;
		this.delay = delay;

		// Starts one screen width left of x, and animateIn slides it to land exactly on x.
		// For example, x 100 and screenWidth 720 give -620, which ends at 100.
		slideX.setValue(x - context.screenWidth);

		bounds = new Rectangle(x - context.screenWidth, y, width, height);

		iconSprite = new Sprite(iconRegion);
		iconSprite.setBounds(bounds.x + bounds.width / 2f, bounds.y, bounds.width / 1f,
				bounds.height / 1f);

		frameSprite = new Sprite(frameRegion);
		frameSprite.setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
		frameSprite.setColor(GameScreen.hexColor(colorHex, 1f));
		Tween.registerAccessor(AnimatedFloat.class, new FloatAccessor());

		timeline = new TweenManager();

		// Runs when the slide-out ends. It restores the off-screen start so
		// the next animateIn slides in from there again.
		hideCallback = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				slideX.setValue(x - context.screenWidth);
			}
		};
	}

	public void animateIn() {
		// The target is the rest x, even while a slide-out is still pending; this guard stops a
		// second call from starting another slide.
		if (!shown) {
			Tween.to(slideX, -1, 0.5f).target(startX)
					.ease(TweenEquations.easeInOutSine).delay(delay).start(timeline);
			shown = true;
		}
	}

	/**
	 * Updates the animation of {@link ToggleButton}.
	 */
	public void update(float delta) {
		timeline.update(delta);

		// bounds follows slideX so the touch area matches the drawn position.
		bounds.setX(slideX.getValue());
		frameSprite.setX(slideX.getValue());
		iconSprite.setX(slideX.getValue());
	}

	/**
	 * Draw the {@link ToggleButton}.
	 *
	 * @param batch
	 */
	public void draw(SpriteBatch batch) {
		// pressed only changes the alpha of frameSprite. Both sprites are drawn in either
		// state.
		if (pressed) {
			frameSprite.setAlpha(0.5f);
			frameSprite.draw(batch);
			iconSprite.draw(batch);
		} else {
			frameSprite.setAlpha(1f);
			frameSprite.draw(batch);
			iconSprite.draw(batch);
		}
	}

	public void animateOut() {
		if (shown) {
			// Reset to startX first so the target is startX minus screenWidth, the same start
			// position the constructor uses.
			slideX.setValue(startX);
			Tween.to(slideX, -1, 0.5f).target(slideX.getValue() - context.screenWidth)
					.ease(TweenEquations.easeInOutSine).setCallback(hideCallback).delay(delay)
					.setCallbackTriggers(TweenCallback.COMPLETE).start(timeline);
			shown = false;
		}
	}

	/**
	 * Returns whether the touch hit bounds, and marks the button pressed only in that case.
	 */
	public boolean touchDown(int x, int y) {
		boolean touched = false;
		if (bounds.contains(x, y)) {
			pressed = true;
			touched = true;
		}
		return touched;
	}

	/**
	 * Returns true only for a release inside bounds after a touchDown that hit. pressed is cleared
	 * in every case, so releasing outside cancels the press.
	 */
	public boolean touchUp(int x, int y) {
		boolean touched = false;
		if (bounds.contains(x, y) && pressed) {
			pressed = false;
			touched = true;
		} else {
			pressed = false;
		}
		return touched;
	}

}
