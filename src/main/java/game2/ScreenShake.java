/*
 * Shakes the game camera by random offsets that shrink linearly from the starting strength to zero
 * over the given duration. start() must be called before update(), because it creates the Random
 * that update() uses. The caller runs update() each frame with the camera's resting position. Once
 * the elapsed time passes the duration, update() puts the camera back there and clears active.
 */
package game2;

import com.badlogic.gdx.math.Vector2;
import game.GameScreen;

import java.util.Random;

public class ScreenShake {

    private boolean active;
    private GameScreen game;
    public float duration;

    float elapsed;
    float intensity;
    float currentStrength;
    Random random;
    float offsetX,offsetY;

    public ScreenShake(GameScreen game){

        this.game= game;
        duration=0;
        elapsed=0;
        intensity=0;
        currentStrength=0;

    }

    public void start(float strength, float duration){
        random = new Random();

        intensity = strength;
        this.duration = duration;
        elapsed=0;

        active=true;
    }

    public void update(float delta, Vector2 normalCamPos){
        if(elapsed<=duration){
            // The strength falls linearly. With intensity 10, duration 0.5 and 0.25 elapsed,
            // currentStrength is 10 × 0.5 = 5, so each offset lies between -5 and 5.
            currentStrength = intensity * ((duration-elapsed)/duration);

            offsetX = ((random.nextFloat()-0.5f)*2) * currentStrength;
            offsetY = ((random.nextFloat()-0.5f)*2) * currentStrength;

            // The translations add up from frame to frame until the else branch puts the camera
            // back at normalCamPos.
            game.getCamera().getCamera().translate(-offsetX,-offsetY);

            elapsed += delta;
        }else{
            game.getCamera().getCamera().position.x = normalCamPos.x;
            game.getCamera().getCamera().position.y = normalCamPos.y;

            active=false;
        }
    }


    public boolean isActive(){
        return active;
    }


}
