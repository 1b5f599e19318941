/*
 * Shows the export icon tinted with A_Main's theme text color, on the shared action-bar item
 * background. MULTIPLY scales each icon pixel by that color, so a white pixel takes the theme
 * color exactly and transparent pixels stay clear. In any other context the constructor returns
 * early and the XML image stays as it is.
 */
package com.minefen.emoticon_pro.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.minefen.emoticon_pro.A_Main;
import com.minefen.emoticon_pro.R;

public class CategoryExportImageView extends ImageView {
	private Drawable exportIcon;
	
	public CategoryExportImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (!(context instanceof A_Main))
			return;

		int BackColor = ((A_Main) context).getSettings().getThemeTextColor();

		exportIcon = getContext().getResources().getDrawable(R.drawable.ic_export);
		exportIcon.setColorFilter(BackColor, PorterDuff.Mode.MULTIPLY);

		setImageDrawable(exportIcon);
		setBackgroundResource(R.drawable.actionbar_compat_item);
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		exportIcon.setCallback(null);
	}

}
