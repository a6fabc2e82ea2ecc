package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.h_2;
import com.badlogic.gdx.graphics.glutils.n;
import com.badlogic.gdx.graphics.glutils.o;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.i_2;

import config.Settings;
import app.game.core.Star;
import game2.Assets;

public class WorldRenderer {

    /**
     * The world.
     */
    private GameScreen world;
    /**
     * Background sprite sized to the play area
     */
    private Sprite camera;
    /**
     * Sprite Batch for World where stuffs action
     */
    private h_2 batch;
    /**
     * Main camera view
     */
    private CameraView view;
    /**
     * Shape renderer
     */
    private final o shapes;

    private n fontShader;

    BitmapFont font = new BitmapFont();

    public WorldRenderer(GameScreen world, int screenWidth, int screenHeight) {
        this.world = world;
        this.camera = new Sprite(Assets.squareRegion);
        camera.b(0F, 0F);
        camera.a(world.areaWidth, world.areaHeight);

        this.view = world.getCamera();
        this.batch = new h_2();
        this.shapes = new o();
        init();
        loadShader();
    }

    private void init() {

    }

    private void loadShader() {
        this.fontShader = new n(Gdx.files.b("font.vert"), Gdx.files.b("font.frag"));
        if (!fontShader.b())
            Gdx.app.b("fontShader", "compilation failed:\n" + fontShader.a());
    }

    public void render(float delta, float screenWidth) {
        Gdx.g.glClearColor(0f, 0f, 0f, 1f);
        // GL_COLOR_BUFFER_BIT
        Gdx.g.glClear(16384);
        // GL_BLEND
        Gdx.g.glEnable(3042);
        batch.b();
        // The tint follows the current palette every frame at 0.4 alpha, with blending enabled
        // just above.
        camera.b(world.effects.getPalette().red, world.effects.getPalette().green, world.effects.getPalette().blue, 0.4f);
        camera.draw(batch);
        view.render(batch, shapes);

        // Every particle must be a Star, or the cast fails.
        for (int i = 0; i < world.getParticles().b; i++) {
            ((Star) world.getParticles().a(i)).draw(batch, shapes);
        }

        // GL_BLEND again, right before the world and score meter draw.
        Gdx.g.glEnable(3042);
        world.render(batch, shapes, fontShader);
        // The score meter shows only on the menu and game over screens.
        if (world.isMenu() || world.isGameOver()) {
            world.getGameOverMenu().draw(batch, shapes, fontShader);
        }

        if (Settings.debug) {
            font.d().a(4.0f);
            // The text sits 100 units in from the view corner. Centred at (400,300) on 800x600, it
            // lands at (100,100).
            font.draw(batch, "fps: " + Gdx.b.d(), view.getCamera().a.a - world.screenWidth / 2F + 100, view.getCamera().a.b - world.screenHeight / 2F + 100);
        }
        batch.d();

        if (Settings.debug) {

            shapes.a(ShapeRenderer.ShapeType.Filled);
            shapes.setColor(Color.n);
            for (int i = 0; i < world.getStars().b; i++) {
                // Every entry in getStars must be an i_2, or the cast fails.
                i_2 star = (i_2) world.getStars().a(i);
                shapes.a(star.d, star.e, 10F);
            }
            shapes.a();
        }
    }
}
