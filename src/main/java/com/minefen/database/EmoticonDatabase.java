/*
 * Keeps the emoticon list in a SQLite file that is copied from a bundled raw resource into the
 * app's data folder when the object is built, and holds one open connection that every method uses
 * until release. Rows are matched by their content text, and the insert-if-absent and
 * insert-or-update helpers keep one row per content string during import, backup and restore.
 * Backup writes category 0 rows and favorite rows to a database file on external storage. Restore
 * reads every row of that file back into the main table.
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
import java.io.UnsupportedEncodingException;

public class EmoticonDatabase {
	private SQLiteDatabase database;
	/**
	 * Bytes read per chunk when a raw resource is copied to disk; only the copy loops use it.
	 */
	private int bufferSize = 400000;
	private String emojiDbName = "emoji.db";
	private String tableName = "emoji";
	private String packageName = "com.alex.emoticon_pro";
	/**
	 * Built here from the default package string, then rebuilt by the constructor from the real
	 * package name. With getDataDirectory returning /data, this gives /data/data/<package>.
	 */
	private String dataPath = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ packageName;
	private String verDbName = "emoticon_ver_08.db";
	private String verTable = "emoticon_ver_08";
	private String backupDbName = "backup_alex_q_emo.db";
	private String backupTable = "backup_alex_q_emo";
	private final String folderName = "alex_q_emoticon";
	private Context context;

	public EmoticonDatabase(Context context) {// 构造函数
		this.context = context;
		// Must run before initDatabase, because initDatabase reads dataPath to build the file
		// path.
		packageName = context.getPackageName();
		dataPath = "/data" + Environment.getDataDirectory().getAbsolutePath()
				+ "/" + packageName;
		initDatabase();
	}

	/**
	 * Copies the bundled file only when dbPath doesn't exist yet, so a file already on the device
	 * is kept and later resource changes don't overwrite it. Returns null if the copy throws,
	 * which leaves database null.
	 */
	private SQLiteDatabase openDatabase(String dbPath) {// 从res/raw中复制数据库emoji.db到datapath中
		SQLiteDatabase db = null;
		try {
			File file = new File(dbPath);
			if (!file.exists()) {
				InputStream is = this.context.getResources().openRawResource(
						R.raw.emoji);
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
	
	/**
	 * Insert-or-update keyed on content in the given table. New content gets a row with the passed
	 * category, its char length and fav. Existing content only has favorites and length rewritten
	 * and keeps its old category: saving (3, ":)", 1) where ":)" is already in category 0 leaves
	 * it in category 0 with favorites 1.
	 */
	private void saveEmoticon(SQLiteDatabase database,
			String tableString, int category,String content, int fav) {
		Cursor c=database.query(tableString, null, " content == ?" ,new String[]{content}, null, null, null);
		if(c.getCount()==0){
			database.execSQL("insert into "+tableString+"(content,category,length,favorites) "
					+"values(?,"+category+","+content.length()+","+fav+")", new Object[]{content});
		}else{
			database.execSQL("update "+tableString+" set favorites = "
					+fav+", length = "+content.length()+" where content = ?", new Object[]{content});
		}
		c.close();
	}

	/**
	 * Replaces every single quote with a backtick, so "it's" is stored as "it`s" with length 4.
	 */
	private String escapeQuotes(String str) {
		return str.replace("'", "`");
	}
	
	/**
	 * Inserts content with favorites 0 only when no row has exactly that content; the text is
	 * stored as given, without escapeQuotes.
	 */
	private void insertDefault(int category, String content) {// 如果数据库中没有，则插入默认表情
		// 查询当前content是否已存在，如存在，则获得cursor的count不为0
		Cursor c = this.database.query(this.tableName, null, " content == ?",
				new String[] { content }, null, null, null);
		if (c.getCount() == 0) {
			this.database.execSQL("insert into " + this.tableName
					+ "(content,category,length,favorites) " + "values(?,"
					+ category + "," + content.length()
					+ ",0)", new Object[] { content });
		}
		c.close();
	}

	private void initDatabase() {
		String dbPath = this.dataPath + "/" + this.emojiDbName;
		this.database = openDatabase(dbPath);
	}

	private void closeDatabase() {
		this.database.close();
	}

	/**
	 * Creates the backup folder on external storage if needed and seeds the backup file from a raw
	 * resource when it is missing. Any exception is swallowed, so callers go on and open the path
	 * anyway.
	 */
	private void prepareBackup() {
		try {
			StringBuffer filePath = new StringBuffer();
			filePath.append(Environment.getExternalStorageDirectory()
					.getAbsolutePath()).append(File.separator)
					.append(folderName).append(File.separator);
			File folder = new File(filePath.toString());
			if (!folder.exists())
				folder.mkdirs();

			StringBuffer fullpath = new StringBuffer();
			fullpath.append(filePath).append(backupDbName);
			File file = new File(fullpath.toString());
			if (!file.exists()) {
				InputStream is = this.context.getResources().openRawResource(
						R.raw.backup_shaun_z_emo);
				FileOutputStream fos = new FileOutputStream(fullpath.toString());
				byte[] buffer = new byte[5120];
				// 读入数据
				int count = 0;
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
			}
		} catch (Exception e) {
		}

	}

	/**
	 * categoryId is put into the selection as an integer; the caller owns the returned cursor and
	 * must close it.
	 */
	public Cursor queryByCategory(int categoryId) {
		Cursor c = this.database.query(this.tableName, null, "category =="
				+ categoryId, null, null, null, null);
		return c;
	}

	/**
	 * Only rows whose favorites is exactly 1 are reset.
	 */
	public void clearFavorites() {
		this.database.execSQL("update " + this.tableName
				+ " set favorites = 0 where favorites = 1");
	}

	/**
	 * Both content and category must match, so the same text in another category is kept.
	 */
	public void deleteEmoticon(String content, int cateId) {
		String where = "content == ? and category == " + cateId;
		this.database.delete(this.tableName, where, new String[] { content });
	}

	/**
	 * Updates every row with this content in any category; absent content gets no new row.
	 */
	public void setFavorite(String text, Boolean isFavorite) {// 设置表情为我收藏
		int val = isFavorite ? 1 : 0;
		this.database.execSQL("update " + this.tableName
				+ " set favorites = " + val + " where content = ?",
				new Object[] { text });
	}

	/**
	 * Replaces a user entry in category 0. Both origin and edited are first deleted from category
	 * 0, then edited is inserted unless it is empty, so an empty edited just deletes origin. Here
	 * length is the UTF-8 byte count rather than the char count, so one CJK character is stored
	 * with length 3.
	 */
	public void addEmoticon(String origin, String edited, Boolean isFavor) {// 增加我的文字
		// 先要删除列表中的origin和edited字串
		byte[] b = null;
		deleteEmoticon(origin, 0);
		deleteEmoticon(edited, 0);
		try {
			b = edited.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		int val = isFavor ? 1 : 0;
		if (!edited.equals("")) {
			this.database.execSQL("insert into " + this.tableName
					+ "(content,category,length,favorites) " + "values(?, 0 ,"
					+ b.length + " ," + val + ")", new Object[] { edited });
		}
	}

	/**
	 * Returns true only when a new row was inserted. The lookup uses the escaped text, so passing
	 * "it's" matches a stored "it`s".
	 */
	public boolean insertIfAbsent(int category, String content) {
		content = escapeQuotes(content);// 将字符'转换为`，因为sql语句中
		// 查询当前content是否已存在，如存在，则获得cursor的count不为0
		Boolean isAbsent = false;
		Cursor c = this.database.query(this.tableName, null, " content == ?",
				new String[] { content }, null, null, null);
		if (c.getCount() == 0) {
			isAbsent = true;
			this.database.execSQL("insert into " + this.tableName
					+ "(content,category,length,favorites) " + "values(?,"
					+ category + "," + content.length()
					+ ",0)", new Object[] { content });
		}
		c.close();
		return isAbsent;
	}

	/**
	 * Rows flagged favorite in any category; the caller must close the cursor.
	 */
	public Cursor queryFavorites() {
		Cursor c = this.database.query(this.tableName, null, "favorites == 1",
				null, null, null, null);
		return c;
	}

	/**
	 * Merges the versioned database into the main table in two passes. Category 0 rows go through
	 * insertIfAbsent. Then each favorite row is added through insertDefault and marked favorite. A
	 * missing file is first seeded from a raw resource.
	 */
	public void importFromVersionDb() {// 从版本相关的数据库emoticon_ver_08.db中读入历史数据
		// 如果数据库中没有，则插入默认表情,且不新建表格
		String dbPath = this.dataPath + "/" + this.verDbName;
		try {
			File file = new File(dbPath);
			if (!file.exists()) {
				InputStream is = this.context.getResources().openRawResource(
						R.raw.emoji);
				FileOutputStream fos = new FileOutputStream(dbPath);
				// 声明一个储存字节数组的数组
				byte[] buffer = new byte[this.bufferSize];
				int count = 0;
				// 读入数据
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		SQLiteDatabase verdb = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
		// 先搜索默认表情
		Cursor c = verdb.query(this.verTable, null, "category == 0", null,
				null, null, null);
		// These indices are reused for the second query on the same table, which returns the same
		// columns.
		int categoryIndex = c.getColumnIndex("category");
		int contentIndex = c.getColumnIndex("content");
		if (c.getCount() > 0) {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				String content = c.getString(contentIndex);
				insertIfAbsent(0, content);
				c.moveToNext();
			}
		}
		c.close();

		// 再发现我收藏的表情并更新收藏标志
		c = verdb.query(this.verTable, null, "favorites == 1", null, null,
				null, null);
		// On an empty result isAfterLast is already true, so the loop is skipped without a count
		// check.
		c.moveToFirst();
		while (!c.isAfterLast()) {
			int category = c.getInt(categoryIndex);
			String content = c.getString(contentIndex);
			// insertDefault skips existing content, and setFavorite then flags every row with that
			// content, including rows in other categories.
			insertDefault(category, content); // 插入默认表情
			setFavorite(content, true);// 将该表情设为我收藏
			c.moveToNext();
		}
		c.close();
		verdb.close();
	}
	
	/**
	 * Empties the backup table, then writes the current category 0 rows followed by all favorites.
	 * A favorite that is also in category 0 is read twice, and the second saveEmoticon call
	 * updates the existing backup row instead of adding a duplicate.
	 */
	public void backupFavorites(){
        //备份默认和我收藏到文件中去
        StringBuffer backupPath=new StringBuffer();
        backupPath.append(Environment.getExternalStorageDirectory().getAbsolutePath()
        		).append(java.io.File.separator
        		).append(folderName).append(java.io.File.separator
        		).append(backupDbName);
		// Runs before the open so that a missing file is copied from the bundled template rather
		// than created empty by openOrCreateDatabase.
		prepareBackup();//如果备份文件不存在，则从资源数据库中拷贝
		SQLiteDatabase backupDB=SQLiteDatabase.openOrCreateDatabase(backupPath.toString(), null);
		//先将备份数据库中原来的数据全部删除，再进行插入
		backupDB.delete(backupTable, null, null);
		//先备份默认表情到备份数据库中去
		Cursor c=queryByCategory(0);
        int categoryIndex = c.getColumnIndex("category");
        int contentIndex = c.getColumnIndex("content");
        int favoritesIndex = c.getColumnIndex("favorites");
        c.moveToFirst();
        while (!c.isAfterLast()) {
                int category = c.getInt(categoryIndex);
                String content = c.getString(contentIndex);
                int fav = c.getInt(favoritesIndex);
                saveEmoticon(backupDB,backupTable,category,content,fav);
                c.moveToNext();
        }
        c.close();
        //再备份我收藏到备份数据库中去
        c=queryFavorites();
        categoryIndex = c.getColumnIndex("category");
        contentIndex = c.getColumnIndex("content");
        favoritesIndex = c.getColumnIndex("favorites");
        c.moveToFirst();
        while (!c.isAfterLast()) {
                int category = c.getInt(categoryIndex);
                String content = c.getString(contentIndex);
                int fav = c.getInt(favoritesIndex);
                saveEmoticon(backupDB,backupTable,category,content,fav);
                c.moveToNext();
        }
        c.close();
		backupDB.close();
	}
	
	/**
	 * Returns false without touching the main table when the backup file is absent. Otherwise
	 * every backup row goes through saveEmoticon: new content is inserted with its backed-up
	 * category, and existing content gets its favorites and length overwritten, so a restore can
	 * also clear a favorite flag.
	 */
	public boolean restoreFromBackup(){
		//检查备份文件的存在
        StringBuffer backupPath=new StringBuffer();
        backupPath.append(Environment.getExternalStorageDirectory().getAbsolutePath()
                		).append(java.io.File.separator
                		).append(folderName).append(java.io.File.separator
                		).append(backupDbName);
        File backupFile=new File(backupPath.toString());
        boolean exist=backupFile.exists();
        if (exist) {
                //连接位于磁盘的备份文件
                //若备份文件存在，则读入其中所有表情
                SQLiteDatabase backupDB = SQLiteDatabase.openOrCreateDatabase(backupPath.toString(), null);
                //cursor初始指向第一个元素之前
                Cursor c = backupDB.query(backupTable, null, null, null, null,
                		null, null);
                int catoryIndex = c.getColumnIndex("category");
                int contentIndex = c.getColumnIndex("content");
                int favoritesIndex = c.getColumnIndex("favorites");
                c.moveToFirst();
                while (!c.isAfterLast()) {
                        //这个循环将备份文件中的所有记录读出来
                        int category = c.getInt(catoryIndex);
                        String content = c.getString(contentIndex);
                        int fav=c.getInt(favoritesIndex);
                        saveEmoticon(database,tableName,category,content,fav);
                        c.moveToNext();
                }
                c.close();
                backupDB.close();
                return exist;
        } else {
                return exist;
        }
	}
	
	/**
	 * Closes the shared connection and nulls the fields, so any later call on this instance fails;
	 * it must be the last use.
	 */
	public void release() {//退出时调用该函数释放成员变量
		this.closeDatabase();
		this.emojiDbName = null;
		this.tableName = null;
		this.packageName = null;
		this.dataPath = null;
		this.database = null;
		this.context = null;
	}
}
