// Stand-in for libGDX's Files: internal files only.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    /** internal(path) */
    FileHandle internal(String path);
}
