/*
 * Click handler for CustomFragment's text views. It flips the tapped view. If the view has text,
 * it records that text in history on a background thread, copies it to the clipboard, shows a
 * confirmation toast, and moves the task to the background only when the isExitWhenCopy setting is
 * on. If the view is empty, it shows the custom_never_edit toast instead.
 */
package com.minefen.emoticon_pro.fragment;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.minefen.emoticon_pro.R;

class CopyTextClickListener implements View.OnClickListener
{
	final CustomFragment outer;
	CopyTextClickListener(CustomFragment paramCustomFragment)
	{
		this.outer = paramCustomFragment;
	}
  public void onClick(View paramView)
  {
	  this.outer.hideWithFlip(paramView);
      CharSequence localCharSequence;
      Toast localToast;
      localCharSequence = ((TextView) paramView).getText();
      
		// Empty text skips the history, clipboard and exit steps.
		if (!localCharSequence.equals("")) {
			new CopyHistoryThread(this, localCharSequence).start();
			ClipboardManager clipboardManager = (ClipboardManager) CustomFragment.mainActivity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboardManager.setText(localCharSequence);
			localToast = Toast.makeText(CustomFragment.mainActivity, "  \n" + localCharSequence+ CustomFragment.mainActivity
							.getString(R.string.custom_copy_to_borad), Toast.LENGTH_SHORT);
			// The setting is read on each click, so a change made in SettingsFragment applies to
			// the next copy.
			if (CustomFragment.mainActivity
					.getSettings().isExitWhenCopy()) {
				CustomFragment.mainActivity.moveTaskToBack(true);
			}
		} else {
			localToast = Toast.makeText(CustomFragment.mainActivity, R.string.custom_never_edit,Toast.LENGTH_SHORT);
		}

        // Both branches assign localToast, so it is always set by this point; both toasts are
        // placed bottom-right.
        localToast.setGravity(Gravity.BOTTOM | Gravity.RIGHT, 0, 0) ;

        localToast.show();
  }
}
