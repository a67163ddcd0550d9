/*
 * Runs a lava tile that counts down its lifetime each tick, zeroes its health once the lifetime
 * reaches 0, and loops four frames. On every hit it sets its target on fire and marks it as in
 * lava. CtrGasterolcan.egg creates these tiles with a lifetime of 3000 and its own target. The
 * movement and pause timers are private fields here rather than the inherited getters and setters,
 * but they follow the same gating rules as the other enemies. Most actions are empty, and the
 * queries other than gotPower return false.
 */
package com.welberia.daam.controller.enemies;

import com.welberia.daam.controller.CtrGame;
import com.welberia.daam.controller.CtrPlayer;
import com.welberia.daam.model.enemies.Lava;
import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

public class CtrLava extends CtrEnemy {

    private int anim;

    private long imageElapsed;
    private long moveElapsed;
    /**
     * Own copies of the lag and pause timers, separate from those that CtrEnemy exposes through
     * setters.
     */
    private long moveLag;
    private long pauseTimer;

    private boolean initialized;

    /**
     * CtrLava constructor
     */
    public CtrLava(float x, float y, BufferedImage tileset, CtrGame ctrGame, int lifeTime) {
        // Convenience form that wraps the coordinates in a Vector2 and delegates.
        this(new Vector2(x, y), tileset, ctrGame, lifeTime);
    }

    /**
     * CtrLava constructor
     */
    public CtrLava(BufferedImage tileset, CtrGame ctrGame, int lifeTime) {
        this(new Vector2(), tileset, ctrGame, lifeTime);
    }

    /**
     * CtrLava constructor
     */
    public CtrLava(Vector2 position, BufferedImage tileset, CtrGame ctrGame, int lifeTime) {
        // The lifetime goes to the Lava model, which owns and counts it down.
        super(new Lava(position, tileset, lifeTime), ctrGame);
        anim = 0;
        // Flipping is disabled, so the tile's frames are never mirrored.
        this.enemy.getSprite().setAllowFlip(false);
        this.enemy.getSprite().setCurrentFrame("anim1");
        // Sets the controller's position to match the position given to the model.
        setPosition(position);
        initialized = true;
    }

    @Override
    public boolean isInitialized() {
        return this.initialized;
    }

    @Override
    public void onTick(long elapsed) {
        imageElapsed += elapsed;
        moveElapsed += elapsed;
        moveLag += elapsed;
        pauseTimer += elapsed;

        ((Lava) this.enemy).reduceLifeTime(elapsed);
        if(((Lava) this.enemy).getLifeTime() == 0) this.enemy.setHealth(0);

        // Four frames at just over 400 ms each make one full loop of a little over 1.6 s.
        if(imageElapsed > 400L){
            imageElapsed = 1L;
            switch (anim){
                case 0:
                    this.enemy.getSprite().setCurrentFrame("anim1");
                    anim++;
                    break;
                case 1:
                    this.enemy.getSprite().setCurrentFrame("anim2");
                    anim++;
                    break;
                case 2:
                    this.enemy.getSprite().setCurrentFrame("anim3");
                    anim++;
                    break;
                case 3:
                    this.enemy.getSprite().setCurrentFrame("anim4");
                    anim = 0;
                    break;
            }
        }
        if(getAutomata() != null && moveElapsed > 24L) {
            currentState = getAutomata().step(this, getCurrentState());
        }
    }

    @Override
    public boolean key(String key) {
        return false;
    }

    @Override
    public boolean myDir(String direction) {
        return false;
    }

    @Override
    public boolean cell(String direction, String category) {
        return false;
    }

    @Override
    public boolean gotPower() {
        if(this.enemy.getHealth() > 0){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public boolean gotStuff() {
        return false;
    }

    @Override
    public void wizz(String direction) {

    }

    @Override
    public void pop(String direction) {

    }

    @Override
    public void pause() {
        // Clears the pause timer only after 2000 ms. move uses it with moveLag > 500 to decide
        // whether to skip a step.
        if(this.pauseTimer > 2000L){
            this.pauseTimer = 0L;
        }
    }

    @Override
    public void move(String direction) {
        // Same gating as the other enemies, but "F" is not resolved here. The requested direction
        // is used as given, and only for the extra step once moveLag exceeds 500.
        if(moveElapsed > 24L){
            moveElapsed = 0L;
            if(pauseTimer < 2000L){
                if(moveLag > 500L) {
                    return;
                }
            }

            moveEnemy(this.enemy.getSpeed(), this.enemy.getDirection());

            if(moveLag > 500L){
                moveLag = 0L;
                moveEnemy(this.enemy.getSpeed(), direction);
            }

            this.enemy.getHitBox().setX(enemy.getX() + 2);
            this.enemy.getHitBox().setY(enemy.getY() + 4);
        }
    }

    @Override
    public void jump(String direction) {

    }

    @Override
    public void turn(String direction) {

    }

    @Override
    public void hit(String direction) {
        // Requires the target to be a CtrPlayer, or the cast throws. There is no canTakeHit gate,
        // so every call applies both flags, and no damage is dealt here.
        CtrPlayer target = (CtrPlayer) this.enemy.getTarget();
        target.setOnFire(true);
        target.setInLava(true);
    }

    @Override
    public void protect(String direction) {

    }

    @Override
    public void pick(String direction) {

    }

    @Override
    public void drop(String direction) {

    }

    @Override
    public void store() {

    }

    @Override
    public void get() {

    }

    @Override
    public void power() {

    }

    @Override
    public void explode() {

    }

    @Override
    public void egg(String category) {

    }
}
