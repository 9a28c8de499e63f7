/*
 * Draws a textured 1-by-1 square at z = 0.5 as a four-vertex triangle strip, binding the texture
 * id it holds.
 */
package com.zennodex.utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class Model2DObj {
	
	private FloatBuffer vertBuf;
	private FloatBuffer texCoordBuf;
	
	/**
	 * The order bottom-left, bottom-right, top-left, top-right gives the strip two triangles that
	 * cover the square.
	 */
	private float[] vert = {
			-0.5f, -0.5f, 0.5f, 
			0.5f, -0.5f, 0.5f, 
			-0.5f, 0.5f, 0.5f, 
			0.5f, 0.5f, 0.5f 
			};
	/**
	 * v is 1 at the bottom edge and 0 at the top, so texture row 0 lands on the top of the square.
	 */
	private float[] texCoord = {
			0, 1, 
			1, 1, 
			0, 0, 
			1, 0 
			};
	
	private int texId;
	
	/**
	 * texId stays 0 here, so draw binds the default texture until setTexId is called.
	 */
	public Model2DObj(){
		model();
	}
	
	public Model2DObj(int texId){
		this.texId = texId;
		
		model();
	}
	
	public void model(){
		vertBuf = Utils.convertArrayToBuffer(vert);
		texCoordBuf = Utils.convertArrayToBuffer(texCoord);
	}
	
	public void setTexId(int texId){
		this.texId = texId;
	}
	
	public int getTexId(){
		return texId;
	}
	
	/**
	 * Copies the first eight values (four u,v pairs).
	 */
	public void setTexCoord(float[] texCoord){
		// A source shorter than eight floats throws ArrayIndexOutOfBoundsException partway through
		// the copy.
		for (int i = 0; i < 8; i++) {
			this.texCoord[i] = texCoord[i];			
		}
		this.texCoordBuf = Utils.convertArrayToBuffer(this.texCoord);
	}
	
	public void draw(GL11 gl){
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texId);
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertBuf);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuf);
		
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vert.length / 3);
		
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}
	
}
