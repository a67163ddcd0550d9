/*
 * Boss weapon with unlimited ammo that fires a ring of 16 bullets whenever more than 1200 has
 * accumulated since the last shot. It uses the same timer reset and ammo check as CtrWeapon.shoot.
 */
package com.welberia.daam.controller.weapons;

import com.welberia.daam.automata.IEntity;
import com.welberia.daam.controller.CtrBullet;

import java.awt.image.BufferedImage;

public class CtrWpnExplosionBossGun extends CtrWeapon {

	public CtrWpnExplosionBossGun(CtrBullet ctrBullet, BufferedImage tileset) {
		super(ctrBullet, tileset, "explosionbossgun", -1, 1200, 20, 160, false);
		initialized = true;
	}

	@Override
	public void shoot(IEntity source) {
		if (elapsed > getWeapon().getRof()) {
			if (weapon.getAmmoLeft() == -1 || weapon.getAmmoLeft() > 0) {
				for(int i=0;i<16;i++){
					// The offsets step by 2π/16 ≈ 0.393, from 0 up to 15·2π/16, spacing the
					// bullets evenly around a full turn.
					ctrBullet.bulletSpawn(source, (float) (i*2*Math.PI/16), getWeapon());
				}
				elapsed = 0;
				if (weapon.getAmmoLeft() != -1) {
					weapon.setAmmoLeft(weapon.getAmmoLeft() - 1);
				}
			}
		}
	};
	
}
