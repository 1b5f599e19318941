/*
 * Shows a text asset in a screen whose action bar holds a custom button instead of a title.
 * onCreate opens the asset named by the package name, a slash and the about_info_path string, and
 * reads it line by line into one string for the text view. It then inflates the button layout,
 * attaches AboutEmailListener to it and installs it as the action bar's custom view.
 */
package com.minefen.emoticon_pro;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class A_AboutInfo extends SherlockFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.active_about_info);

		InputStream isr = null;
		try {
			// ACCESS_STREAMING opens the asset for sequential reading, which suits the single pass
			// below. If opening fails, the exception is only logged and isr stays null.
			isr = getAssets().open(getPackageName() + "/" + getString(R.string.about_info_path), AssetManager.ACCESS_STREAMING);
		} catch (IOException e) {
			e.printStackTrace();
		}

		StringBuffer buffer = new StringBuffer();
		InputStreamReader inputReader = new InputStreamReader(isr);
		BufferedReader bufferReader = new BufferedReader(inputReader);

		try {
			// The loop ends when readLine() reports end of stream (null). Each pass appends a line
			// plus the platform line separator, so the text keeps its line breaks.
			String line;
			while ((line = bufferReader.readLine()) != null)
				buffer.append(line).append(System.getProperty("line.separator"));
			bufferReader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		TextView content_textView = (TextView) this.findViewById(R.id.generic_tv00);
		content_textView.setText(buffer.toString());

		// Inflated with no parent, so the layout params are set explicitly on the next lines to
		// fill the action bar's width.
		View actbar_title_btn_view = this.getLayoutInflater().inflate(R.layout.custom_actbar_title_button, null);
		ViewGroup.LayoutParams btn_lay_para = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		actbar_title_btn_view.setLayoutParams(btn_lay_para);
		actbar_title_btn_view.setOnClickListener(new AboutEmailListener(this));

		// Title and home icon are hidden and custom display is enabled, so only the custom button
		// view shows in the bar.
		this.getSupportActionBar().setDisplayShowTitleEnabled(false);
		this.getSupportActionBar().setDisplayShowHomeEnabled(false);
		this.getSupportActionBar().setDisplayShowCustomEnabled(true);
		this.getSupportActionBar().setCustomView(actbar_title_btn_view);
	}
}
