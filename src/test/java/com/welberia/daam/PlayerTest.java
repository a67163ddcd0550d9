/*
 * Plays the player's controls in a running game with real keys and mouse events, waiting each time
 * for the state the game loop reaches. putPlayer sets both the player's position and a hit box
 * offset by 3 and 1, as the map's spawn does, so each step starts from a known place. The tests
 * cover blocking by rocks, the cylinder wrap, the dash with its puff and recharge, both weapons,
 * item pickups, dropped items that vanish and teleport pairs. The last test checks the model's
 * health bounds without a window.
 */
package com.welberia.daam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welberia.daam.controller.CtrGame;
import com.welberia.daam.controller.CtrPlayer;
import com.welberia.daam.controller.CtrTeleporter;
import com.welberia.daam.controller.enemies.CtrPouf;
import com.welberia.daam.controller.items.CtrItem;
import com.welberia.daam.controller.items.CtrItmAmmoRocket;
import com.welberia.daam.controller.items.CtrItmChicken;
import com.welberia.daam.controller.items.CtrItmHeal;
import com.welberia.daam.model.Player;
import com.welberia.daam.model.Teleporter;
import com.welberia.daam.util.Vector2;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class PlayerTest {

    @Test
    void zqsdMoveThePlayerUntilARockSpaceDashesAndTheButtonsFire() {
        try(Game game = new Game()) {
            CtrGame ctr = game.play();
            CtrPlayer player = game.player();

            // North from the spawn, up to the rock row at the top of the map, where he stays
            game.putPlayer(64, 40);
            // keyDown first waits until the canvas has the keyboard focus.
            game.keyDown(KeyEvent.VK_Z);
            // Exactly 15: the top rock row stops the player there.
            Game.waitFor("the rock row", 3000, () -> player.getPosition().y == 15);
            // The key stays down a while longer, showing the player no longer moves.
            Game.sleep(200);
            game.keyUp(KeyEvent.VK_Z);
            assertEquals(64, player.getPosition().x);
            assertEquals(15, player.getPosition().y);

            // East past the right edge, back in on the left: the map is a cylinder
            game.putPlayer(ctr.getMap().getWidth() - 4, 16);
            game.keyDown(KeyEvent.VK_D);
            // Below 60 can only be reached by coming back in from the left edge.
            Game.waitFor("the wrap", 3000, () -> player.getPosition().x < 60);
            game.keyUp(KeyEvent.VK_D);

            // Space with D dashes east in one jump, with a puff, then recharges
            game.putPlayer(64, 48);
            game.keyDown(KeyEvent.VK_D);
            game.keyDown(KeyEvent.VK_SPACE);
            // A walk this short a time would not reach 52 units east.
            Game.waitFor("the dash", 2000, () -> player.getPosition().x >= 64 + 52);
            game.keyUp(KeyEvent.VK_SPACE);
            game.keyUp(KeyEvent.VK_D);
            // The dash drains the dash timer, which then counts back up.
            assertTrue(ctr.getView().getMinimap().getDashTimer() < 1000);
            // Space alone while it recharges neither dashes nor turns the player
            game.keyDown(KeyEvent.VK_SPACE);
            Game.sleep(100);
            game.keyUp(KeyEvent.VK_SPACE);
            // The direction sits in the model behind the controller, read by reflection; still E
            // after the first dash.
            assertEquals("E", ((Player) Game.field(player, "player")).getDirection());
            Game.waitFor("the puff", 2000, () -> ctr.getEnemies().stream().anyMatch(e -> e instanceof CtrPouf));
            // Recharged once the timer is back to 2000 or more.
            Game.waitFor("the dash to recharge", 3000, () -> ctr.getView().getMinimap().getDashTimer() >= 2000);

            // The left button fires the gun, the right one the shotgun: three pellets
            game.putPlayer(64, 80);
            // Aims east of the player, along the same row.
            game.pointAt(200, 80);
            game.press(MouseEvent.BUTTON1);
            Game.waitFor("a bullet", 2000, () -> !player.getCtrBullet().getBullets().isEmpty());
            game.release(MouseEvent.BUTTON1);
            // The left button fires the gun, leaving the secondary weapon's 24 shells untouched.
            assertEquals(24, player.getSecondaryWeapon().getAmmoLeft());
            game.press(MouseEvent.BUTTON3);
            // One shotgun shot takes three shells: 24 − 3 = 21.
            Game.waitFor("a shotgun shot", 2000, () -> player.getSecondaryWeapon().getAmmoLeft() == 21);
            game.release(MouseEvent.BUTTON3);
        }
    }

    @Test
    void pickUpsHealOrChangeTheSecondaryWeaponAndDroppedItemsVanish() {
        try(Game game = new Game()) {
            CtrGame ctr = game.play();
            CtrPlayer player = game.player();
            player.damage(50);
            // Full health 100 minus 50.
            Game.waitFor("the damage", 2000, () -> game.health() == 50);

            CtrItem chicken = item(ctr, CtrItmChicken.class);
            game.putPlayer(chicken.getPosition().x, chicken.getPosition().y);
            // The chicken heals 20: 50 + 20 = 70, and it leaves the item list.
            Game.waitFor("the chicken", 2000, () -> game.health() == 70);
            assertFalse(ctr.getItems().contains(chicken));
            Game.waitFor("the heal animation", 2000, () -> player.getItemAnimSprite().getCurrentFrameString().startsWith("heal"));

            CtrItem heal = item(ctr, CtrItmHeal.class);
            game.putPlayer(heal.getPosition().x, heal.getPosition().y);
            // The heal item adds 10 more: 70 + 10 = 80.
            Game.waitFor("the heal", 2000, () -> game.health() == 80);

            CtrItem rocket = item(ctr, CtrItmAmmoRocket.class);
            game.putPlayer(rocket.getPosition().x, rocket.getPosition().y);
            Game.waitFor("the rocket launcher", 2000, () -> player.getSecondaryWeapon().getName().equals("rocketlauncher"));
            Game.waitFor("the weapon animation", 2000, () -> player.getItemAnimSprite().getCurrentFrameString().startsWith("weapon_yellow"));
            // Moves the player off the remaining items so none is picked up by chance.
            game.putPlayer(64, 80);

            // An item an enemy drops goes away after its lifetime; those of the map stay
            int items = ctr.getItems().size();
            ctr.createItem(160, 160, GameConsts.ItemID.HEAL, true, 300);
            // The item appears in the list at once.
            assertEquals(items + 1, ctr.getItems().size());
            Game.waitFor("the dropped item to vanish", 2000, () -> ctr.getItems().size() == items);
            // Its position goes from the positions list along with the item.
            assertEquals(items, ctr.getItemsPositions().size());
        }
    }

    private static CtrItem item(CtrGame ctr, Class<? extends CtrItem> type) {
        // The first item of that class; get throws if the map has none.
        return ctr.getItems().stream().filter(type::isInstance).findFirst().get();
    }

    @Test
    void aTeleporterMovesThePlayerToItsPairWhichThenRests() {
        try(Game game = new Game()) {
            CtrGame ctr = game.play();
            CtrTeleporter teleporter = ctr.getTeleporters().get(0);
            Teleporter pair = teleporter.getDestination();
            // The pair can teleport before use.
            assertTrue(pair.canTeleport());

            Vector2 from = teleporter.getPosition();
            game.putPlayer(from.x, from.y);
            // The player ends exactly on the pair's position.
            Game.waitFor("the teleport", 2000, () -> game.player().getPosition().x == pair.getX()
                    && game.player().getPosition().y == pair.getY());
            assertFalse(pair.canTeleport());
        }
    }

    @Test
    void healthStaysWithinZeroAndTheMaximum() {
        // A blank 256 by 256 image is enough for the model.
        Player player = new Player(new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB));
        player.setHealth(150);
        // Setting health clamps to 0 and the maximum of 100.
        assertEquals(100, player.getHealth());
        player.setHealth(-5);
        assertEquals(0, player.getHealth());
        player.setHealth(90);
        player.heal(25);
        // Healing also clamps: 90 + 25 gives 100, not 115.
        assertEquals(100, player.getHealth());
        player.damage(30);
        assertEquals(70, player.getHealth());
        player.damage(80);
        // Damage floors at 0: 70 − 80 gives 0.
        assertEquals(0, player.getHealth());
    }
}
