package com.welberia.daam.automata;

/**
 * A state of an Automata: a name and the behaviour, i.e. the transitions that leave it.
 */
public class AutState {

	private int id;
	private String name;
	private AutBehaviour behaviour;

	/**
	 * Creates a state with no transitions yet
	 * @param id The id of the node this state was parsed from
	 * @param name The name of this state; "" is the state of a dead entity
	 */
	public AutState(final int id, final String name) {
		this.id = id;
		this.name = name;
		this.behaviour = new AutBehaviour();
	}

	public String getName() {
		return name;
	}

	public AutBehaviour getBehaviour() {
		return behaviour;
	}

	public void setBehaviour(final AutBehaviour behaviour) {
		this.behaviour = behaviour;
	}
}
