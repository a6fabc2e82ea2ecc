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
	private boolean animating;
	/**
	 * Sprite of {@link ToggleButton}.
	 */
	private Sprite upSprite;
	private Sprite downSprite;
	public boolean pressed = false;
	private Rectangle bounds;
	private TweenCallback clickCallback;
	private TextureRegion upRegion;
	private TextureRegion downRegion;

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
	 * @param text
	 *            The hex color of the button.
	 * @param y
	 *            The y position of button.
	 * @param height
	 *            The height size of button.
	 * @param delay
	 *            The slide in delay of the button.
	 */
	public ToggleButton(final GameScreen context, final float x, final float y,
			final float width, final float height, TextureRegion upFrame,
			TextureRegion downFrame, String text, final float delay) {

		this.context = context;
		this.startX = x;
		this.startY = y;
		this.width = width;
		this.height = height;
		this.upRegion = upFrame;
		this.downRegion = downFrame;
		this.delay = delay;

		// Starts one screen width left of x, and animateIn slides it to land exactly on x.
		// For example, x 100 and screenWidth 720 give -620, which ends at 100.
		slideX.setValue(x - context.screenWidth);

		bounds = new Rectangle(x - context.screenWidth, y, width, height);

		downSprite = new Sprite(downFrame);
		downSprite.setBounds(bounds.x + bounds.width / 2f, bounds.y, bounds.width / 1f,
				bounds.height / 1f);

		upSprite = new Sprite(upFrame);
		upSprite.setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
		upSprite.setColor(GameScreen.hexColor(text, 1f));
		Tween.registerAccessor(AnimatedFloat.class, new FloatAccessor());

		timeline = new TweenManager();

		// Despite its name, this runs when the slide-out ends. It restores the off-screen start so
		// the next animateIn slides in from there again.
		clickCallback = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				slideX.setValue(x - context.screenWidth);
			}
		};
	}

	public void animateIn() {
		// The target is the rest x, even while a slide-out is still pending; this guard stops a
		// second call from starting another slide.
		if (!animating) {
			Tween.to(slideX, -1, 0.5f).target(startX)
					.ease(TweenEquations.easeInOutSine).delay(delay).start(timeline);
			animating = true;
		}
	}

	/**
	 * Updates the animation of {@link ToggleButton}.
	 */
	public void update(float delta) {
		timeline.update(delta);

		// bounds follows slideX so the touch area matches the drawn position.
		bounds.setX(slideX.getValue());
		upSprite.setX(slideX.getValue());
		downSprite.setX(slideX.getValue());
	}

	/**
	 * Draw the {@link ToggleButton}.
	 *
	 * @param batch
	 */
	public void draw(SpriteBatch batch) {
		// pressed only changes the value passed to upSprite.e. Both sprites are drawn in either
		// state.
		if (pressed) {
			upSprite.setAlpha(0.5f);
			upSprite.draw(batch);
			downSprite.draw(batch);
		} else {
			upSprite.setAlpha(1f);
			upSprite.draw(batch);
			downSprite.draw(batch);
		}
	}

	public void animateOut() {
		if (animating) {
			// Reset to startX first so the target is startX minus screenWidth, the same start
			// position the constructor uses.
			slideX.setValue(startX);
			Tween.to(slideX, -1, 0.5f).target(slideX.getValue() - context.screenWidth)
					.ease(TweenEquations.easeInOutSine).setCallback(clickCallback).delay(delay)
					.setCallbackTriggers(8).start(timeline);
			animating = false;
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
