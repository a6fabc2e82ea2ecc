/*
 * Loads the textures, regions, fonts, sounds and music the game draws and plays into public static
 * fields, and keeps a few persistent settings in a libGDX Preferences store. load() must run once
 * after the libGDX application has started, because it uses Gdx.files, Gdx.audio and Gdx.app. It
 * must also run before the preference getters and setters, which read the preferences field that
 * load() assigns; setAdsEnabled is the one method that fetches the store itself. hexColor is the
 * shared helper for the hex colour strings given to the fonts. dispose() releases the fonts, the
 * named textures, the music and the sounds when the game shuts down.
 */
package game2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import static com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;
import static com.badlogic.gdx.graphics.Texture.TextureFilter.MipMapLinearNearest;
import static com.badlogic.gdx.graphics.Texture.TextureFilter.Nearest;

public class Assets {
    /**
     * titleFont, shadowFont and plainFont share font.fnt and one mipmapped texture. The three
     * roboto fonts each load roboto.fnt separately, and multiplikatorFont has its own file.
     */
    public static BitmapFont titleFont, shadowFont, plainFont,robotoSmallFont,robotoMediumFont,multiplikatorFont,robotoLargeFont;

    public static Sound clickSound,gameOverSound,wallCollisionSound,thunderSound;
    public static Music heartbeatMusic;

    public static TextureRegion shareButtonRegion,soundOffRegion,soundOnRegion,playButtonRegion,scoreButtonRegion;

    /**
     * Kept private so the texture can still be released in dispose(), while drawing code uses
     * heartRegion.
     */
    private static Texture heartTex;
    public static TextureRegion heartRegion;

    public static Texture snailIconTex, flashIconTex, brickIconTex;
    public static Texture roundSnailIconTex, roundFlashIconTex, roundBrickIconTex,roundX2IconTex,roundX3IconTex;
    public static Texture timerBarTex;
    public static TextureRegion timerBarRegion;
    public static Texture particleWallLeftTex,particleWallRightTex;
    public static Texture soundOffTex,soundOnTex;
    public static Music powerballMusic;

    public static Texture dotEffectTex,scoreBannerTex,backgroundTex,starTex,buttonBorderTex;
    /**
     * These textures are reached from outside only through their regions. The fields exist so
     * dispose() can release them.
     */
    private static Texture dotCopyTex,shareButtonTex,playButtonTex,scoreButtonTex;
    public static TextureRegion dotEffectRegion,scoreBannerRegion,backgroundRegion,dotRegion,starRegion,studioLinkRegion,buttonBorderRegion,dotCopyRegion,removeAdsRegion;



    public static Texture buttonTex;
    public static TextureRegion buttonRegion,buttonLeftRegion,buttonLeftFlippedRegion;

    public static Texture bonusTex;
    private static Texture removeAdsTex;


    private static Texture logoPowerballTex;
    public static Texture titleBannerTex;
    public static TextureRegion titleBannerRegion,titleBannerTextRegion;
    public static Texture gameOverBannerTex;
    public static TextureRegion gameOverBannerRegion,cancelRegion;
    public static Texture buttonsTex;
    private static Texture dotTex;
    private static Texture studioLinkTex;
    public static Texture logoTex;
    public static TextureRegion buttonsRightRegion;
    public static TextureRegion buttonsLeftRegion;
    public static TextureRegion pauseRegion,backToMenuRegion,playRegion;
    public static TextureRegion logoPowerballRegion,logoRegion,squareRegion;
    public static Texture orbitTex;
    public static TextureRegion orbitRegion;
    
    //preferences
    private static Preferences preferences;
    
    //sound tracking
    public static Array<Sound> sounds = new Array<Sound>();


    /**
     * Drops the first character when the string contains '#', so "#FFDD59" is parsed as "FFDD59".
     * The alpha argument is written into col.a after parsing, so it replaces whatever the hex
     * value gave.
     */
    public static Color hexColor(String color, float alpha){
        String c = color.indexOf("#")!=-1 ? color.substring(1) : color;
        // Color.valueOf reads six hex digits as RGB, or eight as RGBA. The alpha from the string
        // is then replaced on the next line.
        Color col = Color.valueOf(c);
        col.a = alpha;
        return col;
    }

    /**
     * Builds textures first, then the fonts, then the preferences defaults and the audio, then the
     * remaining textures. The regions for the round buttons and the link image are cut only after
     * all of their textures exist. Most regions start at 0,0 and take the texture's own width and
     * height, so they cover the whole image whatever size it has.
     */
    public static void load() {

        heartTex = new Texture(Gdx.files.internal("heart.png"));
        // This constructor takes only a width and a height, so the region starts at the top-left
        // corner and covers the full image.
        heartRegion = new TextureRegion(heartTex,heartTex.getWidth(),heartTex.getHeight());

        logoTex = new Texture(Gdx.files.internal("logo.png"));
        logoTex.setFilter(Linear,Linear);
        logoRegion = new TextureRegion(logoTex,0,0,logoTex.getWidth(),logoTex.getHeight());
        logoRegion.flip(false,false);

        // Unlike most regions, this one is a fixed 10 by 10 pixel cut from the top-left corner,
        // whatever size square.png is. Its texture is held only by the region.
        squareRegion = new TextureRegion(new Texture(Gdx.files.internal("square.png")),0,0,10,10);

        dotTex = new Texture(Gdx.files.internal("dot.png"));
        dotTex.setFilter(Linear,Linear);
        dotRegion = new TextureRegion(dotTex,0,0,
                dotTex.getWidth(),
                dotTex.getHeight());

        dotCopyTex = new Texture(Gdx.files.internal("dot copy.png"));
        dotCopyTex.setFilter(Linear,Linear);
        dotCopyRegion = new TextureRegion(dotCopyTex,0,0,
                dotCopyTex.getWidth(),
                dotCopyTex.getHeight());

        dotEffectTex = new Texture(Gdx.files.internal("dot_effect.png"));

        dotEffectRegion = new TextureRegion(dotEffectTex,0,0,
                dotEffectTex.getWidth(),
                dotEffectTex.getHeight());

        backgroundTex = new Texture(Gdx.files.internal("background.png"));
        backgroundRegion = new TextureRegion(backgroundTex,0,0,
                backgroundTex.getWidth(),
                backgroundTex.getHeight());

        gameOverBannerTex = new Texture(Gdx.files.internal("title_banner_gameover.png"));
        gameOverBannerTex.setFilter(Linear,Linear);
        gameOverBannerRegion = new TextureRegion(gameOverBannerTex,0,0,
                gameOverBannerTex.getWidth(),
                gameOverBannerTex.getHeight());

        buttonTex = new Texture(Gdx.files.internal("button.png"));
        buttonTex.setFilter(Linear,Linear);
        buttonRegion= new TextureRegion(buttonTex,0,0,
                buttonTex.getWidth(),
                buttonTex.getHeight());

        scoreBannerTex =new Texture(Gdx.files.internal("score_banner.png"));
        scoreBannerRegion = new TextureRegion(scoreBannerTex,0,0,
                scoreBannerTex.getWidth(),
                scoreBannerTex.getHeight());

        timerBarTex =new Texture(Gdx.files.internal("timer_bar.png"));
        timerBarTex.setFilter(Linear,Linear);
        timerBarRegion = new TextureRegion(timerBarTex,0,0,
                timerBarTex.getWidth(),
                timerBarTex.getHeight());

        soundOffTex = new Texture(Gdx.files.internal("icon_nosound.png"));
        soundOffTex.setFilter(Linear,Linear);
        soundOffRegion = new TextureRegion(soundOffTex,0,0,
                soundOffTex.getWidth(),
                soundOffTex.getHeight());
        soundOnTex = new Texture(Gdx.files.internal("icon_sound.png"));
        soundOnTex.setFilter(Linear,Linear);
        soundOnRegion = new TextureRegion(soundOnTex,0,0,
                soundOnTex.getWidth(),
                soundOnTex.getHeight());

        titleBannerTex =new Texture(Gdx.files.internal("title_banner.png"));
        titleBannerTex.setFilter(Linear,Linear);
        titleBannerRegion = new TextureRegion(titleBannerTex,0,0,
                titleBannerTex.getWidth(),
                titleBannerTex.getHeight());

        starTex =new Texture(Gdx.files.internal("star.png"));
        starRegion = new TextureRegion(starTex,0,0,
                starTex.getWidth(),
                starTex.getHeight());

        buttonBorderTex =new Texture(Gdx.files.internal("button_border_1.png"));
        buttonBorderTex.setFilter(Linear,Linear);
        buttonBorderRegion = new TextureRegion(buttonBorderTex,0,0,
                buttonBorderTex.getWidth(),
                buttonBorderTex.getHeight());

        orbitTex =new Texture(Gdx.files.internal("orbit.png"));
        orbitTex.setFilter(Linear,Linear);
        orbitRegion = new TextureRegion(orbitTex,0,0,
                orbitTex.getWidth(),
                orbitTex.getHeight());

        // The pause and back-to-menu regions are fixed 240 by 240 cuts from 0,0. The other
        // one-line regions use TextureRegion(Texture), which spans the whole image.
        pauseRegion = new TextureRegion(new Texture(Gdx.files.internal("pause.png")),0,0,240,240);
        buttonLeftRegion = new TextureRegion(new Texture(Gdx.files.internal("button_left.png")));
        // A separate region from the same file is flipped on both axes, which turns it half a
        // turn. buttonLeftRegion is left as loaded.
        buttonLeftFlippedRegion = new TextureRegion(new Texture(Gdx.files.internal("button_left.png")));
        buttonLeftFlippedRegion.flip(true,true);
        cancelRegion = new TextureRegion(new Texture(Gdx.files.internal("cancel.png")));
        playRegion = new TextureRegion(new Texture(Gdx.files.internal("play.png")));
        titleBannerTextRegion = new TextureRegion(new Texture(Gdx.files.internal("title_banner_text.png")));
        backToMenuRegion = new TextureRegion(new Texture(Gdx.files.internal("back_to_menu.png")),0,0,240,240);

        buttonsTex =new Texture(Gdx.files.internal("buttons.png"));
        // Nearest filtering samples the sheet without blending neighbouring pixels.
        // buttonsRightRegion and buttonsLeftRegion are cut from 240-pixel cells of this sheet.
        buttonsTex.setFilter(Nearest,Nearest);


        bonusTex =new Texture(Gdx.files.internal("bonus.png"));
        bonusTex.setFilter(Linear,Linear);

        // The true argument builds mipmaps, which the MipMapLinearNearest minifying filter on the
        // next line needs.
        Texture fontTexture = new Texture(Gdx.files.internal("font.png"),true);
        fontTexture.setFilter(MipMapLinearNearest, Linear);

        // Title and shadow fonts are built with flip true. The sign of the second getData().setScale value
        // follows that flag: negative for these two, positive for the unflipped plainFont.
        titleFont = new BitmapFont(Gdx.files.internal("font.fnt"), new TextureRegion(fontTexture),true);
        // Integer positions snap each glyph to whole pixels when titleFont draws.
        titleFont.setUseIntegerPositions(true);
        titleFont.getData().setScale(2f, -2f);
        titleFont.setColor(Assets.hexColor("#FFDD59", 1));

        shadowFont = new BitmapFont(Gdx.files.internal("font.fnt"), new TextureRegion(fontTexture),true);
        shadowFont.getData().setScale(1.5f, -1.5f);
        shadowFont.setColor(Color.WHITE);

        plainFont = new BitmapFont(Gdx.files.internal("font.fnt"), new TextureRegion(fontTexture),false);
        plainFont.getData().setScale(1f, 1f);
        plainFont.setColor(Color.WHITE);

        //ROBOTO FONTS


        robotoLargeFont = new BitmapFont(Gdx.files.internal("roboto.fnt"),false);
        // Three separate roboto.fnt instances exist so each keeps its own getData().setScale values and colour:
        // 0.55 large, 0.45 medium, 0.3 small.
        robotoLargeFont.getData().setScale(0.55f, 0.55f);
        robotoLargeFont.setColor(Assets.hexColor("#FFDD59", 1));
        
        robotoSmallFont = new BitmapFont(Gdx.files.internal("roboto.fnt"),false);
        robotoSmallFont.getData().setScale(0.3f, 0.3f);
        robotoSmallFont.setColor(Color.WHITE);

        robotoMediumFont = new BitmapFont(Gdx.files.internal("roboto.fnt"),false);
        robotoMediumFont.getData().setScale(0.45f, 0.45f);
        robotoMediumFont.setColor(Color.WHITE);

        // Uses the same hex colour as titleFont and robotoLargeFont, at full alpha and scale 1.
        multiplikatorFont = new BitmapFont(Gdx.files.internal("multiplikator.fnt"),false);
        multiplikatorFont.getData().setScale(1f, 1f);
        multiplikatorFont.setColor(Assets.hexColor("#FFDD59", 1));

        //preferences
        preferences = Gdx.app.getPreferences("Powerball");
        // Writes 0 for highScore and games only when contains returns false for that key. No flush() call
        // follows here, whereas every setter below calls flush() after writing.
        if(!preferences.contains("highScore")) preferences.putInteger("highScore", 0);
        if(!preferences.contains("games")) preferences.putInteger("games", 0);

        //load sounds
        clickSound = Gdx.audio.newSound(Gdx.files.internal("sound.wav"));
        // This makes clickSound the only entry in sounds after load().
        sounds.add(clickSound);

        gameOverSound = Gdx.audio.newSound(Gdx.files.internal("gameover.wav"));
        thunderSound = Gdx.audio.newSound(Gdx.files.internal("thunder2.wav"));

        powerballMusic = Gdx.audio.newMusic(Gdx.files.internal("powerball1.mp3"));
        // The background track loops at 0.3 volume. heartbeatMusic below gets no setLooping call
        // and plays at full volume.
        powerballMusic.setLooping(true);
        powerballMusic.setVolume(0.3f);

        heartbeatMusic = Gdx.audio.newMusic(Gdx.files.internal("heartbeat_v2.mp3"));
        heartbeatMusic.setVolume(1f);

        wallCollisionSound = Gdx.audio.newSound(Gdx.files.internal("wall_collision.mp3"));


        logoPowerballTex = new Texture(Gdx.files.internal("logo-powerball.png"));
        logoPowerballRegion = new TextureRegion(logoPowerballTex,0,0,logoPowerballTex.getWidth(),logoPowerballTex.getHeight());

        removeAdsTex = new Texture(Gdx.files.internal("button_removeads.png"));
        removeAdsTex.setFilter(Linear,Linear);

        playButtonTex = new Texture(Gdx.files.internal("round-button-center-play.png"));
        playButtonTex.setFilter(Linear,Linear);
        shareButtonTex = new Texture(Gdx.files.internal("round-button-right-share.png"));
        shareButtonTex.setFilter(Linear,Linear);
        scoreButtonTex = new Texture(Gdx.files.internal("round-button-left-score.png"));
        scoreButtonTex.setFilter(Linear,Linear);
        studioLinkTex = new Texture(Gdx.files.internal("evterel_link.png"));
        studioLinkTex.setFilter(Linear,Linear);

        roundSnailIconTex = new Texture(Gdx.files.internal("icon-round-snail.png"));
        roundSnailIconTex.setFilter(Linear,Linear);

        snailIconTex = new Texture(Gdx.files.internal("icon-snail.png"));
        snailIconTex.setFilter(Linear,Linear);

        roundFlashIconTex = new Texture(Gdx.files.internal("icon-round-flash.png"));
        flashIconTex = new Texture(Gdx.files.internal("icon-flash.png"));

        roundBrickIconTex = new Texture(Gdx.files.internal("icon-round-brick.png"));
        brickIconTex = new Texture(Gdx.files.internal("icon-brick.png"));

        roundX2IconTex = new Texture(Gdx.files.internal("icon-round-x2.png"));
        roundX3IconTex = new Texture(Gdx.files.internal("icon-round-x3.png"));

        particleWallLeftTex = new Texture(Gdx.files.internal("img-particle-wall-left.png"));
        particleWallRightTex = new Texture(Gdx.files.internal("img-particle-wall-right.png"));


        // Each of these regions covers its whole texture, from 0,0 to the texture's width and
        // height.
        studioLinkRegion = new TextureRegion(studioLinkTex,0,0,studioLinkTex.getWidth(),studioLinkTex.getHeight());
        playButtonRegion= new TextureRegion(playButtonTex,0,0,playButtonTex.getWidth(),playButtonTex.getHeight());
        scoreButtonRegion= new TextureRegion(scoreButtonTex,0,0,scoreButtonTex.getWidth(),scoreButtonTex.getHeight());
        shareButtonRegion = new TextureRegion(shareButtonTex,0,0,shareButtonTex.getWidth(),shareButtonTex.getHeight());
        removeAdsRegion = new TextureRegion(removeAdsTex,0,0,removeAdsTex.getWidth(),removeAdsTex.getHeight());

        // Both cuts are 240 by 240 on the top row. x 960 is cell 4 and x 480 is cell 2, counting
        // 240-pixel cells from 0.
        buttonsRightRegion = new TextureRegion(buttonsTex,960,0,240,240);
        buttonsLeftRegion = new TextureRegion(buttonsTex,480,0,240,240);


    }
    
    
    /**
     * Writes the score without comparing it to the stored one, so the caller must check it against
     * getHighScore() first. flush() writes it to storage at once.
     */
    public static void saveHighScore(int score) {
        preferences.putInteger("highScore", score);
        preferences.flush();
    }

    /**
     * Fetches the store again before writing, so this call does not depend on load() having set
     * the field.
     */
    public static void setAdsEnabled(boolean globalState) {

        preferences = Gdx.app.getPreferences("Powerball");
        preferences.putBoolean("ads",globalState);
        preferences.flush();
    }

    /**
     * Logs the stored flag, then returns it. The default is false when the key was never written.
     */
    public static boolean areAdsEnabled() {
        Gdx.app.log("ADS",""+preferences.getBoolean("ads"));
        return preferences.getBoolean("ads",false);
    }

    public static int getHighScore() {
        // Returns 0 when the key is missing, which matches the value load() seeds when the key is
        // absent.
        return preferences.getInteger("highScore");
    }

    /**
     * Returns -1 when the key was never written, so callers can tell "no value" apart from a real
     * score. No method in this class writes this key.
     */
    public static int getWorldHighscore() {
        return preferences.getInteger("WorldWideHighscore",-1);
    }

    
    public static void setSoundEnabled(boolean soundEnabled) {
        // The flag is read back by isSoundEnabled(), and flush() makes it survive a restart.
        preferences.putBoolean("sound", soundEnabled);
        preferences.flush();
    }
    
    public static void incrementGames() {
        // Reads, adds one and writes back. For example, a stored 4 becomes 5 and is flushed.
        preferences.putInteger("games", preferences.getInteger("games")+1);
        preferences.flush();
    }
    
    public static boolean isSoundEnabled() {
        // The default is true, so sound stays on until setSoundEnabled(false) has been stored.
        return preferences.getBoolean("sound", true);
    }
    
    public static int getGames() {
        return preferences.getInteger("games");
    }
    
    /**
     * Releases fonts first, then textures, then music and sounds. The static fields still point at
     * the released objects afterwards, so load() must run again before any of them is drawn or
     * played.
     */
    public static void dispose() {
        // We must dispose of the texture when we are finished.
        titleFont.dispose();
        shadowFont.dispose();
        plainFont.dispose();

        multiplikatorFont.dispose();
        robotoLargeFont.dispose();
        robotoSmallFont.dispose();
        robotoMediumFont.dispose();

        bonusTex.dispose();
        logoTex.dispose();
        buttonsTex.dispose();
        orbitTex.dispose();
        dotEffectTex.dispose();
        dotTex.dispose();
        buttonsTex.dispose();
        buttonTex.dispose();
        gameOverBannerTex.dispose();
        titleBannerTex.dispose();
        studioLinkTex.dispose();
        logoPowerballTex.dispose();
        removeAdsTex.dispose();
        backgroundTex.dispose();
        starTex.dispose();
        buttonBorderTex.dispose();
        scoreBannerTex.dispose();
        timerBarTex.dispose();
        dotCopyTex.dispose();
        playButtonTex.dispose();
        scoreButtonTex.dispose();
        shareButtonTex.dispose();
        heartTex.dispose();

        snailIconTex.dispose();
        snailIconTex.dispose();
        roundSnailIconTex.dispose();

        flashIconTex.dispose();
        roundFlashIconTex.dispose();

        roundBrickIconTex.dispose();
        roundX2IconTex.dispose();
        roundX3IconTex.dispose();
        brickIconTex.dispose();

        particleWallLeftTex.dispose();
        particleWallRightTex.dispose();

        soundOffTex.dispose();
        soundOnTex.dispose();

        // Music and Sound hold native audio resources, so each needs its own dispose() call.
        powerballMusic.dispose();
        heartbeatMusic.dispose();

        thunderSound.dispose();
        gameOverSound.dispose();
        clickSound.dispose();
        wallCollisionSound.dispose();


    }


}
