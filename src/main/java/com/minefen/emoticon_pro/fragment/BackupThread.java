/*
 * Backs up the favorites through EmoticonDatabase off the UI thread and releases the database. It
 * then posts a success string to the listener's handler, which closes the progress dialog.
 */
package com.minefen.emoticon_pro.fragment;

import android.os.Message;

import com.minefen.database.EmoticonDatabase;
import com.minefen.emoticon_pro.R;

class BackupThread extends Thread {
    final BackupClickListener owner;

    BackupThread(BackupClickListener owner) {
        this.owner=owner;
    }

    @Override
    public void run() {
        EmoticonDatabase database = new EmoticonDatabase(owner.outer.activity);
        database.backupFavorites();
        database.release();
        Message message = new Message();
        message.what = 0;
        message.obj = owner.outer.getString(R.string.set_backup_ok);
        // The message carries the text, so the toast is shown on the handler's thread.
        owner.handler.sendMessage(message);
    }
}
