/*
 * Confirm handler for deleting a custom entry. It reads the row's text through the anchor's parent
 * and deletes that text in category 0 through EmoticonDatabase, using the static
 * CustomFragment.mainActivity as context. It then hides the row.
 */
package com.minefen.emoticon_pro.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.minefen.database.EmoticonDatabase;
import com.minefen.emoticon_pro.R;

/**
 * Deletes the category 0 entry shown in the anchor's row, then hides that row without rebuilding
 * the list.
 */
class CustomDeleteConfirmListener implements DialogInterface.OnClickListener
{ 
  View anchorView;
  final CustomDeleteListener outer;
  
  public CustomDeleteConfirmListener(CustomDeleteListener paramCustomDeleteListener, View paramView)
  {
	  this.outer = paramCustomDeleteListener;
	  anchorView = paramView;
  }
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The anchor's parent is the row that holds custom_textview.
    View parentView = (View) this.anchorView.getParent();
    String text = ((TextView)parentView.findViewById(R.id.custom_textview)).getText().toString();
    EmoticonDatabase database = new EmoticonDatabase(CustomFragment.mainActivity);
    database.deleteEmoticon(text, 0);
    database.release();
    // Hiding keeps the row view in its parent, so the child indexes of the other rows do not
    // shift.
    parentView.setVisibility(View.GONE);
  }
}
