/*
 * Takes the result message from the backup and recover threads. It closes the listener's progress
 * dialog, clears the running flag so another job can start, shows the message text as a centred
 * toast and refreshes the favorites tab.
 */
package com.minefen.emoticon_pro.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

class BackupHandler extends Handler {
    final BackupClickListener owner;

    BackupHandler(BackupClickListener owner) {
        this.owner =owner;
    }


    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();

        }
        owner.running = false;
        // Both worker threads put a localized String in obj. The what field is not read.
        String msg = (String) message.obj;
        Toast toast = Toast.makeText(owner.outer.activity, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        owner.outer.activity.refreshFavoritesTab();

    }
}
