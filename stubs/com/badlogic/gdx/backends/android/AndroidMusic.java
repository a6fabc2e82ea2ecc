// Stand-in for libGDX's Android Music: silent, but playing, looping and volume are kept.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.audio.Music;

public class AndroidMusic implements Music {
    private boolean playing;
    private boolean looping;
    private float volume = 1;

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
        this.looping = looping;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void a(float volume) {
        this.volume = volume;
    }

    @Override
    public void c() {
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    @Override
    public float getVolume() {
        return volume;
    }
}
