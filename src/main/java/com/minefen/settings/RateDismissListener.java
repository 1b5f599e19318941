package com.minefen.settings;

import android.content.DialogInterface;

/**
 * Dialog button handler that clears the rating-prompt flag; saveSettings must run for that to be
 * stored.
 */
class RateDismissListener implements DialogInterface.OnClickListener {
        final AppSettings owner;

        RateDismissListener(AppSettings owner){
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        	owner.notifyGiveCommit = false;
        }
    }
