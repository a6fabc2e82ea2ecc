// Stand-in for the tween engine's TweenEquations: the few easings the project uses.
package b.a;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;
import aurelienribon.tweenengine.equations.Sine;

public interface g_2 {
    TweenEquation a = Linear.INOUT; // easeNone
    TweenEquation d = Quad.INOUT;   // easeInOutQuad
    TweenEquation s = Sine.INOUT;   // easeInOutSine
    TweenEquation w = Back.IN;      // easeInBack
}
