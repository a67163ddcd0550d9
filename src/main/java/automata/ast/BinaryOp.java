/*
 * A binary expression node holding an operator and two operands; it prints in infix form and
 * visits left then right before handing both results to the visitor.
 */
package automata.ast;

public class BinaryOp extends Expression {
	// FIELDS
	public String operator;
	public Expression left_operand;
	public Expression right_operand;
	
	// CONSTRUCTOR
	public BinaryOp(String o, Expression l, Expression r) {
		operator = o;
		left_operand = l;
		right_operand = r;
	}

	public String toString() {
		return left_operand.toString() + " " + operator + " " + right_operand.toString();
	}

	Object accept(IVisitor visitor) {
		Object left = left_operand.accept(visitor);
		Object right = right_operand.accept(visitor);
		return visitor.visit(this,left,right);
	}

}
