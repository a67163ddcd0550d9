package com.welberia.daam.automata.actions;

import com.welberia.daam.automata.IEntity;

/**
 * 6 Actor.
 * Turns this Sprite entity to the specified direction.
 * 
 * Params:
 * The direction to turn to
 *
 */
public class ActTurn extends AbsAction {

	private String direction;

	/**
	 * "R" is the direction here, and probability stays at 0, which gives a zero-width interval
	 * unless this is the last action.
	 */
	public ActTurn() {
		this.direction = "R";
	}
	
	public ActTurn(final int p) {
		this.direction = "R";
		setProbability(p);
	}

	public ActTurn(final String direction, final int p) {
		setDirection(direction);
		setProbability(p);
	}

	@Override
	public void apply(IEntity entity) {
		entity.turn(direction);
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

}
