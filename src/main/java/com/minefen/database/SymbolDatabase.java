/*
 * Gives category-filtered access to a symbol table stored in SQLite. The constructor copies the
 * bundled file into the app's data folder on first run and keeps the opened connection, which
 * queryByCategory reads from.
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

public class SymbolDatabase {
	private SQLiteDatabase database;
	private int bufferSize = 400000;
	private String symbolDbName = "symbol.DB";
	private String tableName = "symbol";
	private String packageName = "com.alex.emoticon_pro";
	private String dataPath = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ packageName;
	private Context context;

	public SymbolDatabase(Context context) {// 构造函数
		this.context = context;
		// packageName and dataPath are recomputed here because initDatabase reads dataPath to find
		// the file.
		packageName = context.getPackageName();
		dataPath = "/data" + Environment.getDataDirectory().getAbsolutePath()
				+ "/" + packageName;
		initDatabase();
	}

	/**
	 * An existing file is kept as is, and a copy that throws returns null.
	 */
	private SQLiteDatabase openDatabase(String dbPath) {// 从res/raw中复制数据库symbol.DB到datapath中
		SQLiteDatabase db = null;
		try {
			File file = new File(dbPath);
			if (!file.exists()) {
				InputStream is = this.context.getResources().openRawResource(
						R.raw.symbol);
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
		String dbPath = this.dataPath + "/" + this.symbolDbName;
		this.database = openDatabase(dbPath);
	}

	/**
	 * categoryId is put into the selection as an integer; the caller must close the returned
	 * cursor.
	 */
	public Cursor queryByCategory(int categoryId) {
		Cursor c = this.database.query(this.tableName, null, "category =="
				+ categoryId, null, null, null, null);
		return c;
	}
}
