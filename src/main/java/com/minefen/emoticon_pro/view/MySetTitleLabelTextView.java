/*
 * Bold, left-aligned, vertically centered title text on the set_title background, tinted with a
 * back color and drawn in a text color. Inside A_Main it uses the fixed custom_yallow and
 * custom_light_gray color resources rather than theme settings; elsewhere the layout attributes
 * apply. The setters retint or recolor the view and invalidate it.
 */
package com.minefen.emoticon_pro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.minefen.emoticon_pro.A_Main;
import com.minefen.emoticon_pro.R;

public class MySetTitleLabelTextView extends TextView {
	private Drawable backgroundDrawable;

	private int memBackColor;
	private int memTextColor;
			
	/**
	 * Loads the drawable but neither tints nor applies it, and both colors stay 0.
	 */
	public MySetTitleLabelTextView(Context context) {
		super(context);
		initView();
	}
	
	public MySetTitleLabelTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray mArr = context.obtainStyledAttributes(attrs, R.styleable.MyButtonStyleView);
		memBackColor = mArr.getColor(R.styleable.MyButtonStyleView_backColor, 0x00FFFFFF);
		memTextColor = mArr.getColor(R.styleable.MyButtonStyleView_textColor, 0x00FFFFFF);
		if( context instanceof A_Main ){
			memTextColor = ((A_Main)context).getResources().getColor(R.color.custom_yallow);
			memBackColor = ((A_Main)context).getResources().getColor(R.color.custom_light_gray);
		}
		mArr.recycle();
		// initView has to run before the tint below, because it assigns backgroundDrawable.
		initView();
		backgroundDrawable.setColorFilter(memBackColor,PorterDuff.Mode.MULTIPLY);
		setBackgroundDrawable(backgroundDrawable);
		setTextColor(memTextColor);
	}
	
	private void initView(){
		setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		backgroundDrawable =  getContext().getResources().getDrawable(R.drawable.set_title);
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		backgroundDrawable.setCallback(null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	public void setMemBackColor(int memBackColor) {
		this.memBackColor = memBackColor;
		// The shared drawable is retinted and set again as the background. MULTIPLY scales each
		// pixel by this color, so white areas become exactly that color.
		backgroundDrawable.setColorFilter(this.memBackColor,PorterDuff.Mode.MULTIPLY);
		setBackgroundDrawable(backgroundDrawable);
		invalidate();
	}


	public void setMemTextColor(int memTextColor) {
		this.memTextColor = memTextColor;
		setTextColor(memTextColor);
		invalidate();
	}

}
