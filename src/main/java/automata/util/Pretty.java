package automata.util;

import java.util.List;
import java.util.ListIterator;

/**
* Utility methods for generating output in various languages.
**/
public class Pretty {
	/**
	 * Given a sequence of strings, concatenates them with a separator.
	 * @param stringlist The sequence of strings.
	 * @param sep The separator string.
	 **/
	public static String separate_with(List <String> stringlist, String sep) {
		// The separator goes only between elements, e.g. [a,b,c] with ", " gives "a, b, c". An
		// empty list gives "".
		String string = new String();
		ListIterator <String> it = stringlist.listIterator();
		while(it.hasNext()) {
			string += it.next();
			if (it.hasNext()) string += sep;	 
		}
		return string;
	}

  /**
   * Generates pretty function call.
   * @param name Name of the function.
   * @param arr Object array with arguments.
   */
	public static String funcall(String name, final Object [] arr) {
		String s = name;
		// With no arguments the bare name is returned, without parentheses. {1,2} gives f(1,2). A
		// null first argument throws, while later nulls print as "null".
		if (arr.length > 0) {
			s += "(";
			s += arr[0].toString();
			for (int i=1; i < arr.length; i++) {
				s += ","+arr[i];
			}	
			s += ")";
			return s;
		}
		return s;
	}

}
