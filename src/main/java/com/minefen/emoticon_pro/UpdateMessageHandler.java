/*
 * Runs on the thread that created it and turns UpdateThread's finish message 0 into feedback for
 * the user. It shows the result dialog when items were added, an up-to-date toast when none were,
 * and otherwise a failure toast. Other message codes are ignored.
 */
package com.minefen.emoticon_pro;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

class UpdateMessageHandler extends Handler{
	
	final S_UpdateEmo emo;
	
	UpdateMessageHandler(S_UpdateEmo emo){
		this.emo = emo;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch(msg.what){
		case 0:
			// updateSucceeded is unboxed here, so it must be non-null; UpdateThread sets it before
			// sending.
			if (emo.updateSucceeded == true) { // update emoticons successfully
				if (emo.updatedCount > 0) { // 有更新資料
					emo.showResultDialog();
				}else {
					Toast noUpdate = Toast.makeText(emo, R.string.service_update_now_is_new, Toast.LENGTH_SHORT);
					noUpdate.setGravity(Gravity.CENTER, 0, 0);
					noUpdate.show();
				}
			}else{			
				StringBuffer error = new StringBuffer();
				// The network state is read at failure time to tell no network (2) from other
				// errors.
				emo.checkNetworkState();
				if(emo.networkState == 2)
					error.append(emo.getResources().getString(R.string.service_update_no_net));
				else
					error.append(emo.getResources().getString(R.string.service_update_fail));
				
				Toast fail = Toast.makeText(emo, error.toString(), Toast.LENGTH_SHORT);
				fail.setGravity(Gravity.CENTER, 0, 0);
				fail.show();
			}
			break;
		}
	}

}
