/*
 * Wraps the entity's pause operation as an action that a transition may pick.
 */
package com.welberia.daam.automata.actions;

import com.welberia.daam.automata.IEntity;

/**
 * 3 Actor.
 * Pause the actual state.
 */
public class ActWait extends AbsAction {

	public ActWait(final int p) {
		setProbability(p);
	}
	
	@Override
	public void apply(final IEntity entity) {
		entity.pause();
	}

}
