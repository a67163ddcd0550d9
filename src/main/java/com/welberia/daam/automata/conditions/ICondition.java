package com.welberia.daam.automata.conditions;

import com.welberia.daam.automata.IEntity;

/**
 * Toutes les conditions dans les automates comportementaux implémentent
 * cette interface.
 */
public interface ICondition {

    /** Retourne vrai ou faux si une condition est vérifiée. */
    public boolean eval(IEntity entity);
}
