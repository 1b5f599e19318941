/*
 * Drives an in-place editor for one custom emoticon block. The constructor slides the existing
 * view out, locks ViewPager paging and slides in an edit panel holding the text and one button per
 * category. Tapping a category queries its symbols, which a background thread lays out into rows
 * and posts back before a draggable popup lists them; tapping a symbol inserts it at the cursor.
 * Confirming runs finishEdit, which saves only changed text and restores the slide view, action
 * bar and paging. The listener classes read and write the package-visible fields here.
 */
package com.minefen.emoticon_pro.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.minefen.database.SymbolDatabase;
import com.minefen.emoticon_pro.A_Main;
import com.minefen.emoticon_pro.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CustomBlockEditor {
	/**
	 * Rows of symbol buttons go here; cleared before each load and filled by SymbolLoadHandler.
	 */
	TableLayout contentTable;
	private TextView blockText;
	PopupWindow popupWindow;
	
	ViewGroup editBlockView,symbolListView;
	private ViewGroup slideView,parentLayout;
	private ScrollView contentScroll;

	/**
	 * Last raw touch point of a popup drag, reset after each move so only the new delta is
	 * applied.
	 */
	int touchStartX,touchStartY;
	/**
	 * Popup offset from screen center; it persists between popups, so a dragged position is kept
	 * when the next category opens.
	 */
	int popupX,popupY;
	ImageView moveHandle;
	A_Main activity;
	
	View.OnClickListener insertListener=new InsertEmoticonListener(this);

	

	private ExecutorService executor;
	SymbolDatabase database;

	/**
	 * 自定义表情模块编辑，弹出的PopupWindow根据获取的分类中的内容调整宽度
	 */
	public CustomBlockEditor(Context context,ViewGroup parentLayout,ViewGroup slideView,TextView blockText){
		activity=(A_Main) context;
		this.blockText=blockText;
		this.slideView=slideView;
		this.parentLayout=parentLayout;
		database=new SymbolDatabase(activity);
		//slideView向右滑出
		TranslateAnimation ta=new TranslateAnimation(0, getScreenSize().x, 0, 0);
		ta.setDuration(1000);
		slideView.startAnimation(ta);
		activity.setTabIndex((byte) 33);
		//slideView 隐藏
		slideView.setVisibility(View.INVISIBLE);
		//禁用ViewPager分页
		activity.getPager().setPagingEnabled(false);
		
		//显示编辑块
		showEditBlock();
		
	}


	/**
	 * 在后台线程中加载分类中的符号，加载完成后弹出PopupWindow显示。
	 * SymbolLoadThread使用TableRow逐行排列符号按钮。
	 */
	void showSymbols(Cursor cursor) {
		// Builds the popup content only once; later calls reuse the same views and listeners.
		if(symbolListView==null){
			symbolListView=(ViewGroup) activity.getLayoutInflater().inflate(R.layout.pop_symbol_list, null);
			contentTable=(TableLayout) symbolListView.findViewById(R.id.custom_block_category_content_lin);
			contentScroll=(ScrollView) symbolListView.findViewById(R.id.custom_pop_list_sc);
			contentScroll.setScrollbarFadingEnabled(false);
			//关闭
			ImageView close=(ImageView) symbolListView.findViewById(R.id.custom_pop_list_exit);
			close.setOnClickListener(new PopupCloseListener(this));
			//拖动位置
			moveHandle=(ImageView) symbolListView.findViewById(R.id.custom_pop_list_move);
			moveHandle.setOnTouchListener(new DragHandleTouchListener(this));
		}
		
		// Old rows are removed before loading, so symbols from the previous category never mix in.
		contentTable.removeAllViews();
		ProgressDialog progressDialog=new ProgressDialog(activity, R.style.TransparentAll);
			progressDialog.show();
		// The thread closes the cursor and dismisses the progress dialog once its rows are posted
		// back.
		SymbolLoadThread thread=new SymbolLoadThread(this,cursor,progressDialog);
			thread.start();
	}

	/**
	 * 初始化分类按钮并添加到分类Tab
	 *
	 */
	private void populateCategoryButtons(View editBlockView) {
		// categories and names are parallel arrays read by the same index, so names needs at least
		// as many entries as categories.
		String[] categories=activity.getResources().getStringArray(R.array.custom_ex_list_view);
		String[] names=activity.getResources().getStringArray(R.array.custom_ex_list_name);
		LinearLayout categoryList=(LinearLayout) editBlockView.findViewById(R.id.custom_block_category_list);
		int width=(int) activity.getResources().getDimension(R.dimen.actionbar_compat_height);
		
		// Square buttons, as wide as they are tall, all sharing one params object with a 1-pixel
		// bottom gap.
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width,width);
			params.setMargins(0, 0, 0, 1);
		
		for(int i=0;i<categories.length;i++){
			MyFocusBtnView category=new MyFocusBtnView(activity);
				category.setLayoutParams(params);
				category.setText(categories[i]);
				// Category ids start at 1: the first button (i = 0) queries category 1.
				category.setOnClickListener(new CategoryButtonClickListener(this, i+1));
				//长按弹出Symbol种类
				category.setOnLongClickListener(new ToastLongClickListener(this, names[i]));
			categoryList.addView(category);
		}
	}
	
	/**
	 * 分类按钮恢复为主题颜色
	 */
	void applyColors(ViewGroup viewGroup) {
		for(int i=0;i<viewGroup.getChildCount();i++){
			MyFocusBtnView child=(MyFocusBtnView) viewGroup.getChildAt(i);
				child.setMemBackColor(activity.getSettings().getThemeButtonColor());
				child.setMemTextColor(activity.getSettings().getThemeTextColor());
		}
	}
	
	/**
	 * 开启新的线程写入数据库。
	 */
	private void saveBlock(String oldText,String newText,Boolean checked) {
		// Database writes run off the UI thread, on a new single-thread executor made for each
		// save and shut down once that save is done.
		executor=Executors.newFixedThreadPool(1);
		executor.execute(new BlockSaveThread(this, oldText, newText, checked));
		executor.shutdown();
	}

	/**
	 * 编辑框出现时，原有内容显示
	 *
	 */
	private void showEditBlock() {
		// Inflated only when absent; finishEdit nulls the field, so each editing session gets a
		// fresh panel with new category buttons.
		if(editBlockView==null){
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			editBlockView = (ViewGroup) inflater.inflate(R.layout.frag_custom_new_edit_block, null);
			populateCategoryButtons(editBlockView);
				editBlockView.setId(R.id.custom_edit_block);
			parentLayout.addView(editBlockView);
			
			ImageView confirm=(ImageView) editBlockView.findViewById(R.id.custom_edit_ok);
				confirm.setOnClickListener(new EditConfirmListener(this));
				
		}
		//更新按钮主题颜色
		applyColors((ViewGroup) editBlockView.findViewById(R.id.custom_block_category_list));
		//显示原有内容
		EditText editText=(EditText) editBlockView.findViewById(R.id.custom_block_edit);
		// The edit box starts with the block's current text, which finishEdit later compares
		// against to decide whether to save.
		editText.setText(blockText.getText());
		editText.setTextColor(activity.getSettings().getThemeTextColor());

		editBlockView.setVisibility(View.VISIBLE);
		// Slides in from the left: the start offset is minus one screen width, e.g. -1080 on a
		// 1080-pixel-wide screen, ending at 0.
		TranslateAnimation ta=new TranslateAnimation(-1*getScreenSize().x, 0, 0, 0);
			ta.setDuration(1000);
		editBlockView.startAnimation(ta);
		//隐藏actionBar
		activity.getSupportActionBar().hide();
	}

	/**
	 * 弹出PopupWindow，获取控件后拖动按钮监听，
	 * 显示内容自动调整PopupWindow大小
	 * @param popView
	 */
	final void showPopup(View popView) {
		// Only one popup is kept: an earlier one is dismissed before a new window is made.
		if(popupWindow!=null){
			popupWindow.dismiss();
			popupWindow=null;
		}
		popupWindow=new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		
		//居中
		popupWindow.showAtLocation(editBlockView, Gravity.CENTER, popupX,popupY);
		
		final ScrollView scrollView=(ScrollView) popView.findViewById(R.id.custom_pop_list_sc);
		final View contentView=popView.findViewById(R.id.custom_block_category_content_lin);
		final ImageView handle=(ImageView) popView.findViewById(R.id.custom_pop_list_move);
			
			popView.setOnTouchListener(new PopupDragTouchListener(this,handle));
		
		// Posted rather than run now, so it runs after this call returns and the popup has been
		// shown.
		Handler handler=new Handler();
		handler.post(new PopupPositionRunnable(this,contentView, scrollView));
	}

	/**
	 * 获取屏幕大小
	 * @return
	 */
	private Point getScreenSize() {
		WindowManager wm=(WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
		Point size=new Point();
		size.x=dm.widthPixels;
		size.y=dm.heightPixels;
		return size;
	}

	/**
	 * 编辑框内容修改完成后用slideView替代，
	 * 内容有改动时保存到数据库
	 */
	public void finishEdit() {
		
		// The favorites checkbox is looked up in the block text's parent view, not in the edit
		// panel.
		CheckBox checkBox=(CheckBox) ((View) blockText.getParent()).findViewById(R.id.custom_set_favorites);
		
		EditText editText=(EditText) editBlockView.findViewById(R.id.custom_block_edit);
		String newText=editText.getText().toString();
		String oldText=blockText.getText().toString();
		// Unchanged text skips the database write; changed text is saved and shown in the block at
		// once, while quote escaping applies only to the saved copy.
		if(!oldText.equals(newText)){
			saveBlock(oldText,newText,checkBox.isChecked());
			blockText.setText(newText);
		}
	
		//编辑块向左滑出
		TranslateAnimation ta=new TranslateAnimation(0, -1*getScreenSize().x, 0, 0);
			ta.setDuration(1000);
		editBlockView.startAnimation(ta);
		//slideView设置为相同方向的动画
		slideView.setVisibility(View.VISIBLE);
		TranslateAnimation ta2=new TranslateAnimation(1*getScreenSize().x, 0, 0, 0);
			ta2.setDuration(1000);
		slideView.startAnimation(ta2);
			
		editBlockView.setVisibility(View.GONE);
		//显示actionBar
		activity.getSupportActionBar().show();
		//允许ViewPager分页
		activity.getPager().setPagingEnabled(true);
		
		//收起PopupWindow
		if(popupWindow!=null&&popupWindow.isShowing())
			popupWindow.dismiss();
		
		// Removing and nulling the panel makes the next showEditBlock inflate a new one.
		this.parentLayout.removeView(editBlockView);
		editBlockView=null;
		activity.setTabIndex((byte) 3);

	}
}
