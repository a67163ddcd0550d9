package com.welberia.daam.automata.actions;

import com.welberia.daam.automata.IEntity;

/**
 * 8 Actor.
 * Protect the specified direction neighbor of this Sprite entity.
 * 
 * Params:
 * The direction neighbor to protect
 *
 */
public class ActProtect extends AbsAction {

	private String direction;
	
	/**
	 * Probability stays at 0, so unless this is the last action in its transition, calcIntervals
	 * gives it a zero-width interval.
	 */
	public ActProtect() {
		this.direction = "F";
	}
	
	public ActProtect(int p) {
		this.direction = "F";
		setProbability(p);
	}

	public ActProtect(final String direction, final int p) {
		setProbability(p);
		setDirection(direction);
	}
	
	@Override
	public void apply(IEntity entity) {
		entity.protect(direction);
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}
	
}
