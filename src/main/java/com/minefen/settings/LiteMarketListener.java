package com.minefen.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog button handler that clears the lite-notice flag on the shared settings. It then opens a
 * market page through an ACTION_VIEW intent started from the settings' context.
 */
class LiteMarketListener implements DialogInterface.OnClickListener {
        final AppSettings owner;

        LiteMarketListener(AppSettings owner){
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        	owner.notiLite = false;
            Uri uri = Uri.parse("market://details?id=com.example.emojilite");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            owner.context.startActivity(goToMarket);
        }
    }
