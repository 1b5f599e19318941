/*
 * Drags the floating ghost with the finger. Each move adds the raw-pixel change since the previous
 * event to the stored position, clamps it inside the screen, applies it to the window, and then
 * makes the current point the new reference.
 */
package com.minefen.emoticon_pro;

import android.view.MotionEvent;
import android.view.View;

class GhostTouchListener implements View.OnTouchListener{
	
	final S_QuickToolPop pop;
	
	GhostTouchListener(S_QuickToolPop pop){
		this.pop = pop;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int touchAction = event.getAction();
	    switch(touchAction){
		    case MotionEvent.ACTION_DOWN:
				pop.touchDownX = (int) event.getRawX();
				pop.touchDownY = (int) event.getRawY();
		    	break;
		    case MotionEvent.ACTION_MOVE:
		    	int mouseMoveX, mouseMoveY;
		    	// The delta is taken from the last reference point, not the first touch down, so
		    	// moves accumulate. For example, a reference x of 100 and a raw x of 130 move the
		    	// ghost 30 px.
		    	mouseMoveX = (int) event.getRawX() - pop.touchDownX;
		    	mouseMoveY = (int) event.getRawY() - pop.touchDownY;

		    	pop.posY += mouseMoveY;
		    	pop.posX += mouseMoveX;
		    	
		    	pop.layoutParams.y = pop.posY;
		    	pop.layoutParams.x = pop.posX;
				
		    	if (pop.posX < 0) {
		    		pop.layoutParams.x = 0;
		    		pop.posX = 0;
		    	}
		    	// x is kept from 0 to screenWidth - iconSize. For example, width 1080 and icon 96
		    	// cap x at 984.
		    	if (pop.posX > pop.screenWidth - pop.iconSize){
		    		pop.layoutParams.x = pop.screenWidth - pop.iconSize;
		    		pop.posX = pop.screenWidth - pop.iconSize;
		    	}
		    	
		    	// y is kept between -(screenHeight/2)+iconSize and screenHeight/2-iconSize. For
		    	// example, height 1920 and icon 96 give -864 to 864.
		    	if (pop.posY < -pop.screenHeight/2+pop.iconSize) {
		    		pop.layoutParams.y = -pop.screenHeight/2+pop.iconSize;
		    		pop.posY = -pop.screenHeight/2+pop.iconSize;
		    	}
		    	if (pop.posY > pop.screenHeight/2-pop.iconSize) {
		    		pop.layoutParams.y = pop.screenHeight/2-pop.iconSize;
		    		pop.posY = pop.screenHeight/2-pop.iconSize;
		    	}
				
	    		pop.windowManager.updateViewLayout(pop.rootLayout, pop.layoutParams);
	    		
	    		// The reference is reset after each move; without this, the next delta would count
	    		// from the old point and the ghost would overshoot.
	    		pop.touchDownX = (int) event.getRawX();
				pop.touchDownY = (int) event.getRawY();
		    	break;
		    default :
		    	break;
	    }
		// Returning false lets the view still run its own click and long-click handling for this
		// touch.
		return false;
	}

}
