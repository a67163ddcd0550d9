/*
 * Healing pickup shown with the tileset frame at (0,80) that restores 20 health through the
 * IHealItem hook. It has no overlay, so getSecondarySprite returns null and CtrItem.setPosition
 * moves only the item. Despawn and lifetime come from the caller.
 */
package com.welberia.daam.controller.items;

import com.welberia.daam.controller.CtrPlayer;
import com.welberia.daam.model.Item;
import com.welberia.daam.model.Sprite;

import java.awt.image.BufferedImage;

public class CtrItmChicken extends CtrItem implements IHealItem{

	public CtrItmChicken(BufferedImage tileset, boolean despawn, int lifetime) {
		item = new Item(tileset);
		item.setDespawn(despawn);
		item.setLifeTime(lifetime);
		item.getSprite().addFrame("idle",0,80);
		item.getSprite().setCurrentFrame("idle");
		initialized = true;
	}

	@Override
	public void heal(CtrPlayer player) {
		player.heal(20);
	}

	@Override
	public Sprite getSecondarySprite() {
		return null;
	}
	
	

}
