/*
 * Main screen, made of four action bar tabs, a pager of fragments, a sliding settings menu, a
 * tinted background and a quick tool switch. onCreate builds the sliding menu, background, tabs
 * and pager in that order; tabs report to TabListener and page changes to TabPagerListener.
 * setTabIndex invalidates the options menu, and onPrepareOptionsMenu then refreshes the fragment
 * at currentTab, so tab changes reload their content through the menu. The back key steps
 * backwards through tabs before sending the task to the background. onResume registers the
 * stop-update receiver and starts the quick tool, onStop unregisters the receiver, and settings
 * are saved on pause and on quit.
 */
package com.minefen.emoticon_pro;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.ShareActionProvider;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.lorvatro.jazzyviewpager.JazzyViewPager;
import com.lorvatro.jazzyviewpager.TransitionType;
import com.minefen.emoticon_pro.fragment.CategoryFragment;
import com.minefen.emoticon_pro.fragment.CustomFragment;
import com.minefen.emoticon_pro.fragment.HistoryFragment;
import com.minefen.emoticon_pro.fragment.EmoticonFragment;
import com.minefen.emoticon_pro.fragment.SettingsFragment;
import com.minefen.emoticon_pro.notification.NotificationHelper;
import com.minefen.emoticon_pro.view.QuickToolCheckBoxView;
import com.minefen.settings.AppSettings;
import com.slidingmenu.SlidingMenu;
import com.slidingmenu.app.SlidingFragmentActivity;

import java.lang.reflect.Field;

public class A_Main extends SlidingFragmentActivity {
	/**
	 * With this false the ad banner is not built, the Google Play menu item is hidden, and the
	 * back key never shows the evaluation dialog.
	 */
	public static final Boolean SHOW_ADS = false;
	/**
	 * When true while tab 2 is current, menu_back is shown and the back key calls backToMain
	 * instead of switching tabs.
	 */
	private boolean backEnabled;
	JazzyViewPager pager;
	AppSettings settings;
	/**
	 * Pager position of the shown page: 0 holds EmoticonFragment, 1 HistoryFragment, 2
	 * CategoryFragment and 3 CustomFragment, as the casts below assume. onKeyDown also tests for
	 * 33, which releases the CustomFragment helper.
	 */
	int currentTab;
	private UpdateStopReceiver updateReceiver;
	MenuItem refreshItem;
	/**
	 * Read by P_UpdateActionProvider through isUpdating so a recreated action view shows the right
	 * icon; reset to false only when the receiver is first created in onResume.
	 */
	boolean updating;
	/**
	 * Set while TabPagerListener selects the tab of a swiped page, so TabListener does not move
	 * the pager back.
	 */
	boolean tabSyncing;


	boolean flag;
	private Drawable background;

	private CompoundButton.OnCheckedChangeListener checkedListener = new MainCheckedListener(this);

	// Forces the overflow menu button even on devices with a hardware menu key.
	private void disablePermanentMenuKey() {
		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			// Any exception from the reflective lookup or write is caught and logged, leaving menu
			// key behaviour as the platform set it.
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void setupPager() {
		pager = (JazzyViewPager) this.findViewById(R.id.main_view_pager);
		// CubeOut sets the animation used when pages are swiped.
		pager.setTransitionEffect(TransitionType.CubeOut);
		MainPagerAdapter adapter = new MainPagerAdapter(this, this.getSupportFragmentManager());
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new TabPagerListener(this));
	}

	/**
	 * Clears backEnabled and refreshes the fragment at position 2. setBackState(false) does not
	 * invalidate the menu, so menu_back stays visible until the menu is next prepared.
	 */
	private void backToMain() {
		this.setBackState(false);
		CategoryFragment fragement = (CategoryFragment) ((MainPagerAdapter) pager.getAdapter()).instantiateItem(pager, 2);
		fragement.refresh();
	}

	/**
	 * Invalidating the menu makes onPrepareOptionsMenu run again, which refreshes the fragment for
	 * this index and decides whether menu_back shows.
	 */
	public void setTabIndex(byte index) {
		this.currentTab = index;
		this.invalidateOptionsMenu();
	}

	public void setBackState(boolean enable) {
		// Only enabling invalidates the menu, so menu_back can appear at once; disabling leaves
		// the current menu as it is.
		this.backEnabled = enable;
		if (this.backEnabled)
			this.invalidateOptionsMenu();
	}

	public boolean isUpdating() {
		return this.updating;
	}

	public JazzyViewPager getPager() {
		return this.pager;
	}

	public void setUpdating(boolean update) {
		this.updating = update;
	}

	/**
	 * setChecked with the flipped value changes state, so the switch's OnCheckedChangeListener
	 * (MainCheckedListener) fires just as for a tap.
	 */
	public void toggleQuickTool() {
		QuickToolCheckBoxView view = (QuickToolCheckBoxView) this.findViewById(R.id.main_quick_tool_switch);
		view.setChecked(!view.isChecked());
	}

	/**
	 * Adds four icon tabs in the order star, calendar, category, custom; their positions 0 to 3
	 * match the pager positions used by the refresh methods and onKeyDown. Each tab gets its own
	 * TabListener bound to this activity.
	 */
	public void setupTabs() {
		ActionBar actionBar = this.getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		ActionBar.Tab favoriteTab = actionBar.newTab().setIcon(R.drawable.ic_star);
		favoriteTab.setTabListener(new TabListener(this));
		actionBar.addTab(favoriteTab);

		ActionBar.Tab historyTab = actionBar.newTab().setIcon(R.drawable.ic_calendar);
		historyTab.setTabListener(new TabListener(this));
		actionBar.addTab(historyTab);

		ActionBar.Tab categoryTab = actionBar.newTab().setIcon(R.drawable.ic_category);
		categoryTab.setTabListener(new TabListener(this));
		actionBar.addTab(categoryTab);

		ActionBar.Tab customTab = actionBar.newTab().setIcon(R.drawable.ic_custom);
		customTab.setTabListener(new TabListener(this));
		actionBar.addTab(customTab);
	}

	public void refreshFavoritesTab() {
		// The adapter's instantiateItem at position 0 supplies the fragment; the null check skips
		// the refresh if none comes back.
		EmoticonFragment fragement = (EmoticonFragment) ((MainPagerAdapter) pager.getAdapter()).instantiateItem(pager, 0);
		if (fragement != null)
			fragement.refresh();
	}

	public void refreshHistoryTab() {
		HistoryFragment fragement = (HistoryFragment) ((MainPagerAdapter) pager.getAdapter()).instantiateItem(pager, 1);
		if (fragement != null)
			fragement.refresh();
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Clears the drawable's callback so the background keeps no reference back to its view.
		background.setCallback(null);
	}

	public void refreshCustomTab() {
		CustomFragment fragement = (CustomFragment) ((MainPagerAdapter) pager.getAdapter()).instantiateItem(pager, 3);
		if (fragement != null)
			fragement.refresh();
	}

	public AppSettings getSettings() {
		return settings;
	}

	public void stopQuickToolNotification() {
		// Stop QuickToolPop Notification by NotificationManager.
		NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(79979);
		// The notification is cancelled directly, and popStopAction is broadcast for the popup
		// form of the quick tool.
		this.sendBroadcast(new Intent(S_QuickToolPop.popStopAction));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// settings is built first because the background tint, the switch state and onResume all
		// read it.
		settings = new AppSettings(this);
		this.setContentView(R.layout.active_main);
		this.setBehindContentView(R.layout.menu_frame);
		SlidingMenu sm = this.getSlidingMenu();
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.55f);
		// SettingsFragment fills the frame shown behind the main content when the sliding menu
		// opens.
		this.getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new SettingsFragment()).commit();

		// Disable title.
		ActionBar actionBar = this.getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);

		background = this.getResources().getDrawable(R.drawable.background);
		// Alpha 165 out of 255 leaves the background partly see-through; MULTIPLY then tints it
		// with the theme color.
		background.setAlpha(165);
		background.setColorFilter(settings.getThemeBackgroundColor(), PorterDuff.Mode.MULTIPLY);
		this.findViewById(R.id.main_rlay).setBackgroundDrawable(background);
		this.disablePermanentMenuKey();
		this.setupTabs();
		this.setupPager();
		QuickToolCheckBoxView switcher = (QuickToolCheckBoxView) this.findViewById(R.id.main_quick_tool_switch);
		// The saved state is applied before the listener is attached, so restoring it does not
		// fire MainCheckedListener.
		switcher.setChecked(settings.isAutoQuickTool());
		switcher.setOnCheckedChangeListener(this.checkedListener);

		// Show Google Ads.
		if (SHOW_ADS) {
			LinearLayout adsLayout = (LinearLayout) this.findViewById(R.id.ads_lay);
			AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
			ViewGroup.LayoutParams lay = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			adView.setLayoutParams(lay);
			AdRequest adRequest = new AdRequest();
			adView.loadAd(adRequest);
			adsLayout.addView(adView);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		this.getSupportMenuInflater().inflate(R.menu.menu_main, menu);
		// Hide the Google Play item unless 'SHOW_ADS' is set.
		if (!SHOW_ADS)
			menu.findItem(R.id.menu_gp).setVisible(false);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down is handled; held-key repeats go to super. Example: on tab 3,
		// back selects tab 2; with backEnabled false the next back selects tab 1, then tab 0, and
		// back on tab 0 moves the task to the background. An open sliding menu is closed first.
		// Each handled press returns true, so the activity is not finished.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			ActionBar actionBar = this.getSupportActionBar();
			Log.d("Test", "" + this.currentTab);
			if (this.getSlidingMenu().isMenuShowing())
				this.toggle();
			else if (this.currentTab == 1)
				actionBar.selectTab(actionBar.getTabAt(0));
			else if (this.currentTab == 2) {
				if (this.backEnabled)
					this.backToMain();
				else
					actionBar.selectTab(actionBar.getTabAt(1));
			} else if (this.currentTab == 3)
				actionBar.selectTab(actionBar.getTabAt(2));
			else if (this.currentTab == 33)
				((CustomFragment) (((MainPagerAdapter) this.pager.getAdapter()).instantiateItem(this.pager, 3))).releaseHelper();
			else if (settings.isNotifyGiveCommit() && SHOW_ADS) {
				settings.showEvaluateDialog();
			} else
				moveTaskToBack(true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		AlertDialog.Builder aboutNotice;

		// menu_quit saves settings and stops the quick tool before System.exit(0) ends the
		// process. menu_share only configures its provider's intent when the item is selected.
		switch (item.getItemId()) {
		case R.id.menu_back:
			this.backToMain();
			break;
		case R.id.menu_set:
			this.toggle();
			break;
		case R.id.menu_quit:
			settings.saveSettings();
			this.stopQuickToolNotification();
			System.exit(0);
			break;
		case R.id.menu_gp:
			aboutNotice = new AlertDialog.Builder(this);
			aboutNotice.setTitle(R.string.menu_gp);
			aboutNotice.setIcon(R.drawable.ic_shop);
			aboutNotice.setMessage(this.getString(R.string.main_gp_msg));
			aboutNotice.setNegativeButton(R.string.universal_ok, new MarketListener(this));
			aboutNotice.setNeutralButton(R.string.set_close_noti_cancel, null);
			aboutNotice.show();
			break;
		case R.id.menu_help:
			Intent helpIntent = new Intent(this, A_FunctionNavigation.class);
			startActivity(helpIntent);
			break;
		case R.id.menu_rate:
			// The market scheme URI asks a store app to open this package's listing.
			Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			break;
		case R.id.menu_about:
			Intent aboutIntent = new Intent(this, A_AboutInfo.class);
			// SINGLE_TOP reuses the about screen if it is already on top instead of stacking a
			// second copy.
			aboutIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(aboutIntent);
			break;
		case R.id.menu_new_version_info:
			Intent infoIntent = new Intent(this, A_NewVerInfo.class);
			infoIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(infoIntent);
			break;
		case R.id.menu_share:
			ShareActionProvider provider = (ShareActionProvider) item.getActionProvider();
			provider.setShareHistoryFileName(ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME);
			Intent share_intent = new Intent(Intent.ACTION_SEND);
			share_intent.setType("text/plain");
			share_intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.menu_share_context));
			provider.setShareIntent(share_intent);
			break;
		}
		// Every item, handled or not, is also passed to super.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		settings.saveSettings();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Hidden first on every prepare and shown again only for tab 2 with backEnabled, so
		// leaving tab 2 hides it.
		menu.findItem(R.id.menu_back).setVisible(false);
		// Tab 2 gets no refresh here; its fragment is refreshed by backToMain.
		switch (this.currentTab) {
		case 0:
			this.refreshFavoritesTab();
			break;
		case 1:
			this.refreshHistoryTab();
			break;
		case 2:
			if (backEnabled)
				menu.findItem(R.id.menu_back).setVisible(true);
			break;
		case 3:
			this.refreshCustomTab();
			break;
		}

		this.refreshItem = menu.findItem(R.id.menu_refresh);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter updateFilter = new IntentFilter();
		// The action string must match exactly, spelling included, what the sender broadcasts.
		updateFilter.addAction("STOP_UPDATE_PROGESS");
		// The receiver is created once and reused on later resumes; updating is reset only on that
		// first creation.
		if (updateReceiver == null) {
			updateReceiver = new UpdateStopReceiver(this);
			updating = false;
		}
		registerReceiver(updateReceiver, updateFilter);

		settings.startDailyCheck();
		

		// Quick tool type 0 starts S_QuickToolPop with the ghost color, type 1 builds a
		// NotificationHelper, and any other value starts nothing; R_StartRun uses the same switch.
		if (settings.isAutoQuickTool())
			switch (settings.getQuickToolType()) {
			case 0:
				Intent service = new Intent(this, S_QuickToolPop.class);
				service.putExtra(S_QuickToolPop.ghostColorKey, settings.getGhostColor());
				this.startService(service);
				break;
			case 1:
				new NotificationHelper(this);
				break;
			}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Matches the registration made in onResume.
		unregisterReceiver(updateReceiver);
	}
}
