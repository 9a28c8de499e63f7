/*
 * Draws a textured quad the same way as the background model and bobs it along y between a base
 * position and five units past it. setLoc fixes both the current and the base position. Each move
 * call steps y by speed and reverses at either end, taking a fresh random speed each time.
 */
package com.zennodex.mobile.lifestyle.fish.model;

import com.zennodex.mobile.lifestyle.fish.interfaceModel.IObjModel;
import com.zennodex.utils.Model2DObj;

import javax.microedition.khronos.opengles.GL11;

public class FisheryBoatModel implements IObjModel {

    private Model2DObj obj;
    private float xLoc, yLoc, xPreLoc, yPreLoc;
    private int xSize, ySize;
    private int tex ;

    /**
     * 1 while y increases toward the upper bound, -1 while it falls back to the base.
     */
    int flag = 1;
    /**
     * Math.random()/4 + 0.4 gives a step in [0.4, 0.65) per move call.
     */
    private float speed = (float)Math.random()/4+0.4f;
    private int updown = 5;

    public FisheryBoatModel() {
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

    public void move() {

        if(flag > 0) {
            yLoc = yLoc + speed;

            // Example: with base 100 and speed 0.5, y passes 105 after 11 calls, at 105.5, and
            // then turns back.
            if(yLoc > yPreLoc+updown) {
                flag = -1;
                speed = (float)Math.random()/4+0.4f;
            }
        } else {
            yLoc = yLoc - speed;

            if(yLoc < yPreLoc) {
                flag = 1;
                // Snaps back to the base, so each cycle restarts exactly there.
                yLoc = yPreLoc;
                speed = (float)Math.random()/4+0.4f;
                updown = 5;
            }
        }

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
        this.xPreLoc = xLoc;
        this.yLoc = yLoc;
        this.yPreLoc = yLoc;
    }

    public float getLocX() {
        return xLoc;
    }

    public float getLocY() {
        return yLoc;
    }
}
