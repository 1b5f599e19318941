/*
 * Service that downloads a page of emoticons, stores the new ones, and reports the result.
 * onCreate zeroes the total and a per-class counter array sized from the class title resource.
 * onStartCommand starts an UpdateThread, which parses the page, inserts into the database, fills
 * the counters and updateSucceeded, posts message 0 to the handler, and stops the service. The
 * handler, created on the main thread, then shows the result dialog, an up-to-date toast, or a
 * failure toast chosen with checkNetworkState.
 */
package com.minefen.emoticon_pro;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

public class S_UpdateEmo extends Service {
	
	/**
	 * Page read by UpdateThread; contentId is the id of the element whose descendants hold the
	 * emoticon text.
	 */
	String contentUrl = "https://app-updates.example/site/content009";
	String contentId = "sites-canvas-main-content";
	/**
	 * updatedCount is the total inserted. networkState holds a connectivity type, or 2 when no
	 * network is active.
	 */
	int updatedCount, networkState;
	/**
	 * This boxed value stays null until UpdateThread sets it on either its success or failure
	 * path, before it sends the message the handler unboxes it in.
	 */
	Boolean updateSucceeded;

	/**
	 * One counter per class title, indexed by class type minus one.
	 */
	int[] classCounts;
		
	@SuppressLint("HandlerLeak")
	Handler handler = new UpdateMessageHandler(this);
	
	/**
	 * Same blocking UTF-8 download as in the version check; any failure is logged and returns an
	 * empty string.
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
	
	/**
	 * Lists only classes with at least one new emoticon, one "title : count" line each. For
	 * example, counts {0, 3} give a single line for the second title. The titles and counts come
	 * from the same array resource, so their indexes match.
	 */
	final void showResultDialog(){	
		StringBuffer result = new StringBuffer();
		String[] classTitles = getResources().getStringArray(R.array.class_titles);
		for (int i = 0; i < classCounts.length; i++) {
			if (classCounts[i] > 0) {
				result.append(classTitles[i]).append(" : ").append(classCounts[i]).append("\n");
			}
		}
		
		final LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		final View dl = inflater.inflate(R.layout.service_update_result,null);			
		TextView UpdateCnt = (TextView) dl.findViewById(R.id.service_update_content_cnt);
		UpdateCnt.setText(new StringBuilder(String.valueOf(getResources().getString(R.string.service_update_cnt)))
				.append(" ").append(String.valueOf(updatedCount)).toString());
		TextView s = (TextView) dl.findViewById(R.id.service_update_content);
		s.setText(result.toString());
		
		Button quit = (Button) dl.findViewById(R.id.service_update_quit);

		// The dialog is created before its content so the quit listener can hold it, and it gets
		// the system alert type because a service has no activity window.
		AlertDialog d = new AlertDialog.Builder(this).create();
		quit.setOnClickListener(new DismissListener(this, d));
		
		Window dialogWindow = d.getWindow();
		dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		d.setView(dl);
		d.show();
	}
	
	/**
	 * Sets networkState to the active network type, or to 2 when there is none (the null
	 * NetworkInfo throws). A mobile type is relabelled Wi-Fi when the Wi-Fi IP is above zero. The
	 * handler only tests for 2.
	 */
	final void checkNetworkState(){
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
		
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = conMan.getActiveNetworkInfo();
		
			try{
				networkState = ni.getType();
			}catch(NullPointerException e){
				networkState = 2;
			}			
			if (networkState == ConnectivityManager.TYPE_MOBILE && ipAddress == 0){  // 行動網路
				networkState = ConnectivityManager.TYPE_MOBILE;		
			}else if (networkState == ConnectivityManager.TYPE_MOBILE && ipAddress > 0){  // wifi
				networkState = ConnectivityManager.TYPE_WIFI;		
			}
	}
	
	/**
	 * The update runs on its own thread because fetchText blocks.
	 */
	public void startUpdate(){
		UpdateThread thread = new UpdateThread(this);
		thread.start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Each service instance gets fresh counters. Java already zero-fills a new int array, so the
	 * loop only restates that.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		updatedCount = 0;		
		
		classCounts = new int[getResources().getStringArray(R.array.class_titles).length];
		for (int i = 0; i < classCounts.length; i++){
			classCounts[i] = 0;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		startUpdate();
		
		return super.onStartCommand(intent, flags, startId);
	}
}
