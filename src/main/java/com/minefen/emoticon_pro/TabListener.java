/*
 * Moves the view pager to the tab the user selects, unless the selection came from the pager
 * itself.
 */
package com.minefen.emoticon_pro;

import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;

class TabListener implements ActionBar.TabListener{
	
	final A_Main main;
	
	TabListener(A_Main main){
		this.main = main;
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// tabSyncing is raised by the page listener while it selects a tab, so the pager and the
		// tabs do not feed changes back to each other. pager may still be null before it is built.
		if (!main.tabSyncing && main.pager != null)
			main.pager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {}

}
