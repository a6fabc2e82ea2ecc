/*
 * Holds a vertex array for drawing part of one texture region, with the region's UV bounds and
 * pixel size and default transform values. Only the color slot of the vertices is written so far;
 * the constructor sets it to white through setColor.
 */
package app.game.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

class ShapeBuffer {
    /**
     * Sized for 12 vertices of 5 floats each, which is the count setPackedColor fills.
     */
    private final float[] vertices = new float[30 * 2];

    private Texture texture;
    private boolean dirty = true;

    private float left, bottom, right, top;
    private float width, height;
    private float originX, originY;
    private int index = 0;

    private float sweepAngle = 270f;
    private float scaleX = 1;
    private float scaleY = 1;
    private float offsetX = 0;
    private float offsetY = 0;
    private float rotation = 0;
    private float skew = 0;
    private float pivotX = 0;
    private float pivotY = 0;

    ShapeBuffer(TextureRegion region) {
        this.texture = region.getTexture();
        this.left = region.getU();
        this.bottom = region.getV();
        this.right = region.getU2();
        this.top = region.getV2();
        // width and height are spans in texture coordinates, not pixels; the pixel size goes into
        // originX and originY.
        this.width = this.right - this.left;
        this.height = this.top - this.bottom;
        this.originX = region.getRegionWidth();
        this.originY = region.getRegionHeight();
        this.setColor(Color.WHITE);
    }

    public void setPackedColor(float color) {
        // each vertex is 5 floats wide; the packed color sits at offset 2
        for (int i = 0; i < 12; i++) {
            this.vertices[i * 5 + 2] = color;
        }
    }

    public void setColor(Color color) {
        this.setPackedColor(color.toFloatBits());
    }
}
