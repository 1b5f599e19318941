/*
 * Copies a tapped button's text to the clipboard and records it to history on a
 * CopyToClipboardThread. It then shows a toast at the bottom right and moves the favorites task to
 * the back.
 */
package com.minefen.emoticon_pro;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

class CopyButtonClickListener implements View.OnClickListener{
	
	final A_ShowFavorites favorites;
	
	CopyButtonClickListener(A_ShowFavorites f){
		super();
		favorites = f;
	}
	
	@Override
	public void onClick(View v) {
		ClipboardManager cm = (ClipboardManager) favorites.getSystemService(Context.CLIPBOARD_SERVICE);
		CharSequence c = ((Button) v).getText();
		// 在后台线程中记录本次复制
		new CopyToClipboardThread(this,c).start();
		cm.setText(c);
		// 提示用户
		Toast toast = Toast.makeText(favorites, "  \n" + c + favorites.getString(R.string.custom_copy_to_borad), Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
		toast.show();
		// 将界面退到后台
		favorites.moveTaskToBack(true);
	}
	
}
