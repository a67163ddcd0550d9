package automata.ast;

/*
 * Transition ::= BAR Condition QUESTION Action COLON LPAREN State RPAREN
 */
public class Transition extends Node {
	// FIELDS
	public Condition condition;
	public Action action;
	public State target;

	// CONSTRUCTOR
	public Transition(Condition condition, Action action, State target) {
		this.condition = condition;
		this.action = action;
		this.target = target;
	}

	/**
	 * The condition, the action and the target are visited in that order.
	 */
	Object accept(IVisitor visitor) {
		Object c = condition.accept(visitor);
		Object a = action.accept(visitor);
		Object t = target.accept(visitor);
		return visitor.visit(this,c,a,t);
	}
}
