/*
 * Runs after the popup is shown to scroll its list and fit the window width to the content.
 */
package com.minefen.emoticon_pro.view;

import android.view.View;

class PopupPositionRunnable implements Runnable {
	final CustomBlockEditor editor;
	private final View contentView;
	private final View scrollView;

	PopupPositionRunnable(CustomBlockEditor customBlockEditor, View contentView,
						  View scrollView) {
		this.editor=customBlockEditor;
		this.contentView=contentView;
		this.scrollView=scrollView;
	}

	@Override
	public void run() {
		int heightOfContent=contentView.getMeasuredHeight();
		//实际需要控件的一半
		int validHeightHalf=heightOfContent-(scrollView.getHeight()/2);
		if(validHeightHalf<0){
			validHeightHalf=0;
		}
		scrollView.scrollTo(0, validHeightHalf/2);
		
		//宽度随内容调整，高度保持不变
		editor.popupWindow.update(editor.popupX, editor.popupY,contentView.getWidth(),-1 , true);
	}
}
