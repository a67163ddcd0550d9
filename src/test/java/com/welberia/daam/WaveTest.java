/*
 * Plays the waves of a running game through to the end and checks one wave's bookkeeping on its
 * own. Wave enemies are the game's enemies other than lava and puffs; setting their health to zero
 * clears the wave, and the minimap's wave counter, read by reflection, shows the next wave. After
 * the fourth wave, Satan Claus alone, the game is won, and a click on the end screen returns to
 * the menu; a second game is lost at zero health.
 */
package com.welberia.daam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welberia.daam.GameConsts.EnemyID;
import com.welberia.daam.GameConsts.GameState;
import com.welberia.daam.controller.CtrEndScreen;
import com.welberia.daam.controller.CtrGame;
import com.welberia.daam.controller.CtrWave;
import com.welberia.daam.controller.enemies.CtrEnemy;
import com.welberia.daam.controller.enemies.CtrLava;
import com.welberia.daam.controller.enemies.CtrPouf;
import com.welberia.daam.controller.enemies.CtrSatanClaus;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class WaveTest {

    /** The enemies of the current wave: neither lava nor puffs */
    private static List<CtrEnemy> wave(CtrGame ctr) {
        List<CtrEnemy> wave = new ArrayList<>();
        // A copy is read, as the game loop changes the enemy list on its own thread meanwhile.
        for(CtrEnemy e : new ArrayList<>(ctr.getEnemies())) {
            if(!(e instanceof CtrLava) && !(e instanceof CtrPouf)) {
                wave.add(e);
            }
        }
        return wave;
    }

    private static int waveCounter(CtrGame ctr) {
        // The counter is a private field of the minimap, read by reflection and unboxed.
        return (int) Game.field(ctr.getView().getMinimap(), "waveCounter");
    }

    @Test
    void clearedWavesBringTheNextUpToVictoryAndZeroHealthLosesTheGame() {
        try(Game game = new Game()) {
            CtrGame ctr = game.play();
            // Sets the flag isCodeValid reports, the one MenuTest shows keeps a game from being
            // lost.
            game.main.validateCode();
            for(int next = 2; next <= 4; next++) {
                // Each pass waits for a wave to appear, clears it and waits for the counter to
                // reach the next; three passes bring wave 4.
                Game.waitFor("wave " + (next - 1), 3000, () -> !wave(ctr).isEmpty());
                wave(ctr).forEach(e -> e.setHealth(0));
                // A final copy of next for the lambda.
                int counter = next;
                Game.waitFor("wave " + next, 3000, () -> waveCounter(ctr) == counter);
            }
            Game.waitFor("Satan Claus", 3000, () -> !wave(ctr).isEmpty());
            // The fourth wave holds only Satan Claus.
            assertTrue(wave(ctr).stream().allMatch(e -> e instanceof CtrSatanClaus));
            wave(ctr).forEach(e -> e.setHealth(0));
            Game.waitFor("the victory", 3000, () -> game.main.getGameState() == GameState.END_WON);
            Game.waitFor("the end screen", 3000, () -> game.controller() instanceof CtrEndScreen);
            game.click(MouseEvent.BUTTON1);
            // Checked at once: the click on the end screen switches to the menu before returning.
            assertEquals(GameState.MENU, game.main.getGameState());

            game.play();
            game.player().damage(100);
            // Full health 100 minus 100; this new game is lost.
            Game.waitFor("the game over", 3000, () -> game.main.getGameState() == GameState.END_LOST);
            Game.waitFor("the end screen", 3000, () -> game.controller() instanceof CtrEndScreen);
            game.click(MouseEvent.BUTTON1);
            assertEquals(GameState.MENU, game.main.getGameState());
        }
    }

    @Test
    void aWaveEndsWhenEachEnemyItCountedIsRemoved() {
        try(Game game = new Game()) {
            CtrGame ctr = game.play();
            CtrWave waves = new CtrWave(ctr);
            // With nothing loaded, the wave counts as ended.
            assertTrue(waves.waveEnded());
            // The map's second wave: a lava blob, a tramoid and a zombie
            waves.loadNextWave(AssetManager.getTexture("spritesheet"));
            assertTrue(waves.hasNextWave());
            // SATAN is not in this wave and a second zombie exceeds its one zombie, so neither
            // ends it; after zombie and lava blob, only the tramoid remains.
            waves.removeEnemy(EnemyID.SATAN);
            waves.removeEnemy(EnemyID.ZOMBIE);
            waves.removeEnemy(EnemyID.ZOMBIE);
            waves.removeEnemy(EnemyID.LAVA_BLOB);
            assertFalse(waves.waveEnded());
            waves.removeEnemy(EnemyID.TRAMOID);
            assertTrue(waves.waveEnded());
        }
    }
}
