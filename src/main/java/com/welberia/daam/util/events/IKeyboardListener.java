package com.welberia.daam.util.events;

import com.welberia.daam.util.IInit;

import java.awt.event.KeyEvent;

/**<p>Description: It will be implemented by anyone wanting to perform actions based on the keyboard*/
public interface IKeyboardListener extends IInit {
    /**<p>Description: Executes when a key is typed
     * @param e Key event*/
    void onKeyType(KeyEvent e);

    /**<p>Description: Executes when a key is pressed (hold down)
     * @param e Key event*/
    void onKeyPress(KeyEvent e);

    /**<p>Description: Executes when a key is released (was pressed but then released)
     * @param e Key event*/
    void onKeyRelease(KeyEvent e);
}
