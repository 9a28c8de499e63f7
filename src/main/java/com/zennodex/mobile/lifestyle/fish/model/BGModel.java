/*
 * Draws a Model2DObj with alpha blending, translated to xLoc, yLoc and scaled by the x and y size,
 * and stores a type value for callers to read.
 */
package com.zennodex.mobile.lifestyle.fish.model;

import com.zennodex.mobile.lifestyle.fish.interfaceModel.IObjModel;
import com.zennodex.utils.Model2DObj;

import javax.microedition.khronos.opengles.GL11;

public class BGModel implements IObjModel{
	private int xSize, ySize;
	private float xLoc, yLoc;
	private int tex;
	private int type = 0;
	
	private Model2DObj obj = new Model2DObj(0);
	
	public void setType(int type){
		this.type = type;
	}
	
	public int getType(){
		return type;
	}

	/**
	 * The push and pop keep the translate and scale local to this object, and blending is switched
	 * off again afterwards, so it is off for later draws.
	 */
	public void draw(GL11 gl){
		gl.glPushMatrix();
			gl.glEnable(GL11.GL_BLEND);		//활성화
			gl.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			gl.glTranslatef(xLoc, yLoc, 0);
			gl.glScalef(xSize,ySize,1);
			obj.draw(gl);
			gl.glDisable(GL11.GL_BLEND);
		gl.glPopMatrix();
	}

	/**
	 * Keeps the id here for getTexId and also passes it on to obj.
	 */
	public void setTexId(int tex) {
		this.tex = tex;
		obj.setTexId(tex);
	}

	public int getTexId() {
		return this.tex;
	}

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

	public void setLoc(float xLoc, float yLoc) {
		this.xLoc = xLoc;
		this.yLoc = yLoc;
	}

	public float getLocX() {
		return this.xLoc;
	}

	public float getLocY() {
		return this.yLoc;
	}
}
