package ui;

import tween.AnimatedFloat;
import tween.FloatAccessor;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import game.GameScreen;
import game2.Assets;

/**
 * Bar centred near the top of the screen. Its width is half of Assets.timerBarRegion.getRegionWidth(), x =
 * (screenWidth - width) / 2, y = screenHeight - 100 and height is 50. With screenWidth 480 and
 * width 200, x is 140.
 */
public class HeartbeatPanel {
    
    private com.badlogic.gdx.graphics.g2d.Sprite barSprite;
    private com.badlogic.gdx.graphics.g2d.Sprite glowSprite;
    
    private com.badlogic.gdx.math.Rectangle bounds;
    private GameScreen game;
    private AnimatedFloat  leftOffset = new AnimatedFloat();
    private AnimatedFloat rightOffset = new AnimatedFloat();
    private AnimatedFloat startY = new AnimatedFloat();
    private b.a.c_2 beatTween;
    private boolean pulsing;
    b.a.c_2 pulseTween;
    private boolean active = false;
    private String label;
    private AnimatedFloat fillWidth = new AnimatedFloat();
    private float timeLeft = 14; // Time left al començament del joc
    /**
     * This reads timeLeft's initializer only because it is declared after it. Swapping the two
     * lines would make it 0.
     */
    private final float initialTimeLeft = timeLeft; // Temps inicial
    private com.badlogic.gdx.audio.Music sound;
    
    private AnimatedFloat scale;
    private com.badlogic.gdx.graphics.Color color;
    private final b.a.e_2 onEnd = new b.a.e_2() {
        @Override
        public void a(int i, b.a.a_2<?> te) {
            
            // Same off-left start that show() uses for leftOffset. active = false stops draw().
            leftOffset.setValue((game.screenWidth - Assets.timerBarRegion.getRegionWidth()/2)/2 - game.screenWidth);
            rightOffset.setValue((game.screenWidth - Assets.timerBarRegion.getRegionWidth()/2)/2 - game.screenWidth);
            active = false;
        }
    };
    private b.a.h_2 sequence;
    
    b.a.e_2 beatListener = new b.a.e_2() {
        @Override
        public void a(int type, b.a.a_2<?> evnt) {
                
            // A fresh object, so a run still bound to the old fillWidth no longer changes the
            // value update() reads. timeLeft is read once here, so decreaseTimer() only affects
            // rounds started later.
            fillWidth = new AnimatedFloat();
            fillWidth.setValue((bounds.width - 12));
            
            pulseTween = b.a.c_2.a(fillWidth, -1, timeLeft)
            .a(0f)
            .c(0f)
            .a(b.a.g_2.a).a(sequence);
            
            fillWidth.setValue((bounds.width - 12));        
        }
    };
        
    
    public HeartbeatPanel(GameScreen game, String label, float startY, com.badlogic.gdx.graphics.Color color) {
        this.label = label;
        this.game = game;
        this.color = color;
        
        b.a.c_2.a(AnimatedFloat.class, new FloatAccessor());
        sequence = new b.a.h_2();
        bounds = new com.badlogic.gdx.math.Rectangle((game.screenWidth - Assets.timerBarRegion.getRegionWidth()/2)/2, game.screenHeight - 100, Assets.timerBarRegion.getRegionWidth()/2, 50);
        barSprite = new com.badlogic.gdx.graphics.g2d.Sprite(Assets.timerBarRegion);
        barSprite.setColor(GameScreen.hexColor("#9b59b6", 1));
        barSprite.setPosition(bounds.x, bounds.y);
        barSprite.setSize(bounds.width, bounds.height);
        barSprite.setAlpha(1f);
        
        glowSprite = new com.badlogic.gdx.graphics.g2d.Sprite(Assets.squareRegion);
        // The glow is inset 6 on every side, hence the -12 in its size and in fillWidth's full
        // value.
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
        
        // Resets to 1 so every beat run begins from the same scale.
        scale.setValue(1);
        beatTween = b.a.c_2.a(scale, -1, 0.4f)
                .a(b.a.g_2.w).c(1.5f)
                .a(-1, 0.15f).a(sequence);
        
        if(Assets.isSoundEnabled())
            sound.play();
        // This is set whether or not sound is on, so update() does not call startBeat() again on
        // every frame.
        pulsing = true;
    }
    
    public void update(float delta) {
        sequence.a(delta);
        // Only leftOffset drives x here.
        bounds.setPosition(leftOffset.getValue(), startY.getValue());
        // With height 50 and scale 1.5, the height passed is 75 and y drops by 25, so y plus
        // height stays at the unscaled top.
        barSprite.setPosition(bounds.getX(), (bounds.getY() - bounds.height*(scale.getValue() - 1)));
        barSprite.setSize(bounds.width, (bounds.height)*(scale.getValue()));
        glowSprite.setPosition(bounds.getX() + 6, (bounds.getY() + 6 - bounds.height*(scale.getValue() - 1)));
        glowSprite.setSize(fillWidth.getValue(), (bounds.height - 12)*(scale.getValue()));
        
        // The bands use fixed widths, not fractions of the bar: from 600 up to screenWidth, then
        // from 400 to below 600. Everything else, including widths above screenWidth, falls to the
        // last band. The pulsing flag makes stopBeat() and startBeat() fire once per band change.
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
        glowSprite.setAlpha(0.5f);
        
        // This fires on every frame that fillWidth is at or under 0, until game.isRunning() turns
        // false.
        if (fillWidth.getValue() <= 0 && game.isRunning()) {
            game.finish();
        } 
    }
    
    public void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, ShapeRenderer shader, ShaderProgram camera) {
        if(active) {
            barSprite.draw(batch);
            glowSprite.draw(batch);
            
        }
    }
    
    public void stopBeat() {
        beatTween.d();
        pulsing = false;
        sound.stop();
        com.badlogic.gdx.Gdx.app.error("killHeartbeatAnimation:", String.valueOf("d"));
    }
    
    public void show() {
        active = true;
        leftOffset.setValue((game.screenWidth - Assets.timerBarRegion.getRegionWidth()/2)/2 - game.screenWidth);
        // rightOffset starts at minus the centred x and is passed centred x + screenWidth.
        rightOffset.setValue(-(game.screenWidth - Assets.timerBarRegion.getRegionWidth()/2)/2);
        b.a.c_2.a(leftOffset, -1, 0.3f)
                .c(leftOffset.getValue() + game.screenWidth)
                .a(b.a.g_2.s)
                .a(0f)
                .a(sequence);
        
        b.a.c_2.a(rightOffset, -1, 0.3f)
                .c(((game.screenWidth - Assets.timerBarRegion.getRegionWidth()/2)/2) + game.screenWidth)
                .a(b.a.g_2.s)
                .a(0f)
                .a(sequence);
            
            // fadeOut() registers beatListener, which starts the timed round.
            fadeOut();
            
    }
    
    public void reset() {
        // Back to 14, the starting time.
        timeLeft = initialTimeLeft;
        leftOffset.setValue((bounds.getX()));
        rightOffset.setValue((bounds.getX()));
        pulseTween.d();

        
        b.a.c_2.a(leftOffset, -1, 0.3f)
                .c(leftOffset.getValue() + game.screenWidth)
                .a(b.a.g_2.s)
                .a(onEnd)
                .a(0f)
                .a(8)
                .a(sequence);
            
        b.a.c_2.a(rightOffset, -1, 0.3f)
                .a(0f)
                .c(game.screenWidth)
                .a(b.a.g_2.s)
                .a(sequence);
        
        b.a.c_2.a(fillWidth, -1, 0.3f)
                .a(0f)
                .c((bounds.width - 12))
                .a(b.a.g_2.s)
                .a(sequence);
            
    }
        public void fadeOut() {
            
            pulseTween = null;
            pulseTween = b.a.c_2.a(fillWidth, -1, 0.3f)
                .a(0f)
                .c((bounds.width - 12))
                .a(b.a.g_2.s)
                .a(beatListener)
                .a(8).a(sequence);
    }
    public void pause() {
        if (pulsing) {
            beatTween.f();
            sound.pause();
        }
    }
    
    public void resume() {       
        if (pulsing){
            beatTween.g();
            if(Assets.isSoundEnabled())
                sound.play();
        }
    }
    
    public void decreaseTimer() {
        // timeLeft stops shrinking once it reaches 4. From 14 that takes about 400 calls at 0.025
        // each.
        if (timeLeft > 4) timeLeft -= 0.025f;
        com.badlogic.gdx.Gdx.app.error("incTimerto:", String.valueOf(timeLeft));
    }
}
