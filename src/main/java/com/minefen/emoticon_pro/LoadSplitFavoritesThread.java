/*
 * Runs the same favorites query and length split as LoadSplitFavoritesTask, but on a worker
 * thread. It hands each built row to a Handler as a Message, so the view is added outside this
 * thread.
 */
package com.minefen.emoticon_pro;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.minefen.database.EmoticonDatabase;

import java.util.ArrayList;

/**
 * 后台处理从数据库获取记录的业务逻辑，前台更新用户界面
 */
class LoadSplitFavoritesThread extends Thread {
	
	final A_ShowFavorites favorites;
	
	LoadSplitFavoritesThread(A_ShowFavorites f){
		super();
		favorites = f;
	}
	
	/**
	 * The field initializer runs during construction, so the Handler binds to the constructing
	 * thread's Looper, and addView then runs there.
	 */
	private Handler h = new LoadSplitFavoritesHandler(this);
	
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
		for(LinearLayout l:linearLayouts){
			// Short rows are sent before long rows, so they are added in that order.
			Message msg = new Message();
			msg.obj = l;
			h.sendMessage(msg);
		}
	}
	
}
