/*
 * Draws a decoration that can be placed in the aquarium, along with its edit-mode rings. It begins
 * with a placeholder model. setProp swaps in the real model and looks up its size: the regular
 * table for types below 100, and the special table at type-100 for the rest. draw paints the prop
 * texture, then ring one when mode equals MODE_MOVE and ring two when isMove is set. Special props
 * advance their animation inside draw, so their speed follows the draw rate.
 */
package com.zennodex.mobile.lifestyle.fish.model;

import android.graphics.Point;

import com.zennodex.mobile.lifestyle.fish.ObjBase;
import com.zennodex.mobile.lifestyle.fish.renderer.GLRenderer;
import com.zennodex.mobile.lifestyle.fish.renderer.LoadPropTexture;
import com.zennodex.utils.Model2DObj;
import com.zennodex.utils.ObjConst;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class Prop extends ObjBase {
	private int aqua;

	private int MODE_AQUA = 0;
	private int MODE_MOVE = 1;
	private int mode = MODE_AQUA;
	private boolean isMove = false;
	
	/**
	 * Frame counts for special types 100 and 101, indexed by type-100.
	 */
	private int MAX_SPECIAL_IMG[] = {13, 14};
	private int specialCount = 0;
	private boolean delay = false;
	private int delayCount = 0;
	private int MAX_COUNT = 30;
	
	/**
	 * Starting offsets into texIdIdx for each special type's frames, indexed by type-100.
	 */
	private int propSImg[] = {44, 30};
	
	private Model2DObj obj;
	private Model2DObj round01;
	private Model2DObj round02;

	private PropModel prop;
	
	private int alive;
	private Point size;
	
	public Prop(int type) {
		super(0, 1, 0, type, -1, 0, -250, 0);
		
		obj = new Model2DObj(0);
		round01 = new Model2DObj(GLRenderer.loadPropTexture.getTexIds()[LoadPropTexture.TEX_PROP_ROUND]);
		round02 = new Model2DObj(GLRenderer.loadPropTexture.getTexIds()[LoadPropTexture.TEX_PROP_ROUND_1]);
		size = new Point(ObjConst.propsSize[0][0], ObjConst.propsSize[0][1]);
		
		prop = new dummyProp();
		// The pause between animation loops is a random 100 to 199 draws, and a new value is
		// chosen after each pause.
		MAX_COUNT = (int) (Math.random()*100 + 100);
	}

	public void draw(GL11 gl) {
        gl.glPushMatrix();

        gl.glEnable(GL10.GL_TEXTURE_2D);
		
        gl.glEnable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_CULL_FACE);
        
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        gl.glTranslatef(getX(), getY(), 0);
        gl.glScalef(size.x * getScale(), size.y * getScale(), 1);

        // This branch uses this Prop's own type from the constructor, while setProp picks the size
        // from the model's type.
        if(getType() < 100)
        	obj.setTexId(prop.getTexId());
        else {
        	// special props animate, then pause for a random number of frames
        	obj.setTexId(LoadPropTexture.texIdIdx[propSImg[getType()-100]+specialCount]);
        	if(!delay) {
        		specialCount++;
        		// For type 100, textures 0 through 12 are shown over 13 draws; then specialCount
        		// goes back to 0 and the pause starts in that same draw. Frame 0 is held until
        		// delayCount passes MAX_COUNT.
        		if(specialCount > MAX_SPECIAL_IMG[getType()-100]-1) {
        			specialCount = 0;
        			delay = true;
        		}
        	}
        	if(delay) {
        		delayCount++;
        		if(delayCount > MAX_COUNT) {
        			delayCount = 0;
        			MAX_COUNT = (int) (Math.random()*100 + 100);
        			delay = false;
        		}        			
        	}
        }
        obj.draw(gl);
    	
        if(mode == MODE_MOVE)
        	round01.draw(gl);
        if(isMove)
        	round02.draw(gl);
        
        gl.glDisable(GL10.GL_BLEND);
        gl.glPopMatrix();
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
	
	public void setProp(PropModel prop) {
		this.prop = prop;
    	// An index outside the size tables throws ArrayIndexOutOfBoundsException.
    	if(prop.getType() < 100)
    		size = new Point(ObjConst.propsSize[prop.getType()][0], ObjConst.propsSize[prop.getType()][1]);
    	else
    		size = new Point(ObjConst.propsSSize[prop.getType()-100][0], ObjConst.propsSSize[prop.getType()-100][1]);
	}

	public void setXY(int x, int y) {
		setX(x);
		setY(y);
	}
	
	public int getSizeX() {
		return size.x;
	}

	public int getSizeY() {
		return size.y;
	}

	public void setIsMove(boolean isMove) {
		this.isMove = isMove;
	}
	
	public boolean getIsMove() {
		return isMove;
	}
	
	public void setWhereAqua(int aqua) {
		this.aqua = aqua;
	}

	public int getWhereAqua() {
		return aqua;
	}
	
}
