/*
 * Starts the program and checks what the start produces: the animations, texture, map and audio
 * the assets load, the 1024 by 768 window titled DAAM, and its menu bar with three menus in order
 * and a tick and FPS label. It then waits for the intro to turn into the title menu by itself.
 */
package com.welberia.daam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welberia.daam.GameConsts.MenuState;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startLoadsTheAssetsOpensTheWindowAndTheIntroTurnsIntoTheTitleMenu() {
        try(Game game = new Game()) {
            // Every listed animation must be available; extra ones are allowed.
            assertTrue(AssetManager.availableGAL().containsAll(List.of("player", "player_boss1", "teleporter",
                    "zombie", "gasterolcan", "lavablob", "tramoid", "satan", "lava", "pouf", "explosion")));
            assertNotNull(AssetManager.getTexture("spritesheet"));
            assertNotNull(AssetManager.getMap("map"));
            assertNotNull(AssetManager.getAudio("title-music"));

            JFrame frame = game.main.getMainView().getFrame();
            assertEquals("DAAM", frame.getTitle());
            assertEquals(1024, frame.getWidth());
            assertEquals(768, frame.getHeight());
            List<String> bar = new ArrayList<>();
            JLabel label = null;
            for(Component m : game.menuBar().getComponents()) {
                if(m instanceof JMenu) {
                    bar.add(((JMenu) m).getText());
                } else if(m instanceof JLabel) {
                    label = (JLabel) m;
                }
            }
            // Exactly these three menus, in this order.
            assertEquals(List.of("Automates", "Volume", "Ecran"), bar);
            JLabel tickLabel = label;
            // Polls until the label shows a tick time in ms and a positive frame count; a leading
            // zero or 0 fps does not match.
            Game.waitFor("the tick and FPS label", 3000, () -> tickLabel.getText().matches("Tick=[0-9.]+ms *[1-9][0-9]* fps.*"));

            assertEquals(MenuState.INTRO, game.menu().getCurrentState());
            // The intro ends on its own within 8 seconds, with no click.
            Game.waitFor("the end of the intro", 8000, () -> game.menu().getCurrentState() == MenuState.MAIN);
        }
    }
}
