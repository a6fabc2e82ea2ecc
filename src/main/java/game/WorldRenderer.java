/*
 * Draws one frame: clears the screen, draws a tinted background sized to the play area, then
 * passes the batch and shape renderer to the camera view, particles, the world and the menu
 * overlay. The camera view is rendered inside the open batch, so later drawing uses its
 * projection. A font shader loaded once at construction goes to world and menu drawing. In debug
 * mode an FPS readout is added, and red star markers are drawn after the batch ends.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;

import config.Settings;
import game2.Assets;

public class WorldRenderer {

    /**
     * The world.
     */
    private GameScreen world;
    /**
     * Background sprite sized to the play area
     */
    private Sprite background;
    /**
     * Sprite Batch for World where stuffs action
     */
    private SpriteBatch batch;
    /**
     * Main camera view
     */
    private CameraView view;
    /**
     * Shape renderer
     */
    private final ShapeRenderer shapes;

    private ShaderProgram fontShader;

    BitmapFont font = new BitmapFont();

    public WorldRenderer(GameScreen world, int screenWidth, int screenHeight) {
        this.world = world;
        this.background = new Sprite(Assets.squareRegion);
        background.setPosition(0F, 0F);
        background.setSize(world.areaWidth, world.areaHeight);

        this.view = world.getCamera();
        this.batch = new SpriteBatch();
        this.shapes = new ShapeRenderer();
        init();
        loadShader();
    }

    private void init() {

    }

    private void loadShader() {
        // If compilation fails, only an error is logged; the shader is still kept and passed on
        // when drawing.
        this.fontShader = new ShaderProgram(Gdx.files.internal("font.vert"), Gdx.files.internal("font.frag"));
        if (!fontShader.isCompiled())
            Gdx.app.error("fontShader", "compilation failed:\n" + fontShader.getLog());
    }

    public void render(float delta, float screenWidth) {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        // GL_COLOR_BUFFER_BIT
        Gdx.gl.glClear(16384);
        // GL_BLEND
        Gdx.gl.glEnable(3042);
        batch.begin();
        // The tint follows the current effects palette at 0.4 alpha, so it is blended rather than
        // drawn opaque.
        background.setColor(world.effects.getPalette().red, world.effects.getPalette().green, world.effects.getPalette().blue, 0.4f);
        background.draw(batch);
        view.render(batch, shapes);

        for (int i = 0; i < world.getParticles().size; i++) {
            world.getParticles().get(i).draw(batch, shapes);
        }

        Gdx.gl.glEnable(3042);
        world.render(batch, shapes, fontShader);
        // The overlay is drawn after the world so it appears on top, in both menu and game-over
        // phases.
        if (world.isMenu() || world.isGameOver()) {
            world.getGameOverMenu().draw(batch, shapes, fontShader);
        }

        if (Settings.debug) {
            font.getData().setScale(4.0f);
            // The text sits 100 units in from the lower-left of the visible area; with the camera
            // at x 1000 and an 800-wide screen, x is 700.
            font.draw(batch, "fps: " + Gdx.graphics.getFramesPerSecond(), view.getCamera().position.x - world.screenWidth / 2F + 100, view.getCamera().position.y - world.screenHeight / 2F + 100);
        }
        batch.end();

        if (Settings.debug) {

            // The batch has ended by this point, so the shape renderer draws on its own, using the
            // projection set by the camera view.
            shapes.begin(ShapeRenderer.ShapeType.Filled);
            shapes.setColor(Color.RED);
            for (int i = 0; i < world.getStars().size; i++) {
                Vector2 star = world.getStars().get(i);
                // Each star is marked with a radius-10 circle at its world coordinates.
                shapes.circle(star.x, star.y, 10F);
            }
            shapes.end();
        }
    }
}
