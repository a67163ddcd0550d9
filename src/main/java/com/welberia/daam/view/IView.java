package com.welberia.daam.view;

import com.welberia.daam.util.IInit;

import java.awt.Graphics;

/**<p>Description: Interface implemented by any view of the MVC architecture*/
public interface IView extends IInit{
    /**<p>Description: Graphic render of the view
     * @param g Graphic component used to render it onto*/
    void render (Graphics g);

    /**<p>Description: Performs the set of actions that will take place every game tick
     * @param delta Time difference between the current iteration and the previous one*/
    void onTick(long delta);
}
