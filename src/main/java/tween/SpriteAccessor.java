package tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Tweens a sprite's alpha, the only sprite tween type (1) the game uses.
 */
public class SpriteAccessor implements TweenAccessor<Sprite> {

	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		returnValues[0] = target.getColor().a;
		return 1;
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		target.setAlpha(newValues[0]);
	}

}
