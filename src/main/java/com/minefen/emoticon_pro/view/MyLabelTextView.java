/*
 * Centered bold text view on a tinted tab_title background; each size change queues a
 * TextOffsetRunnable 300 ms later. Its colors come from the layout's MyButtonStyleView attributes,
 * or from A_Main's settings when the view is hosted there.
 */
package com.minefen.emoticon_pro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.minefen.emoticon_pro.A_Main;
import com.minefen.emoticon_pro.R;

public class MyLabelTextView extends TextView{
	private Drawable backgroundDrawable;

	public MyLabelTextView(Context context) {
		super(context);
	}

	public MyLabelTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Inside A_Main the settings colors replace both layout colors.
		TypedArray mArr = context.obtainStyledAttributes(attrs,R.styleable.MyButtonStyleView);
		// Without a layout value, both colors default to 0x00FFFFFF, which has zero alpha.
		int mBackColor = mArr.getColor(R.styleable.MyButtonStyleView_backColor, 0x00FFFFFF);
		int mTextColor = mArr.getColor(R.styleable.MyButtonStyleView_textColor, 0x00FFFFFF);	

		if( context instanceof A_Main ){
			// The roles are crossed compared with the button views: the text uses the theme button
			// color and the background the theme text color, matching how those buttons look while
			// pressed.
			mTextColor = ((A_Main)context).getSettings().getThemeButtonColor();
			mBackColor = ((A_Main)context).getSettings().getThemeTextColor();
		}
		mArr.recycle();

		setGravity(Gravity.CENTER);
		setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		backgroundDrawable =  getContext().getResources().getDrawable(R.drawable.tab_title);
		backgroundDrawable.setColorFilter(mBackColor,PorterDuff.Mode.MULTIPLY);
		this.setBackgroundDrawable(backgroundDrawable);
		this.setTextColor(mTextColor);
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
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Each call posts through a new Handler on the current looper, so repeated resizes each
		// queue their own run.
		new Handler().postDelayed(new TextOffsetRunnable(this), 300);
	}

}
