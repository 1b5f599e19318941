/*
 * Opens a color picker seeded with the current ghost color, with alpha editing turned on. Its
 * cancel and OK buttons go to CancelClickListener and ColorConfirmListener.
 */
package com.minefen.emoticon_pro.fragment;

import android.view.View;

import com.minefen.emoticon_pro.R;
import com.minefen.emoticon_pro.view.color_picker.ColorPickerDialog;

class ColorPickClickListener implements View.OnClickListener {
    final SettingsFragment owner;

    ColorPickClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        final ColorPickerDialog dialog;
        int color = owner.settings.getGhostColor();
        dialog = new ColorPickerDialog(owner.activity, color);
        dialog.setAlphaEnabled(true);
        // The dialog cannot be cancelled, so it closes only through its buttons, and any change
        // must go through the OK handler.
        dialog.setCancelable(false);
        dialog.setButton(owner.getString(R.string.universal_cancel), new CancelClickListener(this));
        // The dialog itself is passed in so that the OK handler can read the chosen color from it.
        dialog.setButton2(owner.getString(R.string.universal_ok), new ColorConfirmListener(this, dialog));
        dialog.show();
    }
}
