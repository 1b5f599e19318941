/*
 * Button click handler that dismisses the one alert dialog it was built with; the update result
 * dialog's quit button uses it.
 */
package com.minefen.emoticon_pro;

import android.app.AlertDialog;
import android.view.View;

class DismissListener implements View.OnClickListener{
	
	final S_UpdateEmo emo;
	private final AlertDialog dialog;
	
	DismissListener(S_UpdateEmo emo, AlertDialog dialog){
		this.emo = emo;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
