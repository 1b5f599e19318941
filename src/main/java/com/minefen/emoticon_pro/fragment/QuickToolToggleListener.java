/*
 * Holds its BaseFragment host and forwards every click to host.mainActivity.toggleQuickTool, so
 * any number of views can share one instance.
 */
package com.minefen.emoticon_pro.fragment;

import android.view.View;

/**
 * Toggles the quick tool through the main activity and ignores the clicked view.
 */
class QuickToolToggleListener implements View.OnClickListener {
    final BaseFragment host;

    QuickToolToggleListener(BaseFragment host){
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.mainActivity.toggleQuickTool();
    }
}
