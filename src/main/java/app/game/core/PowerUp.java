/*
 * Tracks one timed boost: activate starts an ElapsedTimer and sets active, and isActive reports
 * true until a check finds the timer elapsed and not paused.
 */
package app.game.core;

import game2.ElapsedTimer;

/**
 * The timer runs for duration; multiplier is this boost's share of the score multiplier.
 */
public class PowerUp {
	private ElapsedTimer timer;
	private int multiplier;
	private int duration;
	private boolean active;

	public PowerUp(int multiplier,int duration) {
		timer = new ElapsedTimer(duration);
		this.multiplier = multiplier;
		this.duration = duration;
	}
	public int getMultiplier(){ return multiplier; }
	
	public void activate(){ timer.start(); active = true; }
	public void deactivate(){ timer.stop(); active = false; }
	
	public boolean isActive(){
		// A paused timer keeps the boost active even if hasElapsed is already true.
		if(timer.hasElapsed() && !timer.paused())
			active = false;
		return active;
	}

	public void pause(){
		if(!timer.hasElapsed())
			timer.pause();
	}
	public void resume(){
		if(timer.paused())
			timer.resume();
	}
}
