/*
 * Confirms removal of one history cell. A click on the cell's close icon vibrates for 10 ms and
 * shows a dialog. OK, placed in the negative slot, runs RemoveHistoryConfirmListener with this
 * listener. Cancel has no listener and only dismisses the dialog.
 */
package com.minefen.emoticon_pro.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.minefen.emoticon_pro.R;

/**
 * 這是顯示每個標籤上按Ｘ的監聽器，點下後會問你是否刪除記錄
 */
class RemoveClickListener implements View.OnClickListener {

	/**
	 * The cell frame built in buildRows. RemoveHistoryConfirmListener removes it and then sets this to
	 * null.
	 */
	View row;

	final ListRowsLoader outer;

	public RemoveClickListener(ListRowsLoader thisClass, View r) {
		outer = thisClass;

		row = r;
	}

	@Override
	public void onClick(View v) {
		Vibrator vibrator = (Vibrator) HistoryFragment.mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(10);
		// 問你是否刪除
		AlertDialog.Builder builder = new AlertDialog.Builder(HistoryFragment.mainActivity);
		builder.setTitle(HistoryFragment.mainActivity.getString(R.string.universal_remove));
		builder.setIcon(R.drawable.ic_delete);
		builder.setNegativeButton(R.string.universal_ok, new RemoveHistoryConfirmListener(this));

		builder.setNeutralButton(R.string.universal_cancel, null);

		builder.show();

	}

}
