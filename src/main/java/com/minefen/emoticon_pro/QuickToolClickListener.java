/*
 * Handles a tap on the floating tool. It widens the overlay window to reach the screen's right
 * edge, slides the view there over one second, and opens the favorites page at once. When the
 * slide ends, SlideAnimationListener plays the return slide.
 */
package com.minefen.emoticon_pro;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 悬浮按钮点击监听器：播放平移动画并打开收藏页
 */
class QuickToolClickListener implements View.OnClickListener {
	
	final S_QuickToolPop pop;
	
	private Animation.AnimationListener slideInListener;
	Animation.AnimationListener slideOutListener;
	
	
	QuickToolClickListener(S_QuickToolPop p){
		pop = p;
		this.slideInListener = new SlideAnimationListener(this);
		this.slideOutListener = new GhostAnimationListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// For example, screenWidth 1080 and posX 200 give a width of 880; with iconSize 100 the
		// view moves 780 pixels.
		pop.layoutParams.width = pop.screenWidth-pop.posX;
		pop.windowManager.updateViewLayout(pop.rootLayout, pop.layoutParams); 
		
		// 平移动画
		Animation animation = new TranslateAnimation(0,
				pop.layoutParams.width - pop.iconSize, 0, 0);
		animation.setDuration(1000);
		animation.setAnimationListener(slideInListener);
		v.startAnimation(animation);
		// 打开页面
		Intent i = new Intent(pop, A_ShowFavorites.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		pop.startActivity(i);
	}
	
	
}
