package automata.util;

import java.io.PrintStream;

/**
* Utility methods for generating graphs in the DOT language.
**/
public final class Dot {

  /**
   * Declares a graph.
   * @param name The name of the graph.
   * @param content What will appear within the graph.
   **/
  public static String graph(String name, String content) {
    // The name is inserted unquoted, so it must already be a valid DOT ID. Every node gets gray
    // boxed 16pt defaults unless its own attributes override them.
    String output = new String();
    output += "digraph "+name+"{";
    output += "\nnode[shape=box, fontsize=16, color=gray];";
    output += "\n"+content;
    output += "\n}";
    return output;
  }

  /**
   * Declares a subgraph.
   * @param name The name of the subgraph.
   * @param content What will appear within the subgraph.
   **/
  public static String subgraph(String name, String content) {
    String output = new String();
    // Graphviz draws a subgraph as a boxed cluster only when its name starts with "cluster", hence
    // the fixed prefix.
    output += "\n\nsubgraph cluster_"+name;
    output += "{\n";
    output += content;
    output += "\n}\n";
    return output;
  }

  /**
   * Declares a subgraph.
   * @param num The name of the subgraph as number.
   * @param content What will appear within the subgraph.
   **/
  public static String subgraph(int num, String content) {
    // For example, num 3 produces "subgraph cluster_3{".
    return subgraph(Integer.toString(num), content);
  }

  /** 
   * Declares the start of a graph.
   * @param ps Where to send the output.
   * @param name The name of the graph.
   **/
  public static void start_graph(PrintStream ps, String name) {
    // Writes the same header as graph(), so it must be closed later with end_graph.
    String string = new String();
    string += "digraph "+name+"{";
    string += "\nnode[shape=box, fontsize=16, color=gray];";
    ps.println(string);
  }

  /**
   * Declares the start of a subgraph.
   * @param ps Where to send the output.
   * @param name The name of the subgraph.
   **/
  public static void start_subgraph(PrintStream ps, String name) {
    ps.println("\n\nsubgraph cluster_"+name+"{");
  }

  /**
   * Declares the end of a subgraph or graph.
   * @param ps Where to send the output.
   * @param name The name of the subgraph or graph.
   **/
  public static void end_graph(PrintStream ps, String name) {
    // The text after "//" is a DOT line comment and only labels the closing brace, so the same
    // call ends a graph or a subgraph.
    ps.println("\n} // end of "+name);
  }

  /**
   * Quotes a string preceeded by a back-slash.
   **/
  public static String asString(String string) {
    // For example, a becomes \"a\", for embedding quoted text inside an already quoted DOT string
    // such as a label.
    return "\\\""+string+"\\\"";
  }

  /**
   * Quotes a string as needed to use it as a graph element's name.
   **/
  public static String quote(String string) {
    return "\""+string+"\"";
  }

  /**
   * An int n is quoted as "n", so integer and string ids with the same text name the same node.
   */
  private static String quote(int i) {
    return quote(Integer.toString(i));
  }

  private static String node_label(String label, String style) {
    // style is pasted verbatim, e.g. label A with style "color=red" gives [label="A", color=red].
    return " [label="+quote(label)+", "+style+"]";
  }

  public static String declare_node(Integer i, String label, String style) {
    // A null Integer throws NullPointerException when it is unboxed for quote(int).
    return "\n" + quote(i) + node_label(label, style) + ";";
  }

  public static String declare_node(String i, String label, String style) {
    return "\n" + quote(i) + node_label(label, style) + ";";
  }

  /**
   * Every edge starts with a newline and ends with ';', so results can be concatenated directly
   * into a graph's content.
   */
  public static String edge(String from, String to) {
    return "\n" + quote(from) + " -> " + quote(to) + ";";
  }

  public static String edge(Integer i, Integer j) {
    return "\n" + quote(i) + " -> " + quote(j) + ";";
  }

  public static String edge(String s, Integer j) {
    return "\n" + quote(s) + " -> " + quote(j) + ";";
  }

  public static String edge(Integer i, String t) {
    return "\n" + quote(i) + " -> " + quote(t) + ";";
  }

  public static String edge(String s, String t, String options) {
    // options are pasted inside the brackets, e.g. edge("a","b","label=x") gives "a" ->
    // "b"[label=x];
    return "\n" + quote(s) + " -> " + quote(t) + "[" + options + "];";
  }

  public static String edge(Integer i, Integer j, String options) {
    return "\n" + quote(i) + " -> " + quote(j) + "[" + options + "];";
  }

  public static String edge(String s, Integer j, String options) {
    return "\n" + quote(s) + " -> " + quote(j) + "[" + options + "];";
  }

  public static String edge(Integer i, String t, String options) {
    return "\n" + quote(i) + " -> " + quote(t) + "[" + options + "];";
  }

}
