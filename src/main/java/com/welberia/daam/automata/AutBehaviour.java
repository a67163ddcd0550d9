package com.welberia.daam.automata;

import java.util.ArrayList;

/**
 * An AutBehaviour represents a list of transitions. It is called behaviour
 * because each state represents a short lived behaviour of an Entity.
 */
public class AutBehaviour {

	/**
	 * Order matters here, because Automata.step fires the first transition whose condition holds.
	 * A transition's position in this list is its priority.
	 */
	private ArrayList<AutTransition> transitions;

	public AutBehaviour() {
		transitions = new ArrayList<AutTransition>();
	}

	public ArrayList<AutTransition> getTransitions() {
		return transitions;
	}

	public AutTransition getTransition(int index) {
		return transitions.get(index);
	}

	public void addTransition(AutTransition transition) {
		transitions.add(transition);
	}

	public void removeTransition(AutTransition transition) {
		transitions.remove(transition);
	}

	public void removeTransition(int index) {
		transitions.remove(index);
	}
}
