/*
 * Shows the main_help layout with the window title removed; the feature request comes before
 * setContentView, as Android requires.
 */
package com.minefen.emoticon_pro;

import android.os.Bundle;
import android.view.Window;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class A_FunctionNavigation extends SherlockFragmentActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature((long) Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.main_help);
	}
}
