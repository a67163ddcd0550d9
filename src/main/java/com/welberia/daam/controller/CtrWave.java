/*
 * Spawns the enemy waves queued on the current map and counts the live enemies of each type.
 * loadNextWave polls the next Wave, builds a controller for each listed enemy, counts it by
 * EnemyID and passes it to CtrGame.createEnemy at pixel coordinates. removeEnemy decrements those
 * counts, and waveEnded reports when they sum to zero. hasNextWave only checks the queue and does
 * not consume it.
 */
package com.welberia.daam.controller;

import com.welberia.daam.GameConsts;
import com.welberia.daam.controller.enemies.CtrEnemy;
import com.welberia.daam.controller.enemies.CtrGasterolcan;
import com.welberia.daam.controller.enemies.CtrLavaBlob;
import com.welberia.daam.controller.enemies.CtrSatanClaus;
import com.welberia.daam.controller.enemies.CtrTramoid;
import com.welberia.daam.controller.enemies.CtrZombie;
import com.welberia.daam.model.Wave;

import java.awt.image.BufferedImage;
import java.util.HashMap;

public class CtrWave implements IController {

    private boolean init;
    private CtrGame cur_game;
    /**
     * Remaining enemies of the current wave, keyed by type; cleared on every load.
     */
    private HashMap<GameConsts.EnemyID, Integer> counters;

    public CtrWave(CtrGame cur_game) {
        this.init = true;
        this.cur_game = cur_game;
        this.counters = new HashMap<>();
    }

    public boolean hasNextWave () {

        if (this.cur_game.getMap().getWaves().size() > 0)
            return true;

        return false;
    }

    /**
     * Also returns true before any wave is loaded, or when a wave spawned nothing, because an
     * empty map sums to 0.
     */
    public boolean waveEnded () {

        int count = 0;

        for (int c : this.counters.values())
            count += c;

        if (count == 0)
            return true;

        return false;
    }

    /**
     * Types absent from the current wave are ignored, and a count never goes below zero, so extra
     * removals have no effect.
     */
    public void removeEnemy(GameConsts.EnemyID id) {

        if (this.counters.containsKey(id)) {

            int count = this.counters.get(id);

            if (count > 0)
                this.counters.put(id, count - 1);
        }
    }

    @Override
    public boolean isInitialized() {
        return init;
    }

    @Override
    public void onTick(long elapsedTime) {

    }

    public void loadNextWave(BufferedImage tileset) {

        // Cleared before polling, so loading from an empty queue leaves waveEnded true.
        this.counters.clear();
        Wave w = this.cur_game.getMap().getWaves().poll();

        if (w != null) {

            for (Wave.EnemyStruct e : w.getEnemies()) {

                CtrEnemy c = null;

                // An EnemyID with no case leaves c null; such entries are neither counted nor
                // spawned.
                switch (e.id) {

                    case ZOMBIE:
                        c = new CtrZombie(tileset, this.cur_game);
                        break;

                    case TRAMOID:
                        c = new CtrTramoid(tileset, this.cur_game);
                        break;

                    case SATAN:
                        c = new CtrSatanClaus(tileset, this.cur_game);
                        break;

                    case GASTEROLCAN:
                        c = new CtrGasterolcan(tileset, this.cur_game);
                        break;

                    case LAVA_BLOB:
                        c = new CtrLavaBlob(tileset, this.cur_game);
                        break;
                }

                if (c != null) {

                    if (!this.counters.containsKey(e.id))
                        this.counters.put(e.id, 1);
                    else {

                        int count = this.counters.get(e.id);
                        this.counters.put(e.id, count + 1);
                    }
                    // Tile coordinates become pixels: an enemy at (5, 2) is created at (80, 32).
                    this.cur_game.createEnemy(c, e.x * 16, e.y * 16);
                }
            }
        }
    }
}
