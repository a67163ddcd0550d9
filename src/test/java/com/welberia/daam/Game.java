package com.welberia.daam;

import static org.junit.jupiter.api.Assertions.fail;

import com.welberia.daam.controller.CtrGame;
import com.welberia.daam.controller.CtrMain;
import com.welberia.daam.controller.CtrMenu;
import com.welberia.daam.controller.CtrPlayer;
import com.welberia.daam.util.Vector2;
import com.welberia.daam.view.Button;
import com.welberia.daam.view.GameCanvas;
import com.welberia.daam.view.ViewMain;
import com.welberia.daam.view.ViewMenu;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * The real program, started as Main starts it, under Xvfb and the audio stand-in. Its game loop
 * ticks on its own; the tests send what GameCanvas sends (mouse events, real key strokes) and
 * wait for the state the program reaches.
 */
final class Game implements AutoCloseable {

    final CtrMain main = new CtrMain();

    static void waitFor(String what, long ms, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + ms;
        while(!condition.getAsBoolean()) {
            if(System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            sleep(20);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch(InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch(ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    Object controller() {
        return field(main, "currentController");
    }

    GameCanvas canvas() {
        return (GameCanvas) field(main, "canvas");
    }

    ViewMenu menu() {
        return ((CtrMenu) controller()).getViewMenu();
    }

    /** The title menu, past the intro that a click skips */
    ViewMenu titleMenu() {
        click(MouseEvent.BUTTON1);
        return menu();
    }

    /** Starts a game from the Ecran menu */
    CtrGame play() {
        menuItem("Ecran", "Jeu");
        waitFor("a game", 5000, () -> controller() instanceof CtrGame && ((CtrGame) controller()).isInitialized());
        return (CtrGame) controller();
    }

    CtrPlayer player() {
        return ((CtrGame) controller()).getPlayer();
    }

    /** Puts the player there, with the hit box the map puts at the spawn */
    void putPlayer(float x, float y) {
        player().setPosition(new Vector2(x, y));
        player().getHitBox().setPosition(new Vector2(x + 3, y + 1));
    }

    int health() {
        return ((CtrGame) controller()).getView().getMinimap().getPlayHealth();
    }

    /** Where this point of the view's surface is drawn on the canvas */
    Point onCanvas(float x, float y) {
        ViewMain view = main.getMainView();
        return new Point(Math.round((x + 0.5f) * view.getDrawWidth() / view.getWidth()),
                Math.round((y + 0.5f) * view.getDrawHeight() / view.getHeight()));
    }

    /** Moves the cursor over this point of the view's surface */
    void pointAt(float x, float y) {
        Point p = onCanvas(x, y);
        main.onMouseMove(new MouseEvent(canvas(), MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, p.x, p.y, 0, false));
    }

    void press(int button) {
        main.onMousePress(mouse(MouseEvent.MOUSE_PRESSED, button));
    }

    void release(int button) {
        main.onMouseRelease(mouse(MouseEvent.MOUSE_RELEASED, button));
    }

    void click(int button) {
        press(button);
        release(button);
        main.onMouseClick(mouse(MouseEvent.MOUSE_CLICKED, button));
    }

    private MouseEvent mouse(int id, int button) {
        return new MouseEvent(canvas(), id, System.currentTimeMillis(), 0, 0, 0, 1, false, button);
    }

    /** Clicks a title menu button, found by name among those shown */
    void clickButton(String name) {
        for(Button b : menu().getButtons()) {
            if(name.equals(b.getName())) {
                pointAt(b.getX() + b.getW() / 2, b.getY() + b.getH() / 2);
                click(MouseEvent.BUTTON1);
                return;
            }
        }
        fail("no button " + name + " on " + menu().getCurrentState());
    }

    /** The menu bar ViewMain puts on top of the window */
    JMenuBar menuBar() {
        for(Component c : main.getMainView().getFrame().getContentPane().getComponents()) {
            if(c instanceof JMenuBar) {
                return (JMenuBar) c;
            }
        }
        throw new IllegalStateException("no menu bar");
    }

    /** Clicks an item of the menu bar, as a player does: a menu, then the items along its path */
    void menuItem(String... path) {
        Container menu = menuBar();
        for(String text : path) {
            Component[] items = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
            menu = null;
            for(Component c : items) {
                if(c instanceof AbstractButton && ((AbstractButton) c).getText().equals(text)) {
                    menu = (AbstractButton) c;
                }
            }
        }
        ((AbstractButton) menu).doClick();
    }

    /** Real key strokes, from the X server to the focused canvas */
    void type(String text) {
        waitFor("the keyboard focus", 5000, () -> canvas().isFocusOwner());
        for(char c : text.toCharArray()) {
            int code = c == '\n' ? KeyEvent.VK_ENTER : KeyEvent.getExtendedKeyCodeForChar(c);
            robot().keyPress(code);
            robot().keyRelease(code);
        }
        robot().waitForIdle();
    }

    void keyDown(int keyCode) {
        waitFor("the keyboard focus", 5000, () -> canvas().isFocusOwner());
        robot().keyPress(keyCode);
    }

    void keyUp(int keyCode) {
        robot().keyRelease(keyCode);
        robot().waitForIdle();
    }

    private static Robot robot;

    static Robot robot() {
        try {
            if(robot == null) {
                robot = new Robot();
                robot.setAutoDelay(10);
            }
            return robot;
        } catch(AWTException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        main.getAudioManager().stopAll();
        main.quit();
    }
}
