// Stand-in for libGDX's Texture: the size is read from the PNG header; nothing is uploaded.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

public class Texture {
    public enum TextureFilter {
        Nearest, Linear, MipMapLinearNearest
    }

    private final int width;
    private final int height;

    public Texture(FileHandle file) {
        this(file, false);
    }

    /**
     * Only a PNG is accepted, and only its IHDR size is read; libGDX also decodes JPEG and BMP,
     * uploads the pixels and honours useMipMaps.
     */
    public Texture(FileHandle file, boolean useMipMaps) {
        byte[] head = new byte[24];
        try (InputStream in = file.read()) {
            int n = in.readNBytes(head, 0, 24);
            boolean png = n == 24 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G'
                    && head[12] == 'I' && head[13] == 'H' && head[14] == 'D' && head[15] == 'R';
            if (!png) throw new GdxRuntimeException("Couldn't load file: " + file + " (not a PNG)");
        } catch (IOException ex) {
            throw new GdxRuntimeException("Couldn't load file: " + file, ex);
        }
        width = readInt(head, 16);
        height = readInt(head, 20);
    }

    private static int readInt(byte[] b, int at) {
        return ((b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
    }

    public void dispose() {
    }
}
