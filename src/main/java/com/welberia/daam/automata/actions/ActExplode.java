/*
 * Wraps the entity's explode operation as a transition action.
 */
package com.welberia.daam.automata.actions;

import com.welberia.daam.automata.IEntity;

/**
 * 5 Actor.
 * Horribly kills a few Sprites
 * 
 */
public class ActExplode extends AbsAction {

    /**
     * A p of -1 makes the owning transition share leftover probability equally.
     */
    public ActExplode(final int p) {
        setProbability(p);
    }

    @Override
    public void apply(final IEntity entity) {
        entity.explode();
    }

}
