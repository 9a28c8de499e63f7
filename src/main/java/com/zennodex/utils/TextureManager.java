/*
 * Abstract base for classes that build and load GL textures, plus static helpers that decode an
 * image from raw resources, drawables or assets and upload it as level 0 of whatever texture is
 * bound to GL_TEXTURE_2D. The helpers bind nothing themselves, so the caller must bind the target
 * texture first and call them on the thread that owns the current GL context. Four of the six
 * helpers go through GLUtils.texImage2D; the two taking a GL11 and a layer flag instead unpack the
 * pixels to RGBA bytes and call glTexImage2D directly, uploading only when that flag is true.
 */
package com.zennodex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public abstract class TextureManager {
	
	public abstract void initTexture() ; // 텍스쳐 배열 만들기
	
	public abstract void loadTexture() ; // 텍스쳐 로딩하기
	
	public abstract void getTexture(int typeObj) ;
	
	public abstract int[] getTexIds();
	
	public static void setTexImage2DToRaw(Context context, int id){
		Bitmap bitmap = null;
		InputStream istr = null;
		try{

			istr = context.getResources().openRawResource(id);
			bitmap = BitmapFactory.decodeStream(istr);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			// Recycling right after the upload frees the pixel memory at once, since GL keeps its
			// own copy; bitmap is then nulled so the finally block recycles only when the upload
			// threw.
			bitmap.recycle();
			bitmap = null;
			
		}finally{
			try {
				istr.close();
				if(bitmap != null){
					bitmap.recycle();
				}
			} catch (IOException e) {
				e.printStackTrace();
				BLog.e("TEST", "setTexImage2D-IOException");
			}
		}
	}
	
	
	public static void setTexImage2D(Context context, String filePath){
		Bitmap bitmap = null;
		InputStream istr = null;
		try{
			try {
				istr = context.getAssets().open(filePath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The same decode, upload and recycle sequence as the raw-resource helper, reading
			// from the assets path instead.
			bitmap = BitmapFactory.decodeStream(istr);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			bitmap.recycle();
			bitmap = null;
		}finally{
			try {
				istr.close();
				if(bitmap != null){
					bitmap.recycle();
				}
			} catch (IOException e) {
				e.printStackTrace();
				BLog.e("TEST", "setTexImage2D-IOException");
			}
		}
	}
	
	
	public static void setTexImage2D(Context context, GL11 gl, boolean layer, String filePath){
		Bitmap bitmap = null;
		InputStream istr = null;
		try{
			try {
				istr = context.getAssets().open(filePath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The stream is closed in the finally right after decoding, before the optional upload
			// below, since the decoded pixels no longer depend on it.
			bitmap = BitmapFactory.decodeStream(istr);
		}finally{
			try {
				istr.close();
			} catch (IOException e) {
				e.printStackTrace();
				BLog.e("TEST", "setTexImage2D-IOException");
			}
		}
		
		// With layer false the bitmap is decoded and then left to the garbage collector, and
		// nothing is uploaded.
		if(layer){
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			// One int per pixel, then four bytes each: a 256 by 256 image needs 65536 ints and
			// 262144 bytes.
			int[] allpixels = new int[w*h];
			bitmap.getPixels(allpixels, 0, w, 0, 0, w, h);
			byte[] pixels = new byte[allpixels.length*4];
			int nextPixel=0;
			// Example: the ARGB int 0x80FF4020 becomes the bytes FF, 40, 20, 80, so alpha moves
			// from the top byte to the last.
			for (int i = 0; i < allpixels.length; ++i) {
				int pixel = allpixels[i];
				// getPixels yields ARGB ints, while GL_RGBA with GL_UNSIGNED_BYTE expects bytes in
				// R, G, B, A order.
				pixels[nextPixel++] = (byte)((pixel>>16)&0xFF);     // Red
				pixels[nextPixel++] = (byte)((pixel>>8)&0xFF);      // Green
				pixels[nextPixel++] = (byte)((pixel>>0)&0xFF);      // Blue
				pixels[nextPixel++] = (byte)((pixel>>24)&0xFF);     // Alpha
			}
			ByteBuffer bb = ByteBuffer.wrap(pixels);
			gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, 
					bitmap.getWidth(), bitmap.getHeight(), 0, 
					GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, bb);
			
			// Recycled only on this path, after glTexImage2D has copied the bytes.
			bitmap.recycle();
		}
		
	}
	
	/**
	 * GL10.GL_TEXTURE_2D에 이미지 설정하기
	 */
	public static void setTexImage2D(Context context, int id){
		Bitmap bitmap = null;
		InputStream istr = null;
		try{
			istr = context.getResources().openRawResource(id);
			// The stream opened above is only closed. The pixels come from a fresh decode of the
			// resource, so recycling them leaves the drawable cache's shared bitmap intact.
			bitmap = BitmapFactory.decodeResource(context.getResources(), id);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			bitmap.recycle();
			bitmap = null;
		}finally{
			try {
				istr.close();
				if(bitmap != null){
					bitmap.recycle();
				}
			} catch (IOException e) {
				e.printStackTrace();
				BLog.e("TEST", "setTexImage2D-IOException");
			}
		}
	}
	
	
	public static void setTexImage2D(Context context, int id, boolean isRecycle){
		InputStream istr = null;
		try{
			istr = context.getResources().openRawResource(id);
			// The cast throws ClassCastException when the resource is not a bitmap drawable, such
			// as an XML shape.
			BitmapDrawable myDrawable =  (BitmapDrawable) context.getResources().getDrawable(id);
			Bitmap bitmap =  myDrawable.getBitmap();
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			// The bitmap belongs to the drawable from getDrawable, which Resources can share
			// through its cache, so passing true may leave a recycled bitmap for a later
			// getDrawable of the same id; false leaves it usable.
			if(isRecycle) bitmap.recycle();
		}finally{
			try {
				istr.close();
				
			} catch (IOException e) {
				e.printStackTrace();
				BLog.e("TEST", "setTexImage2D-IOException");
			}
		}
	}
	
	
	
	
	/**
	 * Same as the assets layer variant but reading a resource id: with layer false the decoded
	 * bitmap is not uploaded.
	 */
	public static void setTexImage2D(Context context, GL11 gl, boolean layer, int id){
		Bitmap bitmap;
		InputStream istr = null;
		try{
			istr = context.getResources().openRawResource(id);
			// A fresh decode, as above, since it is recycled after the upload.
			bitmap = BitmapFactory.decodeResource(context.getResources(), id);
		}finally{
			try {
				istr.close();
			} catch (IOException e) {
				e.printStackTrace();
				BLog.e("TEST", "setTexImage2D-IOException");
			}
		}
		
		if(layer){
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			int[] allpixels = new int[w*h];
			bitmap.getPixels(allpixels, 0, w, 0, 0, w, h);
			byte[] pixels = new byte[allpixels.length*4];
			int nextPixel=0;
			for (int i = 0; i < allpixels.length; ++i) {
				int pixel = allpixels[i];
				pixels[nextPixel++] = (byte)((pixel>>16)&0xFF);     // Red
				pixels[nextPixel++] = (byte)((pixel>>8)&0xFF);      // Green
				pixels[nextPixel++] = (byte)((pixel>>0)&0xFF);      // Blue
				pixels[nextPixel++] = (byte)((pixel>>24)&0xFF);     // Alpha
			}
			ByteBuffer bb = ByteBuffer.wrap(pixels);
			gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, 
					bitmap.getWidth(), bitmap.getHeight(), 0, 
					GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, bb);
			
			bitmap.recycle();
		}
		
	}
	
	
}
