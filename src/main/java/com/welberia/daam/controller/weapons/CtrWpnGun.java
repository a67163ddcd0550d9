/*
 * Default unlimited pistol that fires one straight bullet, using the inherited shoot, whenever
 * more than 100 has accumulated.
 */
package com.welberia.daam.controller.weapons;

import com.welberia.daam.controller.CtrBullet;

import java.awt.image.BufferedImage;

public class CtrWpnGun extends CtrWeapon {

	public CtrWpnGun(CtrBullet ctrBullet, BufferedImage tileset) {
		super(ctrBullet, tileset, "gun", -1, 100, 20, 128, false);
		initialized = true;
	}
	
}
