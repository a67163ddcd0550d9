package com.welberia.daam.automata.conditions;

import com.welberia.daam.automata.IEntity;

/**
 * Une condition sur la plus proche cible.
 */
public class CondClosest implements ICondition {

    /** Direction à tester. */
    private String direction;

    /** Catégorie de la cellule. */
    private String category;

    /** Constructeur. */
    public CondClosest(String direction, String category) {
        setDirection(direction);
        setCategory(category);
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public boolean eval(IEntity entity) {
        // Takes the same arguments as CondCell, but asks the entity's closest test instead of its
        // cell test.
        return entity.closest(direction, category);
    }
}
