/*
 * Checks the Dot and Pretty text helpers against exact strings: graph, subgraph, node and edge
 * snippets, quote escaping, the streamed graph writer, string joining and printed function calls.
 */
package automata.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

class TextHelpersTest {

    @Test
    void dotWritesGraphsNodesAndEdges() {
        assertEquals("digraph g{\nnode[shape=box, fontsize=16, color=gray];\n\"a\" -> \"b\";\n}",
                Dot.graph("g", Dot.edge("a", "b").substring(1)));
        assertEquals("\n\nsubgraph cluster_3{\nc\n}\n", Dot.subgraph(3, "c"));
        assertEquals("\n\"1\" [label=\"A\", color=red];", Dot.declare_node(1, "A", "color=red"));
        assertEquals("\n\"1\" -> \"t\"[label=x];", Dot.edge(1, "t", "label=x"));
        assertEquals("\n\"s\" -> \"2\";", Dot.edge("s", 2));
        assertEquals("\\\"a\\\"", Dot.asString("a"));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(out, true);
        Dot.start_graph(ps, "g");
        Dot.start_subgraph(ps, "s");
        Dot.end_graph(ps, "s");
        // Line separators are turned into \n so the expected text holds on any platform.
        assertEquals("digraph g{\nnode[shape=box, fontsize=16, color=gray];\n\n\nsubgraph cluster_s{\n\n} // end of s\n",
                out.toString().replace(System.lineSeparator(), "\n"));
    }

    @Test
    void prettyJoinsStringsAndPrintsCalls() {
        assertEquals("a, b, c", Pretty.separate_with(List.of("a", "b", "c"), ", "));
        // An empty list joins to "", a null argument prints as null, and no arguments leave out
        // the parentheses.
        assertEquals("", Pretty.separate_with(List.of(), ", "));
        assertEquals("f(1,null)", Pretty.funcall("f", new Object[] {1, null}));
        assertEquals("f", Pretty.funcall("f", new Object[] {}));
    }
}
