/*
 * Applies a theme picked in the spinner by saving its index and restarting A_Main. The first
 * selection callback is ignored.
 */
package com.minefen.emoticon_pro.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.minefen.emoticon_pro.A_Main;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final SettingsFragment owner;
    /**
     * True until the first callback. A spinner reports its initial selection once it is laid out,
     * not because of the user, so that call must not restart the activity.
     */
    private boolean skipFirst;

    SpinnerItemSelectedListener(SettingsFragment owner) {
        this.owner = owner;
        skipFirst = true;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (!skipFirst) {
            owner.settings.setThemeIndex(i);
            owner.settings.saveSettings();
            // The current activity is finished and a fresh A_Main started with clear-top and
            // new-task flags, so the saved theme takes effect in the new instance.
            owner.activity.finish();
            Intent intent = new Intent(owner.activity, A_Main.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.startActivity(intent);
        }
        skipFirst = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
