/*
 * A side wall strip that, while visible, bounces the hero back when it moves toward that side.
 * spawn fades the wall in and starts a 12 second ElapsedTimer; update fades it out once the timer
 * runs out, and the finish callback then hides it. The transitioning flag keeps update from
 * starting a second fade before that callback runs. onPause and onResume keep a wall that still
 * had time left across a pause by pausing and resuming the timer.
 */
package app.game.core;

import tween.AnimatedFloat;
import tween.SpriteAccessor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import game.GameScreen;
import game2.Assets;
import game2.ElapsedTimer;

public class SafeModeWall {

    private boolean visible = false;
    private boolean leftSide;
    private float edgeInset;
    private TweenManager tweens;
    private Sprite sprite;
    public boolean transitioning;
    private AnimatedFloat fade;
    private ElapsedTimer timer;
    private long durationSeconds;
    private GameScreen game;
    public Rectangle bounds;
    private TweenCallback finishListener;
    private boolean pausedVisible;

    public SafeModeWall(GameScreen game, Texture region, boolean left) {
        this.visible = false;
        this.fade = new AnimatedFloat();
        this.durationSeconds = 12;
        this.game = game;
        this.leftSide = left;
        this.edgeInset = game.scale;
        // The left wall sits game.scale in from the edge. Width is a twentieth of the screen, e.g.
        // 24 on a 480 wide screen. Bounds are three screens tall, while the sprite is one screen
        // tall.
        this.bounds = new Rectangle(left ? this.edgeInset : game.screenWidth - this.edgeInset - game.scale * 2, 0, game.screenWidth / 20, game.screenHeight * 3);
        this.sprite = new Sprite(region);
        this.sprite.setSize(game.screenWidth / 20, game.screenHeight);
        this.sprite.setPosition(bounds.x, bounds.y);
        this.sprite.setAlpha(0);
        this.visible = false;
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        this.tweens = new TweenManager();
        this.timer = new ElapsedTimer(durationSeconds);
        // visible stays true until this runs, so draw keeps drawing the wall through the whole
        // fade-out.
        this.finishListener = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> event) {
                visible = false;
                transitioning = false;
                Gdx.app.error("safemodewall.cb.finish:", String.valueOf(visible));
            }
        };
    }

    /**
     * Overlap is not tested here; only the direction matters, so the hero is reversed only while
     * moving toward this wall's side. The flash tween clears transitioning when it completes.
     */
    public void checkHit() {
        if ((this.game.getHero().getVelocity().x < 0.0F && this.leftSide) ||
                ((this.game.getHero().getVelocity().x > 0.0F && !this.leftSide))) {
            Tween.to(sprite, 1, 0.1f).target(0.2f).repeat(1, 0).ease(TweenEquations.easeInOutSine).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> event) {
                    transitioning = false;
                }
            }).start(this.tweens);
            if (Assets.isSoundEnabled()) {
                Assets.wallCollisionSound.play();
            }
            this.game.getHero().reverseVelocity();
            Gdx.app.error("safemodewall.visible.hit:", String.valueOf(visible));
        }
    }

    public void update(float delta) {
        this.tweens.update(delta);
        this.sprite.setPosition(this.bounds.x, this.bounds.y);
        // pausedVisible blocks the timed fade between onPause and onResume.
        if (this.visible && !transitioning && this.timer.hasElapsed() && !pausedVisible) {
            // Set before fading so later frames skip this branch until finishListener clears it.
            transitioning = true;
            this.fadeOut(false);
            Gdx.app.error("safemodewall.timer.hasCompleted.visible", "" + this.visible);
        }
    }

    public void draw(SpriteBatch batch, ShapeRenderer renderer) {
        if (this.visible) {
            this.sprite.draw(batch);
        }
    }

    public void fadeOut(boolean quick) {
        this.transitioning = true;
        float duration = quick ? 0.1f : 0.2f;
        // Alpha is forced to 1 first, so the fade starts from full even if a fade-in had not
        // finished.
        this.sprite.setAlpha(1);
        Tween.to(sprite, 1, duration)
                .target(0)
                .ease(TweenEquations.easeInOutSine)
                .setCallbackTriggers(TweenCallback.COMPLETE)
                .setCallback(this.finishListener)
                .start(this.tweens);
        Gdx.app.error("safemodewall.visible.finish:", String.valueOf(this.visible));
    }

    public void spawn() {
        this.transitioning = true;
        // When the wall is already visible, only the timer restarts, which extends its time on
        // screen.
        if (!this.visible) {
            this.sprite.setAlpha(0);
            Tween.to(sprite, 1, 2).target(1).ease(TweenEquations.easeInOutSine).start(this.tweens);
            this.visible = true;
            Gdx.app.error("safemodewall.visible.spaw:", String.valueOf(this.visible));
        }
        this.timer.start();
        Gdx.app.error("safemodewall.visible.spawn:", String.valueOf(this.visible));
        this.transitioning = false;
    }

    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Only a visible wall with time left is remembered and has its timer paused; any other state
     * clears the flag.
     */
    public void onPause() {
        Gdx.app.error("onPause.visible:", "" + this.visible);
        if (!timer.hasElapsed() && this.visible) {
            this.pausedVisible = true;
            timer.pause();
        } else {
            this.pausedVisible = false;
        }
    }

    public void onResume() {
        Gdx.app.error("onResume.visible:", "" + this.pausedVisible);
        // The flag is cleared in every case, so a second resume does nothing.
        if (timer.paused() && this.pausedVisible) {
            this.fade.setValue(1);
            this.visible = true;
            timer.resume();
        }
        this.pausedVisible = false;
    }
}
