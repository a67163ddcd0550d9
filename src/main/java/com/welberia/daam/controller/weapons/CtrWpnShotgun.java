/*
 * Secondary weapon with 24 rounds that fires a three-bullet spread at angular offsets 0.2, 0 and
 * -0.2 whenever more than 400 has accumulated.
 */
package com.welberia.daam.controller.weapons;

import com.welberia.daam.automata.IEntity;
import com.welberia.daam.controller.CtrBullet;

import java.awt.image.BufferedImage;

public class CtrWpnShotgun extends CtrWeapon {

	public CtrWpnShotgun(CtrBullet ctrBullet, BufferedImage tileset) {
		super(ctrBullet, tileset, "shotgun", 24, 400, 15, 64, false);
		initialized = true;
	}

	@Override
	public void shoot(IEntity source) {
		if (elapsed > getWeapon().getRof()) {
			if (weapon.getAmmoLeft() > 0) {
				ctrBullet.bulletSpawn(source, 0.2f, getWeapon());
				ctrBullet.bulletSpawn(source, 0f, getWeapon());
				ctrBullet.bulletSpawn(source, -0.2f, getWeapon());
				// Each shot costs three rounds, so 24 rounds give eight shots ending at 0, which
				// the check above then refuses.
				weapon.setAmmoLeft(weapon.getAmmoLeft() - 3);
				elapsed = 0;
			}	
		}
	};
	
}
