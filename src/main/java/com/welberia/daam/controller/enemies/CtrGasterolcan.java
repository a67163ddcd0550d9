/*
 * Runs an enemy that loops a three-frame animation, switching to a back-facing set of frames when
 * heading N, NW or NE. It also walks under a timing scheme and leaves a trail of CtrLava tiles
 * behind it. onTick only advances timers and animation, then passes the controller to the
 * automaton's step. The action methods do the real work: move walks and then calls egg, which
 * spawns lava once the enemy has gone more than 16 px from the previous drop. wizz drops an item
 * chosen by direction, and pop spawns a CtrPouf effect at the enemy's position.
 */
package com.welberia.daam.controller.enemies;

import com.welberia.daam.AssetManager;
import com.welberia.daam.GameConsts;
import com.welberia.daam.controller.CtrGame;
import com.welberia.daam.model.enemies.Gasterolcan;
import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

public class CtrGasterolcan extends CtrEnemy {

    /**
     * Index 0 to 2 into the current three-frame cycle. Both facing sets share it, so a turn
     * mid-cycle carries on at the same index in the other set.
     */
    private int anim;

    /**
     * Milliseconds since the last frame change. It is reset to 1 rather than 0, so the next change
     * needs slightly less than 500 ms of further ticks.
     */
    private long imageElapsed;
    /**
     * Gates both the automaton step in onTick and the walk in move. Only move sets it back to 0,
     * so until move runs, the automaton is stepped on every tick.
     */
    private long moveElapsed;

    private boolean initialized;

    /**
     * Kept so that the lava tiles spawned by egg draw from the same sheet as this enemy.
     */
    private BufferedImage tileset;

    /**
     * Starts at (0,0), so an enemy that spawns within 16 px of the origin on both axes drops no
     * lava until it moves away.
     */
    private Vector2 lastLavaPos;

    /**
     * CtrGasterolcan constructor
     * @param tileset spritesheet containing animation frames
     * @param ctrGame passes reference to main game controller
     */
    public CtrGasterolcan(BufferedImage tileset, CtrGame ctrGame) {
        super(new Gasterolcan(tileset), ctrGame);
        anim = 0;
        this.enemy.getSprite().setCurrentFrame("anim1");
        this.ctrGame = ctrGame;
        this.tileset = tileset;
        lastLavaPos = new Vector2(0,0);
        initialized = true;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void onTick(long elapsed) {
        imageElapsed += elapsed;
        moveElapsed += elapsed;
        hideTimer += elapsed;

        setMoveLag(getMoveLag() + elapsed);
        setPauseTimer(getPauseTimer() + elapsed);

        // Once hideTimer passes 100 ms, the sprite is unhidden again on every tick.
        if(hideTimer > 100L){
            getSprite().hide(false);
        }

        if(imageElapsed > 500L){
            imageElapsed = 1L;
            String dir = enemy.getDirection();
            // facing north uses the back-facing frames
            if(dir.equals("N") ||
                    dir.equals("NW") ||
                    dir.equals("NE")) {
                // Back-facing frames run anim4, anim5, anim6 and then start over.
                switch (anim) {
                    case 0:
                        enemy.getSprite().setCurrentFrame("anim4");
                        anim++;
                        break;
                    case 1:
                        enemy.getSprite().setCurrentFrame("anim5");
                        anim++;
                        break;
                    case 2:
                        enemy.getSprite().setCurrentFrame("anim6");
                        anim = 0;
                        break;
                }
            } else {
                // All other directions use anim1, anim2, anim3, so one full cycle takes three
                // periods of just over 500 ms.
                switch (anim) {
                    case 0:
                        enemy.getSprite().setCurrentFrame("anim1");
                        anim++;
                        break;
                    case 1:
                        enemy.getSprite().setCurrentFrame("anim2");
                        anim++;
                        break;
                    case 2:
                        enemy.getSprite().setCurrentFrame("anim3");
                        anim = 0;
                        break;
                }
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

    /**
     * True for as long as the model's health is above zero.
     */
    @Override
    public boolean gotPower() {
        if(enemy.getHealth() > 0){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public boolean gotStuff() {
        return false;
    }

    /**
     * Maps the direction to an item type: NE rocket ammo, E railgun ammo, N chicken, W shotgun
     * ammo, and S or any other value heal. The item is created at the enemy's position, truncated
     * to whole pixels.
     */
    @Override
    public void wizz(String direction) {
        int x = (int)getPosition().x;
        int y = (int)getPosition().y;
        GameConsts.ItemID type = GameConsts.ItemID.HEAL;
        switch (direction){
            case "NE":
                type = GameConsts.ItemID.AMMO_ROCKET;
                break;
            case "E":
                type = GameConsts.ItemID.AMMO_RAILGUN;
                break;
            case "N":
                type = GameConsts.ItemID.CHICKEN;
                break;
            case "W":
                type = GameConsts.ItemID.AMMO_SHOTGUN;
                break;
            case "S":
                type = GameConsts.ItemID.HEAL;
                break;
        }
        ctrGame.createItem(x, y, type, true, 5000);
    }

    /**
     * Uses the shared "spritesheet" texture rather than this enemy's own tileset.
     */
    @Override
    public void pop(String direction) {
        BufferedImage tileset = AssetManager.getTexture("spritesheet");
        CtrPouf c = new CtrPouf(tileset, this.ctrGame);
        this.ctrGame.createEnemy(c, this.getX(), this.getY());
    }

    /**
     * Resets the timer only after 2000 ms have passed. During the following 2000 ms, move holds
     * still whenever moveLag is over 500.
     */
    @Override
    public void pause() {
        if(getPauseTimer() > 2000L){
            setPauseTimer(0L);
        }
    }

    /**
     * "F" keeps the current facing. After the 24 ms gate, a call with pauseTimer under 2000 and
     * moveLag over 500 returns without moving. Otherwise the enemy steps once along its facing. If
     * moveLag is still over 500, which is only possible once pauseTimer is at least 2000, it takes
     * a second step in the requested direction and the lag is cleared. For example, pauseTimer
     * 2500 and moveLag 600 give two steps.
     */
    @Override
    public void move(String direction) {
        if(direction.equals("F")){
            direction = enemy.getDirection();
        }

        if(moveElapsed > 24L){
            moveElapsed = 0L;
            if(getPauseTimer() < 2000L){
                if(getMoveLag() > 500L) {
                    return;
                }
            }

            moveEnemy(enemy.getSpeed(), enemy.getDirection());

            if(getMoveLag() > 500L){
                setMoveLag(0L);
                moveEnemy(enemy.getSpeed(), direction);
            }
            // Called after every step that actually happened, so the lava trail follows actual
            // movement.
            egg("");
            // Keeps the hitbox offset by (2,4) from the model's position after each move.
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
        // The target's hit is disabled and its timer reset right after damage, so further calls do
        // nothing until canTakeHit is true again.
        if(enemy.getTarget().canTakeHit()){
            enemy.getTarget().damage(enemy.getDamage());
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

    @Override
    public void egg(String category) {
        // leave a lava tile, snapped to the 16px grid, once moved far enough from the last one
        if(Math.abs(getPosition().x - lastLavaPos.x) > 16 ||
                Math.abs(getPosition().y - lastLavaPos.y) > 16) {
            // Adds 8 before flooring to a multiple of 16, which snaps to the nearest cell for
            // positive positions: x 37 gives 45/16=2, then 32; x 41 gives 49/16=3, then 48.
            int x = (int) (getPosition().x + 8) / 16 * 16;
            int y = (int) (getPosition().y + 8) / 16 * 16;
            // Each tile is created with a lifetime of 3000, which CtrLava counts down by elapsed
            // time every tick.
            CtrLava c = new CtrLava(x, y, tileset, ctrGame, 3000);
            // The tile hits whatever this enemy is targeting.
            c.setTarget(this.getTarget());
            this.ctrGame.createEnemy(c, x, y);
            // Records the exact position, not the snapped one, so the 16 px distance is measured
            // from where the enemy really was.
            lastLavaPos = new Vector2(getPosition());
        }
    }
}
