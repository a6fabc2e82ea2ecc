/*
 * Times a fixed span in whole seconds, with pause and resume. start() records the current second,
 * and hasElapsed() compares the seconds passed since then with duration. After resume() it
 * compares them with what pause() left over instead. For example, with duration 10 and a pause at
 * second 4, pausedRemaining is 6, so after resume hasElapsed() turns true 6 seconds later.
 */
package game2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * Times are TimeUtils.millis() / 1000, so duration must use that same unit.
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
        startTime = TimeUtils.millis() / 1000;
        useRemaining = false;
        Gdx.app.error("Timer.start:", "start");
    }

    public void stop(){
        // With startTime 0, hasElapsed() measures from the epoch, so it returns true for any
        // interval shorter than the current epoch seconds.
        startTime=0;
        Gdx.app.error("Timer.stop:","stop");
    }


    public boolean hasElapsed(){
        long interval=duration;
        // After resume(), checks measure against the remaining time until the next start().
        if(useRemaining){
            interval=pausedRemaining;
        }
        return TimeUtils.millis() / 1000 - startTime >= interval;
    }

    public void pause(){
        // A second pause after a resume subtracts from the remaining time, not from the full
        // duration.
        pausedRemaining =(useRemaining ? pausedRemaining : duration)-(TimeUtils.millis() / 1000 - startTime);
        isPaused=true;
        Gdx.app.error("Timer.pause:", String.valueOf(pausedRemaining));
    }

    public void resume(){
        isPaused=false;
        start();
        useRemaining = true;
    }

    public boolean paused(){
        return isPaused;
    }




}
