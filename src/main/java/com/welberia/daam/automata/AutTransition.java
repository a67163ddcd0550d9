package com.welberia.daam.automata;

import com.welberia.daam.automata.actions.AbsAction;
import com.welberia.daam.automata.conditions.ICondition;

import java.util.ArrayList;
import java.util.Random;

/**
 * An AutTransition represents an automata transition, which contains a
 * destination state along with an ordered list of AbsActions to be executed
 * @see AbsAction
 *
 */
public class AutTransition {

	private AutState dest;
	private ICondition cond;
	private ArrayList<AbsAction> actions;

	/**
	 * Creates a new AutTransition using the given destination state
	 * @param dest The destination state of this transition
	 */
	public AutTransition(final AutState dest) {
		this.dest = dest;
		actions = new ArrayList<AbsAction>();
	}

	/**
	 * Creates a new AutTransition using the given destination state, condition
	 * and actions
	 * @param cond The operations to be performed to know if this transition can
	 * be fired
	 * @param actions The list of actions to be executed if this transition is
	 * fired
	 * @param dest The destination state of this transition
	 */
	public AutTransition(final ICondition cond, final ArrayList<AbsAction> actions, final AutState dest) {
		this.dest = dest;
		this.cond = cond;
		this.actions = actions;
		// Intervals are computed only when a list is given. The destination-only constructor
		// starts with an empty list and no condition.
		if (getActions() != null) {
			calcIntervals();
		}
	}

	/**
	 * Returns the destination state going from this transition
	 * @return The destination state of this transition
	 */
	public AutState getDestination() {
		return dest;
	}

	/**
	 * Sets the destination state reached firing this transition
	 * @param dest The destination state
	 */
	public void setDestination(final AutState dest) {
		this.dest = dest;
	}

	/**
	 * Returns the operations needed to be performed to know if this transition
	 * can be fired
	 * @return The Condition of this transition
	 */
	public ICondition getCondition() {
		return cond;
	}

	/**
	 * Sets the conditional expression of this transition
	 * @param cond The condition to set
	 */
	public void setCondition(final ICondition cond) {
		this.cond = cond;
	}

	/**
	 * Evaluates this transition condition inside the context of the given
	 * Entity
	 * @param entity The entity to check the condition with
	 * @return Returns true if the condition been triggered, false otherwise
	 */
	public boolean eval(final IEntity entity) {
		return cond.eval(entity);
	}

	/**
	 * Returns this AutTransition list of actions to execute
	 * @return This AutTransition actions
	 */
	public ArrayList<AbsAction> getActions() {
		return actions;
	}

	/**
	 * Return the action on the selected index
	 * @param index The index of the action to return
	 * @return The action at index
	 */
	public AbsAction getAction(final int index) {
		return actions.get(index);
	}

	/**
	 * Picks a random Action to be executed from the Transitions action list,
	 * based on their probabilities
	 * @return The picked Action or null if no actions are set
	 */
	public AbsAction pickAction() {
		// With a single action no number is drawn, and that action is returned whatever its
		// interval.
		if (actions.size() == 0) {
			return null;
		}
		int i = 0;
		if (actions.size() > 1) {
			Random rand = new Random();
			// r is in 0..99. The first action whose max is above r is picked, and the last action
			// takes anything left. For example, with intervals [0,30] and [30,100], r = 29 picks
			// the first action and r = 30 the second.
			int r = rand.nextInt(100);
			while ((i < actions.size() - 1) && (actions.get(i).getMaxInterval() <= r)) {
				i++;
			}
		}
		return (actions.get(i));
	}

	/**
	 * Appends the given action to this transition action list, and sets it's
	 * probability
	 * @param action The action to be added
	 */
	public void addAction(final AbsAction action) {
		actions.add(action);
		// A lone action keeps whatever interval it already had, since pickAction never reads it.
		if (actions.size() > 1) {
			calcIntervals();
		}
	}

	/**
	 * Removes the given action from the action list
	 * @param action The action to be removed
	 */
	public void removeAction(final AbsAction action) {
		actions.remove(action);
		// A single remaining action gets the full 0..100. With no actions left, calcIntervals does
		// nothing.
		if (actions.size() == 1) {
			actions.get(0).setProbInterval(0, 100);
		} else {
			calcIntervals();
		}
	}

	/**
	 * Removes the action found at index from this transition action list
	 * @param index The index of the action to be removed
	 */
	public void removeAction(final int index) {
		actions.remove(index);
		// calcIntervals gives a single remaining action the full 0..100 as the last one.
		calcIntervals();
	}

	// Splits 0..100 into consecutive intervals; actions without a probability
	// (-1) share the remainder equally, the last action reaches 100.
	private void calcIntervals() {
		// For example, probabilities 20, -1 and -1 give probRest 80 and noProb 2, so the intervals
		// are [0,20], [20,60] and [60,100]. Three -1 actions get 33 each from integer division:
		// [0,33], [33,66] and [66,100], so the last one absorbs the remainder.
		int probRest = 100;
		int noProb = 0;
		for (AbsAction action : actions) {
			int p = action.getProbability();
			if (p != -1) {
				probRest -= p;
			} else {
				noProb++;
			}
		}
		int min = 0;
		int count = 0;
		for (AbsAction action : actions) {
			if (count == (actions.size() - 1)) {
				action.setProbInterval(min, 100);
			} else {
				int p = action.getProbability();
				if (p == -1) {
					// This line is reached only for a -1 action, so noProb is at least 1 here.
					p = probRest / noProb;
				}
				action.setProbInterval(min, min + p);
				min += p;
			}
			count++;
		}
	}

}
