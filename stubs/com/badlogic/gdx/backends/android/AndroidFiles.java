// Stand-in for libGDX's Android Files: internal files come from the class path.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

public class AndroidFiles implements Files {
    @Override
    public FileHandle internal(String path) {
        return new FileHandle(path);
    }
}
