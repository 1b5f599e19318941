/*
 * Forwards a click on the update action view to the provider's updateFromIntent.
 */
package com.minefen.emoticon_pro;

import android.view.View;

class UpdateClickListener implements View.OnClickListener{
	
	final P_UpdateActionProvider provider;
	
	UpdateClickListener(P_UpdateActionProvider p){
		provider = p;
	}
	
	@Override
	public void onClick(View v) {
		provider.updateFromIntent();
	}
	
}
