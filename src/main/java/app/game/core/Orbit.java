/*
 * Drives one circular target: a collision circle plus three layered sprites (ring, glow, halo)
 * whose size, scale, tint and vertical position come from AnimatedFloat values animated by this
 * object's own TweenManager. update advances those tweens, then rebuilds every sprite and the
 * circle from the animated values, so changes made through tweens show up only after the next
 * update. Bonus mode adds endless pulses started by startTweens and stopped by stopTweens. kill
 * fades the sprites out and marks the orbit DEAD; respawn resizes, repositions and fades it back
 * in.
 */
package app.game.core;

import tween.AnimatedFloat;
import tween.FloatAccessor;
import tween.SpriteAccessor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import config.Settings;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import game.GameScreen;
import game2.Assets;

public class Orbit {

    private float angle;
    private AnimatedFloat sizeValue;
    private AnimatedFloat yValue;
    private AnimatedFloat scaleValue;
    private AnimatedFloat fillValue;
    private AnimatedFloat colorValue;
    private TweenManager tweens;
    private Tween ringPulse, glowPulse, haloPulse, idleTween;
    private float spinSpeed;
    private Sprite ringSprite, glowSprite, haloSprite;

    public Circle circle;
    private Vector2 position;

    private GameScreen game;
    public LifeState state;

    /**
     * Ends with all three sprites at alpha 0, so a new orbit stays invisible until spawn or reveal
     * fades it in. Accessors are registered globally on every construction. The ring is 80 smaller
     * than the glow and halo, e.g. size 60 gives 40 by 40 against 120 by 120.
     */
    public Orbit(GameScreen game, float x, float y, float size) {
        this.sizeValue = new AnimatedFloat();
        this.yValue = new AnimatedFloat();
        this.scaleValue = new AnimatedFloat();
        this.fillValue = new AnimatedFloat();
        this.colorValue = new AnimatedFloat();
        this.game = game;
        this.sizeValue.setValue(size);
        this.circle = new Circle(x, y, size);
        this.ringSprite = new Sprite(Assets.dotRegion);
        this.ringSprite.setPosition(this.circle.x, this.circle.y);
        this.ringSprite.setAlpha(0.9f);
        this.position = new Vector2(this.circle.x, this.circle.y);
        this.ringSprite.setSize(size * 2 - 80, size * 2 - 80);
        this.glowSprite = new Sprite(Assets.orbitRegion);
        this.glowSprite.setAlpha(0.6f);
        this.glowSprite.setPosition(this.circle.x, this.circle.y);
        this.glowSprite.setSize(size * 2, size * 2);
        this.haloSprite = new Sprite(Assets.dotEffectRegion);
        this.haloSprite.setAlpha(0.6f);
        this.haloSprite.setPosition(this.circle.x, this.circle.y);
        this.haloSprite.setSize(size * 2, size * 2);
        Tween.registerAccessor(AnimatedFloat.class, new FloatAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        this.tweens = new TweenManager();
        this.yValue.setValue(this.circle.y);
        this.spinSpeed = MathUtils.random(0.5f, 1.0f);
        if (Math.random() < 0.5f) {
            this.spinSpeed *= -1;
        }
        // Built but never started; respawn only kills it.
        this.idleTween = Tween.to(this.scaleValue, -1, 0);
        this.scaleValue.setValue(1);
        this.fillValue.setValue(1);
        this.state = LifeState.ALIVE;
        this.ringSprite.setAlpha(0);
        this.glowSprite.setAlpha(0);
        this.haloSprite.setAlpha(0);
    }

    /**
     * The ring is not resized here because update rebuilds its size from sizeValue each frame.
     * Centring the origins makes the later setScale and setRotation act about the sprite middle.
     */
    private void resize(float size) {
        this.haloSprite.setSize(size * 2, size * 2);
        this.glowSprite.setSize(size * 2, size * 2);
        this.sizeValue.setValue(size);
        this.circle.setRadius(size);
        this.glowSprite.setOriginCenter();
        this.haloSprite.setOriginCenter();
    }

    /**
     * yValue is reset to the current circle.y, so update keeps the vertical position set just
     * before; respawn calls setY first for this reason.
     */
    private void moveX(float x) {
        this.position.x = x;
        this.circle.x = x;
        this.ringSprite.setX(this.circle.x - this.circle.radius);
        this.yValue.setValue(this.circle.y);
    }

    /**
     * Targets are two thirds of the values at call time, e.g. sizeValue 60 pulses to 40, so the
     * caller must reset sizeValue and scaleValue first, as respawn does through resize and
     * scaleValue.setValue(1). repeat restarts each cycle from the start value rather than
     * reversing.
     */
    public void startTweens() {
        this.colorValue.setValue(1);
        this.haloPulse = Tween.to(this.colorValue, -1, 3.0f).target(0.4f).repeat(Tween.INFINITY, 0).ease(TweenEquations.easeInOutSine).start(this.tweens);
        this.ringPulse = Tween.to(this.sizeValue, -1, 3.0f).target((this.sizeValue.getValue() / 3) * 2).repeat(Tween.INFINITY, 0).ease(TweenEquations.easeInOutSine).start(this.tweens);
        this.glowPulse = Tween.to(this.scaleValue, -1, 3.0f).target((this.scaleValue.getValue() / 3) * 2).repeat(Tween.INFINITY, 0).ease(TweenEquations.easeInOutSine).start(this.tweens);
    }

    public void update(float delta) {
        if (this.game.isBonusActive()) {
            this.glowSprite.setColor(GameScreen.hexColor("#FFDD59", colorValue.getValue()));
            this.haloSprite.setColor(GameScreen.hexColor("#FFDD59", colorValue.getValue()));
        }
        // Spin is added per call, independent of delta.
        this.angle += spinSpeed;
        // Tweens advance before the values are read, so sprites reflect this frame's animation.
        this.tweens.update(delta);
        this.haloSprite.setScale(scaleValue.getValue());
        // Vertical position comes from yValue, so scrollBy and setY both take effect through here.
        this.position.set(this.circle.x, this.yValue.getValue());
        this.ringSprite.setPosition(this.position.x - this.ringSprite.getWidth() / 2, this.position.y - this.ringSprite.getHeight() / 2);
        this.ringSprite.setOriginCenter();
        this.ringSprite.setSize(sizeValue.getValue() * 2 - 80, sizeValue.getValue() * 2 - 80);
        // Halo and glow are 2 * radius wide, so offsetting by the radius centres them on position.
        this.haloSprite.setPosition(this.position.x - this.circle.radius, this.position.y - this.circle.radius);
        this.haloSprite.setOriginCenter();
        this.glowSprite.setScale(scaleValue.getValue());
        this.glowSprite.setPosition(this.position.x - this.circle.radius, this.position.y - this.circle.radius);
        this.glowSprite.setRotation(this.angle);
        this.glowSprite.setOriginCenter();
        // Keeps the collision circle on the animated position.
        this.circle.setPosition(this.position);
        // The ALIVE check makes kill run once as the orbit passes below game.scale * 24.
        if (this.position.y < (this.game.scale * 24) && this.state == LifeState.ALIVE) {
            this.kill();
        }
    }

    /**
     * Pulses are stopped and spawn restarts them in bonus mode, so they start from the fresh size.
     * Example height: y 500, padding 10, game.scale 2, both randoms 0.5 gives 500 + 20 + 38 + 10 =
     * 568. x stays radius + 40 from each screen edge, e.g. 100 to 380 for radius 60 on a 480 wide
     * screen.
     */
    public void respawn(float y, float size, float padding) {
        idleTween.kill();
        if (game.isBonusActive()) {
            stopTweens();
        }
        scaleValue.setValue(1);
        resize(size);
        spawn();
        state = LifeState.ALIVE;
        setY(y + padding * 2 + MathUtils.random(0.2f, 1f) * game.scale * 38 + 20 * MathUtils.random(0.2f, 1f));
        moveX(MathUtils.random((this.circle.radius + 40), game.screenWidth - this.circle.radius - 40));
    }

    public void draw(SpriteBatch batch, ShapeRenderer renderer) {
        this.ringSprite.draw(batch);
        this.glowSprite.draw(batch);
        this.haloSprite.draw(batch);
        if (Settings.drawBounds) {
            // The batch is ended while the shape renderer draws and reopened afterward, so the
            // caller still gets an active batch back.
            batch.end();
            renderer.begin(ShapeRenderer.ShapeType.Line);
            renderer.circle(this.circle.x, this.circle.y, this.circle.radius);
            renderer.end();
            batch.begin();
        }
    }

    /**
     * Stops the pulses of the last startTweens once; the fields are cleared because the engine
     * hands killed tweens out again.
     */
    public void stopTweens() {
        // The three pulse fields are set and cleared together, so checking glowPulse alone covers
        // all of them.
        if (this.glowPulse == null) {
            return;
        }
        this.glowPulse.kill();
        this.ringPulse.kill();
        this.haloPulse.kill();
        this.glowPulse = this.ringPulse = this.haloPulse = null;
    }

    public void scrollBy(float y) {
        // The glide runs over 0.5 seconds from the current yValue; update reads yValue, so the
        // orbit moves smoothly and the circle follows it.
        Tween.to(this.yValue, -1, 0.5f).target(this.yValue.getValue() + y).ease(TweenEquations.easeInOutSine).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> event) {
                Gdx.app.error("orbit.scrollTo.yValue", String.valueOf(yValue.getValue()));
            }
        }).start(this.tweens);
    }

    public float getScaledRadius() {
        // scaleValue is also pulsed, so radius 60 at two thirds gives 40.
        return this.circle.radius * scaleValue.getValue();
    }

    public void setY(float y) {
        this.position.y = y;
        this.yValue.setValue(position.y);
        this.circle.y = y;
        this.ringSprite.setY(this.circle.y - this.circle.radius);
    }

    /**
     * Returns the field itself, and update overwrites it every frame.
     */
    public Vector2 getPosition() {
        return this.position;
    }

    public void onPause() {
    }

    /**
     * colorValue drops to 0 at once while the sprites fade over 0.4 seconds.
     */
    public void kill() {
        this.state = LifeState.DEAD;
        if (game.isBonusActive()) {
            stopTweens();
        }
        Tween.to(this.ringSprite, 1, 0.4f).delay(0).target(0).ease(TweenEquations.easeInOutSine).start(this.tweens);
        Tween.to(this.glowSprite, 1, 0.4f).target(0).ease(TweenEquations.easeInOutSine).start(this.tweens);
        Tween.to(this.haloSprite, 1, 0.4f).target(0).ease(TweenEquations.easeInOutSine).start(this.tweens);
        this.colorValue.setValue(0);
    }

    /**
     * Fade-ins are staggered, ring after 0.15 seconds and glow and halo after 0.20, and bonus
     * pulses restart here.
     */
    public void spawn() {
        this.state = LifeState.ALIVE;
        this.ringSprite.setAlpha(0);
        this.glowSprite.setAlpha(0);
        this.haloSprite.setAlpha(0);
        Tween.to(this.ringSprite, 1, 0.6f).delay(0.15f).target(1).ease(TweenEquations.easeInOutSine).start(this.tweens);
        Tween.to(this.glowSprite, 1, 0.6f).delay(0.20f).target(0.6f).ease(TweenEquations.easeInOutSine).start(this.tweens);
        Tween.to(this.haloSprite, 1, 0.6f).delay(0.20f).target(0.6f).ease(TweenEquations.easeInOutSine).start(this.tweens);
        if (game.isBonusActive()) {
            startTweens();
        }
    }

    public void pulse() {
        // Raises scaleValue by 15 percent, e.g. 1 to 1.15, with a single repeat.
        Tween.to(this.scaleValue, -1, 0.2f).target(this.scaleValue.getValue() * 1.15f).repeat(1, 0).ease(TweenEquations.easeInOutSine).start(this.tweens);
    }

    /**
     * Same fade-in as spawn with longer delays and shorter fades, but it never starts bonus
     * pulses.
     */
    public void reveal() {
        this.state = LifeState.ALIVE;
        this.ringSprite.setAlpha(0);
        this.glowSprite.setAlpha(0);
        this.haloSprite.setAlpha(0);
        Tween.to(this.ringSprite, 1, 0.4f).delay(0.25f).target(1).ease(TweenEquations.easeInOutSine).start(this.tweens);
        Tween.to(this.glowSprite, 1, 0.4f).delay(0.4f).target(0.6f).ease(TweenEquations.easeInOutSine).start(this.tweens);
        Tween.to(this.haloSprite, 1, 0.4f).delay(0.4f).target(0.6f).ease(TweenEquations.easeInOutSine).start(this.tweens);
    }

    /**
     * update only kills an ALIVE orbit; spawn, respawn and reveal set ALIVE.
     */
    public static enum LifeState {
        ALIVE, DEAD
    }
}
