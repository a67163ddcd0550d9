package com.welberia.daam.automata.actions;

import com.welberia.daam.automata.IEntity;

/**
 * AbsActions can be performed by entities when triggering it's transitions.
 * Each action should extend this class to provide the ability to work
 * correctly
 *
 */
public abstract class AbsAction {

    /**
     * p is the chance in percent. A value of -1 asks AutTransition to give this action an equal
     * share of the remainder. p is 0 until it is set.
     */
    private int p;
    private int min;
    private int max;

    /**
     * Applies this Action on the given Entity
     * 
     * @param entity The entity to apply the action on
     */
    public abstract void apply(final IEntity entity);

    /**
     * Sets this action probability of happening
     * 
     * @param p The probability this action has to happen
     */
    public void setProbability(final int p) {
        this.p = p;
    }

    /**
     * Returns this action probability of happening
     * 
     * @return This action probability of happening
     */
    public int getProbability() {
        return this.p;
    }

    /**
     * Sets this action probability interval, used by the transition picking
     * system to decide which action to execute by it's probability
     * 
     * @param min Minimum value
     * @param max Maximum values
     */
    public void setProbInterval(int min, int max) {
        // Only the outer bounds are clamped, to -1 and 100. min and max are not checked against
        // each other.
        if (min < -1) {
            min = -1;
        }
        if (max > 100) {
            max = 100;
        }
        this.min = min;
        this.max = max;
    }

    /**
     * Returns this action probability interval's minimum value
     * 
     * @return Minimum value of this action probability interval
     */
    public int getMinInterval() {
        return this.min;
    }

    /**
     * Returns this action probability interval's maximum value
     * 
     * @return Maximum value of this action probability interval
     */
    public int getMaxInterval() {
        return this.max;
    }
}
