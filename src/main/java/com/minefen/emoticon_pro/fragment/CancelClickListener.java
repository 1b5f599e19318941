/*
 * Cancel button handler for the ghost color picker; it does nothing, so the stored ghost color
 * stays as it was.
 */
package com.minefen.emoticon_pro.fragment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ColorPickClickListener owner;

    CancelClickListener(ColorPickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
