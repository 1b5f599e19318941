/*
 * Check box whose button image is one of two favorites icons, both tinted with A_Main's theme text
 * color; the checked state picks which icon is shown. setChecked is overridden so that every state
 * change also swaps the image through updateButtonDrawable.
 */
package com.minefen.emoticon_pro.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.minefen.emoticon_pro.A_Main;
import com.minefen.emoticon_pro.R;

public class FavoritesCheckBoxView extends CheckBox{
	private Drawable favoritesOffIcon;
	private Drawable favoritesOnIcon;

	public FavoritesCheckBoxView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Outside A_Main both icons stay null, and updateButtonDrawable then does nothing.
		if (!(context instanceof A_Main)) return;

		int mColor = ((A_Main) context).getSettings().getThemeTextColor();
		favoritesOnIcon = getContext().getResources().getDrawable(R.drawable.ic_favorites_on);
		favoritesOffIcon = getContext().getResources().getDrawable(R.drawable.ic_favorites_off);

		favoritesOnIcon.setColorFilter(mColor, PorterDuff.Mode.MULTIPLY);
		favoritesOffIcon.setColorFilter(mColor, PorterDuff.Mode.MULTIPLY);
		// CompoundButton's own constructor can call setChecked before these icons exist. This call
		// applies the right image for whatever state that left behind.
		updateButtonDrawable(isChecked());
		setBackgroundResource(R.drawable.actionbar_compat_item);
	}

	private void updateButtonDrawable(boolean isChecked) {
		if (favoritesOnIcon == null) return;
		try {
			if (isChecked)
				setButtonDrawable(favoritesOnIcon);
			else
				setButtonDrawable(favoritesOffIcon);
		} catch (Exception e) {
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		favoritesOnIcon.setCallback(null);
		favoritesOffIcon.setCallback(null);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		updateButtonDrawable(checked);
	}

}
