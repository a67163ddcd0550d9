/*
 * Wraps the guard expression of a transition: enter runs, the expression is visited, then exit
 * receives its result.
 */
package automata.ast;

/*
 * Condition ::= Expression
 */
public class Condition extends Node {
	// FIELDS
	public Expression expression;

	// CONSTRUCTOR
	public Condition(Expression expression) {
		this.expression = expression;
	}

	Object accept(IVisitor visitor) {
		visitor.enter(this);
		Object exp = expression.accept(visitor);
		return visitor.exit(this,exp);
	}
}
