/*
 * Abstract base for function-call arguments, each visited as a leaf and printed as text.
 */
package automata.ast;

abstract public class Parameter extends Node {
	
	abstract Object accept(IVisitor visitor);
	
	abstract public String toString(); 
	
}
