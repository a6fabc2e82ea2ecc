package game2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * Times are TimeUtils.b() / 1000, so duration must use that same unit.
 */
public class ElapsedTimer {

    private long startTime;
    private long duration;
    private long pausedRemaining;
    private boolean useRemaining;
    private boolean isPaused;

    public ElapsedTimer(long duration){
        this.duration=duration;
    }

    public void start(){
        startTime = TimeUtils.b() / 1000;
        Gdx.app.b("Timer.start:", "start");
    }

    public void stop(){
        startTime=0;
        Gdx.app.b("Timer.stop:","stop");
    }


    public boolean hasElapsed(){
        long interval=duration;
        // After resume(), this one check measures against the remaining time, then the flag
        // clears.
        if(useRemaining){
            interval=pausedRemaining;
            useRemaining=false;
        }
        return TimeUtils.b() / 1000 - startTime >= interval;
    }

    public void pause(){
        // A duration of 5000 with 2000 passed leaves 3000. The result is negative if the timer had
        // already expired.
        pausedRemaining =duration-(TimeUtils.b() / 1000 - startTime);
        isPaused=true;
        Gdx.app.b("Timer.pause:", String.valueOf(pausedRemaining));
    }

    public void resume(){
        isPaused=false;
        useRemaining = true;
        start();
    }

    public boolean paused(){
        return isPaused;
    }




}
