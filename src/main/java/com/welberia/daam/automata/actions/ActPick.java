package com.welberia.daam.automata.actions;

import com.welberia.daam.automata.IEntity;

/**
 * 9 Actor.
 * Picks the neighbor of the given direction.
 * 
 * Params:
 * The direction to pick from
 *
 */
public class ActPick extends AbsAction {

	private String direction;

	/**
	 * "F" is used when no direction is given. A p of -1 asks for an equal share of the remainder.
	 */
	public ActPick(final int p) {
		this.direction = "F";
		setProbability(p);
	}
	
	public ActPick (final String direction, final int p) {
		setDirection(direction);
		setProbability(p);
	}
	
	@Override
	public void apply(IEntity entity) {
		entity.pick(direction);
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}
}
