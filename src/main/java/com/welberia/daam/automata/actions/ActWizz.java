package com.welberia.daam.automata.actions;

import com.welberia.daam.automata.IEntity;

/**
 * 1 Actor.
 * Append a square sized Sprite, of the same color as this Sprite to the ones
 * belonging to this entity, moves this Sprite next to the newly created one
 * (as specified by the direction), then applies the collision resolution
 * method on the frozen (aka new) Sprite.
 * 
 * Direction The direction to go
 * 
 */
public class ActWizz extends AbsAction {

	private String direction;
	
	/**
	 * "F" is used when no direction is given. Creating, moving and removing the extra Sprite are
	 * all left to the entity's wizz.
	 */
	public ActWizz(final int p) {
		this.direction = "F";
		setProbability(p);
	}
	
	public ActWizz(final String direction, final int p) {
		setDirection(direction);
		setProbability(p);
	}
	
	@Override
	public void apply(final IEntity entity) {
		entity.wizz(direction);
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}
}
