/*
 * Runs a collectible item that appears in the horizontal gap between two orbits and applies one of
 * five random effects. trySpawnBetween computes that band and, when there is room, calls spawn,
 * which picks a mode and icon, fades the sprite in and starts an endless x sweep on the item's own
 * TweenManager. update advances those tweens and copies the animated x and y into the sprite and
 * the collision circle, so it must run each frame for the item to move. scrollBy shifts the item
 * vertically. applyMode triggers the chosen effect on the game, then finish fades the item out,
 * stops the sweep and marks it invisible.
 */
package app.game.core;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.Texture;
import tween.AnimatedFloat;
import tween.FloatAccessor;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import game.GameScreen;
import game2.Assets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import tween.SpriteAccessor;

public class SpeedItem {
private GameScreen game;
public SpeedItem(GameScreen game,float x,float y,float tileSize,Texture region) {
    this.game = game;
    // Circle radius equals tileSize and the sprite is 2*tileSize square, so the circle is
    // inscribed in it: tileSize 40 at (100, 200) gives a sprite over x 100 to 180 and a centre of
    // (140, 240).
    this.circle = new Circle(x + tileSize,y + tileSize,tileSize);
    xPosition = new AnimatedFloat();
    yPosition = new AnimatedFloat();
    yPosition.setValue(y); 
    xPosition.setValue(x);
    sprite = new Sprite(region);
    sprite.setSize(tileSize*2,tileSize*2);
    actionGroup = new TweenManager();
    // Both accessors go into the tween engine's static registry, which the position and sprite
    // tweens below rely on.
    Tween.registerAccessor(AnimatedFloat.class,new FloatAccessor());
    Tween.registerAccessor(Sprite.class,new SpriteAccessor());
    onFinish = new TweenCallback() {
        @Override public void onEvent (int type,BaseTween<?> event) {
        	Gdx.app.error("speeditem.cb.visible:",String.valueOf(isVisible()));
        }
    };
}
public void startAnimation() {
    // The target is screenWidth minus the sprite's width (2 radii), so a pass ends with the
    // sprite's right edge at the screen edge; repeat restarts each 4-unit pass from the starting
    // x.
    tween = Tween.to(xPosition,-1,4.f)
    	.delay(.25f)
    	.target(game.screenWidth - 2*circle.radius)
    	.repeat(Tween.INFINITY,0f)
        .ease(TweenEquations.easeInOutSine)
        .start(actionGroup);
}
public void update(float delta) {
    actionGroup.update(delta);
    // xPosition is passed first and yPosition second, the same order spawn uses for x and y; both are
    // shifted by the radius because the circle is centred while the sprite is placed by its
    // corner.
    circle.setPosition(xPosition.getValue() + circle.radius,yPosition.getValue() + circle.radius);
    sprite.setPosition(xPosition.getValue(),yPosition.getValue());
    sprite.setOriginCenter();
}
public void spawn(float x,float y) {
	pickRandomMode();
	applyModeSprite();
    sprite.setAlpha(0);
    
    yPosition.setValue(y);
    // x always starts at 0, matching hitRect.x from trySpawnBetween; the x argument only places
    // the circle until the next update.
    xPosition.setValue(0);
    circle.setPosition(circle.radius + x,circle.radius + y);
    visible = true;
    Tween.to(sprite,1,0.4f)
    	.target(1)
        .ease(TweenEquations.easeInOutSine)
        .start(actionGroup);
    
    this.startAnimation();
    Gdx.app.error("speeditem.spawn,circle.y:",String.valueOf(circle.y));
    Gdx.app.error("speeditem.spawn,visible:",String.valueOf(isVisible()));
}
public void draw(SpriteBatch batch,ShapeRenderer shapes) {
	if(visible) {
		sprite.draw(batch);
		if(hitRect!=null){
		}
	}
    
}
public boolean trySpawnBetween(Orbit orbit1,Orbit orbit2) {
	// A full-width band, one item high, centred on the midpoint between the orbits' centres:
	// centres at y 400 and 1000 with radius 40 give y 660 and height 80.
	hitRect = new Rectangle(0,orbit1.circle.y+(orbit2.circle.y - orbit1.circle.y)/2 -this.circle.radius,game.screenWidth,this.circle.radius*2);
	Gdx.app.error("speeditem.rectangle.y",String.valueOf(hitRect.getY()));
	Gdx.app.error("speeditem.orbit1.y",String.valueOf(orbit1.circle.y));
	Gdx.app.error("speeditem.orbit2.y",String.valueOf(orbit2.circle.y));
	Gdx.app.error("speeditem.scanArea","rectangle.x:"+hitRect.x + "; rectangle.y:"+hitRect.y + "; rectangle.width:"+hitRect.width + "; rectangle.height:"+hitRect.height);
	// When both orbit circles reach into the band, the item is not placed and hitRect is cleared.
	if(Intersector.overlaps(orbit1.circle, hitRect) && Intersector.overlaps(orbit2.circle, hitRect)) {
		hitRect = null;
		return false;
	}
	// Spawning at the band's y puts the circle centre exactly on the midpoint, since update adds
	// one radius.
	spawn(hitRect.x,hitRect.y);
	return true;
}
public void stopMoving() { 
    // tween is set only by startAnimation and cleared once killed, because the engine hands
    // killed tweens out again; so this does nothing before the first spawn or after a stop.
    if(tween!=null) {
        tween.kill();
        tween = null;
        Gdx.app.error("speeditem.stopmoving.visible:",String.valueOf(isVisible()));
    }
            };

public void scrollBy(float yValue) {
	TweenCallback scrollDoneCallback = new TweenCallback(){
	    @Override public void onEvent(int type,BaseTween<?> event) {
	            moving = false;
	            scrollDone = true;
	            Gdx.app.error("item.scrollTo.yValue", String.valueOf(yPosition.getValue()));
	        }
	};
	// scrollDone stays false until the 0.5-unit tween completes; the target is taken from y at
	// call time.
	scrollDone = false;
	Tween.to(yPosition,-1,.5f)
     	.target(yPosition.getValue()+yValue)
         .ease(TweenEquations.easeInOutSine)
         .setCallbackTriggers(TweenCallback.COMPLETE)
         .setCallback(scrollDoneCallback)
         .start(actionGroup);
	
}

private boolean scrollDone;
public void finish() { 
	// Alpha is forced to 1 so the sprite tween toward 0 starts from full opacity.
	sprite.setAlpha(1);
    Tween.to(sprite,1,.1f)
        .delay(0f)
        .target(0)
        .ease(TweenEquations.easeInOutSine)
        .setCallbackTriggers(TweenCallback.COMPLETE)
        .setCallback(onFinish)
        .start(actionGroup);
    stopMoving();
    xPosition.setValue(0);
    // isVisible reports false at once, before the fade completes.
    visible = false;
	finished = false;
	Gdx.app.error("speeditem.finish,visible:",String.valueOf(isVisible()));
    }
private TweenCallback onFinish;
public boolean isVisible() { return visible; }
private boolean visible;
public boolean isScrollDone() { return scrollDone; }
private Tween tween;
public boolean moving;
public boolean finished;
private TweenManager actionGroup;
private Sprite sprite;
private AnimatedFloat xPosition;
private AnimatedFloat yPosition;
private ItemMode mode;
public Circle circle;
private Rectangle hitRect;

/**
 * Each value has one icon in applyModeSprite and one effect in applyMode.
 */
public static enum ItemMode {
    SpeedMode,
    SlowMode,
    SafeMode,
    TwoMultiplikator,
    ThreeMultiplikator
}
public void applyModeSprite() {
    if(mode == ItemMode.SafeMode)sprite.setRegion(Assets.roundBrickIconTex);
    else if(mode == ItemMode.SpeedMode)sprite.setRegion(Assets.roundFlashIconTex);
    else if(mode == ItemMode.SlowMode)sprite.setRegion(Assets.roundSnailIconTex);
    else if(mode == ItemMode.TwoMultiplikator)sprite.setRegion(Assets.roundX2IconTex);
    else if(mode == ItemMode.ThreeMultiplikator)sprite.setRegion(Assets.roundX3IconTex);
}
public void pickRandomMode() {
    // MathUtils.random(0, 1.5f) gives a roll in [0, 1.5), so the last band always matches. Band
    // widths of 0.2, 0.35, 0.35, 0.4 and 0.2 out of 1.5 give about 13%, 23%, 23%, 27% and 13%; a
    // roll of 1.0 picks TwoMultiplikator.
    float roll = MathUtils.random(0,1.5f);
    if(roll < 0.2)mode = ItemMode.SpeedMode;
    else if(roll < 0.55)mode = ItemMode.SafeMode;
    else if(roll < 0.9)mode = ItemMode.SlowMode;
    else if(roll < 1.3)mode = ItemMode.TwoMultiplikator;
    else if(roll < 1.5)mode = ItemMode.ThreeMultiplikator;
}
public void applyMode() {
    // The modes are exclusive, so exactly one branch runs and finish is called once.
    if(mode == ItemMode.SafeMode) {
    	Gdx.app.error("itemMode",String.valueOf(ItemMode.SafeMode));
        game.powerupRight.spawn();
        game.powerupLeft.spawn();
        game.startPulse();
        finish();
    }
    if(mode == ItemMode.SpeedMode) {
    	Gdx.app.error("itemMode",String.valueOf(ItemMode.SpeedMode));
    	// Speed adds the counter's speed boost, and SlowMode below removes it again.
    	game.getHero().enableSpeedMode();
    	game.startPulse();
    	game.counter.activateSpeedBoost();
        finish();
    }
    if(mode == ItemMode.SlowMode) {
    	Gdx.app.error("itemMode",String.valueOf(ItemMode.SlowMode));
    	game.getHero().enableSlowMode();
    	game.counter.deactivateSpeedBoost();
    	game.startPulse();
        finish();
    }
    if(mode == ItemMode.TwoMultiplikator) {
    	Gdx.app.error("itemMode",String.valueOf(ItemMode.TwoMultiplikator));
    	game.counter.activateDoubleBoost();
        finish();
    }
    if(mode == ItemMode.ThreeMultiplikator) {
    	Gdx.app.error("itemMode",String.valueOf(ItemMode.ThreeMultiplikator));
    	game.counter.activateTripleBoost();
        finish();
    }
	finished = false;
}

}
