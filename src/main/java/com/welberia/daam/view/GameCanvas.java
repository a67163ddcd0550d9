/*
 * Drives the game from the window's life cycle: opening the frame focuses the canvas, tells the
 * canvas listeners and starts a separate loop thread, and the closed event clears the running flag
 * so the loop ends and sends onExpired. The loop thread and the AWT event thread both walk the
 * listener and view lists, which are copy-on-write, so a listener added from either thread never
 * breaks a pass already under way. Drawing goes through a two-buffer strategy that is made on the
 * first frame. Every input event is passed on through one filter that skips listeners not yet
 * initialized.
 */
package com.welberia.daam.view;

import com.welberia.daam.util.IInit;
import com.welberia.daam.util.events.ICanvasListener;
import com.welberia.daam.util.events.IKeyboardListener;
import com.welberia.daam.util.events.IMouseBtnListener;
import com.welberia.daam.util.events.IMouseMoveListener;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferStrategy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.JFrame;

/**<p>Description: The canvas the game is drawn on, and the loop that drives it. At a steady period
 * the loop ticks the canvas listeners, then renders every view, on one thread. The AWT events of
 * the canvas and its frame reach each listener once it reports itself initialized.*/
public class GameCanvas extends Canvas implements Runnable, KeyListener, MouseListener, MouseMotionListener {

    /** Period aimed at between two ticks, in ms */
    private static final long PERIOD = 16;

    /**
     * Iteration works on a snapshot, so adding a view or listener while the loop or the event
     * thread is walking the list cannot raise a ConcurrentModificationException.
     */
    private final List<IView> views = new CopyOnWriteArrayList<>();
    private final List<ICanvasListener> canvasListeners = new CopyOnWriteArrayList<>();
    private final List<IKeyboardListener> keyboardListeners = new CopyOnWriteArrayList<>();
    private final List<IMouseMoveListener> mouseMoveListeners = new CopyOnWriteArrayList<>();
    private final List<IMouseBtnListener> mouseBtnListeners = new CopyOnWriteArrayList<>();

    /**
     * Written by the event thread when the window opens or closes, and read by the loop thread on
     * each pass.
     */
    private volatile boolean running;
    /**
     * Written only by the loop thread; read by whichever thread calls the getters.
     */
    private volatile float tickPeriod;
    private volatile int fps;

    /**<p>Description: Creates the window holding this canvas; the caller fills and shows it. The
     * loop starts when the window opens and stops when it is closed or disposed.
     * @param size Size of the window*/
    public JFrame createFrame(Dimension size) {
        JFrame frame = new JFrame();
        frame.setSize(size);
        // Closing disposes the frame, which brings windowClosed and so stops the loop; it does not
        // end the JVM.
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                requestFocus();
                fire(canvasListeners, ICanvasListener::onWindowOpen);
                // Set before the thread starts, so the loop's first check already sees true.
                running = true;
                new Thread(GameCanvas.this, "Game loop").start();
            }

            @Override
            public void windowClosing(WindowEvent e) {
                // Sent while the window still exists, before disposal stops the loop.
                fire(canvasListeners, ICanvasListener::onWindowClose);
            }

            @Override
            public void windowClosed(WindowEvent e) {
                // The loop finishes its current pass, then sends onExpired on its own thread.
                running = false;
            }
        });
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                fire(canvasListeners, l -> l.onWindowResize(e));
            }
        });
        addKeyListener(this);
        addMouseListener(this);
        addMouseMotionListener(this);
        // Needed so key events reach the canvas once windowOpened requests focus.
        setFocusable(true);
        return frame;
    }

    public void addView(IView view) {
        views.add(view);
    }

    public void addCanvasListener(ICanvasListener listener) {
        canvasListeners.add(listener);
    }

    public void addKeyboardListener(IKeyboardListener listener) {
        keyboardListeners.add(listener);
    }

    public void addMouseMoveListener(IMouseMoveListener listener) {
        mouseMoveListeners.add(listener);
    }

    public void addMouseBtnListener(IMouseBtnListener listener) {
        mouseBtnListeners.add(listener);
    }

    public int getDrawWidth() {
        return getWidth();
    }

    public int getDrawHeight() {
        return getHeight();
    }

    /**<p>Description: Measured time between two ticks, in ms, over the last second*/
    public float getTickPeriod() {
        return tickPeriod;
    }

    /**<p>Description: Frames drawn during the last second*/
    public int getFPS() {
        return fps;
    }

    /** Listeners that are still being built get no event */
    private <T extends IInit> void fire(List<T> listeners, Consumer<T> event) {
        for(T listener : listeners) {
            if(listener.isInitialized()) {
                event.accept(listener);
            }
        }
    }

    @Override
    public void run() {
        // The loop advances last by whole milliseconds only, so the fraction stays for the next
        // tick: 16.7 ms since last gives elapsed 16, and 0.7 ms is carried over.
        long last = System.nanoTime();
        long second = 0, ticks = 0, frames = 0;
        while(running) {
            long now = System.nanoTime();
            long elapsed = (now - last) / 1000000;
            last += elapsed * 1000000;
            // Listeners get the elapsed time in ms; the first tick can get 0.
            fire(canvasListeners, l -> l.onTick(elapsed));
            try {
                render();
                frames++;
            } catch(IllegalStateException e) {
                // The window was disposed while this frame was drawn
                running = false;
            }
            ticks++;
            second += elapsed;
            // Averages are taken once a second of ticks has built up: 62 ticks and 61 frames over
            // 1004 ms give tickPeriod 16.19 and fps 61000 / 1004 = 60 with integer division.
            if(second >= 1000) {
                tickPeriod = (float) second / ticks;
                fps = (int) (frames * 1000 / second);
                second = ticks = frames = 0;
            }
            // What is left of the 16 ms period after this pass's tick and render; a pass that took
            // 5 ms sleeps 11. The sleep is at least 1 ms, so an overlong frame still yields.
            long wait = PERIOD - (System.nanoTime() - now) / 1000000;
            try {
                Thread.sleep(Math.max(1, wait));
            } catch(InterruptedException e) {
                running = false;
            }
        }
        // Reached after a closed window, a disposal during render, or an interrupt.
        fire(canvasListeners, ICanvasListener::onExpired);
    }

    private void render() {
        BufferStrategy strategy = getBufferStrategy();
        // The first call only makes the two-buffer strategy; nothing is drawn on that tick.
        if(strategy == null) {
            createBufferStrategy(2);
            return;
        }
        // The frame is drawn again whenever the buffer's contents were lost before it could be
        // shown.
        do {
            Graphics g = strategy.getDrawGraphics();
            // Views are drawn in the order they were added, so later ones paint over earlier ones.
            for(IView view : views) {
                if(view.isInitialized()) {
                    view.render(g);
                }
            }
            g.dispose();
            strategy.show();
        } while(strategy.contentsLost());
        Toolkit.getDefaultToolkit().sync();
    }

    /**
     * The input handlers below run on the AWT event thread, at the same time as the loop thread's
     * ticks.
     */
    @Override
    public void keyTyped(KeyEvent e) {
        fire(keyboardListeners, l -> l.onKeyType(e));
    }

    @Override
    public void keyPressed(KeyEvent e) {
        fire(keyboardListeners, l -> l.onKeyPress(e));
    }

    @Override
    public void keyReleased(KeyEvent e) {
        fire(keyboardListeners, l -> l.onKeyRelease(e));
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        fire(mouseBtnListeners, l -> l.onMouseClick(e));
    }

    @Override
    public void mousePressed(MouseEvent e) {
        fire(mouseBtnListeners, l -> l.onMousePress(e));
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        fire(mouseBtnListeners, l -> l.onMouseRelease(e));
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        fire(mouseBtnListeners, l -> l.onMouseEnter(e));
    }

    @Override
    public void mouseExited(MouseEvent e) {
        fire(mouseBtnListeners, l -> l.onMouseExit(e));
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        fire(mouseMoveListeners, l -> l.onMouseDrag(e));
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        fire(mouseMoveListeners, l -> l.onMouseMove(e));
    }
}
