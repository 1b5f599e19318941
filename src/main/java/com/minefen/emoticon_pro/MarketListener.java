/*
 * Dialog button handler that opens a market: URI built from this app's package name with _pro
 * appended, sent as a view intent.
 */
package com.minefen.emoticon_pro;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MarketListener implements DialogInterface.OnClickListener{
	
	final A_Main main;

	MarketListener(A_Main main) {
		this.main = main;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse("market://details?id=" + main.getPackageName() + "_pro");
		Intent toMarket = new Intent(Intent.ACTION_VIEW, uri);
		main.startActivity(toMarket);
	}

}
