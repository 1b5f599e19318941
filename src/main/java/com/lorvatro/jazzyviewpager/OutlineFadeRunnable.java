/*
 * Runs one frame of the outline fade. It measures elapsed time from view.startTime, eases the
 * alpha, redraws, and reposts itself about every 16 ms; after 500 ms it zeroes the alpha and stops
 * the view.
 */
package com.lorvatro.jazzyviewpager;

import android.view.animation.AnimationUtils;

class OutlineFadeRunnable implements Runnable {
        private final OutlineFadeView view;
        
        OutlineFadeRunnable(OutlineFadeView view) {
            this.view = view;
        }
        
    	@Override
    	public void run() {
    		long now = AnimationUtils.currentAnimationTimeMillis();
    		final int FADE_DURATION = 500;
    		final long dt = now - view.startTime;
    		if (dt >= FADE_DURATION) {
    			view.setOutlineAlpha(0);
    			view.invalidate();
    			view.stop();
    		} else {
    			// Linear alpha falls from 1 to 0 over the fade; at 250 ms it is 0.5, which the
    			// curve turns into 0.875.
    			final float alpha = 1f - ((float)dt / FADE_DURATION);
    			view.setOutlineAlpha(view.interpolator.getInterpolation(alpha));
                view.invalidate();
    			view.postDelayed(view.fadeRunnable, 16);
    		}
    	}
        
    }
