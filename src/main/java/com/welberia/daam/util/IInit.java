/*
 * Lets an implementer report, through isInitialized, whether its setup has run.
 */
package com.welberia.daam.util;

public interface IInit {

	boolean isInitialized();
	
}
