/*
 * Refills the history list. run empties rowContainer, reads up to the configured history count of
 * content strings from HistoryDatabase and hands them to buildRows, which packs them into
 * horizontal rows of cells. Each cell is a FrameLayout holding a label_remove_adapter view. Its
 * label uses the fragment's shared labelClickListener, and its close icon gets a
 * RemoveClickListener bound to that cell.
 */
package com.minefen.emoticon_pro.fragment;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.minefen.database.HistoryDatabase;
import com.minefen.emoticon_pro.R;
import com.minefen.emoticon_pro.view.MyLabelBtnView;

import java.util.ArrayList;

class ListRowsLoader implements Runnable {

	final HistoryFragment outer;

	ListRowsLoader(HistoryFragment container) {
		outer = container;
	}

	/**
	 * Adds rows to rowsArray and returns that same list. Each cell is containerWidth/column wide,
	 * and the final item fills the rest of its row. For example, with width 720, column 3 and the
	 * final item as second cell, the width is 720 - 1*720/3 = 480. Multi-line text gets
	 * wrap-content height; single-line text gets the action bar height.
	 */
	private ArrayList buildRows(ArrayList<LinearLayout> rowsArray, ArrayList<String> dataArray, int column) {
		// getWidth is 0 until the container has been laid out, and that would give every cell zero
		// width.
		int containerWidth = outer.rowContainer.getWidth();
		int i = 0;
		int dataSize = dataArray.size();

		int actionbarHeight = (int) HistoryFragment.mainActivity.getResources().getDimension(R.dimen.actionbar_compat_height);
		// The inner loop advances i, so each outer pass uses up to column items.
		while (i < dataSize) {
			LinearLayout row = new LinearLayout(HistoryFragment.mainActivity);
			row.setOrientation(LinearLayout.HORIZONTAL);
			LayoutInflater inflater = HistoryFragment.mainActivity.getLayoutInflater();

			// (BUTTON) Create buttons on each row
			for (int n = 0; n < column; n++) {
				FrameLayout adaptView = new FrameLayout(HistoryFragment.mainActivity);

				FrameLayout.LayoutParams frameParam;

				if (i + 1 >= dataSize) { // 是最後一格可能需要延展寬度
					int childs = row.getChildCount();

					int length = childs * containerWidth / column;

					if (dataArray.get(i).indexOf("\n") != -1) {
						frameParam = new FrameLayout.LayoutParams(containerWidth - length, FrameLayout.LayoutParams.WRAP_CONTENT);
						adaptView.setLayoutParams(frameParam);
					} else {
						frameParam = new FrameLayout.LayoutParams(containerWidth - length, actionbarHeight);
						adaptView.setLayoutParams(frameParam);
					}

				} else {
					if (dataArray.get(i).indexOf("\n") != -1) {
						frameParam = new FrameLayout.LayoutParams(containerWidth / column, FrameLayout.LayoutParams.WRAP_CONTENT);
						adaptView.setLayoutParams(frameParam);
					} else {
						frameParam = new FrameLayout.LayoutParams(containerWidth / column, actionbarHeight);
						adaptView.setLayoutParams(frameParam);
					}
				}

				View adaView = inflater.inflate(R.layout.label_remove_adapter, null);

				MyLabelBtnView phiz = (MyLabelBtnView) adaView.findViewById(R.id.ada_btn);
				phiz.setText(dataArray.get(i));
				phiz.setOnClickListener(outer.labelClickListener);

				// 建立清除按鈕
				ImageView rmv = (ImageView) adaView.findViewById(R.id.ada_close);
				// Bound to the whole cell frame, so a confirmed removal drops the cell and not
				// just the inner view.
				rmv.setOnClickListener(new RemoveClickListener(this, adaptView));

				FrameLayout.LayoutParams adaParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
				adaParam.setMargins(1, 1, 1, 1); // 左上右下
				adaView.setLayoutParams(adaParam);
				adaptView.addView(adaView);
				row.addView(adaptView);

				i++;
				// Stops partway through a row after the last item, so the final row may hold fewer
				// than column cells.
				if (i >= dataSize) {
					break;
				}
			}
			rowsArray.add(row);
		}
		return rowsArray;
	}

	@Override
	public void run() {

		// 清除全部，重新顯示到底有哪些History
		outer.rowContainer.removeAllViews();
		HistoryDatabase database = new HistoryDatabase(HistoryFragment.mainActivity);

		int count = HistoryFragment.mainActivity.getSettings().getHistoryCount();
		// Reads at most the history count set in the settings.
		Cursor cursor = database.queryTop(count);
		int columnIndex;
		cursor.moveToFirst();
		columnIndex = cursor.getColumnIndex("content");
		cursor.moveToFirst();

		ArrayList<String> dataSet = new ArrayList<String>();
		while (!cursor.isAfterLast()) {
			dataSet.add(cursor.getString(columnIndex));
			cursor.moveToNext();
		}

		cursor.close();
		database.release();

		ArrayList<LinearLayout> tempLays = new ArrayList<LinearLayout>();
		// With one column, each history entry becomes its own full-width row. For the last entry
		// childs is 0, so its width is containerWidth as well.
		int outerLayoutRowNum = 1;
		buildRows(tempLays, dataSet, outerLayoutRowNum);
		for (LinearLayout row : tempLays) {
			outer.rowContainer.addView(row);
		}
	}
}
