package ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import game.GameScreen;
import game2.Assets;
import tween.AnimatedFloat;
import tween.FloatAccessor;

/**
 * Element to shows the current user's score.
 * 
 */
public class ScoreBanner {

	/**
	 * The {@link GameScreen} context that contains the model elements.
	 */
	private GameScreen context;

	/**
	 * Represents the time line of the animation.
	 */
	private TweenManager timeline;

	
	/**
	 * The x value, to which the {@link ScoreBanner}'s will animate to.
	 */
	private AnimatedFloat slideX = new AnimatedFloat();
	private AnimatedFloat posY = new AnimatedFloat();
	/**
	 * Sprite of {@link ScoreBanner} background.
	 */
	private Sprite background;
	/**
	 * Value of {@link ScoreBanner}, drawn large above the caption.
	 */
	private String value;

	/**
	 * Color of {@link ScoreBanner} background.
	 */
	private Color color;

	private boolean active = false;
	private TweenCallback hideCallback;

	private float startX;
	private float y;
	private float width;
	private float height;
	private String caption;

	/**
	 * Element to shows the current user's score.
	 * 
	 * @param context 
	 *            The {@link GameScreen} context that contains the model
	 *            elements.
	 * @param caption 
	 *            Caption of {@link ScoreBanner}.
	 * @param value 
	 *            The value shown under the caption.
	 * @param x
	 *            Left side of {@link ScoreBanner}.
	 * @param y
	 *            Top side of {@link ScoreBanner}.
	 * @param width 
	 *            Width of the background and of the text.
	 * @param height 
	 *            Height of the background.
	 * @param color
	 *            Color of {@link ScoreBanner}.
	 */
	public ScoreBanner(final GameScreen context, final String caption, String value,
			float x, float y, float width, float height, Color color) {
		this.value = value;
		this.context = context;
		this.color = color;

		this.startX = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.caption = caption;

		background = new Sprite(Assets.orbitRegion);
		background.setPosition(x, y);
		background.setSize(width, height);
		background.setAlpha(1f);

		// posY is never tweened; update uses it as the vertical position.
		posY.setValue(y);
		// Starts one screen width left of x, and animateIn slides it to startX.
		slideX.setValue(x - context.screenWidth);

		// Passes 0.55 minus 0.012 per character, so 10 characters give 0.43. This changes the
		// shared Assets font. A value of 3 or fewer characters keeps whatever an earlier banner
		// set, and setValue does not repeat this step.
		if (value.length() > 3) {
			Assets.robotoLargeFont.getData().setScale(
					0.55f - (value.length() * 0.012f),
					0.55f - (value.length() * 0.012f));
		}

		Tween.registerAccessor(AnimatedFloat.class, new FloatAccessor());

		timeline = new TweenManager();

		hideCallback = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// Moves the banner to minus screenWidth rather than x minus screenWidth, so the
				// next entry starts from that position.
				slideX.setValue(-context.screenWidth);
				active = false;
				Gdx.app.error("CustomizedScorebanner", "onEvent");
			}
		};
	}

	public void animateIn() {

		// active is set first so that draw shows the banner while it slides in.
		this.active = true;

		Tween.to(slideX, -1, 0.3f).target(startX).ease(TweenEquations.easeInOutSine).start(timeline);
	}

	/**
	 * Sets the value.
	 *
	 * @param customValue
	 */
	public void setValue(String customValue) {
		value = customValue;
	}

	/**
	 * Updates the animation of {@link ScoreBanner}.
	 */
	public void update(float delta) {
		timeline.update(delta);

		
		background.setPosition(slideX.getValue(), posY.getValue());
	}

	/**
	 * Draw the {@link ScoreBanner}.
	 * 
	 * @param customBatch
	 * @param customCamera
	 * @param customShader
	 */
	public void draw(SpriteBatch customBatch, ShapeRenderer shapes, ShaderProgram customShader) {

		if (active) {
			// The background goes first, without the font shader, so the text is drawn over it.
			background.draw(customBatch);
			customBatch.setShader(customShader);

			// The value and the caption both follow slideX, so they move with the banner.
			Assets.robotoLargeFont.draw(customBatch, this.value, this.slideX.getValue(),
					(this.y + this.height / 2f) + Assets.robotoLargeFont.getLineHeight() / 4f,
					this.width, 1,
					false);

			
			Assets.robotoSmallFont.draw(customBatch, this.caption,
					this.slideX.getValue(), y - Assets.robotoSmallFont.getLineHeight() / 2f, width, 1,
					false);
			
			customBatch.setShader(null);
		}

	}

	public void animateOut() {
		// Restarting at startX makes the exit always run screenWidth to the right of the rest
		// position.
		slideX.setValue(startX);
		Gdx.app.log("CustomizedScorebanner","xValue.getValue()"+ slideX.getValue());
		Tween.to(slideX, -1, 0.3f).target(slideX.getValue() + context.screenWidth).ease(TweenEquations.easeInOutSine)
				.setCallback(hideCallback).delay(0f).setCallbackTriggers(TweenCallback.COMPLETE)
				.start(timeline);

	}

}
