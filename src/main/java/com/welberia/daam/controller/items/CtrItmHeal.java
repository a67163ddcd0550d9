/*
 * Healing pickup using the tileset frame at (16,80) that restores 10 health, half of what the
 * chicken gives. It has no overlay, so CtrItem.setPosition skips the secondary sprite.
 */
package com.welberia.daam.controller.items;

import com.welberia.daam.controller.CtrPlayer;
import com.welberia.daam.model.Item;
import com.welberia.daam.model.Sprite;

import java.awt.image.BufferedImage;

public class CtrItmHeal extends CtrItem implements IHealItem{

	public CtrItmHeal(BufferedImage tileset, boolean despawn, int lifetime) {
		item = new Item(tileset);
		item.setDespawn(despawn);
		item.setLifeTime(lifetime);
		item.getSprite().addFrame("idle",16,80);
		item.getSprite().setCurrentFrame("idle");
		initialized = true;
	}

	@Override
	public void heal(CtrPlayer player) {
		player.heal(10);
	}

	@Override
	public Sprite getSecondarySprite() {
		return null;
	}
	
	

}
