// Stand-in for libGDX's Android Audio: checks that the file can be read; nothing is played aloud.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class AndroidAudio implements Audio {
    @Override
    public Sound newSound(FileHandle file) {
        check(file);
        return new AndroidSound();
    }

    @Override
    public Music newMusic(FileHandle file) {
        check(file);
        return new AndroidMusic();
    }

    private static void check(FileHandle file) {
        try {
            file.readBytes();
        } catch (GdxRuntimeException ex) {
            throw new GdxRuntimeException("Error loading audio file: " + file, ex);
        }
    }
}
