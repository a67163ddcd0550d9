/*
 * Controls an enemy that walks like the others until hit latches it onto its target. While the
 * Tramoid model reports leech, onTick pins it just off the target's position on every tick, and
 * move does nothing, so it rides along with the target. hit deals damage at most once per second.
 * onTick also cycles three animation frames and steps the automaton, which calls back into move,
 * hit, pop and pause.
 */
package com.welberia.daam.controller.enemies;

import com.welberia.daam.AssetManager;
import com.welberia.daam.controller.CtrGame;
import com.welberia.daam.model.enemies.Tramoid;
import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

public class CtrTramoid extends CtrEnemy{
	private int anim = 0;
	private long imageElapsed;
	private long moveElapsed;
	private long hitTimer = 0;
	private boolean initialized;
	
	public CtrTramoid(BufferedImage tileset, CtrGame ctrGame){
		super(new Tramoid(tileset), ctrGame);
			
		this.enemy.getSprite().setCurrentFrame("anim1");
		this.ctrGame = ctrGame;
		initialized = true;	
	}
	
	public boolean isInitialized(){
		return initialized;
	}

	public void onTick(long elapsed){
		imageElapsed += elapsed;
		moveElapsed += elapsed;
		hitTimer += elapsed;
		hideTimer += elapsed;	
		setMoveLag(getMoveLag() + elapsed);	
		setPauseTimer(getPauseTimer() + elapsed);
		
		if (hideTimer > 100) {
			getSprite().hide(false);
		}
		
		if(((Tramoid)enemy).getLeech()){
			// Uses the target's x and its y less 8; the hitbox is moved to the same point.
			Vector2 pos = new Vector2(enemy.getTarget().getPosition().x, enemy.getTarget().getPosition().y - 8);
			setPosition(pos);
			enemy.getHitBox().setPosition(pos);
		}
		
		//cambiar imagen
		if(imageElapsed > 200){
			// After more than 200 ms the frame advances anim1, anim2, anim3 and back to anim1.
			imageElapsed = 1;
			switch(anim){
				case 0:
					enemy.getSprite().setCurrentFrame("anim1");
					anim++;
					break;
				case 1:
					enemy.getSprite().setCurrentFrame("anim2");
					anim++;
					break;
				case 2:
					enemy.getSprite().setCurrentFrame("anim3");
					anim = 0;
					break;
			}	
		}

		// Steps only once more than 24 ms have passed since move last reset moveElapsed.
		if (getAutomata() != null && moveElapsed > 24) {
		 	this.currentState = getAutomata().step(this, getCurrentState());
		 } 
	}
	
	public boolean key(String key) {		
		return false;
	}
	
	public boolean myDir(String direction) {
		return false;
	}
	
	public boolean gotPower() {
		if(enemy.getHealth() > 0){
			return true;
		}
		return false;		
	}

	public boolean gotStuff() {
		return false;		
	}


	public void wizz(String direction) {
		
	}


	public void pop(String direction) {
		// Spawns a CtrPouf at this enemy's current position.
		BufferedImage tileset = AssetManager.getTexture("spritesheet");
		CtrPouf c = new CtrPouf(tileset, ctrGame);
		ctrGame.createEnemy(c, getX(), getY());
	}

		
	public void pause() {
		if (getPauseTimer() > 2000) {
			setPauseTimer(0);
		}
	}

	public void move(String direction) {
		// While leeching, position comes from onTick, so walking is skipped entirely.
		if(!((Tramoid)enemy).getLeech()){
			//esto es para que siga la direccion actual y no pierda la objetivo
			if(direction.equals("F")){
				direction = enemy.getDirection(); 
			}
			if (moveElapsed > 24) {
				moveElapsed = 0;
				// Once pause resets the timer, walking halts after moveLag passes 500 and stays
				// halted until pauseTimer reaches 2000.
				if (getPauseTimer() < 2000 && getMoveLag() > 500) {
					return;
				}
				moveEnemy(enemy.getSpeed(), enemy.getDirection());
				
				// Every 500 ms it takes one extra step in the requested direction.
				if (getMoveLag() > 500) {
					setMoveLag(0);			
					moveEnemy(enemy.getSpeed(), direction);
				}
				// The hitbox trails the sprite by 2 on each axis.
				enemy.getHitBox().setX(enemy.getX() + 2.0f);
				enemy.getHitBox().setY(enemy.getY() + 2.0f);
			}
		}
	}
	
	public void jump(String direction) {

	}
	
	public void turn(String direction) {
		
	}
	
	public void hit(String direction) {
		// The first accepted hit latches the Tramoid at once, but damage waits for hitTimer to
		// exceed 1000. With hitTimer at 300 it latches now and deals damage on a hit call about
		// 700 ms later.
		if(enemy.getTarget().canTakeHit()){
			((Tramoid)enemy).setLeech(true);
			if(hitTimer > 1000){
				enemy.getTarget().damage(enemy.getDamage());
				hitTimer = 0;
			}				
		}
	}
	
	public void protect(String direction) {
		
	}
	
	public void pick(String direction) {
		
	}
	
	public void drop(String direction) {
		
	}
	
	public void store() {
		
	}
	
	public void get() {
		
	}
	
	public void power() {
		
	}
	
	public void explode() {
		
	}

	public void egg(String category) {
		
	}
	
}
