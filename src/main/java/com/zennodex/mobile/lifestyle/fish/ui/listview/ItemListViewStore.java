package com.zennodex.mobile.lifestyle.fish.ui.listview;

/**
 * Row data for one store entry: icon resource, name, price, detail text and enabled state.
 */
public class ItemListViewStore {
	public int resId;
	public String strName;
	public int price;
	public String detail;
	public boolean enable;
	
	public ItemListViewStore(int resid, String name, int price, String detail, boolean enable) {
		this.resId = resid;
		this.strName = name;
		this.price = price;
		this.detail = detail;
		this.enable = enable;
	}
}
