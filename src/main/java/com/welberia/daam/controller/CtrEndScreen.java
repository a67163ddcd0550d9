/*
 * Shows the end-of-game screen. The constructor builds a ViewEndScreen from the lost flag, sizes
 * it to the main window and installs it, and any mouse click sends the game back to the menu state
 * through CtrMain. Ticks are passed on to the view.
 */
package com.welberia.daam.controller;

import com.welberia.daam.GameConsts;
import com.welberia.daam.util.events.IMouseBtnListener;
import com.welberia.daam.view.ViewEndScreen;

import java.awt.event.MouseEvent;

public class CtrEndScreen implements IController, IMouseBtnListener {
    private ViewEndScreen view;
    private CtrMain ctrMain;
    private boolean initialized;

    // Constructeur
    public CtrEndScreen(CtrMain ctrMain, boolean lost)
    {
        view = new ViewEndScreen(lost);
        this.ctrMain = ctrMain;
        int w = ctrMain.getMainView().getWidth();
        int h = ctrMain.getMainView().getHeight();
        view.setSize(w, h);
        ctrMain.getMainView().setView(view);
        initialized = true;
    }

    @Override
    public boolean isInitialized()
    {
        // Ready only when the view also reports itself initialized.
        if (initialized && view.isInitialized())
            return true;
        return false;
    }

    @Override
    public void onMouseClick(MouseEvent e)
    {
        // Only a full click returns to the menu; press, release, enter and exit do nothing.
        ctrMain.setGameState(GameConsts.GameState.MENU);
    }

    @Override
    public void onMousePress(MouseEvent e) {}

    @Override
    public void onMouseRelease(MouseEvent e) {}

    @Override
    public void onMouseEnter(MouseEvent e) {}

    @Override
    public void onMouseExit(MouseEvent e) {}

    @Override
    public void onTick(long elapsed)
    {
        view.onTick(elapsed);
    }
}
