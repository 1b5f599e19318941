/*
 * Check box whose text and on/off button images are tinted with A_Main's theme text color. The
 * first image follows the isAutoQuickTool setting, not the checked state. After that, each
 * setChecked call swaps the image through updateButtonDrawable.
 */
package com.minefen.emoticon_pro.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.minefen.emoticon_pro.A_Main;
import com.minefen.emoticon_pro.R;

public class QuickToolCheckBoxView extends CheckBox{
	private Drawable onDrawable,offDrawable;
	private int themeColor;

	public QuickToolCheckBoxView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Outside A_Main the drawables stay null, so updateButtonDrawable returns at once.
		if (!(context instanceof A_Main)) return;

		themeColor = ((A_Main) context).getSettings().getThemeTextColor();

		setTextColor(themeColor);

		onDrawable = getContext().getResources().getDrawable(R.drawable.ic_qt_on);
		onDrawable.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
		
		offDrawable = getContext().getResources().getDrawable(R.drawable.ic_qt_off);
		offDrawable.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
		
		// If the checked state and the setting differ, the image reflects the setting until
		// setChecked is next called.
		if( ((A_Main)context).getSettings().isAutoQuickTool() ){
			setButtonDrawable(onDrawable);
		}else{
			setButtonDrawable(offDrawable);
		}
	}

	private void updateButtonDrawable(boolean isChecked) {
		// CompoundButton's constructor may call setChecked before the drawables are loaded; this
		// check skips that call. Any exception from setButtonDrawable is swallowed below.
		if (onDrawable == null) return;
		try {
			if (isChecked) {
				setButtonDrawable(onDrawable);
			} else {
				setButtonDrawable(offDrawable);
			}
			invalidate();
		} catch (Exception e) {
		}

	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		onDrawable.setCallback(null);
		offDrawable.setCallback(null);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		updateButtonDrawable(checked);
	}

	
}
