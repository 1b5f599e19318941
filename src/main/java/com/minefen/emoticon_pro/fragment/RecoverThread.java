/*
 * Restores the database from its backup through EmoticonDatabase, off the UI thread. It then posts
 * a result string to the listener's handler, which closes the progress dialog.
 */
package com.minefen.emoticon_pro.fragment;

import android.os.Message;

import com.minefen.database.EmoticonDatabase;
import com.minefen.emoticon_pro.R;

class RecoverThread extends Thread {

    final BackupClickListener owner;

    RecoverThread(BackupClickListener owner) {
        this.owner=owner;
    }

    @Override
    public void run() {
        EmoticonDatabase database = new EmoticonDatabase(owner.outer.activity);
        boolean res = database.restoreFromBackup();
        database.release();
        Message message = new Message();
        message.what = 0;
        // When restoreFromBackup returns false, the no-file message is sent instead of the success
        // message. A message is posted either way, so the dialog always closes.
        if (res) {
            message.obj = owner.outer.getString(R.string.set_recovery_ok);
        } else {
            message.obj = owner.outer.getString(R.string.set_recovery_no_file);
        }
        owner.handler.sendMessage(message);
    }
}
