package com.welberia.daam.model;

import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

/**
 * The class containing informations about a wall tile
 */
public class Rock extends AbsTiles {

    /**
     * Constructor of a non-walkable rock tile
     * @param position The position of the tile in the map
     */
    public Rock(Vector2 position, BufferedImage tileset){
        super(false, position, tileset);
        sprite.addFrame("rock", 16, 64);
        sprite.setCurrentFrame("rock");
        HitBox hitbox = new HitBox(position.x, position.y + 1, 16, 15);
        super.setHitBox(hitbox);
    }

    public Rock(float x, float y, BufferedImage tileset){
    	this(new Vector2(x,y), tileset);
    }

}
