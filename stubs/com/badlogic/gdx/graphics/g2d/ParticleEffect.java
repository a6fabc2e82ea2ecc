// Stand-in for libGDX's ParticleEffect: one emitter, timed by the file's duration.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class ParticleEffect {
    /**
     * Always one emitter here; libGDX builds one emitter for each emitter block in the effect
     * file.
     */
    private final Array<ParticleEmitter> emitters = new Array<>();
    private float durationMs = 1000;
    private float elapsedMs;
    private boolean started;

    public ParticleEffect() {
        emitters.add(new ParticleEmitter());
    }

    /** load(effectFile, imagesDir): reads the duration (ms) from the "- Duration -" block */
    public void load(FileHandle effectFile, FileHandle imagesDir) {
        String[] lines = effectFile.readString().split("\\R");
        for (int i = 0; i < lines.length; i++) {
            if (!lines[i].trim().equals("- Duration -")) continue;
            for (int k = i + 1; k < lines.length; k++) {
                String line = lines[k].trim();
                if (line.startsWith("lowMin:")) {
                    durationMs = Float.parseFloat(line.substring("lowMin:".length()).trim());
                    return;
                }
            }
        }
    }

    public void setPosition(float x, float y) {
        for (int i = 0; i < emitters.size; i++) emitters.get(i).setPosition(x, y);
    }

    public void start() {
        started = true;
        elapsedMs = 0;
    }

    /** Restarts. */
    public void reset() {
        start();
    }

    /** update(delta seconds) */
    public void update(float delta) {
        elapsedMs += delta * 1000;
    }

    /**
     * Done once the duration passes, while libGDX also waits for live particles and never finishes
     * continuous emitters.
     */
    public boolean isComplete() {
        return started && elapsedMs >= durationMs;
    }

    public Array<ParticleEmitter> getEmitters() {
        return emitters;
    }

    /** Nothing is drawn. */
    public void draw(SpriteBatch batch) {
    }
}
