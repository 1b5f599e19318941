/*
 * OK handler of the ghost color picker. It stores the chosen color in settings and broadcasts it
 * to any receiver of the action S_QuickToolPop.ghostColorKey, under the same extra key.
 */
package com.minefen.emoticon_pro.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.minefen.emoticon_pro.S_QuickToolPop;
import com.minefen.emoticon_pro.view.color_picker.ColorPickerDialog;

class ColorConfirmListener implements DialogInterface.OnClickListener {
    final ColorPickClickListener owner;
    private final ColorPickerDialog dialog;

    ColorConfirmListener(ColorPickClickListener owner,ColorPickerDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The color is read when OK is pressed, not when the dialog opened, so it is the user's
        // final pick.
        int color = dialog.getColor();
        owner.owner.settings.setGhostColor(color);
        Intent intent = new Intent(S_QuickToolPop.ghostColorKey);
        intent.putExtra(S_QuickToolPop.ghostColorKey, color);
        // The broadcast goes out after the settings write, so a receiver that reads settings sees
        // the new value.
        owner.owner.activity.sendBroadcast(intent);
    }
}
