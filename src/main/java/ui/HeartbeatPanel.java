package ui;

import tween.AnimatedFloat;
import tween.FloatAccessor;
import com.badlogic.gdx.graphics.glutils.n;
import com.badlogic.gdx.graphics.glutils.o;
import game.GameScreen;
import game2.Assets;

/**
 * Bar centred near the top of the screen. Its width is half of Assets.timerBarRegion.o(), x =
 * (screenWidth - width) / 2, y = screenHeight - 100 and height is 50. With screenWidth 480 and
 * width 200, x is 140.
 */
public class HeartbeatPanel {
    
    private com.badlogic.gdx.graphics.g2d.g_2 barSprite;
    private com.badlogic.gdx.graphics.g2d.g_2 glowSprite;
    
    private com.badlogic.gdx.math.h_2 bounds;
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
    private com.badlogic.gdx.b.a_2 sound;
    
    private AnimatedFloat scale;
    private com.badlogic.gdx.graphics.b_2 color;
    private final b.a.e_2 onEnd = new b.a.e_2() {
        @Override
        public void a(int i, b.a.a_2<?> te) {
            
            // Same off-left start that show() uses for leftOffset. active = false stops draw().
            leftOffset.setValue((game.screenWidth - Assets.timerBarRegion.o()/2)/2 - game.screenWidth);
            rightOffset.setValue((game.screenWidth - Assets.timerBarRegion.o()/2)/2 - game.screenWidth);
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
            fillWidth.setValue((bounds.e - 12));
            
            pulseTween = b.a.c_2.a(fillWidth, -1, timeLeft)
            .a(0f)
            .c(0f)
            .a(b.a.g_2.a).a(sequence);
            
            fillWidth.setValue((bounds.e - 12));        
        }
    };
        
    
    public HeartbeatPanel(GameScreen game, String label, float startY, com.badlogic.gdx.graphics.b_2 color) {
        this.label = label;
        this.game = game;
        this.color = color;
        
        b.a.c_2.a(AnimatedFloat.class, new FloatAccessor());
        sequence = new b.a.h_2();
        bounds = new com.badlogic.gdx.math.h_2((game.screenWidth - Assets.timerBarRegion.o()/2)/2, game.screenHeight - 100, Assets.timerBarRegion.o()/2, 50);
        barSprite = new com.badlogic.gdx.graphics.g2d.g_2(Assets.timerBarRegion);
        barSprite.a(GameScreen.hexColor("#9b59b6", 1));
        barSprite.b(bounds.c, bounds.d);
        barSprite.a(bounds.e, bounds.f);
        barSprite.e(1f);
        
        glowSprite = new com.badlogic.gdx.graphics.g2d.g_2(Assets.squareRegion);
        // The glow is inset 6 on every side, hence the -12 in its size and in fillWidth's full
        // value.
        glowSprite.b(bounds.c + 6, bounds.d + 6);
        glowSprite.a(bounds.e - 12, bounds.f - 12);
        glowSprite.a(GameScreen.hexColor("#9b59b6", 1));
        glowSprite.e(.5f);
        
        this.startY.setValue(bounds.d);
        this.leftOffset.setValue(bounds.c);
        this.rightOffset.setValue(bounds.c);
        this.fillWidth.setValue(bounds.e - 12);
        
        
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
            sound.a();
        // This is set whether or not sound is on, so update() does not call startBeat() again on
        // every frame.
        pulsing = true;
    }
    
    public void update(float delta) {
        sequence.a(delta);
        // Only leftOffset drives x here.
        bounds.a(leftOffset.getValue(), startY.getValue());
        // With height 50 and scale 1.5, the height passed is 75 and y drops by 25, so y plus
        // height stays at the unscaled top.
        barSprite.b(bounds.a(), (bounds.b() - bounds.f*(scale.getValue() - 1)));
        barSprite.a(bounds.e, (bounds.f)*(scale.getValue()));
        glowSprite.b(bounds.a() + 6, (bounds.b() + 6 - bounds.f*(scale.getValue() - 1)));
        glowSprite.a(fillWidth.getValue(), (bounds.f - 12)*(scale.getValue()));
        
        // The bands use fixed widths, not fractions of the bar: from 600 up to screenWidth, then
        // from 400 to below 600. Everything else, including widths above screenWidth, falls to the
        // last band. The pulsing flag makes stopBeat() and startBeat() fire once per band change.
        if (fillWidth.getValue() <= game.screenWidth && fillWidth.getValue() >= 600) {
            barSprite.a(GameScreen.hexColor("FFFFFF", 1));
            glowSprite.a(GameScreen.hexColor("#FFDD59", 1));  
            if (pulsing) {
                stopBeat();
            }
        }
        else if (fillWidth.getValue() < 600 && fillWidth.getValue() >= 400){
            barSprite.a(GameScreen.hexColor("FFFFFF", 1));
            glowSprite.a(GameScreen.hexColor("#e67e22", 1));
        } 
        else {
            barSprite.a(GameScreen.hexColor("FFFFFF", 1));
            glowSprite.a(GameScreen.hexColor("#e74c3c", 1));
            if (!pulsing) {
                startBeat();
            }
        }
        glowSprite.e(0.5f);
        
        // This fires on every frame that fillWidth is at or under 0, until game.isRunning() turns
        // false.
        if (fillWidth.getValue() <= 0 && game.isRunning()) {
            game.finish();
        } 
    }
    
    public void draw(com.badlogic.gdx.graphics.g2d.h_2 batch, o shader, n camera) {
        if(active) {
            barSprite.a(batch);
            glowSprite.a(batch);
            
        }
    }
    
    public void stopBeat() {
        beatTween.d();
        pulsing = false;
        sound.d();
        com.badlogic.gdx.f_2.a.b("killHeartbeatAnimation:", String.valueOf("d"));
    }
    
    public void show() {
        active = true;
        leftOffset.setValue((game.screenWidth - Assets.timerBarRegion.o()/2)/2 - game.screenWidth);
        // rightOffset starts at minus the centred x and is passed centred x + screenWidth.
        rightOffset.setValue(-(game.screenWidth - Assets.timerBarRegion.o()/2)/2);
        b.a.c_2.a(leftOffset, -1, 0.3f)
                .c(leftOffset.getValue() + game.screenWidth)
                .a(b.a.g_2.s)
                .a(0f)
                .a(sequence);
        
        b.a.c_2.a(rightOffset, -1, 0.3f)
                .c(((game.screenWidth - Assets.timerBarRegion.o()/2)/2) + game.screenWidth)
                .a(b.a.g_2.s)
                .a(0f)
                .a(sequence);
            
            // fadeOut() registers beatListener, which starts the timed round.
            fadeOut();
            
    }
    
    public void reset() {
        // Back to 14, the starting time.
        timeLeft = initialTimeLeft;
        leftOffset.setValue((bounds.a()));
        rightOffset.setValue((bounds.a()));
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
                .c((bounds.e - 12))
                .a(b.a.g_2.s)
                .a(sequence);
            
    }
        public void fadeOut() {
            
            pulseTween = null;
            pulseTween = b.a.c_2.a(fillWidth, -1, 0.3f)
                .a(0f)
                .c((bounds.e - 12))
                .a(b.a.g_2.s)
                .a(beatListener)
                .a(8).a(sequence);
    }
    public void pause() {
        if (pulsing) {
            beatTween.f();
            sound.b();
        }
    }
    
    public void resume() {       
        if (pulsing){
            beatTween.g();
            if(Assets.isSoundEnabled())
                sound.a();
        }
    }
    
    public void decreaseTimer() {
        // timeLeft stops shrinking once it reaches 4. From 14 that takes about 400 calls at 0.025
        // each.
        if (timeLeft > 4) timeLeft -= 0.025f;
        com.badlogic.gdx.f_2.a.b("incTimerto:", String.valueOf(timeLeft));
    }
}
