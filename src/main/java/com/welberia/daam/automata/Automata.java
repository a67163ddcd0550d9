package com.welberia.daam.automata;

import com.welberia.daam.automata.actions.AbsAction;

import java.util.ArrayList;

/**
 * The class Automata is at the top level of this package, it is in charge of
 * herd all it's bricks, i.e. Transitions, States and Actions.
 */
public class Automata {

	private AutState init;
	private ArrayList<AutState> states;
	private String name;

	/**
	 * Creates a new Automata, using the given init state as it's initial state
	 * @param init The initial state
	 * @param name The name of this Automata
	 */
	public Automata(final AutState init, final String name) {
		this.init = init;
		this.name = name;
		// The initial state is always the first entry of states at construction.
		states = new ArrayList<AutState>();
		states.add(init);
	}

	/**
	 * Returns Automata initial state
	 * @return Automata initial state.
	 */
	public AutState getInit() {
		return init;
	}

	/**
	 * Sets automata initial state
	 * @param init The initial state
	 */
	public void setInit(final AutState init) {
		// The new initial state is not added to states; call addState if it should be listed.
		this.init = init;
	}

	/**
	 * Returns this Automata name
	 * @return This Automata name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets this Automata name
	 * @param name The name to set
	 */
	public void setName(final String name) {
		this.name = name;
	}

	/**
	 * Returns this automata's states
	 * @return This automata's states
	 */
	public ArrayList<AutState> getStates() {
		return states;
	}

	/**
	 * Returns the state found at the given index
	 * @param index The index of the state to return
	 * @return The state found at the given index
	 */
	public AutState getState(final int index) {
		return states.get(index);
	}

	/**
	 * Appends the given state to this automata's state list
	 * @param state The state to add
	 */
	public void addState(final AutState state) {
		// Duplicates, as judged by equals, are ignored, so a state is listed only once.
		if (!getStates().contains(state)) {
			states.add(state);
		}

	}

	/**
	 * Removes the given state from this automata's state list
	 * @param state The state to remove
	 */
	public void removeState(final AutState state) {
		states.remove(state);
	}

	/**
	 * Removes the state found at the given index from this state list
	 * @param index The index of the state to be removed
	 */
	public void removeState(final int index) {
		states.remove(index);
	}

	/**
	 * Takes a step on this automata, returns the state which was reached using
	 * one of the transitions if any, or currentState else.
	 * @param entity The entity to pass and evaluate conditions with
	 * @param currentState The state to evaluate transitions from
	 * @return The state reached using one of the transitions, or currentState
	 * else
	 */
	public AutState step(final IEntity entity, final AutState currentState) {
		// Transitions are tried in list order and the first one whose condition holds fires. Later
		// transitions are not evaluated.
		int i = 0;
		AutState nextState = currentState;
		while (i < currentState.getBehaviour().getTransitions().size()) {
			if (currentState.getBehaviour().getTransition(i).eval(entity)) {
				break;
			}
			i++;
		}
		// If no transition fired, currentState is returned unchanged and no action runs.
		if (i < currentState.getBehaviour().getTransitions().size()) {
			AutTransition t = currentState.getBehaviour().getTransition(i);
			// The action is applied before the destination is returned. A transition with no
			// actions still changes state.
			AbsAction act = t.pickAction();
			if (act != null) {
				act.apply(entity);
			}
			nextState = t.getDestination();
		}
		return nextState;
	}
}
