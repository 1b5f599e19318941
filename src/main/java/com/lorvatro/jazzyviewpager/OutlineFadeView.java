/*
 * A padded FrameLayout that strokes a rectangle over its children and can fade that outline away.
 * start records the start time and posts OutlineFadeRunnable, which reads the package-visible
 * startTime, interpolator and fadeRunnable fields. That runnable sets outlineAlpha, redraws and
 * reposts itself until the fade ends and it calls stop. dispatchDraw reads outlineAlpha on every
 * draw.
 */
package com.lorvatro.jazzyviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.actionbarsherlock.R;

public class OutlineFadeView extends FrameLayout implements Animatable{

	/**
	 * Guards start so only one fade loop is queued at a time.
	 */
	private boolean running = false;
	/**
	 * Starts at 1, so the outline stays fully opaque until a fade runs.
	 */
	float outlineAlpha = 1f;
	private Paint initPaint;
	long startTime;
	final Interpolator interpolator = new EaseOutCubicInterpolator(this);
	final Runnable fadeRunnable = new OutlineFadeRunnable(this);
	
	public OutlineFadeView(Context context) {
		super(context);
		setup();
	}
	
	private void setup(){
		initPaint = new Paint();
		initPaint.setAntiAlias(true);
		initPaint.setStrokeWidth(DensityUtils.dpToPx(getResources(), 2)); // border width
		initPaint.setColor(getResources().getColor(R.color.abs__holo_blue_light)); // border color
		initPaint.setStyle(Paint.Style.STROKE);
		final int padding = DensityUtils.dpToPx(getResources(), 10);
		// The 10dp padding keeps the children inside the 5dp inset where the outline is drawn.
		setPadding(padding, padding, padding, padding);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children are drawn first, so the outline is painted on top of them.
		super.dispatchDraw(canvas);
		
		final int lineWidth = DensityUtils.dpToPx(getResources(), 5);
		// The colour comes from JazzyViewPager.outlineColor on every draw, replacing the one set in
		// setup, and is reassigned only when it differs.
		if(initPaint.getColor() != JazzyViewPager.outlineColor)
			initPaint.setColor(JazzyViewPager.outlineColor);
		// Comes after any setColor because setColor replaces the alpha too; an outlineAlpha of
		// 0.875 gives 223.
		initPaint.setAlpha((int)(outlineAlpha * 255));
		canvas.drawRect(new Rect(lineWidth, lineWidth, getMeasuredWidth() - lineWidth, getMeasuredHeight() - lineWidth), initPaint);
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	public void setOutlineAlpha(float transition) {
		this.outlineAlpha = transition;
	}

	@Override
	public void start() {
		
		if(!running){
			running = true;
			startTime = AnimationUtils.currentAnimationTimeMillis();
			post(fadeRunnable);
		}
		
	}

	@Override
	public void stop() {
		if(running){
			running = false;
			removeCallbacks(fadeRunnable);
		}
	}
}
