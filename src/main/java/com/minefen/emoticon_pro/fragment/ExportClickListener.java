/*
 * Asks for confirmation before exporting one row. The row's position is fixed when bindItem
 * creates the listener. OK passes that position to ExportConfirmListener.
 */
package com.minefen.emoticon_pro.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.minefen.emoticon_pro.R;

class ExportClickListener implements View.OnClickListener {
    final EmoticonAdapter owner;
    private final int position;

    ExportClickListener(EmoticonAdapter owner,int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(owner.context);
        dialog.setTitle(R.string.category_export);
        dialog.setIcon(R.drawable.ic_custom);
        dialog.setNegativeButton(R.string.universal_ok, new ExportConfirmListener(this, position));
        // A null listener means this button only closes the dialog.
        dialog.setNeutralButton(R.string.universal_cancel, null);
        dialog.show();
    }
}
