/*
 * Runs a round countdown as a bar whose inner fill shrinks from full width to zero, using its own
 * TweenManager to animate AnimatedFloat values that update() copies onto two sprites each frame.
 * show() slides the bar in and calls refill(), which grows the fill back to full and then, through
 * countdownStart, starts a linear tween to zero lasting roundTime seconds. update() advances the
 * tweens and recolours the fill by its width. It also starts or stops a pulsing heartbeat with
 * music, and calls game.finish() once the fill is empty while the game runs. reset() restores
 * roundTime, refills the fill and slides the bar off to the right, and nothing moves unless
 * update() is called every frame.
 */
package ui;

import tween.AnimatedFloat;
import tween.FloatAccessor;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import game.GameScreen;
import game2.Assets;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

/**
 * Bar centred near the top of the screen. Its width is half of Assets.timerBarRegion.getRegionWidth(), x =
 * (screenWidth - width) / 2, y = screenHeight - 100 and height is 50. With screenWidth 480 and
 * width 200, x is 140.
 */
public class HeartbeatPanel {
    
    private Sprite barSprite;
    private Sprite glowSprite;
    
    private Rectangle bounds;
    private GameScreen game;
    private AnimatedFloat  leftOffset = new AnimatedFloat();
    private AnimatedFloat rightOffset = new AnimatedFloat();
    private AnimatedFloat startY = new AnimatedFloat();
    /**
     * Infinite scale pulse created by startBeat(); within this class only stopBeat() kills it.
     */
    private Tween beatTween;
    /**
     * True from startBeat() until stopBeat(). update() checks it so that crossing a width band
     * starts or stops the pulse once instead of every frame, and pause() and resume() act only
     * while it is set.
     */
    private boolean pulsing;
    /**
     * Holds the refill tween until countdownStart replaces it with the countdown tween, so reset()
     * kills whichever of the two is current.
     */
    Tween timerTween;
    private boolean active = false;
    private String label;
    /**
     * Width of the inner fill in pixels: full is bounds.width - 12, which leaves a 6 pixel margin
     * on each side, and 0 ends the round.
     */
    private AnimatedFloat fillWidth = new AnimatedFloat();
    private float roundTime = 14; // Time left al començament del joc
    /**
     * This reads roundTime's initializer only because it is declared after it. Swapping the two
     * lines would make it 0.
     */
    private final float initialRoundTime = roundTime; // Temps inicial
    private Music sound;
    
    private AnimatedFloat scale;
    private Color color;
    /**
     * Runs when reset()'s slide-out completes. It parks leftOffset one screen width left of the
     * centred x, where show() expects it, and stops drawing: with screenWidth 480 and width 200
     * the value is 140 - 480 = -340.
     */
    private final TweenCallback onEnd = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            
            leftOffset.setValue((game.screenWidth - Assets.timerBarRegion.getRegionWidth()/2)/2 - game.screenWidth);
            rightOffset.setValue((game.screenWidth - Assets.timerBarRegion.getRegionWidth()/2)/2 - game.screenWidth);
            active = false;
        }
    };
    /**
     * Private to this panel, so its tweens advance only through update().
     */
    private TweenManager sequence;
    
    TweenCallback countdownStart = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
                
            // A fresh object, so a run still bound to the old fillWidth no longer changes the
            // value update() reads. roundTime is read once here, so decreaseTimer() only affects
            // rounds started later.
            fillWidth = new AnimatedFloat();
            fillWidth.setValue((bounds.width - 12));
            
            timerTween = Tween.to(fillWidth, -1, roundTime)
            .delay(0f)
            .target(0f)
            .ease(TweenEquations.easeNone).start(sequence);
            
            fillWidth.setValue((bounds.width - 12));        
        }
    };
        
    
    public HeartbeatPanel(GameScreen game, String label, float startY, Color color) {
        this.label = label;
        this.game = game;
        this.color = color;
        
        // Accessor registration is global to the tween engine, so repeating it in each constructor
        // replaces the same entry for AnimatedFloat.
        Tween.registerAccessor(AnimatedFloat.class, new FloatAccessor());
        sequence = new TweenManager();
        bounds = new Rectangle((game.screenWidth - Assets.timerBarRegion.getRegionWidth()/2)/2, game.screenHeight - 100, Assets.timerBarRegion.getRegionWidth()/2, 50);
        barSprite = new Sprite(Assets.timerBarRegion);
        barSprite.setColor(GameScreen.hexColor("#9b59b6", 1));
        barSprite.setPosition(bounds.x, bounds.y);
        barSprite.setSize(bounds.width, bounds.height);
        barSprite.setAlpha(1f);
        
        // The fill sits 6 pixels inside the bar on every side: x + 6, y + 6, width - 12, height -
        // 12.
        glowSprite = new Sprite(Assets.squareRegion);
        glowSprite.setPosition(bounds.x + 6, bounds.y + 6);
        glowSprite.setSize(bounds.width - 12, bounds.height - 12);
        glowSprite.setColor(GameScreen.hexColor("#9b59b6", 1));
        glowSprite.setAlpha(.5f);
        
        this.startY.setValue(bounds.y);
        this.leftOffset.setValue(bounds.x);
        this.rightOffset.setValue(bounds.x);
        this.fillWidth.setValue(bounds.width - 12);
        
        
        scale = new AnimatedFloat();
        scale.setValue(1f);
        
        sound = Assets.heartbeatMusic;
        
    }
    
    public void startBeat() {
        
        scale.setValue(1);
        // Grows scale from 1 to 1.5 over 0.4 s. Without yoyo, each repeat restarts from 1 after a
        // 0.15 s pause, which gives the beat.
        beatTween = Tween.to(scale, -1, 0.4f)
                .ease(TweenEquations.easeInBack).target(1.5f)
                .repeat(Tween.INFINITY, 0.15f).start(sequence);
        
        // pulsing is set even with sound off, so update() does not call startBeat() again on the
        // next frame.
        if(Assets.isSoundEnabled())
            sound.play();
        pulsing = true;
    }
    
    public void update(float delta) {
        sequence.update(delta);
        bounds.setPosition(leftOffset.getValue(), startY.getValue());
        // Growing the height by scale while lowering y by height * (scale - 1) keeps the top edge
        // fixed: with height 50 and scale 1.5 the bar is 75 tall and starts 25 lower, so it pulses
        // downward.
        barSprite.setPosition(bounds.getX(), (bounds.getY() - bounds.height*(scale.getValue() - 1)));
        barSprite.setSize(bounds.width, (bounds.height)*(scale.getValue()));
        glowSprite.setPosition(bounds.getX() + 6, (bounds.getY() + 6 - bounds.height*(scale.getValue() - 1)));
        glowSprite.setSize(fillWidth.getValue(), (bounds.height - 12)*(scale.getValue()));
        
        // Three bands by fill width. From 600 up to screenWidth the fill is #FFDD59 and any pulse
        // stops, and from 400 up to below 600 it is #e67e22. Anything else, including 0 and widths
        // above screenWidth, is #e74c3c and starts the pulse.
        if (fillWidth.getValue() <= game.screenWidth && fillWidth.getValue() >= 600) {
            barSprite.setColor(GameScreen.hexColor("FFFFFF", 1));
            glowSprite.setColor(GameScreen.hexColor("#FFDD59", 1));  
            if (pulsing) {
                stopBeat();
            }
        }
        else if (fillWidth.getValue() < 600 && fillWidth.getValue() >= 400){
            barSprite.setColor(GameScreen.hexColor("FFFFFF", 1));
            glowSprite.setColor(GameScreen.hexColor("#e67e22", 1));
        } 
        else {
            barSprite.setColor(GameScreen.hexColor("FFFFFF", 1));
            glowSprite.setColor(GameScreen.hexColor("#e74c3c", 1));
            if (!pulsing) {
                startBeat();
            }
        }
        // Sprite.setColor replaces alpha as well, so the fill's 0.5 alpha has to be set again
        // after the colour change.
        glowSprite.setAlpha(0.5f);
        
        // Fires on any frame with an empty fill while game.isRunning() holds.
        if (fillWidth.getValue() <= 0 && game.isRunning()) {
            game.finish();
        } 
    }
    
    public void draw(SpriteBatch batch, ShapeRenderer shapes, ShaderProgram fontShader) {
        // update() still positions both sprites while inactive; only the drawing is skipped.
        if(active) {
            barSprite.draw(batch);
            glowSprite.draw(batch);
            
        }
    }
    
    public void stopBeat() {
        // Within this class it is called only from update() while pulsing, after startBeat() has
        // created beatTween.
        beatTween.kill();
        pulsing = false;
        sound.stop();
        Gdx.app.error("killHeartbeatAnimation:", "d");
    }
    
    public void show() {
        active = true;
        // Starts the bar one screen width left of its centred x and tweens it by +screenWidth back
        // to centre: with screenWidth 480 and width 200 it slides from -340 to 140 in 0.3 s.
        leftOffset.setValue((game.screenWidth - Assets.timerBarRegion.getRegionWidth()/2)/2 - game.screenWidth);
        rightOffset.setValue(-(game.screenWidth - Assets.timerBarRegion.getRegionWidth()/2)/2);
        Tween.to(leftOffset, -1, 0.3f)
                .target(leftOffset.getValue() + game.screenWidth)
                .ease(TweenEquations.easeInOutSine)
                .delay(0f)
                .start(sequence);
        
        Tween.to(rightOffset, -1, 0.3f)
                .target(((game.screenWidth - Assets.timerBarRegion.getRegionWidth()/2)/2) + game.screenWidth)
                .ease(TweenEquations.easeInOutSine)
                .delay(0f)
                .start(sequence);
            
            // refill() registers countdownStart, which starts the timed round.
            refill();
            
    }
    
    public void reset() {
        // Rounds started after a reset run for the full initial time again, which undoes every
        // decreaseTimer() call.
        roundTime = initialRoundTime;
        // The slide starts from where the bar is drawn now. The tween moves it one screen width
        // right, and then onEnd moves it off the left side and clears active.
        leftOffset.setValue((bounds.getX()));
        rightOffset.setValue((bounds.getX()));
        timerTween.kill();

        
        Tween.to(leftOffset, -1, 0.3f)
                .target(leftOffset.getValue() + game.screenWidth)
                .ease(TweenEquations.easeInOutSine)
                .setCallback(onEnd)
                .delay(0f)
                .setCallbackTriggers(TweenCallback.COMPLETE)
                .start(sequence);
            
        Tween.to(rightOffset, -1, 0.3f)
                .delay(0f)
                .target(game.screenWidth)
                .ease(TweenEquations.easeInOutSine)
                .start(sequence);
        
        // Refills over the same 0.3 s as the slide. No countdownStart is attached here, so a new
        // countdown begins only with the next show() or refill().
        Tween.to(fillWidth, -1, 0.3f)
                .delay(0f)
                .target((bounds.width - 12))
                .ease(TweenEquations.easeInOutSine)
                .start(sequence);
            
    }
        /**
         * Tweens the fill back to full in 0.3 s from wherever it is, and on completion
         * countdownStart begins the timed drain.
         */
        public void refill() {
            
            timerTween = null;
            timerTween = Tween.to(fillWidth, -1, 0.3f)
                .delay(0f)
                .target((bounds.width - 12))
                .ease(TweenEquations.easeInOutSine)
                .setCallback(countdownStart)
                .setCallbackTriggers(TweenCallback.COMPLETE).start(sequence);
    }
    /**
     * Acts only while pulsing, pausing the beat tween and the music together.
     */
    public void pause() {
        if (pulsing) {
            beatTween.pause();
            sound.pause();
        }
    }
    
    public void resume() {       
        if (pulsing){
            beatTween.resume();
            // Music restarts only if sound is enabled at that moment, the same check startBeat()
            // makes.
            if(Assets.isSoundEnabled())
                sound.play();
        }
    }
    
    public void decreaseTimer() {
        // roundTime stops shrinking once it reaches 4. From 14 that takes about 400 calls at 0.025
        // each.
        if (roundTime > 4) roundTime -= 0.025f;
        Gdx.app.error("incTimerto:", String.valueOf(roundTime));
    }
}
