package game;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.h_2;
import com.badlogic.gdx.math.i_2;

/**
 * Fields are replaced, not shared: follow swaps in a new position object, and render reads
 * whichever one is current.
 */
public class CameraView {

    private GameScreen world;

    private OrthographicCamera camera;
    private h_2 bounds;
    private Vector3 position;

    public CameraView(GameScreen world, float screenWidth, float screenHeight, float posX, float posY) {
        this.world = world;
        camera = new OrthographicCamera(world.screenWidth, world.screenHeight);
        // Start centred on the play area
        position = new Vector3(world.areaWidth / 2F, world.areaHeight / 2F, 0F);
        camera.a.a(position);
        camera.a();

        // The bounds put position at their centre. On an 800x600 screen centred at (400,300) the
        // corner is (0,0).
        bounds = new h_2(position.a - world.screenWidth / 2F, position.b - world.screenHeight / 2F, world.screenWidth, world.screenHeight);
    }


    public OrthographicCamera getCamera() {
        return camera;
    }

    public void render(com.badlogic.gdx.graphics.g2d.h_2 batch, ShapeRenderer shapes) {
        camera.a();
        batch.a(camera.f);
        shapes.a(camera.f);
        bounds.a(position.a - world.screenWidth / 2F, position.b - world.screenHeight / 2F);
    }

    public void follow(i_2 newTarget) {
        // Only the x and y of the target are kept; render rebuilds the bounds from this next
        // frame.
        position = new Vector3(newTarget.d, newTarget.e, 0F);
    }
}
