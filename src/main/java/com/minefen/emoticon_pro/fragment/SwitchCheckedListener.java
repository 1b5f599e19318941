/*
 * Writes a toggled compound button into settings, chosen by its view id: boot auto-start or exit
 * after copy. Other ids are ignored.
 */
package com.minefen.emoticon_pro.fragment;

import android.widget.CompoundButton;

import com.minefen.emoticon_pro.R;

class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment owner;

     SwitchCheckedListener(SettingsFragment owner) {
         this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unlike the theme spinner listener, this does not call saveSettings, so whether the
        // change is saved depends on the setters.
        switch (compoundButton.getId()) {
            case R.id.set_reboot_auto_start_cb:
                owner.settings.setBootStart(b);
                break;
            case R.id.set_exit_when_copy_text:
                owner.settings.setExitWhenCopy(b);
                break;
            default:
                break;
        }
    }
}
