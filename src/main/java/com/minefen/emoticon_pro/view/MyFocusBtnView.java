/*
 * Bold, centered button drawn on a focus_shape background tinted with a remembered back color,
 * with text in a remembered text color; A_Main's theme settings override the layout attributes.
 * Touches swap the two colors while the button is held and restore them on release or cancel. The
 * setters let callers change either color later. Setting multi-line text longer than 30 characters
 * resizes the font according to the text's byte length.
 */
package com.minefen.emoticon_pro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import com.minefen.emoticon_pro.A_Main;
import com.minefen.emoticon_pro.R;

public class MyFocusBtnView extends Button{
	/**
	 * A single drawable instance is reused for every tint change; each setColorFilter call
	 * replaces the previous filter rather than stacking on it.
	 */
	private Drawable backgroundDrawable;

	/**
	 * Both colors stay 0 when the single-argument constructor is used, because only the styled
	 * constructor assigns them.
	 */
	private int memBackColor;
	private int memTextColor;
	
	public MyFocusBtnView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The default 0x00FFFFFF has zero alpha and draws nothing.
		TypedArray mArr = context.obtainStyledAttributes(attrs, R.styleable.MyButtonStyleView);
		memBackColor = mArr.getColor(R.styleable.MyButtonStyleView_backColor, 0x00FFFFFF);
		memTextColor = mArr.getColor(R.styleable.MyButtonStyleView_textColor, 0x00FFFFFF);
		if( context instanceof A_Main ){
			memTextColor = ((A_Main)context).getSettings().getThemeTextColor();
			memBackColor = ((A_Main)context).getSettings().getThemeButtonColor();
		}
		mArr.recycle();
		// initView must run before the tint below, since it is what loads backgroundDrawable.
		initView();
		backgroundDrawable.setColorFilter(memBackColor,PorterDuff.Mode.MULTIPLY);
		setBackgroundDrawable(backgroundDrawable);
		setTextColor(memTextColor);
	}

	private void initView(){
		setGravity(Gravity.CENTER);
		setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		backgroundDrawable = getContext().getResources().getDrawable(R.drawable.focus_shape);
	}
	
	public MyFocusBtnView(Context context) {
		super(context);
		initView();
	}

	/**
	 * An int argument selects this overload, and the calls inside give TextView pixel sizes. Bytes of
	 * 25 or more use the largest size, 8–9, 6–7 and 4–5 get their own sizes, and everything else,
	 * including 10–24, uses the default.
	 */
	private void setTextSize(int contextByteLength){
		float mTextSizeOver10 = getResources().getDimension(R.dimen.text_size_over10);
		float mTextSizeOver8to9 = getResources().getDimension(R.dimen.text_size_over8to9);
		float mTextSizeOver6to7 = getResources().getDimension(R.dimen.text_size_over6to7);
		float mTextSizeOver4to5 = getResources().getDimension(R.dimen.text_size_over4to5);
		float mTextSizeUnover = getResources().getDimension(R.dimen.text_size_unover);

		if( contextByteLength >= 25){
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeOver10);	
		}else if(contextByteLength >= 8 && contextByteLength < 10 ){
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeOver8to9);
		}else if(contextByteLength >= 6 && contextByteLength < 8 ){
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeOver6to7);
		}else if(contextByteLength >= 4 && contextByteLength < 6 ){
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeOver4to5);
		}else{
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeUnover);	
		}
	}	
	
	public void refresh(){
		invalidate();
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		backgroundDrawable.setCallback(null);
	}

	public int getMemBackColor() {
		return memBackColor;
	}

	public int getMemTextColor() {
		return memTextColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Pressing inverts the pair: the text takes the back color and the background is tinted
		// with the text color. For example, white text on blue becomes blue text on a white-tinted
		// shape until UP or CANCEL restores it.
		if( event.getAction() == MotionEvent.ACTION_DOWN){
			this.setTextColor(memBackColor);
			backgroundDrawable.setColorFilter(memTextColor,PorterDuff.Mode.MULTIPLY);
			setBackgroundDrawable(backgroundDrawable);
		}

		if( event.getAction() == MotionEvent.ACTION_CANCEL){
			this.setTextColor(memTextColor);
			backgroundDrawable.setColorFilter(memBackColor,PorterDuff.Mode.MULTIPLY);
			setBackgroundDrawable(backgroundDrawable);
		}

		if( event.getAction() == MotionEvent.ACTION_UP){
			this.setTextColor(memTextColor);
			backgroundDrawable.setColorFilter(memBackColor,PorterDuff.Mode.MULTIPLY);
			setBackgroundDrawable(backgroundDrawable);
		}

		// The event is still passed on to Button afterwards, so click handling and the pressed
		// state work as usual.
		invalidate();	
		return super.onTouchEvent(event);
	}

	public void setMemBackColor(int memBackColor) {
		this.memBackColor = memBackColor;
		// Retints the shared drawable and assigns it again as the background.
		backgroundDrawable.setColorFilter(this.memBackColor,PorterDuff.Mode.MULTIPLY);
		setBackgroundDrawable(backgroundDrawable);
	}

	public void setMemTextColor(int memTextColor) {
		this.memTextColor = memTextColor;
		this.setTextColor(memTextColor);
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		super.setText(text, type);

		String content =text.toString();
		// Only text that contains a line break and is longer than 30 chars gets resized; shorter
		// or single-line text keeps its current size. The byte count uses the platform default
		// charset, so a 31-char ASCII text gives 31 bytes and takes the largest size.
		if( content.indexOf("\n") != -1){
			if( text.length() > 30 ){
				int byteLength=content.getBytes().length;
				setTextSize(byteLength);
			}
		}
	}

}
