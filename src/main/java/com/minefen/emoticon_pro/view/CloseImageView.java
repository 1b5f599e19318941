/*
 * Image view that tints the close icon with the theme text color from A_Main's settings and places
 * it on the actionbar_compat_item background. With MULTIPLY, white icon areas become the theme
 * color. When the context is not A_Main, nothing is loaded and the layout's own image remains.
 */
package com.minefen.emoticon_pro.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.minefen.emoticon_pro.A_Main;
import com.minefen.emoticon_pro.R;

public class CloseImageView extends ImageView{
	private Drawable closeIcon;

	public CloseImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (!(context instanceof A_Main))
			return;

		int BackColor = ((A_Main) context).getSettings().getThemeTextColor();

		closeIcon = getContext().getResources().getDrawable(R.drawable.ic_close);
		closeIcon.setColorFilter(BackColor, PorterDuff.Mode.MULTIPLY);

		setImageDrawable(closeIcon);
		setBackgroundResource(R.drawable.actionbar_compat_item);
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		closeIcon.setCallback(null);
	}
}
