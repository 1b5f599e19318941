/*
 * Service that compares a saved version number with a fetched one and can ask the user, through a
 * system alert dialog, to update. On each start command it seeds both version fields from the
 * saved version and starts a VersionCheckThread. The handler field is created with the service on
 * the main thread, so its messages run where dialogs may be shown. In the dialog, OK goes to a
 * market-opening listener and Cancel to a listener that stops the service.
 */
package com.minefen.emoticon_pro;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.view.Window;
import android.view.WindowManager;

import com.minefen.settings.AppSettings;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

public class S_CheckLatestVer extends Service  {
	
	private AppSettings settings;
	/**
	 * Both fields start equal to the saved version in onStartCommand.
	 */
	int latestVersion;
	int currentVersion;
	/**
	 * Chosen once, when the field is initialised, from A_Main.SHOW_ADS. The flag must
	 * therefore be set before this service is created.
	 */
	String versionUrl = A_Main.SHOW_ADS ? "https://app-updates.example/site/adsversion" : "https://app-updates.example/site/proversion";
	String contentId = "sites-canvas-main-content";
	
	/**
	 * Created during service construction on the main thread, so every message it gets is handled
	 * on that thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new VersionCheckHandler(this);
	
	/**
	 * Reads the whole response at url one byte at a time through a buffered stream into a buffer
	 * that grows from 3000 bytes, then decodes it as UTF-8. Any failure, such as a bad URL or an
	 * I/O error, is logged and returns an empty string, so callers cannot tell a failure from an
	 * empty page. It blocks, so it must run off the main thread.
	 */
	final String fetchText(String url) {		
		try {
			URL _url = new URL(url);
		    URLConnection connection = _url.openConnection();
		    
		    InputStream in = connection.getInputStream();
		    BufferedInputStream bis = new BufferedInputStream(in);
		    
		    ByteArrayBuffer baf = new ByteArrayBuffer(3000);
		    
		    int read = 0;
		    while((read = bis.read()) != -1)
		    	baf.append((byte)read);
		    bis.close();
		    
		    return EncodingUtils.getString(baf.toByteArray(), "utf-8");
		}
		catch(Exception e) {
		    e.printStackTrace();
		}
		return "";
	}
	
	private void checkVersion(){
		new VersionCheckThread(this).start();
	}
	
	/**
	 * The message string takes the current and latest version numbers as format arguments. OK is
	 * placed on the negative button and Cancel on the neutral one.
	 */
	final void showUpdateDialog(int LatestVersion, int currentVers){
		
		AlertDialog.Builder AskDialog = new AlertDialog.Builder(this);
		OnClickListener confirmListener = new MarketOpenListener(this);
		OnClickListener cancelListener = new StopServiceListener(this);
		
		AskDialog.setNegativeButton(getString(R.string.universal_ok), confirmListener);
		AskDialog.setNeutralButton(getString(R.string.universal_cancel), cancelListener);		
		AlertDialog dialog = AskDialog.create();
		
		dialog.setTitle(R.string.latest_noti_title);
		dialog.setMessage(getString(R.string.latest_noti_msg, currentVers, LatestVersion));
		
		Window dialogWindow = dialog.getWindow();
		// A service has no activity window, so the dialog needs the system alert type to show;
		// that type requires the overlay permission.
		dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		
		dialog.show();		
	}
	
	/**
	 * Returns false only when call is still the sentinel 2. With no active network, NI is null,
	 * the type read throws, and the sentinel stays. A mobile type with a Wi-Fi IP above zero is
	 * relabelled Wi-Fi, which still counts as available.
	 */
	final boolean isNetworkAvailable(){
        byte call = 2;  // 不確定有無網路先 =2 (後面更新值)
        
		WifiManager wifi = (WifiManager)getSystemService(Context.WIFI_SERVICE);
		int ip = wifi.getConnectionInfo().getIpAddress();

        ConnectivityManager CM = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo NI = CM.getActiveNetworkInfo();

        try{
            call = (byte) NI.getType();
        }
        catch(NullPointerException e){
            // 沒有可用網路時 getActiveNetworkInfo() 為 null
        }
        if (call == ConnectivityManager.TYPE_MOBILE && ip == 0){  // 行動網路
            call = ConnectivityManager.TYPE_MOBILE;
        }else if (call == ConnectivityManager.TYPE_MOBILE && ip > 0){  // wifi
            call = ConnectivityManager.TYPE_WIFI;
        }

		return (call != 2);  // 有網路就回傳 true

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Each start command creates the settings reader, seeds both version fields, and starts a new
	 * background check, then returns the default start mode.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
				
		settings = new AppSettings(this);
		currentVersion = settings.getSavedVersion();
		latestVersion = settings.getSavedVersion();
		
		checkVersion();
		
		return super.onStartCommand(intent, flags, startId);
	}

}
