// Stand-in for libGDX's Application: logging and preferences only.
package com.badlogic.gdx;

public interface Application {
    int LOG_ERROR = 1;
    int LOG_INFO = 2;

    /** log(tag, message), shown at LOG_INFO and above. */
    void log(String tag, String message);

    /** error(tag, message), shown at LOG_ERROR and above. */
    void error(String tag, String message);

    void setLogLevel(int logLevel);

    Preferences getPreferences(String name);
}
