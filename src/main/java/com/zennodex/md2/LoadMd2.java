package com.zennodex.md2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.zennodex.mobile.lifestyle.fish.draw.GLController;
import com.zennodex.utils.BLog;
import com.zennodex.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * 3D fish viewer of the fish book. loadMd2File parses an MD2 model and decodes its skin off the GL
 * thread and hands both over through a volatile field; DrawModel uploads the skin and draws the
 * model on the GL thread, interpolating between its key frames. X and Y are yaw and pitch in
 * degrees.
 */
public class LoadMd2 {

	private final String TAG = "LoadMd2";

	/** Scale so the model's largest half extent is this many units of the 1280x720 ortho space. */
	private static final float SIZE = 250f;
	/** Added to the -20 base: the model stays in front of md2BG (-1020) and behind the near plane. */
	private static final float DEPTH = -500f;
	/** Key frames advanced per drawn frame (about 20 fps). */
	private static final float SPEED = 0.1f;

	/** One parsed model: a position array per key frame and one texcoord array, 3 vertices per triangle. */
	static class Model {
		int numXyz;
		int numTris;
		int numFrames;
		float[][] frames;
		float[] texCoord;
		Bitmap skin;
	}

	private Context context;
	private float x, y;

	/** Written by loadMd2File, taken by DrawModel. */
	volatile Model pending;
	private Model model;
	private FloatBuffer vertBuf;
	private FloatBuffer texCoordBuf;
	private float[] vert;
	private int texId;
	private float frame;

	public LoadMd2(Context context, GL11 gl) {
		this.context = context;
	}

	/**
	 * type 0..34 loads md2/fishNN (NN = type + 1), 100..102 md2/sfishNN (NN = type - 99).
	 */
	public void loadMd2File(int type) {
		String name = type >= 100 ? String.format("md2/sfish%02d", type - 99) : String.format("md2/fish%02d", type + 1);
		try {
			Model m = parse(readAsset(name + ".md2"));
			InputStream istr = context.getAssets().open(name + ".png");
			try {
				m.skin = BitmapFactory.decodeStream(istr);
			} finally {
				istr.close();
			}
			x = 0;
			y = 0;
			pending = m;
			GLController.iChangeScreen.setMd2Finish();
		} catch (IOException e) {
			e.printStackTrace();
			BLog.e(TAG, "loadMd2File-IOException " + name);
		}
	}

	private byte[] readAsset(String path) throws IOException {
		InputStream istr = context.getAssets().open(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = istr.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			istr.close();
		}
	}

	/**
	 * Reads the header, st, tris and frames. MD2 is Z-up, so (x, y, z) becomes (x, z, -y). Every
	 * frame is scaled by the same factor, taken from the first frame's largest coordinate.
	 */
	static Model parse(byte[] data) throws IOException {
		ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		if (bb.getInt(0) != 844121161 || bb.getInt(4) != 8) {
			throw new IOException("not an MD2 file");
		}
		Model m = new Model();
		int skinW = bb.getInt(8), skinH = bb.getInt(12), frameSize = bb.getInt(16);
		m.numXyz = bb.getInt(24);
		m.numTris = bb.getInt(32);
		m.numFrames = bb.getInt(40);
		int ofsSt = bb.getInt(48), ofsTris = bb.getInt(52), ofsFrames = bb.getInt(56);

		float[][] xyz = new float[m.numFrames][m.numXyz * 3];
		float max = 0;
		for (int f = 0; f < m.numFrames; f++) {
			int p = ofsFrames + f * frameSize;
			for (int v = 0; v < m.numXyz; v++) {
				int q = p + 40 + v * 4;
				for (int a = 0; a < 3; a++) {
					xyz[f][v * 3 + a] = (bb.get(q + a) & 0xFF) * bb.getFloat(p + a * 4) + bb.getFloat(p + 12 + a * 4);
					if (f == 0) max = Math.max(max, Math.abs(xyz[f][v * 3 + a]));
				}
			}
		}
		float scale = max > 0 ? SIZE / max : 1;

		m.frames = new float[m.numFrames][m.numTris * 9];
		m.texCoord = new float[m.numTris * 6];
		for (int t = 0; t < m.numTris; t++) {
			for (int k = 0; k < 3; k++) {
				int v = bb.getShort(ofsTris + t * 12 + k * 2);
				int st = bb.getShort(ofsTris + t * 12 + 6 + k * 2);
				m.texCoord[t * 6 + k * 2] = (float) bb.getShort(ofsSt + st * 4) / skinW;
				m.texCoord[t * 6 + k * 2 + 1] = (float) bb.getShort(ofsSt + st * 4 + 2) / skinH;
				for (int f = 0; f < m.numFrames; f++) {
					int o = t * 9 + k * 3;
					m.frames[f][o] = xyz[f][v * 3] * scale;
					m.frames[f][o + 1] = xyz[f][v * 3 + 2] * scale;
					m.frames[f][o + 2] = -xyz[f][v * 3 + 1] * scale;
				}
			}
		}
		return m;
	}

	public void DrawModel(GL11 gl) {
		Model m = pending;
		if (m != null) {
			pending = null;
			int[] ids = new int[1];
			gl.glGenTextures(1, ids, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[0]);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, m.skin, 0);
			m.skin.recycle();
			m.skin = null;
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			if (texId != 0) {
				gl.glDeleteTextures(1, new int[] { texId }, 0);
			}
			texId = ids[0];
			model = m;
			vert = new float[m.numTris * 9];
			vertBuf = Utils.convertArrayToBuffer(vert);
			texCoordBuf = Utils.convertArrayToBuffer(m.texCoord);
			frame = 0;
		}
		if (model == null) {
			return;
		}

		// Current frame between key frames f0 and f1, weight w.
		int f0 = (int) frame;
		int f1 = (f0 + 1) % model.numFrames;
		float w = frame - f0;
		for (int i = 0; i < vert.length; i++) {
			vert[i] = model.frames[f0][i] + (model.frames[f1][i] - model.frames[f0][i]) * w;
		}
		vertBuf.put(vert).position(0);
		frame = (frame + SPEED) % model.numFrames;

		gl.glPushMatrix();
		gl.glTranslatef(0, 0, DEPTH);
		gl.glRotatef(y, 1, 0, 0);
		gl.glRotatef(x, 0, 1, 0);
		gl.glColor4f(1, 1, 1, 1);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texId);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertBuf);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuf);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, model.numTris * 3);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glPopMatrix();
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

}
