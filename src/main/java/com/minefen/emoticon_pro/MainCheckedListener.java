/*
 * Reacts to the quick tool switch. It saves the choice and stops the quick tool notification. If
 * the switch is on, it then either starts the floating ghost service with the saved color (type 0)
 * or builds a notification helper (type 1).
 */
package com.minefen.emoticon_pro;

import android.content.Intent;
import android.widget.CompoundButton;

import com.minefen.emoticon_pro.notification.NotificationHelper;

class MainCheckedListener implements CompoundButton.OnCheckedChangeListener{
	
	final A_Main main;
	
	MainCheckedListener(A_Main main){
		this.main = main;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		main.settings.setAutoQuickTool(isChecked);		
		main.stopQuickToolNotification();		
		// Any other type value starts nothing, whatever isChecked is.
		switch(main.settings.getQuickToolType()){
		case 0: // floating ghost
			if (isChecked){
				Intent intentBubble = new Intent(main, S_QuickToolPop.class);
				intentBubble.putExtra(S_QuickToolPop.ghostColorKey, main.settings.getGhostColor());
				main.startService(intentBubble);
			}
			break;
		case 1:
			if (isChecked) {
				new NotificationHelper(main);
			}
			break;
		}
	}

}
