// Stand-in for libGDX's BitmapFont: reads the line height from the .fnt file; drawing does nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BitmapFont {
    private static final Pattern LINE_HEIGHT = Pattern.compile("\\blineHeight=(-?\\d+(?:\\.\\d+)?)");
    /** line height used for the no-argument (built-in) font */
    private static final float DEFAULT_LINE_HEIGHT = 17;

    private final BitmapFontData data;

    /** The built-in default font. */
    public BitmapFont() {
        data = new BitmapFontData(DEFAULT_LINE_HEIGHT);
    }

    /**
     * flip is ignored and no glyphs are loaded; libGDX reads every glyph and, when flip is true,
     * flips them for a y-down camera.
     */
    public BitmapFont(FileHandle fontFile, boolean flip) {
        data = new BitmapFontData(readLineHeight(fontFile));
    }

    /**
     * The region is ignored here; libGDX draws the glyphs from it instead of loading the page
     * images.
     */
    public BitmapFont(FileHandle fontFile, TextureRegion region, boolean flip) {
        this(fontFile, flip);
    }

    private static float readLineHeight(FileHandle fontFile) {
        for (String line : fontFile.readString().split("\\R")) {
            if (!line.startsWith("common")) continue;
            Matcher m = LINE_HEIGHT.matcher(line);
            if (m.find()) return Float.parseFloat(m.group(1));
        }
        throw new GdxRuntimeException("Error loading font file: " + fontFile + " (no lineHeight in the common line)");
    }

    public BitmapFontData getData() {
        return data;
    }

    /** Scaled. */
    public float getLineHeight() {
        return Math.abs(data.lineHeight * data.scaleY);
    }

    public void setColor(Color tint) {
    }

    public void setUseIntegerPositions(boolean use) {
    }

    public void draw(SpriteBatch batch, String text, float x, float y) {
    }

    public void draw(SpriteBatch batch, String text, float x, float y, float targetWidth, int halign, boolean wrap) {
    }

    public void dispose() {
    }

    public static class BitmapFontData {
        final float lineHeight;
        float scaleX = 1, scaleY = 1;

        BitmapFontData(float lineHeight) {
            this.lineHeight = lineHeight;
        }

        /** setScale(x, y) */
        public void setScale(float scaleX, float scaleY) {
            if (scaleX == 0) throw new IllegalArgumentException("scaleX cannot be 0.");
            if (scaleY == 0) throw new IllegalArgumentException("scaleY cannot be 0.");
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }

        public void setScale(float scale) {
            setScale(scale, scale);
        }
    }
}
