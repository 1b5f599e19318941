/*
 * On confirm, saves the row's text as a new non-favorite emoticon on a background thread, using it
 * as both text and message. It then asks A_Main to refresh the custom tab.
 */
package com.minefen.emoticon_pro.fragment;

import android.content.DialogInterface;

import com.minefen.emoticon_pro.A_Main;

class ExportConfirmListener implements DialogInterface.OnClickListener {


    final ExportClickListener owner;
    private final int position;

    ExportConfirmListener(ExportClickListener owner,int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // start returns at once, so the tab refresh below does not wait for the save to finish.
        new SaveEmoticonThread(owner.owner,(String)owner.owner.texts.get(position),(String)owner.owner.texts.get(position), false)
                .start();
        ((A_Main)owner.owner.context).refreshCustomTab();
    }
}
