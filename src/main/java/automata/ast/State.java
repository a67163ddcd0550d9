package automata.ast;

/*
 * State ::= Name?
 */
public class State extends Node {
	// FIELDS
	/**
	 * "" for the state written (), the state of a dead entity.
	 */
	public String name;

	// CONSTRUCTOR
	public State(String name) {
		this.name = name;
	}

	Object accept(IVisitor visitor) {
		return visitor.visit(this);
	}
}
