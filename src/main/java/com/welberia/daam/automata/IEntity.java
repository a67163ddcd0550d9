package com.welberia.daam.automata;

import com.welberia.daam.model.HitBox;
import com.welberia.daam.model.Sprite;
import com.welberia.daam.util.Vector2;

/**
 * This is the contract between the automata and the objects it drives. Automata.step hands the
 * entity to each transition's condition and then to the picked action's apply method. Every Act*
 * class forwards to exactly one actor method here, passing the string it stores unchanged. The
 * meaning of direction, category, key, column and row strings is therefore decided by the
 * implementing class, not by this package. All calls happen inside step, so any side effect of an
 * actor method, such as moving, spawning or collision resolution, is complete before step returns
 * the next state. The sensor and actor numbers in these comments repeat across groups, so a number
 * alone does not identify a method. Implementations should keep these methods fast and free of
 * blocking, since each step may call several of them.
 */
public interface IEntity {

	/**
	 * The method that an entity implementing this interface should have for the
	 * automata to work
	 * @return The position of the entity in the screen as a Vector2
	 */
	public Vector2 getPosition();

	/**
	 * Gets the Sprite that represents the entity
	 * @return The Sprite that represents the entity
	 */
	public Sprite getSprite();

	/**
	 * Gets the hit box of the entity
	 * @return The hit box of the entity
	 */
	public HitBox getHitBox();

	/**
	 * Damages the entity
	 * @param dmg The amount of damage to apply on the entity
	 */
	public void damage(final int dmg);

	/**
	 * 1 Sensor.
	 * Checks if the entity can take a hit
	 * @return True if the entity can take a hit, false otherwise
	 */
	public boolean canTakeHit();

	/**
	 * Sets this entity canTakeHit flag as specified
	 * @param canTakeHit New flag value
	 */
	public void allowHit(final boolean canTakeHit);

	/**
	 * Resets the hit timer for this entity
	 */
	public void resetHitTimer();

	/**
	 * 5 Sensor.
	 * Checks if this entity is being pressed the given key
	 * @param key The keyboard key to check
	 * @return True if this event's key equals key, false otherwise
	 */
	public boolean key(final String key);

	/**
	 * 4 Sensor.
	 * Checks if this Sprite's entity is facing direction
	 * @param direction The direction to check with
	 * @return True if this Sprite's entity is facing direction, false otherwise
	 */
	public boolean myDir(final String direction);

	/**
	 * 10 Sensor.
	 * Checks if column and row are a part of this hitbox
	 * @param column The horizontal coordinate to check
	 * @param row The vertical coordinate to check
	 * @return True if this hit box intersects with column and row coordinates,
	 * false otherwise
	 */
	public boolean cell(final String column, final String row);

	/**
	 * 9 Sensor.
	 * Checks if the closest entity from the given category is facing this
	 * entity
	 * @param category The category to check with
	 * @param direction The direction the entity should be facing with regards
	 * to the current entity
	 * @return True if the closest entity from category is facing this entity
	 * (with regards to direction), false otherwise
	 */
	public boolean closest(final String category, final String direction);

	/**
	 * 2 Sensor.
	 * Checks the energy weapon flag
	 * @return The energy weapon flag
	 */
	public boolean gotPower();

	/**
	 * 3 Sensor.
	 * Checks if this entity has energy stored
	 * @return True if energy is stored, false otherwise
	 */
	public boolean gotStuff();

	/**
	 * 1 Actor.
	 * Appends a square sized Sprite, of the same color as this Sprite, to the
	 * ones belonging to this entity, and moves this Sprite next to the newly
	 * created one (as specified by direction), then applies the collision
	 * resolution method on the frozen (aka new) Sprite.
	 * <p>
	 * Note that the new Sprite should be removed once it's hit box is done
	 * being checked for collisions
	 * @param direction The direction to go
	 */
	public void wizz(final String direction);

	/**
	 * 2 Actor.
	 * Creates a new spiced dough Entity and adds it to the level's monsters
	 * list
	 * @param direction The direction neighbor to put the spiced dough in
	 */
	public void pop(final String direction);

	/**
	 * 3 Actor.
	 * Pause the actual state
	 */
	public void pause();

	/**
	 * 4 Actor.
	 * Moves this Sprite as many PPM as this Sprite's entity is facing towards.
	 * After moving this entity, collision detecting and resolving methods are
	 * invoked
	 * @param direction The direction to move this entity to
	 */
	public void move(final String direction);

	/**
	 * 5 Actor.
	 * Moves this Sprite with a jump in the given direction
	 * @param direction The direction to move the entity to
	 */
	public void jump(final String direction);

	/**
	 * 6 Actor.
	 * Turns this Sprite entity to the specified direction
	 * @param direction The direction to turn to
	 */
	public void turn(final String direction);

	/**
	 * 7 Actor.
	 * Hits the specified direction neighbor of this Sprite entity
	 * @param direction The direction neighbor to hit
	 */
	public void hit(final String direction);

	/**
	 * 8 Actor.
	 * Protects the specified direction neighbor of this Sprite entity
	 * @param direction The direction neighbor to protect
	 */
	public void protect(final String direction);

	/**
	 * 9 Actor.
	 * Picks the neighbor of the given direction
	 * @param direction The direction to pick from
	 */
	public void pick(final String direction);

	/**
	 * 10 Actor.
	 * Drops this entity's gift on a neighbor
	 * @param direction The direction given with regards to this entity
	 */
	public void drop(final String direction);

	/**
	 * 1 Actor.
	 * Stores available energy, if any
	 */
	public void store();

	/**
	 * 2 Actor.
	 * Retrieves previously stored energy
	 */
	public void get();

	/**
	 * 3 Actor.
	 * Applies the power action for this Actor
	 */
	public void power();

	/**
	 * 5 Actor.
	 * Horribly kills a few Sprites
	 */
	public void explode();

	/**
	 * 6 Actor.
	 * Creates a new spiced dough facing the given category
	 * @param category The category the new spiced dough should face when
	 * popping
	 */
	public void egg(final String category);

}
