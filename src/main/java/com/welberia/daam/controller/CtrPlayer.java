package com.welberia.daam.controller;

import com.welberia.daam.AssetManager;
import com.welberia.daam.automata.AutState;
import com.welberia.daam.automata.Automata;
import com.welberia.daam.automata.IEntity;
import com.welberia.daam.controller.enemies.CtrPouf;
import com.welberia.daam.controller.items.CtrItem;
import com.welberia.daam.controller.items.IHealItem;
import com.welberia.daam.controller.items.IWeaponItem;
import com.welberia.daam.controller.weapons.CtrWeapon;
import com.welberia.daam.controller.weapons.CtrWpnGun;
import com.welberia.daam.controller.weapons.CtrWpnShotgun;
import com.welberia.daam.model.AbsTiles;
import com.welberia.daam.model.HitBox;
import com.welberia.daam.model.Item;
import com.welberia.daam.model.Player;
import com.welberia.daam.model.Sprite;
import com.welberia.daam.model.Weapon;
import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;
import java.util.Iterator;

public class CtrPlayer implements IController, IEntity {
	private Player player; // a player

	private boolean zKey; //true if the z key is pressed
	private boolean qKey; //true if the q key is pressed
	private boolean sKey; //true if the s key is pressed
	private boolean dKey; //true if the d key is pressed
	private boolean space; //true if the space key is pressed
	private boolean lClick; //true if left mouse button is pressed
	private boolean rClick; //true if right mouse button is pressed
	private boolean walkStepAlt; //used to switch between two movement animation

	private int powerupStep = 21; //used for the powerup animations

	private long imageElapsed; //elapsed time used for movement animations
	private long powerUpImageElapsed; //elapsed time used for the powerup animations
	private long moveElapsed; //elapsed time used for movements

	private boolean initialized; //true if initialized

	private Automata auto; //the player's current automata
	private Automata autoBoss; //the player's automata for a boss encounter
	private Automata autoLast; //the last automata used by the player before the boss encounter
	private AutState currentState; //state of the automata

	private CtrWeapon ctrWpnPrimary; //controller for the primary weapon
	private CtrWeapon ctrWpnSecondary; //controller for the secondary weapon
	private CtrBullet ctrBullet; //controller for the bullets
	private BufferedImage tileset; //tileset

	private int fireAnim; //burning animations
	private int fireAnimElapsed; //elapsed time used for the burning animation
	private int fireCooldown; //time left before the fire goes out
	private int fireTick; //used to control when to apply burning damage

	private CtrGame ctrGame; //game controler

	public CtrPlayer(BufferedImage tileset, CtrGame ctrGame) {
		this.tileset = tileset;
		this.ctrGame = ctrGame;
		player = new Player(tileset);
		player.getSprite().setCurrentFrame("idle");
		player.getFireAnimSprite().setCurrentFrame("fire1");
		ctrBullet = new CtrBullet(tileset, ctrGame);
		//init health bar and dash timer length
		ctrGame.getView().getMinimap().setMaxHealth(100);
		ctrGame.getView().getMinimap().setMaxDashTimer(player.getMaxDashTimer());

		// The player starts with a gun as primary and a shotgun as secondary weapon.
		ctrWpnPrimary = new CtrWpnGun(ctrBullet, tileset);
		ctrWpnSecondary = new CtrWpnShotgun(ctrBullet, tileset);

		fireAnim = 0;
		fireTick = 0;
		initialized = true;
	}

	@Override
	public Sprite getSprite() {
		return player.getSprite();
	}

	//returns the item animation sprite
	public Sprite getItemAnimSprite() {
		return player.getItemAnimSprite();
	}

	//returns the burning animation sprite
	public Sprite getFireAnimSprite() {
		return player.getFireAnimSprite();
	}

	public CtrBullet getCtrBullet() {
		return ctrBullet;
	}

	@Override
	public boolean isInitialized() {
		return initialized;
	}

	public Weapon getPrimaryWeapon() {
		return ctrWpnPrimary.getWeapon();
	}

	public Weapon getSecondaryWeapon() {
		return ctrWpnSecondary.getWeapon();
	}

	public void setPrimaryWeapon(CtrWeapon controller) {
		ctrWpnPrimary = controller;
	}

	public void setSecondaryyWeapon(CtrWeapon controller) {
		ctrWpnSecondary = controller;
	}

	public void setAutomata(Automata auto) {
		// autoLast is also set so that leaving a boss encounter goes back to this automaton.
		this.auto = auto;
		autoLast = auto;
	}

	public void setBossAutomata(Automata auto) {
		autoBoss = auto;
	}

	public void setBossAutomata(boolean bool) {
		if (bool) {
			autoLast = auto;
			auto = autoBoss;
			setState(auto.getInit());
		}
		else {
			auto = autoLast;
			setState(auto.getInit());
		}
	}

	public void setState(AutState state) {
		currentState = state;
	}

	public AutState getCurrentState() {
		return currentState;
	}

	//returns true if the player is on fire
	public Boolean getOnFire() {
		return player.getOnFire();
	}

	//set if the player is on fire
	public void setOnFire(Boolean onFire) {
		player.setOnfire(onFire);
	}

	//returns true if the player is in lava
	public Boolean getInLava() {
		return player.getInLava();
	}

	//set if the player is in lava
	public void setInLava(Boolean inLava) {
		player.setInLava(inLava);
	}

	public void heal(int health) {
		player.heal(health);
	}

	@Override
	public void onTick(long elapsed) {
		ctrBullet.onTick(elapsed);
		ctrWpnPrimary.onTick(elapsed);
		ctrWpnSecondary.onTick(elapsed);

		powerUpImageElapsed += elapsed;
		fireAnimElapsed += elapsed;
		player.dashTimerTick(elapsed);
		player.allowHitTimer(elapsed);
		ctrGame.getView().getMinimap().setDashTimer(player.getDashTimer());
		ctrGame.getView().getMinimap().setPlayHealth(player.getHealth());
		//update the weapon and ammo sprite in the minimap
		ctrGame.getView().getMinimap().setWeaponSpr(getSecondaryWeapon().getSpr());
		ctrGame.getView().getMinimap().setAmmoLeft(getSecondaryWeapon().getAmmoLeft());

		if (player.getDashTimer() >= player.getMaxDashTimer())
			player.allowDash(true);

		if (player.getHitTimer() >= player.getMaxHitTimer()) {
			player.allowHit(true);
			player.updateHasKnockBack();
			player.getSprite().hide(false);
		}
		//when moving
		if (zKey || qKey || sKey || dKey) {
			imageElapsed += elapsed;
			// Resetting to 1 rather than 0 keeps the walk frames switching every 100 ms or so.
			if (imageElapsed > 100) {
				imageElapsed = 1;
				//swap between the two movement frames
				player.getSprite().setCurrentFrame(walkStepAlt ? "walk2" : "walk1");
				walkStepAlt = !walkStepAlt;
			}
		}
		// when idle
		else {
			player.getSprite().setCurrentFrame("idle");
		}

		//shooting
		if (lClick) {
			// A non-automatic weapon fires once per press because the flag is cleared here; a new
			// press event is needed to fire again.
			ctrWpnPrimary.shoot(this);
			if (!getPrimaryWeapon().getAuto())
				lClick = false;
		}
		if (rClick) {
			ctrWpnSecondary.shoot(this);
			if (!getSecondaryWeapon().getAuto())
				rClick = false;
		}

		// powerupStep is 21 while no pickup animation plays; a pickup sets it to a group start and
		// each 100 ms tick advances it one frame. Example: heal sets 0, showing heal1 to heal8,
		// then 21; starting at 9 shows weapon_red1 to weapon_red3, then 21.
		if (powerUpImageElapsed > 100) {
			powerUpImageElapsed = 1;
			//powerUpStep values changed with collision check below
			//first frames are the health powerup animation
			if (powerupStep >= 0 && powerupStep <= 20) {
				// A group's last step (8, 12, 16 or 20) is not incremented, so its last frame is
				// drawn once before the reset to 21 below.
				if (powerupStep == 8 || powerupStep == 12 || powerupStep == 16 || powerupStep == 20) {
				}
				else {
					powerupStep++;
				}
				if (powerupStep <= 8)
					player.getItemAnimSprite().setCurrentFrame("heal" + powerupStep);
				//next frames are the red weapon powerup animation
				else if (powerupStep <= 12) {
					player.getItemAnimSprite().setCurrentFrame("weapon_red" + (powerupStep - 9));
				} //next frames are the blue weapon powerup animation
				else if (powerupStep <= 16) {
					player.getItemAnimSprite().setCurrentFrame("weapon_blue" + (powerupStep - 13));
				} //next frames are the yellow weapon powerup animation
				else if (powerupStep <= 20) {
					player.getItemAnimSprite().setCurrentFrame("weapon_yellow" + (powerupStep - 17));
				}
				//last frame is empty
				if (powerupStep == 8 || powerupStep == 12 || powerupStep == 16 || powerupStep == 20)
					powerupStep = 21;
			}
			else {
				player.getItemAnimSprite().setCurrentFrame("void");
			}
		}
		// removing the fire animation when the player takes fire for 3 seconds, and damaging him while burning
		if (player.getOnFire()) {
			//every 100ms
			if (fireAnimElapsed > 100) {
				fireAnimElapsed = 0;
				fireTick++;
				//apply 1 damage every 2nd tick
				if (fireTick == 2) {
					player.damage(1);
					fireTick = 0;
				}
				//cycle through the 5 animation frames
				switch (fireAnim) {
				case 0:
					player.getFireAnimSprite().setCurrentFrame("fire1");
					fireAnim++;
					break;
				case 1:
					player.getFireAnimSprite().setCurrentFrame("fire2");
					fireAnim++;
					break;
				case 2:
					player.getFireAnimSprite().setCurrentFrame("fire3");
					fireAnim++;
					break;
				case 3:
					player.getFireAnimSprite().setCurrentFrame("fire4");
					fireAnim++;
					break;
				case 4:
					player.getFireAnimSprite().setCurrentFrame("fire5");
					fireAnim = 0;
					break;
				}
			}
		}
		else {
			player.getFireAnimSprite().setCurrentFrame("void");
		}
		// The 3000 ms countdown resets only while not burning, so catching fire again during a
		// burn does not extend it. With 1 damage every two 100 ms ticks, one burn deals about 15
		// damage.
		if (player.getOnFire()) {
			fireCooldown -= elapsed;
		}
		else {
			fireCooldown = 3000;
		}
		//remove fire if time is up
		if (fireCooldown <= 0) {
			// The player stops burning here, and fireCooldown goes back to 3000 on the next tick.
			player.setOnfire(false);
		}
		//used when moving or popping
		moveElapsed += elapsed;
		// setBossAutomata(true) needs setBossAutomata(Automata) beforehand. Calling true twice
		// before false stores the boss automaton in autoLast, so false would not restore the
		// earlier one.
		currentState = auto.step(this, getCurrentState());

		//collision with items
		CtrItem item = getColItem();
		if (item != null) {
			if (item instanceof IHealItem) {
				((IHealItem) item).heal(this);
				powerupStep = 0;
			}
			else if (item instanceof IWeaponItem) {
				// The weapon item returns the powerupStep where its pickup animation starts.
				powerupStep = ((IWeaponItem) item).getWeapon(this, tileset, ctrBullet);
			}
			item.remove();
		}

		//knockback when the player is hit
		if (!player.canTakeHit() && player.getHasKnockback()) {
			// A negative speed reverses dx and dy, pushing the player 30 px away from its facing
			// direction while keeping that direction.
			setPlayerPosition(-30, player.getDirection());
			player.updateHasKnockBack();
		}
		//sprite flickers when the player can't take hit
		if (!player.canTakeHit()) {
			// hitTimer / 100 % 2 toggles visibility every 100 ms during invulnerability.
			player.getSprite().hide(player.getHitTimer() / 100 % 2 != 0);
		}

		// The lava flag lasts one tick and must be set again by a collision before the next move,
		// or normal speed returns.
		if (player.getInLava()) {
			player.setInLava(false);
		}
	}

	//sets the player's new position
	private void setPlayerPosition(float speed, String direction) {
		int dx = 0;
		int dy = 0;
		//determines in which direction to move (dx, dy)
		switch (direction) {
		case "N":
			dy = -1;
			break;
		case "E":
			dx = 1;
			break;
		case "S":
			dy = 1;
			break;
		case "W":
			dx = -1;
			break;
		case "NE":
			dx = 1;
			dy = -1;
			break;
		case "NW":
			dx = -1;
			dy = -1;
			break;
		case "SE":
			dx = 1;
			dy = 1;
			break;
		case "SW":
			dx = -1;
			dy = 1;
			break;
		}
		//player speed on normal terrain
		player.setSpeed(4);
		//player speed in lava
		if (player.getInLava()) {
			player.setSpeed(1);
		}
		//wrapping on x (right to left)
		if (player.getX() + speed * dx >= ctrGame.getMap().getWidth()) {
			player.setX(0);
		}
		//wrapping on x (left to right)
		else if (player.getX() + speed * dx < 0) {
			player.setX(ctrGame.getMap().getWidth() - 1);
		}
		//moving on x
		else {
			player.setX(Math.round(player.getX() + (speed * dx)));
		}

		//clamping on y (bottom)
		if (player.getY() + speed * dy >= ctrGame.getMap().getHeight() - 16) {//on prend en compte l'épaisseur du mur en bas pour eviter que le perso rentre dedans
			player.setY(ctrGame.getMap().getHeight() - 16);
		}
		//clamping on y (top)
		else if (player.getY() + speed * dy < 0) {
			player.setY(0);
		}
		//moving on y
		else {
			player.setY(Math.round(player.getY() + (speed * dy)));
		}
		//update hitbox position for future collision checks
		player.getHitBox().setX(player.getX() + 3); //3 is set according to the spritesheet
		player.getHitBox().setY(player.getY() + 1); //1 is set according to the spritesheet
		//update player new direction
		player.setDirection(direction);
	}

	//simulates a movement to verify if the player moves on a tile
	private boolean simulHitBox(float speed, String direction) {
		int dx = 0;
		int dy = 0;
		//determines in which direction to move (dx, dy)
		switch (direction) {
		case "N":
			dy = -1;
			break;
		case "E":
			dx = 1;
			break;
		case "S":
			dy = 1;
			break;
		case "W":
			dx = -1;
			break;
		case "NE":
			dx = 1;
			dy = -1;
			break;
		case "NW":
			dx = -1;
			dy = -1;
			break;
		case "SE":
			dx = 1;
			dy = 1;
			break;
		case "SW":
			dx = -1;
			dy = 1;
			break;
		}

		// The hitbox is copied so the simulation does not move the player.
		HitBox hit = new HitBox(player.getHitBox());
		//wrapping on x (right to left)
		if (hit.getX() + speed * dx >= ctrGame.getMap().getWidth()) {
			hit.setX(0);
		}
		//wrapping on x (left to right)
		else if (hit.getX() + speed * dx < 0) {
			hit.setX(ctrGame.getMap().getWidth() - 1);
		}
		//moving on x
		else {
			hit.setX(Math.round(hit.getX() + (speed * dx)));
		}

		//clamping on y (bottom)
		if (hit.getY() + speed * dy >= ctrGame.getMap().getHeight() - 16) {
			hit.setY(ctrGame.getMap().getHeight() - 16);
		}
		//clamping on y (top)
		else if (player.getY() + speed * dy < 0) {
			hit.setY(0);
		}
		//moving on y
		else {
			hit.setY(Math.round(hit.getY() + (speed * dy)));
		}
		//return true if the simulated hitbox collides with a tile
		return tileColi(hit);
	}

	//returns true if (hit) is colliding with a tile
	private boolean tileColi(HitBox hit) {
		int x = (int) hit.getX();
		int y = (int) hit.getY();
		HitBox hit2 = null;
		// When the hitbox crosses the right map edge, hit2 is a copy shifted left by the map
		// width, so it can hit the tiles in column 0 that floorMod wraps to. Example: width 320, x
		// 310, hitbox width 12 gives hit2 at x -10.
		if (x + hit.getWidth() >= ctrGame.getMap().getWidth())
			hit2 = new HitBox(x - ctrGame.getMap().getWidth(), y, hit.getWidth(), hit.getHeight());
		//divide the pixel coordonate by the tileset sprite size
		x = x / 16;
		y = y / 16;
		//must verify the 4 tiles that the player could be on
		//import map x and y using floormod for wrapping the map
		AbsTiles tile1 = ctrGame.getMap().getTiles()[Math.floorMod(y, ctrGame.getMap().getTileHeight())][Math.floorMod(x, ctrGame.getMap().getTileWidth())];
		AbsTiles tile2 = ctrGame.getMap().getTiles()[Math.floorMod(y, ctrGame.getMap().getTileHeight())][Math.floorMod(x + 1, ctrGame.getMap().getTileWidth())];
		AbsTiles tile3 = ctrGame.getMap().getTiles()[Math.floorMod(y + 1, ctrGame.getMap().getTileHeight())][Math.floorMod(x, ctrGame.getMap().getTileWidth())];
		AbsTiles tile4 = ctrGame.getMap().getTiles()[Math.floorMod(y + 1, ctrGame.getMap().getTileHeight())][Math.floorMod(x + 1, ctrGame.getMap().getTileWidth())];
		//if the player is colliding with (at least) one of the 4 tiles
		if ((tile1 != null && hit.collide(tile1.getHitBox()) && !tile1.isWalkableThrough())
				|| (tile2 != null && hit.collide(tile2.getHitBox()) && !tile2.isWalkableThrough())
				|| (tile3 != null && hit.collide(tile3.getHitBox()) && !tile3.isWalkableThrough())
				|| (tile4 != null && hit.collide(tile4.getHitBox()) && !tile4.isWalkableThrough())
				|| (hit2 != null && ((tile1 != null && hit2.collide(tile1.getHitBox()) && !tile1.isWalkableThrough())
						|| (tile2 != null && hit2.collide(tile2.getHitBox()) && !tile2.isWalkableThrough())
						|| (tile3 != null && hit2.collide(tile3.getHitBox()) && !tile3.isWalkableThrough())
						|| (tile4 != null && hit2.collide(tile4.getHitBox()) && !tile4.isWalkableThrough())))) {
			return true;
		}
		return false;

	}

	//returns a collidated item
	public CtrItem getColItem() {
		CtrItem c;
		Item i;
		for (Iterator<CtrItem> iterator = ctrGame.getItems().iterator(); iterator.hasNext();) {
			c = iterator.next();
			i = c.getItem();
			//if the player collides with the item
			if (player.getHitBox().collide(i.getHitBox())) {
				return c;
			}
		}
		return null;
	}

	public void shootPrimary() {
		ctrWpnPrimary.shoot(this);
	}

	public void shootSecondary() {
		ctrWpnSecondary.shoot(this);
	}

	@Override
	public void pop(String direction) {
		// A dash is tried at most once every 24 ms. It moves speed × 13 pixels in one jump without
		// a tile check: 4 × 13 = 52 px straight, 52 / 1.4 ≈ 37 px diagonally. The 1.4 roughly
		// matches √2.
		if (moveElapsed > 24) {
			moveElapsed = 0;
			float currentSpeed = player.getSpeed();
			//1.4 make the diagonal speed more regular
			if (direction.equals("NE") || direction.equals("NW") || direction.equals("SE") || direction.equals("SW")) {
				currentSpeed = currentSpeed / 1.4f;
			}
			if (player.canDash()) {
				player.allowDash(false);
				currentSpeed = currentSpeed * 13;
				player.resetDashTimer();
				//hold dash, apply ehe direction the player is facing
				if (direction.equals("H")) {
					direction = player.getDirection();
				}
				setPlayerPosition(currentSpeed, direction);
				//show the pouf animation
				BufferedImage tileset = AssetManager.getTexture("spritesheet");
				CtrPouf c = new CtrPouf(tileset, ctrGame);
				// The pouf animation is spawned through the enemy list at the player's position
				// after the dash.
				ctrGame.createEnemy(c, player.getX(), player.getY());
			}
		}
		//simulate a 1 pixel forward motion to determine if the player is on a tile
		if (!player.canDash() && !direction.equals("H") && !cell(direction, "O")) {
			move(direction);
		}
	}

	@Override
	public void move(String direction) {
		//keep the current direction
		if (direction.equals("F")) {
			direction = player.getDirection();
		}
		float speed = player.getSpeed();
		if (direction.equals("NE") || direction.equals("NW") || direction.equals("SE") || direction.equals("SW")) {
			speed = speed / 1.4f;
		}
		// Each step moves 1 px, and the delay between steps sets the speed: 24 / 4 = 6 ms
		// normally, 24 ms in lava, and about 8.4 ms diagonally at speed 4.
		if (moveElapsed > (24 / speed)) {
			moveElapsed = 0;
			setPlayerPosition(1, direction);
		}
	}

	public void zPressed(boolean pressed) {
		zKey = pressed;
	}

	public void qPressed(boolean pressed) {
		qKey = pressed;
	}

	public void sPressed(boolean pressed) {
		sKey = pressed;
	}

	public void dPressed(boolean pressed) {
		dKey = pressed;
	}

	public void spacePressed(boolean pressed) {
		space = pressed;
	}

	public void lClickPressed(boolean pressed) {
		lClick = pressed;
	}

	public void rClickPressed(boolean pressed) {
		rClick = pressed;
	}

	@Override
	public Vector2 getPosition() {
		return player.getPosition();
	}

	public void setPosition(Vector2 pos) {
		player.setPosition(pos);
	}

	@Override
	public HitBox getHitBox() {
		return player.getHitBox();
	}

	@Override
	public boolean key(String key) {
		switch (key) {
		case "z":
			// Unknown key names return false.
			return zKey;
		case "q":
			return qKey;
		case "s":
			return sKey;
		case "d":
			return dKey;
		case "SPACE":
			return space;
		}
		return false;
	}

	@Override
	public boolean myDir(String dir) {
		return false;
	}

	@Override
	public boolean cell(String direction, String category) {
		switch (category) {

		}
		//simulate a motion in the specified direction
		return simulHitBox(1, direction);
	}

	@Override
	public boolean closest(String direction, String category) {
		return false;
	}

	@Override
	public boolean gotPower() {
		// The automaton treats the player as active while health is above 0.
		if (player.getHealth() > 0)
			return true;
		return false;
	}

	@Override
	public boolean gotStuff() {
		return false;
	}

	@Override
	public void wizz(String direction) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void jump(String direction) {
	}

	@Override
	public void turn(String direction) {
	}

	@Override
	public void hit(String direction) {
	}

	@Override
	public void protect(String direction) {
	}

	@Override
	public void pick(String direction) {
	}

	@Override
	public void drop(String direction) {
	}

	@Override
	public void store() {
	}

	@Override
	public void get() {
	}

	@Override
	public void power() {
	}

	@Override
	public void explode() {
	}

	@Override
	public void egg(String category) {
	}

	@Override
	public void damage(int damage) {
		player.damage(damage);
	}

	@Override
	public boolean canTakeHit() {
		return player.canTakeHit();
	}

	@Override
	public void allowHit(boolean hitlag) {
		player.allowHit(hitlag);
	}

	@Override
	public void resetHitTimer() {
		player.resetHitTimer();
	}
}
