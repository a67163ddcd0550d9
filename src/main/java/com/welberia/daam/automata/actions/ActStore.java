package com.welberia.daam.automata.actions;

import com.welberia.daam.automata.IEntity;

/**
 * 1 Actor.
 * Store available energy, if any.
 */
public class ActStore extends AbsAction {

	/**
	 * A p of -1 asks for an equal share of the remaining probability.
	 */
	public ActStore(final int p) {
		setProbability(p);
	}
	
	@Override
	public void apply(final IEntity entity) {
		entity.store();
	}

}
