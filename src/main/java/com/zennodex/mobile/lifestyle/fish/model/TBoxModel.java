/*
 * Animates a treasure chest opening, with a gold reward rising and fading above it. openBox starts
 * the sequence and returns a random money amount. Each later draw advances the chest one frame
 * until frame 12, and from frame 4 on lifts the gold 5 units and lowers its alpha by 0.09.
 * openedBox shows the last frame with the gold hidden, and closeBox resets to frame 0. Textures
 * are loaded only when SCREEN_MODE is 0, and frames are read as consecutive indices from the first
 * box and gold textures.
 */
package com.zennodex.mobile.lifestyle.fish.model;

import android.graphics.Point;

import com.zennodex.mobile.lifestyle.fish.ObjBase;
import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.mobile.lifestyle.fish.renderer.GLRenderer;
import com.zennodex.mobile.lifestyle.fish.renderer.LoadPropTexture;
import com.zennodex.utils.Model2DObj;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class TBoxModel extends ObjBase {
	private static final String TAG = "Treasure";
	private int aqua;
	
	private Model2DObj tBox;
	private Model2DObj tGold;
	private int boxTexId01;
	private int goldTexId01;
	
	private Point tSize;
	private Point gSize;

	private float goldAlpha = 1.f;
	private float goldY = 0.f;
	
	private int count;
	private int controlFrame;
	/**
	 * Chest frames run from 0 to 12, and count 0 means closed and idle.
	 */
	private int MAX_TBOX_FRAME = 13;
	
	public TBoxModel(int type) {
		super(0, 2, 0, type, -2, -480, -224, 0);

		if(GLController.SCREEN_MODE == 0) {
			boxTexId01 = LoadPropTexture.TEX_TBOX_01;
			goldTexId01 = LoadPropTexture.TEX_TBOX_GOLD_01;
			tBox = new Model2DObj(GLRenderer.loadPropTexture.getTexIds()[boxTexId01]);
			tGold = new Model2DObj(GLRenderer.loadPropTexture.getTexIds()[goldTexId01]);
		}
		tSize = new Point(321, 272);
		gSize = new Point(175, 102);
		
		count = 0;
		controlFrame = 0;
	}
	
	public void setSize(int x, int y) {
		tSize.set(x, y);
	}
	
	public void setPos(int x, int y) { }
	
	public void draw(GL11 gl) {
        gl.glPushMatrix();

        gl.glEnable(GL10.GL_TEXTURE_2D);
		
        gl.glEnable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_CULL_FACE);
        
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        gl.glTranslatef(getX(), getY(), 0);
        gl.glScalef(tSize.x, tSize.y, 0);

        // Only counts 1 through 12 animate. At 0 or 13, the chest keeps whatever frame was last
        // set.
        if(count > 0 && count < MAX_TBOX_FRAME) {
	        if(GLController.SCREEN_MODE == 0) {
	        	setTexId(GLRenderer.loadPropTexture.getTexIds()[boxTexId01+count]);
	        }
	        
	        controlFrame++;
	        if(controlFrame > 0) {
	        	count++;
	        	// Trace: openBox sets count to 1, and draws show frames 1 to 3 with no gold. The
	        	// draw that shows frame 3 makes count 4, and the gold starts moving. After the
	        	// draw that shows frame 12, count is 13; the gold has moved 10 times to goldY 50
	        	// and alpha about 0.1, and it stays there.
	        	if(count > 3) {
			        goldAlpha -= 0.09f;
			        goldY += 5.0f;
	        	}
	        	controlFrame = 0;
	        }
        }
        tBox.draw(gl);
        gl.glPopMatrix();
        
        gl.glPushMatrix();
		// The gold sits 51 units above the chest's position plus its rise, and it is drawn only
		// once count passes 3.
		gl.glTranslatef(getX(), getY()+51+goldY , 0);
		gl.glScalef(gSize.x, gSize.y, 0);
        if(count > 3) {
        	gl.glColor4f(1.f, 1.f, 1.f, goldAlpha);
            tGold.draw(gl);
            gl.glColor4f(1.f, 1.f, 1.f, 1.f);
        }
        gl.glPopMatrix();
	}

	public void openedBox() {
		// Count 12 makes the next draw show frame 12 and then stop. Alpha 0 keeps the gold
		// invisible, and later draws push the alpha below 0.
		count = MAX_TBOX_FRAME-1;
		goldAlpha = 0.f;
	}

	public int openBox() {
		int money;
        count = 1;
        goldAlpha = 1.f;
        goldY = 0;

        // pick a random reward tier and its gold image
        int randInt = (int) (Math.random()*100);

        // Roll 0 to 99: 0 to 9 gives 50, 10 to 79 gives 70, 80 to 91 gives 100, 92 to 96 gives
        // 120, and 97 to 99 gives 150. That is 10, 70, 12, 5 and 3 percent. Each tier uses the
        // next texture index after the first gold image.
        if(randInt < 10) {
        	tGold.setTexId(GLRenderer.loadPropTexture.getTexIds()[goldTexId01]);
        	money = 50;
        } else if(randInt < 80) {
        	tGold.setTexId(GLRenderer.loadPropTexture.getTexIds()[goldTexId01+1]);
        	money = 70;
        } else if(randInt < 92) {
        	tGold.setTexId(GLRenderer.loadPropTexture.getTexIds()[goldTexId01+2]);
        	money = 100;
        } else if(randInt < 97) {
        	tGold.setTexId(GLRenderer.loadPropTexture.getTexIds()[goldTexId01+3]);
        	money = 120;
        } else {
        	tGold.setTexId(GLRenderer.loadPropTexture.getTexIds()[goldTexId01+4]);
        	money = 150;
        }

        return money;
	}

	public void closeBox() {
		count = 0;
		goldAlpha = 1.f;
        goldY = 0;
        if(GLController.SCREEN_MODE == 0) {
        	// count is 0 here, so this brings back the closed-chest frame.
        	setTexId(GLRenderer.loadPropTexture.getTexIds()[boxTexId01+count]);
        }
	}
	
	public void setTexId(int id) {
		tBox.setTexId(id);
	}
	
	public void setWhereAqua(int aqua) {
		this.aqua = aqua;
	}

	public int getWhereAqua() {
		return aqua;
	}
	
	public int getType() {
		return super.getType();
	}
	
	public int getSizeX() {
		return tSize.x;
	}
	
	public int getSizeY() {
		return tSize.y;
	}
}
