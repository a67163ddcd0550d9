/*
 * A numeric parameter holding an int; it prints in decimal, so 25 becomes "25", and dispatches to
 * the visitor's Value callback.
 */
package automata.ast;

/*-------------------------------
 *Value ::= 
 *			number
 */
public class Value extends Parameter {
	
	// FIELDS
	public int value;

	// CONSTRUCTOR
	public Value(int v) {
		value = v;
	}

	// METHODS
	public String toString() {
		return Integer.toString(value);
	}
	
	Object accept(IVisitor visitor) {
		return visitor.visit(this);
	}

}
