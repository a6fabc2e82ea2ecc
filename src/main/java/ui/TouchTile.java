/*
 * Draws a touchable tile that slides in from one screen width to the left, and reports presses
 * through touchDown() and touchUp(). Its own TweenManager animates slideX, and update() copies
 * slideX onto the hit rectangle and both sprites each frame, so show() and hide() move nothing
 * unless update() runs. show() slides the tile right by screenWidth after the given delay. hide()
 * jumps it to startX and slides it off the right, and then onFinished moves it back to the left.
 * pressed links a touchDown() inside the tile to the touchUp() that completes the press.
 */
package ui;

import tween.AnimatedFloat;
import tween.FloatAccessor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import game.GameScreen;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

/**
 * Tile whose x is kept in slideX. It starts one screen width left of startX: startX 100 and
 * screenWidth 480 give -380.
 */
public class TouchTile {
    
    /**
     * Set by a touchDown() inside the tile and cleared by every touchUp(); draw() dims the tile
     * while it is set.
     */
    public  boolean pressed = false;
    private Sprite highlightSprite;
    private Sprite baseSprite;
    private Rectangle bounds;
    
    private AnimatedFloat slideX = new AnimatedFloat();
    private GameScreen game;
    private TweenManager sequence;
    private float startX;
    private float startY;
    private float width;
    private float height;
    private TextureRegion frontRegion;
    private TextureRegion backRegion;
    private boolean visible = true;
    /**
     * Seconds that show() waits before sliding in; hide() starts at once.
     */
    private float delay;
    private float startOffset;
    /**
     * Puts slideX back at startX - screenWidth, the constructor's value, so the next show()
     * again passes startX.
     */
    private final TweenCallback onFinished = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            slideX.setValue(startX - game.screenWidth);
        }
    };
    
    public TouchTile(final GameScreen game, float startX, float startY, float width, float height, 
            TextureRegion frontRegion, TextureRegion backRegion, float delay, float startOffset) {
        this.game = game;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.frontRegion = frontRegion;
        this.backRegion = backRegion;
        this.delay = delay;
        this.startOffset = startOffset;
        slideX.setValue(startX - game.screenWidth);
        
        bounds = new Rectangle(startX - game.screenWidth, startY, width, height);
        
        highlightSprite = new Sprite(backRegion);
        highlightSprite.setBounds(bounds.x + bounds.width / 2, bounds.y, bounds.width / 1, bounds.height / 1);
        
        baseSprite = new Sprite(frontRegion);
        baseSprite.setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
        
        // Registration is global to the tween engine, so repeating it in each constructor replaces
        // the same entry.
        Tween.registerAccessor(AnimatedFloat.class, new FloatAccessor());
        sequence = new TweenManager();        
    }         
    
    public void show() {  
        
        // The value passed is slideX + screenWidth. It equals startX only while slideX is
        // still at its starting value.
        Tween.to(slideX, -1, 0.3f)
                .target(slideX.getValue() + game.screenWidth)
                .ease(TweenEquations.easeInOutSine)
                .delay(delay)
                .start(sequence);
    }
    
    public void update(float delta) {
        // This runs first so the three calls below take this frame's slideX. bounds gets the
        // same x as the sprites, so touchDown and touchUp test against where the tile is drawn.
        sequence.update(delta);
        bounds.setX(slideX.getValue());
        baseSprite.setX(slideX.getValue());
        highlightSprite.setX(slideX.getValue());
    }
    
    public void draw(SpriteBatch batch, ShaderProgram fontShader) {
        if(visible) {
            // Alpha is set on every draw because the sprite keeps it between frames, and an
            // invisible tile is drawn fully transparent rather than skipped.
            if(pressed) {
                baseSprite.setAlpha(0.5f);
                baseSprite.draw(batch);
            } else {
                baseSprite.setAlpha(1f);
                baseSprite.draw(batch);
            }
        } else {
            baseSprite.setAlpha(0f);
            baseSprite.draw(batch);
        }
        
        batch.setShader(fontShader);
        batch.setShader(null);  
    }
    
    public void setRegion(TextureRegion region) {
        frontRegion = region;
        baseSprite.setRegion(region);
    }
    
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
    
    public boolean touchDown(int x, int y) {
        // A touch outside the tile returns false but leaves pressed as it was.
        boolean result = true;
        
        if(bounds.contains(x, y)) {
            pressed = true;
        } else {
            result = false;
        }
        return result;
    }
    
    public void hide() {        
        
        // Jumping to startX first makes the slide-out always start from the resting spot, even
        // while show() is unfinished. With startX 100 and screenWidth 480 the tile goes from 100
        // to 580, and then onFinished sets -380.
        slideX.setValue(startX);
        Tween.to(slideX, -1, 0.3f)
                .target(slideX.getValue() + game.screenWidth)
                .ease(TweenEquations.easeInOutSine)
                .setCallback(onFinished)
                .delay(0f)
                .setCallbackTriggers(TweenCallback.COMPLETE)
                .start(sequence);
        
    }
    
    public void setBackRegion(TextureRegion region) {
        backRegion = region;
        highlightSprite.setRegion(region);
    }
    
    public boolean touchUp(int x, int y) {
        boolean result = false;
        // True only when the touch ends inside the tile after a touchDown() inside it. pressed is
        // cleared either way, so dragging off the tile cancels the press.
        if(bounds.contains(x, y) && pressed) {
            pressed = false;
            result = true;
        } else {
            pressed = false;
        }
        return result;
    }   
}
