// Stand-in for libGDX's Rectangle.
package com.badlogic.gdx.math;

public class Rectangle {
    public float x;
    public float y;
    public float width;
    public float height;

    public Rectangle(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Rectangle setX(float x) {
        this.x = x;
        return this;
    }

    public Rectangle setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    /** contains(x, y), edges included */
    public boolean contains(float x, float y) {
        return this.x <= x && this.x + width >= x && this.y <= y && this.y + height >= y;
    }
}
