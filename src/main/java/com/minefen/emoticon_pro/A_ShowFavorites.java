/*
 * Screen that lays strings out as a grid of buttons under two header buttons. onCreate caches
 * theme colors, colors the headers, clears the grid layout and starts loading, either on
 * LoadSplitFavoritesThread before Android 4.0.3 or through LoadSplitFavoritesTask posted to the
 * main thread with a progress dialog. buildRows turns a list of strings into row layouts whose
 * buttons use the cached colors; grid taps go to CopyButtonClickListener and header taps to
 * FavoriteButtonClickListener. onResume reloads settings and refreshes the cached colors.
 */
package com.minefen.emoticon_pro;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.minefen.emoticon_pro.view.MyFocusBtnView;
import com.minefen.emoticon_pro.view.MyLabelBtnView;
import com.minefen.settings.AppSettings;

import java.util.ArrayList;

public class A_ShowFavorites extends SherlockFragmentActivity {
	/**
	 * Handles the two header buttons; itemClickListener below handles every button buildRows
	 * makes.
	 */
	private View.OnClickListener buttonClickListener = new FavoriteButtonClickListener(this);
	private View.OnClickListener itemClickListener = new CopyButtonClickListener(this);

	LinearLayout buttonLayout;
	ProgressDialog progressDialog;
	/**
	 * Cached theme colors given to each button buildRows makes; onResume refreshes them, so only
	 * buttons built later change color.
	 */
	private int textColor;
	private int backColor;
	AppSettings settings;

	/**
	 * Appends one horizontal LinearLayout per row of up to column_num buttons to lays and returns
	 * that same list; an empty sourceArray leaves lays unchanged. Widths come from
	 * buttonLayout.getWidth(), which is 0 until that view has been laid out. Elements of the raw
	 * list are cast to String.
	 */
	final ArrayList buildRows(ArrayList lays, ArrayList sourceArray, int column_num) {
		int widthPixel = this.buttonLayout.getWidth();
		int indextemp = 0;
		int arraySize = sourceArray.size();
		int heightPixel = (int) this.getResources().getDimension(R.dimen.actionbar_compat_height);
		while (indextemp < arraySize) {
			LinearLayout rowButtonLayout = new LinearLayout(this);
			rowButtonLayout.setOrientation(LinearLayout.HORIZONTAL);

			for (int i = 0; i < column_num; i++) {
				FrameLayout parentBtnView = new FrameLayout(this);
				// The last string takes all width left in its row. Example: width 720, column_num
				// 3, five strings: row one gets three cells of 240; in row two the fourth cell
				// gets 240 and the fifth gets 720 minus 1 times 720 / 3, that is 480.
				if ((indextemp + 1) >= arraySize) {
					int width = rowButtonLayout.getChildCount() * widthPixel / column_num;
					// A string holding a newline gets a wrap-content height so every line shows;
					// others get the fixed action bar height.
					if (((String) sourceArray.get(indextemp)).indexOf("\n") != -1)
						parentBtnView.setLayoutParams(new FrameLayout.LayoutParams(widthPixel - width, FrameLayout.LayoutParams.WRAP_CONTENT));
					else
						parentBtnView.setLayoutParams(new FrameLayout.LayoutParams(widthPixel - width, heightPixel));
				} else
					if (((String) sourceArray.get(indextemp)).indexOf("\n") != -1)
						parentBtnView.setLayoutParams(new FrameLayout.LayoutParams(widthPixel / column_num, FrameLayout.LayoutParams.WRAP_CONTENT));
					else
						parentBtnView.setLayoutParams(new FrameLayout.LayoutParams(widthPixel / column_num, heightPixel));

				MyLabelBtnView itemButton = new MyLabelBtnView(this);
				itemButton.setText((String) sourceArray.get(indextemp));
				itemButton.setMemBackColor(backColor);
				itemButton.setMemTextColor(textColor);
				itemButton.setOnClickListener(this.itemClickListener);
				// The 1px margins leave a thin gap around each button.
				FrameLayout.LayoutParams btnViewLpa = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				btnViewLpa.setMargins(1, 1, 1, 1);
				itemButton.setLayoutParams(btnViewLpa);
				parentBtnView.addView(itemButton);
				rowButtonLayout.addView(parentBtnView);
				indextemp++;
				// Stops a partial last row; the outer loop then ends because indextemp has reached
				// arraySize.
				if (indextemp >= arraySize)
					break;
			}
			lays.add(rowButtonLayout);
		}
		return lays;
	}

	/**
	 * Casts every child to MyFocusBtnView, so layout must hold only such views. Colors are read
	 * from settings directly rather than from the cached fields.
	 */
	final void applyColors(ViewGroup layout) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			MyFocusBtnView button = (MyFocusBtnView) layout.getChildAt(i);
			button.setMemBackColor(this.settings.getThemeButtonColor());
			button.setMemTextColor(this.settings.getThemeTextColor());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature((long) Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.active_show_favorites);
		if (A_Main.SHOW_ADS) {
			LinearLayout adsLayout = (LinearLayout) this.findViewById(R.id.ads_lay);
			AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
			ViewGroup.LayoutParams lay = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			adView.setLayoutParams(lay);
			AdRequest adRequest = new AdRequest();
			adView.loadAd(adRequest);
			adsLayout.addView(adView);
		}

		this.progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(this.getString(R.string.universal_load));
		// TYPE_SYSTEM_ALERT shows the dialog as a system alert window, which Android allows only
		// with the SYSTEM_ALERT_WINDOW permission.
		progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

		this.settings = new AppSettings(this);
		this.textColor = this.settings.getThemeTextColor();
		this.backColor = this.settings.getThemeButtonColor();

		buttonLayout = (LinearLayout) this.findViewById(R.id.generic_lay);
		MyFocusBtnView favorites_button = (MyFocusBtnView) this.findViewById(R.id.generic_btn00);
		MyFocusBtnView history_button = (MyFocusBtnView) this.findViewById(R.id.generic_btn01);
		favorites_button.setOnClickListener(this.buttonClickListener);
		history_button.setOnClickListener(this.buttonClickListener);

		// The favorites button, whose list loads first, uses the history button's colors swapped.
		favorites_button.setMemBackColor(this.settings.getThemeTextColor());
		favorites_button.setMemTextColor(this.settings.getThemeButtonColor());
		history_button.setMemBackColor(this.settings.getThemeButtonColor());
		history_button.setMemTextColor(this.settings.getThemeTextColor());
		// Clears the grid before the loader adds rows.
		buttonLayout.removeAllViews();

		// API 15 is Android 4.0.3. On newer versions the Handler is bound to the main thread, so
		// the task runs there after onCreate returns, with the dialog already showing.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
			new LoadSplitFavoritesThread(this).start();
		else {
			this.progressDialog.show();
			Handler handle = new Handler();
			handle.post(new LoadSplitFavoritesTask(this));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// No break is needed as this is the only case; the event still goes to super
			// afterwards.
			this.moveTaskToBack(true);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// startDailyCheck runs on the old settings object before it is replaced by a fresh one.
		this.settings.startDailyCheck();
		this.settings = new AppSettings(this);
		this.textColor = this.settings.getThemeTextColor();
		this.backColor = this.settings.getThemeButtonColor();
	}
}
