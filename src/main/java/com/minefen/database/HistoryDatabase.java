/*
 * Keeps search history in a SQLite file that is copied from a bundled raw resource into the app's
 * data folder when the object is built, and holds one open connection for all methods until
 * release. recordSearch adds or bumps one entry per content string, and queryTop reads entries
 * back by descending weight.
 */
package com.minefen.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.minefen.emoticon_pro.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HistoryDatabase {
	private SQLiteDatabase database;
	private int bufferSize = 400000;
	private String historyDbName = "history.DB";
	private String tableName = "history";
	private String packageName = "com.alex.emoticon_pro";
	private String dataPath = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ packageName;
	private Context context;

	public HistoryDatabase(Context context) {// 构造函数
		this.context = context;
		// Recomputes dataPath from the real package name before initDatabase reads it.
		packageName = context.getPackageName();
		dataPath = "/data" + Environment.getDataDirectory().getAbsolutePath()
				+ "/" + packageName;
		initDatabase();
	}

	/**
	 * Copies the bundled file only when it doesn't exist yet; returns null if the copy throws.
	 */
	private SQLiteDatabase openDatabase(String dbPath) {// 从res/raw中复制数据库history.DB到datapath中
		SQLiteDatabase db = null;
		try {
			File file = new File(dbPath);
			if (!file.exists()) {
				InputStream is = this.context.getResources().openRawResource(
						R.raw.history);
				FileOutputStream fos = new FileOutputStream(dbPath);
				// 声明一个储存字节数组的数组
				byte[] buffer = new byte[bufferSize];
				int count = 0;
				// 读入数据
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
			}
			db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
			return db;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return db;
	}

	private void initDatabase() {
		String dbPath = this.dataPath + "/" + this.historyDbName;
		this.database = openDatabase(dbPath);
	}

	private void closeDatabase() {
		this.database.close();
	}

	/**
	 * top is appended to the order clause, so 5 gives "weight DESC LIMIT 5"; the caller closes the
	 * cursor.
	 */
	public Cursor queryTop(int top) {
		Cursor c = this.database.query(this.tableName, null, null, null, null,
				null, "weight DESC LIMIT " + top);
		return c;
	}

	public void clearAll(){
		this.database.delete(this.tableName, null, null);
	}

	public void deleteByContent(String content) {
		String where = "content = ?";
		this.database.delete(this.tableName, where, new String[] { content });
	}

	/**
	 * Must be the last call, because later calls find database null.
	 */
	public void release() {// 退出时调用该函数释放成员变量
		this.closeDatabase();
		this.historyDbName = null;
		this.tableName = null;
		this.packageName = null;
		this.dataPath = null;
		this.database = null;
		this.context = null;
	}

	/**
	 * New content starts at weight 0 and each repeat adds 1, so a term recorded three times has
	 * weight 2. length keeps the char count from the first record.
	 */
	public void recordSearch(String content) {
		// 查询当前content是否已存在，如存在，则获得cursor的count不为0
		Cursor c = this.database.query(this.tableName, null, " content == ?",
				new String[] { content }, null, null, null);
		if (c.getCount() == 0) {
			this.database.execSQL("insert into " + this.tableName
					+ "(content,weight,length) " + "values(?,"
					+ 0 + "," + content.length() + ")", new Object[] { content });
		} else {
			this.database.execSQL("update " + this.tableName
					+ " set weight = weight+1 where content = ?",
					new Object[] { content });
		}
		c.close();
	}

}
