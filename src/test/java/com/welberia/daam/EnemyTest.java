/*
 * Runs the game in a test window and checks enemy behaviour through the controllers. Each enemy
 * type, spawned 40 px east of the player, must meet its own strike condition under its named
 * automaton, then leave a puff at its position once its health is zero. A second test checks the
 * feedback to a shot, a hit on a zombie lying across the map's right edge, and that standing on
 * lava sets the player on fire. The third checks that choosing an automaton in the Automates menu
 * changes a running enemy of that type and leaves other types on theirs. Most checks wait for a
 * condition with a time limit, because the game runs on its own thread.
 */
package com.welberia.daam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welberia.daam.controller.CtrGame;
import com.welberia.daam.controller.CtrPlayer;
import com.welberia.daam.controller.enemies.CtrEnemy;
import com.welberia.daam.controller.enemies.CtrGasterolcan;
import com.welberia.daam.controller.enemies.CtrLava;
import com.welberia.daam.controller.enemies.CtrLavaBlob;
import com.welberia.daam.controller.enemies.CtrPouf;
import com.welberia.daam.controller.enemies.CtrSatanClaus;
import com.welberia.daam.controller.enemies.CtrTramoid;
import com.welberia.daam.controller.enemies.CtrZombie;
import com.welberia.daam.model.Bullet;
import com.welberia.daam.model.Weapon;
import com.welberia.daam.util.Vector2;
import com.welberia.daam.view.Camera;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

class EnemyTest {

    @Test
    void eachEnemyTypeGoesForThePlayerThroughItsOwnAutomatonAndLeavesAPuffWhenKilled() {
        try(Game game = new Game()) {
            CtrGame ctr = game.play();
            CtrPlayer player = game.player();
            BufferedImage tileset = AssetManager.getTexture("spritesheet");
            // Enemies in strikes appear at 64 + 40 = 104, on the same row y 80.
            game.putPlayer(64, 80);

            CtrZombie zombie = new CtrZombie(tileset, ctr);
            strikes(game, zombie, "zombie", () -> !player.canTakeHit());
            CtrGasterolcan gasterolcan = new CtrGasterolcan(tileset, ctr);
            strikes(game, gasterolcan, "gasterolcan", () -> !player.canTakeHit());
            // The gasterolcan's run must have left at least one lava enemy east of the player's x
            // 64.
            assertTrue(ctr.getEnemies().stream().anyMatch(e -> e instanceof CtrLava && e.getX() > 64), "lava trail");
            CtrLavaBlob blob = new CtrLavaBlob(tileset, ctr);
            // The blob's hit counts only if it also set the player on fire.
            strikes(game, blob, "lavablob", () -> !player.canTakeHit() && player.getOnFire());
            CtrTramoid tramoid = new CtrTramoid(tileset, ctr);
            // The tramoid's strike: it sits at the player's x, 8 px above, and the player's health
            // is below the 100 it was healed to.
            strikes(game, tramoid, "tramoid", () -> tramoid.getX() == player.getPosition().x
                    && tramoid.getY() == player.getPosition().y - 8 && game.health() < 100);
            CtrSatanClaus satan = new CtrSatanClaus(tileset, ctr);
            // Satan strikes with bullets: at least one is in flight and health has been lost.
            strikes(game, satan, "satan", () -> !satan.getCtrBullet().getBullets().isEmpty() && game.health() < 100);
        }
    }

    /** The enemy comes from 40 px east, steps its own automaton, strikes, then dies in a puff */
    private static void strikes(Game game, CtrEnemy enemy, String automaton, BooleanSupplier struck) {
        CtrGame ctr = (CtrGame) game.controller();
        // Each enemy faces a full-health, unburnt player that can be hit again, so the last
        // enemy's hit cannot meet the next enemy's condition.
        game.player().heal(100);
        game.player().setOnFire(false);
        Game.waitFor("the player to be hittable", 3000, () -> game.player().canTakeHit());
        ctr.createEnemy(enemy, 64 + 40, 80);
        assertEquals(automaton, enemy.getAutomata().getName());
        Game.waitFor(automaton + " to strike", 15000, struck);
        // The enemy's current state must be one of the states of its automaton.
        assertTrue(enemy.getAutomata().getStates().contains(enemy.getCurrentState()));

        enemy.setHealth(0);
        Game.waitFor(automaton + " to be removed", 3000, () -> !ctr.getEnemies().contains(enemy));
        // The enemy list is copied before the search, so it runs over one fixed list; the puff
        // must sit exactly at the dead enemy's last position.
        assertTrue(new ArrayList<>(ctr.getEnemies()).stream().anyMatch(e -> e instanceof CtrPouf
                && e.getX() == enemy.getX() && e.getY() == enemy.getY()), automaton + " puff");
    }

    @Test
    void aShotEnemyBlinksAndLosesHealthAndLavaBurnsThePlayer() {
        try(Game game = new Game()) {
            CtrGame ctr = game.play();
            game.putPlayer(64, 80);
            CtrZombie zombie = new CtrZombie(AssetManager.getTexture("spritesheet"), ctr);
            // The zombie appears at 114, 82, 50 px east of the player.
            ctr.createEnemy(zombie, 64 + 50, 82);
            Game.waitFor("the zombie", 2000, () -> ctr.getEnemies().contains(zombie));
            // Each attempt aims 8 px into the zombie, in screen coordinates found by subtracting
            // the camera corner, and clicks for 40 ms. A hidden sprite marks the hit, since damage
            // hides it: a zombie at 120, 82 with the camera at 0, 0 gives an aim at 128, 90.
            Game.waitFor("the zombie to be shot", 5000, () -> {
                Camera camera = ctr.getView().getCamera();
                Vector2 target = zombie.getPosition();
                game.pointAt(target.x + 8 - camera.getX(), target.y + 8 - camera.getY());
                game.press(MouseEvent.BUTTON1);
                Game.sleep(40);
                game.release(MouseEvent.BUTTON1);
                return zombie.getSprite().isHidden();
            });
            assertTrue(zombie.getHealth() < 120);
            // The blink ends with the sprite shown again within a second.
            Game.waitFor("the zombie to show again", 1000, () -> !zombie.getSprite().isHidden());

            // A zombie that stands still across the right edge, hit by a shot at x 0
            BufferedImage tileset = AssetManager.getTexture("spritesheet");
            game.menuItem("Automates", "Zombie", "pouf");
            CtrZombie edge = new CtrZombie(tileset, ctr);
            assertFalse(edge.cell("F", "@"), "touching no target");
            int width = ctr.getMap().getWidth();
            // The zombie sits 8 px before the map's width; its hit box is then moved to 5 px
            // before the edge. The test expects a still bullet at x 0, y 164 to damage it.
            ctr.createEnemy(edge, width - 8, 160);
            Game.waitFor("the zombie on the edge", 2000, () -> ctr.getEnemies().contains(edge));
            edge.getHitBox().setPosition(new Vector2(width - 5, 161));
            game.player().getCtrBullet().getBullets().add(new Bullet(new Vector2(0, 164), new Vector2(0, 0), tileset,
                    new Weapon("gun", tileset, -1, 1000, 20, 128, false)));
            Game.waitFor("the shot across the edge", 2000, () -> edge.getHealth() < 120);

            // Takes the first lava enemy present and puts the player on it.
            CtrLava lava = (CtrLava) ctr.getEnemies().stream().filter(e -> e instanceof CtrLava).findFirst().get();
            game.putPlayer(lava.getX(), lava.getY());
            Game.waitFor("the player to burn", 3000, () -> game.player().getOnFire());
        }
    }

    @Test
    void theAutomatesMenuChangesTheAutomatonOfEveryEnemyOfAType() {
        try(Game game = new Game()) {
            CtrGame ctr = game.play();
            // More than five enemies mean the first wave has spawned.
            Game.waitFor("the first wave", 2000, () -> ctr.getEnemies().size() > 5);
            CtrEnemy zombie = ctr.getEnemies().stream().filter(e -> e instanceof CtrZombie).findFirst().get();
            assertEquals("zombie", zombie.getAutomata().getName());

            game.menuItem("Automates", "Zombie", "pouf");
            // The name changes as soon as the menu item is chosen.
            assertEquals("pouf", zombie.getAutomata().getName());
            // After 200 ms the position is recorded; a second later it must be unchanged.
            Game.sleep(200);
            // The puff's automaton only waits: the zombie stands still
            Vector2 at = new Vector2(zombie.getPosition());
            Game.sleep(1000);
            assertEquals(at.x, zombie.getX());
            assertEquals(at.y, zombie.getY());
            // An enemy still running gasterolcan is a CtrGasterolcan, so the menu left other types
            // alone.
            assertEquals(CtrGasterolcan.class, ctr.getEnemies().stream()
                    .filter(e -> e.getAutomata().getName().equals("gasterolcan")).findFirst().get().getClass());
        }
    }
}
