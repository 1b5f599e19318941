/*
 * Shows a text asset with the window title removed: it opens the package name, a slash and the
 * update_info_path string from assets, reads every line into one string and puts it in the text
 * view. The reading steps match A_AboutInfo, but no action bar button is added.
 */
package com.minefen.emoticon_pro;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class A_NewVerInfo extends SherlockFragmentActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView.
		this.requestWindowFeature((long) Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.active_new_ver_info);
		
		InputStream isr = null;
		try {
			// If opening fails, the exception is only logged and isr stays null.
			isr = this.getAssets().open(this.getPackageName() + "/"+this.getString(R.string.update_info_path), AssetManager.ACCESS_STREAMING);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		StringBuffer buffer=new StringBuffer();   
		InputStreamReader inputReader = new InputStreamReader(isr);         
        BufferedReader bufferReader = new BufferedReader(inputReader);                   
        
		try {
			// Stops when readLine() returns null. Each line gets the platform line separator appended.
			String line;
			while((line = bufferReader.readLine())!=null){                      
			    buffer.append(line).append(System.getProperty("line.separator"));                                      
			}
			bufferReader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}   

		TextView content_textView = (TextView) this.findViewById(R.id.generic_tv00);
		// An empty asset leaves the text view empty.
		content_textView.setText(buffer.toString());
	}
}
