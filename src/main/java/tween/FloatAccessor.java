package tween;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tweens the one value of an {@link AnimatedFloat}; every caller uses tween type -1, so the type
 * is not read.
 */
public class FloatAccessor implements TweenAccessor<AnimatedFloat> {

	@Override
	public int getValues(AnimatedFloat target, int tweenType, float[] returnValues) {
		returnValues[0] = target.getValue();
		return 1;
	}

	@Override
	public void setValues(AnimatedFloat target, int tweenType, float[] newValues) {
		target.setValue(newValues[0]);
	}

}
