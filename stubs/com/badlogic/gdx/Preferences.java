// Stand-in for libGDX's Preferences: only the members this game calls.
package com.badlogic.gdx;

public interface Preferences {
    Preferences putInteger(String key, int value);

    Preferences putBoolean(String key, boolean value);

    int getInteger(String key);

    int getInteger(String key, int defValue);

    boolean getBoolean(String key, boolean defValue);

    /** getBoolean(key), false when absent */
    boolean getBoolean(String key);

    boolean contains(String key);

    /** Writes the pending puts. */
    void flush();
}
