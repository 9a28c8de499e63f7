/*
 * Switches fixed-function OpenGL ES lighting on and off, and sets LIGHT0 to a dim gray ambient
 * with white diffuse and specular.
 */
package com.zennodex.utils;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class LightingManager {
	public LightingManager(GL11 gl){
		// Enabled lights have no effect until startLighting enables GL_LIGHTING. stopLighting
		// turns lighting off but leaves these lights enabled.
		gl.glEnable(GL11.GL_LIGHT0);
		gl.glEnable(GL11.GL_LIGHT1);
	}
	
	public void startLighting(GL11 gl){
		gl.glEnable(GL11.GL_LIGHTING);
		
		gl.glLightfv(GL11.GL_LIGHT0, GL10.GL_AMBIENT, new float[] { 0.3f, 0.3f, 0.3f, 1.0f }, 0);
		gl.glLightfv(GL11.GL_LIGHT0, GL10.GL_DIFFUSE, new float[] { 1, 1, 1, 1 }, 0);
		gl.glLightfv(GL11.GL_LIGHT0, GL10.GL_SPECULAR, new float[] { 1, 1, 1, 1 }, 0);
		
		gl.glLightfv(GL10.GL_LIGHT2, GL10.GL_POSITION, new float[] { 0.0f, 0.0f, 0.0f, 0.0f }, 0);

	}
	public void stopLighting(GL11 gl){
		gl.glDisable(GL11.GL_LIGHTING);
	}
}
