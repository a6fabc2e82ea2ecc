/*
 * Wraps an orthographic camera with a screen-sized viewport, centred on the middle of the play
 * area, plus a screen-sized rectangle kept centred on a stored position. Each render call updates
 * the camera and points both the sprite batch and the shape renderer at its combined matrix.
 */
package game;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class CameraView {

    private GameScreen world;

    private OrthographicCamera camera;
    private Rectangle bounds;
    private Vector3 position;

    public CameraView(GameScreen world, float screenWidth, float screenHeight, float posX, float posY) {
        this.world = world;
        camera = new OrthographicCamera(world.screenWidth, world.screenHeight);
        // Start centred on the play area
        position = new Vector3(world.areaWidth / 2F, world.areaHeight / 2F, 0F);
        camera.position.set(position);
        camera.update();

        // The lower-left corner is the centre minus half the screen; with a 2000x1000 area and an
        // 800x600 screen that is (600, 200).
        bounds = new Rectangle(position.x - world.screenWidth / 2F, position.y - world.screenHeight / 2F, world.screenWidth, world.screenHeight);
    }


    public OrthographicCamera getCamera() {
        return camera;
    }

    public void render(SpriteBatch batch, ShapeRenderer shapes) {
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        shapes.setProjectionMatrix(camera.combined);
        bounds.setPosition(position.x - world.screenWidth / 2F, position.y - world.screenHeight / 2F);
    }

    public void follow(Vector2 newTarget) {
        // The new position is only read by the bounds update in the next render.
        position = new Vector3(newTarget.x, newTarget.y, 0F);
    }
}
