package com.welberia.daam.model;

import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

/**
 * Model containing informations about weapons
 */
public class Weapon {
    /** Sprite of the weapon */
    private Sprite sprite;
    /** Name of the weapon */
    private final String name;
    /** Maximum quantity of ammos */
    private final int ammo;
    /** Ammos currently loaded and ready to fire */
    private int ammoLeft;
    /** Rate of Fire*/
    private final float rof;
    /** Damage made by this weapon */
    private final float damage;
    /** Range of the weapon */
    private final float range;
    /** Automatic fire or not */
    private final boolean auto;

    public Weapon(String name, BufferedImage tileset, int ammo, float rof, float damage, float range, boolean auto){
        this.name = name;
        this.ammo = ammo;
        // The weapon starts fully loaded.
        this.ammoLeft = ammo;
        this.rof = rof;
        this.damage = damage;
        this.range = range;
        this.auto = auto;

        // The weapon sprite's own position is fixed at the origin.
        sprite = new Sprite(new Vector2(0,0), tileset);
        // Must run after name is assigned, because assignSpr chooses its frame by name.
        assignSpr();
    }

    public void assignSpr(){
        // Any name other than these three, such as gun or bossgun, gets the cell at (0,112); e.g.
        // shotgun uses x=32.
        if(getName().equals("rocketlauncher")){
            sprite.addFrame("idle",48, 112);
        }else if(getName().equals("railgun")){
            sprite.addFrame("idle", 16, 112);
        }else if(getName().equals("shotgun")){
            sprite.addFrame("idle", 32, 112);
        }else{
            sprite.addFrame("idle", 0, 112);
        }
        // Calling assignSpr again just overwrites "idle" and selects it again.
        sprite.setCurrentFrame("idle");
    }

    /** Returns the name of our weapon */
    public String getName(){ return name; }
    /** Returns our weapon sprite */
    public Sprite getSpr(){ return sprite; }
    /** Returns the maximum quantity of ammos of our weapon */
    public int getAmmo(){ return ammo; }
    /** Returns the ammos currently available before needing to reload */
    public int getAmmoLeft(){ return ammoLeft; }
    /** Sets the ammos currently available */
    public void setAmmoLeft(int ammo){ this.ammoLeft = ammo; }
    /** Returns the rate of fire for this weapon */
    public float getRof(){ return rof; }
    /** Get the damage */
    public float getDamage(){ return damage; }
    /** Get the range */
    public float getRange(){ return range; }
    /** Get the kind of firing for this weapon: if true, then automatic (multiple burst), else it's single burst */
    public boolean getAuto(){ return auto; }
}
