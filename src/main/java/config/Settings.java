package config;

/**
 * Debug switches, all off in a release build.
 */
public class Settings {

	/** Draws the fps counter and the star points. */
	public static boolean debug = false;

	/** Draws a line from the ball to its orbit's centre. */
	public static boolean debugDraw = false;

	/** Draws each orbit's circle outline. */
	public static boolean drawBounds = false;

}
