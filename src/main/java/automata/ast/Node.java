/*
 * Root of all AST nodes; each new node takes the next value of a static counter starting at 10.
 */
package automata.ast;

public abstract class Node {
	static int idGenerator = 10;
	public int id;
	
	public Node() {
		this.id = idGenerator++;
	}
	
	abstract Object accept(IVisitor visitor);
}
