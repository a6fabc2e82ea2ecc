package app.game.core;

import com.badlogic.gdx.graphics.glutils.o;
import config.Settings;
import game.GameScreen;
import game.GameState;
import game2.Assets;
import game2.ElapsedTimer;
import tween.AnimatedFloat;
import tween.FloatAccessor;
import tween.SpriteAccessor;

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
	 * The sign sets the orbit direction, and a positive value lowers angle each frame. Every speed
	 * change below alters only the magnitude and keeps the sign; at zero nothing changes.
	 */
	private float angularSpeed = 1.9f;
	private final float defaultAngularSpeed = 1.9f;
	private float maxSpeed = 2500.0f;
	private float speed = maxSpeed;
	private float speedBoost = 1.5f;
	private float slowAmount = 1.0f;
	private final float baseDeceleration = 0.015f;
	private float deceleration = baseDeceleration;
	private final float baseAcceleration = 2.05f;
	private float acceleration = baseAcceleration;
	public com.badlogic.gdx.math.a_2 ballShape;
	private com.badlogic.gdx.graphics.g2d.g_2 sprite;
	private com.badlogic.gdx.math.i_2 position;
	private com.badlogic.gdx.math.i_2 velocity;
	private com.badlogic.gdx.math.i_2 gravity;
	private b.a.h_2 tweenManager;
	private b.a.e_2 tweenListener;
	private ElapsedTimer speedTimer;
	private ElapsedTimer slowTimer;
	private long cooldownTime = 15L;
	private AnimatedFloat fadeTimer = new AnimatedFloat(); 
	com.badlogic.gdx.graphics.g2d.e_2 particleEmitter;
	private SpeedMode speedMode;
	private final com.badlogic.gdx.graphics.g2d.e_2 trailEmitter;

	public OrbitBall(GameScreen game, Orbit owner, float radius) {
		this.game = game;
		this.owner = owner;
		this.radius = radius;
		particleEmitter = new com.badlogic.gdx.graphics.g2d.e_2();
		particleEmitter.a(com.badlogic.gdx.f_2.e.b("particle2.party"), com.badlogic.gdx.f_2.e.b(""));
		position = new com.badlogic.gdx.math.i_2();
		velocity = new com.badlogic.gdx.math.i_2();
		gravity = new com.badlogic.gdx.math.i_2(0, -500f);
		sprite = new com.badlogic.gdx.graphics.g2d.g_2(Assets.dotCopyRegion);
		sprite.a(2 * radius, 2 * radius);
		ballShape = new com.badlogic.gdx.math.a_2();
		ballShape.a(radius);
		fadeTimer.setValue(1f);
		this.state = BallState.ORBIT;

		b.a.c_2.a(AnimatedFloat.class, new FloatAccessor());
		b.a.c_2.a(com.badlogic.gdx.graphics.g2d.g_2.class, new SpriteAccessor());
		tweenManager = new b.a.h_2();
		sprite.e(0f);

		tweenListener = new b.a.e_2() {
			@Override
			public void a(int type, b.a.a_2<?> source) {
				// Ignores the event type, so any callback sets the game back to RUNNING.
				OrbitBall.this.game.state = GameState.RUNNING;
			}
		};
		
		trailEmitter = new com.badlogic.gdx.graphics.g2d.e_2();
		trailEmitter.a(com.badlogic.gdx.f_2.e.b("emitter1.p"), com.badlogic.gdx.f_2.e.b(""));
		trailEmitter.a(-100, -100);
		speedMode = SpeedMode.Normal;
		
		speedTimer = new ElapsedTimer(cooldownTime);
		slowTimer = new ElapsedTimer(cooldownTime);
	}
	
	private void notifyCaptured() {
		game.finish();
	}

	/**
	 * Besides testing, this marks the ball DEAD. Margins are 100 beyond each limit, except 600
	 * past screenHeight.
	 */
	private boolean isOutOfBounds() {
		boolean status = false;
		if (sprite.c() < -100f 
				|| sprite.c() > game.screenWidth + 100f
				|| sprite.d() > game.screenHeight + 600f
				|| sprite.d() < -100f) {
			state = BallState.DEAD;
			status = true;
		}
		return status;
	}

	// Point on the owner's orbit at the current angle.
	private com.badlogic.gdx.math.i_2 computeLaunchPoint() {
		float cx = owner.getPosition().d;
		float cy = owner.getPosition().e;
		// Distance from the centre is the orbit radius plus half the ball radius, less 13. At
		// angle 0, sin is 0 and cos is 1, so the point is (cx, cy + distance).
		float ballX = (float) (cx + ((owner.getScaledRadius() + radius / 2f - 13f) * Math
				.sin(Math.toRadians(-angle))));
		float ballY = (float) (cy + ((owner.getScaledRadius() + radius / 2f - 13f) * Math
				.cos(Math.toRadians(-angle))));
		return new com.badlogic.gdx.math.i_2(ballX, ballY);
	}
	
	/**
	 * Angle in degrees of the direction between the two points.
	 */
	public float angleBetween(com.badlogic.gdx.math.i_2 p1, com.badlogic.gdx.math.i_2 p2) {
	   // atan2 gives (-180, 180], so after subtracting 270 and taking abs the result lies in [90,
	   // 450). Example: with p2.e == p1.e and p2.d > p1.d, atan2 gives 180, 180 - 270 = -90, and
	   // the result is 90.
	   float angle = (float)Math.toDegrees(Math.atan2(p2.e - p1.e, p1.d - p2.d)) - 180;
	   angle -= 90;
	   return Math.abs(angle);
	}

	public void launch() {
		this.state = BallState.FLYING;
		// launchDir runs from the ball to the orbit centre, so negating it sends the ball away
		// from the centre at speed. position is the last orbit point set by update.
		com.badlogic.gdx.math.i_2 launchDir = new com.badlogic.gdx.math.i_2(owner.getPosition().d - position.d,
				owner.getPosition().e - position.e);
		velocity.a(-launchDir.c().d * speed, -launchDir.c().e * speed);
		owner.kill();
	}

	public void update(float dt) {
		// Update tweens
		tweenManager.a(dt);
		// Update logic
		sprite.a();
		sprite.f(angle);
		sprite.g(fadeTimer.getValue());
		trailEmitter.a(dt);
		trailEmitter.a(position.d, position.e);
		if (this.state == BallState.ORBIT) {
			angle -= angularSpeed;
			ballShape.a(computeLaunchPoint());
			position.a(computeLaunchPoint());
		} else if (this.state == BallState.FLYING) {
			velocity.b(gravity.a().a(dt));
			position.b(velocity.a().a(dt));
			ballShape.a(position);
			// isOutOfBounds must be evaluated first because it marks DEAD even when the game is
			// not running. notifyCaptured fires only while running.
			if (isOutOfBounds() && game.isRunning()) {
				notifyCaptured();
			}
		}
		if (angle >= 360) {
			angle = 0;
		}
		if (speedMode != SpeedMode.Normal) {
			if (speedMode == SpeedMode.Speed) {

				if (particleEmitter.d()) {
					particleEmitter.b();
				}
				((com.badlogic.gdx.graphics.g2d.f_2) particleEmitter.e().c()).a(ballShape.a,
						ballShape.b);
				((com.badlogic.gdx.graphics.g2d.f_2) particleEmitter.e().c()).e().a(angle - 30,
						angle + 30);
				particleEmitter.a(dt);
				if (speedTimer.hasElapsed())
					resetSpeedMode();
			} else if (speedMode == SpeedMode.Slow) {
				if (slowTimer.hasElapsed())
					resetSpeedMode();
			}
		}
		sprite.b(ballShape.a - ballShape.c, ballShape.b - ballShape.c);
	}

	public void render(com.badlogic.gdx.graphics.g2d.h_2 batch, o renderer) {
		if (this.state == BallState.FLYING) {
			trailEmitter.a(batch);
		}
		
		sprite.a(batch);
		
		if (speedMode == SpeedMode.Speed) {
			particleEmitter.a(batch);
		}
		
		if (Settings.debugDraw) {
			batch.d();
			renderer.a(o.a_2.Line);
			renderer.a(new com.badlogic.gdx.math.i_2(position.d, position.e), new com.badlogic.gdx.math.i_2(
					owner.getPosition().d, owner.getPosition().e));
			renderer.a();
			batch.b();
		}
	}

	public void setState(BallState state) {
		this.state = state;
	}

	public void setCenter(Orbit orbit) {
		this.owner = orbit;
	}

	public void reverseVelocity() {
		velocity.a(-velocity.d, velocity.e);
	}
	
	public com.badlogic.gdx.math.i_2 getVelocity() {
		return velocity;
	}

	public void reset() {
		state = BallState.ORBIT;
		angle = 0;
		angularSpeed = defaultAngularSpeed;
		speed = maxSpeed;
		deceleration = baseDeceleration;
		acceleration = baseAcceleration;
		speedMode = SpeedMode.Normal;
	}

	public void returnToOrbit() {
		state = BallState.ORBIT;
		stopCooldowns();
	}

	public void updateDirection() {
		// The cast truncates to whole degrees. angleBetween can return up to 450, so 360 and over
		// only flips the current direction.
		angle = (int) angleBetween(new com.badlogic.gdx.math.i_2(position.d, position.e), new com.badlogic.gdx.math.i_2(owner.getPosition().d, owner.getPosition().e));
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

	public com.badlogic.gdx.math.i_2 getPosition() {
		return this.position;
	}

	public void hideTrail() {
		resetSpeedMode();
		b.a.c_2.a(sprite, 1, 0.2f).c(0.0f).a(b.a.g_2.s)
				.a(tweenManager);
	}

	public void showTrail() {
		((b.a.c_2) ((b.a.c_2) ((b.a.c_2) b.a.c_2.a(sprite, 1, 0.4f)
				.c(1.0f).a(b.a.g_2.s).a(8))
				.a(tweenListener)).a(0.2F))
				.a(tweenManager);
	}
	
	public void show() {
		((b.a.c_2) b.a.c_2.a(sprite, 1, 0.5f)
				.c(1f).a(b.a.g_2.s).a(0.2F)).a(tweenManager);
	}

	public BallState getState() {
		return this.state;
	}
	
	/**
	 * Each call shrinks acceleration and deceleration by 0.00001, floored at 0.00001, so growth
	 * slows. Deceleration 0.015 reaches the floor after about 1500 calls, and acceleration 2.05
	 * after about 205000.
	 */
	public void increaseSpeed() {
		if(angularSpeed < 0) 
			angularSpeed -= deceleration;
		else if(angularSpeed > 0)
			angularSpeed += deceleration;
		speed += acceleration;
		if(acceleration <= 0.00001f)
			acceleration = 0.00001f;
		else
			acceleration -= 0.00001f;
		if(deceleration <= 0.00001f)
			deceleration = 0.00001f;
		else 
			deceleration -= 0.00001f;
		com.badlogic.gdx.f_2.a.b("incSpeedto:", String.valueOf(angularSpeed));
	}
	
	/**
	 * Coming from Slow, the slow change is undone first so the two never stack. Repeated calls
	 * while in Speed only restart the timer, so the boost and multiplier apply once per entry.
	 * Example: 1.9 becomes 3.4, and resetSpeedMode brings it back to 1.9.
	 */
	public void enableSpeedMode() {
		if(speedMode != SpeedMode.Speed) {
			float boost = speedBoost;
			if(speedMode == SpeedMode.Slow) 
				resetSpeedMode();
			if(angularSpeed < 0) {
				angularSpeed -= speedBoost;
			} else if (angularSpeed > 0) {
				angularSpeed += speedBoost;
			}
			particleEmitter.a();
			game.addMultiplier(1);
		}
		speedTimer.start();
		speedMode = SpeedMode.Speed;
		com.badlogic.gdx.f_2.a.b("setSpeedModeToSpeed:", String.valueOf(angularSpeed));
	}
	
	/**
	 * Leaving Speed first removes its boost and multiplier. Example: 1.9 becomes 0.9.
	 */
	public void enableSlowMode() {
		if(speedMode != SpeedMode.Slow) {
			float boost = slowAmount;
			if(speedMode == SpeedMode.Speed) 
				resetSpeedMode();
			if(angularSpeed < 0) {
				angularSpeed += boost;
			} else if (angularSpeed > 0) {
				angularSpeed -= boost;
			}
		}
		slowTimer.start();
		speedMode = SpeedMode.Slow;
		com.badlogic.gdx.f_2.a.b("setSpeedModeToSlow:", String.valueOf(angularSpeed));
	}
	
	public void resetSpeedMode() {
		// Undoes exactly what the matching enable method changed, and removes the multiplier only
		// for Speed.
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
			com.badlogic.gdx.f_2.a.b("setSpeedModeToNormal:", String.valueOf(angularSpeed));
		}
	}
	
	public SpeedMode getSpeedMode() {
		return speedMode;
	}
	
	public void startCooldowns() {
		// Pauses only timers still running; stopCooldowns resumes them.
		if(slowTimer.hasElapsed() == false) {
			slowTimer.pause();
		}
		if(speedTimer.hasElapsed() == false) {
			speedTimer.pause();
		}
	}
	
	public void stopCooldowns() {
		if(slowTimer.paused()) {
			slowTimer.resume();
		}
		if(speedTimer.paused()) {
			speedTimer.resume();
		}
	}
}
