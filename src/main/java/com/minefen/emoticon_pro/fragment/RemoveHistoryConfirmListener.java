/*
 * Confirm handler for removing one history cell. It deletes the entry whose text is on the cell's
 * ada_btn, removes outer.row from its row layout and resizes the first remaining cell when one or
 * two are left. Finally it clears outer.row. Screen width comes from the default display's
 * metrics, and cell height comes from actionbar_compat_height.
 */
package com.minefen.emoticon_pro.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.minefen.database.HistoryDatabase;
import com.minefen.emoticon_pro.R;
import com.minefen.emoticon_pro.view.MyLabelBtnView;

/**
 * 資料刪除確認按鈕
 * */
class RemoveHistoryConfirmListener implements android.content.DialogInterface.OnClickListener {

	/**
	 * Deletes the confirmed history entry, removes its cell and widens what remains in that row.
	 */
	final RemoveClickListener outer;

	/**
	 * The RemoveClickListener must still hold the tapped cell in row when the dialog is confirmed.
	 */
	RemoveHistoryConfirmListener(RemoveClickListener removeConfirm) {
		outer = removeConfirm;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// The history entry is matched by the text of the cell's ada_btn.
		MyLabelBtnView clickedBtn = (MyLabelBtnView) outer.row.findViewById(R.id.ada_btn);

		// 至資料庫刪除該筆資料
		HistoryDatabase database = new HistoryDatabase(HistoryFragment.mainActivity);
		database.deleteByContent(clickedBtn.getText().toString());
		database.release();

		// 清除目前標籤按鈕，若是只剩餘x個標籤，將其填滿到第1排
		int defaultHeight = (int) HistoryFragment.mainActivity.getResources().getDimension(R.dimen.actionbar_compat_height);
		WindowManager wm = (WindowManager) HistoryFragment.mainActivity.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		Point screenSize = new Point();
		screenSize.x = dm.widthPixels;
		screenSize.y = dm.heightPixels;

		// The cell's parent is the row LinearLayout that buildRows created.
		LinearLayout fatheLay = (LinearLayout) outer.row.getParent();

		// The switch counts children after this removal, so it sees only the cells that remain.
		fatheLay.removeView(outer.row); // 把view移除

		// 設定填滿該行
		switch (fatheLay.getChildCount()) {
		// One cell left takes the full screen width. Two left gives the first 2/3 of the screen.
		// Example: 720 / 3 × 2 = 480, with division first, so 1000 gives 666. With the single
		// column used by ListRowsLoader.run, a row is empty after removal and neither case
		// applies.
		case 1:
			FrameLayout oneFrame = (FrameLayout) fatheLay.getChildAt(0);
			LinearLayout.LayoutParams oneParam = new LinearLayout.LayoutParams(screenSize.x, defaultHeight);
			oneFrame.setLayoutParams(oneParam);
			break;
		case 2:
			// Only the first remaining cell gets new params; the second keeps its own.
			FrameLayout btnOnRow = (FrameLayout) fatheLay.getChildAt(0);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((screenSize.x / 3 * 2), defaultHeight);
			btnOnRow.setLayoutParams(param);
			break;
		default:
			break;
		}
		// Drops the reference to the detached cell.
		outer.row = null;
	}

}
