/*
 * Wraps the entity's get operation, which retrieves stored energy, as an action a transition may
 * pick.
 */
package com.welberia.daam.automata.actions;

import com.welberia.daam.automata.IEntity;

/**
 * 2 Actor.
 * Recovers stored energy
 */
public class ActGet extends AbsAction {

    public ActGet(final int p) {
        setProbability(p);
    }

    @Override
    public void apply(final IEntity entity) {
        entity.get();
    }

}
