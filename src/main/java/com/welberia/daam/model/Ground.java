package com.welberia.daam.model;

import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

/**
 * The class containing informations about a ground tile
 */
public class Ground extends AbsTiles {

    /**
     * Constructor of a walkable ground tile
     * @param position The position of the tile in the map
     */
    public Ground(Vector2 position, BufferedImage tileset){
        super(true, position, tileset);
        // Ground uses the tileset cell at (0,64).
        sprite.addFrame("ground", 0, 64);
        sprite.setCurrentFrame("ground");
        // The hitbox covers the whole 16x16 cell at the tile position.
        HitBox hitbox = new HitBox(position.x, position.y, 16, 16);
        super.setHitBox(hitbox);
    }

    public Ground(float x, float y, BufferedImage tileset){
        this(new Vector2(x,y), tileset);
    }

}
