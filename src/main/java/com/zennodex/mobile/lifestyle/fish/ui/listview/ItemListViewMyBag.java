package com.zennodex.mobile.lifestyle.fish.ui.listview;

import com.zennodex.mobile.lifestyle.fish.ObjBase;

/**
 * One bag row. alive, type and whereAqua go to ObjBase; index is dropped and the rest are 0.
 */
public class ItemListViewMyBag extends ObjBase {
	public int resId;
	public String strName;
	public int level;
	public int sell;
	
	public ItemListViewMyBag(int index, int resid, String name, int sell, int type, int level, int alive, int whereAqua) {
		super(0, index, alive, type, whereAqua, 0, 0, 0);
		this.resId = resid;
		this.strName = name;
		this.sell = sell;
		this.level = level;
	}
}
