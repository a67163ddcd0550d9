/*
 * Controls a basic melee enemy. onTick advances its timers and steps the automaton, which calls
 * back into move, hit, pop, pause and egg. move walks in the current heading, and every 500 ms it
 * takes an extra step in the requested direction and switches between two frames. hit damages the
 * target and then blocks further hits until the target allows them again. egg drops an item chosen
 * by a one-letter category.
 */
package com.welberia.daam.controller.enemies;

import com.welberia.daam.AssetManager;
import com.welberia.daam.GameConsts;
import com.welberia.daam.automata.IEntity;
import com.welberia.daam.controller.CtrGame;
import com.welberia.daam.model.Sprite;
import com.welberia.daam.model.enemies.Zombie;
import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

public class CtrZombie extends CtrEnemy{
	private long moveElapsed;
	private boolean initialized;
	private boolean walk = true;
	/**
	 * Its own game reference, set in the constructor and used by pop and egg to spawn into the
	 * game.
	 */
	private CtrGame ctrGame;
	
	public CtrZombie(BufferedImage tileset, CtrGame ctrGame){
		super(new Zombie(tileset), ctrGame);
		this.ctrGame = ctrGame;
		this.enemy.getSprite().setCurrentFrame("anim1");

		initialized = true;	
	}
	
	public boolean isInitialized(){
		return initialized;
	}

	//TODO ver posible borrarlo
    public Sprite getSprite() {
        return enemy.getSprite();
    }

    public Vector2 getPosition() {
        return enemy.getPosition();
    }

    public void setPosition(Vector2 position) {
    	enemy.setPosition(position);
    }

    public void setTarget(IEntity target) {
    	enemy.setTarget(target);
    }
    
    public IEntity getTarget() {
        return enemy.getTarget();
    }
    
    public float getRange() {
        return enemy.getRange();
    }

	public void onTick(long elapsed){
		moveElapsed += elapsed;
		hideTimer += elapsed;
		setMoveLag(getMoveLag() + elapsed);
		setPauseTimer(getPauseTimer() + elapsed);
		
		if (hideTimer > 100) {
			getSprite().hide(false);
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
		//esto es para que siga la direccion actual y no pierda la objetivo
		if(direction.equals("F")){
			direction = enemy.getDirection(); 
		}
		if (moveElapsed > 24) {
			moveElapsed = 0;
			// After pause resets the timer, walking halts once moveLag passes 500. For example, a
			// pause at moveLag 300 allows about 200 ms more walking, then none until pauseTimer
			// reaches 2000.
			if (getPauseTimer() < 2000 && getMoveLag() > 500) {
				return;
			}
			moveEnemy(enemy.getSpeed(), enemy.getDirection());
			
			// Every 500 ms it takes an extra step in the requested direction and the frame flips
			// between anim2 and anim1.
			if (getMoveLag() > 500) {
				setMoveLag(0);			
				moveEnemy(enemy.getSpeed(), direction);
				enemy.getSprite().setCurrentFrame(walk? "anim2":"anim1");	
				walk = !walk;
			}
			// The hitbox follows the sprite at an offset of 3 and 1.
			enemy.getHitBox().setX(enemy.getX() + 3.0f);
			enemy.getHitBox().setY(enemy.getY() + 1.0f);
		}
	}
	
	public void jump(String direction) {

	}
	
	public void hit(String direction) {
		// allowHit(false) and resetHitTimer make canTakeHit false for this and any other enemy
		// that checks it, until the target's own timing turns it true again.
		if(enemy.getTarget().canTakeHit()){
			enemy.getTarget().damage(enemy.getDamage());
			enemy.getTarget().allowHit(false);
			enemy.getTarget().resetHitTimer();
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
			// The position is truncated to whole units for the item.
			int x = (int)getPosition().x;
			int y = (int)getPosition().y;
			GameConsts.ItemID type;
			// T, J, C, A and P pick heal, chicken, rocket ammo, railgun ammo and shotgun ammo; any
			// other letter falls back to heal.
			switch (category) {
			case "T":
				type = GameConsts.ItemID.HEAL;
				break;
			case "J":
				type = GameConsts.ItemID.CHICKEN;
				break;
			case "C":
				type = GameConsts.ItemID.AMMO_ROCKET;
				break;
			case "A":
				type = GameConsts.ItemID.AMMO_RAILGUN;
				break;
			case "P":
				type = GameConsts.ItemID.AMMO_SHOTGUN;
				break;
			default:
				type = GameConsts.ItemID.HEAL;
				break;
			}			
			ctrGame.createItem(x, y, type, true, 5000);
	}

}
