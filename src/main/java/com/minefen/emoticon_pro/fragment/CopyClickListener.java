/*
 * Copies a clicked history label to the clipboard. It plays HistoryFragment's flip on the button
 * and puts its text on the text clipboard. It then shows a short bottom-right toast with the text
 * and the copied message, and sends the activity's task to the background.
 */
package com.minefen.emoticon_pro.fragment;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.minefen.emoticon_pro.R;

class CopyClickListener implements View.OnClickListener {
	final HistoryFragment outer;

	CopyClickListener(HistoryFragment my) {
		outer = my;
	}

	@Override
	public void onClick(View v) {
		outer.hideWithFlip(v);
		// 取得剪貼簿manager
		ClipboardManager clipboard = (ClipboardManager) HistoryFragment.mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		// 從source取得剪貼簿資料
		CharSequence str = ((Button) v).getText();
		clipboard.setText(str);

		Toast toast = Toast.makeText(HistoryFragment.mainActivity, "  " + "\n" + str + HistoryFragment.mainActivity.getString(R.string.custom_copy_to_borad), Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
		toast.show();

		// The true argument moves the whole task back even when this activity is not the root of
		// its task.
		HistoryFragment.mainActivity.moveTaskToBack(true);
	}
}
