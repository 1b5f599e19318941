package com.minefen.emoticon_pro.fragment;

import android.view.View;

/**
 * Delegates to the main activity's reset and ignores the clicked view.
 */
class ResetClickListener implements View.OnClickListener {
    final BaseFragment host;

    ResetClickListener(BaseFragment host){
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.mainActivity.toggleQuickTool();
    }
}
