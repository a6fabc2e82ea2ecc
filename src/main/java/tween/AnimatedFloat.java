package tween;

/**
 * A single float that tweens animate through {@link FloatAccessor}.
 */
public class AnimatedFloat {

	private float value;

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

}
