/*
 * Holds a textured quad that does not move, with a settable location and size, drawn with alpha
 * blending. The quad is created with texture 0. setTexId keeps the id and passes it on to the
 * drawn object, and setSize and setLoc place it before draw. Nothing here changes the position
 * from frame to frame.
 */
package com.zennodex.mobile.lifestyle.fish.model;

import com.zennodex.mobile.lifestyle.fish.interfaceModel.IObjModel;
import com.zennodex.utils.Model2DObj;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class FisheryStageModel implements IObjModel {
	private int tex;
	private Model2DObj obj;
	private int xSize, ySize;
	
	private float xLoc, yLoc;
	
	public FisheryStageModel() {
		obj = new Model2DObj(0);
	}
	
	public void draw(GL11 gl) {
    	gl.glPushMatrix();
		
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		gl.glTranslatef(xLoc, yLoc, 0);
		// Location and size are read as they are at each draw; if size is left at 0, the quad
		// collapses to nothing.
		gl.glScalef(xSize, ySize, 1);
		
		obj.draw(gl);
		
		gl.glDisable(GL10.GL_BLEND);
        
		gl.glPopMatrix();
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
