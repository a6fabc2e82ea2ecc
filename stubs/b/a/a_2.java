// Stand-in for the tween engine's BaseTween: the shared half of the b.a adapter over aurelienribon.tweenengine.
package b.a;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Wraps one engine tween. The engine pools its tweens and reuses them once they finish, so this
 * wrapper drops its reference at COMPLETE or kill and never hands on to a reused instance.
 */
public abstract class a_2<T> {
    // null once finished or killed
    private BaseTween<?> engine;
    private e_2 callback;
    private int triggers = TweenCallback.COMPLETE; // the engine's default
    private boolean started;

    protected a_2(BaseTween<?> engine) {
        this.engine = engine;
        // The engine clears user data when it pools a tween, which tells a reused one apart.
        engine.setUserData(this);
        // The relay hears every event: it tracks completion whatever triggers the user asks for.
        engine.setCallback(this::relay);
        engine.setCallbackTriggers(TweenCallback.ANY);
    }

    protected abstract T self();

    /** The live engine tween, or null once it is finished, killed or pooled. */
    private BaseTween<?> live() {
        if (engine != null && engine.getUserData() != this) {
            engine = null;
        }
        return engine;
    }

    /** The engine tween for building; fails once it is gone. */
    protected final BaseTween<?> engine() {
        BaseTween<?> t = live();
        if (t == null) {
            throw new IllegalStateException("tween already finished or killed");
        }
        return t;
    }

    private void relay(int type, BaseTween<?> source) {
        if (type == TweenCallback.COMPLETE) {
            engine = null; // the manager pools it on its next update
        }
        if (callback != null && (type & triggers) != 0) {
            callback.a(type, this);
        }
    }

    /** delay */
    public T a(float delay) {
        engine().delay(delay);
        return self();
    }

    /** repeat (count -1 = forever) */
    public T a(int count, float delay) {
        engine().repeat(count, delay);
        return self();
    }

    /** setCallbackTriggers (TweenCallback flags; 8 = COMPLETE) */
    public T a(int flags) {
        triggers = flags;
        return self();
    }

    /** setCallback; the callback receives this wrapper as its source. */
    public T a(e_2 listener) {
        callback = listener;
        return self();
    }

    /** start(manager); a second start is ignored. The tween initialises on the manager's first update. */
    public T a(h_2 manager) {
        if (!started) {
            engine().start(manager);
            started = true;
        }
        return self();
    }

    /** kill */
    public void d() {
        BaseTween<?> t = live();
        if (t != null) {
            t.kill();
        }
        engine = null;
    }

    /** pause */
    public void f() {
        BaseTween<?> t = live();
        if (t != null) {
            t.pause();
        }
    }

    /** resume */
    public void g() {
        BaseTween<?> t = live();
        if (t != null) {
            t.resume();
        }
    }

    /** isStarted: true from start until it finishes or is killed. */
    public boolean i() {
        BaseTween<?> t = live();
        return started && t != null && !t.isFinished();
    }
}
