package com.welberia.daam.automata.conditions;

import com.welberia.daam.automata.IEntity;

/**
 * Condition sur la possession ou non d'un objet.
 */
public class CondGotStuff implements ICondition {
    @Override
    public boolean eval(IEntity entity) {
        // Reads the entity's state on every evaluation; nothing is cached here.
        return entity.gotStuff();
    }
}
