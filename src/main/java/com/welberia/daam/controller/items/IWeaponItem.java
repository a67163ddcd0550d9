/*
 * Contract for pickups that equip a player with a weapon and hand an int back to the caller.
 */
package com.welberia.daam.controller.items;

import com.welberia.daam.controller.CtrBullet;
import com.welberia.daam.controller.CtrPlayer;

import java.awt.image.BufferedImage;

public interface IWeaponItem {
	
	public int getWeapon(CtrPlayer player, BufferedImage tileset, CtrBullet ctrBullet);

}
