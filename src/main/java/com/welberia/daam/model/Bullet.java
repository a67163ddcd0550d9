/*
 * A projectile entity built from a start position, a direction and the firing weapon. The weapon's
 * name picks one of the sprite cells, and a 4x4 hitbox is set at the start position. Each
 * translate call moves the bullet and counts up elapsed. The position setters write the float
 * coordinates and truncate them into the sprite, so the two stay in step.
 */
package com.welberia.daam.model;

import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

public class Bullet extends AbsEntity {
    /** Position our entity started at */
    private Vector2 startPos;
    /** Vector representing the direction of the bullet */
    private Vector2 direction;

    private Weapon weapon;

    /**
     * Raised by 9 on every translate call and never reset here, so after three calls it reads 27.
     */
    private int elapsed;

    /**
     * Constructor defining a bullet fired in a direction by a weapon
     *
     * @param position
     *            Starting position
     * @param direction
     *            Represents the direction it'll be going
     */
    public Bullet(Vector2 position, Vector2 direction, BufferedImage texture, Weapon weapon) {
        sprite = new Sprite((int)position.x, (int)position.y, texture);
        this.position = new Vector2(position);
        startPos = new Vector2(position);

        this.direction = new Vector2(direction);

        // Frame names match weapon names, so setCurrentFrame below picks this bullet's look;
        // explosionbossgun shares the bossgun cell at (160,0).
        this.sprite.addFrame("gun", 96,0);
        this.sprite.addFrame("railgun", 112,0);
        this.sprite.addFrame("shotgun", 128,0);
        this.sprite.addFrame("rocketlauncher", 144,0);
        this.sprite.addFrame("bossgun", 160,0);
        this.sprite.addFrame("explosionbossgun", 160,0);
        // A weapon name with no matching frame makes setCurrentFrame return false, which leaves
        // the sprite on its default frame.
        this.sprite.setCurrentFrame(weapon.getName());

        this.weapon = weapon;

        HitBox hitbox = new HitBox(position, 4, 4);
        this.setHitBox(hitbox);

        elapsed = 0;
    }

    public Vector2 getPosition() {
        return new Vector2(this.position);
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public void setPosition(Vector2 position) {
        setPosition(position.x, position.y);
    }

    public void setPosition(float x, float y) {
        setX(x);
        setY(y);
    }

    public void setStartPosition(Vector2 position) {
        setStartPosition(position.x, position.y);
    }

    /**
     * Changes only the recorded start point; the current position and the sprite stay where they
     * are.
     */
    public void setStartPosition(float x, float y) {
        startPos.x = x;
        startPos.y = y;
    }

    /**
     * The int cast truncates toward zero, so x = 12.9 draws the sprite at 12 and x = -0.5 draws it
     * at 0.
     */
    public void setX(float x) {
        this.position.x = x;
        sprite.setX((int) x);
    }

    public void setY(float y) {
        this.position.y = y;
        sprite.setY((int) y);
    }

    public void translate() {
        elapsed +=  9;
        this.position.translate(this.direction.multiply(6));
        sprite.setX((int)position.x);
        sprite.setY((int)position.y);
    }

    /**
     * Returns the stored vector itself, so a caller that changes it alters later translate steps.
     */
    public Vector2 getDirection() {
        return this.direction;
    }

    public void setDirection(Vector2 direction) {
        setDirection(direction.x, direction.y);
    }

    public void setDirection(float x, float y) {
        this.direction.x = x;
        this.direction.y = y;
    }

    public Sprite getSprite() {
        return sprite;
    }

    public int getElapsed() {
        return elapsed;
    }

    public Weapon getWeapon() {
        return weapon;
    }
}
