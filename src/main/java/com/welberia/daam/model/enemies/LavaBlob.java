/*
 * Creates a LAVA_BLOB enemy with six frames at x from 96 to 176 in steps of 16, plus an inset
 * hitbox. The int and default constructors delegate to the Vector2 constructor.
 */
package com.welberia.daam.model.enemies;

import com.welberia.daam.GameConsts;
import com.welberia.daam.model.HitBox;
import com.welberia.daam.model.Sprite;
import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

public class LavaBlob extends AbsEnemy {

	public LavaBlob(Vector2 position, BufferedImage texture) {
		super(GameConsts.EnemyID.LAVA_BLOB, 80, 100f, 1f, "N", 10);
		this.sprite = new Sprite(position, texture);

		sprite.addFrame("anim1", 96, 16);
		sprite.addFrame("anim2", 112, 16);
		sprite.addFrame("anim3", 128, 16);
		sprite.addFrame("anim4", 144, 16);
		sprite.addFrame("anim5", 160, 16);
		sprite.addFrame("anim6", 176, 16);

		this.position = new Vector2(position);
		// The hitbox is inset by 3 and 6 from the position, so (100,100) puts it at (103,106) with
		// extents 10 and 8.
		HitBox hitbox = new HitBox(position.x + 3, position.y + 6, 10, 8);
		this.setHitBox(hitbox);
	}

	public LavaBlob(int x, int y, BufferedImage texture) {
		this(new Vector2(x, y), texture);
	}
	
	public LavaBlob(BufferedImage texture){
		this(100, 100, texture);
	}

}
