/*
 * Records a copied emoticon's text in HistoryDatabase on its own thread, keeping the database work
 * off the UI thread. The context comes through the click listener's adapter.
 */
package com.minefen.emoticon_pro.fragment;

import com.minefen.database.HistoryDatabase;

class ClipboardWriteThread extends Thread {


    final EmoticonClickListener owner;
    private final CharSequence text;

    ClipboardWriteThread(EmoticonClickListener owner, CharSequence text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        HistoryDatabase historyDatabase = new HistoryDatabase(owner.owner.context);
        // The CharSequence is converted to a String here, on the worker thread.
        historyDatabase.recordSearch(this.text.toString());
        historyDatabase.release();
    }
}
