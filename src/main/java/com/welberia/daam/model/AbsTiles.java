package com.welberia.daam.model;

import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

/**
 * Abstract class for the tiles of a map
 */
public abstract class AbsTiles extends AbsEntity {

    /** A flag that indicates if the tile is walkable or not */
    private boolean walkableThrough;

    /**
     * Subclasses add their frames and hitbox after this returns, so they can rely on the sprite
     * already existing.
     */
    public AbsTiles(boolean walkable, Vector2 position, BufferedImage tileset){
        sprite = new Sprite(tileset);
        // compareTo sorts higher priority first, so tiles at 100 come before teleporters at 12 and
        // the player at 10.
        sprite.setPriority(100);
        setPosition(position);
        walkableThrough = walkable;
    }

    public void setWalkableThrough(boolean walk){
        walkableThrough = walk;
    }

    public boolean isWalkableThrough(){
        return walkableThrough;
    }

}
