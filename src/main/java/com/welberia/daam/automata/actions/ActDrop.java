/*
 * Wraps the entity's drop operation as a transition action, forwarding a stored direction to the
 * entity when the action is applied.
 */
package com.welberia.daam.automata.actions;

import com.welberia.daam.automata.IEntity;

/**
 * 10 Actor.
 * Drops this entity's gift on a neighbor
 * 
 */
public class ActDrop extends AbsAction {

    private String direction;

    public ActDrop(int p) {
        // Default used when only a probability is given.
        this.direction = "F";
        setProbability(p);
    }

    public ActDrop(final String direction, final int p) {
        setDirection(direction);
        setProbability(p);
    }

    @Override
    public void apply(final IEntity entity) {
        entity.drop(direction);
    }

    public void setDirection(final String direction) {
        this.direction = direction;
    }

}
