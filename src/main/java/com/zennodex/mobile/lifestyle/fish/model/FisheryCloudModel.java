/*
 * Draws one textured quad that drifts rightward across a 1280×720 scene centred on the origin and
 * wraps back to the left. The constructor picks a random speed and start point. Callers then set a
 * texture and size, draw it, and call move once per frame to advance it. draw scales the unit quad
 * by the integer size and translates it by the current location, with alpha blending on only for
 * that draw.
 */
package com.zennodex.mobile.lifestyle.fish.model;

import com.zennodex.mobile.lifestyle.fish.interfaceModel.IObjModel;
import com.zennodex.utils.Model2DObj;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class FisheryCloudModel implements IObjModel {
	private int tex;
	private Model2DObj obj;
	private int xSize, ySize;
	
	private float xLoc, yLoc;
	private float speed;
	
	public FisheryCloudModel() {
		obj = new Model2DObj(0);
		// Speed is in units per move call, from 1.4 up to just under 2.4.
		speed = (float) Math.random() + 1.4f;
		// The start point is x in [-640, 640) and y in [-360, 360), anywhere in the scene.
		xLoc = (float) Math.random() * 1280.0f - 640.0f;
		yLoc = (float) Math.random() * 720.0f - 360.0f;
	}
	
	public void draw(GL11 gl) {
		gl.glPushMatrix();
		
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		gl.glTranslatef(xLoc, yLoc, 0);
		// Size stays 0 until setSize is called, so a cloud that was never sized collapses to
		// nothing when drawn.
		gl.glScalef(xSize, ySize, 1);
		
		obj.draw(gl);
		
		gl.glDisable(GL10.GL_BLEND);
        
		gl.glPopMatrix();
	}
	
	public void move() {
		xLoc += speed;
		// wrap around to the left edge with a new speed and height
		if(xLoc > 950.0f) {
			xLoc = -950.0f;
			speed = (float) Math.random() + 1.4f;
			yLoc = (float) Math.random() * 720.0f - 360.0f;
		}
	}
	
	public void setTexId(int tex) {
		this.tex = tex;
		obj.setTexId(tex);
	}
	
	public int getTexId() {
		return tex;
	}
	
	public void setSize(int xSize, int ySize) {
		this.xSize = xSize;
		this.ySize = ySize;
	}
	
	public int getSizeX() {
		return xSize;
	}
	
	public int getSizeY() {
		return ySize;
	}
	
	public void setLoc(float xLoc, float yLoc) {
		this.xLoc = xLoc;
		this.yLoc = yLoc;
	}

	public float getLocX() {
		return xLoc;
	}

	public float getLocY() {
		return yLoc;
	}
}
