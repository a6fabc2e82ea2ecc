package ui;

import b.a.a_2;
import b.a.c_2;
import b.a.e_2;
import b.a.g_2;
import b.a.h_2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.o;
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
	private h_2 timeline;

	private Rectangle bounds;
	/**
	 * The y value, to which the {@link TextBanner}'s will animate to.
	 */
	private AnimatedFloat slideY = new AnimatedFloat();
	private AnimatedFloat slideX = new AnimatedFloat();
	private AnimatedFloat fadeX = new AnimatedFloat();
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
	private e_2 hideCallback;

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
	public TextBanner(final GameScreen context, boolean textOnly, String text, float add,
			float y, float height, float width, Color color) {
		this.text = text;
		this.context = context;
		this.color = color;
		offset = add;

		hideCallback = new e_2() {
			@Override
			public void a(int type, a_2<?> source) {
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

		c_2.a(AnimatedFloat.class, new FloatAccessor());

		timeline = new h_2();

		// add is the rest x, which is stored in offset for both animations.
		bounds = new Rectangle(add, y, width, height);

		sprite = new Sprite(region);
		sprite.b(bounds.c, bounds.d);
		sprite.a(bounds.e, bounds.f);
		sprite.a(color);
		sprite.e(1f);

		slideY.setValue(bounds.d);
		slideX.setValue(bounds.c);
		fadeX.setValue(bounds.c);

	}

	/**
	 * Slide in {@link TextBanner} from left.
	 */
	public void animateIn() {

		// active is set first so that draw shows the banner while it slides in.
		this.active = true;

		// Both values restart one screen width to the left, so every entry has the same length.
		slideX.setValue(-context.screenWidth);
		fadeX.setValue(-context.screenWidth);

		c_2.a(slideX, -1, 0.3f).c(offset).a(g_2.s).a(timeline);

		// fadeX moves the text and slideX moves the sprite. Both tweens share duration and target
		// so they arrive together.
		c_2.a(fadeX, -1, 0.3f).c(offset).a(g_2.s).a(0f)
				.a(timeline);

	}

	/**
	 * Updates the animation of {@link TextBanner}.
	 */
	public void update(float delta) {
		timeline.a(delta);

		// The timeline is advanced before bounds copies the values, so the sprite and the text use
		// this frame's positions.
		bounds.a(slideX.getValue(), slideY.getValue());
		sprite.b(bounds.a(), bounds.b());
	}

	/**
	 * Draw the {@link TextBanner}.
	 *
	 * @param customBatch
	 * @param customCamera
	 * @param customShader
	 */
	public void draw(SpriteBatch customBatch, o customCamera, ShaderProgram customShader) {

		if (active) {
			sprite.a(customBatch);
			customBatch.a(customShader);

			// The text x comes from fadeX rather than bounds, so the text follows its own tween.
			Assets.robotoMediumFont.a(customBatch, this.text, this.fadeX.getValue(),
					(this.bounds.d + this.bounds.f / 2f)
							+ Assets.robotoMediumFont.b() / 2f, this.bounds.e, 1,
					false);
			// customShader applies only to the text. The batch gets null right after it.
			customBatch.a((ShaderProgram) null);
		}

	}

	/**
	 * Both values restart at offset before sliding left, so an interrupted entry still exits from
	 * the rest position.
	 */
	public void animateOut() {
		slideX.setValue(offset);
		fadeX.setValue(offset);

		// Only slideX carries hideCallback, which just clears active. The positions are left at
		// minus screenWidth by the tweens.
		c_2.a(slideX, -1, 0.3f).c(-context.screenWidth).a(g_2.s)
				.a(hideCallback).a(0f).a(8)
				.a(timeline);

		c_2.a(fadeX, -1, 0.3f).a(0f)
				.c(-context.screenWidth).a(g_2.s)
				.a(timeline);
	}

}
