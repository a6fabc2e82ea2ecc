package ui;

import tween.AnimatedFloat;
import tween.FloatAccessor;
import com.badlogic.gdx.graphics.g2d.j;
import com.badlogic.gdx.graphics.glutils.n;
import game.GameScreen;

/**
 * Tile whose x is kept in fadeValue. It starts one screen width left of startX: startX 100 and
 * screenWidth 480 give -380.
 */
public class TouchTile {
    
    public  boolean pressed = false;
    private com.badlogic.gdx.graphics.g2d.g_2 highlightSprite;
    private com.badlogic.gdx.graphics.g2d.g_2 baseSprite;
    private com.badlogic.gdx.math.h_2 bounds;
    
    private AnimatedFloat fadeValue = new AnimatedFloat();
    private GameScreen game;
    private b.a.h_2 sequence;
    private float startX;
    private float startY;
    private float width;
    private float height;
    private j frontRegion;
    private j backRegion;
    private boolean visible = true;
    private float startScale;
    private float startOffset;
    /**
     * Puts fadeValue back at startX - screenWidth, the constructor's value, so the next show()
     * again passes startX.
     */
    private final b.a.e_2 onFinished = new b.a.e_2() {
        @Override
        public void a(int i, b.a.a_2<?> te) {
            fadeValue.setValue(startX - game.screenWidth);
        }
    };
    
    public TouchTile(final GameScreen game, float startX, float startY, float width, float height, 
            j frontRegion, j backRegion, float startScale, float startOffset) {
        this.game = game;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.frontRegion = frontRegion;
        this.backRegion = backRegion;
        this.startScale = startScale;
        this.startOffset = startOffset;
        fadeValue.setValue(startX - game.screenWidth);
        
        bounds = new com.badlogic.gdx.math.h_2(startX - game.screenWidth, startY, width, height);
        
        highlightSprite = new com.badlogic.gdx.graphics.g2d.g_2(backRegion);
        // The highlight is placed half a width to the right of the base.
        highlightSprite.a(bounds.c + bounds.e / 2, bounds.d, bounds.e / 1, bounds.f / 1);
        
        baseSprite = new com.badlogic.gdx.graphics.g2d.g_2(frontRegion);
        baseSprite.a(bounds.c, bounds.d, bounds.e, bounds.f);
        
        b.a.c_2.a(AnimatedFloat.class, new FloatAccessor());
        sequence = new b.a.h_2();        
    }         
    
    public void show() {  
        
        // The value passed is fadeValue + screenWidth. It equals startX only while fadeValue is
        // still at its starting value.
        b.a.c_2.a(fadeValue, -1, 0.3f)
                .c(fadeValue.getValue() + game.screenWidth)
                .a(b.a.g_2.s)
                .a(startScale)
                .a(sequence);
    }
    
    public void update(float delta) {
        // This runs first so the three calls below take this frame's fadeValue. bounds gets the
        // same x as the sprites, so touchDown and touchUp test against where the tile is drawn.
        sequence.a(delta);
        bounds.a(fadeValue.getValue());
        baseSprite.a(fadeValue.getValue());
        highlightSprite.a(fadeValue.getValue());
    }
    
    public void draw(com.badlogic.gdx.graphics.g2d.h_2 batch, n camera) {
        if(visible) {
            if(pressed) {
                baseSprite.e(0.5f);
                baseSprite.a(batch);
            } else {
                baseSprite.e(1f);
                baseSprite.a(batch);
            }
        } else {
            // A hidden tile is still drawn, with 0f in place of 0.5f or 1f.
            baseSprite.e(0f);
            baseSprite.a(batch);
        }
        
        batch.a(camera);
        batch.a((n) null);  
    }
    
    public void setRegion(j r) {
        frontRegion = r;
        baseSprite.a(r);
    }
    
    public void setVisible(boolean b) {
        visible = b;
    }
    
    public boolean touchDown(int x, int y) {
        boolean result = true;
        
        // A press outside leaves an earlier pressed flag as it is.
        if(bounds.b(x, y)) {
            pressed = true;
        } else {
            result = false;
        }
        return result;
    }
    
    public void hide() {        
        
        // This is set before the call so getValue() below reads startX, which makes the value
        // passed startX + screenWidth.
        fadeValue.setValue(startX);
        b.a.c_2.a(fadeValue, -1, 0.3f)
                .c(fadeValue.getValue() + game.screenWidth)
                .a(b.a.g_2.s)
                .a(onFinished)
                .a(0f)
                .a(8)
                .a(sequence);
        
    }
    
    public void setBackRegion(j r) {
        backRegion = r;
        highlightSprite.a(r);
    }
    
    public boolean touchUp(int x, int y) {
        boolean result = false;
        // A release counts only if touchDown set pressed and the release is inside bounds. Every
        // release clears pressed.
        if(bounds.b(x, y) && pressed) {
            pressed = false;
            result = true;
        } else {
            pressed = false;
        }
        return result;
    }   
}
