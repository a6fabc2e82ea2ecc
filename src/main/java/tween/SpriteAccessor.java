package tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.g2d.g_2;

/**
 * Tweens a sprite's alpha, the only sprite tween type (1) the game uses. Registered for Sprite
 * and g_2 alike, since Sprite is a g_2.
 */
public class SpriteAccessor implements TweenAccessor<g_2> {

	@Override
	public int getValues(g_2 target, int tweenType, float[] returnValues) {
		returnValues[0] = target.getColor().K;
		return 1;
	}

	@Override
	public void setValues(g_2 target, int tweenType, float[] newValues) {
		target.e(newValues[0]);
	}

}
