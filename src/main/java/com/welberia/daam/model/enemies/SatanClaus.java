/*
 * Creates the SATAN enemy: its sprite is flagged with setSize32 and is not allowed to flip, and it
 * has five frames and a larger inset hitbox.
 */
package com.welberia.daam.model.enemies;

import com.welberia.daam.GameConsts;
import com.welberia.daam.model.HitBox;
import com.welberia.daam.model.Sprite;
import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

public class SatanClaus extends AbsEnemy {

	public SatanClaus(Vector2 position, BufferedImage texture) {
		super(GameConsts.EnemyID.SATAN, 5000, 200f, 1f, "N", 20);
		this.sprite = new Sprite(position, texture);

		this.sprite.setSize32(true);
		this.sprite.setAllowFlip(false);

		// The frame x coordinates here step by 32, unlike the steps of 16 used by the other
		// enemies.
		sprite.addFrame("satan1", 16, 32);
		sprite.addFrame("satan2", 48, 32);
		sprite.addFrame("satan3", 80, 32);
		sprite.addFrame("satan4", 112, 32);
		sprite.addFrame("satan5", 144, 32);

		this.position = new Vector2(position);
		// From (100,100) the hitbox starts at (104,107) with extents 24 and 21.
		HitBox hitbox = new HitBox(position.x + 4, position.y + 7, 24, 21);
		this.setHitBox(hitbox);
	}

	public SatanClaus(int x, int y, BufferedImage texture) {
		this(new Vector2(x, y), texture);
	}

	public SatanClaus(BufferedImage texture) {
		this(100, 100, texture);
	}

}
