/*
 * Handles a tap on an emoticon button. It animates the button, copies its text to the clipboard,
 * records the text in history on a background thread and shows a toast. If the exit-when-copy
 * setting is on, it also sends the task to the back.
 */
package com.minefen.emoticon_pro.fragment;

import android.app.Service;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.minefen.emoticon_pro.A_Main;
import com.minefen.emoticon_pro.R;

class EmoticonClickListener implements View.OnClickListener {
    final EmoticonAdapter owner;

    EmoticonClickListener(EmoticonAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Honeycomb and later get the adapter's Y-axis flip, and older versions get the shared
        // scale animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            owner.playFlipAnimation(view);
        } else {
            view.startAnimation(owner.animation);
        }
        ClipboardManager cbManager = (ClipboardManager) owner.context
                .getSystemService(Service.CLIPBOARD_SERVICE);
        CharSequence text = ((TextView) view).getText();
        // The history write starts before the clipboard is set, and neither step waits for the
        // other.
        new ClipboardWriteThread(this, text).start();
        cbManager.setText(text);
        String string = "  \n"
                + text
                + owner.context
                .getString(R.string.custom_copy_to_borad);
        Toast toast = Toast.makeText(owner.context, string,
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        toast.show();
        // The adapter's context is cast to A_Main here, so the adapter must be built with that
        // activity or this line throws.
        if (((A_Main) owner.context).getSettings().isExitWhenCopy()) {
            ((A_Main) owner.context).moveTaskToBack(true);
        }
    }
}
