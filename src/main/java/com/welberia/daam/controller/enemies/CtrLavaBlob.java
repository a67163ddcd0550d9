/*
 * Runs a lava blob with a six-frame loop at about 100 ms per frame. Its movement steps in a second
 * direction much more often than the other walkers. The state, position and target accessors read
 * and write the model and the currentState field directly. onTick advances the timers and
 * animation and steps the automaton. hit damages a player target and sets it on fire, egg drops an
 * item chosen by a category letter, and pop spawns a CtrPouf effect.
 */
package com.welberia.daam.controller.enemies;

import com.welberia.daam.AssetManager;
import com.welberia.daam.GameConsts;
import com.welberia.daam.automata.AutState;
import com.welberia.daam.automata.IEntity;
import com.welberia.daam.controller.CtrGame;
import com.welberia.daam.controller.CtrPlayer;
import com.welberia.daam.model.enemies.LavaBlob;
import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

public class CtrLavaBlob extends CtrEnemy {

    private long moveElapsed;

    private boolean initialized;

    /**
     * Index 0 to 5 into the six walk frames, wrapping after anim6.
     */
    private int walk = 0;

    /**
     * Milliseconds since the last frame change, reset to 0 when the frame advances.
     */
    private long animLag;

    public CtrLavaBlob(BufferedImage tileset, CtrGame ctrGame) {
        super(new LavaBlob(tileset), ctrGame);
        this.enemy.getSprite().setCurrentFrame("anim1");
        this.ctrGame = ctrGame;
        animLag = 0L;
        initialized = true;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Lets callers clear or set the flag that isInitialized reports.
     */
    public void setInitialized(boolean init) {
        this.initialized = init;
    }

    @Override
    public void setState(AutState state) {
        this.currentState = state;
    }

    @Override
    public AutState getCurrentState() {
        return this.currentState;
    }

    /**
     * Returns the model's position object, which egg reads for the drop point.
     */
    @Override
    public Vector2 getPosition() {
        return this.enemy.getPosition();
    }

    /**
     * Stored on the model, which is where hit later reads the target.
     */
    @Override
    public void setTarget(IEntity target) {
        this.enemy.setTarget(target);
    }

    @Override
    public IEntity getTarget() {
        return this.enemy.getTarget();
    }

    @Override
    public void onTick(long elapsed) {
        moveElapsed += elapsed;
        hideTimer += elapsed;
        setMoveLag(getMoveLag() + elapsed);
        setPauseTimer(getPauseTimer() + elapsed);
        animLag += elapsed;

        // Past 100 ms, the sprite is unhidden again on every tick.
        if(hideTimer > 100L){
            getSprite().hide(false);
        }

        if(animLag > 100L){
            animLag = 0L;
            switch (walk){
                case 0:
                    this.enemy.getSprite().setCurrentFrame("anim1");
                    walk++;
                    break;
                case 1:
                    this.enemy.getSprite().setCurrentFrame("anim2");
                    walk++;
                    break;
                case 2:
                    this.enemy.getSprite().setCurrentFrame("anim3");
                    walk++;
                    break;
                case 3:
                    this.enemy.getSprite().setCurrentFrame("anim4");
                    walk++;
                    break;
                case 4:
                    this.enemy.getSprite().setCurrentFrame("anim5");
                    walk++;
                    break;
                case 5:
                    this.enemy.getSprite().setCurrentFrame("anim6");
                    walk = 0;
                    break;
            }

        }
        // moveElapsed is only reset in move, so the automaton keeps stepping every tick until a
        // move happens.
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
        // Uses the shared "spritesheet" texture for the puff effect spawned at the blob's
        // position.
        BufferedImage tileset = AssetManager.getTexture("spritesheet");
        CtrPouf c = new CtrPouf(tileset, this.ctrGame);
        this.ctrGame.createEnemy(c, this.getX(), this.getY());
    }

    @Override
    public void pause() {
        // Clears the timer only after 2000 ms have passed.
        if(getPauseTimer() > 2000L){
            setPauseTimer(0L);
        }
    }

    /**
     * "F" keeps the current facing. The early return still needs moveLag over 500, but the extra
     * step fires once the lag passes 100. For example, pauseTimer 1000 and moveLag 300 give one
     * step along the facing plus one in the requested direction, then the lag is cleared. With
     * moveLag 600 and pauseTimer 1000 the blob skips the step.
     */
    @Override
    public void move(String direction) {
        if(direction.equals("F")){
            direction = this.enemy.getDirection();
        }

        if(moveElapsed > 24L){
            moveElapsed = 0L;
            if(getPauseTimer() < 2000L){
                if(getMoveLag() > 500L) {
                    return;
                }
            }

            moveEnemy(this.enemy.getSpeed(), this.enemy.getDirection());

            if(getMoveLag() > 100L){
                setMoveLag(0L);
                moveEnemy(this.enemy.getSpeed(), direction);
            }

            // The hitbox offset here is (3,6), not the (2,4) that the other walkers use.
            this.enemy.getHitBox().setX(enemy.getX() + 3);
            this.enemy.getHitBox().setY(enemy.getY() + 6);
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

        // The cast happens before the gate, so a target that is not a CtrPlayer throws even when
        // it cannot take a hit.
        CtrPlayer target = (CtrPlayer) this.enemy.getTarget();
        if(enemy.getTarget().canTakeHit()){
            enemy.getTarget().damage(enemy.getDamage());
            target.setOnFire(true);
            // Disabling the target's hit right after damage means repeated calls do nothing until
            // canTakeHit is true again.
            enemy.getTarget().allowHit(false);
            enemy.getTarget().resetHitTimer();
        }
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

    /**
     * Maps the category to an item: C rocket ammo, A railgun ammo, J chicken, P shotgun ammo, and
     * T or any other letter heal. The item appears at the blob's truncated position.
     */
    @Override
    public void egg(String category) {
        int x = (int)getPosition().x;
        int y = (int)getPosition().y;
        GameConsts.ItemID type = GameConsts.ItemID.HEAL;
        switch (category){
            case "C":
                type = GameConsts.ItemID.AMMO_ROCKET;
                break;
            case "A":
                type = GameConsts.ItemID.AMMO_RAILGUN;
                break;
            case "J":
                type = GameConsts.ItemID.CHICKEN;
                break;
            case "P":
                type = GameConsts.ItemID.AMMO_SHOTGUN;
                break;
            case "T":
                type = GameConsts.ItemID.HEAL;
                break;
        }
        ctrGame.createItem(x, y, type, true, 5000);
    }
}
