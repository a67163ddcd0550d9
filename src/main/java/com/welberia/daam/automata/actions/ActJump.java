package com.welberia.daam.automata.actions;

import com.welberia.daam.automata.IEntity;

/**
 * 5 Actor.
 * Makes the entity jump in the given direction.
 * 
 * Params:
 * The direction to move the entity to
 * 
 */
public class ActJump extends AbsAction {

	private String direction;

	/**
	 * "F" is used when no direction is given. A p of -1 asks for an equal share of the remainder.
	 */
	public ActJump(final int p) {
		this.direction = "F";
		setProbability(p);
	}

	public ActJump(final String direction, final int p) {
		setDirection(direction);
		setProbability(p);
	}

	@Override
	public void apply(IEntity entity) {
		entity.jump(direction);
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}
}
