/*
 * Converts a dp count to whole pixels for the resources' density, truncating any fraction.
 */
package com.lorvatro.jazzyviewpager;

import android.content.res.Resources;
import android.util.TypedValue;

public class DensityUtils{
	
	public static int dpToPx(Resources r, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
	}

	
}
