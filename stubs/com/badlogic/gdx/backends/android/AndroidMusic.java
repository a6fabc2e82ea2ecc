// Stand-in for libGDX's Android Music: silent, but whether it plays is kept.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.audio.Music;

public class AndroidMusic implements Music {
    private boolean playing;

    @Override
    public void a() {
        playing = true;
    }

    @Override
    public void b() {
        playing = false;
    }

    @Override
    public void d() {
        playing = false;
    }

    @Override
    public void a(boolean looping) {
    }

    @Override
    public void setLooping(boolean looping) {
    }

    @Override
    public void a(float volume) {
    }

    @Override
    public void c() {
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }
}
