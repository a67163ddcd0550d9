/*
 * Contract for pickups that restore a player's health when collected.
 */
package com.welberia.daam.controller.items;

import com.welberia.daam.controller.CtrPlayer;

public interface IHealItem {

	public void heal(CtrPlayer player);
	
}
