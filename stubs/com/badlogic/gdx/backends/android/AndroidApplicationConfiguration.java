// Stand-in for libGDX's AndroidApplicationConfiguration: h and i are useAccelerometer and useCompass (both unused here).
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public boolean useAccelerometer = true;
    public boolean useCompass = true;
}
