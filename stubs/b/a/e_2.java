// Stand-in for the tween engine's TweenCallback, as seen through the b.a adapter.
package b.a;

public interface e_2 {
    /** onEvent; type is a TweenCallback flag, source the b.a tween. */
    void a(int type, a_2<?> source);
}
