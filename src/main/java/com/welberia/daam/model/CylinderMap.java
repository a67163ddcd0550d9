package com.welberia.daam.model;

import com.welberia.daam.controller.CtrTeleporter;
import com.welberia.daam.controller.enemies.CtrEnemy;
import com.welberia.daam.controller.items.CtrItem;
import com.welberia.daam.util.Vector2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

/**
 * The class of Map model: here are stored all the resources to construct and redraw a map
 * This is not the MAP controller: no logic here, only model
 */
public class CylinderMap {

    /** Tiles map of the world */
    private AbsTiles[][] tiles;
    /** Collection of all the enemies in this level  */
    private ArrayList<CtrEnemy> enemies;
    /** Collection of all the items in this level */
    private ArrayList<CtrItem> items;
    /** List of the teleporters */
    private ArrayList<CtrTeleporter> teleporters;
    /** Width of the map, in tiles */
    private int tileWidth;
    /** Height of the map, in tiles */
    private int tileHeight;
    /** Spawn point for the player */
    private Vector2 spawn;
    /** Queue of enemy waves */
    private Queue<Wave> waves;

    /**
     * Create a new map, defining sizes and a spawn
     * @param w The new map's tiles width
     * @param h The new map's tiles height
     */
    public CylinderMap(int w, int h){
    	this.tileWidth = w;
    	this.tileHeight = h;
        // Spawn is the origin until setSpawn is called.
        this.spawn = new Vector2(0.0f,0.0f);
        this.enemies = new ArrayList<>();
        this.items = new ArrayList<>();
        this.teleporters =  new ArrayList<>();
        // Rows first: the array is tiles[y][x], so anyone using getTiles must index by y, then x.
        this.tiles = new AbsTiles[h][w];
        // FIFO: waves come out of getWaves in the order addWave added them.
        this.waves = new LinkedList<>();

    }

    /** 
     * Set the Spawn for this map 
     */ 
    public void setSpawn(Vector2 spawn){ this.spawn=spawn; }
    /** 
     * Get the spawn for this map 
     */ 
    public Vector2 getSpawn(){ return spawn; }

    /**
     * Keeps the given list itself, so later addTeleporter calls add to the caller's list.
     */
    public void setTeleporters(ArrayList<CtrTeleporter> teleporters){ this.teleporters = teleporters; }
    public ArrayList<CtrTeleporter> getTeleporters(){ return teleporters; }
    public void addTeleporter(CtrTeleporter tp){ this.teleporters.add(tp); }

    /** Get the width of the map */
    public int getTileWidth() {
        return tileWidth;
    }

    /** Get the height of the map */
    public int getTileHeight() {
        return tileHeight;
    }
    /** Get the actual width of the map, tiles being 16 pixels wide */
    public int getWidth() { return tileWidth * 16; }
    /** Get the actual height of the map, tiles being 16 pixels high */
    public int getHeight() {
        // 16 pixels per tile; e.g. 15 tiles high gives 240 pixels.
        return tileHeight * 16;
    }

    public AbsTiles[][] getTiles(){
        return tiles;
    }

    /**
     * x must be in 0..tileWidth-1 and y in 0..tileHeight-1, or an ArrayIndexOutOfBoundsException
     * is thrown.
     */
    public void setTile(int x, int y, AbsTiles tile){ tiles[y][x] = tile; }

    public ArrayList<CtrEnemy> getEnemies(){ return enemies; }
    public void addEnemy(CtrEnemy e){ enemies.add(e); }
    /**
     * Removes the first equal element only; nothing happens if it is absent.
     */
    public void removeEnemy(CtrEnemy e){ enemies.remove(e); }

    public ArrayList<CtrItem> getItems(){ return items; }
    public void addItem(CtrItem i){ items.add(i); }
    /**
     * Removes the first equal element only; nothing happens if it is absent.
     */
    public void removeItem(CtrItem i){ items.remove(i); }

    public void addWave(Wave w){
        waves.add(w);
    }
    public Queue<Wave> getWaves(){
        return waves;
    }
}
