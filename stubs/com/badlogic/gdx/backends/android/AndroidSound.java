// Stand-in for libGDX's Android Sound: silent, but plays are counted and a running loop is remembered.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.audio.Sound;

public class AndroidSound implements Sound {
    private long nextId = 1;
    private int playCount;
    private boolean looping;

    @Override
    public long play() {
        playCount++;
        return nextId++;
    }

    @Override
    public long loop() {
        looping = true;
        return nextId++;
    }

    @Override
    public void setVolume(long soundId, float volume) {
    }

    @Override
    public void stop() {
        looping = false;
    }

    @Override
    public void dispose() {
        looping = false;
    }

    @Override
    public int getPlayCount() {
        return playCount;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }
}
