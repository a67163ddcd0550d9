package com.welberia.daam.model;

import com.welberia.daam.controller.CtrPlayer;
import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

/**
 * The class containing the map teleporters
 */
public class Teleporter extends AbsEntity {
    /** Teleporter's target */
    private Teleporter destination;
    /** Player target */
    private CtrPlayer target;
    /** The cooldown before the teleporter can be used again */
    private long cooldown;
    /** If the teleporter can be used or not*/
    private boolean canTeleport;

    /**
     * Constructor for the model
     * @param position
     * @param texture
     */
    public Teleporter(Vector2 position, BufferedImage texture){
        // The teleporter starts usable with a cooldown of 0.
        this.canTeleport = true;
        sprite = new Sprite(position, texture);
        // Six animation cells along row 176, from x=0 to x=80.
        sprite.addFrame("anim1", 0, 176);
        sprite.addFrame("anim2", 16, 176);
        sprite.addFrame("anim3", 32, 176);
        sprite.addFrame("anim4", 48, 176);
        sprite.addFrame("anim5", 64, 176);
        sprite.addFrame("anim6", 80, 176);
        // Stores the caller's Vector2 itself, so setX and setY write into that same object.
        this.position = position;
        // Priority 12 sorts after tiles (100) and before the player (10).
        sprite.setPriority(12);
        // A 12x12 box inset 2 pixels inside the 16x16 cell; e.g. at (32,32) it spans 34..46 on
        // both axes.
        HitBox hit = new HitBox(getX()+2,getY()+2,12,12);
        this.setHitBox(hit);
    }

    /** Constructor based on an X and Y value */
    public Teleporter(float x, float y, BufferedImage texture){
        this(new Vector2(x,y), texture);
    }

    /** Get the target of our teleporter (target = Player) */
    public CtrPlayer getTarget(){ return target; }

    /** Set the target of our teleporter (target = Player) */
    public void setTarget(CtrPlayer p){ target = p; }

    /** Set the destination of our teleporter */
    public void setDestination(Teleporter dest){ destination = dest; }

    /** Get the destination of our teleporter */
    public Teleporter getDestination(){ return destination; }

    /** Get the X, coordinate of our teleporter */
    public float getX() { return position.x; }

    /** Get the Y, coordinate of our teleporter */
    public float getY() { return position.y; }
    /** Set the X and Y position, based on a Vector2 */
    public void setPosition(Vector2 position) {
        setPosition(position.x, position.y);
    }

    /** Set the X and Y position, based on an X and Y value */
    public void setPosition(float x, float y) {
        setX(x);
        setY(y);
    }

    /** Set the X position of our teleporter*/
    public void setX(float x){
        // Position, sprite and hitbox are updated together.
        position.x = x;
        sprite.setX(x);
        hitbox.setX(x + 2);
    }

    /** Set the Y position of our teleporter*/
    public void setY(float y){
        position.y = y;
        sprite.setY(y);
        hitbox.setY(y + 2);
    }

    /** Get our teleporter's sprite*/
    public Sprite getSprite() { return sprite; }

    /**
     * This class only stores the cooldown; nothing here counts it down.
     */
    public long getCooldown(){ return cooldown; }
    public void setCooldown(long cd){ cooldown=cd;}

    public boolean canTeleport(){ return canTeleport; }
    public void setCanTeleport(boolean choice){ canTeleport=choice; }

}
