/*
 * Runs one emoticon save off the UI thread: a database object is opened for the run, the old text,
 * new text and checked flag are written, then it is released.
 */
package com.minefen.emoticon_pro.view;

import com.minefen.database.EmoticonDatabase;

class BlockSaveThread extends Thread{
	private String oldText;
	private String newText;
	private Boolean checked;
	final CustomBlockEditor editor;
	
	public BlockSaveThread(CustomBlockEditor customBlockEditor, String oldText, String newText,
			Boolean checked) {
		this.editor=customBlockEditor;
		//替换单引号
		this.oldText=escapeQuotes(oldText);
		this.newText=escapeQuotes(newText);
		this.checked=checked;
	}

	private String escapeQuotes(String oldText) {
		// Every single quote becomes a backtick, so "it's" is stored as "it`s".
		return oldText.replace("'","`");
	}
	
	@Override
	public synchronized void run() {
		EmoticonDatabase database=new EmoticonDatabase(editor.activity);
			database.addEmoticon(oldText, newText, checked);
		database.release();
	}
	
}
