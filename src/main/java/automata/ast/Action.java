package automata.ast;

import java.util.LinkedList;
import java.util.List;

/*
 * Action ::= FunCall ( SLASH FunCall )*
 */
public class Action extends Node {
	// FIELDS
	public List<FunCall> funcalls;

	// CONSTRUCTOR
	public Action(List<FunCall> funcalls) {
		this.funcalls = funcalls;
	}

	/**
	 * enter runs before the calls are visited. exit then receives their results in source order.
	 */
	Object accept(IVisitor visitor) {
		visitor.enter(this);
		LinkedList<Object> list = new LinkedList<Object>();
		for(FunCall funcall : funcalls) {
			list.add(funcall.accept(visitor));
		}
		return visitor.exit(this,list);
	}
}
