/*
 * Base weapon controller that wraps a Weapon model and accumulates elapsed time on each tick. It
 * fires through the shared CtrBullet once more time has passed than the weapon's rate-of-fire
 * value. An ammoLeft of -1 means unlimited; otherwise each shot takes one round. Subclasses set
 * initialized and may override shoot for spread or different ammo rules.
 */
package com.welberia.daam.controller.weapons;

import com.welberia.daam.automata.IEntity;
import com.welberia.daam.controller.CtrBullet;
import com.welberia.daam.controller.IController;
import com.welberia.daam.model.Weapon;

import java.awt.image.BufferedImage;

public abstract class CtrWeapon implements IController {

	protected Weapon weapon;
	protected CtrBullet ctrBullet;
	protected long elapsed;
	protected boolean initialized;

	public CtrWeapon(CtrBullet ctrBullet, BufferedImage tileset, String name, int ammo, float rof, float damage, float range, boolean auto) {
		weapon = new Weapon(name, tileset, ammo, rof, damage, range, auto);
		this.ctrBullet = ctrBullet;
	}

	public void shoot(IEntity source) {
		// The comparison is strict. With rof 100 and ticks of 50, the counter reads 50, 100, then
		// 150, and the shot happens at 150; afterwards the counter restarts at 0.
		if (elapsed > getWeapon().getRof()) {
			if (weapon.getAmmoLeft() == -1 || weapon.getAmmoLeft() > 0) {
				ctrBullet.bulletSpawn(source, 0, getWeapon());
				elapsed = 0;
				if (weapon.getAmmoLeft() != -1) {
					weapon.setAmmoLeft(weapon.getAmmoLeft() - 1);
				}
			}
		}
	}
	
	public void reload() {
		// Refills ammoLeft from the weapon's full ammo value.
		weapon.setAmmoLeft(weapon.getAmmo());
	}

	public Weapon getWeapon() {
		return weapon;
	}

	public static Weapon defaultWeapon(BufferedImage tileset) {
		// Returns only a Weapon model, with no controller and so no timer of its own.
		return new Weapon("gun",tileset,-1,1000,20,128,false);
	}

	@Override
	public void onTick(long elapsed) {
		this.elapsed += elapsed;
		
	}

	@Override
	public boolean isInitialized() {
		return initialized;
	}
	
}
