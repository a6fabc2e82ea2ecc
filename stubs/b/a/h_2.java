// Stand-in for the tween engine's TweenManager: the real aurelienribon.tweenengine.TweenManager.
package b.a;

import aurelienribon.tweenengine.TweenManager;

public class h_2 extends TweenManager {
    /** update */
    public void a(float delta) {
        update(delta);
    }
}
