/*
 * Shows a short custom-layout message centered on screen through one shared Toast. The constructor
 * must run first: it stores the context in a static field and creates that Toast, which every show
 * overload reuses. Each show inflates toast_layout afresh, fills its text view and puts the new
 * view into the shared Toast. All but the Context overload post this work to the UI thread through
 * the stored context, so that context must be an Activity.
 */
package com.zennodex.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zennodex.nscreen.aquarium_moblie.R;

public class BToast {
	private String	TAG		= "BToast";
	private static Context appContext;
	private static Toast				toast;
	
	/**
	 * Constructing again replaces the context and the Toast for all callers, so the latest
	 * instance wins.
	 */
	public BToast(Context c){
		this.appContext = c;
		toast = new Toast(c);
	}
	
	public static void NotificationFishery(){
		
	}
	
	/**
	 * The passed context is used only to inflate the layout and look up the string. The shared
	 * Toast from the constructor is still required, and this overload runs on the caller's thread
	 * instead of posting.
	 */
	public static void show(Context context, int strId){
		View layout = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_layout, null);
		View toastRoot = layout.findViewById(R.id.toast_layout_root);
		// The layout must hold a view with this id, or setText below fails on null.
		TextView text = (TextView) layout.findViewById(android.support.v4.R.id.text);
		
		text.setText(context.getString(strId));

		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(toastRoot);
		toast.show();
	}
	
	public static void show(int strId) {
		((Activity)appContext).runOnUiThread(new Runnable(){
			public void run() {
				View layout = LayoutInflater.from(appContext.getApplicationContext()).inflate(R.layout.toast_layout, null);
				View toastRoot = layout.findViewById(R.id.toast_layout_root);
				TextView text = (TextView) layout.findViewById(android.support.v4.R.id.text);
				
				text.setText(appContext.getString(strId));

				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(toastRoot);
				toast.show();
			}	
		});
	}
	
	public static void show(int strId, final int duration){
		((Activity)appContext).runOnUiThread(new Runnable(){
			public void run() {
				View layout = LayoutInflater.from(appContext.getApplicationContext()).inflate(R.layout.toast_layout, null);
				View toastRoot = layout.findViewById(R.id.toast_layout_root);
				TextView text = (TextView) layout.findViewById(android.support.v4.R.id.text);

				text.setText(appContext.getString(strId));
				
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.setDuration(duration);
				toast.setView(toastRoot);
				toast.show();
			}	
		});
		
	}
	
	public static void show(final String string){
		((Activity)appContext).runOnUiThread(new Runnable(){
			public void run() {
				View layout = LayoutInflater.from(appContext.getApplicationContext()).inflate(R.layout.toast_layout, null);
				View toastRoot = layout.findViewById(R.id.toast_layout_root);
				TextView text = (TextView) layout.findViewById(android.support.v4.R.id.text);

				text.setText(string);
				
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(toastRoot);
				toast.show();
			}	
		});
	}
	
	public static void show(final String string, final int duration){
		((Activity)appContext).runOnUiThread(new Runnable(){
			public void run() {
				View layout = LayoutInflater.from(appContext.getApplicationContext()).inflate(R.layout.toast_layout, null);
				View toastRoot = layout.findViewById(R.id.toast_layout_root);
				TextView text = (TextView) layout.findViewById(android.support.v4.R.id.text);
				
				text.setText(string);
				
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.setDuration(duration);
				toast.setView(toastRoot);
				toast.show();
			}	
		});		
	}
	
}
