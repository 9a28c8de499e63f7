/*
 * Draws one 255×256 frame of a growth animation, with the frame chosen by the caller. draw adds
 * its count argument to the GL id stored at prop texture index 78, so frame n uses the id n above
 * that base. No translation is applied, so the effect appears wherever the caller's current matrix
 * places it.
 */
package com.zennodex.mobile.lifestyle.fish.model;

import android.graphics.Point;

import com.zennodex.mobile.lifestyle.fish.ObjBase;
import com.zennodex.mobile.lifestyle.fish.renderer.GLRenderer;
import com.zennodex.utils.Model2DObj;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class ModelGrowthEffect extends ObjBase {
	private static final String TAG = "ModelGrowthEffect";
	private int aqua;
	
	private int effectTexId01 = 78;
	private Model2DObj effect;
	private Point size;
	
	public ModelGrowthEffect(int type) {
		// The type goes to the base object and is read back through getType.
		super(0, 2, 0, type, -2, 0, 0, 0);

		effect = new Model2DObj(GLRenderer.loadPropTexture.getTexIds()[effectTexId01]);
		size = new Point(255, 256);
	}
	
	public void draw(GL11 gl, int count) {
        gl.glPushMatrix();

        gl.glEnable(GL10.GL_TEXTURE_2D);
		
        gl.glEnable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_CULL_FACE);
        
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        gl.glScalef(size.x, size.y, 0);
        setTexId(GLRenderer.loadPropTexture.getTexIds()[effectTexId01] + count);
        effect.draw(gl);
    	
        gl.glPopMatrix();
	}
	
	public void setTexId(int id) {
		effect.setTexId(id);
	}
	
	public int getWhereAqua() {
		return aqua;
	}

	public void setWhereAqua(int aqua) {
		this.aqua = aqua;
	}
	
	public int getType() {
		return super.getType();
	}
	
	public int getSizeX() {
		return size.x;
	}
	
	public int getSizeY() {
		return size.y;
	}
}
