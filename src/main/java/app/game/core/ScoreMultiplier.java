package app.game.core;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import game2.Assets;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ScoreMultiplier {
	private PowerUp magnetBoost;
	private PowerUp scoreBoost;
	private PowerUp speedBoost;
	private float textX;
	private float textY;
	private float textSize;
	private String label;
	/**
	 * Sum of the durations of the active boosts: speed (2) plus magnet (3) gives 5, shown as "x5".
	 */
	private int total;
	private boolean enabled;
public ScoreMultiplier(int duration,float x,float y,float size) {
	speedBoost = new PowerUp(2, duration);
	scoreBoost = new PowerUp(2, duration);
	magnetBoost = new PowerUp(3, duration);
	
	textX = x;
	textY = y;
	textSize = size;
}
public void refreshTotal() {
	int sum = 0;
	if(speedBoost.isActive())
		sum += speedBoost.getDuration();
	if(scoreBoost.isActive())
		sum += scoreBoost.getDuration();
	if(magnetBoost.isActive())
		sum += magnetBoost.getDuration();
	int newTotal = sum;
	// The label is rebuilt only when the total changes.
	if(total!=newTotal){
		total = newTotal;
		label = "x" + total;
	}
}
public void update(float delta){
	// the total stays frozen while enabled is set
	if(!enabled)
	this.refreshTotal();
}
public void draw(SpriteBatch batch, ShaderProgram shader){
	// Every non-zero total is at least 2, so the label is hidden only when no boost is active.
	if(total > 1){
	batch.setShader(shader);
	Assets.multiplikatorFont.draw(batch, label, textX ,textY, textSize,1, false);
	batch.setShader((ShaderProgram) null);
	}
}
public void setEnabled(boolean active){
	this.enabled = active;
}
public int getTotal(){ return total; }

public void activateSpeedBoost(){
	speedBoost.activate();
	this.setEnabled(false);
}
public void activateScoreBoost(){
	scoreBoost.activate();
	this.setEnabled(false);
}
public void activateMagnetBoost(){
	magnetBoost.activate();
	this.setEnabled(false);
}
public void deactivateSpeedBoost(){
	speedBoost.deactivate();
}
public void deactivateScoreBoost(){
	scoreBoost.deactivate();
}
public void deactivateMagnetBoost(){
	magnetBoost.deactivate();
}
/**
 * Leaves enabled set, so update keeps total at 0 until one of the activate methods clears it.
 */
public void reset(){
	this.deactivateSpeedBoost();
	this.deactivateMagnetBoost();
	this.deactivateScoreBoost();
	this.setEnabled(true);
	total = 0;
}
public void rechargeAll() {
	speedBoost.recharge();
	scoreBoost.recharge();
	magnetBoost.recharge();
}
public void tickAll() {
	speedBoost.tick();
	scoreBoost.tick();
	magnetBoost.tick();
}

}
