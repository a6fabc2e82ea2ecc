package app.game.core;

import game2.ElapsedTimer;

/**
 * The timer runs for cooldown; duration only serves as this boost's share of the multiplier.
 */
public class PowerUp {
	private ElapsedTimer timer;
	private int duration;
	private int cooldown;
	private boolean active;

	public PowerUp(int duration,int cooldown) {
		timer = new ElapsedTimer(cooldown);
		this.duration = duration;
		this.cooldown = cooldown;
	}
	public int getDuration(){ return duration; }
	
	public void activate(){ timer.start(); active = true; }
	public void deactivate(){ timer.stop(); active = false; }
	
	public boolean isActive(){
		// A paused timer keeps the power-up active even after it finishes.
		if(timer.hasElapsed() && !timer.paused())
			active = false;
		return active;
	}

	public void recharge(){
		if(!timer.hasElapsed())
			timer.pause();
	}
	public void tick(){
		if(timer.paused())
			timer.resume();
	}
}
