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
    private boolean paused;
    public GameScreen self = this;
    private Array<Star> particles;
    private Array<Orbit> orbits = (new Array<>());
    private Array<Vector2> stars;
    private float orbitRadius;
    private int score;
    private Vector2 cameraTarget;
    private float shakeOffset;
    private float gap;
    private final float initialGap;
    private int orbitCount;
    private OptionButton rightButton;
    private OptionButton leftButton;
    private int multiplier=1;
    private boolean bonusActive;
    private boolean speedItemSpawned;
    private TweenManager scheduler;
    public PlatformBridge adProvider;
    public MenuItem pauseButton;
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
    private boolean resumePending;
    private String continueText;
    private long savedTime;
    private final int particleCount;
    private final int initialIndex;
    private final LabelPanel scoreText;
    private String highscoreText = "Highscore!!!";
    private CameraView camera;
    private float pullOffset;
    private Sprite startHint;
    private int bonusState = 0;
    private HeartbeatPanel progressBar;
    private Sprite speedIcon, slowIcon, shieldIcon;
    private int scoreMultiplier = 1;
    private Tween pulseTween;
    private SpeedItem speedItem;
    private AnimatedFloat timer = new AnimatedFloat();
    public SafeModeWall powerupLeft;
    public SafeModeWall powerupRight;
    public ScoreMultiplier counter;

    //endregion

    public GameScreen(GameApp host, PlatformBridge platformBridge, float sw, float sh, float sceneWidth, float sceneHeight) {
        Gdx.app.setLogLevel(1);
        particles = new Array<>();
        stars = new Array<>();
        orbitRadius = 170;
        shakeOffset = 0;


        gap = 20;
        // gameOver restores gap from this, undoing the growth added by every jumpToOrbit.
        initialGap = gap;
        orbitCount = 6;

        screenWidth = sw;
        // scale is one hundredth of the screen height, so scale * 25 is a quarter of it; with sh
        // 1920, scale is 19.2 and scale * 25 is 480.
        scale = sh / 100;
        screenHeight = sh;
        areaWidth = sceneWidth;
        areaHeight = sceneHeight;

        this.host = host;
        adProvider = platformBridge;
        particleCount = 110;
        initialIndex = 0;
        // Only the prompt text differs; requestContinue asks for the ad either way.
        if (adProvider.isAdFree()) {
            continueText = "Continue?";
        } else {
            continueText = "Watch ad to continue?";
        }
        effects = new Effects();
        camera = new CameraView(self, sceneWidth / 2, sceneHeight / 2, areaWidth, areaHeight);
        // cameraTarget keeps the camera's starting position; gameOver copies it back so the next
        // run starts from the same view, and it is also handed to screenShake.update.
        cameraTarget = new Vector2(camera.getCamera().position.x, camera.getCamera().position.y);

        state = GameState.MENU;


        for (int i = 0; i < particleCount; i++) {
            particles.add(new Star(self));
        }
        spawnStars(0);


        Tween.registerAccessor(AnimatedFloat.class, new FloatAccessor());


        scheduler = new TweenManager();

        screenShake = new ScreenShake(this);
        pauseButton = new MenuItem(this, "Pause", self.screenHeight / 2 - 100, hexColor("#FFDD59", 1));
        promptPanel = new TextBanner(this, false, continueText, 50, self.screenHeight / 2, 18 * scale, sw - 100, hexColor("#FFDD59", 1));
         rightButton = (new OptionButton(this, 50 + (sw - 100) / 12 * 5, self.screenHeight / 3, (sw - 100) / 12 * 7, scale * 12,false, Assets.buttonLeftFlippedRegion, Assets.cancelRegion, "#FFDD59", 0.05f));
         leftButton = (new OptionButton(this, 50, self.screenHeight / 3, (sw - 100) / 12 * 7, scale * 12,true, Assets.buttonLeftRegion, Assets.playRegion, "#FFDD59", 0.05f));

        bounds = new Rectangle(-50, -50, areaWidth + 100, areaHeight + 100);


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
        orbits.add(firstOrbit);
        orbits.add(secondOrbit);
        orbits.add(thirdOrbit);
        orbits.add(fourthOrbit);
        orbits.add(fifthOrbit);
        // Six entries, matching orbitCount, which renewOrbits uses when it rebuilds the list.
        orbits.add(sixthOrbit);

        hero = new OrbitBall(this, firstOrbit, 20);
        gameOverMenu = new GameOverMenu(this);
        gameOverMenu.hide();
        pauseToggle = (new ToggleButton(this, 50, scale * 85, 100, 100, Assets.buttonBorderRegion, Assets.pauseRegion, "#FFDD59", 0.05f));
        scoreText = new LabelPanel(this, "" + score, scale * 85, hexColor("#FFDD59", 1));
        startHint = new Sprite( Assets.heartRegion );
        startHint.setPosition( self.screenWidth - 350 , scale * 85 );
        startHint.setSize( 100, 100 );
        progressBar = new HeartbeatPanel(this, "", scale * 85, Color.WHITE);
        speedIcon =  new Sprite(Assets.flashIconRegion);
        // speedIcon and slowIcon share one position because render draws at most one of them,
        // chosen by the hero's SpeedMode; shieldIcon sits below them.
        float counterY = (scoreText.getBounds().y - scoreText.getBounds().height/2);
        float tmp = (counterY - scoreText.getBounds().height/2-scoreText.getBounds().height - speedIcon.getHeight()*1.5f);
        speedIcon.setPosition(self.screenWidth -200, tmp );

        slowIcon =  new Sprite(Assets.snailIconRegion);
        slowIcon.setPosition(self.screenWidth -200, tmp );
        shieldIcon = new Sprite(Assets.brickIconRegion);
        shieldIcon.setPosition(self.screenWidth -200,  tmp-1.5f*shieldIcon.getHeight() );

        powerupLeft = new SafeModeWall(this, Assets.particleWallLeftTex, true);
        powerupRight = new SafeModeWall(this, Assets.particleWallRightTex, false);

        if (Assets.areAdsEnabled()) {
            self.adProvider.setBannerVisible(false);
        } else {
            self.adProvider.setBannerVisible( true );
        }

        timer.setValue(1);
        float counterX = self.screenWidth -200;
        counter = new ScoreMultiplier(15,counterX,counterY,slowIcon.getWidth());

    }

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
        if(Intersector.overlaps(speedItem.position,hero.ballShape)&&speedItem.isVisible()&&!speedItem.moving && hero.getState() == OrbitBall.BallState.FLYING){
            speedItem.moving = true;
            Gdx.app.error("Intersector.overlaps(speedItem.circle,hero.circle)&&speedItem.isVisible()",":/");
            speedItem.applyMode();

        }


        for (int i = 0; i < orbits.size; i++) {
            // jumpToOrbit puts the hero into ORBIT, so once one orbit is caught the remaining
            // iterations skip it and at most one orbit scores per pass.
            if (hero.getState() != OrbitBall.BallState.ORBIT) {
                Gdx.app.error("collision.orbitstate", String.valueOf((orbits.get(i).state == Orbit.LifeState.ALIVE)));
                Gdx.app.error("collision.overlaps", String.valueOf(Intersector.overlaps(hero.ballShape, orbits.get(i).circle)));
                if (Intersector.overlaps(hero.ballShape, orbits.get(i).circle) && orbits.get(i).state == Orbit.LifeState.ALIVE) {

                    if (Assets.isSoundEnabled()){
                        Assets.clickSound.play();
                    }

                    // Must be set before jumpToOrbit, which passes it to scrollTo() on every orbit
                    // and on the speed item.
                    pullOffset = scale * 25 - orbits.get(i).circle.y;
                    jumpToOrbit(orbits.get(i));


                    // passing a multiple of 50 points restores the continue
                    boolean resetState = false;


                    // Every total from score + 1 to score + multiplier is tested, so jumping over
                    // a multiple of 50 still counts; with score 48 and multiplier 3, 50 is hit on
                    // the second step and score ends at 51.
                    if(counter.getTotal()>0) {
                    for (int l = 1; l <= counter.getTotal(); l++) {
                        if ((score + l) % 50 == 0) {
                            resetState = true;
                            break;
                        }
                    }
                    score += counter.getTotal();

                    }else{

                        // With a multiplier of zero or less, each catch is worth exactly one point
                        // and only the new total is tested.
                        score++;
                        resetState = score % 50 == 0;

                    }


                    // useContinue checks for bonusState 0, so reaching a multiple of 50 gives back
                    // a continue already spent in this run; render also shows startHint only while
                    // it is 0.
                    if (resetState) bonusState = 0;
                    scoreText.setTitle("" + score);

                    progressBar.decreaseTimer();


                    for (int j = 0; j < orbits.size; j++) {
                    }
                }
            }
        }
        for (int i = 0; i < orbits.size; i++) {
            if (orbits.get(i).getPosition().y < -orbits.get(i).circle.radius * 4) {
                Gdx.app.error("orbitpos:", String.valueOf(orbits.get(i).getPosition().y));
                // Orbits form a ring: the one at index 0 respawns relative to the last entry and
                // every other one relative to its predecessor, so list order is stacking order.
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
        if (speedItem.position.y < -speedItem.position.radius * 4 && speedItem.isVisible() && !speedItem.moving && speedItem.isScrollDone()) {
            Gdx.app.error("speedItem.circle.y < - speedItem.circle.radius*4", String.valueOf(speedItem.position.y));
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

    private void saveProgress()
    {
        // Incremented before reading, so the submitted count includes this game; the highscore is
        // replaced only when strictly beaten.
        Assets.incrementGames();

       int games = Assets.getGames();
        adProvider.submitScore( score );
        adProvider.submitGamesPlayed(  games );

        if (score>Assets.getHighScore()){
            Assets.saveHighScore( score );
        }
    }

    private int findHighestOrbit() {
        float highestOrbit =0;
        int highestIndex = 0;
        // Starts from 0, so an orbit whose position is not above 0 is never picked, and index 0 is
        // returned when none is; scanning backwards with a strict comparison lets the higher index
        // win a tie.
        for (int i = orbits.size - 1; i >= 0; i--) {
            if (orbits.get(i).getPosition().y>highestOrbit) {
                highestOrbit = orbits.get(i).getPosition().y;
                highestIndex=i;
            }
        }
        return highestIndex;
    }

    private void spawnSpeedItem() {
        speedItem.finished = true;
        speedItem.moving = true;
        int highestOrbit = findHighestOrbit();

        // Wraps the same way respawn does: if the highest orbit is at index 0, the last entry
        // counts as the one before it; with six orbits that pair is 5 and 0.
        int index = highestOrbit - 1;
        Gdx.app.error("index:", String.valueOf(highestOrbit));
        Gdx.app.error("nextindex:", String.valueOf(index < 0 ? 0 : index));
        if (speedItem.checkCollision(
                orbits.get(index <0 ?orbits.size-1: index), orbits.get(highestOrbit))
                ) {
            Gdx.app.error("spawnedSpeedItem:", "");
            speedItemSpawned = true;
        }
        speedItemSpawned = false;
        speedItem.moving = false;
    }

    private void renewOrbits() {
        Gdx.app.error("renewOrbits:", String.valueOf(orbits.size));
        firstOrbit = new Orbit(this, self.areaWidth / 2, scale * 25, orbitRadius - MathUtils.random(0, gap));

        orbits.clear();
        orbits.add( firstOrbit);
        int space = 35;
        // Rebuilds orbitCount orbits in total: the first at scale * 25, the rest at scale * (i *
        // 35 + 60), which for orbitCount 6 is 60, 95, 130, 165 and 200 times scale.
        for (int i = 0; i < orbitCount - 1; i++) {
            // Keeps orbitRadius + 30 clear of each screen edge; with orbitRadius 170 that is 200
            // units.
            float xMin = orbitRadius + 30;
            float xMax = self.screenWidth - orbitRadius - 30;
            secondOrbit = new Orbit(this, MathUtils.random(xMin, xMax), scale * (i * space + 60), orbitRadius - MathUtils.random(0, gap));
            // secondOrbit ends up holding the last orbit added, not the second one.
            orbits.add( secondOrbit);
        }
    }

    public static Color hexColor(String color, float alpha) {
        // Drops the first character whenever the string contains a "#", so a "#" is expected only
        // at the front; "#FFDD59" is parsed as "FFDD59", and alpha is set after parsing.
        if (color.indexOf("#") != -1)
            color = color.substring(1);

        Color tmp = Color.valueOf(color);
        tmp.a = alpha;
        return tmp;
    }

    private void jumpToOrbit(Orbit targetOrbit) {
        progressBar.fadeOut();
        shakeOffset += MathUtils.random(0, 2);
        gap += MathUtils.random(0.15f, 0.3f) ;

        int threshold = Assets.getWorldHighscore();
        // The highscore mode starts at most once per run, when score reaches the stored threshold;
        // a threshold of 0 or less never starts it, and only gameOver clears bonusActive.
        if (score >= threshold && threshold > 0&&!bonusActive) {
            bonusActive=true;
            for (int i = 0; i < orbits.size; i++) {
                orbits.get(i).startTweens();

            }
            startPulse();
            if (Assets.isSoundEnabled()){
                savedTime=Assets.thunderSound.loop();
                Assets.thunderSound.setVolume(savedTime,0.7f);
            }

        }



        // The hero must be in ORBIT by the time control returns to the catch loop in
        // checkCollisions, which relies on that to stop further catches.
        currentOrbit = targetOrbit;
        targetOrbit.pulse();
        camera.follow( targetOrbit.getPosition());


        hero.setCenter( targetOrbit);
        hero.updateDirection();
        hero.setState(OrbitBall.BallState.ORBIT);
        hero.increaseSpeed();


        // Every orbit and the speed item move by the same amount, so their spacing is kept.
        for (int i = 0; i < orbits.size; i++) {
            orbits.get(i).scrollTo(pullOffset);
        }
        speedItem.scrollTo(pullOffset);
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

    public MenuItem getPauseButton() {
        return pauseButton;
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

    public void pauseIfRunning(){
       if (state == GameState.RUNNING) pause();
    }

    public OrbitBall getHero() {
        return hero;
    }


    public void startPulse(){
        try{
            if (pulseTween == null || !pulseTween.isStarted()) {
                timer.setValue(1.0f);

                pulseTween =  Tween.to(timer, -1, 0.7f).target(0.4f)
                        .repeat(-1, 0.00f)
                        .ease( TweenEquations.easeInOutSine )
                        .start(scheduler);
            }
        } catch (Exception e){

        }

    }
    public void stopPulse() {

        if (pulseTween != null) {
            timer.setValue(0);
            pulseTween.kill();
            // Cleared because the engine hands killed tweens out again; the next startPulse
            // starts a new one.
            pulseTween = null;
            // Puts back the 0.55 base that render adds timer / 5 to for the highscore banner; with
            // timer at 1 the banner is drawn at 0.75.
            Assets.robotoLargeFont.getData().setScale(0.55f, 0.55f);
        }
    }

    public void updateMeter(){
        if (gameOverMenu!=null){
            gameOverMenu.hideBanner();
        }
    }


    public boolean isPaused() {
        return paused;
    }

    public void update(float delta) {
        counter.update(delta);
        speedItem.update( delta );

        slowIcon.setAlpha(timer.getValue());
        speedIcon.setAlpha(timer.getValue());
        shieldIcon.setAlpha(timer.getValue());

        scheduler.update( delta );
        promptPanel.update( delta );
        leftButton.update(delta);
        rightButton.update(delta);
        powerupRight.update(delta);
        powerupLeft.update(delta);
        effects.update( delta );
        gameOverMenu.update( delta );

        pauseButton.update( delta );


        pauseToggle.update( delta );
        scoreText.update( delta );

        // While paused, only gameplay objects freeze; buttons, panels and the scheduler keep
        // updating so the pause and continue screens stay live.
        if ( !isInPauseState() ) {
            // Bounded by particleCount rather than by the list, so the list must hold at least
            // that many entries, as the constructor fills it.
            for ( int i = 0 ; i < particleCount ; i ++ ) {
                particles.get( i ).update( delta );
            }
            for ( int i = 0 ; i < orbits.size ; i ++ ) {
                orbits.get( i ).update( delta );
            }
            hero.update( delta );
            progressBar.update( delta );
        }
        // The camera tracks the hero only in flight; on a catch, jumpToOrbit points it at the
        // caught orbit instead.
        if (hero.getState() == OrbitBall.BallState.FLYING) {
            camera.follow(hero.getPosition());

        }


        if (bonusActive){
            // Outside RUNNING the shake is restarted every frame instead of being advanced.
            if (screenShake.isActive()&& state == GameState.RUNNING) {

                screenShake.update( delta, cameraTarget );
            }else{

                screenShake.start(MathUtils.random(2.7f, 3.6f), 4.0f  );
            }

        }

        // Collisions, scoring and respawning happen only while RUNNING.
        if ( isRunning() ) {

            checkCollisions();
        } else if (!isMenu() && !isGameOver() && isInPauseState()) {

        }

    }



    public void spawnStars(int i) {
        // Appends i points; the constructor passes 0, so the list starts empty.
        for (int j = 0; j < i; j++) {
            float angle = MathUtils.random(0, 360);
            float radius = MathUtils.random(0.0f, areaHeight / 2);
            float x = MathUtils.cosDeg(angle) * radius + (areaWidth / 2);
            float y = MathUtils.sinDeg(angle) * radius + (areaHeight / 2);
            stars.add(new Vector2(x, y));
        }
    }

    public void render(SpriteBatch spriteBatch, ShapeRenderer camera, ShaderProgram shapeRenderer) {

        pauseToggle.draw(spriteBatch);
        rightButton.draw( spriteBatch );
        leftButton.draw( spriteBatch );

        speedItem.draw(spriteBatch, camera);

        for (int i = 0; i < orbits.size; i++) {
            orbits.get(i).draw(spriteBatch, camera);
        }
        hero.render(spriteBatch, camera);

        if (hero.getSpeedMode()== OrbitBall.SpeedMode.Speed) {
            speedIcon.draw(spriteBatch);
        }else if(hero.getSpeedMode()== OrbitBall.SpeedMode.Slow){
            slowIcon.draw(spriteBatch);
        }

        if (powerupLeft.isVisible()) {
            shieldIcon.draw(spriteBatch);
        }

        if ((state== GameState.RUNNING||state== GameState.PAUSE)&&(bonusState==0)) {
            startHint.draw(spriteBatch);
        }


        if (bonusActive&&self.state== GameState.RUNNING) {

            Assets.robotoLargeFont.setColor( hexColor("#FFDD59" ,timer.getValue()) );
            Assets.robotoLargeFont.getData().setScale( 0.55f+timer.getValue()/5, 0.55f + timer.getValue()/5 );
            Assets.robotoLargeFont.draw(spriteBatch, highscoreText, 250, self.screenHeight - 160 - Assets.robotoLargeFont.getLineHeight()/5, screenWidth/2-160, 1, false );

        }
        scoreText.draw( spriteBatch, camera, shapeRenderer );

        pauseButton.draw( spriteBatch, camera, shapeRenderer );
        promptPanel.draw( spriteBatch, camera, shapeRenderer );

        progressBar.draw( spriteBatch, camera, shapeRenderer );
        powerupLeft.draw(spriteBatch,camera);
        powerupRight.draw(spriteBatch,camera);
        counter.draw(spriteBatch,shapeRenderer);



    }

    public void restart(boolean menu) {
        adProvider.loadWorldHighscore();
        // renewOrbits replaces firstOrbit, so currentOrbit and the hero's orbit must be taken from
        // it afterwards.
        renewOrbits();
        currentOrbit = firstOrbit;
        pauseToggle.animateIn();
        // true is the continue path from continueGame; restart never clears score, so a continue
        // keeps it, and only gameOver resets it.
        if (menu) {

            hero.returnToOrbit();
            powerupLeft.onResume();
            powerupRight.onResume();
            counter.tickAll();

        } else {
            hero.reset();
        }
        hero.setCenter( currentOrbit);


        hero.showTrail();

        for ( int i = 0 ; i < orbits.size ; i ++ ) {
            orbits.get( i ).spawn();
        }

        scoreText.show();
        progressBar.show();


        if (Assets.areAdsEnabled()) {
            self.adProvider.setBannerVisible( false );
        } else {
            self.adProvider.setBannerVisible(true);
        }


         // Needs the rebuilt orbit list, since it places the item between two of its entries.
         spawnSpeedItem();

         if (Assets.isSoundEnabled()){
            Assets.powerballMusic.play();
        }

    }

    /**
     * Grants one continue per bonusState cycle: true only on the first call until bonusState is
     * set back to 0 by a multiple of 50 or by gameOver.
     */
    public boolean useContinue() {
        boolean resulta = false;
        if (bonusState == 0) {
            bonusState = 1;
            resulta = true;
        }

        return resulta;
    }

    public void requestContinue() {
        // The flag is consumed by resumeIfPending, which continues the game once and then clears
        // it.
        resumePending=true;
        hideContinuePrompt();
        adProvider.setAdVisible( false );
    }



    public boolean isRunning() {
        return state == GameState.RUNNING;
    }


    public void addMultiplier(int i) {
        scoreMultiplier += i;
    }

    public void setPaused(boolean pause) {
        this.paused = pause;
    }

    public void offerContinue() {
        // Orbits are emptied here and rebuilt by restart when continueGame runs.
        clearOrbits();
        speedItem.finish();
        powerupLeft.onPause();
        powerupRight.onPause();
        counter.rechargeAll();
        hero.startCooldowns();
        progressBar.pause();
        promptPanel.animateIn();
        leftButton.animateIn( );
        rightButton.animateIn( );
        paused = true;
        state = GameState.PAUSE;


    }

    public void removeMultiplier(int i) {
        scoreMultiplier -= i;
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
        speedItem.finish();
        powerupLeft.animateVisibility(true);
        powerupRight.animateVisibility(true);
        Assets.powerballMusic.stop();
        if (Assets.isSoundEnabled()) {
            Assets.gameOverSound.play();
        }
        gap = initialGap;
        shakeOffset=0;

        if (bonusActive){
            stopPulse();
            Assets.thunderSound.stop();
                    // Cleared so the highscore mode can start again in the next run.
                    bonusActive = false;
        }

        self.state = GameState.GAMEOVER;
        pauseToggle.animateOut();
          // Must run before score is set to 0 below, since it submits score and compares it with
          // the stored highscore.
          saveProgress();
        gameOverMenu.startGameOver();

        score = 0;
        bonusState = 0;
        counter.reset();
        scoreText.setTitle( "0" );
        scoreText.hide();
        hero.hideTrail();
        progressBar.reset();


        for (int i = 0; i < orbits.size; i++) {
            orbits.get(i).kill();
        }

        self.getCamera().getCamera().position.x = cameraTarget.x;
        self.getCamera().getCamera().position.y = cameraTarget.y;
    }

    public void finish() {
        // The first death in a cycle offers a continue; a second one ends the run.
        if (useContinue()) offerContinue();
        else {
            gameOver();
            Gdx.app.error("finish:", "goToGameOverMenu();");
        }
    }

    public void pause() {
        powerupLeft.onPause();
        powerupRight.onPause();
        counter.rechargeAll();
        hero.startCooldowns();
        progressBar.pause();

        Gdx.app.error("pause:", "oida");
        if (bonusActive) {
            Assets.thunderSound.stop();
        }
        Assets.powerballMusic.setLooping(false);
        Assets.powerballMusic.pause();
        pauseButton.animateIn();
        state = GameState.PAUSE;
    }

    public void resumeIfPending() {
        if (resumePending) {
            continueGame();
            resumePending=false;
        }
    }

    public void continueGame() {

       // state is RUNNING before restart so the rebuilt run starts live.
       state= GameState.RUNNING;
        restart(true);
        Gdx.app.error("continueGame:", String.valueOf(state));
    }

    public void resume() {
        powerupLeft.onResume();
        powerupRight.onResume();
        counter.tickAll();
        hero.stopCooldowns();
        self.getPauseButton().animateOut();

        if (Assets.isSoundEnabled()){
            Assets.powerballMusic.play();
        }

        if (bonusActive){
            if (Assets.isSoundEnabled()){
                savedTime = Assets.thunderSound.loop();
            }

        }

        progressBar.resume();

    }
}
