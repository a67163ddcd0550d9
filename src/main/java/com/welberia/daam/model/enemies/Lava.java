/*
 * Creates a LAVA enemy that carries a countdown lifeTime, with four frames, sprite priority 15 and
 * a hitbox inset from its position.
 */
package com.welberia.daam.model.enemies;

import com.welberia.daam.GameConsts;
import com.welberia.daam.model.HitBox;
import com.welberia.daam.model.Sprite;
import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

public class Lava extends AbsEnemy {

	/**
	 * Remaining life. The value -1 is left untouched by reduceLifeTime; any other value is never
	 * reduced below 0.
	 */
	private long lifeTime;

	public Lava(Vector2 position, BufferedImage texture, long lifeTime) {
		super(GameConsts.EnemyID.LAVA, 100, 100f, 2f, "N", 1);
		this.sprite = new Sprite(position, texture);

		this.position = new Vector2(position);
		this.lifeTime = lifeTime;

		sprite.addFrame("anim1", 32, 64);
		sprite.addFrame("anim2", 48, 64);
		sprite.addFrame("anim3", 64, 64);
		sprite.addFrame("anim4", 80, 64);

		sprite.setPriority(15);

		HitBox hitbox = new HitBox(position.x + 2, position.y + 4, 14, 10);
		this.setHitBox(hitbox);
	}

	public Lava(int x, int y, BufferedImage texture, int lifeTime) {
		this(new Vector2(x, y), texture, lifeTime);
	}
	
	public long getLifeTime() {
		return lifeTime;
	}

	public void setLifeTime(long lifeTime) {
		this.lifeTime = lifeTime;
	}

	/**
	 * The result is clamped at zero: 50 reduced by 80 gives 0, while 200 reduced by 80 gives 120.
	 */
	public void reduceLifeTime(long reduce) {
		if (lifeTime == -1)
			return;
		
		if(lifeTime - reduce < 0)
			lifeTime = 0;
		else
			lifeTime -= reduce;
	}

}
