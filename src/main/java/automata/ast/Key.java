/*
 * A parameter wrapping a terminal token, printed and visited as that token's text.
 */
package automata.ast;

public class Key extends Parameter {
	// FIELDS
	public Terminal terminal;

    // CONSTRUCTOR
	public Key(Terminal t) {
		terminal = t;
	}

	public String toString() {
		return terminal.content;
	}
	
	Object accept(IVisitor visitor) {
		return visitor.visit(this);
	}

}
