/*
 * Ease-out cubic curve f(x) = 1 + (x − 1)³, rising fast then flattening: f(0) = 0, f(0.5) = 0.875,
 * f(1) = 1.
 */
package com.lorvatro.jazzyviewpager;

import android.view.animation.Interpolator;

class EaseOutCubicInterpolator implements Interpolator {
        private final OutlineFadeView view;

        EaseOutCubicInterpolator(OutlineFadeView view) {
            this.view = view;
        }
        
        @Override
        public float getInterpolation(float input) {
            input = input - 1.0f;
            return 1.0f + input * input * input;
        }
    }
