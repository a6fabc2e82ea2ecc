// Stand-in for libGDX's Sprite under its obfuscated name: all sprite members; Sprite extends it.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class g_2 {
    private float x, y, width, height;
    private final Color color = new Color(1, 1, 1, 1);

    /** Sized to the region. */
    public g_2(j region) {
        a(region.o(), region.p());
    }

    public g_2(Texture texture) {
        this(new j(texture));
    }

    /** setPosition */
    public void b(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** setX */
    public void a(float x) {
        this.x = x;
    }

    /** setY */
    public void b(float y) {
        this.y = y;
    }

    /** setSize */
    public void a(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** setBounds */
    public void a(float x, float y, float width, float height) {
        b(x, y);
        a(width, height);
    }

    /** setOriginCenter */
    public void a() {
    }

    /** setRotation (degrees) */
    public void f(float degrees) {
    }

    /** setScale, both axes */
    public void g(float scale) {
    }

    /** setColor */
    public void b(float r, float g, float b, float a) {
        color.H = r;
        color.I = g;
        color.J = b;
        color.K = a;
    }

    /** setColor (copies the channels) */
    public void a(Color tint) {
        b(tint.H, tint.I, tint.J, tint.K);
    }

    /** setAlpha */
    public void e(float alpha) {
        color.K = alpha;
    }

    /** The sprite's own colour; K is the live alpha. */
    public Color getColor() {
        return color;
    }

    /** setRegion(Texture): the size is kept */
    public void a(Texture texture) {
    }

    /** setRegion(TextureRegion); the size is kept */
    public void a(j newRegion) {
    }

    /** getX */
    public float c() {
        return x;
    }

    /** getY */
    public float d() {
        return y;
    }

    /** getWidth */
    public float e() {
        return width;
    }

    /** getHeight */
    public float f() {
        return height;
    }

    /** draw: nothing is drawn */
    public void a(SpriteBatch batch) {
    }

    public void draw(SpriteBatch batch) {
    }
}
