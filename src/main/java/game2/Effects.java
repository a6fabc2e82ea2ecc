package game2;

/**
 * Background palette that blends from one colour to the next over time. WorldRenderer tints the
 * background with it every frame.
 */
public class Effects {

    /**
     * A colour with channels from 0 to 1.
     */
    public static class Palette {
        public float red, green, blue;
    }

    // #2980b9, #8e44ad, #16a085 and #2c3e50, in the order they follow each other.
    private static final float[][] COLORS = { { 0.16f, 0.50f, 0.73f }, { 0.56f, 0.27f, 0.68f },
            { 0.09f, 0.63f, 0.52f }, { 0.17f, 0.24f, 0.31f } };
    // Seconds one blend takes.
    private static final float BLEND_TIME = 8f;

    private final Palette palette = new Palette();
    private float time;

    public Effects() {
        update(0);
    }

    public void update(float delta) {
        time = (time + delta) % (BLEND_TIME * COLORS.length);
        int from = (int) (time / BLEND_TIME);
        float[] start = COLORS[from];
        float[] end = COLORS[(from + 1) % COLORS.length];
        float t = time / BLEND_TIME - from;
        palette.red = start[0] + (end[0] - start[0]) * t;
        palette.green = start[1] + (end[1] - start[1]) * t;
        palette.blue = start[2] + (end[2] - start[2]) * t;
    }

    public Palette getPalette() {
        return palette;
    }

}
