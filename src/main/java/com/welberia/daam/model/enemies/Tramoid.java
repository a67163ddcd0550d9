/*
 * Creates a TRAMOID enemy whose three frames run from the end of one texture row (x 224 and 240 at
 * y 16) into the start of the next (x 0 at y 32). It also has a leech flag that callers read and
 * change through the getter and setter.
 */
package com.welberia.daam.model.enemies;

import com.welberia.daam.GameConsts;
import com.welberia.daam.model.HitBox;
import com.welberia.daam.model.Sprite;
import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

public class Tramoid extends AbsEnemy {

	private boolean leech; // if he is leeching the player

	public Tramoid(Vector2 position, BufferedImage texture) {
		super(GameConsts.EnemyID.TRAMOID, 400, 100f, 2f, "N", 7);

		this.sprite = new Sprite(position, texture);

		this.position = new Vector2(position);

		sprite.addFrame("anim1", 224, 16);
		sprite.addFrame("anim2", 240, 16);
		sprite.addFrame("anim3", 0, 32);

		// The flag starts out false, and only setLeech changes it.
		this.leech = false;

		HitBox hitbox = new HitBox(position.x + 2, position.y + 2, 12, 11);
		this.setHitBox(hitbox);
	}

	public Tramoid(int x, int y, BufferedImage texture) {
		this(new Vector2(x, y), texture);
	}

	public Tramoid(BufferedImage texture) {
		this(100, 100, texture);
	}

	public boolean getLeech() {
		return leech;
	}

	public void setLeech(boolean leech) {
		this.leech = leech;
	}

}
