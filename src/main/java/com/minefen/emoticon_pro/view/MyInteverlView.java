package com.minefen.emoticon_pro.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.minefen.emoticon_pro.A_Main;

/**
 * Centered bold text on the secondary color from A_Main settings.
 */
public class MyInteverlView extends TextView {

	public MyInteverlView(Context context, AttributeSet atts) {
		super(context, atts);
		// Outside A_Main this zero-alpha color leaves the background invisible.
		int mBackColor = 0x00FFFFFF;
		
		if( context instanceof A_Main)
			mBackColor = ((A_Main)context).getSettings().getThemeButtonColor();
		
		setGravity(Gravity.CENTER);
		setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		setBackgroundColor(mBackColor);
	}

}
