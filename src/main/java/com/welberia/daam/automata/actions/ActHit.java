package com.welberia.daam.automata.actions;

import com.welberia.daam.automata.IEntity;

/**
 * 7 Actor.
 * Hit the specified direction neighbor of this Sprite entity.
 * 
 * Params:
 * The direction neighbor to hit
 *
 */
public class ActHit extends AbsAction {

	private String direction;
	
	/**
	 * "F" is used when no direction is given. A p of -1 asks for an equal share of the remainder.
	 */
	public ActHit(final int p) {
		this.direction = "F";
		setProbability(p);
	}

	public ActHit(final String direction, final int p) {
		setDirection(direction);
		setProbability(p);
	}
	
	@Override
	public void apply(IEntity entity) {
		entity.hit(direction);
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}
	
}
