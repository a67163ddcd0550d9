package com.welberia.daam.model;

import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

/**
 * Class containing our player's informations
 */
public class Player extends AbsEntity {
    /** Health remaining */
    private int health;
    /** Maximum health */
    private int maxHealth;
    /** Our Sprite for items */
    private Sprite itemAnimSprite;
    /** Our Sprite for burning effect */
    private Sprite fireSprite;
    /** Speed of our Player */
    private float speed;
    /** Dash ability */
    private boolean canDash;
    /** Actual dash duration counter */
    private long dashTimer;
    /** Dash duration */
    private long maxDashTimer;
    /** Hit ability */
    private boolean canTakeHit;
    /** Actual hit duration counter */
    private long hitTimer;
    /** Hit duration */
    private long maxHitTimer;
    /** Which direction to face (N, S, W, E, NW, NE, SW, SE) */
    private String direction;
    /** Weapon currently held */
    private Weapon weapon;
    /** Has knockback flag **/
    private boolean hasKnockback;

    private boolean onFire;
    private boolean inLava;

    /**
     * Constructor of the class, giving the player a texture to their position
     * @param position Position of the sprite
     * @param texture Texture of the sprite
     */
    public Player(Vector2 position, BufferedImage texture){
        // All three sprites share one texture and start at the same position; setX and setY keep
        // them aligned.
        sprite = new Sprite(position, texture);
        itemAnimSprite = new Sprite(position, texture);
        fireSprite = new Sprite(position,texture);
        this.position = new Vector2(position);
        sprite.addFrame("idle", 48, 0);
        sprite.addFrame("walk1", 64, 0);
        sprite.addFrame("walk2", 80, 0);
        // compareTo sorts higher priority first, so the player (10) comes after teleporters (12)
        // and tiles (100).
        sprite.setPriority(10);

        // Both overlay sprites use the same "void" cell at (176,80).
        itemAnimSprite.addFrame("void", 176, 80);
        itemAnimSprite.setCurrentFrame("void");

        // heal0 to heal8 sit on row 80 from x=32 to x=160 in steps of 16; e.g. heal3 is at x=80.
        for(int i=0; i<9; i++){
            itemAnimSprite.addFrame("heal"+i, 32+16*i, 80);
        }
        // Four frames per colour on row 96: red at x 16..64, blue at x 80..128, yellow at x
        // 144..192.
        for(int i=0; i<4; i++){
            itemAnimSprite.addFrame("weapon_red"+i, 16+16*i, 96);
            itemAnimSprite.addFrame("weapon_blue"+i, 16+16*i+64, 96);
            itemAnimSprite.addFrame("weapon_yellow"+i, 16+16*i+128, 96);
        }

        fireSprite.addFrame("void",176,80);
        // fire1 to fire5 run along row 64 from x=96 to x=160.
        fireSprite.addFrame("fire1",96,64);
        fireSprite.addFrame("fire2",112,64);
        fireSprite.addFrame("fire3",128,64);
        fireSprite.addFrame("fire4",144,64);
        fireSprite.addFrame("fire5",160,64);

        canDash=true;
        canTakeHit=true;
        hasKnockback=true;

        maxHealth = 100;
        health = 100;
        // Timers count up through dashTimerTick and allowHitTimer; the limits are 2000 for dash
        // and 1000 for hit, in whatever unit callers pass.
        maxDashTimer = 2000;
        dashTimer = 0;
        maxHitTimer = 1000;
        hitTimer=0;
        direction = "N";
        speed=4;

        //add player hitbox
        HitBox hitbox = new HitBox(position.x+3, position.y+1, 10, 15);
        // Hitbox is inset inside the 16x16 sprite; e.g. a player at (32,48) gets a 10x15 box
        // starting at (35,49).
        super.setHitBox(hitbox);

        this.onFire = false;
        this.inLava = false;

    }

    /**
     * Constructor of our player WITH its position
     * @param x Position in the X axis
     * @param y Position in the Y axis
     * @param texture Texture of the player
     */
    public Player(int x, int y, BufferedImage texture){
    	this(new Vector2(x,y), texture);
    }

    /**
     * Constructor of our player's class, giving it a texture and leaving position at default
     * @param texture Texture of the player
     */
    public Player(BufferedImage texture){
    	// Puts the player at the origin.
    	this(0, 0, texture);
    }
    
    /**
     * Get our player's current position (X and Y) in a Vector2 value
     * @return position Our position
     */
	@Override
	public Vector2 getPosition() { return position; }

	/**
     * Get our player's current X position 
     * @return position.x Our X position
     */
	@Override
	public float getX() { return position.x; }
	
	/**
     * Get our player's current Y position 
     * @return position.y Our Y position
     */
	@Override
	public float getY() { return position.y; }
	
	/**
     * Setting our player's position with a Vector2 value
     * @param position Our position
     */
	@Override
	public void setPosition(Vector2 position) {
        setPosition(position.x, position.y);
    }

	/**
     * Setting our player's position based on its X and Y position
     * @param x Our X position
     * @param y Our Y position
     */
	@Override
	public void setPosition(float x, float y) {
        setX(x);
        setY(y);
    }

	/**
     * Setting our player's X position
     * @param x Our X position
     */
	@Override
	public void setX(float x){
        position.x = x;
        // The overlay sprites must follow the player, so every position change updates all three.
        sprite.setX(x);
        itemAnimSprite.setX(x);
        fireSprite.setX(x);
    }

	/**
     * Setting our player's Y position
     * @param y Our Y position
     */
    @Override
    public void setY(float y){
        position.y = y;
        sprite.setY(y);
        itemAnimSprite.setY(y);
        // The fire overlay is drawn one pixel below the player.
        fireSprite.setY(y+1);
    }

	/** 
     * Get the sprite for our player
     */ 
	@Override
	public Sprite getSprite() { return sprite; }

	/**
     * Get the sprite for our player's item effect
     */
	public Sprite getItemAnimSprite() { return itemAnimSprite; }

    public Sprite getFireAnimSprite() { return fireSprite; }

    /** Setting our player's speed */
    public void setSpeed(float speed){ this.speed=speed; }
    /** Getting our player's speed */
    public float getSpeed(){ return speed; }
    /** Whether our player can dash or not */
    public boolean canDash(){ return canDash; }
    /** Allowing our player to dash or not */
    public void allowDash(boolean allow){ this.canDash=allow; }
    /** Add time to our player's dash timer */
    public void dashTimerTick(long elapsed){ this.dashTimer+=elapsed; }
    /** Reset our player's dash timer */
    public void resetDashTimer(){ this.dashTimer=0; }
    /** Get our player's dash timer */
    public long getDashTimer(){ return this.dashTimer; }
    /** Get our player's max dash countdown */
    public long getMaxDashTimer(){ return this.maxDashTimer; }

    /** Whether our player can be hit or not */
    public boolean canTakeHit(){ return this.canTakeHit; }
    /** Allowing our player to be hit or not */
    public void allowHit(boolean hitlag){ this.canTakeHit=hitlag; }
    /** Add time to our player's hitTimer */
    public void allowHitTimer(long elapsed){ this.hitTimer+=elapsed; }
    /** Reset our player's hitTimer */
    public void resetHitTimer(){ this.hitTimer=0; }
    /** Get our player's hit timer */
    public long getHitTimer(){ return this.hitTimer; }
    /** Get our player's hit timer's max countdown */
    public long getMaxHitTimer(){ return this.maxHitTimer; }

    /**  Set our player's direction */
    public void setDirection(String dir){
        // Only these eight exact upper-case strings are kept; anything else resets to "N". A null
        // dir throws NullPointerException.
        if(dir.equals("N") || dir.equals("S") || dir.equals("W") || dir.equals("E") || dir.equals("NW") || dir.equals("NE") || dir.equals("SW") || dir.equals("SE")){
            direction=dir;
        }
        else
            direction="N";
    }
    /**  Get our player's direction */
    public String getDirection(){ return direction; }

    /** Get our player's health */
    public int getHealth(){ return health; }
    /** Set our player's health  */
    public void setHealth(int health){
        // Clamps to the range 0..maxHealth; e.g. 150 is stored as 100 and -5 as 0.
        if(health > maxHealth)
            health = maxHealth;
        else if(health < 0)
            health = 0;

        this.health = health;
    }
    /**  Heal our player (add health) */
    public void heal(int health){
        // Capped at maxHealth; e.g. 90 healed by 25 ends at 100.
        this.health += health;
        if(this.health > maxHealth)
            this.health = maxHealth;
    }
    /** Damage our player (take health) */
    public void damage(int damage){
        // Health never goes below 0; e.g. 30 health taking 45 damage ends at 0, and taking 30 also
        // ends at 0.
        if(damage > this.getHealth())
            health = 0;
        else
            health -= damage;

    }
    /** Kill our player (health=0) */
    public void kill(){
        health = 0;
    }
    /** Get the current weapon used by our player */
    public Weapon getWeapon(){
        // Null until setWeapon is called.
        return this.weapon;
    }
    /** Set the current weapon used by our player */
    public void setWeapon(Weapon weapon){
        this.weapon=weapon;
    }
    /**  Does our player can applied knockback*/
    public boolean getHasKnockback(){ return hasKnockback; }
    /** Update the the hasKnockback flag*/
    public void updateHasKnockBack(){ hasKnockback=!hasKnockback; }

    /**
     * Boxed Boolean; passing null to setOnfire throws NullPointerException when it is unboxed into
     * the field.
     */
    public Boolean getOnFire(){ return onFire; }
    public void setOnfire(Boolean onFire){ this.onFire = onFire; }

    /**
     * Boxed Boolean; passing null to setInLava throws NullPointerException when it is unboxed into
     * the field.
     */
    public Boolean getInLava(){ return inLava; }
    public void setInLava(Boolean inLava){ this.inLava = inLava; }
}
