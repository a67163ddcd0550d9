/*
 * Creates a POUF enemy with eight frames along one texture row and no hitbox set here. The int and
 * default constructors delegate to the Vector2 constructor.
 */
package com.welberia.daam.model.enemies;

import com.welberia.daam.GameConsts;
import com.welberia.daam.model.Sprite;
import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

public class Pouf extends AbsEnemy {

	public Pouf(Vector2 position, BufferedImage texture) {
		super(GameConsts.EnemyID.POUF, 1, 0, 0, "N", 0);
		this.sprite = new Sprite(position, texture);

		sprite.addFrame("anim1", 64, 112);
		sprite.addFrame("anim2", 80, 112);
		sprite.addFrame("anim3", 96, 112);
		sprite.addFrame("anim4", 112, 112);
		sprite.addFrame("anim5", 128, 112);
		sprite.addFrame("anim6", 144, 112);
		sprite.addFrame("anim7", 160, 112);
		sprite.addFrame("anim8", 176, 112);

		this.position = new Vector2(position);
	}

	public Pouf(int x, int y, BufferedImage texture) {
		this(new Vector2(x, y), texture);
	}

	/**
	 * Uses a default position of (100,100) by going through the int constructor.
	 */
	public Pouf(BufferedImage texture) {
		this(100, 100, texture);
	}

}
