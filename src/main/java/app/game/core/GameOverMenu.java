/*
 * Drives the overlay shown between rounds: the start menu with its orbit, ball and logo, and the
 * game-over panel with score banners. Each transition method (show, hide, startGameOver,
 * finishGameOver) starts a tween on the shared alpha value and shows or hides the tiles and
 * labels. It also attaches a callback that changes game.state or restarts the game when that tween
 * completes. Those callbacks, like all animation here, only advance when update is called, so
 * update must run every frame while a transition is pending. draw then picks what to render from
 * the game's current state.
 */
package app.game.core;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import tween.AnimatedFloat;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import game.GameScreen;
import game.GameState;
import game2.Assets;
import ui.FadingLabel;
import ui.ScoreBanner;
import ui.ToggleButton;
import ui.TouchTile;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import tween.FloatAccessor;

public class GameOverMenu
{
    private GameScreen game;
    private ShapeBuffer backdrop;
    private Sprite backgroundSprite;
    /**
     * Animated dim level, copied into backgroundSprite's alpha on every update; each transition
     * tweens it to 0 or 0.7.
     */
    private AnimatedFloat alpha;
    private final float fadeDuration = 250f;
    private ScoreBanner scoreLabel;
    private ScoreBanner highScoreLabel;
    private ScoreBanner gamesLabel;
    /**
     * Owns every tween this class starts; its tweens and their completion callbacks advance only
     * inside update.
     */
    private TweenManager actionGroup;
    private float elapsed;
    /**
     * Tiles that are shown, hidden, updated and drawn as a group; getActors hands this same array
     * out.
     */
    private Array<TouchTile> actors;
    public TouchTile soundButton;
    private final float scale;
    private final float panelY;
    private Orbit menuOrbit;
    private OrbitBall menuBall;
    /**
     * Counts completed game-over fades since the last interstitial; it persists for the lifetime
     * of this menu.
     */
    private int adCounter;
    
    private TouchTile removeAdsButton;
    private TouchTile playButton;
    private TouchTile leaderboardButton;
    private TouchTile shareButton;
    private TouchTile studioLinkButton;
    private FadingLabel logo;
    public final ToggleButton backToMenuButton;
    public GameOverMenu(GameScreen game)
    {
        this.alpha = new AnimatedFloat();
        this.actors = new Array<>();
        this.adCounter = 0;
        this.elapsed = 0f;
        this.game = game;
        this.scale = game.scale;
        this.backgroundSprite = new Sprite(Assets.squareRegion);
        this.backgroundSprite.setPosition(0f, 0f);
        this.backgroundSprite.setSize(game.screenWidth, game.screenHeight);
        this.backgroundSprite.setColor(Color.BLACK);
        // The accessor goes into the tween engine's static registry and is needed before any
        // Tween.to on alpha below; it applies process-wide.
        Tween.registerAccessor(AnimatedFloat.class, new FloatAccessor());
        this.actionGroup = new TweenManager();
        this.alpha.setValue(0);

        this.backdrop = new ShapeBuffer(new TextureRegion(Assets.roundBrickIconTex, 0, 0,Assets.roundBrickIconTex.getWidth(),Assets.roundBrickIconTex.getHeight()));
        menuOrbit = new Orbit(game,game.areaWidth/2,57f*scale,200f);
        menuBall = new OrbitBall(game,menuOrbit,22f);

        logo = new FadingLabel(game,game.screenWidth/10,72*scale,8*(game.screenWidth/10),14*scale);
        studioLinkButton = new TouchTile(game, game.screenWidth / 3, 88*scale,
                game.screenWidth / 3, 6*scale, Assets.studioLinkRegion, Assets.studioLinkRegion, 0, 0f);
        
        // panelY is areaHeight minus the menuOrbit's scaled radius, its position's y and a 200-unit
        // gap.
        this.panelY = game.areaHeight - (menuOrbit.getScaledRadius()+menuOrbit.getPosition().y + 200f);
        // The play tile is 320 units square and centred; with screenWidth 1080 it spans x 380 to
        // 700.
        this.playButton = new TouchTile(game, (game.screenWidth -320f)/2,panelY, 320, 320, Assets.playButtonRegion, Assets.playButtonRegion, 0, 0f);
        // Sits left of play, overlapping it by 5 units; the +34 lift roughly centres the 250 tile
        // beside the 320 one ((320-250)/2 = 35). With screenWidth 1080 it spans x 135 to 385.
        this.leaderboardButton = new TouchTile(game, (game.screenWidth -320f)/2 - 250 + 5,panelY +34, 250, 250,Assets.scoreButtonRegion, Assets.scoreButtonRegion, 0, 0f);
        // Mirror of the leaderboard tile: its left edge starts 5 units inside play's right edge,
        // giving x 695 to 945 for screenWidth 1080.
        this.shareButton = new TouchTile(game, (game.screenWidth + 320f)/2 -5,panelY +34, 250, 250, Assets.shareButtonRegion, Assets.shareButtonRegion, 0, 0f);
        // Centred row about 167 units (500/3) below the play row; the sound tile shares this y
        // near the right edge.
        this.removeAdsButton = new TouchTile(game, (game.screenWidth -305f)/2,panelY -500f/3, 305, 125,Assets.removeAdsRegion, Assets.removeAdsRegion, 0, 0f);
        TextureRegion soundRegion;
        // The region is chosen only once here; refreshSoundButton must be called after the sound
        // setting changes.
        if (!Assets.isSoundEnabled())
        	soundRegion = Assets.soundOffRegion;
        else
        	soundRegion = Assets.soundOnRegion;
        this.soundButton = new TouchTile(game,game.screenWidth-150,panelY -500f/3, 100, 100,soundRegion, soundRegion, 0, 0.05f);
        
        // draw walks this array backwards, so playButton, added first, is drawn last.
        // soundButton is kept out of it and handled on its own in every method.
        actors.add(playButton);
        actors.add(leaderboardButton);
        actors.add(shareButton);
        actors.add(removeAdsButton);
        actors.add(studioLinkButton);
        // Ad-free players get no remove-ads tile; startGameOver and finishGameOver repeat this
        // check on each transition.
        if(game.platform.isAdFree())
        	removeAdsButton.setVisible(false);
                
        // The three banners sit in columns at w/10, 4w/10 and 7w/10, each w/5 wide with w/10 gaps;
        // for w = 1080 that is x 108, 432 and 756. The text given here is only the initial value;
        // startGameOver refreshes it.
        scoreLabel = new ScoreBanner(game,"Score",game.getScore() + "", game.screenWidth / 10,52*scale, game.screenWidth/5, game.screenWidth/5, Color.WHITE);
        highScoreLabel = new ScoreBanner(game,"High Score",Assets.getHighScore() + "", 4*(game.screenWidth / 10), 52*scale, game.screenWidth / 5, game.screenWidth / 5, Color.WHITE);
        gamesLabel = new ScoreBanner(game,"Games Played",Assets.getGames()+"",7*(game.screenWidth / 10),52*scale, game.screenWidth / 5, game.screenWidth / 5, Color.WHITE);
              
        backToMenuButton = new ToggleButton(game,50,90*scale,100,100,Assets.buttonBorderRegion,Assets.backToMenuRegion,"#FFDD59",0.05f);
    }

    public void show()
    {
        // Runs once the fade to 0 completes: the state moves to RUNNING and the game restarts, so
        // leaving the menu takes 0.8 of update's time units.
        TweenCallback tweenCallback = new TweenCallback()
        {
            @Override
            public void onEvent(int type, BaseTween<?> event)
            {
                game.state = GameState.RUNNING;
                game.restart(false);
            }
        };
        Tween.to(alpha, -1, 0.8f).target(0).ease(TweenEquations.easeInOutSine).setCallback(tweenCallback)
                .delay(0f).setCallbackTriggers(TweenCallback.COMPLETE).start(actionGroup);
        
        logo.animateOut();
        menuOrbit.kill();
        menuBall.hide();
        for(int i = 0; i < actors.size; i++)
        	actors.get(i).hide();
        soundButton.hide();
    }

    public void update(float delta)
    {
        this.actionGroup.update(delta);
        this.scoreLabel.update(delta);
        this.highScoreLabel.update(delta);
        this.gamesLabel.update(delta);
        this.backToMenuButton.update(delta);
        this.soundButton.update(delta);
        menuOrbit.update(delta);
        menuBall.update(delta);
        // Copying after actionGroup.update means the sprite gets this frame's tweened value.
        this.backgroundSprite.setAlpha(alpha.getValue());
        this.logo.update(delta);
        for(int i = 0; i < actors.size; i++)
        {
            actors.get(i).update(delta);
        }
    }

    public void draw(SpriteBatch batch, ShapeRenderer shapes, ShaderProgram fontShader)
    {
        logo.draw(batch, shapes, fontShader);
        // Reverse order draws playButton last, on top of the leaderboard and share tiles that
        // overlap it by 5 units.
        for (int i = actors.size - 1; i >= 0; i--)
        {
            actors.get(i).draw(batch, fontShader);
        }
        // The orbit is drawn only in menu state and the score banners only in game-over state; in
        // any other state neither appears, while the ball, back button and sound button are drawn
        // in every state, on top.
        if (game.isMenu())
        {
        	menuOrbit.draw(batch, shapes);
        	
        } else if (game.isGameOver()) {
        	scoreLabel.draw(batch, shapes, fontShader);
        	highScoreLabel.draw(batch, shapes, fontShader);
        	gamesLabel.draw(batch, shapes, fontShader);
        }
    	menuBall.render(batch, shapes);
        backToMenuButton.draw(batch);
        soundButton.draw(batch, fontShader);
    }

    public void hide()
    {
        // Zeroing first makes this fade start from fully clear rather than from whatever value
        // alpha holds.
        this.alpha.setValue(0);
        logo.animateIn();
        
        // Fires after the 0.9-unit fade to 0.7, so game.state stays as it was until the menu is
        // fully in.
        TweenCallback tweenCallback = new TweenCallback()
        {
            @Override
            public void onEvent(int type, BaseTween<?> event)
            {
                game.state = GameState.MENU; // Move to MENU state
            }
        };
        Tween.to(alpha, -1, 0.9f).target(0.7f).ease(TweenEquations.easeInOutSine).setCallback(tweenCallback)
                .setCallbackTriggers(TweenCallback.COMPLETE).start(actionGroup);
        menuOrbit.reveal();
        menuBall.show();
        for(int i = 0; i < actors.size; i++)
        	actors.get(i).show();
        soundButton.show();
    }

    public void startGameOver(){
    	this.alpha.setValue(0);
        logo.animateIn();
        TweenCallback tweenCallback = new TweenCallback()
        {
            @Override
            public void onEvent(int type, BaseTween<?> event)
            {
            	// every fifth game over triggers an ad
            	if(!game.platform.isAdFree() && !Assets.areAdsEnabled()) {
            		// adCounter goes 1, 2, 3, 4 on the first four completed fades; the fifth takes
            		// the else branch, shows the interstitial and restarts the count at 0. Nothing
            		// is counted unless both the platform check and the asset check pass.
            		if(adCounter < 4)adCounter++;
            		else {
            			game.platform.showInterstitial(true);
            			Gdx.app.error("starGameover #ads",String.valueOf(game.platform.getCoins()));
            			adCounter = 0;
            		}
            	}
            }
        };
        // The count above advances only when this 0.8-unit fade to 0.7 completes, and only if
        // update keeps running until then.
        Tween.to(alpha, -1, 0.8f).target(0.7f).ease(TweenEquations.easeInOutSine).setCallback(tweenCallback)
                .setCallbackTriggers(TweenCallback.COMPLETE).start(actionGroup);
        // Banners are refreshed from the finished game's values before they animate in.
        scoreLabel.setValue(game.getScore() + "");
		highScoreLabel.setValue(Assets.getHighScore() + "");
		gamesLabel.setValue(Assets.getGames()+"");
        scoreLabel.animateIn();
        highScoreLabel.animateIn();
        gamesLabel.animateIn();
        backToMenuButton.animateIn();
        playButton.show();
        shareButton.show();
        // The tile is either hidden for ad-free players or shown again for everyone else.
        if(game.platform.isAdFree())
        	removeAdsButton.setVisible(false);
        if(!game.platform.isAdFree())
        	removeAdsButton.show();
        leaderboardButton.show();
        studioLinkButton.show();
        soundButton.show();
        Gdx.app.error("Menu", "startGameOver");
        
    }
    public void finishGameOver(){
    	// Same exit as show: once the 0.9-unit fade to 0 completes, play resumes in RUNNING state
    	// with a restart.
    	TweenCallback tweenCallback = new TweenCallback()
        {
            @Override
            public void onEvent(int type, BaseTween<?> event)
            {
                game.state = GameState.RUNNING;
                game.restart(false);
            }
        };
        Tween.to(alpha, -1, 0.9f).target(0).ease(TweenEquations.easeInOutSine).setCallback(tweenCallback)
                .delay(0f).setCallbackTriggers(TweenCallback.COMPLETE).start(actionGroup);
        
        logo.animateOut();
        scoreLabel.animateOut();
        highScoreLabel.animateOut();
        gamesLabel.animateOut();
        backToMenuButton.animateOut();
        if(game.platform.isAdFree())
        	removeAdsButton.setVisible(false);
        if(!game.platform.isAdFree())
        	removeAdsButton.hide();
        shareButton.hide();
        playButton.hide();
        leaderboardButton.hide();
        studioLinkButton.hide();
        soundButton.hide();
        Gdx.app.error("Menu", "finishGameOver");
    }
    /**
     * Only the score labels and back-to-menu button are hidden; the actors keep their current state.
     */
    public void returnToMenu(){
    	Gdx.app.error("Menu", "finishGameOverStartMenu");
    	menuOrbit.reveal();
    	scoreLabel.animateOut();
    	gamesLabel.animateOut();
    	highScoreLabel.animateOut();
    	backToMenuButton.animateOut();
    }
    /**
     * Returns the live array, not a copy; it holds neither soundButton nor backToMenuButton.
     */
    public Array<TouchTile> getActors(){
		return this.actors;
    }
    public void hideRemoveAdsButton(){
		removeAdsButton.setVisible(false);
	}
    /**
     * Re-reads the sound setting and swaps both regions, matching the constructor, which passes
     * the same region twice.
     */
    public void refreshSoundButton(){
		TextureRegion soundRegion;
    	if (!Assets.isSoundEnabled())
    		soundRegion = Assets.soundOffRegion;
    	else
    		soundRegion = Assets.soundOnRegion;
        this.soundButton.setBackRegion(soundRegion);
        this.soundButton.setRegion(soundRegion);
	}
}
