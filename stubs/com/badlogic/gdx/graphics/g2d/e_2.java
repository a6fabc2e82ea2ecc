// Stand-in for libGDX's ParticleEffect under its obfuscated name: one emitter, timed by the file's duration.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.a_2;

public class e_2 {
    private final a_2<f_2> emitters = new a_2<>();
    private float durationMs = 1000;
    private float elapsedMs;
    private boolean started;

    public e_2() {
        emitters.a(new f_2());
    }

    /** load(effectFile, imagesDir): reads the duration (ms) from the "- Duration -" block */
    public void a(FileHandle effectFile, FileHandle imagesDir) {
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

    /** setPosition */
    public void a(float x, float y) {
        for (int i = 0; i < emitters.b; i++) emitters.a(i).a(x, y);
    }

    /** start */
    public void a() {
        started = true;
        elapsedMs = 0;
    }

    /** reset: restarts */
    public void b() {
        a();
    }

    /** update(delta seconds) */
    public void a(float delta) {
        elapsedMs += delta * 1000;
    }

    /** isComplete */
    public boolean d() {
        return started && elapsedMs >= durationMs;
    }

    /** getEmitters */
    public a_2<f_2> e() {
        return emitters;
    }

    /** draw: nothing is drawn */
    public void a(SpriteBatch batch) {
    }
}
