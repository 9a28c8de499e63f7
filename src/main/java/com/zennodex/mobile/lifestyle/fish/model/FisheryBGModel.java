/*
 * Draws one textured quad at a set position and size with alpha blending. setTexId, setSize and
 * setLoc configure it. draw translates to the position, scales the model by the size and turns
 * blending off again before restoring the matrix.
 */
package com.zennodex.mobile.lifestyle.fish.model;

import com.zennodex.mobile.lifestyle.fish.interfaceModel.IObjModel;
import com.zennodex.utils.Model2DObj;

import javax.microedition.khronos.opengles.GL11;

public class FisheryBGModel implements IObjModel {

    private Model2DObj obj;
    private float xLoc, yLoc;
    private int xSize, ySize;
    private int tex ;

    public FisheryBGModel() {
        obj = new Model2DObj(0);
    }

    public void draw(GL11 gl) {
        gl.glPushMatrix();
        gl.glEnable(GL11.GL_BLEND);
        gl.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        gl.glTranslatef(xLoc, yLoc, 0);
        gl.glScalef(xSize, ySize, 1);

        obj.draw(gl);

        gl.glDisable(GL11.GL_BLEND);
        gl.glPopMatrix();
    }

    @Override
    public void setTexId(int tex) {
        // Kept here for getTexId and passed on to the model that does the drawing.
        this.tex = tex;
        obj.setTexId(tex);
    }

    @Override
    public int getTexId() {
        return tex;
    }

    @Override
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
