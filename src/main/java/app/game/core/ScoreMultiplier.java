/*
 * Combines three timed PowerUp boosts into one score multiplier and draws it as a label. update
 * recomputes the sum of the active boosts unless frozen. Each activate method starts its boost and
 * clears frozen, while reset stops all three, freezes and zeroes the total. pauseAll and resumeAll
 * pass straight through to the boosts' timers.
 */
package app.game.core;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import game2.Assets;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ScoreMultiplier {
	private PowerUp tripleBoost;
	private PowerUp doubleBoost;
	private PowerUp speedBoost;
	private float textX;
	private float textY;
	private float textWidth;
	private String label;
	/**
	 * Sum of the multipliers of the active boosts: speed (2) plus triple (3) gives 5, shown as "x5".
	 */
	private int total;
	private boolean frozen;
public ScoreMultiplier(int duration,float x,float y,float width) {
	speedBoost = new PowerUp(2, duration);
	// Speed and double boosts both count 2, so with all three active the total is 2 + 2 + 3 = 7.
	doubleBoost = new PowerUp(2, duration);
	tripleBoost = new PowerUp(3, duration);
	
	textX = x;
	textY = y;
	textWidth = width;
}
public void refreshTotal() {
	int sum = 0;
	if(speedBoost.isActive())
		sum += speedBoost.getMultiplier();
	if(doubleBoost.isActive())
		sum += doubleBoost.getMultiplier();
	if(tripleBoost.isActive())
		sum += tripleBoost.getMultiplier();
	// label is rebuilt only when the sum changes, so it stays null until the total first moves off
	// 0; draw reads it only when total > 1, which needs that assignment.
	if(total!=sum){
		total = sum;
		label = "x" + total;
	}
}
public void update(float delta){
	// the total stays as it is while frozen is set
	if(!frozen)
	this.refreshTotal();
}
public void draw(SpriteBatch batch, ShaderProgram shader){
	if(total > 1){
	batch.setShader(shader);
	// halign 1 is libGDX's Align.center, so the label is centred within textWidth starting at
	// textX; wrapping is off.
	Assets.multiplikatorFont.draw(batch, label, textX ,textY, textWidth,1, false);
	batch.setShader(null);
	}
}
public void setFrozen(boolean frozen){
	this.frozen = frozen;
}
public int getTotal(){ return total; }

public void activateSpeedBoost(){
	speedBoost.activate();
	this.setFrozen(false);
}
public void activateDoubleBoost(){
	doubleBoost.activate();
	this.setFrozen(false);
}
public void activateTripleBoost(){
	tripleBoost.activate();
	this.setFrozen(false);
}
public void deactivateSpeedBoost(){
	speedBoost.deactivate();
}
public void deactivateDoubleBoost(){
	doubleBoost.deactivate();
}
public void deactivateTripleBoost(){
	tripleBoost.deactivate();
}
/**
 * Leaves frozen set, so update keeps total at 0 until one of the activate methods clears it.
 */
public void reset(){
	this.deactivateSpeedBoost();
	this.deactivateTripleBoost();
	this.deactivateDoubleBoost();
	this.setFrozen(true);
	total = 0;
}
public void pauseAll() {
	speedBoost.pause();
	doubleBoost.pause();
	tripleBoost.pause();
}
public void resumeAll() {
	speedBoost.resume();
	doubleBoost.resume();
	tripleBoost.resume();
}

}
