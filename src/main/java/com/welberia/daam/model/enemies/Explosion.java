/*
 * Builds the EXPLOSION enemy: it registers eight animation frames on the given texture with sprite
 * priority -1, and the int and default constructors pass their values on to the Vector2
 * constructor.
 */
package com.welberia.daam.model.enemies;

import com.welberia.daam.GameConsts;
import com.welberia.daam.model.Sprite;
import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

public class Explosion extends AbsEnemy {

	public Explosion(Vector2 position, BufferedImage texture) {
		super(GameConsts.EnemyID.EXPLOSION, 1, 0, 0, "N", 0);
		this.sprite = new Sprite(position, texture);
		
		sprite.setPriority(-1);
		sprite.addFrame("anim1", 176, 32);
		sprite.addFrame("anim2", 192, 32);
		sprite.addFrame("anim3", 208, 32);
		sprite.addFrame("anim4", 224, 32);
		sprite.addFrame("anim5", 240, 32);

		sprite.addFrame("anim6", 176, 48);
		sprite.addFrame("anim7", 192, 48);
		sprite.addFrame("anim8", 208, 48);

		// The new Vector2 keeps the enemy's position separate from the caller's object, although
		// the sprite still receives the original object.
		this.position = new Vector2(position);
	}

	public Explosion(int x, int y, BufferedImage texture) {
		this(new Vector2(x, y), texture);
	}

	public Explosion(BufferedImage texture) {
		this(100, 100, texture);
	}

}
