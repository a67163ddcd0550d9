/*
 * Creates a GASTEROLCAN enemy with six frames, taken at x offsets 16 apart along one texture row,
 * and a hitbox inset from its position. The shorter constructors delegate to the Vector2
 * constructor.
 */
package com.welberia.daam.model.enemies;

import com.welberia.daam.GameConsts;
import com.welberia.daam.model.HitBox;
import com.welberia.daam.model.Sprite;
import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

public class Gasterolcan extends AbsEnemy{

	public Gasterolcan(Vector2 position, BufferedImage texture) {
		super(GameConsts.EnemyID.GASTEROLCAN, 150, 100f, 1f, "N", 5);
		this.sprite = new Sprite(position, texture);
		
		sprite.addFrame("anim1", 0, 16);
		sprite.addFrame("anim2", 16, 16);
		sprite.addFrame("anim3", 32, 16);
		sprite.addFrame("anim4", 48, 16);
		sprite.addFrame("anim5", 64, 16);
		sprite.addFrame("anim6", 80, 16);

		this.position = new Vector2(position);
		// The hitbox is inset by 2 and 4 from the position, so a start of (100,100) gives a box at
		// (102,104) with extents 14 and 10.
		HitBox hitbox = new HitBox(position.x+2, position.y+4, 14, 10);
		this.setHitBox(hitbox);
	}
	
	public Gasterolcan(int x, int y, BufferedImage texture) {
		this(new Vector2(x, y), texture);
	}
	
	public Gasterolcan(BufferedImage texture){
		this(100, 100, texture);
	}

}
