/*
 * Click handler for the clear buttons in SettingsFragment, which attaches one instance to both the
 * favorites and the commonly-used clear buttons. It builds a dialog on the fragment's activity,
 * and only its OK button runs ClearDataConfirmListener, which receives the clicked view.
 */
package com.minefen.emoticon_pro.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.minefen.emoticon_pro.R;

 class ClearDataClickListener implements View.OnClickListener
{
	final SettingsFragment outer;
	 ClearDataClickListener(SettingsFragment paramSettingsFragment)
	 {
		this.outer = paramSettingsFragment;
	 }
  public void onClick(View paramView)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.outer.activity);
    ClearDataConfirmListener confirmListener = new ClearDataConfirmListener(this, paramView);
        
    // Cancel has a null listener, so it only dismisses the dialog; OK is placed in the
    // negative-button slot.
    localBuilder.setNeutralButton(this.outer.activity.getString(R.string.universal_cancel), null);
    localBuilder.setNegativeButton(this.outer.activity.getString(R.string.universal_ok), confirmListener);
    localBuilder.show();
  }
}
