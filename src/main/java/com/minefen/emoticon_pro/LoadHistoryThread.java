/*
 * Loads history texts on a background thread and passes finished row views to the handler's
 * thread. run queries the top entries, up to the settings' history count, and copies their content
 * column into a list. It then closes the cursor and the database, has favorites.buildRows group
 * the texts into LinearLayouts, and posts each row to LoadHistoryHandler.
 */
package com.minefen.emoticon_pro;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.minefen.database.HistoryDatabase;

import java.util.ArrayList;

/**
 * 后台处理从数据库获取记录的业务逻辑，前台更新用户界面
 */
class LoadHistoryThread extends Thread {
	
	final A_ShowFavorites favorites;
	
	LoadHistoryThread(A_ShowFavorites f){
		super();
		favorites = f;
	}
	
	/**
	 * Built in the field initializer, so it is bound to the thread that constructs this object,
	 * and rows are added there rather than in run.
	 */
	private Handler h = new LoadHistoryHandler(this);
	
	@Override
	public void run() {
		HistoryDatabase d = new HistoryDatabase(favorites);
		Cursor c = d.queryTop(favorites.settings.getHistoryCount());
		c.moveToFirst();
		int index = c.getColumnIndex("content");
		ArrayList<String> strs = new ArrayList<String>();
		c.moveToFirst();
		// An empty cursor is already after last, so no rows are built.
		while (!c.isAfterLast()) {
			strs.add(c.getString(index));
			c.moveToNext();
		}
		c.close();
		d.release();
		// The row views are built on this background thread; only adding them to the layout waits
		// for the handler.
		ArrayList<LinearLayout> linearLayouts = new ArrayList<LinearLayout>();
		// Each entry is added with argument 1, in query order.
		favorites.buildRows(linearLayouts, strs, 1);
		for(LinearLayout l:linearLayouts){
			Message msg = new Message();
			msg.obj = l;
			// Views are handed over one message each; the layout fills row by row.
			h.sendMessage(msg);
		}
	}
	
}
