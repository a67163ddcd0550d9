/*
 * A parameter wrapping a terminal token; it prints and visits as that token's text.
 */
package automata.ast;

public class Category extends Parameter {
	// FIELDS
	public Terminal terminal;

    // CONSTRUCTOR
	public Category(Terminal t) {
		terminal = t;
	}

	public String toString() {
		return terminal.content;
	}

	Object accept(IVisitor visitor) {
		return visitor.visit(this);
	}

}
