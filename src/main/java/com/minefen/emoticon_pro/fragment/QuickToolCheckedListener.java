/*
 * Saves the chosen quick-tool type from the radio group and stops any current quick-tool
 * notification. When auto quick tool is on, it then starts the matching kind: the popup service
 * with the ghost color, or a NotificationHelper.
 */
package com.minefen.emoticon_pro.fragment;

import android.content.Intent;
import android.widget.RadioGroup;

import com.minefen.emoticon_pro.R;
import com.minefen.emoticon_pro.S_QuickToolPop;
import com.minefen.emoticon_pro.notification.NotificationHelper;

class QuickToolCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final SettingsFragment owner;

    QuickToolCheckedListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // pop mode: 0 = floating bar, 1 = notification bar
        switch (i) {
            case R.id.set_quick_tool_notibar:
                owner.settings.setQuickToolType(1);
                break;
            case R.id.set_quick_tool_floatbar:
                owner.settings.setQuickToolType(0);
                break;
            default:
                break;
        }
        // The notification is stopped before either kind is started, so a switch to the floating
        // bar leaves no notification behind.
        owner.activity.stopQuickToolNotification();
        if (owner.settings.isAutoQuickTool()) {
            // The type is read back from settings, so an unknown radio id keeps the old type and
            // starts that kind again.
            switch (owner.settings.getQuickToolType()) {
                case 0:
                    Intent intent;
                    intent = new Intent(owner.activity, S_QuickToolPop.class);
                    // The current ghost color goes with the start intent, under the same key that
                    // ColorConfirmListener broadcasts.
                    intent.putExtra(S_QuickToolPop.ghostColorKey, owner.settings.getGhostColor());
                    owner.activity.startService(intent);
                    break;
                case 1:
                    // Only the constructor is called, and the object is not kept.
                    new NotificationHelper(owner.activity);
                    break;
                default:
                    break;
            }
        }
    }
}
