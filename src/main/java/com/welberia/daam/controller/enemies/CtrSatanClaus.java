/*
 * Drives a boss enemy whose automaton is stepped from onTick and calls back into move, hit, pop,
 * wizz, pause and egg. Two timed phases work the same way. pop swaps the primary weapon to the
 * explosion gun, and wizz switches on the target player's boss automaton. Each phase may start
 * only when its cooldown flag is set and the other phase is not running. onTick ends each phase
 * about 2000 ms after it starts and re-arms it once its counter passes the cooldown. Both weapons
 * fire through one shared CtrBullet, which onTick advances on every tick.
 */
package com.welberia.daam.controller.enemies;

import com.welberia.daam.AssetManager;
import com.welberia.daam.automata.IEntity;
import com.welberia.daam.controller.CtrBullet;
import com.welberia.daam.controller.CtrGame;
import com.welberia.daam.controller.CtrPlayer;
import com.welberia.daam.controller.weapons.CtrWeapon;
import com.welberia.daam.controller.weapons.CtrWpnBossGun;
import com.welberia.daam.controller.weapons.CtrWpnExplosionBossGun;
import com.welberia.daam.model.Weapon;
import com.welberia.daam.model.enemies.SatanClaus;
import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

public class CtrSatanClaus extends CtrEnemy {
	/**
	 * Milliseconds since move last took a step; both automaton stepping and walking wait for it to
	 * exceed 24.
	 */
	private long moveElapsed;
	private long explodeElapsed;
	private long changeAutoElapsed;
	/**
	 * moveLag counts toward the 500 ms direction step in move; pauseTimer counts from the last
	 * pause reset, and together they decide when the boss halts.
	 */
	private long moveLag;
	private long pauseTimer;
	private boolean initialized;
	private boolean walk = true;
	
	private boolean isExploding = false;
	private boolean canExplode = false;
	private boolean isChangingAuto = false;
	private boolean canChangeAuto = false;
	
	private CtrWeapon ctrWpnPrimary;
	private CtrWeapon ctrWpnGun;
	private CtrWeapon ctrWpnExplosion;
	
	private CtrBullet ctrBullet;
	
	public CtrSatanClaus(BufferedImage tileset, CtrGame ctrGame) {
		super(new SatanClaus(tileset), ctrGame);
		
		this.enemy.getSprite().setCurrentFrame("satan1");
		this.ctrBullet = new CtrBullet(tileset, ctrGame);
		this.ctrBullet.setCtrPlayer(ctrGame.getPlayer());
		
		// Both weapons share one CtrBullet, so bullets already fired keep updating after the
		// primary weapon is swapped.
		ctrWpnGun = new CtrWpnBossGun(ctrBullet, tileset);
		ctrWpnPrimary = ctrWpnGun;
		ctrWpnExplosion = new CtrWpnExplosionBossGun(ctrBullet, tileset);
		
		initialized = true;
	}
	@Override
	public boolean isInitialized(){
		return initialized;
	}
	
	public CtrBullet getCtrBullet(){
		return ctrBullet;
	}	
	
	public Weapon getPrimaryWeapon() {
		return ctrWpnPrimary.getWeapon();
	}	
	
	public void setPrimaryWeapon(CtrWeapon controller) {
		ctrWpnPrimary = controller;
	}	
	
	@Override
	public void onTick(long elapsed) {
		moveElapsed += elapsed;
		hideTimer += elapsed;
		// A counter stops while its ability is armed, so the cooldown restarts from zero when pop
		// or wizz uses it.
		if(!canExplode){
			explodeElapsed += elapsed;
		}
		if(!canChangeAuto){
			changeAutoElapsed += elapsed;
		}
		moveLag += elapsed;
		pauseTimer += elapsed;
		
		ctrBullet.onTick(elapsed);		
		ctrWpnPrimary.onTick(elapsed);

		if (hideTimer > 100) {
			getSprite().hide(false);
		}
		// Once past 2000 ms the explosion phase ends, and until pop is re-armed at 10000 ms each
		// tick resets the primary weapon to the gun, replacing anything set through
		// setPrimaryWeapon. Pops are therefore at least about 10 s apart, and each lasts about 2
		// s.
		if(explodeElapsed > 2000){
			if(explodeElapsed > 10000){
				canExplode = true;
				explodeElapsed = 0;
			}
			isExploding = false;
			ctrWpnPrimary = ctrWpnGun;
		}
		// Same cycle with a 20000 ms cooldown; while the phase is over, each such tick switches
		// the player's boss automaton back off.
		if(changeAutoElapsed > 2000){
			if(changeAutoElapsed > 20000){
				canChangeAuto = true;
				changeAutoElapsed = 0;
			}
			isChangingAuto = false; 
			if(getTarget() != null && getTarget() instanceof CtrPlayer){
				CtrPlayer p = ((CtrPlayer)getTarget());					
				p.setBossAutomata(false);
			}
		}
		// Steps only when more than 24 ms have passed since move reset moveElapsed; if the
		// automaton never calls move, it steps on every tick.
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

	public boolean cell(String direction, String category) {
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
		// Refused during an explosion, just as pop is refused during this phase, so the two phases
		// cannot start over each other.
		if(canChangeAuto && !isExploding){
			canChangeAuto = false;
			isChangingAuto = true;
			enemy.getSprite().setCurrentFrame("satan2");
			if(getTarget() != null && getTarget() instanceof CtrPlayer){
				CtrPlayer p = ((CtrPlayer)getTarget());					
				p.setBossAutomata(true);
			}
			enemy.getSprite().setCurrentFrame("satan2");
		}
	}
	
	public void pop(String direction) {
		if(canExplode && !isChangingAuto){
			canExplode = false;
			isExploding = true;
			// The explosion gun stays primary until onTick sees explodeElapsed above 2000.
			ctrWpnPrimary = ctrWpnExplosion;
			enemy.getSprite().setCurrentFrame("satan3");
		}
	}
	
	public void pause() {
		enemy.getSprite().setCurrentFrame("satan1");
		// Resets only after 2000 ms, so calling pause again within a pause does not extend it.
		if (pauseTimer > 2000) {
			pauseTimer = 0;
		}
	}	
	
	public void move(String direction) {
		if (moveElapsed > 24) {
			moveElapsed = 0;
			// After pause resets pauseTimer, walking stops as soon as moveLag passes 500. For
			// example, a pause at moveLag 300 lets the boss walk about 200 ms more, then it stands
			// until pauseTimer reaches 2000. moveElapsed is already reset here, so stepping stays
			// at the 24 ms pace.
			if (pauseTimer < 2000 && moveLag > 500) {
				return;
			}
			// The boss also holds still while either timed phase runs.
			if(isExploding || isChangingAuto){
				return;
			}
			moveEnemy(enemy.getSpeed(), enemy.getDirection());
			// Every 500 ms it takes one extra step in the requested direction and alternates
			// between the two walking frames.
			if (moveLag > 500) {
				moveLag = 0;
				moveEnemy(enemy.getSpeed(), direction);
				enemy.getSprite().setCurrentFrame(walk? "satan4":"satan5");	
				walk = !walk;
			}
			// The hitbox follows the sprite at a fixed offset of 4 and 7.
			enemy.getHitBox().setX(enemy.getX() + 4.0f);
			enemy.getHitBox().setY(enemy.getY() + 7.0f);
		}
	}
	
	public void jump(String direction) {

	}
	
	public void turn(String direction) {
		
	}
	
	public void hit(String direction) {
		// Fires whichever weapon is primary at this moment.
		ctrWpnPrimary.shoot(this);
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
		// Spawns a CtrPouf at the boss's current position; category is ignored.
		BufferedImage tileset = AssetManager.getTexture("spritesheet");
		CtrPouf c = new CtrPouf(tileset, ctrGame);
		ctrGame.createEnemy(c, getX(), getY());
	}
	
	/**
	 * Each compass letter maps to a vector in which N is (0,-1), so y grows downward. A match
	 * allows 22.5 degrees on either side, so the eight cones together cover every angle. The angle
	 * is measured toward the given position, not the target, which is only checked for null.
	 */
	protected boolean targetInCone(String direction, Vector2 position){
		IEntity target = getTarget(); 
		
		if(target == null){ return false; }
		
		Vector2 dir;
		switch (direction) {
			case "E":
				dir = new Vector2(1, 0);
				break;
			case "NE":
				dir = new Vector2(1, -1);
				break;
			case "N":
				dir = new Vector2(0, -1);
				break;
			case "NW":
				dir = new Vector2(-1, -1);
				break;
			case "W":
				dir = new Vector2(-1, 0);
				break;
			case "SW":
				dir = new Vector2(-1, 1);
				break;
			case "S":
				dir = new Vector2(0, 1);
				break;
			case "SE":
				dir = new Vector2(1, 1);
				break;
			case "H":
				// H ignores the cone and the position argument: it is true when the target is
				// within 100 units.
				if( getPosition().distanceTo(target.getPosition()) <= 100)
					return true;				
				else
					return false;
			default:
				return false;
		}

		Vector2 sourcePos = getPosition();
		Vector2 toPosition = new Vector2((position.x - sourcePos.x),(position.y - sourcePos.y));  
		// Example: at (0,0) with E and position (10,3) the angle is about 16.7 degrees, so the
		// result rests on inRange alone.
		if(Vector2.angleBetween(dir, toPosition) <= 22.5 && this.inRange(position) )
		{
			return true;
		}else{
			return false;
		}

	}

}
