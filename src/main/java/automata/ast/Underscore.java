/*
 * A placeholder parameter that prints as "_" and dispatches to the visitor's Underscore callback.
 */
package automata.ast;

/*
 * _
 */

public class Underscore extends Parameter {
	
	// METHODS
	public String toString() {
		return "_";
	}

	Object accept(IVisitor visitor) {
		return visitor.visit(this);
	}

}
