package com.welberia.daam.view;

/**<p>Description: View that can be given a width and height*/
public interface IResizeableView extends IView {
    /**<p>Description: Sets the width and height of the instance's game window
     * @param w Width of the canvas
     * @param h Height of the canvas*/
    void setSize(int w, int h);
}
