/*
 * Darkens the whole 1280×720 screen with a black overlay whose alpha stands for night. Each light
 * call steps that alpha by 0.05 toward 0 for day or toward 0.6 for night, so a full fade called
 * once per frame takes 12 frames. setLight jumps straight to either end. draw resets the colour to
 * opaque white afterwards.
 */
package com.zennodex.mobile.lifestyle.fish.model;

import com.zennodex.utils.Model2DObj;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class ModelDay {
	private Model2DObj obj;
	private float dayColor = 0;
	private float MAX_ALPHA = 0.6f;

	public ModelDay() {
		obj = new Model2DObj();
	}

	public void draw(GL11 gl) {
		gl.glEnable(GL11.GL_TEXTURE_2D);

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glPushMatrix();
		gl.glTranslatef(0, 0, 0);
		gl.glScalef(1280, 720, 0);
		gl.glColor4f(0, 0, 0, dayColor);
		obj.draw(gl);
		gl.glPopMatrix();
		gl.glColor4f(1, 1, 1, 1);

		gl.glDisable(GL10.GL_BLEND);
	}

	public void light(boolean isDay) {
		if (isDay) {

			dayColor -= 0.05f;
			if (dayColor < 0.f)
				dayColor = 0.f;

		} else {

			dayColor += 0.05f;
			if (dayColor > MAX_ALPHA)
				dayColor = MAX_ALPHA;
		}
	}

	public void setLight(boolean isDay) {
		if (isDay)
			dayColor = 0.f;
		else
			dayColor = MAX_ALPHA;
	}

}
