/*
 * Receives the version check result, with arg1 as the latest version and arg2 as the current one,
 * and passes both to showUpdateDialog.
 */
package com.minefen.emoticon_pro;

import android.os.Handler;
import android.os.Message;

/**
 * 接收版本检查结果并显示更新对话框
 */
class VersionCheckHandler extends Handler{
	
	final S_CheckLatestVer owner;

	VersionCheckHandler(S_CheckLatestVer o) {
		super();
		owner = o;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.showUpdateDialog(msg.arg1,msg.arg2);
	}
	
}
