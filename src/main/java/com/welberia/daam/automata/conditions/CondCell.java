package com.welberia.daam.automata.conditions;

import com.welberia.daam.automata.IEntity;

/**
 * Une condition sur une cellule adjacente.
 */
public class CondCell implements ICondition {

    /** Direction à tester. */
    private String direction;

    /** Catégorie de la cellule. */
    private String category;

    /** Constructeur. */
    public CondCell(String direction, String category) {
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
        // The entity decides the test; direction and category are passed as stored, with no check
        // for null or unknown values.
        return entity.cell(direction, category);
    }
}
