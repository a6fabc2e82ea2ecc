// Stand-in for libGDX's Screen, with obfuscated names.
package com.badlogic.gdx;

public interface Screen {
    /** show */
    void a();

    /** render(delta seconds) */
    void a(float delta);

    /** resize */
    void a(int width, int height);

    /** pause */
    void b();

    /** resume */
    void c();

    /** hide */
    void d();
}
