package com.welberia.daam.automata.actions;

import com.welberia.daam.automata.IEntity;

/**
 * 4 Actor.
 * Moves this Sprite as many PPM as this Sprite's entity is facing to. After
 * moving this entity, collision detecting and resolving methods are invoked
 * 
 * Params:
 * The direction to move this entity to
 *
 */
public class ActMove extends AbsAction {

	private String direction;

	/**
	 * "F" is used when no direction is given. Step size and collision handling belong to the
	 * entity's move, not to this class.
	 */
	public ActMove(final int p) {
		this.direction = "F";
		setProbability(p);
	}

	public ActMove(final String direction, final int p) {
		setDirection(direction);
		setProbability(p);
	}

	@Override
	public void apply(IEntity entity) {
		entity.move(direction);
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

}
