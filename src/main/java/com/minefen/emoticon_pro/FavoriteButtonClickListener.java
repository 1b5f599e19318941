/*
 * Handles clicks in the favorites button bar. It recolors the bar, then gives the clicked button
 * swapped theme colors so it stands out. It clears the list and reloads either split favorites or
 * history, depending on the button id.
 */
package com.minefen.emoticon_pro;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.minefen.emoticon_pro.view.MyFocusBtnView;

/**
 * 收藏页按钮栏的点击监听器，根据按钮重新加载列表内容
 */
class FavoriteButtonClickListener implements View.OnClickListener{
	
	final A_ShowFavorites favorites;
	
	FavoriteButtonClickListener(A_ShowFavorites f){
		favorites = f;
	}
	
	@Override
	public void onClick(View v) {
		// 先处理一些通用的业务逻辑
		favorites.applyColors((ViewGroup)v.getParent());	// 按钮栏
		((MyFocusBtnView) v).setMemBackColor(favorites.settings.getThemeTextColor());
		((MyFocusBtnView) v).setMemTextColor(favorites.settings.getThemeButtonColor());
		// 将根据按钮id写不同的业务逻辑了
		switch (v.getId()) {
		// Below API 15 a worker thread loads the list, and its Handler adds the rows. Otherwise
		// the progress dialog is shown first and the load is posted to this thread's Handler, so
		// it runs after the click returns. Other ids only recolor.
		case R.id.generic_btn00:
			favorites.buttonLayout.removeAllViews();
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				// 低版本在后台线程中加载
				new LoadSplitFavoritesThread(favorites).start();
			}else{
				favorites.progressDialog.show();
				new Handler().post(new LoadSplitFavoritesTask(favorites));
			}
			break;
			
		case R.id.generic_btn01:
			favorites.buttonLayout.removeAllViews();
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				new LoadHistoryThread(favorites).start();
			}else{
				favorites.progressDialog.show();
				new Handler().post(new LoadHistoryTask(favorites));
			}
			break;
		}
	}
	
}
