package com.minefen.settings;

import android.content.DialogInterface;

/**
 * Dialog button handler that clears the settings' lite-notice flag; saveSettings must run for that
 * to be stored.
 */
class LiteDismissListener implements DialogInterface.OnClickListener {
        final AppSettings owner;

        LiteDismissListener(AppSettings owner){
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        	owner.notiLite = false;
        }
    }
