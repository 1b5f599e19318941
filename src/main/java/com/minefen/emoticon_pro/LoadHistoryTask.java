/*
 * Reads the newest history strings, up to the count from favorites.settings, out of
 * HistoryDatabase's content column, turns them into rows through favorites.buildRows, adds those
 * rows to buttonLayout and finally dismisses progressDialog.
 */
package com.minefen.emoticon_pro;

import android.database.Cursor;
import android.widget.LinearLayout;

import com.minefen.database.HistoryDatabase;

import java.util.ArrayList;

/**
 * 从数据库获取记录并更新用户界面
 */
class LoadHistoryTask implements Runnable {
	
	final A_ShowFavorites favorites;
	
	LoadHistoryTask(A_ShowFavorites f){
		favorites = f;
	}
	
	@Override
	public void run() {
		HistoryDatabase d = new HistoryDatabase(favorites);
		Cursor c = d.queryTop(favorites.settings.getHistoryCount());
		c.moveToFirst();
		int index = c.getColumnIndex("content");
		ArrayList<String> strs = new ArrayList<String>();
		c.moveToFirst();
		// An empty result adds nothing but still dismisses the dialog.
		while (!c.isAfterLast()) {
			strs.add(c.getString(index));
			c.moveToNext();
		}
		c.close();
		d.release();
		ArrayList<LinearLayout> linearLayouts = new ArrayList<LinearLayout>();
		// Rows are collected in a local list first, then added to buttonLayout in the order
		// buildRows produced them.
		favorites.buildRows(linearLayouts, strs, 1);
		for(LinearLayout l:linearLayouts){
			favorites.buttonLayout.addView(l);
		}
		// Closes the dialog the click listener showed before posting.
		favorites.progressDialog.dismiss();
	}
	
}
