package com.welberia.daam.model;

import com.welberia.daam.util.Vector2;

/**
 * An axis-aligned rectangle used for collisions, in map pixels
 */
public class HitBox {
    private float x;
    private float y;
    private float width;
    private float height;

    public HitBox(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** The box keeps its own copy of the position */
    public HitBox(Vector2 position, float width, float height) {
        this(position.x, position.y, width, height);
    }

    /** Copy constructor */
    public HitBox(HitBox hitbox) {
        this(hitbox.x, hitbox.y, hitbox.width, hitbox.height);
    }

    public float getX() { return x; }

    public float getY() { return y; }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public void setX(float x) { this.x = x; }

    public void setY(float y) { this.y = y; }

    public void setPosition(Vector2 position) {
        setX(position.x);
        setY(position.y);
    }

    /**
     * True when the two rectangles overlap; boxes that only touch at an edge do not collide.
     */
    public boolean collide(HitBox h) {
        return x < h.x + h.width && h.x < x + width && y < h.y + h.height && h.y < y + height;
    }
}
