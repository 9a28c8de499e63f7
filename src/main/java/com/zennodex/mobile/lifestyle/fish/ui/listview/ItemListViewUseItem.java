/*
 * Plain holder for one use-item row: a fish id, its name, whether the row is enabled, its alive
 * flag and its aquarium.
 */
package com.zennodex.mobile.lifestyle.fish.ui.listview;

public class ItemListViewUseItem {
	public int fishId;
	public String strName;
	public boolean enable;
	public int alive;
	public int aqua;
	
	public ItemListViewUseItem(int fish, String name, boolean enable, int alive, int aqua) {
		this.fishId = fish;
		this.strName = name;
		this.enable = enable;
		this.alive = alive;
		this.aqua = aqua;
	}
}
