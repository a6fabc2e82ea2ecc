/*
 * Simulates a ball that circles an Orbit owner and can be launched into free flight under gravity.
 * Each update call runs the sprite tweens and the trail effect, then either steps the ball around
 * the owner by angularSpeed degrees or moves it by velocity and gravity while FLYING, ending the
 * game if it leaves the screen margins while the game is running. Speed and slow modes add or
 * remove a fixed amount from angularSpeed's magnitude, and resetSpeedMode undoes it once the
 * matching ElapsedTimer has elapsed. The two modes never stack, because entering one first resets
 * the other. showAndRun fades the sprite in and then sets the game state to RUNNING through
 * tweenListener.
 */
package app.game.core;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import config.Settings;
import game.GameScreen;
import game.GameState;
import game2.Assets;
import game2.ElapsedTimer;
import tween.AnimatedFloat;
import tween.FloatAccessor;
import tween.SpriteAccessor;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

public class OrbitBall {
	public static enum BallState {
		FLYING, DEAD, ORBIT;
	}
	
	public static enum SpeedMode {
		Speed, Normal, Slow;
	}

	private GameScreen game;
	private BallState state;
	private Orbit owner;
	private float angle;
	private float radius;
	/**
	 * Degrees added to or taken from angle on each ORBIT update; the sign sets the direction of
	 * travel and is kept by every method that changes the size.
	 */
	private float angularSpeed = 1.9f;
	private final float defaultAngularSpeed = 1.9f;
	private float maxSpeed = 2500.0f;
	/**
	 * Magnitude of the velocity given at launch; it starts equal to maxSpeed and increaseSpeed
	 * raises it above that value.
	 */
	private float speed = maxSpeed;
	/**
	 * Added to angularSpeed's magnitude while in Speed mode; slowAmount is taken off it in Slow
	 * mode, and resetSpeedMode reverses either change.
	 */
	private float speedBoost = 1.5f;
	private float slowAmount = 1.0f;
	private final float baseAngularAcceleration = 0.015f;
	private float angularAcceleration = baseAngularAcceleration;
	private final float baseAcceleration = 2.05f;
	private float acceleration = baseAcceleration;
	public Circle ballShape;
	private Sprite sprite;
	private Vector2 position;
	private Vector2 velocity;
	private Vector2 gravity;
	private TweenManager tweenManager;
	private TweenCallback tweenListener;
	private ElapsedTimer speedTimer;
	private ElapsedTimer slowTimer;
	/**
	 * Passed to both timers, so speed and slow modes last equally long.
	 */
	private long cooldownTime = 15L;
	/**
	 * Applied as the sprite scale on every update.
	 */
	private AnimatedFloat spriteScale = new AnimatedFloat(); 
	ParticleEffect particleEmitter;
	private SpeedMode speedMode;
	private final ParticleEffect trailEmitter;

	public OrbitBall(GameScreen game, Orbit owner, float radius) {
		this.game = game;
		this.owner = owner;
		this.radius = radius;
		particleEmitter = new ParticleEffect();
		particleEmitter.load(Gdx.files.internal("particle2.party"), Gdx.files.internal(""));
		position = new Vector2();
		velocity = new Vector2();
		// Only applied while FLYING: each second it lowers the y velocity by 500.
		gravity = new Vector2(0, -500f);
		sprite = new Sprite(Assets.dotCopyRegion);
		sprite.setSize(2 * radius, 2 * radius);
		ballShape = new Circle();
		ballShape.setRadius(radius);
		spriteScale.setValue(1f);
		this.state = BallState.ORBIT;

		Tween.registerAccessor(AnimatedFloat.class, new FloatAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		tweenManager = new TweenManager();
		// The sprite starts fully transparent.
		sprite.setAlpha(0f);

		// Registered only by showAndRun, for its COMPLETE event, so the game becomes RUNNING once
		// that fade-in ends.
		tweenListener = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				OrbitBall.this.game.state = GameState.RUNNING;
			}
		};
		
		trailEmitter = new ParticleEffect();
		trailEmitter.load(Gdx.files.internal("emitter1.p"), Gdx.files.internal(""));
		// Parks the trail at (-100, -100) until the first update moves it onto the ball.
		trailEmitter.setPosition(-100, -100);
		speedMode = SpeedMode.Normal;
		
		speedTimer = new ElapsedTimer(cooldownTime);
		slowTimer = new ElapsedTimer(cooldownTime);
	}
	
	private void notifyLost() {
		game.finish();
	}

	/**
	 * Besides reporting, this marks the ball DEAD. The margins are 100 on the left, right and
	 * bottom but 600 above the top, so a ball thrown upward can climb out of view and fall back;
	 * with screenHeight 800 any y up to 1400 is still in bounds.
	 */
	private boolean isOutOfBounds() {
		boolean status = false;
		if (sprite.getX() < -100f 
				|| sprite.getX() > game.screenWidth + 100f
				|| sprite.getY() > game.screenHeight + 600f
				|| sprite.getY() < -100f) {
			state = BallState.DEAD;
			status = true;
		}
		return status;
	}

	// Point on the owner's orbit at the current angle.
	private Vector2 computeOrbitPoint() {
		float cx = owner.getPosition().x;
		float cy = owner.getPosition().y;
		// The distance from the centre is the owner's scaled radius plus half the ball radius
		// minus 13. Using sin for x and cos for y of -angle puts angle 0 straight above the
		// centre; angle -90 gives (cx + d, cy), so as update lowers angle the ball travels
		// clockwise.
		float ballX = (float) (cx + ((owner.getScaledRadius() + radius / 2f - 13f) * Math
				.sin(Math.toRadians(-angle))));
		float ballY = (float) (cy + ((owner.getScaledRadius() + radius / 2f - 13f) * Math
				.cos(Math.toRadians(-angle))));
		return new Vector2(ballX, ballY);
	}
	
	/**
	 * Angle in degrees of the direction between the two points.
	 */
	public float angleBetween(Vector2 p1, Vector2 p2) {
	   // atan2 gives (-180, 180], so after subtracting 270 and taking abs the result lies in [90,
	   // 450). Example: with p2.y == p1.y and p2.x > p1.x, atan2 gives 180, 180 - 270 = -90, and
	   // the result is 90.
	   float angle = (float)Math.toDegrees(Math.atan2(p2.y - p1.y, p1.x - p2.x)) - 180;
	   angle -= 90;
	   return Math.abs(angle);
	}

	public void launch() {
		this.state = BallState.FLYING;
		// launchDir points from the ball to the centre, so negating its unit vector sends the ball
		// straight outward. Example: a ball to the right of the centre gets velocity (speed, 0).
		Vector2 launchDir = new Vector2(owner.getPosition().x - position.x,
				owner.getPosition().y - position.y);
		velocity.set(-launchDir.nor().x * speed, -launchDir.nor().y * speed);
		owner.kill();
	}

	public void update(float dt) {
		// Update tweens
		tweenManager.update(dt);
		// Update logic
		sprite.setOriginCenter();
		sprite.setRotation(angle);
		sprite.setScale(spriteScale.getValue());
		trailEmitter.update(dt);
		trailEmitter.setPosition(position.x, position.y);
		if (this.state == BallState.ORBIT) {
			// The step is per call and does not use dt.
			angle -= angularSpeed;
			ballShape.setPosition(computeOrbitPoint());
			position.set(computeOrbitPoint());
		} else if (this.state == BallState.FLYING) {
			// Velocity is updated before position, so the position step already uses the new
			// velocity; cpy keeps gravity and velocity themselves from being scaled.
			velocity.add(gravity.cpy().scl(dt));
			position.add(velocity.cpy().scl(dt));
			ballShape.setPosition(position);
			// isOutOfBounds must be evaluated first because it marks DEAD even when the game is
			// not running. notifyLost fires only while running.
			if (isOutOfBounds() && game.isRunning()) {
				notifyLost();
			}
		}
		// Only the upper end is wrapped: angles of 360 or more, which updateDirection can produce,
		// drop to 0, while negative angles are left as they are.
		if (angle >= 360) {
			angle = 0;
		}
		if (speedMode != SpeedMode.Normal) {
			if (speedMode == SpeedMode.Speed) {

				if (particleEmitter.isComplete()) {
					particleEmitter.reset();
				}
				// The speed particles follow the ball's circle and spray within 30 degrees either
				// side of its angle.
				particleEmitter.getEmitters().first().setPosition(ballShape.x,
						ballShape.y);
				particleEmitter.getEmitters().first().getAngle().setHigh(angle - 30,
						angle + 30);
				particleEmitter.update(dt);
				if (speedTimer.hasElapsed())
					resetSpeedMode();
			} else if (speedMode == SpeedMode.Slow) {
				if (slowTimer.hasElapsed())
					resetSpeedMode();
			}
		}
		// The sprite is 2 * radius wide, so offsetting by the radius centres it on the circle.
		sprite.setPosition(ballShape.x - ballShape.radius, ballShape.y - ballShape.radius);
	}

	public void render(SpriteBatch batch, ShapeRenderer renderer) {
		if (this.state == BallState.FLYING) {
			trailEmitter.draw(batch);
		}
		
		sprite.draw(batch);
		
		if (speedMode == SpeedMode.Speed) {
			particleEmitter.draw(batch);
		}
		
		// The batch is ended before the ShapeRenderer begins and restarted afterward, because the
		// two cannot draw at the same time; render must therefore be called between batch.begin
		// and batch.end.
		if (Settings.debugDraw) {
			batch.end();
			renderer.begin(ShapeRenderer.ShapeType.Line);
			renderer.line(new Vector2(position.x, position.y), new Vector2(
					owner.getPosition().x, owner.getPosition().y));
			renderer.end();
			batch.begin();
		}
	}

	public void setState(BallState state) {
		this.state = state;
	}

	public void setCenter(Orbit orbit) {
		this.owner = orbit;
	}

	public void reverseVelocity() {
		// Mirrors only the horizontal component; the vertical one is kept.
		velocity.set(-velocity.x, velocity.y);
	}
	
	public Vector2 getVelocity() {
		// Returns the live vector, so callers that change it change the ball's motion.
		return velocity;
	}

	/**
	 * Restores the tunables and mode to their starting values; position, velocity and both timers
	 * are left as they are.
	 */
	public void reset() {
		state = BallState.ORBIT;
		angle = 0;
		angularSpeed = defaultAngularSpeed;
		speed = maxSpeed;
		angularAcceleration = baseAngularAcceleration;
		acceleration = baseAcceleration;
		speedMode = SpeedMode.Normal;
	}

	public void returnToOrbit() {
		state = BallState.ORBIT;
		resumeCooldowns();
	}

	public void updateDirection() {
		// The result of angleBetween is cut to a whole number in [90, 450). Example: a ball
		// directly right of the centre gives 270, so angularSpeed is made negative; below 180 it
		// is made positive, and at 360 or more its sign is flipped.
		angle = (int) angleBetween(new Vector2(position.x, position.y), new Vector2(owner.getPosition().x, owner.getPosition().y));
		if (angle < 180) {
			if (angularSpeed < 0)
				angularSpeed = angularSpeed * -1;
		} else if (angle < 360) {
			if (angularSpeed > 0)
				angularSpeed = angularSpeed * -1;
		} else {
			angularSpeed = angularSpeed * -1;
		}
	}

	public Vector2 getPosition() {
		return this.position;
	}

	public void hide() {
		// Ending any speed or slow mode first means a hidden ball keeps no boost; the fade then
		// takes 0.2 seconds.
		resetSpeedMode();
		Tween.to(sprite, 1, 0.2f).target(0.0f).ease(TweenEquations.easeInOutSine)
				.start(tweenManager);
	}

	public void showAndRun() {
		// Waits 0.2 seconds, fades over 0.4 seconds, then fires tweenListener.
		Tween.to(sprite, 1, 0.4f)
				.target(1.0f).ease(TweenEquations.easeInOutSine).setCallbackTriggers(TweenCallback.COMPLETE)
				.setCallback(tweenListener).delay(0.2F)
				.start(tweenManager);
	}
	
	public void show() {
		Tween.to(sprite, 1, 0.5f)
				.target(1f).ease(TweenEquations.easeInOutSine).delay(0.2F).start(tweenManager);
	}

	public BallState getState() {
		return this.state;
	}
	
	/**
	 * Each call shrinks acceleration and angularAcceleration by 0.00001, floored at 0.00001, so growth
	 * slows. angularAcceleration 0.015 reaches the floor after about 1500 calls, and acceleration 2.05
	 * after about 205000.
	 */
	public void increaseSpeed() {
		// The magnitude grows while the sign is kept; an angularSpeed of exactly 0 stays 0.
		if(angularSpeed < 0) 
			angularSpeed -= angularAcceleration;
		else if(angularSpeed > 0)
			angularSpeed += angularAcceleration;
		speed += acceleration;
		if(acceleration <= 0.00001f)
			acceleration = 0.00001f;
		else
			acceleration -= 0.00001f;
		if(angularAcceleration <= 0.00001f)
			angularAcceleration = 0.00001f;
		else 
			angularAcceleration -= 0.00001f;
		Gdx.app.error("incSpeedto:", String.valueOf(angularSpeed));
	}
	
	public void enableSpeedMode() {
		// When Speed mode is already on, only the timer restarts, so the boost and the multiplier
		// are not applied twice; coming from Slow mode, the slow change is undone first.
		if(speedMode != SpeedMode.Speed) {
			if(speedMode == SpeedMode.Slow) 
				resetSpeedMode();
			if(angularSpeed < 0) {
				angularSpeed -= speedBoost;
			} else if (angularSpeed > 0) {
				angularSpeed += speedBoost;
			}
			particleEmitter.start();
			game.addMultiplier(1);
		}
		speedTimer.start();
		speedMode = SpeedMode.Speed;
		Gdx.app.error("setSpeedModeToSpeed:", String.valueOf(angularSpeed));
	}
	
	public void enableSlowMode() {
		// Same pattern as enableSpeedMode. Example: 1.9 becomes 0.9, and -1.9 becomes -0.9.
		if(speedMode != SpeedMode.Slow) {
			if(speedMode == SpeedMode.Speed) 
				resetSpeedMode();
			if(angularSpeed < 0) {
				angularSpeed += slowAmount;
			} else if (angularSpeed > 0) {
				angularSpeed -= slowAmount;
			}
		}
		slowTimer.start();
		speedMode = SpeedMode.Slow;
		Gdx.app.error("setSpeedModeToSlow:", String.valueOf(angularSpeed));
	}
	
	public void resetSpeedMode() {
		// Speed mode takes speedBoost off the magnitude and drops the multiplier; Slow mode uses a
		// negative boost, so the magnitude grows back. Example: -0.9 in Slow mode becomes -0.9 +
		// (-1.0) = -1.9.
		if(speedMode != null && speedMode != SpeedMode.Normal) {
			float boost = 0f;
			if(speedMode == SpeedMode.Speed) {
				boost = speedBoost;
				game.removeMultiplier(1);
			} else if (speedMode == SpeedMode.Slow) {
				boost = slowAmount * -1;
			}
			if(angularSpeed < 0) {
				angularSpeed += boost;
			} else if (angularSpeed > 0) {
				angularSpeed -= boost;
			}
			speedMode = SpeedMode.Normal;
			Gdx.app.error("setSpeedModeToNormal:", String.valueOf(angularSpeed));
		}
	}
	
	public SpeedMode getSpeedMode() {
		return speedMode;
	}
	
	public void pauseCooldowns() {
		// Pauses only timers still running; resumeCooldowns resumes them.
		if(slowTimer.hasElapsed() == false) {
			slowTimer.pause();
		}
		if(speedTimer.hasElapsed() == false) {
			speedTimer.pause();
		}
	}
	
	/**
	 * Resumes only timers that were paused, matching pauseCooldowns; returnToOrbit calls this.
	 */
	public void resumeCooldowns() {
		if(slowTimer.paused()) {
			slowTimer.resume();
		}
		if(speedTimer.paused()) {
			speedTimer.resume();
		}
	}
}
