/*
 * Renders the play area each frame from sprites queued through addSprite. They are drained from a
 * priority queue in its order and drawn through a camera that centres on the player and is clamped
 * to the map's vertical bounds, and the Minimap HUD is drawn on top. setMap must come before
 * setSize, which reads the map to size and scale the minimap, and setSize must come before
 * rendering, which needs the surface. stopAddSprites blocks queuing until the next frame has been
 * drawn.
 */
package com.welberia.daam.view;

import com.welberia.daam.controller.CtrGame;
import com.welberia.daam.model.CylinderMap;
import com.welberia.daam.model.Sprite;
import com.welberia.daam.util.Vector2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.PriorityQueue;

public class ViewGame implements IResizeableView {

    /**
     * Filled by addSprite and emptied by every renderSurface, so a sprite must be added again each
     * frame to stay visible.
     */
    private PriorityQueue<Sprite> sprites;
    private Image surface;
    private boolean initialized;
    private Camera camera;
    private CylinderMap map;

    // Map informations
    private int offsetMaxX, offsetMaxY;

    // Cursor
    private Vector2 cursorPos;

    // Items animation
    private long itemMoveElapsed;

    // HUD
    private Color colorWeapon;
    private Vector2 playerPos;
    private Minimap viewMinimap;

    // Sprites flood
    private boolean canAdd;

    // Constructor
    public ViewGame(Vector2 cursorPos, CtrGame controller) {
        this.sprites = new PriorityQueue<Sprite>();
        this.cursorPos = cursorPos;
        this.camera = new Camera(0, 0);
        this.viewMinimap = new Minimap(this, controller);

        this.canAdd = true;

        initialized = true;
    }

    @Override
    public boolean isInitialized() {
        if (initialized && surface != null)
            return true;
        return false;
    }

    // Getters & Setters
    public Minimap getMinimap() {
        return viewMinimap;
    }

    public Vector2 getPlayerPos() {
        // Before the player position is set, this returns a fresh (0, 0) vector, so callers never
        // get null, but writes to it are lost.
        if (playerPos == null) {
            return new Vector2();
        } else {
            return playerPos;
        }
    }

    public void setPlayerPos(Vector2 pos) {
        this.playerPos = pos;
    }

    public void addSprite(Sprite s) {
        if (canAdd) {
            sprites.add(s);
        }
    }

    public Color getColorWeapon() {
        return colorWeapon;
    }

    public void setColorWeapon(Color c) {
        colorWeapon = c;
    }

    public void setMap(CylinderMap map) {
        this.map = map;
    }

    public CylinderMap getMap() {
        return map;
    }

    public Vector2 getCursorPos() {
        return this.cursorPos;
    }

    public float getCursorX() {
        return this.cursorPos.x;
    }

    public float getCursorY() {
        return this.cursorPos.y;
    }

    public int getWidth() {
        return surface.getWidth(null);
    }

    public int getHeight() {
        return surface.getHeight(null);
    }

    @Override
    public void render(Graphics g) {
        renderSurface();
        g.drawImage(surface, 0, 0, null);
        // The minimap is drawn only once it and the game controller both report ready.
        if (viewMinimap.isInitialized()) {
            viewMinimap.render(g);
        }
    }

    // View slide : we follow the player camera-speaking and never quit map
    // bounds
    private void computeCamera() {
        // Maximum boundaries
        offsetMaxY = map.getHeight() - getHeight();

        // Only Y is clamped. Example: a map height of 480 and a view height of 240 give offsetMaxY
        // 240, so a camera Y of 300 becomes 240 and -20 becomes 0.
        if (camera.getY() > offsetMaxY) {
            camera.setY(offsetMaxY);
        } else if (camera.getY() < 0) {
            camera.setY(0);
        }
    }

    public Camera getCamera() {
        return camera;
    }

    // Stoping to add sprites
    public void stopAddSprites() {
        this.canAdd = false;
    }

    public boolean canAddSprites() {
        return canAdd;
    }

    private void renderSurface() {
        Graphics g = surface.getGraphics();

        // Compute the View attached to camera
        camera.setCamera((int) getPlayerPos().x + 8 - getWidth() / 2,
                (int) getPlayerPos().y + 8 - getHeight() / 2); // Follow the
        // player so
        // the player
        // is at the
        // centre of
        // the screen
        // (we take in
        // account it
        // is a 16x16
        // tile)
        computeCamera(); // Take in account the map boundaries

        // translate to camera position
        g.translate(-camera.getX(), -camera.getY());

        // Draw every element currently on the map
        while (sprites.size() > 0) {
            // poll hands out sprites in the queue's priority order, so sprites polled later are
            // painted over earlier ones.
            Sprite s = sprites.poll();
            BufferedImage img = s.getCurrentFrame();
            int x = (int) s.getX(), y = (int) s.getY(), w = img.getWidth(), h = img
                    .getHeight();

            // A negative width mirrors the image in drawImage. Moving x right by the sprite size
            // keeps it in the same place, e.g. size 16 at x 100 draws from 116 back to 100.
            if (s.isHFlipped()) {
                w = -w;
                x += s.getSize();
            }

            g.drawImage(img, x, y, w, h, null);
        }
        g.dispose();

        // reactive adding sprites
        canAdd = true;
    }

    @Override
    public void onTick(long elapsed) {
        viewMinimap.onTick(elapsed);
        itemMoveElapsed += elapsed;

        // itemMoveElapsed restarts at 0 once it passes 1000 * PI, about 3141.6.
        if (itemMoveElapsed > (1000 * Math.PI)) {
            itemMoveElapsed = 0;
        }
    }

    @Override
    public void setSize(int w, int h) {
        surface = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        float mw = getMap().getWidth(), mh = getMap().getHeight();
        // The minimap keeps the map's aspect ratio at its fixed height, and ratio maps world
        // coordinates onto it. Example: a 1600x800 map with height 32 gives miniW 64, position (w
        // - 72, 8) and ratio 0.04, so world (1600, 800) lands at (64, 32).
        int miniW = Math.round(mw * viewMinimap.getHeight() / mh);
        viewMinimap.setWidth(miniW);
        viewMinimap.setMinimapPos(w - miniW - 8, 8);
        viewMinimap.setRatio(miniW / mw);
    }
}
