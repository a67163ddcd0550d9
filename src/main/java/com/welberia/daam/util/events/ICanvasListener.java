package com.welberia.daam.util.events;

import com.welberia.daam.util.IInit;

import java.awt.event.ComponentEvent;

/**<p>Description: Listener for the game ticks and the window events.*/
public interface ICanvasListener extends IInit {
    /**<p>Description: Performs the set of actions that will take place every game tick
     * @param delta Time difference between the current iteration and the previous one*/
    void onTick(long delta);


    /**<p>Description: Executes when the window has been opened*/
    void onWindowOpen();
    /**<p>Description: Executes when the window has been closed*/
    void onWindowClose();
    /**<p>Description: Executes when the game wants to close*/
    void onExpired();
    /**<p>Description: Performs the set of actions needed when the window has been resized
     * @param e Resize event*/
    void onWindowResize(ComponentEvent e);
}
