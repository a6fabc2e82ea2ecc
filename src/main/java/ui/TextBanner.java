package ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import game.GameScreen;
import game2.Assets;
import tween.AnimatedFloat;
import tween.FloatAccessor;

/**
 * Element, to be used as a banner / title.
 *
 */
public class TextBanner {

	/**
	 * The {@link GameScreen} context that contains the model elements.
	 */
	private GameScreen context;

	/**
	 * Represents the time line of the animation.
	 */
	private TweenManager timeline;

	private Rectangle bounds;
	/**
	 * The y value, to which the {@link TextBanner}'s will animate to.
	 */
	private AnimatedFloat slideY = new AnimatedFloat();
	private AnimatedFloat slideX = new AnimatedFloat();
	private AnimatedFloat textX = new AnimatedFloat();
	/**
	 * Sprite of {@link TextBanner}.
	 */
	private Sprite sprite;
	/**
	 * Text of {@link TextBanner}.
	 */
	private String text;
	private Color color;

	private float offset;
	private boolean active = false;
	private TweenCallback hideCallback;

	/**
	 * Element, to be used as a banner / title.
	 *
	 * @param context
	 *            The {@link GameScreen} context that contains the model
	 *            elements.
	 * @param textOnly
	 *            The {@link TextBanner} is only who displays text and not a logo
	 *            too.
	 * @param text
	 *            Text of {@link TextBanner}.
	 * @param add
	 *            Left side of {@link TextBanner}.
	 * @param y
	 *            Top side of {@link TextBanner}.
	 * @param height
	 *            Height of {@link TextBanner}.
	 * @param width
	 *            Width of {@link TextBanner}.
	 * @param color
	 *            Color of {@link TextBanner}.
	 */
	public TextBanner(final GameScreen context, boolean textOnly, String text, float x,
			float y, float height, float width, Color color) {
		this.text = text;
		this.context = context;
		this.color = color;
		offset = x;

		hideCallback = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				active = false;
			}
		};

		TextureRegion region = null;
		// textOnly only chooses between the two banner regions. Layout is the same either way.
		if (textOnly) {
			region = Assets.titleBannerTextRegion;
		} else {
			region = Assets.titleBannerRegion;
		}

		Tween.registerAccessor(AnimatedFloat.class, new FloatAccessor());

		timeline = new TweenManager();

		// add is the rest x, which is stored in offset for both animations.
		bounds = new Rectangle(x, y, width, height);

		sprite = new Sprite(region);
		sprite.setPosition(bounds.x, bounds.y);
		sprite.setSize(bounds.width, bounds.height);
		sprite.setColor(color);
		sprite.setAlpha(1f);

		slideY.setValue(bounds.y);
		slideX.setValue(bounds.x);
		textX.setValue(bounds.x);

	}

	/**
	 * Slide in {@link TextBanner} from left.
	 */
	public void animateIn() {

		// active is set first so that draw shows the banner while it slides in.
		this.active = true;

		// Both values restart one screen width to the left, so every entry has the same length.
		slideX.setValue(-context.screenWidth);
		textX.setValue(-context.screenWidth);

		Tween.to(slideX, -1, 0.3f).target(offset).ease(TweenEquations.easeInOutSine).start(timeline);

		// fadeX moves the text and slideX moves the sprite. Both tweens share duration and target
		// so they arrive together.
		Tween.to(textX, -1, 0.3f).target(offset).ease(TweenEquations.easeInOutSine).delay(0f)
				.start(timeline);

	}

	/**
	 * Updates the animation of {@link TextBanner}.
	 */
	public void update(float delta) {
		timeline.update(delta);

		// The timeline is advanced before bounds copies the values, so the sprite and the text use
		// this frame's positions.
		bounds.setPosition(slideX.getValue(), slideY.getValue());
		sprite.setPosition(bounds.getX(), bounds.getY());
	}

	/**
	 * Draw the {@link TextBanner}.
	 *
	 * @param customBatch
	 * @param customCamera
	 * @param customShader
	 */
	public void draw(SpriteBatch customBatch, ShapeRenderer shapes, ShaderProgram customShader) {

		if (active) {
			sprite.draw(customBatch);
			customBatch.setShader(customShader);

			// The text x comes from fadeX rather than bounds, so the text follows its own tween.
			Assets.robotoMediumFont.draw(customBatch, this.text, this.textX.getValue(),
					(this.bounds.y + this.bounds.height / 2f)
							+ Assets.robotoMediumFont.getLineHeight() / 2f, this.bounds.width, 1,
					false);
			// customShader applies only to the text. The batch gets null right after it.
			customBatch.setShader(null);
		}

	}

	/**
	 * Both values restart at offset before sliding left, so an interrupted entry still exits from
	 * the rest position.
	 */
	public void animateOut() {
		slideX.setValue(offset);
		textX.setValue(offset);

		// Only slideX carries hideCallback, which just clears active. The positions are left at
		// minus screenWidth by the tweens.
		Tween.to(slideX, -1, 0.3f).target(-context.screenWidth).ease(TweenEquations.easeInOutSine)
				.setCallback(hideCallback).delay(0f).setCallbackTriggers(TweenCallback.COMPLETE)
				.start(timeline);

		Tween.to(textX, -1, 0.3f).delay(0f)
				.target(-context.screenWidth).ease(TweenEquations.easeInOutSine)
				.start(timeline);
	}

}
