/*
 * Drives the title menu and the Ecran menu of the running program as a player would: clicks on
 * named buttons, real key strokes and menu bar items. Each screen change is read back through the
 * menu's current state or the main controller's game state. A typed code turns god mode on, the
 * game then survives zero health, and returning to the title menu clears it again.
 */
package com.welberia.daam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welberia.daam.GameConsts.GameState;
import com.welberia.daam.GameConsts.MenuState;
import com.welberia.daam.controller.CtrGame;
import com.welberia.daam.view.ViewMenu;

import org.junit.jupiter.api.Test;

class MenuTest {

    @Test
    void titleMenuButtonsLeadToTheirScreensAndBack() {
        try(Game game = new Game()) {
            // A single click skips the intro; the menu then starts in MAIN.
            ViewMenu menu = game.titleMenu();
            assertEquals(MenuState.MAIN, menu.getCurrentState());

            game.clickButton("options");
            assertEquals(MenuState.OPTIONS, menu.getCurrentState());
            game.clickButton("controls");
            assertEquals(MenuState.CONTROLS, menu.getCurrentState());
            // Each back button returns straight to MAIN, even from the screens below OPTIONS.
            game.clickButton("back4");
            assertEquals(MenuState.MAIN, menu.getCurrentState());
            game.clickButton("options");
            game.clickButton("credits");
            assertEquals(MenuState.CREDITS, menu.getCurrentState());
            game.clickButton("back2");
            assertEquals(MenuState.MAIN, menu.getCurrentState());
            game.clickButton("options");
            game.clickButton("back1");
            assertEquals(MenuState.MAIN, menu.getCurrentState());

            game.clickButton("play");
            // Checked at once, with no wait, so a click on play switches the state before
            // returning.
            assertEquals(GameState.GAME, game.main.getGameState());
            assertTrue(game.controller() instanceof CtrGame);

            // The title menu starts again at the intro, so another click is needed before its
            // buttons.
            game.menuItem("Ecran", "Menu");
            game.titleMenu();
            game.clickButton("quit");
            // Polls for up to 3 s until the frame is no longer displayable.
            Game.waitFor("the window to close", 3000, () -> !game.main.getMainView().getFrame().isDisplayable());
        }
    }

    @Test
    void typedCodesShowTheStatisticsAndMakeTheNextGameUnlosable() {
        try(Game game = new Game()) {
            ViewMenu menu = game.titleMenu();
            // Sent as real key strokes to the focused canvas; the newline is typed as Enter.
            game.type("showstats\n");
            Game.waitFor("the statistics", 3000, () -> menu.getCurrentState() == MenuState.STATS);

            assertFalse(game.main.isCodeValid());
            game.type("zzssqdqdba\n");
            Game.waitFor("god mode", 3000, game.main::isCodeValid);
            game.play();
            game.player().damage(1000);
            Game.waitFor("the player at 0 health", 3000, () -> game.health() == 0);
            Game.sleep(300);
            // 300 ms more at zero health and the game is still running: nothing lost it.
            assertEquals(GameState.GAME, game.main.getGameState());

            // A new title menu clears the code: the next game can be lost again
            game.menuItem("Ecran", "Menu");
            game.play();
            game.player().damage(1000);
            Game.waitFor("the game over", 3000, () -> game.main.getGameState() == GameState.END_LOST);
        }
    }

    @Test
    void ecranMenuJumpsToTheTitleMenuOrANewGame() {
        try(Game game = new Game()) {
            // The menu bar works during the intro, with no click to skip it.
            game.menuItem("Ecran", "Jeu");
            assertEquals(GameState.GAME, game.main.getGameState());
            assertTrue(game.controller() instanceof CtrGame);
            game.menuItem("Ecran", "Menu");
            assertEquals(GameState.MENU, game.main.getGameState());
            // Coming back to the title menu starts it again at the intro.
            assertEquals(MenuState.INTRO, game.menu().getCurrentState());
        }
    }
}
