/*
 * Checks on a worker thread whether a newer version exists by parsing the page at versionUrl and
 * reading a number from it. If latestVersion ends up above currentVersion, the finally block posts
 * both to the service's handler; otherwise it stops the service.
 */
package com.minefen.emoticon_pro;

import android.os.Message;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 该线程类尝试获取网页信息，从而分析判断最新版本
 */
class VersionCheckThread extends Thread {
	
	final S_CheckLatestVer service;
	
	VersionCheckThread(S_CheckLatestVer s) {
		super();
		service = s;
	}
	
	@Override
	public void run() {
		try {
			if (service.isNetworkAvailable()) {
				String tempStr = null;
				Document document = Jsoup.parse(service.fetchText(service.versionUrl));
				org.jsoup.nodes.Element element = document.getElementById(service.contentId);
				Elements elements = element.getAllElements();
				
				for(Element e:elements){
					if ((tempStr = e.text()).indexOf("version")!= -1){
						// 截取版本号
						service.latestVersion = Integer.parseInt(tempStr.substring(tempStr.length()-4, tempStr.length()));
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (service.currentVersion < service.latestVersion) {
				Message msg = new Message();
				msg.arg1 = service.latestVersion;
				msg.arg2 = service.currentVersion;
				service.handler.sendMessage(msg);
			}else{
				service.stopSelf();
			}
		}
	}
	
}
