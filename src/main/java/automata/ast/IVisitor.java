/*
 * Callbacks the AST nodes' accept methods use to fold the tree bottom-up. Leaf nodes call visit,
 * composite nodes pass in their children's results, and enter/exit pairs bracket nodes whose
 * children are visited between them. Each returned value becomes an argument to the parent's
 * callback.
 */
package automata.ast;

import java.util.List;

public interface IVisitor {
	
	Object visit(Category cat);
	
	Object visit(Direction dir);
	
	Object visit(Key key);
	
	Object visit(Value value);
	
	Object visit(Underscore underscore);

	
	/**
	 * Called before the call's parameters are visited; exit then gets their results in parameter
	 * order.
	 */
	void enter(FunCall funcall);
	
	Object exit(FunCall funcall, List<Object> params);
	
	Object visit(BinaryOp bop, Object left, Object right);
	
	Object visit(UnaryOp uop, Object exp);
	
	Object visit(State state);

	
	void enter(Mode mode);
	
	Object exit(Mode mode, Object source_state, Object behaviour);

	
	Object visit(Behaviour behaviour, List<Object> transitions);
	
	void enter(Condition condition);
	
	Object exit(Condition condition, Object exp);

	
	void enter(Action action);
	
	Object exit(Action action,  List<Object> funcalls);

	
	Object visit(Transition transition, Object condition, Object action, Object target);

	void enter(Automaton automaton);
	
	Object exit(Automaton automaton, Object initial_state, List<Object> modes);
	
	
	Object visit(AST bot, List<Object> automata);


}
