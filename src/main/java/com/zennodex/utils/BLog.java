/*
 * Static wrappers over android.util.Log for each level from verbose to error. One-argument
 * overloads write under TAG and two-argument ones under the caller's tag. Each overload checks the
 * shared flag on every call, so changing it takes effect at once.
 */
package com.zennodex.utils;

import android.util.Log;

/**
 * Most calls are dropped unless isLogPrint is true. It starts false, and any class in
 * com.zennodex.utils can change it.
 */
public class BLog {
	
	final static String TAG = "3DOcean";
	static boolean isLogPrint = false;
	
	public static void v(String msg){
		if (isLogPrint) {
			Log.v(TAG, msg);
		}
	}
	public static void v(String tag , String msg){
		if (isLogPrint) {
			Log.v(tag, msg);
		}
	}
	
	public static void d(String msg){
		if (isLogPrint) {
			Log.d(TAG, msg);
		}
	}
	public static void d(String tag , String msg){
		if (isLogPrint) {
			Log.d(tag, msg);
		}
	}
	
	public static void i(String msg){
		if (isLogPrint) {
			Log.i(TAG, msg);
		}
	}
	public static void i(String tag , String msg){
		if (isLogPrint) {
			Log.i(tag, msg);
		}
	}
		
	/**
	 * The one exception to the flag: this overload writes even while isLogPrint is false.
	 */
	public static void w(String msg){
		Log.w(TAG, msg);
	}
	public static void w(String tag , String msg){
		if (isLogPrint) {
			Log.w(tag, msg);
		}
	}
	
	public static void e(String msg){
		if (isLogPrint) {
			Log.e(TAG, msg);
		}
	}
	public static void e(String tag , String msg){
		if (isLogPrint) {
			Log.e(tag, msg);
		}
	}
}
