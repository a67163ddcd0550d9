/*
 * Builds tile models from numeric ids and stores them in the shared CylinderMap. The map is
 * indexed by tile coordinates, while tiles are positioned in pixels. onTick does nothing, so tiles
 * change only when spawnTile is called.
 */
package com.welberia.daam.controller;

import com.welberia.daam.model.AbsTiles;
import com.welberia.daam.model.CylinderMap;
import com.welberia.daam.model.Ground;
import com.welberia.daam.model.Rock;
import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;

public class CtrTiles implements IController {

    private BufferedImage tileset;
    private boolean init;

    CylinderMap map;

    public CtrTiles (BufferedImage tileset, CylinderMap map) {
        this.tileset = tileset;
        this.map = map;
        this.init = true;
    }

    @Override
    public boolean isInitialized() {
        return this.init;
    }

    @Override
    public void onTick(long i) {

    }

    /**
     * Id 1 creates a Rock and any other id creates Ground. Position components are truncated to
     * int, so (3.7, 2) goes into cell (3, 2) at pixel (48, 32).
     */
    public AbsTiles spawnTile(Vector2 pos, int id){

        int x = (int)pos.x;
        int y = (int)pos.y;

        AbsTiles new_tile = null;

        // tile coordinates are converted to pixels (16 px per tile)
        switch (id) {
            case 1:
                new_tile = new Rock(x * 16, y * 16, this.tileset);
                break;

            default:
                new_tile = new Ground(x * 16, y * 16, this.tileset);
                break;
        }
        this.map.setTile(x, y, new_tile);

        return new_tile;
    }

    /**
     * Integer overload that wraps the coordinates in a Vector2 and delegates to the version above.
     */
    public AbsTiles spawnTile(int x, int y, int id){
        return spawnTile(new Vector2(x,y),id);
    }

    public AbsTiles[][] getTiles () {
        return this.map.getTiles();
    }
}
