/*
 * Click handler for a view on the about screen. It plays the scale animation on the tapped view,
 * then opens a chooser so the user can pick a mail app for a new message whose subject is the app
 * name.
 */
package com.minefen.emoticon_pro;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

class AboutEmailListener implements View.OnClickListener{
	
	final A_AboutInfo aboutInfo;
	
	AboutEmailListener(A_AboutInfo i){
		aboutInfo = i;
	}

	@Override
	public void onClick(View v) {
		v.startAnimation(AnimationUtils.loadAnimation(aboutInfo, R.anim.toscale));						
		Intent mail = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type keeps the chooser to apps that handle email.
		mail.setType("message/rfc822");
		mail.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@emoticons.example"});
		mail.putExtra(Intent.EXTRA_SUBJECT, aboutInfo.getText(R.string.app_name));
		mail.putExtra(Intent.EXTRA_TEXT, "");
		aboutInfo.startActivity(Intent.createChooser(mail, aboutInfo.getString(R.string.about_select_mail)));
	}

}
