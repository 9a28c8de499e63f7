/*
 * Loads up to three float streams from raw resources and draws them as a triangle list, in the
 * same way as Model3DObj, and also keeps a default position. That position lives in an inner
 * DefaultPosition object created at the origin. draw never reads it, so it has no effect on
 * drawing.
 */
package com.zennodex.utils;

import android.content.Context;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class ModelObj {
	
	private FloatBuffer vertBuf;
	private FloatBuffer texCoordBuf;
	private FloatBuffer normalBuf;
	
	private float[] vert;
	private float[] texCoord;
	private float[] normal;
	
	private int texId;
	private int num;
	private int vertRawId;
	private int texRawId;
	private int normalRawId;

	/**
	 * There is one instance for the object's lifetime: setDefaultPosition changes it in place
	 * rather than replacing it.
	 */
	private DefaultPosition dp;
	
	private Context context;
	
	public ModelObj(Context context, int texId, int num, int vertRawId, int texRawId, int normalRawId){
		this.context = context;
		this.num = num;
		
		this.texId = texId;
		this.vertRawId = vertRawId;
		this.texRawId = texRawId;
		this.normalRawId = normalRawId;
		
		dp = new DefaultPosition(0f, 0f, 0f);
		
		model();
	}
	
	
	/**
	 * This is a non-static inner class, so each instance is tied to an enclosing ModelObj and must
	 * be created through one.
	 */
	public class DefaultPosition{
		private float x, y, z;
		
		public DefaultPosition(){
			this.x = 0f;
			this.y = 0f;
			this.z = 0f;
		}
		
		public DefaultPosition(float x, float y, float z){
			this.x = x;
			this.y = y;
			this.z = z;
		}
		
		public void setPosition(float x, float y, float z){
			this.x = x;
			this.y = y;
			this.z = z;
		}
		
		public float getX(){ return x; }
		public float getY(){ return y; }
		public float getZ(){ return z; }
	}
	
	public void model(){
		if (vertRawId != Const.NOTHING) {
			// Sizes come from num: 24 vertices need 72 position floats and 48 texture floats.
			vert = new float[num * 3];
			
			vertBuf = Utils.convertArrayToBuffer(Utils.getRawResource(context, vertRawId, vert));
		}
		if (texRawId != Const.NOTHING) {
			texCoord = new float[num * 2];
			
			texCoordBuf = Utils.convertArrayToBuffer(Utils.getRawResource(context, texRawId, texCoord));
		}
		if (normalRawId != Const.NOTHING) {
			normal = new float[num * 3];
			
			normalBuf = Utils.convertArrayToBuffer(Utils.getRawResource(context, normalRawId, normal));
		}
	}
	
	public void draw(GL11 gl){
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texId);
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertBuf);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuf);
		if (normalRawId != Const.NOTHING) {
			gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
			gl.glNormalPointer(GL10.GL_FLOAT, 0, normalBuf);
		}
		
		// This line throws when the model was built with vertRawId set to NOTHING, because vert is
		// then null.
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vert.length / 3);
		
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
	}
	
	public void setDefaultPosition(float x, float y, float z){
		dp.setPosition(x, y, z);
	}
	
	/**
	 * Returns the live instance, so a caller's setPosition on it also changes this model's stored
	 * position.
	 */
	public DefaultPosition getPosition(){
		return dp;
	}
	
}
