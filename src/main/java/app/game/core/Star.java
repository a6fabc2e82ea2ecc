/*
 * A background star sprite that drifts right and down across the play area. It starts at a random
 * point with a random size of 10 to 20 and alpha of 0.05 to 0.55. Once it goes more than 20 past
 * any edge, it reappears just above the top edge or just left of the left edge.
 */
package app.game.core;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import game.GameScreen;
import game2.Assets;

public class Star {
    private GameScreen game;
    private Vector2 position, velocity;
    private Sprite sprite;
    private int layer;

    public Star(GameScreen game) {
        this.game = game;
        this.sprite = new Sprite(Assets.starRegion);
        float size = (((float) Math.random() * 10) + 10);
        this.sprite.setSize(size, size);
        this.sprite.setPosition((float) Math.random() * game.areaWidth, (float) Math.random() * game.areaHeight);
        this.position = new Vector2(this.sprite.getX(), this.sprite.getY());
        this.velocity = new Vector2(((float) Math.random() * 100) + 100, ((float) Math.random() * -100) - 100);
        this.layer = Math.random() < 0.5 ? 1 : 0;
        this.sprite.setColor(GameScreen.hexColor("#FFFFFF", (float) ((Math.random() * 0.5f) + 0.05f)));
    }

    private void respawn() {
        if (Math.random() < 0.5) {
            this.sprite.setPosition((float) Math.random() * game.areaWidth, this.game.areaHeight + 10);
            this.position = new Vector2(this.sprite.getX(), this.sprite.getY());
        } else {
            this.sprite.setPosition(-10, (float) (Math.random() * this.game.areaHeight));
            this.position = new Vector2(this.sprite.getX(), this.sprite.getY());
        }
        // The same magnitude on both axes gives a diagonal path at 200 to 400 per second.
        int vel = (int) ((Math.random() * 200) + 200);
        this.velocity = new Vector2(vel, -vel);

    }

    public void update(float delta) {
        // The velocity is copied before scaling, so the stored velocity is not shrunk by delta
        // each frame. Example: speed 300 at delta 0.016 moves the star 4.8 right and 4.8 down.
        this.position.add(velocity.cpy().scl(delta));
        this.sprite.setPosition(this.position.x, this.position.y);
        if (this.sprite.getX() < -20 || this.sprite.getX() > game.areaWidth + 20) {
            this.respawn();
        }
        if (this.sprite.getY() < -20 || this.sprite.getY() > game.areaHeight + 20) {
            this.respawn();
        }
    }

    public void draw(SpriteBatch batch, ShapeRenderer renderer) {
        this.sprite.draw(batch);
    }
}
