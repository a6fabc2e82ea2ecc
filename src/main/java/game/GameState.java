/*
 * Names the phases the game can be in, from running to game over.
 */
package game;

public enum GameState {
    RUNNING,
    MENU,
    PAUSE,
    TUTORIAL,
    TRANSITION,
    GAMEOVER,
    GAMEOVERMENU
}
