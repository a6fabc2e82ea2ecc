/*
 * Shows a coloured banner with a title that slides in from beyond the right screen edge and back
 * out, driven by its own TweenManager. The banner starts at screenWidth + 200, and show() tweens
 * it to screenWidth - 200 in 0.5 s. hide() tweens it to screenWidth, then onComplete parks it at
 * screenWidth + 200 again and stops drawing. update() must run each frame for it to move.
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
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class LabelPanel {
    
    private Sprite background;
    private Rectangle bounds;
    private GameScreen game;
    private String title;
    private AnimatedFloat slideX = new AnimatedFloat();
    private AnimatedFloat slideY = new AnimatedFloat();
    private boolean visible = false;
    private TweenManager sequence;
    private Color color;
    /**
     * With screenWidth 480 this returns the banner to x 680, the constructor's start, so the next
     * show() slides in from the same place.
     */
    private final TweenCallback onComplete = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            slideX.setValue(game.screenWidth + 200);
            visible = false;
        }
    };
    
    public LabelPanel(GameScreen game, String title, float y, Color color) {
        this.title = title;
        this.game = game;
        this.color = color;
        
        Tween.registerAccessor(AnimatedFloat.class, new FloatAccessor());
        sequence = new TweenManager();
        bounds = new Rectangle(game.screenWidth + 200, y, 210, 100);
        background = new Sprite(Assets.scoreBannerRegion);
        background.setPosition(bounds.x, bounds.y);
        background.setSize(bounds.width, bounds.height);
        background.setColor(color);
        background.setAlpha(1f);
        slideY.setValue(bounds.y);
        slideX.setValue(bounds.x);
    }
    
    public void show() {
        visible = true;
        Tween.to(slideX, -1, 0.5f)
                .target(game.screenWidth - 200)
                .ease(TweenEquations.easeInOutSine)
                .start(sequence);
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void update(float delta) {
        sequence.update(delta);
        // Only x is animated; y stays at the constructor's value held in slideY.
        bounds.setPosition(slideX.getValue(), slideY.getValue());
        background.setPosition(bounds.getX(), bounds.getY());
    }
    
    public void draw(SpriteBatch batch, ShapeRenderer shapes, ShaderProgram fontShader) {
        if(visible) {
            background.draw(batch);
            // The font shader is set only around the title and cleared afterwards, so later batch
            // draws use the default shader.
            batch.setShader(fontShader);
            
            // Alignment 1 centres the title across the banner's 210 pixel width, 25 pixels below
            // its top.
            Assets.plainFont.draw(batch, title, bounds.x, bounds.y + bounds.height - 25, bounds.width, 1, false);
            batch.setShader(null);
        }
    }
    
    public void hide() {
        
        Tween.to(slideX, -1, 0.5f)
                .target(game.screenWidth)
                .ease(TweenEquations.easeInOutSine)
                .setCallback(onComplete)
                .setCallbackTriggers(TweenCallback.COMPLETE)
                .delay(0f)
                .start(sequence);
    }
    /**
     * Returns the live rectangle, which update() overwrites every frame.
     */
    public Rectangle getBounds() {
        return bounds;
    }
}
