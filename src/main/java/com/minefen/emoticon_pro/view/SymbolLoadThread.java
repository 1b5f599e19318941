/*
 * Turns a category query cursor into rows of symbol buttons on a separate thread and posts the
 * finished list to SymbolLoadHandler, which adds them and opens the popup. When done, it closes
 * the cursor and dismisses the progress dialog.
 */
package com.minefen.emoticon_pro.view;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;

class SymbolLoadThread extends Thread {
	final CustomBlockEditor editor;
	
	/**
	 * Created in the field initializer, so it binds to the thread that constructs this object, the
	 * one calling showSymbols, not to this worker.
	 */
	Handler handler = new SymbolLoadHandler(this);
	private  final Cursor cursor;
	private final ProgressDialog progressDialog;

	SymbolLoadThread(CustomBlockEditor customBlockEditor, Cursor cursor,
			ProgressDialog progressDialog) {
		this.editor=customBlockEditor;
		this.cursor=cursor;
		this.progressDialog=progressDialog;
	}

	@Override
	public void run() {
		int totalAmount=cursor.getCount();
		// Rounds up count/4, e.g. 10 symbols give 2 plus 1 for the remainder, so 3; this only
		// sizes the list and sets each row's weight.
		int totalLines=totalAmount/4;
		if(totalAmount%4>0){
			totalLines++;
		}
		ArrayList<TableRow> rows=new ArrayList<TableRow>(totalLines);
		int columnIndex=cursor.getColumnIndex("content");
		//按钮布局
		TableRow.LayoutParams params=new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
			//平均分布
			params.weight=0.2f;
		TableLayout.LayoutParams tableRowParams=new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(1, 1, 1, 1);
		//动态添加行，先创建第一行
		TableRow row=new TableRow(editor.activity);
		row.setWeightSum(1f);
		tableRowParams.weight=1f/totalLines;
		row.setLayoutParams(tableRowParams);
		//遍历查询结果
		cursor.moveToFirst();
		int count=0;
		while(!cursor.isAfterLast()){
			String symbol=cursor.getString(columnIndex);

			MyLabelBtnView button=new MyLabelBtnView(editor.activity);
			button.setMemBackColor(editor.activity.getSettings().getThemeButtonColor());
			button.setMemTextColor(editor.activity.getSettings().getThemeTextColor());
			button.setLayoutParams(params);
			button.setText(symbol);
			button.setOnClickListener(editor.insertListener);
			// Buttons join the current row while count runs 0 to 3; the one arriving at count 4 is
			// added as the fifth and closes the row, so full rows hold five buttons.
			if(count==4){
				//完成一行，并添加到数据组
				row.addView(button);
				rows.add(row);
				//再新建一行
				row=new TableRow(editor.activity);
				row.setLayoutParams(tableRowParams);
				count=0;
			}else{
				//添加一个按钮到这一行
				row.addView(button);
				count++;
			}
			cursor.moveToNext();
		}
		//添加最后一行
		rows.add(row);
		//发布信息给主UI线程并刷新界面
		Message message=new Message();
		message.obj=rows;
		handler.sendMessage(message);
		
		cursor.close();
		progressDialog.dismiss();
	}
}
