/*
 * Converts the parsed AST into runtime automaton objects by implementing the visitor callbacks,
 * which the nodes call bottom-up. Leaf parameters become strings, function calls become action or
 * condition objects, operators wrap conditions, and action lists, transitions and behaviours are
 * assembled in turn. Each mode then attaches its behaviour to its source state. States are shared
 * by name through state_map, so a state named as a transition target and as a mode source is one
 * AutState object. enter(Automaton) clears the map, so this sharing holds within one automaton
 * only.
 */
package automata.ast;

import com.welberia.daam.automata.AutBehaviour;
import com.welberia.daam.automata.AutState;
import com.welberia.daam.automata.AutTransition;
import com.welberia.daam.automata.Automata;
import com.welberia.daam.automata.actions.AbsAction;
import com.welberia.daam.automata.actions.ActDrop;
import com.welberia.daam.automata.actions.ActEgg;
import com.welberia.daam.automata.actions.ActExplode;
import com.welberia.daam.automata.actions.ActGet;
import com.welberia.daam.automata.actions.ActHit;
import com.welberia.daam.automata.actions.ActJump;
import com.welberia.daam.automata.actions.ActMove;
import com.welberia.daam.automata.actions.ActPick;
import com.welberia.daam.automata.actions.ActPop;
import com.welberia.daam.automata.actions.ActPower;
import com.welberia.daam.automata.actions.ActProtect;
import com.welberia.daam.automata.actions.ActStore;
import com.welberia.daam.automata.actions.ActTurn;
import com.welberia.daam.automata.actions.ActWait;
import com.welberia.daam.automata.actions.ActWizz;
import com.welberia.daam.automata.conditions.AutBinaryOp;
import com.welberia.daam.automata.conditions.AutUnaryOp;
import com.welberia.daam.automata.conditions.CondCell;
import com.welberia.daam.automata.conditions.CondClosest;
import com.welberia.daam.automata.conditions.CondGotPower;
import com.welberia.daam.automata.conditions.CondGotStuff;
import com.welberia.daam.automata.conditions.CondKey;
import com.welberia.daam.automata.conditions.CondMyDir;
import com.welberia.daam.automata.conditions.CondTrue;
import com.welberia.daam.automata.conditions.ICondition;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutBuilder implements IVisitor {

	// FIELDS
	PrintStream ps;

	// to set the behaviour of the current source state
	AutState current_source_state;

	/**
	 * Keyed by state name, so the AutState keeps the id of the first State node seen with that
	 * name.
	 */
	private Map<String,AutState> state_map;

	/**
	 * Returns the stored AutState for this name, or creates and stores one, so repeated references
	 * to a name all get the same object.
	 */
	AutState state_id(State state) {
		AutState stored_state = state_map.get(state.name);
		if(stored_state != null) {
			return stored_state;
		}
		else {
			AutState s = new AutState(state.id,state.name);
			state_map.put(state.name,s);
			return s;
		}
	}

	// CONSTRUCTOR
	public AutBuilder(PrintStream ps, AST bot) {
		this.ps = ps;
		state_map = new HashMap<String,AutState>();
	}


	// METHODS
	public Object visit(Category cat) {
		// Each parameter kind returns its text, so exit(FunCall) receives only strings; a Value 3
		// yields "3".
		return cat.toString();
	}

	public Object visit(Direction dir) {
		return dir.toString();
	}

	public Object visit(Key key) {
		return key.toString();
	}

	public Object visit(Value v) {
		return v.toString();
	}

	public Object visit(Underscore u) {
		return u.toString();
	}


	public void enter(FunCall funcall) {
		// Nothing to do
	}

	/**
	 * Turns the parameter strings into the action or condition chosen by the call's name,
	 * forwarding percent to actions.
	 */
	public Object exit(FunCall funcall, List<Object> params) {
		ArrayList<String> p = new ArrayList<String>();

		for(Object param : params) {
			p.add(param.toString());
		}

		// Lets one-argument calls read p.get(0) when no argument was given; Move with no
		// parameters becomes Move("F", percent). Cell and Closest read two entries, so they need
		// two parameters.
		if(p.size() == 0) {
			p.add("F"); // by default 
		}

		switch(funcall.name) {
		case "Move": {
			return new ActMove(p.get(0),funcall.percent);
		}
		case "Turn": {
			return new ActTurn(p.get(0),funcall.percent);
		}
		case "Wait": {
			return new ActWait(funcall.percent);
		}
		case "Wizz": {
			return new ActWizz(p.get(0),funcall.percent);
		}
		case "Get": {
			return new ActGet(funcall.percent);
		}
		case "Drop": {
			return new ActDrop(p.get(0),funcall.percent);
		}
		case "Pop": {
			return new ActPop(p.get(0),funcall.percent);
		}
		case "Jump": {
			return new ActJump(p.get(0),funcall.percent);
		}
		case "Hit": {
			return new ActHit(p.get(0),funcall.percent);
		}
		case "Protect": {
			return new ActProtect(p.get(0),funcall.percent);
		}
		case "Power": {
			return new ActPower(funcall.percent);
		}
		case "Explode": {
			return new ActExplode(funcall.percent);
		}
		case "Pick": {
			return new ActPick(p.get(0),funcall.percent);
		}
		case "Store": {
			return new ActStore(funcall.percent);
		}
		case "Egg": {
			return new ActEgg(p.get(0),funcall.percent);
		}
		case "True": {
			return new CondTrue();
		}
		case "Key": {
			return new CondKey(p.get(0));
		}
		case "Cell": {
			return new CondCell(p.get(0),p.get(1));
		}
		case "MyDir": {
			return new CondMyDir(p.get(0));
		}
		case "Closest": {
			return new CondClosest(p.get(0),p.get(1));
		}
		case "GotPower": {
			return new CondGotPower();
		}
		case "GotStuff": {
			return new CondGotStuff();
		}
		}	

		// Names matched by no case give null, which the later casts pass on unchanged.
		return null;	
	}

	public Object visit(BinaryOp operator, Object left, Object right) {
		// Only the operator's first character is passed on, and both operands must already be
		// ICondition objects or the cast throws ClassCastException.
		return new AutBinaryOp(operator.operator.charAt(0),(ICondition)left,(ICondition)right);
	}

	public Object visit(UnaryOp operator,Object exp) {
		return new AutUnaryOp(operator.operator.charAt(0),(ICondition)exp);
	}

	public Object visit(State state) {
		// Targets resolve through the same map, linking a transition to the mode that defines that
		// state.
		return state_id(state);
	}

	public void enter(Mode mode) {
		current_source_state = state_id(mode.state);
	}
	public Object exit(Mode mode, Object source_state, Object behaviour) {
		AutState s = (AutState) source_state;
		// Transitions built earlier that point at this AutState see the behaviour set here,
		// because they share the object.
		s.setBehaviour((AutBehaviour)behaviour);
		return s;
	}


	public void enter(Condition condition) {
	}
	public Object exit(Condition condition,Object exp) {
		return exp;
	}

	public void enter(Action action) {
		// nothing to do
	}

	public Object exit(Action action, List<Object> funcalls) {
		
		// Each call result is cast to AbsAction, so a condition-only name used as an action throws
		// ClassCastException here.
		ArrayList<AbsAction> actions = new ArrayList<AbsAction>();
		for(Object a : funcalls) {
			actions.add((AbsAction)a);
		}
		return actions;
	}


	public Object visit(Transition transition, Object condition, Object action, Object target){		
		
		// action is the ArrayList built by exit(Action), and target is the shared AutState from
		// visit(State).
		return new AutTransition((ICondition)condition,(ArrayList<AbsAction>)action,(AutState)target);
		
	}

	public Object visit(Behaviour behaviour, List<Object> transitions) {
		AutBehaviour b = new AutBehaviour();
		for(Object t : transitions) {
			b.addTransition((AutTransition)t);
		}
		return b;
	}

	public void enter(Automaton automaton) {
		// Clearing stops state names from an earlier automaton resolving to its AutState objects.
		state_map.clear();
	}
	public Object exit(Automaton automaton, Object initial_state, List<Object> modes) {
		Automata a = new Automata((AutState)initial_state,automaton.name);
		
		for(Object s : modes) {
			a.addState((AutState)s);
		}

		return a;
	}

	public Object visit(AST bot, List<Object> automata) {
		// Only the first automaton is kept; an empty list throws IndexOutOfBoundsException.
		return automata.get(0);
		// by default we keep the first automaton
	}


}
