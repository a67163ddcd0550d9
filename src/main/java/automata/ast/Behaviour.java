package automata.ast;

import java.util.LinkedList;
import java.util.List;

/*
 * Behaviour ::= Transition*
 */
public class Behaviour extends Node {
	// FIELDS
	public List<Transition> transitions;

	// CONSTRUCTOR
	public Behaviour(List<Transition> transitions) {
		this.transitions = transitions;
	}

	/**
	 * The transitions are built in source order, which is their priority.
	 */
	Object accept(IVisitor visitor) {
		LinkedList<Object> list = new LinkedList<Object>();
		for(Transition transition : transitions) {
			list.add(transition.accept(visitor));
		}
		return visitor.visit(this,list);
	}
}
