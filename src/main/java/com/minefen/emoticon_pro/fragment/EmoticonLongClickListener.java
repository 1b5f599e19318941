/*
 * On a long press, vibrates for 10 ms and shows the full emoticon text in a plain dialog with no
 * buttons.
 */
package com.minefen.emoticon_pro.fragment;

import android.app.AlertDialog;
import android.app.Service;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

class EmoticonLongClickListener implements View.OnLongClickListener {
    final EmoticonAdapter owner;

    EmoticonLongClickListener(EmoticonAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        Vibrator vib = (Vibrator) owner.context.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(10);
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
        builder.setMessage(((TextView) v).getText());
        builder.show();
        // Returning false leaves the long press unconsumed, so the view may still deliver a normal
        // click when the finger lifts.
        return false;
    }
}
