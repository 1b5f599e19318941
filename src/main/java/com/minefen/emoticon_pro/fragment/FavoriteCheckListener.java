/*
 * Click handler for the favorite checkbox next to a custom text. It goes two parent levels up from
 * the checkbox to find the custom_textview. If that view has text, it starts a
 * SaveCustomFavoriteThread with the text and the checkbox's new checked state.
 */
package com.minefen.emoticon_pro.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.minefen.emoticon_pro.R;

class FavoriteCheckListener implements View.OnClickListener
{
	final CustomFragment outer;
	FavoriteCheckListener(CustomFragment paramCustomFragment)
	{
		this.outer = paramCustomFragment;
	}
  
  public void onClick(View paramView)
  {
    // Relies on the layout placing the checkbox two levels below the view that contains
    // custom_textview; any other nesting makes findViewById miss the view.
    TextView localTextView = (TextView) ((View) paramView.getParent().getParent()).findViewById(R.id.custom_textview);
    CharSequence text = localTextView.getText();
    if (!text.equals(""))
      new SaveCustomFavoriteThread(this.outer,localTextView.getText().toString(), ((CheckBox)paramView).isChecked()).start();
  }
}
