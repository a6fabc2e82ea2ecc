// Stand-in for libGDX's Sprite: position, size and colour are kept; nothing is drawn.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class Sprite {
    private float x, y, width, height;
    private final Color color = new Color(1, 1, 1, 1);

    /** Sized to the region. */
    public Sprite(TextureRegion region) {
        setSize(region.getRegionWidth(), region.getRegionHeight());
    }

    public Sprite(Texture texture) {
        this(new TextureRegion(texture));
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setBounds(float x, float y, float width, float height) {
        setPosition(x, y);
        setSize(width, height);
    }

    public void setOriginCenter() {
    }

    /** setRotation (degrees) */
    public void setRotation(float degrees) {
    }

    /** Both axes. */
    public void setScale(float scale) {
    }

    public void setColor(float r, float g, float b, float a) {
        color.r = r;
        color.g = g;
        color.b = b;
        color.a = a;
    }

    /** setColor (copies the channels) */
    public void setColor(Color tint) {
        setColor(tint.r, tint.g, tint.b, tint.a);
    }

    public void setAlpha(float alpha) {
        color.a = alpha;
    }

    /** The sprite's own colour; K is the live alpha. */
    public Color getColor() {
        return color;
    }

    /** setRegion(Texture): the size is kept */
    public void setRegion(Texture texture) {
    }

    /** setRegion(TextureRegion); the size is kept */
    public void setRegion(TextureRegion newRegion) {
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** Nothing is drawn. */
    public void draw(SpriteBatch batch) {
    }
}
