/*
 * Opens the app's own store listing from the update dialog by viewing a market URI built from the
 * package name.
 */
package com.minefen.emoticon_pro;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MarketOpenListener implements DialogInterface.OnClickListener{
	
	final S_CheckLatestVer service;
	
	MarketOpenListener(S_CheckLatestVer s){
		service = s;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse("market://details?id=" + service.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// The caller is a service, not an activity, so starting an activity from it needs the
		// new-task flag.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		service.startActivity(intent);
	}
	
}
