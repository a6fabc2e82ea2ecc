/*
 * Runs one round of an orbit-hopping game. It builds the orbits, hero ball, speed item, safe-mode
 * walls and UI panels, advances them in update and draws them in render. Collision checks run only
 * while state is RUNNING: a landing on an alive orbit moves the hero there, scrolls the world by
 * pullOffset and raises the score. A run ends through finish, which either offers one continue
 * (PAUSE with a prompt) or calls gameOver, which saves progress and resets the score; restart then
 * rebuilds the orbits for a continued or new run. The methods share the state field,
 * continueState, bonusActive and one TweenManager that update advances each frame.
 */
package game;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import app.game.core.Orbit;
import app.game.core.Star;
import app.game.core.OrbitBall;
import app.game.core.SpeedItem;
import app.game.core.GameOverMenu;
import app.game.core.ScoreMultiplier;
import app.game.core.SafeModeWall;

import game2.Assets;
import game2.Effects;
import game2.ScreenShake;

import platform.GameApp;
import platform.PlatformBridge;

import ui.MenuItem;
import ui.ToggleButton;
import ui.TextBanner;
import ui.OptionButton;
import ui.LabelPanel;
import ui.HeartbeatPanel;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import tween.AnimatedFloat;
import tween.FloatAccessor;

public class GameScreen {
    //region Variables


    public final float scale;
    private boolean continueOffered;
    /**
     * Alias of this handed to collaborators such as Star and CameraView.
     */
    public GameScreen self = this;
    private Array<Star> particles;
    private Array<Orbit> orbits = (new Array<>());
    private Array<Vector2> stars;
    /**
     * Base orbit radius; each orbit gets this minus a random amount in [0, gap].
     */
    private float orbitRadius;
    private int score;
    private Vector2 cameraTarget;
    /**
     * Grows by 0 to 2 on each landing and returns to 0 in gameOver.
     */
    private float shakeOffset;
    /**
     * Upper bound of the random radius reduction; jumpToOrbit raises it by 0.15 to 0.3 per
     * landing, so later orbits vary more in size, and gameOver restores initialGap.
     */
    private float gap;
    private final float initialGap;
    /**
     * How many orbits renewOrbits builds, the first included.
     */
    private int orbitCount;
    private OptionButton rightButton;
    private OptionButton leftButton;
    private int multiplier=1;
    /**
     * Set once the score reaches the world highscore. While set, it drives the pulse, looping
     * thunder, screen shake and the highscore banner; gameOver clears it.
     */
    private boolean bonusActive;
    private boolean speedItemSpawned;
    private TweenManager scheduler;
    public PlatformBridge platform;
    public MenuItem pauseBanner;
    private TextBanner promptPanel;
    private Rectangle bounds;
    public float screenWidth;
    public float screenHeight;
    private Orbit firstOrbit;
    private Orbit secondOrbit;
    private Orbit thirdOrbit;
    private Orbit fourthOrbit;
    private Orbit seventhOrbit;
    private Orbit sixthOrbit;
    private Orbit fifthOrbit;
    /**
     * Orbit the hero last landed on or was placed on.
     */
    private Orbit currentOrbit;
    private OrbitBall hero;
    public float areaWidth;
    public float areaHeight;
    public ScreenShake screenShake;
    public GameApp host;
    public GameState state;
    private GameOverMenu gameOverMenu;
    public Effects effects;
    private ToggleButton pauseToggle;
    /**
     * Set by requestContinue; resumeIfPending runs continueGame only while it is set, then clears
     * it.
     */
    private boolean resumePending;
    private String continueText;
    private long thunderSoundId;
    private final int particleCount;
    private final int initialIndex;
    private final LabelPanel scoreText;
    private String highscoreText = "Highscore!!!";
    private CameraView camera;
    /**
     * Vertical distance that moves the orbit just landed on to y = scale * 25; jumpToOrbit scrolls
     * every orbit and the speed item by it.
     */
    private float pullOffset;
    private Sprite continueIcon;
    /**
     * 0 means a continue is still available this run; 1 means it has been used. See useContinue.
     */
    private int continueState = 0;
    private HeartbeatPanel progressBar;
    private Sprite speedIcon, slowIcon, shieldIcon;
    /**
     * Adjusted only through addMultiplier and removeMultiplier.
     */
    private int scoreMultiplier = 1;
    private Tween pulseTween;
    private SpeedItem speedItem;
    /**
     * Animated between 1 and 0.4 by pulseTween; update copies it into the power-up icon alphas and
     * render uses it for the highscore banner.
     */
    private AnimatedFloat pulseValue = new AnimatedFloat();
    public SafeModeWall powerupLeft;
    public SafeModeWall powerupRight;
    public ScoreMultiplier counter;

    //endregion

    public GameScreen(GameApp host, PlatformBridge platformBridge, float sw, float sh, float sceneWidth, float sceneHeight) {
        Gdx.app.setLogLevel(Application.LOG_ERROR);
        particles = new Array<>();
        stars = new Array<>();
        orbitRadius = 170;
        shakeOffset = 0;


        gap = 20;
        initialGap = gap;
        orbitCount = 6;

        screenWidth = sw;
        scale = sh / 100;
        screenHeight = sh;
        areaWidth = sceneWidth;
        areaHeight = sceneHeight;

        this.host = host;
        platform = platformBridge;
        particleCount = 110;
        initialIndex = 0;
        // Only the prompt text differs; requestContinue asks for the ad either way.
        if (platform.isAdFree()) {
            continueText = "Continue?";
        } else {
            continueText = "Watch ad to continue?";
        }
        effects = new Effects();
        // Camera starts centered on the scene; cameraTarget keeps that start position for screen
        // shake and for gameOver, which snaps the camera back to it.
        camera = new CameraView(self, sceneWidth / 2, sceneHeight / 2, areaWidth, areaHeight);
        cameraTarget = new Vector2(camera.getCamera().position.x, camera.getCamera().position.y);

        state = GameState.MENU;


        for (int i = 0; i < particleCount; i++) {
            particles.add(new Star(self));
        }
        // A count of 0 adds no stars here; stars stays empty until spawnStars is called with a
        // positive count.
        spawnStars(0);


        // Must be registered before any Tween targets an AnimatedFloat, as startPulse does.
        Tween.registerAccessor(AnimatedFloat.class, new FloatAccessor());


        scheduler = new TweenManager();

        screenShake = new ScreenShake(this);
        pauseBanner = new MenuItem(this, "Pause", self.screenHeight / 2 - 100, hexColor("#FFDD59", 1));
        promptPanel = new TextBanner(this, false, continueText, 50, self.screenHeight / 2, 18 * scale, sw - 100, hexColor("#FFDD59", 1));
         // The prompt buttons are each 7/12 of the width inside 50 px margins. With sw = 1080,
         // each is 571.7 wide; this one starts at 458.3 and ends at 1030 (sw - 50), while the left
         // one spans 50 to 621.7.
         rightButton = (new OptionButton(this, 50 + (sw - 100) / 12 * 5, self.screenHeight / 3, (sw - 100) / 12 * 7, scale * 12,false, Assets.buttonLeftFlippedRegion, Assets.cancelRegion, "#FFDD59", 0.05f));
         leftButton = (new OptionButton(this, 50, self.screenHeight / 3, (sw - 100) / 12 * 7, scale * 12,true, Assets.buttonLeftRegion, Assets.playRegion, "#FFDD59", 0.05f));

        bounds = new Rectangle(-50, -50, areaWidth + 100, areaHeight + 100);


        // The first three orbits have fixed x offsets around the center. The rest get a random x
        // in [orbitRadius + 30, screenWidth - orbitRadius - 30], so a full-size circle keeps a 30
        // px margin, e.g. 200 to 880 on a 1080 wide screen.
        firstOrbit = new Orbit(this, self.areaWidth / 2, scale * 25, orbitRadius - MathUtils.random(0, gap));

        secondOrbit = new Orbit(this, self.areaWidth / 2 + 300, scale * 60, orbitRadius - MathUtils.random(0, gap));
        thirdOrbit = new Orbit(this, self.areaWidth / 2 - 200, scale * 90, orbitRadius - MathUtils.random(0, gap));
        float xMin = orbitRadius + 30;
        float xMax = self.screenWidth - orbitRadius - 30;

        fourthOrbit = new Orbit(this, MathUtils.random(xMin, xMax), scale * 120, orbitRadius - MathUtils.random(0, gap));
        fifthOrbit = new Orbit(this, MathUtils.random(xMin, xMax), scale * 150, orbitRadius - MathUtils.random(0, gap));
        sixthOrbit = new Orbit(this, MathUtils.random(xMin, xMax), scale * 180, orbitRadius - MathUtils.random(0, gap));
        seventhOrbit = new Orbit(this, MathUtils.random(xMin, xMax), scale * 210, orbitRadius - MathUtils.random(0, gap));

        speedItem = new SpeedItem(this, 20, scale * 25, 100, Assets.bonusTex);
        currentOrbit = firstOrbit;
        // Only these six go into orbits, the list that update, render and checkCollisions walk.
        orbits.add(firstOrbit);
        orbits.add(secondOrbit);
        orbits.add(thirdOrbit);
        orbits.add(fourthOrbit);
        orbits.add(fifthOrbit);
        orbits.add(sixthOrbit);

        // The hero starts on firstOrbit, matching currentOrbit.
        hero = new OrbitBall(this, firstOrbit, 20);
        gameOverMenu = new GameOverMenu(this);
        // Stays hidden until gameOver calls startGameOver.
        gameOverMenu.hide();
        pauseToggle = (new ToggleButton(this, 50, scale * 85, 100, 100, Assets.buttonBorderRegion, Assets.pauseRegion, "#FFDD59", 0.05f));
        scoreText = new LabelPanel(this, "" + score, scale * 85, hexColor("#FFDD59", 1));
        continueIcon = new Sprite( Assets.heartRegion );
        continueIcon.setPosition( self.screenWidth - 350 , scale * 85 );
        continueIcon.setSize( 100, 100 );
        progressBar = new HeartbeatPanel(this, "", scale * 85, Color.WHITE);
        speedIcon =  new Sprite(Assets.flashIconTex);
        // The counter sits half a label height below the score label's y. The power-up icons sit
        // further down, speed and slow sharing one slot because render draws at most one of them,
        // and the shield one 1.5 icon heights lower.
        float counterY = (scoreText.getBounds().y - scoreText.getBounds().height/2);
        float iconY = (counterY - scoreText.getBounds().height/2-scoreText.getBounds().height - speedIcon.getHeight()*1.5f);
        speedIcon.setPosition(self.screenWidth -200, iconY );

        slowIcon =  new Sprite(Assets.snailIconTex);
        slowIcon.setPosition(self.screenWidth -200, iconY );
        shieldIcon = new Sprite(Assets.brickIconTex);
        shieldIcon.setPosition(self.screenWidth -200,  iconY-1.5f*shieldIcon.getHeight() );

        powerupLeft = new SafeModeWall(this, Assets.particleWallLeftTex, true);
        powerupRight = new SafeModeWall(this, Assets.particleWallRightTex, false);

        // The banner is hidden when Assets.areAdsEnabled() is true and shown otherwise; restart
        // repeats this check.
        if (Assets.areAdsEnabled()) {
            self.platform.setBannerVisible(false);
        } else {
            self.platform.setBannerVisible( true );
        }

        // Starts at 1 so the icons are opaque before any pulse runs.
        pulseValue.setValue(1);
        float counterX = self.screenWidth -200;
        counter = new ScoreMultiplier(15,counterX,counterY,slowIcon.getWidth());

    }

    /**
     * Called from update only while RUNNING. It handles wall hits, speed item pickup, orbit
     * landings with scoring, recycling of orbits that scrolled below the screen, and speed item
     * despawn and respawn, in that order.
     */
    private void checkCollisions() {

        // Walls react only while both are active and the hero is flying; transitioning makes each one
        // fire once, and the else-if lets at most one fire per frame.
        if(powerupLeft.isVisible() && powerupRight.isVisible()) {

            if (hero.getState() == OrbitBall.BallState.FLYING) {
                if (Intersector.overlaps(hero.ballShape, powerupLeft.bounds) && !powerupLeft.transitioning) {
                    powerupLeft.transitioning=true;
                    powerupLeft.checkHit();
                } else if (Intersector.overlaps(hero.ballShape, powerupRight.bounds) && !powerupRight.transitioning) {
                    powerupRight.transitioning = true;
                    powerupRight.checkHit();
                }
            }
        }

        // moving is set before applyMode so an overlap lasting several frames collects only once;
        // collection counts only while the hero is FLYING.
        if(Intersector.overlaps(speedItem.circle,hero.ballShape)&&speedItem.isVisible()&&!speedItem.moving && hero.getState() == OrbitBall.BallState.FLYING){
            speedItem.moving = true;
            Gdx.app.error("Intersector.overlaps(speedItem.circle,hero.circle)&&speedItem.isVisible()",":/");
            speedItem.applyMode();

        }


        for (int i = 0; i < orbits.size; i++) {
            // Landing is tested only while the hero is off an orbit; jumpToOrbit sets ORBIT, so
            // later orbits in this loop and later frames skip the test until the hero flies again.
            if (hero.getState() != OrbitBall.BallState.ORBIT) {
                Gdx.app.error("collision.orbitstate", String.valueOf((orbits.get(i).state == Orbit.LifeState.ALIVE)));
                Gdx.app.error("collision.overlaps", String.valueOf(Intersector.overlaps(hero.ballShape, orbits.get(i).circle)));
                if (Intersector.overlaps(hero.ballShape, orbits.get(i).circle) && orbits.get(i).state == Orbit.LifeState.ALIVE) {

                    if (Assets.isSoundEnabled()){
                        Assets.clickSound.play();
                    }

                    // Must be set before jumpToOrbit, which passes it to scrollBy() on every orbit
                    // and on the speed item.
                    pullOffset = scale * 25 - orbits.get(i).circle.y;
                    jumpToOrbit(orbits.get(i));


                    // passing a multiple of 50 points restores the continue
                    boolean continueRestored = false;


                    // With a counter total t > 0, the score grows by t and the loop checks whether
                    // any of score+1 to score+t is a multiple of 50. For example, score 48 with t
                    // = 3 passes 50 and restores the continue. Without a counter total the score
                    // grows by 1 and only an exact multiple counts.
                    if(counter.getTotal()>0) {
                    for (int l = 1; l <= counter.getTotal(); l++) {
                        if ((score + l) % 50 == 0) {
                            continueRestored = true;
                            break;
                        }
                    }
                    score += counter.getTotal();

                    }else{

                        score++;
                        continueRestored = score % 50 == 0;

                    }


                    // useContinue checks for continueState 0, so reaching a multiple of 50 gives back
                    // a continue already spent in this run; render also shows continueIcon only while
                    // it is 0.
                    if (continueRestored) continueState = 0;
                    // The label is updated after the score, so it shows the value that includes
                    // this landing.
                    scoreText.setTitle("" + score);

                    progressBar.decreaseTimer();


                    for (int j = 0; j < orbits.size; j++) {
                    }
                }
            }
        }
        // An orbit more than four radii below y = 0 is respawned from the y of the orbit before it
        // in list order, with index 0 taking the last one, so the list keeps its chain order. For
        // example, radius 160 triggers below y = -640.
        for (int i = 0; i < orbits.size; i++) {
            if (orbits.get(i).getPosition().y < -orbits.get(i).circle.radius * 4) {
                Gdx.app.error("orbitpos:", String.valueOf(orbits.get(i).getPosition().y));
                if (i == 0) {
                    orbits.get(i).respawn(orbits.get(orbits.size - 1).getPosition().y, orbitRadius - MathUtils.random(0, gap), orbitRadius);
                } else {
                    orbits.get(i).respawn(orbits.get(i - 1).getPosition().y, orbitRadius - MathUtils.random(0, gap), orbitRadius);
                }
            }
        }

        if(speedItem.isVisible()){

        }

        // moving is set before finish so the spawn check just below does not fire in the same pass.
        if (speedItem.circle.y < -speedItem.circle.radius * 4 && speedItem.isVisible() && !speedItem.moving && speedItem.isScrollDone()) {
            Gdx.app.error("speedItem.circle.y < - speedItem.circle.radius*4", String.valueOf(speedItem.circle.y));
            speedItem.moving = true;
            speedItem.finish();
        }
        // spawnSpeedItem sets finished, so this branch stays off on later frames while that
        // flag remains set.
        if (!speedItem.isVisible() && !speedItem.moving && !speedItem.finished) {
            spawnSpeedItem();
            Gdx.app.error("speedItem.isVisible():", String.valueOf(speedItem.isVisible()));
            Gdx.app.error("speedItem.working", String.valueOf(speedItem.moving));


        }


    }

    /**
     * Called by gameOver before the score is reset, so the submitted and stored score is the
     * finished run's. The games counter is incremented before it is read and submitted.
     */
    private void saveProgress()
    {
        Assets.incrementGames();

       int games = Assets.getGames();
        platform.submitScore( score );
        platform.submitGamesPlayed(  games );

        if (score>Assets.getHighScore()){
            Assets.saveHighScore( score );
        }
    }

    /**
     * Returns the index of the orbit with the greatest y. The scan runs from the end with a strict
     * comparison, so ties keep the larger index. Since highestY starts at 0, it returns 0 when no
     * orbit is above y = 0 or the list is empty.
     */
    private int findHighestOrbit() {
        float highestY =0;
        int highestIndex = 0;
        for (int i = orbits.size - 1; i >= 0; i--) {
            if (orbits.get(i).getPosition().y>highestY) {
                highestY = orbits.get(i).getPosition().y;
                highestIndex=i;
            }
        }
        return highestIndex;
    }

    /**
     * Tries to place the speed item between the highest orbit and the one before it in list order,
     * wrapping from index 0 to the last orbit. For example, highestIndex 0 pairs orbit size-1 with
     * orbit 0.
     */
    private void spawnSpeedItem() {
        // finished keeps checkCollisions from calling this again each frame. moving is cleared at
        // the end so pickup and despawn checks can fire again.
        speedItem.finished = true;
        speedItem.moving = true;
        int highestIndex = findHighestOrbit();

        int index = highestIndex - 1;
        Gdx.app.error("index:", String.valueOf(highestIndex));
        Gdx.app.error("nextindex:", String.valueOf(index < 0 ? 0 : index));
        if (speedItem.trySpawnBetween(
                orbits.get(index <0 ?orbits.size-1: index), orbits.get(highestIndex))
                ) {
            Gdx.app.error("spawnedSpeedItem:", "");
            speedItemSpawned = true;
        }
        speedItemSpawned = false;
        speedItem.moving = false;
    }

    /**
     * Replaces the whole list: one orbit centered at y = scale * 25, then orbitCount - 1 orbits at
     * y = scale * (35i + 60). With orbitCount 6 that gives 60, 95, 130, 165 and 200, each with a
     * random x as in the constructor. secondOrbit ends up holding the last one built.
     */
    private void renewOrbits() {
        Gdx.app.error("renewOrbits:", String.valueOf(orbits.size));
        firstOrbit = new Orbit(this, self.areaWidth / 2, scale * 25, orbitRadius - MathUtils.random(0, gap));

        orbits.clear();
        orbits.add( firstOrbit);
        int space = 35;
        for (int i = 0; i < orbitCount - 1; i++) {
            float xMin = orbitRadius + 30;
            float xMax = self.screenWidth - orbitRadius - 30;
            secondOrbit = new Orbit(this, MathUtils.random(xMin, xMax), scale * (i * space + 60), orbitRadius - MathUtils.random(0, gap));
            orbits.add( secondOrbit);
        }
    }

    /**
     * When the string contains '#', its first character is dropped, so "#FFDD59" becomes "FFDD59".
     * The rest is parsed by Color.valueOf, and the given alpha replaces the parsed one.
     */
    public static Color hexColor(String color, float alpha) {
        if (color.indexOf("#") != -1)
            color = color.substring(1);

        Color tmp = Color.valueOf(color);
        tmp.a = alpha;
        return tmp;
    }

    private void jumpToOrbit(Orbit targetOrbit) {
        progressBar.refill();
        shakeOffset += MathUtils.random(0, 2);
        gap += MathUtils.random(0.15f, 0.3f) ;

        // checkCollisions adds this landing's points only after calling here, so the comparison
        // sees the score from before the landing. Bonus mode starts once per run and only when the
        // world highscore is positive.
        int threshold = Assets.getWorldHighscore();
        if (score >= threshold && threshold > 0&&!bonusActive) {
            bonusActive=true;
            for (int i = 0; i < orbits.size; i++) {
                orbits.get(i).startTweens();

            }
            startPulse();
            if (Assets.isSoundEnabled()){
                // The loop id is kept so the volume applies to this playback.
                thunderSoundId=Assets.thunderSound.loop();
                Assets.thunderSound.setVolume(thunderSoundId,0.7f);
            }

        }



        currentOrbit = targetOrbit;
        targetOrbit.pulse();
        camera.follow( targetOrbit.getPosition());


        // The hero gets its new center and direction before switching to ORBIT. Setting ORBIT is
        // what stops the landing test in checkCollisions.
        hero.setCenter( targetOrbit);
        hero.updateDirection();
        hero.setState(OrbitBall.BallState.ORBIT);
        hero.increaseSpeed();


        // Every orbit and the speed item move by the same offset, so their relative layout is kept
        // while the landed orbit slides to y = scale * 25.
        for (int i = 0; i < orbits.size; i++) {
            orbits.get(i).scrollBy(pullOffset);
        }
        speedItem.scrollBy(pullOffset);
    }

    public boolean isBonusActive() {
        return bonusActive;
    }

    public Array<Vector2> getStars() {
        return stars;
    }

    public Array<Star> getParticles() {
        return this.particles;
    }

    public int getScore(){ return score; }

    public boolean isInPauseState() {
        if (state == GameState.PAUSE) {
            return true;
        } else {
            return false;
        }
    }

    public CameraView getCamera() {
        return camera;
    }

    public MenuItem getPauseBanner() {
        return pauseBanner;
    }

    public boolean isGameOver() {
        if (state == GameState.GAMEOVER) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isMenu() {
        if (state == GameState.MENU) {
            return true;
        } else {
            return false;
        }
    }

    public GameOverMenu getGameOverMenu() {
        return gameOverMenu;
    }

    public ToggleButton getPauseToggle() {
        return pauseToggle;
    }

    public OptionButton getRightButton() {
        return rightButton;
    }
    public OptionButton getLeftButton() {
        return leftButton;
    }

    /**
     * Calls pause only from RUNNING; in MENU, PAUSE or GAMEOVER it does nothing.
     */
    public void pauseIfRunning(){
       if (state == GameState.RUNNING) pause();
    }

    public OrbitBall getHero() {
        return hero;
    }


    /**
     * A new tween starts only if none exists or the current one has not started. It moves
     * pulseValue from 1 to 0.4 over 0.7 s and repeats forever with easeInOutSine. It runs on
     * scheduler, which only advances inside update.
     */
    public void startPulse(){
        try{
            if (pulseTween == null || !pulseTween.isStarted()) {
                pulseValue.setValue(1.0f);

                pulseTween =  Tween.to(pulseValue, -1, 0.7f).target(0.4f)
                        .repeat(Tween.INFINITY, 0.00f)
                        .ease( TweenEquations.easeInOutSine )
                        .start(scheduler);
            }
        } catch (Exception e){

        }

    }
    public void stopPulse() {

        if (pulseTween != null) {
            pulseValue.setValue(0);
            pulseTween.kill();
            // Cleared because the engine hands killed tweens out again; the next startPulse
            // starts a new one.
            pulseTween = null;
            // Puts back the 0.55 base that render adds pulseValue / 5 to for the highscore banner; with
            // pulseValue at 1 the banner is drawn at 0.75.
            Assets.robotoLargeFont.getData().setScale(0.55f, 0.55f);
        }
    }

    public void hideRemoveAdsButton(){
        if (gameOverMenu!=null){
            gameOverMenu.hideRemoveAdsButton();
        }
    }


    public boolean isContinueOffered() {
        return continueOffered;
    }

    /**
     * The scheduler and UI widgets advance every frame. Particles, orbits, hero and progress bar
     * freeze while in PAUSE. Collisions run only in RUNNING.
     */
    public void update(float delta) {
        counter.update(delta);
        speedItem.update( delta );

        slowIcon.setAlpha(pulseValue.getValue());
        speedIcon.setAlpha(pulseValue.getValue());
        shieldIcon.setAlpha(pulseValue.getValue());

        scheduler.update( delta );
        promptPanel.update( delta );
        leftButton.update(delta);
        rightButton.update(delta);
        powerupRight.update(delta);
        powerupLeft.update(delta);
        effects.update( delta );
        gameOverMenu.update( delta );

        pauseBanner.update( delta );


        pauseToggle.update( delta );
        scoreText.update( delta );

        if ( !isInPauseState() ) {
            // Bounded by particleCount, which equals particles.size because the constructor adds
            // exactly that many stars.
            for ( int i = 0 ; i < particleCount ; i ++ ) {
                particles.get( i ).update( delta );
            }
            for ( int i = 0 ; i < orbits.size ; i ++ ) {
                orbits.get( i ).update( delta );
            }
            hero.update( delta );
            progressBar.update( delta );
        }
        // While the hero flies, the camera tracks the ball; after a landing it follows the orbit
        // set by jumpToOrbit.
        if (hero.getState() == OrbitBall.BallState.FLYING) {
            camera.follow(hero.getPosition());

        }


        // In bonus mode the shake advances only while it is active and the state is RUNNING;
        // otherwise start is called again with a random first argument in 2.7 to 3.6.
        if (bonusActive){
            if (screenShake.isActive()&& state == GameState.RUNNING) {

                screenShake.update( delta, cameraTarget );
            }else{

                screenShake.start(MathUtils.random(2.7f, 3.6f), 4.0f  );
            }

        }

        if ( isRunning() ) {

            checkCollisions();
        } else if (!isMenu() && !isGameOver() && isInPauseState()) {

        }

    }



    /**
     * Picks a whole-degree angle in 0 to 360 and a radius up to half the area height around the
     * area center. A uniform radius puts more points near the center than an even spread over the
     * disc would.
     */
    public void spawnStars(int count) {
        for (int j = 0; j < count; j++) {
            float angle = MathUtils.random(0, 360);
            float radius = MathUtils.random(0.0f, areaHeight / 2);
            float x = MathUtils.cosDeg(angle) * radius + (areaWidth / 2);
            float y = MathUtils.sinDeg(angle) * radius + (areaHeight / 2);
            stars.add(new Vector2(x, y));
        }
    }

    /**
     * Later draws cover earlier ones: buttons first, then world objects, icons, highscore banner,
     * labels, walls and the counter on top.
     */
    public void render(SpriteBatch spriteBatch, ShapeRenderer shapes, ShaderProgram fontShader) {

        pauseToggle.draw(spriteBatch);
        rightButton.draw( spriteBatch );
        leftButton.draw( spriteBatch );

        speedItem.draw(spriteBatch, shapes);

        for (int i = 0; i < orbits.size; i++) {
            orbits.get(i).draw(spriteBatch, shapes);
        }
        hero.render(spriteBatch, shapes);

        // At most one of the two icons is drawn; they share one position.
        if (hero.getSpeedMode()== OrbitBall.SpeedMode.Speed) {
            speedIcon.draw(spriteBatch);
        }else if(hero.getSpeedMode()== OrbitBall.SpeedMode.Slow){
            slowIcon.draw(spriteBatch);
        }

        if (powerupLeft.isVisible()) {
            shieldIcon.draw(spriteBatch);
        }

        // The heart shows only while the continue is unspent and the run is RUNNING or in PAUSE.
        if ((state== GameState.RUNNING||state== GameState.PAUSE)&&(continueState==0)) {
            continueIcon.draw(spriteBatch);
        }


        if (bonusActive&&self.state== GameState.RUNNING) {

            Assets.robotoLargeFont.setColor( hexColor("#FFDD59" ,pulseValue.getValue()) );
            // pulseValue stays between 0.4 and 1, so the banner scale swings between 0.63 and 0.75
            // while its alpha follows the pulse.
            Assets.robotoLargeFont.getData().setScale( 0.55f+pulseValue.getValue()/5, 0.55f + pulseValue.getValue()/5 );
            Assets.robotoLargeFont.draw(spriteBatch, highscoreText, 250, self.screenHeight - 160 - Assets.robotoLargeFont.getLineHeight()/5, screenWidth/2-160, 1, false );

        }
        scoreText.draw( spriteBatch, shapes, fontShader );

        pauseBanner.draw( spriteBatch, shapes, fontShader );
        promptPanel.draw( spriteBatch, shapes, fontShader );

        progressBar.draw( spriteBatch, shapes, fontShader );
        powerupLeft.draw(spriteBatch,shapes);
        powerupRight.draw(spriteBatch,shapes);
        counter.draw(spriteBatch,fontShader);



    }

    /**
     * Builds a fresh orbit list and puts the hero on its first orbit. A continued run keeps the
     * hero through returnToOrbit and resumes the walls and counter; a new run resets the hero. The
     * score is not touched here; gameOver already zeroed it for a new run.
     */
    public void restart(boolean continuing) {
        platform.loadWorldHighscore();
        renewOrbits();
        currentOrbit = firstOrbit;
        pauseToggle.animateIn();
        if (continuing) {

            hero.returnToOrbit();
            powerupLeft.onResume();
            powerupRight.onResume();
            counter.resumeAll();

        } else {
            hero.reset();
        }
        hero.setCenter( currentOrbit);


        hero.showAndRun();

        // Each orbit from renewOrbits is spawned before the speed item, because spawnSpeedItem
        // places it between orbits from this list.
        for ( int i = 0 ; i < orbits.size ; i ++ ) {
            orbits.get( i ).spawn();
        }

        scoreText.show();
        progressBar.show();


        if (Assets.areAdsEnabled()) {
            self.platform.setBannerVisible( false );
        } else {
            self.platform.setBannerVisible(true);
        }


         spawnSpeedItem();

         if (Assets.isSoundEnabled()){
            Assets.powerballMusic.play();
        }

    }

    /**
     * Grants one continue per continueState cycle: true only on the first call until continueState is
     * set back to 0 by a multiple of 50 or by gameOver.
     */
    public boolean useContinue() {
        boolean granted = false;
        if (continueState == 0) {
            continueState = 1;
            granted = true;
        }

        return granted;
    }

    /**
     * The game does not resume here; it resumes when resumeIfPending is called and finds
     * resumePending set.
     */
    public void requestContinue() {
        resumePending=true;
        hideContinuePrompt();
        platform.showInterstitial( false );
    }



    public boolean isRunning() {
        return state == GameState.RUNNING;
    }


    public void addMultiplier(int amount) {
        scoreMultiplier += amount;
    }

    public void setContinueOffered(boolean pause) {
        this.continueOffered = pause;
    }

    /**
     * Empties the orbit list; restart(true) later rebuilds it with renewOrbits. Walls, counter,
     * hero cooldowns and timer are paused so they keep their remaining time across the prompt.
     */
    public void offerContinue() {
        clearOrbits();
        speedItem.finish();
        powerupLeft.onPause();
        powerupRight.onPause();
        counter.pauseAll();
        hero.pauseCooldowns();
        progressBar.pause();
        promptPanel.animateIn();
        leftButton.animateIn( );
        rightButton.animateIn( );
        continueOffered = true;
        state = GameState.PAUSE;


    }

    public void removeMultiplier(int amount) {
        scoreMultiplier -= amount;
    }


    public void hideContinuePrompt() {
        promptPanel.animateOut();
        rightButton.animateOut( );
        leftButton.animateOut();
    }


    public void clearOrbits() {
        orbits.clear();
    }



    public void gameOver() {
        // Walls fade out, music stops and the game-over sound plays only when sound is enabled.
        speedItem.finish();
        powerupLeft.fadeOut(true);
        powerupRight.fadeOut(true);
        Assets.powerballMusic.stop();
        if (Assets.isSoundEnabled()) {
            Assets.gameOverSound.play();
        }
        // Difficulty goes back to its start: gap to initialGap and shakeOffset to 0.
        gap = initialGap;
        shakeOffset=0;

        if (bonusActive){
            stopPulse();
            Assets.thunderSound.stop();
                    bonusActive = false;
        }

        self.state = GameState.GAMEOVER;
        pauseToggle.animateOut();
          // Must run before score is zeroed below, so the finished run's score is submitted.
          saveProgress();
        gameOverMenu.startGameOver();

        score = 0;
        // A new run gets its continue back.
        continueState = 0;
        counter.reset();
        scoreText.setTitle( "0" );
        scoreText.hide();
        hero.hide();
        progressBar.reset();


        for (int i = 0; i < orbits.size; i++) {
            orbits.get(i).kill();
        }

        // Snaps the camera to the position stored at construction, undoing any follow or shake.
        self.getCamera().getCamera().position.x = cameraTarget.x;
        self.getCamera().getCamera().position.y = cameraTarget.y;
    }

    /**
     * The first end of a run, with continueState 0, offers a continue. An end after that continue
     * goes straight to gameOver.
     */
    public void finish() {
        if (useContinue()) offerContinue();
        else {
            gameOver();
            Gdx.app.error("finish:", "goToGameOverMenu();");
        }
    }

    /**
     * Mirrors offerContinue's pausing of walls, counter, cooldowns and timer, stops the thunder
     * loop in bonus mode, and pauses the music with looping off.
     */
    public void pause() {
        powerupLeft.onPause();
        powerupRight.onPause();
        counter.pauseAll();
        hero.pauseCooldowns();
        progressBar.pause();

        Gdx.app.error("pause:", "oida");
        if (bonusActive) {
            Assets.thunderSound.stop();
        }
        Assets.powerballMusic.setLooping(false);
        Assets.powerballMusic.pause();
        pauseBanner.animateIn();
        state = GameState.PAUSE;
    }

    public void resumeIfPending() {
        if (resumePending) {
            // continueGame runs before the flag is cleared, so the request is consumed once.
            continueGame();
            resumePending=false;
        }
    }

    public void continueGame() {

       // RUNNING is set before restart(true) rebuilds the orbits and places the hero.
       state= GameState.RUNNING;
        restart(true);
        Gdx.app.error("continueGame:", String.valueOf(state));
    }

    /**
     * Reverses pause for walls, counter, cooldowns and timer, hides the pause banner, and restarts
     * the music and, in bonus mode, a new thunder loop when sound is enabled. It does not change
     * state itself.
     */
    public void resume() {
        powerupLeft.onResume();
        powerupRight.onResume();
        counter.resumeAll();
        hero.resumeCooldowns();
        self.getPauseBanner().animateOut();

        if (Assets.isSoundEnabled()){
            Assets.powerballMusic.play();
        }

        if (bonusActive){
            if (Assets.isSoundEnabled()){
                thunderSoundId = Assets.thunderSound.loop();
            }

        }

        progressBar.resume();

    }
}
