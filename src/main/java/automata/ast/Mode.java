package automata.ast;

/*
 * Mode ::= STAR LPAREN State RPAREN Behaviour
 */
public class Mode extends Node {
	// FIELDS
	public State state;
	public Behaviour behaviour;

	// CONSTRUCTOR
	public Mode(State state, Behaviour behaviour) {
		this.state = state;
		this.behaviour = behaviour;
	}

	/**
	 * enter runs first, then the source state is visited, then the behaviour.
	 */
	Object accept(IVisitor visitor) {
		visitor.enter(this);
		Object source_state = state.accept(visitor);
		Object b = behaviour.accept(visitor);
		return visitor.exit(this,source_state,b);
	}
}
