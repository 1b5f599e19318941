/*
 * Loads the app's preferences from one private SharedPreferences file, named after the package,
 * into fields. It exposes them through getters and setters and writes them back in saveSettings.
 * When the context is an A_Main, the constructor also runs startup actions: the first-run guide,
 * release notes with a database import on upgrade, a lite notice, the quick tool, and the theme.
 * Setters and dialog listeners change only fields, so nothing is stored until saveSettings runs.
 * The one exception is the daily-check day, which startDailyCheck writes at once.
 */
package com.minefen.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.minefen.emoticon_pro.A_FunctionNavigation;
import com.minefen.emoticon_pro.A_Main;
import com.minefen.emoticon_pro.A_NewVerInfo;
import com.minefen.emoticon_pro.R;
import com.minefen.emoticon_pro.S_CheckLatestVer;
import com.minefen.emoticon_pro.S_QuickToolPop;
import com.minefen.emoticon_pro.notification.NotificationHelper;

import java.util.Calendar;

public class AppSettings {

	/**
	 * Package-visible so the background worker and dialog listeners can use it to start the
	 * database import, activities and services.
	 */
	Context context;
	private int prefMode;
	private String packageName;
	/**
	 * Captured at construction; startDailyCheck replaces it with a fresh instance before comparing
	 * days.
	 */
	private Calendar calendar;
	
	// refresh used fields in save settings!!
	private int savedVersion;
	private int themeIndex;
	private Boolean bootStart;
	private Boolean autoQuickTool;
	private int quickToolType;
	private Boolean notiUpdate;
	private Boolean exitWhenCopy;
	/**
	 * Holds a day of the month (1 to 31), not a full date.
	 */
	private int checkDay;
	private int historyCount;
	private int ghostColor;

	// Keys
	private String versionKey = "emoticonVersion";
	private String themeKey = "USER_THEME_00";
	private String notifyGiveCommitKey = "NOTIFY_GIVE_COMMIT";
	private String bootStartKey = "IS_BOOT_START";
	private String autoQuickToolKey = "IS_AUTO_QUICK_TOOL";
	private String quickToolTypeKey = "KEY_QUICK_TOOL_TYPE";
	private String notiUpdateKey = "IS_NOTI_UPDATE";
	private String notiHelpKey = "IS_NOTI_HELP";
	private String exitWhenCopyKey = "IS_EXIT_WHEN_COPY";
	private String checkLatestVerKey = "KEY_CHECK_LATEST_VER";
	private String historyCountKey = "KEY_HISTORY_CNT";
	private String ghostColorKey = "KEY_GHOST_COLOR";
	private String notiLiteKey = "KEY_NOTI_LITE";

	// Settings
	private Boolean notiHelp;
	/**
	 * Package-visible so the rating listeners can clear it; while true, showEvaluateDialog still
	 * shows its prompt.
	 */
	Boolean notifyGiveCommit;
	/**
	 * Cleared by either lite-notice listener; while true, and ads are on, the notice shows at
	 * startup.
	 */
	boolean notiLite;

	public AppSettings(Context context) {
		this.context = context;
		this.prefMode = Context.MODE_PRIVATE;
		packageName = context.getPackageName();
		calendar = Calendar.getInstance();

		// Must run before the startup actions, which read notiHelp, savedVersion, notiLite,
		// autoQuickTool and themeIndex.
		loadPreferences();

		if (context instanceof A_Main)
			runStartupActions();
	}

	/**
	 * Saves preference's key and value
	 */
	private void savePreference(String key, int value) {
		// Writes a single int at once through a blocking commit; only startDailyCheck uses it.
		SharedPreferences pref = context.getSharedPreferences(packageName,
				prefMode);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	private void loadPreferences() {
		SharedPreferences pref = context.getSharedPreferences(packageName,
				prefMode);
		// Missing keys take these defaults, so a first launch gets the guide, theme 0, quick tool
		// on as type 1 and a history count of 25.
		themeIndex = pref.getInt(themeKey, 0);
		notifyGiveCommit = pref.getBoolean(notifyGiveCommitKey, true);
		bootStart = pref.getBoolean(bootStartKey, false);
		autoQuickTool = pref.getBoolean(autoQuickToolKey, true);
		quickToolType = pref.getInt(quickToolTypeKey, 1);
		
		notiUpdate = pref.getBoolean(notiUpdateKey, true);
		notiHelp = pref.getBoolean(notiHelpKey, true);
		exitWhenCopy = pref.getBoolean(exitWhenCopyKey, false);
		// Defaulting to the current version code means a fresh install shows no release notes
		// until an upgrade changes that code.
		savedVersion = pref.getInt(versionKey, getVersionCode());
		// Defaulting to today's day of month means the first daily check on that day finds nothing
		// changed.
		checkDay = pref.getInt(checkLatestVerKey, calendar.get(Calendar.DATE));
		historyCount = pref.getInt(historyCountKey, 25);
		ghostColor = pref.getInt(ghostColorKey, 0xE6EB7272);
		this.notiLite = pref.getBoolean(notiLiteKey, true);
	}

	private void runStartupActions() {
		// if user is new, show help guide
		if (notiHelp == true) {
			Intent intent = new Intent(context, A_FunctionNavigation.class);
			context.startActivity(intent);
			// Only the field changes here; the guide shows again on the next launch unless
			// saveSettings stores false.
			notiHelp = false;
		}

		// if user is on updated version, show release notes
		if (getVersionCode() != savedVersion && context instanceof A_Main) {
			// The import runs on its own thread only on upgrade. A saved 12 with current 13
			// imports; a saved 14 with current 13 shows release notes but skips the import.
			if(savedVersion < getVersionCode()){
				new BackgroundWorker(this).start();
			}
			Intent i = new Intent(context, A_NewVerInfo.class);
			// SINGLE_TOP keeps a second copy of the activity from stacking if it is already on
			// top.
			i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(i);
			// Updated in memory so this session sees no further version change; it is stored only
			// by saveSettings.
			savedVersion = getVersionCode();
		}
		// Needs all three: the flag still set, an A_Main context, and A_Main.SHOW_ADS on.
		if (notiLite && context instanceof A_Main && A_Main.SHOW_ADS) {
			showLiteNotice();
		}
		// open quick tool
		if (autoQuickTool == true) {
			// Type 0 starts the floating quick-tool service with the ghost colour as an extra.
			// Type 1 builds a notification helper. Any other value starts nothing.
			switch(quickToolType){
			case 0:
				Intent i = new Intent(context, S_QuickToolPop.class);
				i.putExtra(S_QuickToolPop.ghostColorKey, ghostColor);
				context.startService(i);
				break;
			case 1:
				new NotificationHelper(context);
				break;
			default:
				break;
			}
		}
		// Always runs, even when no other startup action fires, and gives the context the style
		// picked for the stored theme index.
		context.setTheme(getThemeStyle());
	}

	/**
	 * Not cancelable, so only a button closes it and either button clears notiLite. OK sits on the
	 * negative slot and opens the market; Cancel sits on the neutral slot.
	 */
	private void showLiteNotice() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(R.string.litenoti_title);
		dialog.setMessage(context.getString(R.string.litenoti_msg));
		dialog.setIcon(R.drawable.ic_shop);
		
		DialogInterface.OnClickListener marketListener = new LiteMarketListener(this);
		DialogInterface.OnClickListener dismissListener = new LiteDismissListener(this);
		
		dialog.setNeutralButton(context.getString(R.string.universal_cancel), dismissListener);
		dialog.setNegativeButton(context.getString(R.string.universal_ok), marketListener);
		dialog.setCancelable(false);
		dialog.show(); // show dialog
	}

	/**
	 * Reads the installed package's versionCode on each call and returns 0 if the package lookup
	 * fails.
	 */
	private int getVersionCode() {
		int curVersionCode = 0;
		PackageManager pm = context.getPackageManager();
		PackageInfo pi;
		try {
			pi = pm.getPackageInfo(context.getPackageName(), 0);
			curVersionCode = pi.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return curVersionCode;
	}


	public int getThemeIndex() {
		return themeIndex;
	}

	/**
	 * Changes only the field: the theme getters use it at once, but it is stored only by
	 * saveSettings.
	 */
	public void setThemeIndex(int themeIndex) {
		this.themeIndex = themeIndex;
	}

	public void setBootStart(boolean isBootStart) {
		this.bootStart = isBootStart;
	}

	public void setQuickToolType(int type) {
		this.quickToolType = type;
	}

	public void setAutoQuickTool(boolean autoQuickTool) {
		this.autoQuickTool = autoQuickTool;
	}

	public boolean isBootStart() {
		return bootStart;
	}

	public void setHistoryCount(int historyCount) {
		this.historyCount = historyCount;
	}

	public void setNotiUpdate(boolean isNotiUpdate) {
		this.notiUpdate = isNotiUpdate;
	}

	public boolean isAutoQuickTool() {
		return autoQuickTool;
	}

	public int getQuickToolType() {
		return quickToolType;
	}

	public void setGhostColor(int ghostColor) {
		this.ghostColor = ghostColor;
	}

	public void setExitWhenCopy(boolean isExitWhenCopy) {
		this.exitWhenCopy = isExitWhenCopy;
	}

	public boolean isNotiUpdate() {
		return notiUpdate;
	}

	public boolean isExitWhenCopy() {
		return exitWhenCopy;
	}

	public int getSavedVersion() {
		return savedVersion;
	}

	public int getHistoryCount() {
		return historyCount;
	}

	public int getGhostColor() {
		return ghostColor;
	}

	public boolean isNotifyGiveCommit() {
		return notifyGiveCommit;
	}

	/**
	 * Checks whether date changed
	 */
	public void startDailyCheck() {
		// A fresh instance is needed because Calendar.getInstance captures the moment it is
		// created.
		calendar = Calendar.getInstance();
		// Compares only the day of the month: a stored 14 with today's 15 stores 15 at once and
		// starts the check service.
		if (checkDay != calendar.get(Calendar.DATE)) {
			checkDay = calendar.get(Calendar.DATE);
			savePreference(checkLatestVerKey, checkDay);
			// Action for daily start
			Intent i = new Intent(context, S_CheckLatestVer.class);
			context.startService(i);
		}
	}

	/**
	 * Writes every setting in one commit; changes made through setters or dialog listeners are not
	 * stored until this runs.
	 */
	public void saveSettings() {
		SharedPreferences pref = context.getSharedPreferences(packageName,
				prefMode);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(versionKey, savedVersion);
		editor.putInt(themeKey, themeIndex);
		editor.putBoolean(bootStartKey, bootStart);
		editor.putBoolean(notifyGiveCommitKey, notifyGiveCommit);
		editor.putBoolean(autoQuickToolKey, autoQuickTool);
		editor.putInt(quickToolTypeKey, quickToolType);
		editor.putBoolean(notiUpdateKey, notiUpdate);
		editor.putBoolean(notiHelpKey, notiHelp);
		editor.putBoolean(exitWhenCopyKey, exitWhenCopy);
		editor.putInt(checkLatestVerKey, checkDay);
		editor.putInt(historyCountKey, historyCount);
		editor.putInt(ghostColorKey, ghostColor);
		editor.putBoolean(notiLiteKey, notiLite);
		editor.commit();
	}

	/**
	 * Shows the rating dialog only while notifyGiveCommit holds and returns the flag as it was
	 * before any click. Because show does not wait, a shown dialog still returns true.
	 */
	public Boolean showEvaluateDialog() {
		if (notifyGiveCommit) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setTitle(R.string.evaluate_title);
			dialog.setMessage(context.getString(R.string.evaluate_msg));
			dialog.setIcon(R.drawable.ic_star);
			
			DialogInterface.OnClickListener marketListener = new RateMarketListener(this);
			DialogInterface.OnClickListener dismissListener = new RateDismissListener(this);
			
			dialog.setNeutralButton(context.getString(R.string.universal_cancel), dismissListener);
			dialog.setNegativeButton(context.getString(R.string.universal_ok), marketListener);
			dialog.setCancelable(false);
			dialog.show(); // show dialog
		}
		return notifyGiveCommit;
	}
	
	/**
	 * Returns the style for the stored index; an index without its own style case falls to
	 * ThemeUtils' default.
	 */
	public int getThemeStyle() {
		return ThemeUtils.getStyleRes(themeIndex);
	}
	
	/**
	 * Resolves the colour through this object's context on every call, with no caching.
	 */
	public int getThemeTextColor(){
		return ThemeUtils.getTextColor(themeIndex, context);
	}
	
	public int getThemeBackgroundColor(){
		return ThemeUtils.getBackgroundColor(themeIndex, context);
	}
	
	public int getThemeButtonColor(){
		return ThemeUtils.getButtonColor(themeIndex, context);
	}
	
	public int getThemeBarColor(){
		return ThemeUtils.getBarColor(themeIndex, context);
	}
	

}
