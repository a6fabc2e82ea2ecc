package app.game.core;

import tween.AnimatedFloat;
import tween.FloatAccessor;
import tween.SpriteAccessor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.h_2;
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

/**
 * Ring, glow and halo sprites share one circle; every tween on this orbit runs on its own
 * scheduler, so it only advances when update is called.
 */
public class Orbit {

    private float angle;
    private AnimatedFloat sizeValue;
    private AnimatedFloat yValue;
    private AnimatedFloat alphaValue;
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

    public Orbit(GameScreen game, float x, float y, float size) {
        this.sizeValue = new AnimatedFloat();
        this.yValue = new AnimatedFloat();
        this.alphaValue = new AnimatedFloat();
        this.fillValue = new AnimatedFloat();
        this.colorValue = new AnimatedFloat();
        this.game = game;
        this.sizeValue.setValue(size);
        this.circle = new Circle(x, y, size);
        this.ringSprite = new Sprite(Assets.dotRegion);
        this.ringSprite.b(this.circle.a, this.circle.b);
        this.ringSprite.e(0.9f);
        this.position = new Vector2(this.circle.a, this.circle.b);
        // The ring is 80 smaller than the diameter on each side; size 100 gives 120 by 120.
        this.ringSprite.a(size * 2 - 80, size * 2 - 80);
        this.glowSprite = new Sprite(Assets.orbitRegion);
        this.glowSprite.e(0.6f);
        this.glowSprite.b(this.circle.a, this.circle.b);
        this.glowSprite.a(size * 2, size * 2);
        this.haloSprite = new Sprite(Assets.dotEffectRegion);
        this.haloSprite.e(0.6f);
        this.haloSprite.b(this.circle.a, this.circle.b);
        this.haloSprite.a(size * 2, size * 2);
        // Accessors are registered on every construction, before any tween on these types is built
        // here.
        Tween.registerAccessor(AnimatedFloat.class, new FloatAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        this.tweens = new TweenManager();
        this.yValue.setValue(this.circle.b);
        this.spinSpeed = MathUtils.a(0.5f, 1.0f);
        // Half of the orbits spin the other way.
        if (Math.random() < 0.5f) {
            this.spinSpeed *= -1;
        }
        // Assigned but not started, so the kill in respawn never meets a null field.
        this.idleTween = Tween.to(this.alphaValue, -1, 0);
        this.alphaValue.setValue(1);
        this.fillValue.setValue(1);
        this.state = LifeState.ALIVE;
        this.ringSprite.e(0);
        this.glowSprite.e(0);
        this.haloSprite.e(0);
    }

    /**
     * The ring is left out because update sizes it from sizeValue on every frame.
     */
    private void resize(float size) {
        this.haloSprite.a(size * 2, size * 2);
        this.glowSprite.a(size * 2, size * 2);
        this.sizeValue.setValue(size);
        this.circle.a(size);
        this.glowSprite.a();
        this.haloSprite.a();
    }

    private void moveX(float x) {
        this.position.d = x;
        this.circle.a = x;
        this.ringSprite.a(this.circle.a - this.circle.c);
        this.yValue.setValue(this.circle.b);
    }

    public void startTweens() {
        this.colorValue.setValue(1);
        this.haloPulse = Tween.to(this.colorValue, -1, 3.0f).target(0.4f).repeat(-1, 0).ease(TweenEquations.easeInOutSine).start(this.tweens);
        // Both targets are two thirds of the value at call time: size 90 pulses toward 60. Calling
        // this again mid-pulse bakes in a smaller target.
        this.ringPulse = Tween.to(this.sizeValue, -1, 3.0f).target((this.sizeValue.getValue() / 3) * 2).repeat(-1, 0).ease(TweenEquations.easeInOutSine).start(this.tweens);
        this.glowPulse = Tween.to(this.alphaValue, -1, 3.0f).target((this.alphaValue.getValue() / 3) * 2).repeat(-1, 0).ease(TweenEquations.easeInOutSine).start(this.tweens);
    }

    public void update(float delta) {
        if (this.game.isBonusActive()) {
            this.glowSprite.a(GameScreen.hexColor("#FFDD59", colorValue.getValue()));
            this.haloSprite.a(GameScreen.hexColor("#FFDD59", colorValue.getValue()));
        }
        this.angle += spinSpeed;
        // Tweens advance before any value is read, so this frame draws the current values.
        this.tweens.update(delta);
        this.haloSprite.g(alphaValue.getValue());
        this.position.a(this.circle.a, this.yValue.getValue());
        this.ringSprite.b(this.position.d - this.ringSprite.e() / 2, this.position.e - this.ringSprite.f() / 2);
        this.ringSprite.a();
        this.ringSprite.a(sizeValue.getValue() * 2 - 80, sizeValue.getValue() * 2 - 80);
        this.haloSprite.b(this.position.d - this.circle.c, this.position.e - this.circle.c);
        this.haloSprite.a();
        this.glowSprite.g(alphaValue.getValue());
        this.glowSprite.b(this.position.d - this.circle.c, this.position.e - this.circle.c);
        this.glowSprite.f(this.angle);
        this.glowSprite.a();
        // The circle follows the scrolled position, so bounds and hit tests use the animated y.
        this.circle.a(this.position);
        // The state check makes this fire once; otherwise the fade-outs would restart on every
        // frame.
        if (this.position.e < (this.game.scale * 24) && this.state == LifeState.ALIVE) {
            this.kill();
        }
    }

    public void respawn(float y, float size, float padding) {
        idleTween.kill();
        if (game.isBonusActive()) {
            stopTweens();
        }
        alphaValue.setValue(1);
        // Resize must come before moveX, whose x bounds use the new radius.
        resize(size);
        spawn();
        state = LifeState.ALIVE;
        setY(y + padding * 2 + MathUtils.a(0.2f, 1f) * game.scale * 38 + 20 * MathUtils.a(0.2f, 1f));
        // With radius 60 and width 720 the bounds are 100 and 620, leaving 40 beyond the circle on
        // each side.
        moveX(MathUtils.a((this.circle.c + 40), game.screenWidth - this.circle.c - 40));
    }

    public void draw(h_2 batch, ShapeRenderer renderer) {
        this.ringSprite.a(batch);
        this.glowSprite.a(batch);
        this.haloSprite.a(batch);
        if (Settings.drawBounds) {
            batch.d();
            renderer.a(ShapeRenderer.ShapeType.Line);
            renderer.a(this.circle.a, this.circle.b, this.circle.c);
            renderer.a();
            batch.b();
        }
    }

    /**
     * Stops the pulses of the last startTweens once; the fields are cleared because the engine
     * hands killed tweens out again.
     */
    public void stopTweens() {
        if (this.glowPulse == null) {
            return;
        }
        this.glowPulse.kill();
        this.ringPulse.kill();
        this.haloPulse.kill();
        this.glowPulse = this.ringPulse = this.haloPulse = null;
    }

    public void scrollTo(float y) {
        // Relative move; the target comes from yValue at call time, so overlapping scrolls add
        // onto the midway value.
        Tween.to(this.yValue, -1, 0.5f).target(this.yValue.getValue() + y).ease(TweenEquations.easeInOutSine).setCallbackTriggers(8).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> event) {
                Gdx.a.b("orbit.scrollTo.yValue", String.valueOf(yValue.getValue()));
            }
        }).start(this.tweens);
    }

    public float getScaledRadius() {
        // alphaValue is also pulsed, so radius 60 at two thirds gives 40.
        return this.circle.c * alphaValue.getValue();
    }

    public void setY(float y) {
        this.position.e = y;
        this.yValue.setValue(position.e);
        this.circle.b = y;
        this.ringSprite.b(this.circle.b - this.circle.c);
    }

    public Vector2 getPosition() {
        return this.position;
    }

    public void onPause() {
    }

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

    public void spawn() {
        this.state = LifeState.ALIVE;
        this.ringSprite.e(0);
        this.glowSprite.e(0);
        this.haloSprite.e(0);
        Tween.to(this.ringSprite, 1, 0.6f).delay(0.15f).target(1).ease(TweenEquations.easeInOutSine).start(this.tweens);
        Tween.to(this.glowSprite, 1, 0.6f).delay(0.20f).target(0.6f).ease(TweenEquations.easeInOutSine).start(this.tweens);
        Tween.to(this.haloSprite, 1, 0.6f).delay(0.20f).target(0.6f).ease(TweenEquations.easeInOutSine).start(this.tweens);
        if (game.isBonusActive()) {
            startTweens();
        }
    }

    public void pulse() {
        // Raises alphaValue by 15 percent, e.g. 1 to 1.15, with a single repeat.
        Tween.to(this.alphaValue, -1, 0.2f).target(this.alphaValue.getValue() * 1.15f).repeat(1, 0).ease(TweenEquations.easeInOutSine).start(this.tweens);
    }

    /**
     * Same as spawn but with longer delays, and it never starts the bonus pulses.
     */
    public void reveal() {
        this.state = LifeState.ALIVE;
        this.ringSprite.e(0);
        this.glowSprite.e(0);
        this.haloSprite.e(0);
        Tween.to(this.ringSprite, 1, 0.4f).delay(0.25f).target(1).ease(TweenEquations.easeInOutSine).start(this.tweens);
        Tween.to(this.glowSprite, 1, 0.4f).delay(0.4f).target(0.6f).ease(TweenEquations.easeInOutSine).start(this.tweens);
        Tween.to(this.haloSprite, 1, 0.4f).delay(0.4f).target(0.6f).ease(TweenEquations.easeInOutSine).start(this.tweens);
    }

    public static enum LifeState {
        ALIVE, DEAD
    }
}
