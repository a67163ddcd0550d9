package com.welberia.daam.automata.actions;

import com.welberia.daam.automata.IEntity;

/**
 * 2 Actor.
 * Creates a new spiced dough Entity and adds it to the level's monsters list.
 * 
 * Params:
 * The direction neighbor to put the spiced dough in
 * 
 */
public class ActPop extends AbsAction {

	private String direction;

	/**
	 * Probability stays at 0, so unless this is the last action in its transition, calcIntervals
	 * gives it a zero-width interval.
	 */
	public ActPop() {
		this.direction = "F";
	}
	
	public ActPop(final int p) {
		this.direction = "F";
		setProbability(p);
	}

	public ActPop(final String direction, final int p) {
		setProbability(p);
		setDirection(direction);
	}

	@Override
	public void apply(IEntity entity) {
		entity.pop(direction);
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}
}
