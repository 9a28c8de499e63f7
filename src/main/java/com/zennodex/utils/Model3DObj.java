/*
 * Loads one mesh from up to three raw resources (positions, texture coordinates and normals), each
 * into a float array sized from the vertex count. It draws the mesh as a triangle list with its
 * texture bound. A raw id of Const.NOTHING skips that stream, and draw enables the normal array
 * only when normals were loaded.
 */
package com.zennodex.utils;

import android.content.Context;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class Model3DObj {
	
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
	
	private Context context;
	
	public Model3DObj(Context context, int texId, int num, int vertRawId, int texRawId, int normalRawId){
		this.context = context;
		this.num = num;
		
		this.texId = texId;
		this.vertRawId = vertRawId;
		this.texRawId = texRawId;
		this.normalRawId = normalRawId;
		
		model();
	}
	
	public void model(){
		if (vertRawId != Const.NOTHING) {
			// num is a vertex count and each position takes three floats, so num = 36 gives 108
			// floats.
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
	
	public void setTexId(int texId){
		this.texId = texId;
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
		
		// vert.length / 3 gives back num, for example 108 / 3 = 36 vertices, or 12 triangles. With
		// vertRawId set to NOTHING, vert is null and this line throws.
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vert.length / 3);
		
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// This call has no effect when normals were skipped, and it resets the normal state when
		// they were drawn.
		gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
	}
	
}
