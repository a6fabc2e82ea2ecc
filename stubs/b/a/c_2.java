// Stand-in for the tween engine's Tween: wraps a (final, pooled) aurelienribon.tweenengine.Tween.
package b.a;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenEquation;

public final class c_2 extends a_2<c_2> {
    private c_2(Tween tween) {
        super(tween);
    }

    /** Tween.to */
    public static c_2 a(Object target, int tweenType, float duration) {
        return new c_2(Tween.to(target, tweenType, duration));
    }

    /** Tween.registerAccessor */
    public static void a(Class<?> someClass, TweenAccessor<?> accessor) {
        Tween.registerAccessor(someClass, accessor);
    }

    @Override
    protected c_2 self() {
        return this;
    }

    /** target */
    public c_2 c(float targetValue) {
        ((Tween) engine()).target(targetValue);
        return this;
    }

    /** ease */
    public c_2 a(TweenEquation equation) {
        ((Tween) engine()).ease(equation);
        return this;
    }
}
