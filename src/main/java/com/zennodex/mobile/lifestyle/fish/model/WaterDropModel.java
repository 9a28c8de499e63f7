/*
 * Moves a drop along +y while it swings back and forth, and recycles it once it passes 400. Each
 * move call adds a random speed to y and turns the drop by a random step, reversing the turn past
 * ±150 degrees. At the wrap it jumps to -400 and gets a new size and step. draw translates, then
 * rotates, then scales, so the quad turns about its own location. type and alive are only stored
 * for callers, and size stays 0 until setSize or the first wrap.
 */
package com.zennodex.mobile.lifestyle.fish.model;

import com.zennodex.mobile.lifestyle.fish.interfaceModel.IObjModel;
import com.zennodex.utils.Model2DObj;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class WaterDropModel implements IObjModel {
	private int tex;
	private Model2DObj obj;
	private int xSize, ySize;
	
	private int type = 0;
	private int alive = 0;
	private float xLoc, yLoc;
	private float speed = 0;
    private float rot = 0;
    private int[] dropSize = {10, 11};
    /**
     * The turn step is 2 to 8 degrees per move, chosen for each drop and chosen again at each
     * wrap.
     */
    int rotStep = (int) (Math.random() * 7 + 2);
	
	public WaterDropModel() {
		obj = new Model2DObj(0);
		// Speed is 3 up to just under 9 units per move call, fixed for the life of the drop.
		speed = (float) (Math.random() * 6 + 3);
	}
	
	public void draw(GL11 gl) {
		gl.glPushMatrix();
		
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		gl.glTranslatef(xLoc, yLoc, 0);
		gl.glRotatef(rot, 0, 0, 1);
		gl.glScalef(xSize, ySize, 1);
		
		obj.draw(gl);
		
		gl.glDisable(GL10.GL_BLEND);
		
		gl.glPopMatrix();
        
	}
	
	public void move() {
        setYLoc(getYLoc() + speed);
		rot += rotStep;
        // Past ±150 degrees rotStep points rot back toward 0, so the drop swings back and forth.
        if(rot > 150) rotStep = -Math.abs(rotStep);
        else if(rot < -150) rotStep = Math.abs(rotStep);
        
        // restart from the top with a new size and swing
        if(getYLoc() > 400) {
        	setYLoc(-400);
        	// size is 0 to 9, so the new quad is 10 to 19 wide and 11 to 20 tall.
        	int size = (int) (Math.random() * 10);
        	setSize(dropSize[0] + size, dropSize[1] + size);
    	    rotStep = (int) (Math.random() * 7 + 2);
        }
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public int getType() {
		return type;
	}

	public int getAlive() {
		return alive;
	}

	public void setAlive(int alive) {
		this.alive = alive;
	}
	
	public void setXLoc(int x) {
		this.xLoc = x;
	}
	
	public void setYLoc(float y) {
		this.yLoc = y;
	}

	public float getXLoc() {
		return xLoc;
	}

	public float getYLoc() {
		return yLoc;
	}
	
	@Override
	public void setTexId(int tex) {
		this.tex = tex;
		obj.setTexId(tex);
	}

	@Override
	public int getTexId() {
		return tex;
	}
	
	public void setSize(int xSize, int ySize) {
		this.xSize = xSize;
		this.ySize = ySize;
	}

	@Override
	public int getSizeX() {
		return xSize;
	}

	@Override
	public int getSizeY() {
		return ySize;
	}

}
