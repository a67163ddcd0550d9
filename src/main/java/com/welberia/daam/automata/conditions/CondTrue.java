/*
 * Condition whose eval returns true for any entity and ignores its argument.
 */
package com.welberia.daam.automata.conditions;

import com.welberia.daam.automata.IEntity;

/**
 * Représente une condition toujours vérifiée.
 */
public class CondTrue implements ICondition {
    @Override
    public boolean eval(IEntity entity) {
        return true;
    }
}
