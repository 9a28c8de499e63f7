/*
 * Animates a fading sprite that slides diagonally from its start point. Each move call shifts it
 * by (tx, ty), with signs chosen by dir, lowers opacity by 1/70 and counts one frame. After 70
 * calls the opacity is about 0, and callers can read frame or getOpacity to decide when to drop
 * it. draw multiplies the texture by that opacity and restores opaque white afterwards.
 */
package com.zennodex.mobile.lifestyle.fish.model;

import com.zennodex.mobile.lifestyle.fish.ObjBase;
import com.zennodex.utils.Model2DObj;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class ModelEffect extends ObjBase {
	public int frame = 0, maxFrame = 70;

	private float x, y, scale;
	private float transX, transY;
	private int dir;

	private float transXFlag = -1;
	private float transYFlag = -1;
	
	private float opacity;
	private float reduceOp;
	
	private Model2DObj effect;
	
	public ModelEffect(int texId, float x, float y, float tx, float ty, float scale, int dir) {
		super(0, 5, 0, -1, -2, 0, 0, 0);
		
		effect = new Model2DObj(texId);
		this.x = x;
		this.y = y;
		this.scale = scale;
		frame = 0;
		transX = tx;
		transY = ty;
		
		this.dir = dir;
		
		opacity = 1.f;
		reduceOp = 1.f/maxFrame;
	}
	
	public void draw(GL11 gl) {
		gl.glEnable(GL11.GL_TEXTURE_2D);
		
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
        
		gl.glPushMatrix();
		
		gl.glTranslatef(x, y, 0);
		gl.glScalef(scale, scale, 0);
		gl.glColor4f(1.f, 1.f, 1.f, opacity);
		effect.draw(gl);
		
		gl.glPopMatrix();
		gl.glColor4f(1.f, 1.f, 1.f, 1.f);
		
		gl.glDisable(GL10.GL_BLEND);
	}
	
	public void move() {
		// dir picks the direction: 0 is +x+y, 1 is -x+y, 2 is -x-y, 3 is +x-y. Any other value
		// keeps the previous signs, which start as -1 and -1.
		switch(dir) {
		case 0:
			transXFlag = 1.f;
			transYFlag = 1.f; 
			break;
		case 1:
			transXFlag = -1.f;
			transYFlag = 1.f;
			break;
		case 2:
			transXFlag = -1.f;
			transYFlag = -1.f;
			break;
		case 3:
			transXFlag = 1.f;
			transYFlag = -1.f;
			break;
		}

		x += transX*transXFlag;
		y += transY*transYFlag;
		
		opacity -= reduceOp;
		frame++;
	}
	
	public void setEffectTexId(int id) {
		effect.setTexId(id);
	}
	
	public float getOpacity() {
		return opacity;
	}
	
	
}
