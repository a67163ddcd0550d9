package automata.ast;

import java.util.LinkedList;
import java.util.List;

/*
 * AST ::= Automaton+
 */
public class AST extends Node {
	// FIELDS
	public List<Automaton> automata;

	// CONSTRUCTOR
	public AST(List<Automaton> automata) {
		this.automata = automata;
	}

	/**
	 * Every automaton is built, in source order, before the visitor sees the whole file.
	 */
	public Object accept(IVisitor visitor) {
		LinkedList<Object> list = new LinkedList<Object>();
		for(Automaton automaton : automata) {
			list.add(automaton.accept(visitor));
		}
		return visitor.visit(this,list);
	}
}
