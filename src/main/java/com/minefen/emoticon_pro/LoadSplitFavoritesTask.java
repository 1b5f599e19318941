/*
 * Loads every favorite on the calling thread and splits them by stored length into short and long
 * lists. It builds rows through buildRows, passing 2 for short items and 1 for long ones. It then
 * adds the rows to the button layout and dismisses the progress dialog the click listener showed.
 */
package com.minefen.emoticon_pro;

import android.database.Cursor;
import android.widget.LinearLayout;

import com.minefen.database.EmoticonDatabase;

import java.util.ArrayList;

/**
 * 从数据库获取收藏记录并更新用户界面
 */
class LoadSplitFavoritesTask implements Runnable {
	
	final A_ShowFavorites favorites;
	
	LoadSplitFavoritesTask(A_ShowFavorites f){
		favorites = f;
	}
	
	@Override
	public void run() {
		EmoticonDatabase d = new EmoticonDatabase(favorites);
		// 查询所有收藏的记录
		Cursor c = d.queryFavorites();
		c.moveToFirst();
		int indexC = c.getColumnIndex("content");
		int indexL = c.getColumnIndex("length");
		// 按长度分为短、长两组
		ArrayList<String> shortStrs = new ArrayList<String>();
		ArrayList<String> longStrs = new ArrayList<String>();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			// A length of 14 goes to the short list, and 15 or more goes to the long list; an
			// empty cursor skips the loop and produces no rows.
			if(c.getInt(indexL) < 15) {
				shortStrs.add(c.getString(indexC));
			}else{
				longStrs.add(c.getString(indexC));
			}
			c.moveToNext();
		}
		c.close();
		d.release();
		ArrayList<LinearLayout> linearLayouts = new ArrayList<LinearLayout>();
		favorites.buildRows(linearLayouts, shortStrs, 2);
		favorites.buildRows(linearLayouts, longStrs, 1);
		// 回设组件
		for(LinearLayout l:linearLayouts)
			favorites.buttonLayout.addView(l);
		favorites.progressDialog.dismiss();
	}
	
}
