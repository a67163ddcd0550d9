/*
 * Holds a parsed token's raw text; visiting it throws, because the wrapping parameter nodes read
 * content directly.
 */
package automata.ast;

public class Terminal extends Node {
	// FIELDS
	public String content;
	
	// CONSTRUCTOR
	public Terminal(String parsed) {
		content = parsed;
	}

	Object accept(IVisitor visitor) {
		throw new Error("Should not be invoked");
	}
	
}
