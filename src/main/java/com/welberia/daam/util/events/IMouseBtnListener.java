package com.welberia.daam.util.events;

import com.welberia.daam.util.IInit;

import java.awt.event.MouseEvent;

/**<p>Description: It will be implemented by anyone wanting to perform actions based on the mouse buttons*/
public interface IMouseBtnListener extends IInit {
    /**<p>Description: Executes when a mouse button is clicked
     * @param e Mouse event*/
    void onMouseClick(MouseEvent e);

    /**<p>Description: Executes when a mouse button is pressed (hold down)
     * @param e Mouse event*/
    void onMousePress(MouseEvent e);

    /**<p>Description: Executes when a mouse button is released (was pressed but then released)
     * @param e Mouse event*/
    void onMouseRelease(MouseEvent e);

    /**<p>Description: Executes when a mouse enters a component
     * @param e Mouse event*/
    void onMouseEnter(MouseEvent e);

    /**<p>Description: Executes when a mouse exits the component
     * @param e Mouse event*/
    void onMouseExit(MouseEvent e);
}
