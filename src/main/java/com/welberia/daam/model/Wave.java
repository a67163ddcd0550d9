/*
 * Holds the enemy spawns of one wave as a list of records, each with an ID and coordinates.
 * addEnemy appends to the list, and getEnemies returns the live list, so edits made by a caller
 * change the wave itself.
 */
package com.welberia.daam.model;

import com.welberia.daam.GameConsts;

import java.util.ArrayList;

/**
 * Struct containing information about waves
 */
public class Wave {
    public static class EnemyStruct {
        public final GameConsts.EnemyID id;
        public final int x, y;

        public EnemyStruct(GameConsts.EnemyID id, int x, int y){
            this.id = id;
            this.x = x;
            this.y = y;
        }
    }

    private ArrayList<EnemyStruct> enemies;

    public Wave(){
        enemies = new ArrayList<>();
    }

    public ArrayList<EnemyStruct> getEnemies(){
        return enemies;
    }
    public void addEnemy(EnemyStruct enemy){
        enemies.add(enemy);
    }
}
