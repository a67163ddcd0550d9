/*
 * Tests the automaton layer: texts are parsed and built into automata, and their states,
 * transitions, action probability intervals, condition operators and steps are checked. A
 * recording proxy stands in for the entity. Its sensors answer from a fixed set of call strings,
 * and each call it receives is logged, so the tests can assert which conditions were read and
 * which actions fired, in order.
 */
package com.welberia.daam.automata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import automata.ast.AST;
import automata.ast.AutBuilder;
import automata.parser.AutomataParser;
import automata.parser.ParseException;

import com.welberia.daam.automata.actions.AbsAction;
import com.welberia.daam.automata.actions.ActMove;
import com.welberia.daam.automata.actions.ActPop;
import com.welberia.daam.automata.actions.ActProtect;
import com.welberia.daam.automata.actions.ActTurn;
import com.welberia.daam.automata.actions.ActWait;
import com.welberia.daam.automata.conditions.AutBinaryOp;
import com.welberia.daam.automata.conditions.AutUnaryOp;
import com.welberia.daam.automata.conditions.CondKey;
import com.welberia.daam.automata.conditions.CondTrue;
import com.welberia.daam.automata.conditions.ICondition;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class AutomataTest {

    /**
     * Parses the UTF-8 bytes of the text into an AST, then visits it with AutBuilder to get the
     * Automata. A syntax error escapes as ParseException before any building happens.
     */
    static Automata build(String text) throws ParseException {
        AST ast = new AutomataParser(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).Run();
        return (Automata) ast.accept(new AutBuilder(System.out, ast));
    }

    /**
     * An entity that records what the automaton asks of it: its sensors hold for the calls in
     * holds, such as "key[z]", and each call lands in calls.
     */
    static IEntity entity(List<String> calls, Set<String> holds) {
        // Each call on the proxy is reduced to a string, and the handler's return value depends
        // only on the method's return type.
        return (IEntity) Proxy.newProxyInstance(IEntity.class.getClassLoader(), new Class<?>[] {IEntity.class},
                (proxy, method, args) -> {
                    // A call key("z") becomes "key[z]" and a call with no arguments becomes just
                    // its name, such as "pause", so the strings in holds must match this form
                    // exactly.
                    String call = method.getName() + (args == null ? "" : Arrays.toString(args));
                    calls.add(call);
                    // Only boolean sensors can hold; every other method gets null back.
                    return method.getReturnType() == boolean.class ? holds.contains(call) : null;
                });
    }

    @Test
    void aGalTextBuildsItsStatesTransitionsAndActionsAndItsStepsFireThem() throws ParseException {
        // The second automaton in the text, other, is ignored. Idle's second transition gives Turn
        // 30 percent and leaves the rest for Wait. Walk's transition uses "/" and has an empty
        // destination.
        Automata a = build("// the first automaton of a file is kept\n"
                + "bot(Idle) {\n"
                + "  * (Idle)\n"
                + "  | Key(z) & !Cell(N,O) ? Move(N) : (Walk)\n"
                + "  | True ? 30% Turn(L) / Wait : (Idle)\n"
                + "  * (Walk)\n"
                + "  | GotPower / Closest(H,@) ? Hit(F) : ()\n"
                + "}\n"
                + "other(X) { * (X) }\n");
        assertEquals("bot", a.getName());
        assertEquals("Idle", a.getInit().getName());
        assertEquals(2, a.getStates().size());
        AutState idle = a.getInit();
        // States are indexed in declaration order, so the initial state Idle is 0 and Walk is 1.
        AutState walk = a.getState(1);
        assertEquals("Walk", walk.getName());
        List<AutTransition> transitions = idle.getBehaviour().getTransitions();
        assertEquals(2, transitions.size());
        assertSame(walk, transitions.get(0).getDestination());
        assertTrue(transitions.get(0).getAction(0) instanceof ActMove);
        List<AbsAction> actions = transitions.get(1).getActions();
        assertTrue(actions.get(0) instanceof ActTurn && actions.get(1) instanceof ActWait);
        // Turn's interval is 0 to 30, so its upper bound equals its declared percentage.
        assertEquals(30, actions.get(0).getMaxInterval());
        assertEquals("", walk.getBehaviour().getTransition(0).getDestination().getName());

        List<String> calls = new ArrayList<>();
        // With key[z] held, Cell is false and its negation true, so the first transition fires.
        // The log shows both conditions read before the move action.
        assertSame(walk, a.step(entity(calls, Set.of("key[z]")), idle));
        assertEquals(List.of("key[z]", "cell[N, O]", "move[N]"), calls);
        calls.clear();
        // With nothing held, "&" stops after key[z] without asking Cell. The True transition then
        // fires one action drawn at random, either Turn or Wait, whose entity call is pause.
        assertSame(idle, a.step(entity(calls, Set.of()), idle));
        assertTrue(calls.equals(List.of("key[z]", "turn[L]")) || calls.equals(List.of("key[z]", "pause")), calls.toString());
    }

    @Test
    void aMalformedTextFailsWithTheLineOfTheError() {
        // A "?" followed directly by ":" lacks the action list, and the message names the line
        // where the parser stopped.
        ParseException e = assertThrows(ParseException.class, () -> build("bot(Idle) {\n  * (Idle)\n  | True ? : (Idle)\n}"));
        assertTrue(e.getMessage().contains("line 3"), e.getMessage());
        assertThrows(ParseException.class, () -> build("bot(Idle) { * (Idle) | True # Wait : (Idle) }"));
        assertThrows(ParseException.class, () -> build(""));
    }

    @Test
    void intervalsShareTheRestAndActionsArePickedByThem() {
        // Move takes 0 to 20. The two Waits, given -1, have no percentage and share the remaining
        // 80 as 40 each: 20 to 60 and 60 to 100.
        AutTransition t = new AutTransition(new CondTrue(), new ArrayList<>(List.of(new ActMove(20), new ActWait(-1), new ActWait(-1))), null);
        assertEquals(List.of(0, 20, 20, 60, 60, 100), intervals(t));
        t = new AutTransition(new CondTrue(), new ArrayList<>(List.of(new ActWait(-1), new ActWait(-1), new ActWait(-1))), null);
        // 100 split three ways gives 33 each, and the last interval still ends at 100, so no draw
        // falls outside.
        assertEquals(List.of(0, 33, 33, 66, 66, 100), intervals(t));
        // Removing an action redistributes the rest again, here 50 and 50, and removal works both
        // by index and by the action itself.
        t.removeAction(0);
        assertEquals(List.of(0, 50, 50, 100), intervals(t));
        t.removeAction(t.getAction(0));
        assertEquals(List.of(0, 100), intervals(t));

        // A transition built without actions has nothing to pick and returns null.
        assertNull(new AutTransition(null).pickAction());
        AbsAction turn = new ActTurn("L", 30);
        AbsAction move = new ActMove("N", 70);
        t = new AutTransition(new CondTrue(), new ArrayList<>(List.of(turn, move)), null);
        int turns = 0;
        // The expected count is 3000 times 0.3, which is 900, and the bounds allow about 100
        // either way.
        for(int i = 0; i < 3000; i++) {
            turns += t.pickAction() == turn ? 1 : 0;
        }
        // 30 of the 100 draws, 0 to 29, fall in the first interval
        assertTrue(turns > 800 && turns < 1000, "turns " + turns);

        // Wait(1) gets only 99 to 100. Missing it in all 3000 draws has a probability of 0.99 to
        // the power 3000, which is negligible.
        AbsAction rare = new ActWait(1);
        t = new AutTransition(new CondTrue(), new ArrayList<>(List.of(new ActMove("N", 99), rare)), null);
        boolean picked = false;
        for(int i = 0; i < 3000 && !picked; i++) {
            picked = t.pickAction() == rare;
        }
        assertTrue(picked, "the last 1 percent");
    }

    @Test
    void actionsGivenOnlyAProbabilityActTowardTheirDefaultDirection() {
        List<String> calls = new ArrayList<>();
        IEntity entity = entity(calls, Set.of());
        // Each of these actions is built from a percentage alone and falls back to a default
        // argument: F for pop and protect, R for turn.
        new ActPop(50).apply(entity);
        new ActProtect(50).apply(entity);
        new ActTurn(50).apply(entity);
        assertEquals(List.of("pop[F]", "protect[F]", "turn[R]"), calls);
    }

    /**
     * Flattens each action's min and max bounds in action order, so consecutive pairs can be
     * compared against the expected split.
     */
    private static List<Integer> intervals(AutTransition t) {
        List<Integer> bounds = new ArrayList<>();
        for(AbsAction a : t.getActions()) {
            bounds.add(a.getMinInterval());
            bounds.add(a.getMaxInterval());
        }
        return bounds;
    }

    @Test
    void operatorsCombineConditionsAndStopAtTheFirstDecidingOperand() {
        List<String> calls = new ArrayList<>();
        IEntity entity = entity(calls, Set.of("key[z]"));
        ICondition z = new CondKey("z");
        ICondition q = new CondKey("q");
        // Both operands are read because z holds and "&" needs the second to decide.
        assertTrue(new AutBinaryOp('&', z, new AutUnaryOp('!', q)).eval(entity));
        assertEquals(List.of("key[z]", "key[q]"), calls);
        calls.clear();
        assertEquals(false, new AutBinaryOp('&', q, z).eval(entity));
        assertEquals(List.of("key[q]"), calls);
        calls.clear();
        // "/" acts as an or and stops once z holds, so q is never read.
        assertTrue(new AutBinaryOp('/', z, q).eval(entity));
        assertEquals(List.of("key[z]"), calls);
        assertEquals(false, new AutBinaryOp('/', q, q).eval(entity));
        // Unknown operator characters are rejected only when evaluated, not when the node is
        // built.
        assertThrows(IllegalStateException.class, () -> new AutBinaryOp('|', z, q).eval(entity));
        assertThrows(IllegalStateException.class, () -> new AutUnaryOp('-', z).eval(entity));
    }

    @Test
    void aStepWithNoHoldingTransitionStaysAndActsNot() throws ParseException {
        Automata a = build("bot(Idle) { * (Idle) | Key(z) ? Move(N) : (Walk) | Key(q) ? Move(W) : (Walk) * (Walk) }");
        List<String> calls = new ArrayList<>();
        // No condition holds, so the state is kept and only the two key sensors are read, with no
        // move call.
        assertSame(a.getInit(), a.step(entity(calls, Set.of()), a.getInit()));
        assertEquals(List.of("key[z]", "key[q]"), calls);
        AutState walk = a.getState(1);
        // Walk has no transitions at all and also returns itself.
        assertSame(walk, a.step(entity(calls, Set.of()), walk));
    }
}
