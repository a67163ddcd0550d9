/*
 * Weapon pickup that looks like the other ammo items but carries a yellow two-pixel marker
 * overlay, and on pickup gives the player a rocket launcher as secondary weapon. The marker is one
 * priority step above the item sprite, so it draws over it. CtrItem.setPosition moves the item and
 * the overlay together.
 */
package com.welberia.daam.controller.items;

import com.welberia.daam.controller.CtrBullet;
import com.welberia.daam.controller.CtrPlayer;
import com.welberia.daam.controller.weapons.CtrWpnRocketlauncher;
import com.welberia.daam.model.Item;
import com.welberia.daam.model.Sprite;

import java.awt.Color;
import java.awt.image.BufferedImage;

public class CtrItmAmmoRocket extends CtrItem implements IWeaponItem{

	private Sprite color;
	public CtrItmAmmoRocket(BufferedImage tileset, boolean despawn, int lifetime) {
		item = new Item(tileset);
		item.setDespawn(despawn);
		item.setLifeTime(lifetime);
		item.getSprite().addFrame("idle",0,96);
		item.getSprite().setCurrentFrame("idle");
		Color c = new Color(255,255,0);
		BufferedImage colorTex = new BufferedImage(16,16,BufferedImage.TYPE_INT_ARGB);
		colorTex.setRGB(10, 10, c.getRGB());
		colorTex.setRGB(11, 10, c.getRGB());
		// Unlike the railgun and shotgun pickups, the overlay is built from the item's current
		// position, so it starts at the item's location even before any setPosition call.
		color = new Sprite(item.getPosition(),colorTex);
		color.setPriority(getSprite().getPriority()+1);
		initialized = true;
	}

	@Override
	public int getWeapon(CtrPlayer player, BufferedImage tileset, CtrBullet ctrBullet) {
		player.setSecondaryyWeapon(new CtrWpnRocketlauncher(ctrBullet,tileset));
		return 17;
	}


	@Override
	public Sprite getSecondarySprite() {
		return color;
	}

}
