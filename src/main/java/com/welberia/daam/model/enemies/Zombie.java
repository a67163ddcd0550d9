/*
 * Creates a ZOMBIE enemy with two frames and a hitbox inset from its position. The shorter
 * constructors delegate to the Vector2 constructor.
 */
package com.welberia.daam.model.enemies;

import com.welberia.daam.GameConsts;
import com.welberia.daam.model.HitBox;
import com.welberia.daam.model.Sprite;
import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

public class Zombie extends AbsEnemy {

	public Zombie(Vector2 position, BufferedImage texture) {
		super(GameConsts.EnemyID.ZOMBIE, 120, 100f, 1f, "N", 10);
		this.sprite = new Sprite(position, texture);

		sprite.addFrame("anim1", 192, 16);
		sprite.addFrame("anim2", 208, 16);

		this.position = new Vector2(position);
		// From (100,100) the hitbox starts at (103,101) with extents 10 and 15.
		HitBox hitbox = new HitBox(position.x + 3, position.y + 1, 10, 15);
		this.setHitBox(hitbox);
	}

	public Zombie(int x, int y, BufferedImage texture) {
		this(new Vector2(x, y), texture);
	}

	public Zombie(BufferedImage texture) {
		this(100, 100, texture);
	}

}
