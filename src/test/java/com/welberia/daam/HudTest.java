/*
 * Checks the in-game head-up display in three ways: screen captures of the running canvas compared
 * pixel by pixel, a separately built Minimap whose width computations are called directly, and a
 * Timer driven by explicit millisecond updates. The pixel helpers map a point of the game's
 * surface through Game.onCanvas onto a capture of the canvas, so the capture and the lookup must
 * use the same canvas size. Sleeps come before each capture so the game loop has redrawn after a
 * change, and after a change of health that wait must outlast the one second the red bar lags.
 */
package com.welberia.daam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welberia.daam.controller.CtrGame;
import com.welberia.daam.util.Timer;
import com.welberia.daam.util.Vector2;
import com.welberia.daam.view.Minimap;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class HudTest {

    /** What the screen shows at this point of the game's surface */
    private static Color pixel(Game game, BufferedImage screen, float x, float y) {
        // onCanvas scales by draw size over view size and adds half a unit, so the lookup lands in
        // the middle of the scaled pixel; new Color(int) ignores the alpha bits, which lets the
        // result equal Color.RED.
        Point p = game.onCanvas(x, y);
        return new Color(screen.getRGB(p.x, p.y));
    }

    private static BufferedImage shot(Game game) {
        // The capture covers exactly the canvas's on-screen rectangle, so image coordinates are
        // canvas coordinates; getLocationOnScreen needs the canvas to be showing.
        Point origin = game.canvas().getLocationOnScreen();
        return Game.robot().createScreenCapture(new Rectangle(origin.x, origin.y,
                game.canvas().getWidth(), game.canvas().getHeight()));
    }

    @Test
    void theHudAndMinimapShowTheHealthAmmoAndPlayerOnScreen() {
        try(Game game = new Game()) {
            CtrGame ctr = game.play();
            Minimap minimap = ctr.getView().getMinimap();
            // More than one second, so the lagging red bar has caught up with the health before
            // the capture.
            Game.sleep(1300);
            BufferedImage screen = shot(game);
            // The health bar starts at x 31, 99 px wide at full health, red under the health
            assertEquals(Color.RED, pixel(game, screen, 31 + 90, 8));

            game.player().damage(50);
            Game.sleep(1300);
            screen = shot(game);
            // At half health the bar is 49 px wide, as computeHealthW gives below, so surface x 71
            // falls inside it and x 91 past its end.
            assertEquals(Color.RED, pixel(game, screen, 31 + 40, 8));
            assertNotEquals(Color.RED, pixel(game, screen, 31 + 60, 8));

            // The ammo count, 24 shotgun shells, written in white under the weapon
            boolean ammo = false;
            // Any white pixel in this 14 by 8 block passes, so the exact place of the digits does
            // not matter.
            for(int x = 6; x < 20; x++) {
                for(int y = 20; y < 28; y++) {
                    ammo |= Color.WHITE.equals(pixel(game, screen, x, y));
                }
            }
            assertTrue(ammo);

            // The player's cyan dot on the minimap
            Vector2 dot = minimap.computePos(game.player().getPosition());
            // computePos is relative to the minimap's corner; the check reads the point one unit
            // up and to the left of that position.
            assertEquals(Color.CYAN, pixel(game, screen, minimap.getMinimapX() + dot.x - 1, minimap.getMinimapY() + dot.y - 1));
        }
    }

    @Test
    void barWidthsFollowTheirValuesWithinTheirBounds() {
        try(Game game = new Game()) {
            CtrGame ctr = game.play();
            // Built apart from the minimap the view draws, so the setters below drive its numbers
            // directly.
            Minimap minimap = new Minimap(ctr.getView(), ctr);
            assertEquals(99, minimap.computeHealthW());
            assertEquals(85, minimap.computeDashW());
            minimap.setMaxHealth(100);
            minimap.setPlayHealth(50);
            // 50 of 100 gives 99 × 0.5 = 49.5, written down to 49.
            assertEquals(49, minimap.computeHealthW());
            minimap.setPlayHealth(150);
            assertEquals(99, minimap.computeHealthW());
            minimap.setPlayHealth(0);
            // Health above the maximum clamps to the full 99, and zero gives 1, never 0.
            assertEquals(1, minimap.computeHealthW());

            // The red bar keeps the width of the health before a change for one second
            minimap.setPlayHealth(100);
            minimap.onTick(1001);
            minimap.setPlayHealth(30);
            minimap.onTick(10);
            assertEquals(99, minimap.computeRedW());
            minimap.onTick(1001);
            // 30 of 100 gives 99 × 0.3 = 29.7, written down to 29, once more than a second has
            // passed.
            assertEquals(29, minimap.computeRedW());

            minimap.setMaxDashTimer(1000);
            minimap.setDashTimer(500);
            // 500 of 1000 gives 85 × 0.5 = 42.5, written down to 42.
            assertEquals(42, minimap.computeDashW());
            minimap.setDashTimer(3000);
            assertEquals(85, minimap.computeDashW());
            minimap.setDashTimer(0);
            assertEquals(1, minimap.computeDashW());
        }
    }

    @Test
    void theTimerPrintsMinutesSecondsAndMilliseconds() {
        Timer timer = new Timer();
        assertEquals("00:00:000", timer.toString());
        timer.update(42);
        assertEquals("00:00:042", timer.toString());
        timer.update(958);
        assertEquals("00:01:000", timer.toString());
        for(int i = 0; i < 59; i++) {
            timer.update(1000);
        }
        timer.update(7);
        assertEquals("01:00:007", timer.toString());
        // What passes 1000 ms carries over, however long the update
        timer.update(2995);
        // 7 + 995 ms is 1002 ms: one more second carries, making 3 seconds, and 2 ms remain.
        assertEquals("01:03:002", timer.toString());
    }
}
