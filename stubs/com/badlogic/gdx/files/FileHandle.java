// Stand-in for libGDX's FileHandle: an internal file, read from the class path.
package com.badlogic.gdx.files;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileHandle {
    private final String path;

    /**
     * Always an internal class-path file here, unlike libGDX, where new FileHandle(path) is an
     * absolute file.
     */
    public FileHandle(String path) {
        String p = path.replace('\\', '/');
        while (p.startsWith("/")) p = p.substring(1);
        this.path = p;
    }

    private static ClassLoader loader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : FileHandle.class.getClassLoader();
    }

    public boolean exists() {
        return loader().getResource(path) != null;
    }

    /** Opens the file; a missing file throws as libGDX does. */
    public InputStream read() {
        InputStream in = path.isEmpty() ? null : loader().getResourceAsStream(path);
        if (in == null) throw new GdxRuntimeException("File not found: " + path + " (Internal)");
        return in;
    }

    public byte[] readBytes() {
        try (InputStream in = read()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException ex) {
            throw new GdxRuntimeException("Error reading file: " + path + " (Internal)", ex);
        }
    }

    public String readString() {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return path;
    }
}
