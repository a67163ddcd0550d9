package com.welberia.daam.util.events;

import com.welberia.daam.util.IInit;

import java.awt.event.MouseEvent;

/**<p>Description: It will be implemented by anyone wanting to perform actions based on the mouse cursor
 * moving or being moving while pressed (like dragging)*/
public interface IMouseMoveListener extends IInit {
    /**<p>Description: Executes when the mouse is dragging
     * @param e Mouse motion event*/
    void onMouseDrag(MouseEvent e);

    /**<p>Description: Executes when the mouse is moving but not dragging
     * @param e Mouse motion event*/
    void onMouseMove(MouseEvent e);
}
