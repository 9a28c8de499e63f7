/*
 * Stores one kind of fish's type, texture id and width and height for IObjModel users. Nothing is
 * checked or derived: the getters return what the setters received.
 */
package com.zennodex.mobile.lifestyle.fish.model;

import com.zennodex.mobile.lifestyle.fish.interfaceModel.IObjModel;

/**
 * Per-kind template of a Fish: type, texture id and size.
 */
public class FishModel implements IObjModel{
	private int xSize, ySize;
	private int tex;
	private int type = 0;

	public void setType(int type){
		this.type = type;
	}

	public int getType(){
		return type;
	}

	public void setTexId(int tex) {
		this.tex = tex;
	}

	public int getTexId() {
		return this.tex;
	}

	/**
	 * Both axes are set together; until then each size reads 0.
	 */
	public void setSize(int xSize, int ySize) {
		this.xSize = xSize;
		this.ySize = ySize;
	}

	public int getSizeX() {
		return this.xSize;
	}

	public int getSizeY() {
		return this.ySize;
	}
}
