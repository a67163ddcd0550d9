package com.welberia.daam.controller.enemies;

import com.welberia.daam.GameConsts;
import com.welberia.daam.automata.AutState;
import com.welberia.daam.automata.Automata;
import com.welberia.daam.automata.IEntity;
import com.welberia.daam.controller.CtrGame;
import com.welberia.daam.controller.IController;
import com.welberia.daam.model.AbsTiles;
import com.welberia.daam.model.CylinderMap;
import com.welberia.daam.model.HitBox;
import com.welberia.daam.model.Sprite;
import com.welberia.daam.model.enemies.AbsEnemy;
import com.welberia.daam.model.enemies.SatanClaus;
import com.welberia.daam.util.Vector2;

/**
 * Base controller for an enemy driven by an automaton. Most accessors forward to the wrapped
 * AbsEnemy. Movement wraps around horizontally at the map edges and is clamped vertically.
 */
public abstract class CtrEnemy implements IController, IEntity{

	// The enemy controlled by this controller
	protected AbsEnemy enemy;

	// CtrEnemy's ctrGame
	protected CtrGame ctrGame;

	// Automata state
	protected AutState currentState;

	// Delay used for waiting event (ms)
	private long moveLag;

	// Timer used to wait (ms)
	private long pauseTimer;

	// Hide timer
	protected long hideTimer = 0;

	/**
	 * Create the controller of an enemy
	 * @param enemy the enemy to control
	 * @param ctrGame the ctrGame of the game
	 */
	public CtrEnemy(AbsEnemy enemy, CtrGame ctrGame) {
		this.enemy = enemy;
		this.ctrGame = ctrGame;
	}


	/**
	 * @return the ID of the enemy
	 */
	public GameConsts.EnemyID getEnemyID() {
		return enemy.getID();
	}


	/**
	 * @return the direction of the enemy
	 */
	public String getDirection() {
		return enemy.getDirection();
	}


	/**
	 * @param direction the direction of the enemy
	 */
	public void setDirection(String direction) {
		enemy.setDirection(direction);
	}


	/**
	 * @return the target of the enemy
	 */
	public IEntity getTarget() {
		return enemy.getTarget();
	}


	/**
	 * @param target the enemy's target
	 */
	public void setTarget(IEntity target) {
		enemy.setTarget(target);
	}


	/**
	 * @return the range of the enemy
	 */
	public float getRange() {
		return enemy.getRange();
	}


	/**
	 * Sets the position of the enemy
	 */
	public void setPosition(Vector2 position) {
		enemy.setPosition(position);
	}


	/**
	 * @return the position of the enemy
	 */
	@Override
	public Vector2 getPosition() {
		return enemy.getPosition();
	}


	/**
	 * @return the X coordinate of the enemy
	 */
	public float getX() {
		return enemy.getX();
	}


	/**
	 * @return the Y coordinate of the enemy
	 */
	public float getY() {
		return enemy.getY();
	}


	/**
	 * Damage an enemy
	 */
	@Override
	public void damage(int damage) {
		enemy.damage(damage);
	}


	/**
	 *@return the life of the enemy
	 */
	public int getHealth() {
		return enemy.getHealth();
	}


	/**
	 * @param health the enemy's health
	 */
	public void setHealth(int health) {
		enemy.setHealth(health);
	}


	/**
	 * @return the enemy's sprite
	 */
	@Override
	public Sprite getSprite() {
		return enemy.getSprite();
	}


	/**
	 * @return the enemy's automata
	 */
	public Automata getAutomata() {
		// One automaton is shared per enemy ID. If the current state does not belong to it (for
		// example null before the first step), the state is reset to the automaton's initial
		// state. So this getter can change currentState.
		Automata automata = ctrGame.getAutoStorage().getAutomata(enemy.getID());
		if(!automata.getStates().contains(currentState))
			currentState = automata.getInit();

		return automata;
	}


	/**
	 * @return the delay between each move of the enemy (ms)
	 */
	public long getMoveLag() {
		return moveLag;
	}


	/**
	 * Sets the delay between each movement
	 */
	public void setMoveLag(long lag) {
		moveLag = lag;
	}


	/**
	 * @return the pause timer of the current enemy
	 */
	public long getPauseTimer() {
		return pauseTimer;
	}


	public void setPauseTimer(long timer) {
		pauseTimer = timer;
	}


	public void setState(AutState state) {
		currentState = state;
	}


	/**
	 * @return The current State of the automata.
	 */
	public AutState getCurrentState() {
		return currentState;
	}


	/**
	 * @return The hitbox of the enemy.
	 */
	@Override
	public HitBox getHitBox() {
		return enemy.getHitBox();
	}


	/**
	 * @return The map of the game where is the enemy is placed.
	 */
	public CylinderMap getMap() {
		return ctrGame.getMap();
	}


	/**
	 * @return true if the enemy see the target very close, false otherwise
	 */
	protected boolean targetInCone(String direction, Vector2 position) {
		// Get the target
		IEntity target = this.getTarget();
		// With no target there is nothing to see, whatever the direction.
		if(target == null) return false;

		Vector2 reference = null;

		// Choose the direction
		switch(direction) {
			case "N":
				reference = new Vector2(0, -1);
				break;
			case "NE":
				reference = new Vector2(1, -1);
				break;
			case "E":
				reference = new Vector2(1, 0);
				break;
			case "SE":
				reference = new Vector2(1, 1);
				break;
			case "S":
				reference = new Vector2(0, 1);
				break;
			case "SW":
				reference = new Vector2(-1, 1);
				break;
			case "W":
				reference = new Vector2(-1, 0);
				break;
			case "NW":
				reference = new Vector2(-1, -1);
				break;
			// "H" tests for hitbox overlap with the target instead of a view cone. Any unknown
			// direction code sees nothing.
			case "H":
				return enemyColi(target);
			default: return false;
		}

		Vector2 sourcePos = this.getPosition();
		// This is the vector from the enemy to the tested position. The cone is 22.5 either side
		// of the facing direction, so the eight direction cones meet edge to edge.
		Vector2 targetPos = new Vector2(position.x - sourcePos.x, position.y - sourcePos.y);
		double angle = Vector2.angleBetween(reference, targetPos);

		if(angle <= 22.5 && this.inRange(position) )
			return true;
		else
			return false;
	}


	/**
	 * @return true if the enemy can see the target, but not close, false otherwise
	 */
	protected boolean inRange(Vector2 position) {
		// Get the enemy's position
		Vector2 pos = this.getPosition();

		// If the distance between enemy and target is <= enemy's range return true
		if(pos.distanceTo(position) <= this.getRange())
			return true;
		else
			return false;
	}


	/**
	 * Move the enemy
	 */
	protected void moveEnemy(float speed, String direction) {
		int dx = 0;
		int dy = 0;

		switch(direction) {
			case "N":
				dy = -1;
				break;
			case "NE":
				dx = 1;
				dy = -1;
				// Diagonal steps are divided by 1.4, close to the square root of 2, so a diagonal
				// move covers about the same distance as a straight one. With speed 5, each axis
				// moves 3.57, for a total length of about 5.05.
				speed /= 1.4F;
				break;
			case "E":
				dx = 1;
				break;
			case "SE":
				dx = 1;
				dy = 1;
				speed /= 1.4F;
				break;
			case "S":
				dy = 1;
				break;
			case "SW":
				dx = -1;
				dy = 1;
				speed /= 1.4F;
				break;
			case "W":
				dx = -1;
				break;
			case "NW":
				dx = -1;
				dy = -1;
				speed /= 1.4F;
				break;
			default:
				break;
		}

		// X wraps around. Going past the width lands on 0, and going below 0 lands on width-1.
		// With width 800, x 798 and speed 5 east, the enemy ends up at x 0.
		if(enemy.getX() + speed*dx > ctrGame.getMap().getWidth())
			enemy.setX(0);
		else if(enemy.getX() + speed*dx < 0)
			enemy.setX(ctrGame.getMap().getWidth()-1);
		else
			enemy.setX(Math.round(enemy.getX() + speed*dx));

		// Y does not wrap. It is clamped to the range 0 to height-16, which keeps one 16-pixel
		// tile row inside the map.
		if(enemy.getY() + speed*dy >= ctrGame.getMap().getHeight()-16)
			enemy.setY(ctrGame.getMap().getHeight()-16);
		else if(enemy.getY() + speed*dy < 0)
			enemy.setY(0);
		else
			enemy.setY(Math.round(enemy.getY() + speed*dy));

		enemy.setDirection(direction);
	}


	/**
	 * @return true if the enemy see the target very close, false otherwise
	 */
	@Override
	public boolean closest(String direction, String category) {
		// The target is also tried shifted one map width left and right, and the nearest copy is
		// tested. With width 800, an enemy at x 790 and a target at x 10, the copy at 810 is 20
		// away instead of 780. This lets sight work across the wrap seam.
		if(this.getTarget() == null) return false;

		Vector2 pos1 = this.getTarget().getPosition();
		Vector2 pos2 = new Vector2(pos1);
		Vector2 pos3 = new Vector2(pos1);
		pos2.x -= this.getMap().getWidth();
		pos3.x += this.getMap().getWidth();
		Vector2 min = pos1;
		if(this.getPosition().distanceTo(pos2) < this.getPosition().distanceTo(min))
			min = pos2;

		if(this.getPosition().distanceTo(pos3) < this.getPosition().distanceTo(min))
			min = pos3;

		return this.targetInCone(direction, min);
	}


	/**
	 * @return true if the the cell of the direction given corresponding the the category wanted
	 */
	@Override
	public boolean cell(String direction, String category) {
		// "F" means the enemy's current facing.
		if(direction.equals("F"))
			direction = enemy.getDirection();

		// Every category except "@" is treated as a tile probe 5 pixels ahead. "@" tests overlap
		// with the target instead.
		switch(category) {
			case "O": return this.simulHitBox(5, direction);
			case "@": return enemy.getTarget() != null && this.enemyColi(enemy.getTarget());
			default: return this.simulHitBox(5, direction);
		}
	}


	/**
	 * Turn the direction in parameter
	 */
	@Override
	public void turn(String direction) {
		// Turning is ignored while moveLag is above 500.
		if(moveLag > 500) return;

		switch(direction) {
			// "B" reverses the facing. "L" rotates a quarter turn counter-clockwise (N to W). Any
			// code not listed falls to the clockwise quarter turn (N to E). An unknown current
			// facing is left unchanged.
			case "B":
				switch(enemy.getDirection()) {
					case "N":
						enemy.setDirection("S");
						return;
					case "NE":
						enemy.setDirection("SW");
						return;
					case "E":
						enemy.setDirection("W");
						return;
					case "SE":
						enemy.setDirection("NW");
						return;
					case "S":
						enemy.setDirection("N");
						return;
					case "SW":
						enemy.setDirection("NE");
						return;
					case "W":
						enemy.setDirection("E");
						return;
					case "NW":
						enemy.setDirection("SE");
						return;
					default:
						return;
				}
			case "N":
				enemy.setDirection(direction);
				return;
			case "NE":
				enemy.setDirection(direction);
				return;
			case "E":
				enemy.setDirection(direction);
				return;
			case "SE":
				enemy.setDirection(direction);
				return;
			case "S":
				enemy.setDirection(direction);
				return;
			case "SW":
				enemy.setDirection(direction);
				return;
			case "W":
				enemy.setDirection(direction);
				return;
			case "NW":
				enemy.setDirection(direction);
				return;
			case "L":
				switch(enemy.getDirection()) {
					case "N":
						enemy.setDirection("W");
						break;
					case "NE":
						enemy.setDirection("NW");
						break;
					case "E":
						enemy.setDirection("N");
						break;
					case "SE":
						enemy.setDirection("NE");
						break;
					case "S":
						enemy.setDirection("E");
						break;
					case "SW":
						enemy.setDirection("SE");
						break;
					case "W":
						enemy.setDirection("S");
						break;
					case "NW":
						enemy.setDirection("SW");
						break;
					default:
						break;
				}
				break;
			default:
				switch(enemy.getDirection()) {
					case "N":
						enemy.setDirection("E");
						break;
					case "NE":
						enemy.setDirection("SE");
						break;
					case "E":
						enemy.setDirection("S");
						break;
					case "SE":
						enemy.setDirection("SW");
						break;
					case "S":
						enemy.setDirection("W");
						break;
					case "SW":
						enemy.setDirection("NW");
						break;
					case "W":
						enemy.setDirection("N");
						break;
					case "NW":
						enemy.setDirection("NE");
						break;
					default:
						break;
				}
				break;
		}
	}


	/**
	 * @return true if the two hitboxes collide, false otherwise
	 */
	private boolean enemyColi(IEntity target) {
		HitBox hit = enemy.getHitBox();
		HitBox hit2 = null;
		// A hitbox that reaches past the right edge also gets a copy shifted left by one map
		// width. All four pairings of original and copy are tested, so overlaps across the seam
		// are found.
		if(hit.getX()+hit.getWidth() >= ctrGame.getMap().getWidth())
			hit2 = new HitBox(hit.getX()-ctrGame.getMap().getWidth(), hit.getY(), hit.getWidth(), hit.getHeight());

		HitBox hitTarget = target.getHitBox();
		HitBox hitTarget2 = null;
		if(hitTarget.getX()+hitTarget.getWidth() >= ctrGame.getMap().getWidth())
			hitTarget2 = new HitBox(hitTarget.getX()-ctrGame.getMap().getWidth(), hitTarget.getY(), hitTarget.getWidth(), hitTarget.getHeight());

		if(hit.collide(hitTarget) || (hitTarget2 != null && hit.collide(hitTarget2)) || (hit2 != null && hit2.collide(hitTarget)) || (hit2 != null && hitTarget2 != null && hit2.collide(hitTarget2))) {
			return true;
		} else
			return false;
	}


	/**
	 * @return true if the enemy's hitbox collide with a tile depending on the direction
	 */
	private boolean simulHitBox(float speed, String direction) {
		int dx = 0;
		int dy = 0;
		switch(direction) {
		case "N":
			dy = -1;
			break;
		case "NE":
			dx = 1;
			dy = -1;
			break;
		case "E":
			dx = 1;
			break;
		case "SE":
			dx = 1;
			dy = 1;
			break;
		case "S":
			dy = 1;
			break;
		case "SW":
			dx = -1;
			dy = 1;
			break;
		case "W":
			dx = -1;
			break;
		case "NW":
			dx = -1;
			dy = -1;
			break;
		default:
			break;
		}
		
		// The probe works on a copy, so the enemy itself never moves here. It follows moveEnemy's
		// wrap and clamp rules but without the diagonal speed scaling.
		HitBox hit = new HitBox(enemy.getHitBox());
		if(hit.getX() + speed*dx > ctrGame.getMap().getWidth())
			hit.setX(0);
		else if(enemy.getX() + speed*dx < 0)
			hit.setX(ctrGame.getMap().getWidth()-1);
		else
			hit.setX(Math.round(hit.getX() + speed*dx));
		
		if(hit.getY() + speed*dy >= ctrGame.getMap().getHeight()-16)
			hit.setY(ctrGame.getMap().getHeight()-16);
		else if(enemy.getY() + speed*dy < 0)
			hit.setY(0);
		else
			hit.setY(Math.round(hit.getY() + speed*dy));

		return tileColi(hit);
	}


	private boolean tileColi(HitBox hit) {
		// Tiles concerned
		AbsTiles tile1, tile2, tile3, tile4, tile5, tile6, tile7, tile8, tile9;
		// This converts pixels to 16-pixel tile indices, so x 37 gives column 2. The tiles checked
		// start at this top-left cell.
		int x = (int) hit.getX();
		int y = (int) hit.getY();
		x /= 16;
		y /= 16;

		// Get matrix of tiles
		AbsTiles tiles[][] = ctrGame.getMap().getTiles();

		// Test if the enemy collide with a tile
		if(!(enemy instanceof SatanClaus)) {
			// Ordinary enemies check a 2x2 block of tiles. floorMod wraps out-of-range indices, so
			// -1 maps to the last row or column. Null tiles never block.
			tile1 = tiles[Math.floorMod(y, ctrGame.getMap().getTileHeight())][Math.floorMod(x, ctrGame.getMap().getTileWidth())];
			tile2 = tiles[Math.floorMod(y, ctrGame.getMap().getTileHeight())][Math.floorMod((x + 1), ctrGame.getMap().getTileWidth())];
			tile3 = tiles[Math.floorMod((y+1), ctrGame.getMap().getTileHeight())][Math.floorMod(x, ctrGame.getMap().getTileWidth())];
			tile4 = tiles[Math.floorMod((y+1), ctrGame.getMap().getTileHeight())][Math.floorMod((x + 1), ctrGame.getMap().getTileWidth())];

			if((tile1 != null && hit.collide(tile1.getHitBox()) && !tile1.isWalkableThrough()) ||
				(tile2 != null && hit.collide(tile2.getHitBox()) && !tile2.isWalkableThrough()) ||
				(tile3 != null && hit.collide(tile3.getHitBox()) && !tile3.isWalkableThrough()) ||
				(tile4 != null && hit.collide(tile4.getHitBox()) && !tile4.isWalkableThrough()))
				return true;
			else
				return false;
		} else {
			// SatanClaus checks a 3x3 block of tiles instead of 2x2.
			tile1 = tiles[Math.floorMod(y, ctrGame.getMap().getTileHeight())][Math.floorMod(x, ctrGame.getMap().getTileWidth())];
			tile2 = tiles[Math.floorMod(y, ctrGame.getMap().getTileHeight())][Math.floorMod((x + 1), ctrGame.getMap().getTileWidth())];
			tile3 = tiles[Math.floorMod(y, ctrGame.getMap().getTileHeight())][Math.floorMod((x + 2), ctrGame.getMap().getTileWidth())];
			tile4 = tiles[Math.floorMod((y+1), ctrGame.getMap().getTileHeight())][Math.floorMod(x, ctrGame.getMap().getTileWidth())];
			tile5 = tiles[Math.floorMod((y+1), ctrGame.getMap().getTileHeight())][Math.floorMod((x + 1), ctrGame.getMap().getTileWidth())];
			tile6 = tiles[Math.floorMod((y+1), ctrGame.getMap().getTileHeight())][Math.floorMod((x + 2), ctrGame.getMap().getTileWidth())];
			tile7 = tiles[Math.floorMod((y+2), ctrGame.getMap().getTileHeight())][Math.floorMod(x, ctrGame.getMap().getTileWidth())];
			tile8 = tiles[Math.floorMod((y+2), ctrGame.getMap().getTileHeight())][Math.floorMod((x + 1), ctrGame.getMap().getTileWidth())];
			tile9 = tiles[Math.floorMod((y+2), ctrGame.getMap().getTileHeight())][Math.floorMod((x + 2), ctrGame.getMap().getTileWidth())];

			if((tile1 != null && hit.collide(tile1.getHitBox()) && !tile1.isWalkableThrough()) ||
			   (tile2 != null && hit.collide(tile2.getHitBox()) && !tile2.isWalkableThrough()) ||
			   (tile3 != null && hit.collide(tile3.getHitBox()) && !tile3.isWalkableThrough()) ||
			   (tile4 != null && hit.collide(tile4.getHitBox()) && !tile4.isWalkableThrough()) ||
			   (tile5 != null && hit.collide(tile5.getHitBox()) && !tile5.isWalkableThrough()) ||
			   (tile6 != null && hit.collide(tile6.getHitBox()) && !tile6.isWalkableThrough()) ||
			   (tile7 != null && hit.collide(tile7.getHitBox()) && !tile7.isWalkableThrough()) ||
			   (tile8 != null && hit.collide(tile8.getHitBox()) && !tile8.isWalkableThrough()) ||
			   (tile9 != null && hit.collide(tile9.getHitBox()) && !tile9.isWalkableThrough()))
				return true;
			else
				return false;
		}
	}


	/**
	 * Enemies never report that they can take a hit here, and the hit-timer hooks do nothing.
	 */
	@Override
	public boolean canTakeHit() {
		return false;
	}


	@Override
	public void resetHitTimer() { }


	@Override
	public void allowHit(boolean hitlag) { }


	public void setHideTimer(long l) {
		// The new value is stored only while hideTimer is above 200. Otherwise the call has no
		// effect.
		if(hideTimer > 200) hideTimer = l;
	}
}
