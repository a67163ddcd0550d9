/*
 * Base controller for pickups in the world. Subclasses build the Item and its sprite in their
 * constructor; this class moves the item, ages it on each tick and decides when it should go. A
 * lifetime below zero is the signal to remove it, set either by onTick counting down or by remove.
 * Position changes are copied onto an optional secondary sprite.
 */
package com.welberia.daam.controller.items;

import com.welberia.daam.controller.IController;
import com.welberia.daam.model.Item;
import com.welberia.daam.model.Sprite;
import com.welberia.daam.util.Vector2;

public abstract class CtrItem implements IController {
	
	protected Item item;
	protected boolean initialized;
	
	@Override
	public boolean isInitialized() {
		return initialized;
	}
	
	public Sprite getSprite() {
		return item.getSprite();
	}
	public abstract Sprite getSecondarySprite();

	public void setPosition(Vector2 pos) {
		setPosition(pos.x, pos.y);
	}
	
	public void setPosition(float x, float y) {
		item.setX(x);
		item.setY(y);
		// The getter is called again for each use, so items without an overlay return null and
		// only the main Item is moved.
		if(getSecondarySprite() != null) {
			getSecondarySprite().setX(x);
			getSecondarySprite().setY(y);
		}
	}
	
	public Vector2 getPosition() {
		return item.getPosition();
	}
	
	public void setInitialized(boolean init) {
		initialized = init;
	}
	
	public Item getItem() {
		return item;
	}
	
	public void setItem(Item i) {
		item = i;
	}
	
	/**
	 * Zero still counts as alive. For example, lifetime 100 after a tick of 150 becomes -50, so
	 * this reports true.
	 */
	public boolean mustRemove() {
		if(item.getLifeTime() < 0) {
			return true;	
		}
		return false;
	}
	
	public void remove() {
		// The value is -1 rather than 0 because mustRemove only trips on values below zero.
		item.setLifeTime(-1);
	}
	
	/**
	 * An item that despawns loses its lifetime as time passes, and mustRemove then reports it.
	 */
	@Override
	public void onTick(long elapsed) {
		if(item.getDespawn()) {
			item.setLifeTime(item.getLifeTime() - elapsed);
		}
	}
}
