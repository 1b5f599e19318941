/*
 * Displays the custom-edit icon, tinted through a MULTIPLY color filter with A_Main's theme text
 * color, over the common action-bar item background. White pixels take that color exactly. In a
 * context other than A_Main the constructor stops after super, so neither the icon nor the
 * background is changed.
 */
package com.minefen.emoticon_pro.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.minefen.emoticon_pro.A_Main;
import com.minefen.emoticon_pro.R;

public class CustomEditImageView extends ImageView {
	private Drawable editIcon;

	public CustomEditImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (!(context instanceof A_Main))
			return;

		int BackColor = ((A_Main) context).getSettings().getThemeTextColor();

		editIcon = getContext().getResources().getDrawable(R.drawable.ic_custom_edit);
		editIcon.setColorFilter(BackColor, PorterDuff.Mode.MULTIPLY);

		setImageDrawable(editIcon);
		setBackgroundResource(R.drawable.actionbar_compat_item);
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		editIcon.setCallback(null);
	}
}
