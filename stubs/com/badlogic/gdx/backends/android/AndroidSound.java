// Stand-in for libGDX's Android Sound: silent, but plays are counted and a running loop is remembered.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.audio.Sound;

public class AndroidSound implements Sound {
    private long nextId = 1;
    private int playCount;
    private boolean looping;

    @Override
    public long a() {
        playCount++;
        return nextId++;
    }

    @Override
    public long b() {
        looping = true;
        return nextId++;
    }

    @Override
    public void a(long soundId, float volume) {
    }

    @Override
    public void d() {
        looping = false;
    }

    @Override
    public void c() {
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
