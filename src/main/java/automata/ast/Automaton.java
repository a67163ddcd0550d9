package automata.ast;

import java.util.LinkedList;
import java.util.List;

/*
 * Automaton ::= Name LPAREN State RPAREN LBRACE Mode* RBRACE
 */
public class Automaton extends Node {
	// FIELDS
	public String name;
	public State initial_state;
	public List<Mode> modes;

	// CONSTRUCTOR
	public Automaton(String name, State initial_state, List<Mode> modes) {
		this.name = name;
		this.initial_state = initial_state;
		this.modes = modes;
	}

	/**
	 * enter runs first, then the initial state is visited, then the modes in source order.
	 */
	Object accept(IVisitor visitor) {
		visitor.enter(this);
		Object initial = initial_state.accept(visitor);
		LinkedList<Object> list = new LinkedList<Object>();
		for(Mode mode : modes) {
			list.add(mode.accept(visitor));
		}
		return visitor.exit(this,initial,list);
	}
}
