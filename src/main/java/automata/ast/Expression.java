/*
 * Abstract base for function calls and operator nodes, requiring visitor dispatch and printing.
 */
package automata.ast;

public abstract class Expression extends Node {

	abstract Object accept(IVisitor visitor);
	
	abstract public String toString();
}
