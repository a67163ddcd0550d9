package com.welberia.daam.controller.enemies;

import com.welberia.daam.controller.CtrGame;
import com.welberia.daam.model.enemies.Explosion;

import java.awt.image.BufferedImage;

/**
 * A short-lived enemy that plays frames anim1 to anim9 and then drops its health to 0.
 */
public class CtrExplosion extends CtrEnemy {

	// Current animation frame number
	private int anim = 1;

	// Elapsed time since the creation of the explosion (ms)
	private long moveElapsed;

	// Elapsed time since the last explosion frame (ms)
	private long animLag;
	
	// Is the explosion initialized correctly
	private boolean initialized;



	/**
	 * Create the explosion enemy
	 * @param tileSet the tileset of the explosion
	 * @param ctrGame the ctrGame of the game
	 */
	public CtrExplosion(BufferedImage tileSet, CtrGame ctrGame) {
		super(new Explosion(tileSet), ctrGame);
		this.ctrGame = ctrGame;
		this.enemy.getSprite().setCurrentFrame("anim1");
		initialized = true;
	}


	@Override
	public void onTick(long elapsed) {

		// Update timers
		moveElapsed += elapsed;
		// moveElapsed is never reset. After the first 25 ms it no longer limits automaton steps.
		animLag += elapsed;
		

		/*------------------------
			Explosion animation
		------------------------*/
		if(animLag > 100) {
			// The timer is reset to 0 rather than reduced by 100, so any time past 100 is dropped.
			// Frame pacing therefore depends on tick length.
			animLag = 0;

			// anim runs from 1 to 9. Once anim9 is shown, the next interval over 100 ms sets
			// health to 0 instead of advancing.
			if(anim <= 8) {
				anim++;
				enemy.getSprite().setCurrentFrame("anim" + anim);
			} else
				enemy.setHealth(0);
		}


		// Step the automata
		if(this.getAutomata() != null && moveElapsed > 24)
			currentState = this.getAutomata().step(this, this.getCurrentState());
	}


	@Override
	public boolean isInitialized() {
		return initialized;
	}


	/**
	 * The explosion satisfies no conditions and performs no actions. It only animates and steps
	 * its automaton.
	 */
	@Override
	public boolean key(String key) { return false; }

	@Override
	public boolean myDir(String direction) { return false; }

	@Override
	public boolean gotPower() { return false; }

	@Override
	public boolean gotStuff() { return false; }


	@Override
	public void move(String direction) { }

	@Override
	public void hit(String direction) { }

	@Override
	public void protect(String direction) { }

	@Override
	public void get() { }
	@Override
	public void pick(String direction) { }
	@Override
	public void drop(String direction) { }
	@Override
	public void jump(String direction) { }
	@Override
	public void explode() { }
	@Override
	public void egg(String category) { }
	@Override
	public void power() { }
	@Override
	public void store() { }
	@Override
	public void pause() { }
	@Override
	public void pop(String direction) { }
	@Override
	public void wizz(String direction) { }	
}
