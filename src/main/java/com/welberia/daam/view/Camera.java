package com.welberia.daam.view;

/**<p>Description: Top-left corner of the part of the map shown on screen, in map pixels*/
public class Camera {
    private int x;
    private int y;

    public Camera(int x, int y) {
        setCamera(x, y);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setCamera(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
