package automata.ast;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/*
 *FunCall ::=  
 *			percent Move LPAREN Param RPAREN
 * 		|	percent Turn LPAREN Turn-dir RPAREN
 * 		|	percent Wait
 * 		|	percent Wizz LPAREN Orientation RPAREN
 * 		|	percent Get
 * 		|	percent Drop LPAREN Category RPAREN
 * 		|	percent Pop LPAREN Category RPAREN
 * 		|	percent Jump LPAREN Orientation RPAREN
 * 		|	percent Hit LPAREN Orientation RPAREN
 *		|	percent Protect LPAREN Orientation RPAREN
 * 		|	percent Power
 * 		|	percent Explode
 * 		|	percent Pick LPAREN Category RPAREN
 * 		|	percent Store
 * 		|	percent Egg LPAREN Orientation RPAREN
 */

public class FunCall extends Expression {

    // FIELDS
	static final int NO_PERCENT=-1;
	
	/**
	 * NO_PERCENT (-1) when the call was written without a percentage.
	 */
	public int percent;
	public String name;
	public List<Parameter> parameters;
	
	// CONSTRUCTOR
	// no percent
	public FunCall(String name, List<Parameter> parameters) {
		this.percent = NO_PERCENT;
		this.name = name;
		this.parameters = parameters;
	}

	// with percent and parameters
	public FunCall(int percent, String name, List<Parameter> parameters) {
		this.percent = percent;
		this.name = name;
		this.parameters = parameters;
	}


	// METHODS
	public String percent() {
		// -1 gives "_%", 100 gives "", and 30 gives "30%".
		switch(percent) {
		case NO_PERCENT: {return "_%";}
		case 100: {return "";}
		default: {return percent+"%";}
		}
	}
	
	public String toString() {
		ListIterator<Parameter> iterator;
		// Unlike percent(), this always prints the raw number, e.g. "-1%Move(N)". With no
		// parameters, no parentheses are printed.
		String s = percent+"%"+name;
		if(parameters.size() > 0) {
			s = s + "(";
			iterator = parameters.listIterator();
			while(iterator.hasNext()) {
				s = s + iterator.next().toString();
				if(iterator.hasNext()) {
					s = s + ",";
				}
			}
			s = s + ")";
		}
		return s;
	}
	
	/**
	 * enter runs before the parameters are visited. exit then receives their results in source
	 * order.
	 */
	Object accept(IVisitor visitor) {
		visitor.enter(this);
		LinkedList<Object> list = new LinkedList<Object>();
		for(Parameter parameter : parameters) {
			Object o = parameter.accept(visitor);
			list.add(o);
		}
		return visitor.exit(this,list);
	}
}
