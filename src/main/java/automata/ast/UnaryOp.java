/*
 * A prefix operator applied to one expression; the operand is visited first and its result handed
 * to the visitor along with this node.
 */
package automata.ast;

public class UnaryOp extends Expression {
	// FIELDS
	public String operator;
	public Expression operand;
	
	// CONSTRUCTOR
	public UnaryOp(String op,Expression arg) {
		operator = op;
		operand = arg;
	}

	public String toString() {
		return operator + " " + operand.toString();
	}

	Object accept(IVisitor visitor) {
		Object o = operand.accept(visitor);
		return visitor.visit(this, o);
	}

}
