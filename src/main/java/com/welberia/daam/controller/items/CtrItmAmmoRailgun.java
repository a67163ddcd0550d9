/*
 * Weapon pickup that draws the shared ammo frame at (0,96) plus a red marker overlay, and on
 * pickup gives the player a railgun as secondary weapon. The overlay is a transparent 16x16 image
 * with two red pixels at (10,10) and (11,10). It is drawn one priority step above the item so it
 * sits on top, and CtrItem.setPosition keeps it aligned with the item.
 */
package com.welberia.daam.controller.items;

import com.welberia.daam.controller.CtrBullet;
import com.welberia.daam.controller.CtrPlayer;
import com.welberia.daam.controller.weapons.CtrWpnRailgun;
import com.welberia.daam.model.Item;
import com.welberia.daam.model.Sprite;

import java.awt.Color;
import java.awt.image.BufferedImage;

public class CtrItmAmmoRailgun extends CtrItem implements IWeaponItem{

	private Sprite color;
	public CtrItmAmmoRailgun(BufferedImage tileset, boolean despawn, int lifetime) {
		item = new Item(tileset);
		item.setDespawn(despawn);
		item.setLifeTime(lifetime);
		item.getSprite().addFrame("idle",0,96);
		item.getSprite().setCurrentFrame("idle");
		Color c = new Color(255,0,0);
		BufferedImage colorTex = new BufferedImage(16,16,BufferedImage.TYPE_INT_ARGB);
		colorTex.setRGB(10, 10, c.getRGB());
		colorTex.setRGB(11, 10, c.getRGB());
		// This sprite is built without a position, so it lines up with the item only once
		// setPosition is called.
		color = new Sprite(colorTex);
		color.setPriority(getSprite().getPriority()+1);
		initialized = true;
	}

	
	@Override
	public int getWeapon(CtrPlayer player, BufferedImage tileset, CtrBullet ctrBullet) {
		player.setSecondaryyWeapon(new CtrWpnRailgun(ctrBullet,tileset));
		return 9;
	}


	@Override
	public Sprite getSecondarySprite() {
		return color;
	}

}
