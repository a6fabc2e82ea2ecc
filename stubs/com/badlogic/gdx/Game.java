// Stand-in for libGDX's Game: an ApplicationListener that hands each call to the current Screen.
package com.badlogic.gdx;

public abstract class Game implements ApplicationListener {
    private Screen screen;

    /** create */
    @Override
    public abstract void a();

    /** setScreen: hides the old screen, shows the new one and sizes it */
    public void a(Screen newScreen) {
        if (screen != null) screen.d();
        screen = newScreen;
        if (screen != null) {
            screen.a();
            screen.a(Gdx.b.a(), Gdx.b.b());
        }
    }

    public Screen getScreen() {
        return screen;
    }

    @Override
    public void a(int width, int height) {
        if (screen != null) screen.a(width, height);
    }

    @Override
    public void b() {
        if (screen != null) screen.a(Gdx.b.getDeltaTime());
    }

    @Override
    public void c() {
        if (screen != null) screen.b();
    }

    @Override
    public void d() {
        if (screen != null) screen.c();
    }

    @Override
    public void e() {
        if (screen != null) screen.d();
    }
}
