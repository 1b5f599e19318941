/*
 * Dialog button handler that clears the rating-prompt flag, then opens this app's own market page.
 * The page address is built from the context's package name and sent through an ACTION_VIEW
 * intent.
 */
package com.minefen.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateMarketListener implements DialogInterface.OnClickListener {
        final AppSettings owner;

        RateMarketListener(AppSettings owner){
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        	owner.notifyGiveCommit = false;
            Uri uri = Uri.parse("market://details?id=" + owner.context.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            owner.context.startActivity(goToMarket);
        }
    }
