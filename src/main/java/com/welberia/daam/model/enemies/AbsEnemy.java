package com.welberia.daam.model.enemies;

import com.welberia.daam.GameConsts;
import com.welberia.daam.automata.IEntity;
import com.welberia.daam.model.AbsEntity;

/**
 * Base of the enemy models: what kind of enemy it is, its health, sight range, speed, facing,
 * the damage it deals and the entity it goes after.
 */
public abstract class AbsEnemy extends AbsEntity {
    private final GameConsts.EnemyID id;
    private int health;
    private final float range;
    private final float speed;
    /** Which direction to face (N, S, W, E, NW, NE, SW, SE) */
    private String direction;
    private final int damage;
    private IEntity target;

    public AbsEnemy(GameConsts.EnemyID id, int health, float range, float speed, String direction, int damage) {
        this.id = id;
        this.health = health;
        this.range = range;
        this.speed = speed;
        this.direction = direction;
        this.damage = damage;
    }

    public GameConsts.EnemyID getID() { return id; }

    public int getHealth() { return health; }

    public void setHealth(int health) { this.health = health; }

    /**
     * Lowers the health and hides the sprite; the controller shows it again shortly after, which
     * makes a hit enemy blink.
     */
    public void damage(int damage) {
        health -= damage;
        sprite.hide(true);
    }

    public float getRange() { return range; }

    public float getSpeed() { return speed; }

    public int getDamage() { return damage; }

    public String getDirection() { return direction; }

    public void setDirection(String direction) { this.direction = direction; }

    public IEntity getTarget() { return target; }

    public void setTarget(IEntity target) { this.target = target; }
}
