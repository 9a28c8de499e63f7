/*
 * Holds a texture id and an integer x and y size.
 */
package com.zennodex.mobile.lifestyle.fish.interfaceModel;

public interface IObjModel {
	void setTexId(int texId);

	int getTexId();

	void setSize(int xSize, int ySize);

	int getSizeX();

	int getSizeY();
}
