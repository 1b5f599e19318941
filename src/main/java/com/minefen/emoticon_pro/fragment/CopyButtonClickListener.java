/*
 * Click handler for an emoticon button. It flips the button and records its text in the history
 * database on a background thread. It then puts the same text on the clipboard, shows a toast in
 * the bottom-right corner, and moves the app's task to the background.
 */
package com.minefen.emoticon_pro.fragment;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.minefen.emoticon_pro.R;

 class CopyButtonClickListener implements View.OnClickListener
{
	final EmoticonFragment outer;
    CopyButtonClickListener(EmoticonFragment paramEmoticonFragment)
    {
      this.outer = paramEmoticonFragment;
    }
  public void onClick(View paramView)
  {
	  this.outer.hideWithFlip(paramView);
    ClipboardManager clipboardManager = (ClipboardManager)EmoticonFragment.mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
    CharSequence localCharSequence = ((Button)paramView).getText();
    // The history write runs on its own thread, so the database work stays off the UI thread while
    // the clipboard and toast steps continue.
    new CopyButtonThread(this,localCharSequence).start();
    clipboardManager.setText(localCharSequence);
    // The copied text follows a leading "  \n" and comes before the confirmation string.
    Toast localToast = Toast.makeText(EmoticonFragment.mainActivity, "  \n" + localCharSequence+ EmoticonFragment.mainActivity.getString(R.string.custom_copy_to_borad),Toast.LENGTH_SHORT);
    localToast.setGravity(Gravity.BOTTOM | Gravity.RIGHT, 0, 0) ;
    localToast.show();
    // This runs on every click, with no check of the isExitWhenCopy setting that
    // CopyTextClickListener consults.
    EmoticonFragment.mainActivity.moveTaskToBack(true);
  }
}
