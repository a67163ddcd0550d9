package com.welberia.daam.automata.actions;

import com.welberia.daam.automata.IEntity;

/**
 * 3 Actor.
 * Applies the power action on the entity.
 */
public class ActPower extends AbsAction {

	/**
	 * A p of -1 asks for an equal share of the remaining probability.
	 */
	public ActPower(final int p) {
		setProbability(p);
	}
	
	@Override
	public void apply(IEntity entity) {
		entity.power();
	}
}
