/*
 * Maps each enemy ID to one Automata. setAutomata replaces any earlier entry for the same ID, and
 * getAutomata returns null for an ID that was never set.
 */
package com.welberia.daam.model;

import com.welberia.daam.GameConsts;
import com.welberia.daam.automata.Automata;

import java.util.HashMap;

/**
 * Class storing automatas for different enemyids
 */
public class EnemyAutoStorage {
    private HashMap<GameConsts.EnemyID, Automata> automatas;

    public EnemyAutoStorage(){
        this.automatas = new HashMap<>();
    }

    public void setAutomata(GameConsts.EnemyID id, Automata auto){
        automatas.put(id, auto);
    }

    public Automata getAutomata(GameConsts.EnemyID id){
        return automatas.get(id);
    }
}
