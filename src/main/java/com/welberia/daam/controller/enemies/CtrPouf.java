/*
 * Runs a short puff effect that plays its frames once and then sets its health to 0.
 * CtrGasterolcan.pop and CtrLavaBlob.pop spawn it at their own positions. Every action method is
 * empty and every query returns false, so the automaton step in onTick has nothing to act on.
 */
package com.welberia.daam.controller.enemies;

import com.welberia.daam.controller.CtrGame;
import com.welberia.daam.model.enemies.Pouf;

import java.awt.image.BufferedImage;

public class CtrPouf extends CtrEnemy{

    private long moveElapsed;

    private long animLag;

    /**
     * Starts at 1 to match the anim1 frame set in the constructor. It is incremented before each
     * frame change, so the frames shown are anim2 through anim9.
     */
    private int anim = 1;

    private boolean initialized;

    /**
     * CtrPouf constructor
     * @param tileset spritesheet containing animation frames
     * @param ctrGame passes reference to main game controller
     */
    public CtrPouf(BufferedImage tileset, CtrGame ctrGame){
        super(new Pouf(tileset), ctrGame);
        this.ctrGame = ctrGame;
        this.enemy.getSprite().setCurrentFrame("anim1");
        initialized = true;
    }

    @Override
    public void onTick(long elapsed) {
        moveElapsed += elapsed;
        animLag += elapsed;
        // Each period of just over 100 ms shows the next frame. After anim9 has been on screen,
        // the next period zeroes the health, about a second after spawning, and every later period
        // zeroes it again.
        if(animLag > 100L){
            animLag = 0L;
            // play the frames once, then remove the effect
            if(anim > 8){
                this.enemy.setHealth(0);
            }else{
                anim++;
                this.enemy.getSprite().setCurrentFrame("anim" + anim);
            }
        }

        if(getAutomata() != null && moveElapsed > 24L) {
            currentState = getAutomata().step(this, getCurrentState());
        }
    }

    @Override
    public boolean isInitialized() {
        return initialized;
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
     * Always false, so nothing driven by this query treats the puff as alive.
     */
    @Override
    public boolean gotPower() {
        return false;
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

    }

    @Override
    public void move(String direction) {

    }

    @Override
    public void jump(String direction) {

    }

    @Override
    public void hit(String direction) {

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
