package com.welberia.daam.model;

import java.awt.image.BufferedImage;

/**
 * A pick-up lying on the map. An item that despawns is removed once its lifetime (ms) runs out.
 */
public class Item extends AbsEntity {
    /** Whether the lifetime counts down */
    private boolean despawn;
    /** Time left before the item goes away, in ms */
    private long lifeTime;

    public Item(BufferedImage tileset) {
        sprite = new Sprite(tileset);
        hitbox = new HitBox(position, 16, 16);
    }

    /** The hit box follows the item, so the player picks it up where it lies */
    @Override
    public void setX(float x) {
        super.setX(x);
        hitbox.setX(x);
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        hitbox.setY(y);
    }

    public boolean getDespawn() { return despawn; }

    public void setDespawn(boolean despawn) { this.despawn = despawn; }

    public long getLifeTime() { return lifeTime; }

    public void setLifeTime(long lifeTime) { this.lifeTime = lifeTime; }
}
