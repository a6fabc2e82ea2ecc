/*
 * Turns libGDX touch and key events into actions on GameScreen. Each touch is first scaled into
 * world coordinates. touchDown then presses the controls and touchUp acts on them, routed by game
 * state: while running, to the pause toggle or to launching the ball; while paused, to the
 * continue dialog; in the menu or game over, to the menu's buttons through dispatchTouch and
 * handleTap. The menu button list is fetched once in the constructor and used for every later
 * event.
 */
package game2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Rectangle;
import app.game.core.OrbitBall;
import game.GameScreen;
import game.GameState;
import ui.TouchTile;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.utils.Array;

public class InputHandler implements InputProcessor {

    private Array<TouchTile> buttons;

    private Rectangle touchRect;
    private float scaleX;
    private float scaleY;
    private int touchCount = 0;
    private GameScreen game;
    private boolean buttonHeld;

    public TweenCallback eventListener = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            buttonHeld=false;
        }
    };
    
    public InputHandler(GameScreen game, float scaleX, float scaleY) {
        this.game = game;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        touchRect = new Rectangle(0,0,30,30);
        // Fetched once here. handleTap reads entries 0 to 4 by position, so the game over menu must
        // supply at least five buttons in that order.
        buttons = game.getGameOverMenu().getActors();
    }
    
    /**
     * The checks run in a fixed order and the first button whose touchUp returns true wins, so one
     * tap acts at most once. Button 0 opens the menu in MENU state and finishes game over in
     * GAMEOVER state.
     */
    private void handleTap(int touchX, int touchY) {
        Gdx.app.error("GameState",game.state.toString());
        if(buttons.get(0).touchUp(touchX, touchY)){
            if(game.state == GameState.MENU){
                game.getGameOverMenu().show();
            }else if(game.state == GameState.GAMEOVER){
                game.getGameOverMenu().finishGameOver();
            }
        }else if(buttons.get(1).touchUp(touchX, touchY)){
            game.platform.openLeaderboard();
        }else if(buttons.get(2).touchUp(touchX, touchY)){
            // The message includes the stored high score, so a score of 42 appears as "...is 42.
            // Can you beat me?...".
            game.platform.shareText("My high score at Powerball is "+Assets.getHighScore()+". Can you beat me? #studio #Powerball #Arcade #Retro ");
        }else if(buttons.get(3).touchUp(touchX, touchY)){
            // Only a player without premium is offered the purchase.
            if(!game.platform.isAdFree()){
                game.platform.purchasePremium();
            }
        }else if(buttons.get(4).touchUp(touchX, touchY)){
            Gdx.net.openURI("http://studio.example/");
        }
        else if(game.getGameOverMenu().backToMenuButton.touchUp(touchX, touchY)){
            game.state = GameState.MENU;
            game.getGameOverMenu().returnToMenu();
        }else if(game.getGameOverMenu().soundButton.touchUp(touchX, touchY)){
            // Flips the stored sound flag, then refreshes the button so its icon matches the new
            // value.
            Assets.setSoundEnabled(!Assets.isSoundEnabled());
            game.getGameOverMenu().refreshSoundButton();
        }else{
            // A release that hits no control clears every pressed flag, so a button pressed and
            // released elsewhere does not stay down.
            for (int i = 0; i <buttons.size; i++) {
                buttons.get(i).pressed =false;
            }

        }
    }

    /**
     * Every menu tile and the two extra buttons receive the press, and each tile decides for
     * itself whether the point falls inside it.
     */
    private void dispatchTouch(int x, int y) {
        for (int i = 0; i <buttons.size; i++) {
            buttons.get(i).touchDown(x,y);
        }
        game.getGameOverMenu().backToMenuButton.touchDown(x,y);
        game.getGameOverMenu().soundButton.touchDown(x,y);
    }

    private int toWorldX(int x){
        // Divides by the scale from the constructor. With scaleX 2, screen x 300 becomes world x
        // 150.
        return (int) (x / scaleX);
    }

    private int toWorldY(int y){
        // Screen y grows downward, so the scaled value is subtracted from screenHeight. With
        // screenHeight 800 and scaleY 2, screen y 100 becomes 800 - 50 = 750.
        return (int) (game.screenHeight - y / scaleY);
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {

        // R key
        if(keycode == 46){
            game.restart(false);
        }
        // Returning true marks every key press as handled, not only the R key.
        return true;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        Gdx.app.error("touchDown","touchDown");
        int x = toWorldX(screenX);
        int y = toWorldY(screenY);

        touchCount++;
        // States are checked in this order, so a touch reaches only the handler of the first state
        // that matches.
        if(game.isRunning()){
            game.getPauseToggle().touchDown(x,y);
        }else if(game.isInPauseState()){

            // While paused, the touch goes to the dialog buttons. In any other pause state, any
            // touch calls resume().
            if(game.isContinueOffered()){
                Gdx.app.error("isAskingForAd",String.valueOf(game.isContinueOffered()));
                game.getRightButton().touchDown(x,y);
                game.getLeftButton().touchDown(x,y);
            }else{
                game.resume();
            }
        }else if(game.isGameOver()){
            dispatchTouch(x,y);
        }else if(game.isMenu()){
            dispatchTouch(x,y);
        }
        // Returns false for every touch, so the event is not marked as handled.
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // space key
        if(keycode == 62){
            game.getHero().launch();
        }
        return true;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        Gdx.app.error("touchUp","touchUp");
        int x = toWorldX(screenX);
        int y = toWorldY(screenY);

        //GAME IS RUNNING
        if (game.isRunning()){
            // The pause toggle takes precedence. A tap anywhere else launches the ball, but only
            // while the hero is in ORBIT.
            if(game.getPauseToggle().touchUp(x,y)){
                game.pauseIfRunning();
                Gdx.app.error(" world.setPauseMode();","getPauseButton");
            }else if(game.getHero().getState() == OrbitBall.BallState.ORBIT){
                game.getHero().launch();
            }
        }
        //MENU & GAME OVER STATE
        else if (game.isMenu() || game.isGameOver()) {

            handleTap(x,y);


        }
        else if(game.isInPauseState()){
           // A tapped dialog button ignores taps until its slide-out ends. The right one ends the game and the left
           // one calls requestContinue().
           if( game.getRightButton().touchUp(x, y) && !game.getRightButton().getSelected()){
               game.getRightButton().setSelected(true);
                Gdx.app.error("touchUp","getDialogCancelButton");
               // The prompt is hidden before gameOver() runs.
               game.hideContinuePrompt();
               game.gameOver();

           }else if(game.getLeftButton().touchUp(x, y) && !game.getLeftButton().getSelected()){
               game.getLeftButton().setSelected(true);
               Gdx.app.error("touchUp","getDialogConfirmButton");
               game.requestContinue();
           }
        }

        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }
}
