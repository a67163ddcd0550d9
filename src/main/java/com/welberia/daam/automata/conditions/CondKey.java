package com.welberia.daam.automata.conditions;

import com.welberia.daam.automata.IEntity;

/**
 * Vérifie si une touche du clavier est pressé ou non.
 */
public class CondKey implements ICondition {

    /** Touche à tester. */
    String touche;

    /** Constructeur. */
    public CondKey(String touche) {
        setKey(touche);
    }

    public void setKey(String touche) {
        this.touche = touche;
    }

    @Override
    public boolean eval(IEntity entity) {
        // The key name is passed as stored; the entity decides on each evaluation whether it is
        // pressed.
        return entity.key(touche);
    }
}
