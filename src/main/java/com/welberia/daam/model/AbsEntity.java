package com.welberia.daam.model;

import com.welberia.daam.util.Vector2;

/**
 * Base of every model placed on the map: a position, the sprite drawn there and a hit box.
 * Moving the entity carries its sprite along; the hit box is placed by its owner.
 */
public abstract class AbsEntity {
    protected Sprite sprite;
    protected Vector2 position = new Vector2();
    protected HitBox hitbox;

    public Sprite getSprite() { return sprite; }

    public HitBox getHitBox() { return hitbox; }

    public void setHitBox(HitBox hitbox) { this.hitbox = hitbox; }

    public Vector2 getPosition() { return position; }

    public float getX() { return position.x; }

    public float getY() { return position.y; }

    public void setPosition(Vector2 position) {
        setPosition(position.x, position.y);
    }

    public void setPosition(float x, float y) {
        setX(x);
        setY(y);
    }

    /** Writes into the same position object, so lists holding it see the move */
    public void setX(float x) {
        position.x = x;
        sprite.setX(x);
    }

    public void setY(float y) {
        position.y = y;
        sprite.setY(y);
    }
}
