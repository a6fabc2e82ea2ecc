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
 * Option button that slides in from the left.
 *
 */
public class OptionButton {

	private GameScreen context;

	private TweenManager timeline;
	private Rectangle bounds;
	private AnimatedFloat slideX = new AnimatedFloat();
	private AnimatedFloat fadeAlpha = new AnimatedFloat();
	private Sprite frameSprite;
	private Sprite markSprite;

	private boolean selected = false;

	public boolean pressed = false;

	private float startX;
	private float y;
	private float width;
	private float height;
	private float delay;

	/**
	 * Fixed at construction. It decides which two thirds of the width the touch area covers.
	 */
	private final boolean leftAligned;

	private TextureRegion frameRegion;
	private TextureRegion markRegion;

	private final TweenCallback hideCallback;

	/**
	 * Option button that slides in from the left.
	 *
	 * @param pContext
	 *            The current {@link GameScreen}.
	 * @param pX
	 * @param pY
	 * @param pWidth
	 * @param pHeight
	 * @param pLeftAligned
	 *            If the button it going to be left aligned.
	 * @param pFrameRegion
	 * @param pMarkRegion
	 * @param pColorHex
	 *            The hex color of the frame.
	 * @param pDelay
	 */
	public OptionButton(final GameScreen pContext, final float pX, final float pY,
			final float pWidth, final float pHeight, final boolean pLeftAligned,
			TextureRegion pFrameRegion, TextureRegion pMarkRegion, String pColorHex, final float pDelay) {

		this.context = pContext;

		this.startX = pX;
		this.y = pY;
		this.width = pWidth;
		this.height = pHeight;
		this.frameRegion = pFrameRegion;
		this.markRegion = pMarkRegion;
		this.delay = pDelay;
		leftAligned = pLeftAligned;

		// Starts one screen width left of pX, and animateIn adds screenWidth to land on pX.
		slideX.setValue(pX - pContext.screenWidth);

		if (pLeftAligned) {
			// The touch area is two thirds of the width. When not left-aligned it is shifted right
			// by one third. For example, width 300 gives an area 200 wide, starting at 0 or at
			// 100.
			bounds = new Rectangle(slideX.getValue(), pY, pWidth / 3f * 2f,
					pHeight);
		} else {
			bounds = new Rectangle(slideX.getValue() + pWidth / 3f, pY,
					pWidth / 3f * 2f, pHeight);
		}

		markSprite = new Sprite(markRegion);
		markSprite.setBounds(bounds.x + bounds.width / 2f, pY, pHeight, pHeight / 1f);

		frameSprite = new Sprite(frameRegion);
		frameSprite.setBounds(slideX.getValue(), pY, pWidth, pHeight);
		frameSprite.setColor(GameScreen.hexColor(pColorHex, 1f));

		Tween.registerAccessor(AnimatedFloat.class, new FloatAccessor());
		timeline = new TweenManager();

		// Runs when the slide-out ends. It restores the off-screen start,
		// clears the selection, then unpauses before calling resumeIfPending.
		hideCallback = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {

				slideX.setValue(pX - pContext.screenWidth);

				OptionButton.this.setSelected(false);

				pContext.setContinueOffered(false);
				pContext.resumeIfPending();

			}
		};
	}

	/**
	 * The target is relative to the current slideX, so this relies on slideX being at the
	 * off-screen start set by the constructor or hideCallback.
	 */
	public void animateIn() {
		Tween.to(slideX, -1, 0.5f).target(slideX.getValue() + context.screenWidth)
				.ease(TweenEquations.easeInOutSine).delay(delay).start(timeline);
	}

	public void update(float delta) {
		timeline.update(delta);

		frameSprite.setX(slideX.getValue());
		// Keeps the same one-third offset as the constructor, so the touch area follows the frame.
		if (leftAligned) {
			bounds.setX(slideX.getValue());
		} else {
			bounds.setX(slideX.getValue() + width / 3f);
		}
		markSprite.setX(bounds.x + width / 6f);
	}

	public void draw(SpriteBatch batch) {
		if (pressed) {
			frameSprite.setAlpha(0.5f);
			frameSprite.draw(batch);
			markSprite.draw(batch);
		} else {
			frameSprite.setAlpha(1f);
			frameSprite.draw(batch);
			markSprite.draw(batch);
		}
	}

	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void animateOut() {
		// Reset to startX so the exit ends at startX minus screenWidth, where hideCallback then
		// places it.
		slideX.setValue(startX);
		Tween.to(slideX, -1, 0.5f).target(slideX.getValue() - context.screenWidth)
				.ease(TweenEquations.easeInOutSine).setCallback(hideCallback).delay(delay)
				.setCallbackTriggers(TweenCallback.COMPLETE).start(timeline);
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
	 * Returns true only for a release inside bounds after a hit touchDown. pressed is always
	 * cleared.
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
