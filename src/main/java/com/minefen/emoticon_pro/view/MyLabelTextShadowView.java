/*
 * Text view on a tab_title background tinted with a fixed light-gray color resource, independent
 * of theme settings. Each size change schedules a ShadowOffsetRunnable for this view 300 ms later.
 */
package com.minefen.emoticon_pro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.minefen.emoticon_pro.R;

public class MyLabelTextShadowView extends TextView{
	private Drawable backgroundDrawable;

	/**
	 * This constructor sets no background, so backgroundDrawable stays null.
	 */
	public MyLabelTextShadowView(Context context) {
		super(context);
	}

	public MyLabelTextShadowView(Context context, AttributeSet attrs) {
		super(context,attrs);
		int mBackColor = getContext()
			.getResources().getColor(R.color.custom_light_gray);
		
		backgroundDrawable =  getContext().getResources().getDrawable(R.drawable.tab_title);
		backgroundDrawable.setColorFilter(mBackColor,PorterDuff.Mode.MULTIPLY);
		this.setBackgroundDrawable(backgroundDrawable);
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

		// A new Handler posts to the calling thread's looper, so every size change queues its own
		// delayed run.
		new Handler().postDelayed(new ShadowOffsetRunnable(this), 300);
	}
}
