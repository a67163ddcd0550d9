/*
 * Boss weapon with unlimited ammo that fires one bullet with a random angular jitter whenever more
 * than 500 has accumulated since the last shot. Apart from the jitter, it follows the same timer
 * and ammo rules as CtrWeapon.shoot.
 */
package com.welberia.daam.controller.weapons;

import com.welberia.daam.automata.IEntity;
import com.welberia.daam.controller.CtrBullet;

import java.awt.image.BufferedImage;
import java.util.Random;

public class CtrWpnBossGun extends CtrWeapon {

	public CtrWpnBossGun(CtrBullet ctrBullet, BufferedImage tileset) {
		super(ctrBullet, tileset, "bossgun", -1, 500, 20, 160, false);
		initialized = true;
	}

	@Override
	public void shoot(IEntity source) {
		if (elapsed > getWeapon().getRof()) {
			if (weapon.getAmmoLeft() == -1 || weapon.getAmmoLeft() > 0) {
				Random r = new Random();
				// nextFloat is in [0,1), so (-0.5+r)/2 lies in [-0.25, 0.25). For example, 0.9
				// gives 0.2. A new Random is created on every shot.
				ctrBullet.bulletSpawn(source, (float) ((-0.5+r.nextFloat())/2f), getWeapon());
				elapsed = 0;
				if (weapon.getAmmoLeft() != -1) {
					weapon.setAmmoLeft(weapon.getAmmoLeft() - 1);
				}
			}
		}
	};
	
}
