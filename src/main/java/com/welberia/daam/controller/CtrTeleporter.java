/*
 * Drives a Teleporter model from the game loop and exposes it to an automaton as an IEntity. Each
 * onTick counts up a cooldown while teleporting is disabled, cycles the sprite through six frames,
 * and then calls auto.step, which queries and acts on this object through the IEntity callbacks.
 * For "@", cell reports whether the target's hitbox overlaps the teleporter's hitbox, and pop
 * moves a CtrPlayer target to the destination teleporter. setAutomata must be called before the
 * first onTick, because step is called on auto unconditionally.
 */
package com.welberia.daam.controller;

import com.welberia.daam.automata.AutState;
import com.welberia.daam.automata.Automata;
import com.welberia.daam.automata.IEntity;
import com.welberia.daam.model.CylinderMap;
import com.welberia.daam.model.HitBox;
import com.welberia.daam.model.Sprite;
import com.welberia.daam.model.Teleporter;
import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

public class CtrTeleporter implements IController, IEntity {

    /**
     * Index of the next frame to show: 0 to 5 map to "anim1" to "anim6".
     */
    private int anim = 0;

    private Teleporter teleporter;
    private boolean init;
    /**
     * Time accumulated since the last frame change, in whatever units onTick is given.
     */
    private long elapsed;

    private Automata auto;
    /**
     * State owned by the automaton: read through getCurrentState and replaced by the result of
     * each step.
     */
    protected AutState current_state;

    private CtrGame cur_game;

    /**
     * Starts on "anim1" and marks itself initialized; the automaton, destination and target are
     * set afterwards through their setters.
     */
    public CtrTeleporter(BufferedImage tileset, CtrGame game, Vector2 pos) {

        this.teleporter = new Teleporter(pos, tileset);
        this.teleporter.getSprite().setCurrentFrame("anim1");
        this.cur_game = game;

        init = true;
    }

    public boolean isInitialized() {
        return init;
    }

    public void onTick(long elapsedTime) {

        if (this.init) {

            this.elapsed += elapsedTime;

            // The cooldown grows by one per tick, not by elapsed time: counting from 0, the 501st
            // disabled tick pushes it past 500 and re-enables teleporting.
            if (!this.teleporter.canTeleport()) {
                this.teleporter.setCooldown(this.teleporter.getCooldown() + 1);
            }

            if (this.teleporter.getCooldown() > 500) {

                this.teleporter.setCooldown(0);
                this.teleporter.setCanTeleport(true);
            }

            // Example: elapsed 190 plus a tick of 16 gives 206, so the frame advances and elapsed
            // restarts at 1, dropping the excess.
            if (this.elapsed > 200) {
                this.elapsed = 1;

                // Because the constructor already showed "anim1", the first advance sets "anim1"
                // again. That frame stays up for two periods, and after that the loop runs anim1
                // to anim6 and wraps.
                switch (anim) {

                    case 0:
                        this.teleporter.getSprite().setCurrentFrame("anim1");
                        anim++;
                        break;

                    case 1:
                        this.teleporter.getSprite().setCurrentFrame("anim2");
                        anim++;
                        break;

                    case 2:
                        this.teleporter.getSprite().setCurrentFrame("anim3");
                        anim++;
                        break;

                    case 3:
                        this.teleporter.getSprite().setCurrentFrame("anim4");
                        anim++;
                        break;

                    case 4:
                        this.teleporter.getSprite().setCurrentFrame("anim5");
                        anim++;
                        break;

                    case 5:
                        this.teleporter.getSprite().setCurrentFrame("anim6");
                        anim = 0;
                        break;
                }
            }
        }
        // Runs even when init is false; whatever state step returns becomes the current state.
        current_state = auto.step(this, getCurrentState());
    }

    public void setAutomata (Automata auto) {
        this.auto = auto;
    }

    public AutState getCurrentState() {
        return current_state;
    }

    public void setState(AutState newState) {
        current_state = newState;
    }

    public Vector2 getPosition() {
        return this.teleporter.getPosition();
    }

    public Sprite getSprite() {
        return this.teleporter.getSprite();
    }

    public void setDestination(Teleporter dst) {
        this.teleporter.setDestination(dst);
    }

    public Teleporter getDestination() {
        return this.teleporter.getDestination();
    }

    public Teleporter getTeleporter() {
        return this.teleporter;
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
     * The position argument is ignored; only "@" can return true, and "O" or any other element
     * gives false.
     */
    @Override
    public boolean cell(String position, String elem) {

        switch (elem) {

            case "@":
                return this.playerColi(this.teleporter.getTarget());

            case "O":

                break;
        }
        return false;
    }

    /**
     * Uses the Teleporter model's own hitbox, since this class's getHitBox returns null.
     */
    private boolean playerColi (IEntity player) {

        if (this.teleporter.getHitBox().collide(player.getHitBox()))
            return true;

        return false;
    }

    /**
     * Reports power as always available, so any automaton condition on it passes.
     */
    @Override
    public boolean gotPower() {
        return true;
    }

    @Override
    public boolean gotStuff() {
        return false;
    }

    @Override
    public boolean canTakeHit() {
        return false;
    }

    @Override
    public void allowHit(boolean allow) {

    }

    @Override
    public void pause() {

    }

    @Override
    public boolean closest(String position, String elem) {
        return false;
    }

    @Override
    public void move(String direction) {

    }

    @Override
    public void jump(String direction) {

    }

    @Override
    public void turn(String direction) {

    }

    @Override
    public void hit(String direction) {

    }

    @Override
    public void wizz(String direction) {

    }

    /**
     * Acts only when the target is a CtrPlayer, and ignores direction. A destination must already
     * be set, because its position is read before the cooldown check.
     */
    @Override
    public void pop(String direction) {

        if (this.getTarget() instanceof CtrPlayer) {

            CtrPlayer player = (CtrPlayer)this.getTarget();

            Vector2 destPos = this.teleporter.getDestination().getPosition();

            if (this.teleporter.canTeleport()) {

                player.setPosition(new Vector2(destPos));
                // Disables the destination rather than this teleporter, so the destination's own
                // pop will not move the player again until its onTick cooldown re-enables it.
                this.teleporter.getDestination().setCanTeleport(false);
            }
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
    public void resetHitTimer() {

    }

    @Override
    public void damage(int amount) {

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
    public void egg(String direction) {

    }

    public CylinderMap getMap() {
        return this.cur_game.getMap();
    }

    public IEntity getTarget() {
        return this.teleporter.getTarget();
    }

    /**
     * Accepts only a CtrPlayer, which matches the cast in pop.
     */
    public void setTarget(CtrPlayer target) {
        this.teleporter.setTarget(target);
    }

    public HitBox getHitBox() {
        return null;
    }
}
