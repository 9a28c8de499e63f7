package com.zennodex.mobile.lifestyle.fish.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pie-slice view: a wedge filled clockwise from twelve o'clock, sized by angle in degrees.
 */
class DrawingView2 extends View {
public float angle = 0;
public int hours = 0;

/**
 * Redraws on the looper of the thread that created this view, so setAngle can post from another
 * thread.
 */
Handler mHandler = new Handler() { 
	@Override 
	public void handleMessage(Message msg) { 
		invalidate(); 
	}
};

public DrawingView2(Context context) {
    super(context);
}
public DrawingView2(Context context, AttributeSet attrs) {
    super(context, attrs);
}
    
/**
 * The new sweep replaces the current one; it is not added to it.
 */
public void setAngle(float angle) {
	this.angle = angle; 
	mHandler.sendEmptyMessage(0);
}
@Override
@SuppressWarnings("deprecation")
protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Paint paint = new Paint(); 
	paint.setColor(Color.parseColor("#3399cc")); 
	paint.setAntiAlias(true); 
	RectF rf = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
	// -90 starts the arc at the top, and useCenter draws a filled wedge.
	canvas.drawArc(rf, -90, angle, true, paint); 
	}
}
