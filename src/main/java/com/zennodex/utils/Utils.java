package com.zennodex.utils;

import android.content.Context;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Scanner;

/**
 * Buffer, raw-resource and coordinate helpers.
 */
public class Utils {

	/**
	 * Direct, native-order buffer holding arr, positioned at 0.
	 */
	public static FloatBuffer convertArrayToBuffer(float[] arr) {
		FloatBuffer buf = ByteBuffer.allocateDirect(arr.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buf.put(arr);
		buf.position(0);
		return buf;
	}

	/**
	 * Fills arr with the numbers (separated by spaces, commas or new lines) of the raw resource.
	 */
	public static float[] getRawResource(Context context, int rawId, float[] arr) {
		InputStream is = context.getResources().openRawResource(rawId);
		Scanner sc = new Scanner(is).useDelimiter("[\\s,]+");
		for (int i = 0; i < arr.length && sc.hasNext(); i++) {
			arr[i] = Float.parseFloat(sc.next());
		}
		sc.close();
		return arr;
	}

	/**
	 * GL x (centre 0) to TV x (left 0) on the 1280-wide screen.
	 */
	public static int ConvertGLToTVXCoord(int x) {
		return x + 640;
	}

	/**
	 * GL y (centre 0, up) to TV y (top 0, down) on the 720-high screen.
	 */
	public static int ConvertGLToTVYCoord(int y) {
		return 360 - y;
	}
}
