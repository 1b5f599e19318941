/*
 * Click handler that opens a CustomBlockEditor for one label. It passes the editor the main
 * activity, the grandparent of the fragment's listContainer as a ViewGroup, listContainer itself
 * and the label. The new editor is stored in the fragment's listHelper, replacing any editor
 * stored there before.
 */
package com.minefen.emoticon_pro.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minefen.emoticon_pro.view.CustomBlockEditor;

class OpenPopupClickListener implements View.OnClickListener {
	final CustomFragment outer;
	  private TextView label;
	  
	  public OpenPopupClickListener(CustomFragment paramCustomFragment, TextView paramTextView) {
		  this.outer = paramCustomFragment;
		  this.label = paramTextView;
	 }

	public void onClick(View paramView) {
		// The grandparent cast assumes listContainer sits two levels inside a ViewGroup.
		outer.listHelper = new CustomBlockEditor(
				CustomFragment.mainActivity, (ViewGroup) outer.listContainer
						.getParent().getParent(), outer.listContainer,
				this.label);
	}
}
