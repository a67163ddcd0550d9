/*
 * Secondary weapon holding six rounds of damage 100 that fires one straight rocket whenever more
 * than 500 has accumulated.
 */
package com.welberia.daam.controller.weapons;

import com.welberia.daam.automata.IEntity;
import com.welberia.daam.controller.CtrBullet;

import java.awt.image.BufferedImage;

public class CtrWpnRocketlauncher extends CtrWeapon {

	public CtrWpnRocketlauncher(CtrBullet ctrBullet, BufferedImage tileset) {
		super(ctrBullet, tileset, "rocketlauncher", 6, 500, 100, 160, false);
		initialized = true;
	}

	@Override
	public void shoot(IEntity source) {
		if (elapsed > getWeapon().getRof()) {
			// Only positive ammo fires, with no unlimited -1 case, so six shots empty it.
			if (weapon.getAmmoLeft() > 0) {
				ctrBullet.bulletSpawn(source, 0, getWeapon());
				weapon.setAmmoLeft(weapon.getAmmoLeft() - 1);
				elapsed = 0;
			}	
		}
	};
	
}
