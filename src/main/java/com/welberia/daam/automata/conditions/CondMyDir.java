package com.welberia.daam.automata.conditions;

import com.welberia.daam.automata.IEntity;

/**
 * Détermine si l'entité se déplace dans la direction spécifiée ou non.
 */
public class CondMyDir implements ICondition {

    /** Direction à tester. */
    private String direction;

    /** Constructeur. */
    public CondMyDir(String direction) {
        setDirection(direction);
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    @Override
    public boolean eval(IEntity entity) {
        // The entity is asked at evaluation time, so a later setDirection affects the next
        // evaluation.
        return entity.myDir(direction);
    }
}
