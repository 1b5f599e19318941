/*
 * Background job for S_UpdateEmo. It fetches the page, takes every element under the content
 * element, skips the first six, and joins text lines into a caption until an element containing
 * emoend marks the end. That element's characters 7 to 10 give the class number. Each caption is
 * inserted if absent and counted. In every case it then posts message 0, broadcasts
 * STOP_UPDATE_PROGESS, and stops the service.
 */
package com.minefen.emoticon_pro;

import android.content.Intent;

import com.minefen.database.EmoticonDatabase;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class UpdateThread extends Thread{
	
	final S_UpdateEmo emo;

	UpdateThread(S_UpdateEmo emo){
		this.emo = emo;
	}

	@Override
	public void run() {
		EmoticonDatabase emoticonDatabase = null;
		try{
			emoticonDatabase = new EmoticonDatabase(emo);
			
			Document doc = Jsoup.parse(emo.fetchText(emo.contentUrl));
			Element content = doc.getElementById(emo.contentId);
			// getElementById returns null when the id is missing, and then this line throws, so
			// the catch marks the update failed. An empty fetch result ends the same way.
			Elements texts = content.getAllElements();
			
			int skip = 0;
			StringBuffer caption = new StringBuffer();
			
			for(Element text:texts){
				if(skip < 6){ //skip the first 6 elements
					skip++;
					continue;
				}
				
				String tx = text.text();
				if (tx.indexOf("emoend") != -1){ // end of an emoticon
					// For example, "emoend 0003" gives 3. Text that is not numeric throws and
					// fails the whole update. classType must lie from 1 to the number of class
					// titles, or indexing classCounts throws.
					int classType = Integer.parseInt(tx.substring(7, 11));
					
					// True only when a new row is added, so duplicates are not counted.
					Boolean success = emoticonDatabase.insertIfAbsent(classType, caption.toString());
					if (success) {
						emo.classCounts[classType-1]++;
						emo.updatedCount++;
					}
					// A fresh buffer starts the next emoticon. Lines are joined with newlines, so
					// each caption ends with one.
					caption = new StringBuffer();
				}
				else
					caption.append(tx).append("\n");
			}
			
			emo.updateSucceeded = true;
			emoticonDatabase.release();
		}catch(Exception e){ // 下載或解析錯誤
			e.printStackTrace();
			emo.updateSucceeded = false;
			if (emoticonDatabase != null)
				emoticonDatabase.release();
		}finally{
			// finally runs on both paths, so the handler always gets message 0 after
			// updateSucceeded has been set.
			emo.handler.sendEmptyMessage(0);
			Intent i = new Intent("STOP_UPDATE_PROGESS");
			emo.sendBroadcast(i);
			emo.stopSelf();
		}
	}

}
