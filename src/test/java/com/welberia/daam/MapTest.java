/*
 * Loads the shipped map a second time, with the running game's controller, and checks its shape
 * and contents. Tiles are indexed by row, then column, and are 16 surface units square. The player
 * placed by the game's own load must stand on the spawn of this second load, so loading the same
 * map twice must give the same spawn. Before any wave starts, the map's enemies are all lava
 * cells. Teleporters come in mutual pairs, items are never despawning, and the first of the four
 * waves holds zombies and gasterolcans only.
 */
package com.welberia.daam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welberia.daam.GameConsts.EnemyID;
import com.welberia.daam.controller.CtrGame;
import com.welberia.daam.controller.CtrTeleporter;
import com.welberia.daam.controller.enemies.CtrEnemy;
import com.welberia.daam.controller.enemies.CtrLava;
import com.welberia.daam.controller.items.CtrItem;
import com.welberia.daam.model.AbsTiles;
import com.welberia.daam.model.CylinderMap;
import com.welberia.daam.model.Ground;
import com.welberia.daam.model.Rock;
import com.welberia.daam.model.Teleporter;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class MapTest {

    @Test
    void theShippedMapGivesItsTilesSpawnTeleporterPairsItemsAndFirstWave() {
        try(Game game = new Game()) {
            CtrGame ctr = game.play();
            // A fresh copy, apart from the map the game already loaded and uses.
            CylinderMap map = AssetManager.MapLoader.loadMap("map", AssetManager.getTexture("spritesheet"), ctr);
            AbsTiles[][] tiles = map.getTiles();
            int h = map.getTileHeight();
            assertTrue(h >= 14 && map.getTileWidth() >= 40);
            int rocks = 0;
            for(int x = 0; x < map.getTileWidth(); x++) {
                // Each column of both the top and the bottom row is rock, closing the map at both
                // ends.
                assertTrue(tiles[0][x] instanceof Rock && tiles[h - 1][x] instanceof Rock);
                for(int y = 1; y < h - 1; y++) {
                    rocks += tiles[y][x] instanceof Rock ? 1 : 0;
                }
            }
            assertTrue(rocks > 0);
            assertEquals(map.getSpawn().x, game.player().getPosition().x);
            assertEquals(map.getSpawn().y, game.player().getPosition().y);

            // Before the waves come, the map's enemies are its lava cells
            assertFalse(map.getEnemies().isEmpty());
            for(CtrEnemy e : map.getEnemies()) {
                assertTrue(e instanceof CtrLava);
                // Dividing the enemy's pixel position by the 16-unit tile size gives its tile,
                // which must be ground.
                assertTrue(tiles[(int) e.getY() / 16][(int) e.getX() / 16] instanceof Ground);
            }

            assertTrue(map.getTeleporters().size() >= 2);
            for(CtrTeleporter t : map.getTeleporters()) {
                Teleporter pair = t.getDestination();
                // Each pair points both ways, and never to itself.
                assertSame(t.getTeleporter(), pair.getDestination());
                assertNotSame(t.getTeleporter(), pair);
            }

            Set<Class<?>> items = new HashSet<>();
            for(CtrItem i : map.getItems()) {
                items.add(i.getClass());
                assertFalse(i.getItem().getDespawn());
            }
            // Five distinct item classes among the map's items, however many items of each.
            assertEquals(5, items.size());

            assertEquals(4, map.getWaves().size());
            Set<EnemyID> first = new HashSet<>();
            // peek reads the first wave without removing it from the queue.
            map.getWaves().peek().getEnemies().forEach(e -> first.add(e.id));
            assertEquals(Set.of(EnemyID.ZOMBIE, EnemyID.GASTEROLCAN), first);
        }
    }
}
