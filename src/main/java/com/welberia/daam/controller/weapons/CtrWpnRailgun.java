/*
 * Automatic secondary weapon with 150 rounds and low damage that fires one straight bullet
 * whenever more than 50 has accumulated.
 */
package com.welberia.daam.controller.weapons;

import com.welberia.daam.automata.IEntity;
import com.welberia.daam.controller.CtrBullet;

import java.awt.image.BufferedImage;

public class CtrWpnRailgun extends CtrWeapon {

	public CtrWpnRailgun(CtrBullet ctrBullet, BufferedImage tileset) {
		super(ctrBullet, tileset, "railgun", 150, 50, 2, 160, true);
		initialized = true;
	}
	
	@Override
	public void shoot(IEntity source) {
		if (elapsed > getWeapon().getRof()) {
			// Only positive ammo fires. Unlike the base shoot, -1 is not treated as unlimited, so
			// this weapon runs dry.
			if (weapon.getAmmoLeft() > 0) {
				ctrBullet.bulletSpawn(source, 0, getWeapon());
				weapon.setAmmoLeft(weapon.getAmmoLeft() - 1);
				elapsed = 0;
			}	
		}
	};
	
}
