/*
 * Represents a food pellet drawn as an 11×12 quad that sinks one unit per move call. alive is a
 * flag the caller sets; move clears it once y drops below -380. dist is stored for callers and is
 * the only key of compareTo, so sorting pellets puts the nearest first.
 */
package com.zennodex.mobile.lifestyle.fish.model;

import com.zennodex.utils.Model2DObj;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class ModelFood implements Comparable<ModelFood> {
	private int alive = 0;
	private float dist;
	
	private Model2DObj food;
	
	private float x, y;
	private float transX, transY;
	
	public ModelFood(int texId, float x, float y) {
		food = new Model2DObj(texId);
	}
	
	public void draw(GL11 gl) {
		gl.glEnable(GL11.GL_TEXTURE_2D);
		
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
        
		gl.glPushMatrix();
		
		gl.glTranslatef(getX(), getY(), 0);
		gl.glScalef(11, 12, 0);
		
		food.draw(gl);
		
		gl.glPopMatrix();
		gl.glColor4f(1.f, 1.f, 1.f, 1.f);
		
		gl.glDisable(GL10.GL_BLEND);
	}
	
	public void move() {
		setY(getY()-1.f);
		if(getY() < -380)
			alive = 0;
	}
	
	public void setTexId(int id) {
		food.setTexId(id);
	}
	
	public int getAlive() {
		return alive;
	}

	public void setAlive(int alive) {
		this.alive = alive;
	}
	
	public float getDist() {
		return dist;
	}

	public void setDist(float dist) {
		this.dist = dist;
	}

	public void setX(float x) {
		this.x = x;
	}
	
	public void setY(float y) {
		this.y = y;
	}
	
	public float getX() {
		return x;
	}
	
	public float getY() {
		return y;
	}
	
	@Override
	public int compareTo(ModelFood other) {
		// Explicit comparisons avoid casting a float difference to int. Equal distances, and NaN,
		// compare as 0.
		return (this.dist < other.dist) ? -1
				: (this.dist > other.dist) ? 1 : 0;
	}
	
}
