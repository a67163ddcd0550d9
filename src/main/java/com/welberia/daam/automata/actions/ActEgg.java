package com.welberia.daam.automata.actions;

import com.welberia.daam.automata.IEntity;

/**
 * 6 Actor.
 * Creates a new spiced dough facing given category
 * 
 * Params:
 * The category the new spiced dough should face when popping
 *
 */
public class ActEgg extends AbsAction {

	private String category;
	
	/**
	 * "v" is used when no category is given. A p of -1 asks for an equal share of the remainder.
	 */
	public ActEgg(final int p) {
		this.category = "v";
		setProbability(p);
	}

	public ActEgg(final String direction, final int p) {
		setCategory(direction);
		setProbability(p);
	}
	
	@Override
	public void apply(IEntity entity) {
		entity.egg(category);
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
