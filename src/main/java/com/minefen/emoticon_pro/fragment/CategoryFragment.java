/*
 * Shows emoticons grouped by category. CategoryListLoader, posted from onResume or refresh,
 * inflates the category bar and calls showTabs. showTabs lays out a two-column grid of
 * sub-category buttons from a fixed id array and a matching title array; each button flips in
 * through ButtonFlipTask and, through PhizClickListener, opens showDetail. showDetail swaps the
 * frame's contents for a list that createDetailAdapter fills from EmoticonDatabase rows for that
 * id. selectedCategory is shared with the loader and with CategoryClickListener, and it decides
 * which group is shown.
 */
package com.minefen.emoticon_pro.fragment;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.minefen.database.EmoticonDatabase;
import com.minefen.emoticon_pro.R;
import com.minefen.emoticon_pro.view.MyLabelBtnView;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryFragment extends BaseFragment {
	
	/**
	 * Frame with id categoryInflater. CategoryListLoader clears it and attaches categoryListView,
	 * and showDetail clears the same frame to show a detail list.
	 */
	FrameLayout categoryContainer;
	/**
	 * Inflated fresh on each CategoryListLoader run. showTabs looks up its tab row inside this
	 * view, so it must be set before showTabs runs.
	 */
	View categoryListView;

	// 各種類型表情id
	private final int[] mindIds = { 1, 6, 7, 22, 23, 24, 25, 26, 27, 28, 31, 35, 36, 37 };

	/**
	 * Each array lists the ids that PhizClickListener passes on to showDetail and then to
	 * queryByCategory. showTabs pairs id i with title i of the matching string array.
	 */
	private final int[] actionIds = { 2, 3, 4, 5, 8, 10, 19, 20, 21, 29, 32, 40, 41, 42, 43, 45 };
	private final int[] animalIds = { 11, 12, 13, 14, 15, 16, 17 };

	private final int[] otherIds = { 9, 18, 30, 33, 38, 39, 34, 44 };
	/**
	 * Index of the shown group, as switched on in showTabs: 0 mind, 1 action, 2 animal, 3 other.
	 * CategoryListLoader inverts this button's colors, and CategoryClickListener updates the
	 * value.
	 */
	int selectedCategory = 0;

	/**
	 * 表情展開的視窗
	 * 
	 * **/
	final void showDetail(String _phiz, int id) {
		// Marks a detail view as open. onResume sets this back to false when it rebuilds the grid.
		mainActivity.setBackState(true);
		// Same frame as categoryContainer, so the detail list replaces the category grid instead
		// of sitting over it.
		FrameLayout phizListFrame = (FrameLayout) mainActivity.findViewById(R.id.categoryInflater);
		phizListFrame.removeAllViews(); // 避免覆蓋的問題
		LayoutInflater inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View detail = inflater.inflate(R.layout.frag_category_detail, null);

		TextView phizTitle = (TextView) detail.findViewById(R.id.active_phiz_list_title);
		phizTitle.setText(_phiz);
		phizTitle.setBackgroundColor(mainActivity.getSettings().getThemeTextColor());
		phizTitle.setTextColor(mainActivity.getSettings().getThemeButtonColor());
		ListView phizList = (ListView) detail.findViewById(R.id.active_phiz_list);
		// The query runs now, on the calling thread, for the category id carried by the clicked
		// button.
		phizList.setAdapter(createDetailAdapter(id));
		phizList.setCacheColorHint(Color.TRANSPARENT);

		phizListFrame.addView(detail);
	}

	private void loadCategoryListDelayed() {
		// Tab index 2 matches the setPosition(2) call in onCreate.
		mainActivity.setTabIndex((byte) 2);
		Handler handler = new Handler();
		int sceneLoadDelay = 300; // delay in ms
		CategoryListLoader listLoader = new CategoryListLoader(this);
		// The Handler is bound to the calling thread, so the loader runs there after 300 ms and
		// rebuilds the whole category view.
		handler.postDelayed(listLoader, sceneLoadDelay);
	}

	/**
	 * Rebuilds the tab grid for group kind. Any kind outside 0 to 3 falls back to the mind group.
	 */
	final void showTabs(int kind) {
		// 接收所需select的檔案類型
		ArrayList<Integer> select = new ArrayList<Integer>();
		ArrayList<String> tabArray = new ArrayList<String>();
		LinearLayout layout = (LinearLayout) categoryListView.findViewById(R.id.category_tab_lay);

		int index = 0;
		// Removing the old rows first keeps a repeated call from adding a second grid below the
		// first.
		layout.removeAllViews(); // clear all children

		switch (kind) {
		case 0: {
			// 第零類
			String[] temp = mainActivity.getResources().getStringArray(R.array.class_titles_mind);
			for (String t : temp) {
				tabArray.add(t);
			}
			for (int e : mindIds) {
				select.add(e);
			}
			break;
		}
		case 1: {
			// 第一類,動作
			String[] temp = mainActivity.getResources().getStringArray(R.array.class_titles_action);
			for (String t : temp) {
				tabArray.add(t);
			}
			for (int e : actionIds) {
				select.add(e);
			}
			break;
		}
		case 2: {
			// 第二類,動物
			String[] temp = mainActivity.getResources().getStringArray(R.array.class_titles_animal);
			for (String t : temp) {
				tabArray.add(t);
			}
			for (int e : animalIds) {
				select.add(e);
			}
			break;
		}
		case 3: {
			// 其他
			String[] temp = mainActivity.getResources().getStringArray(R.array.class_titles_other);
			for (String t : temp) {
				tabArray.add(t);
			}
			for (int e : otherIds) {
				select.add(e);
			}
			break;
		}
		default: {
			// 預設第零類
			String[] temp = mainActivity.getResources().getStringArray(R.array.class_titles_mind);
			for (String t : temp) {
				tabArray.add(t);
			}
			for (int e : mindIds) {
				select.add(e);
			}
			break;
		}
		}

		int backColor = mainActivity.getSettings().getThemeTextColor();
		int textColor = mainActivity.getSettings().getThemeButtonColor();

		// pad to an even count so every row holds two buttons
		if (select.size() % 2 != 0) {
			// Example: the seven animal ids become eight, so rows start at index 0, 2, 4 and 6,
			// and the last row gets one full-width button. The id 999 never reaches a button.
			select.add(999); // 空ButtonID
			tabArray.add("");
		}

		// Each pass builds one row from entries index and index+1. This relies on each title array
		// being as long as its id array, so that index+1 stays in range once the count is even.
		while (index < select.size()) { // 本次尚未跑完button
			LinearLayout oneLineInner = new LinearLayout(mainActivity);
			oneLineInner.setOrientation(LinearLayout.HORIZONTAL);

			// 設置第一個Button
			MyLabelBtnView phizBtnF = new MyLabelBtnView(mainActivity);
			LinearLayout.LayoutParams buttonParams;
			// An empty next title marks the lone padding slot, so the first button takes the full
			// width. Otherwise width 0 with weight 0.5 splits the row in half. A real title equal
			// to the empty string is treated the same way.
			if (tabArray.get(index + 1).equals("")) {
				buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			} else {
				buttonParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);
			}
			buttonParams.setMargins(1, 1, 1, 1); // 左上右下
			buttonParams.weight = 0.5f;
			phizBtnF.setLayoutParams(buttonParams);
			phizBtnF.setText(tabArray.get(index));
			// Unselected colors, the inverse of the selected category button: the background takes
			// the button color and the text takes the text color.
			phizBtnF.setMemBackColor(textColor);
			phizBtnF.setMemTextColor(backColor);
			phizBtnF.setOnClickListener(new PhizClickListener(this, tabArray.get(index), select.get(index)));

			// set invisible to flip button, and start a handler to flip the button
			phizBtnF.setVisibility(View.INVISIBLE);
			// Each button gets its own thread, and index*35 ms staggers them. For example, index 6
			// waits 210 ms before FlipHandler makes it visible.
			ButtonFlipTask flipTask = new ButtonFlipTask(this, phizBtnF, index);
			Thread flipper = new Thread(flipTask);
			flipper.start();

			oneLineInner.addView(phizBtnF);

			// second button, unless it is the empty padding entry
			if (!tabArray.get(index + 1).equals("")) {
				MyLabelBtnView phizBtnS = new MyLabelBtnView(mainActivity);
				// Reuses the first button's params, so both buttons take weight 0.5 of the row.
				phizBtnS.setLayoutParams(buttonParams);
				phizBtnS.setText(tabArray.get(index + 1));
				phizBtnS.setMemBackColor(textColor);
				phizBtnS.setMemTextColor(backColor);
				phizBtnS.setOnClickListener(new PhizClickListener(this, tabArray.get(index + 1), select.get(index + 1)));
				phizBtnS.setVisibility(View.INVISIBLE);
				ButtonFlipTask flipTaskS = new ButtonFlipTask(this, phizBtnS, index + 1);
				Thread flipperS = new Thread(flipTaskS);
				flipperS.start();
				oneLineInner.addView(phizBtnS);
			}
			layout.addView(oneLineInner);
			index += 2;
		}
	}

	/**
	 * Reloads through loadCategoryListDelayed, which also resets the tab index and waits 300 ms.
	 */
	public void refresh() {
		loadCategoryListDelayed();
	}

	/**
	 * Reads every row from queryByCategory(num) into content strings and favorite flags. It closes
	 * the cursor and releases the database before building the adapter. getView() must be non-null
	 * here. A query with no rows gives an empty list.
	 */
	public SimpleAdapter createDetailAdapter(int num) {
		ArrayList<String> listArray = new ArrayList<String>();
		ArrayList<Boolean> favoritesArray = new ArrayList<Boolean>();

		EmoticonDatabase database = new EmoticonDatabase(this.getView().getContext());
		Cursor cursor = database.queryByCategory(num);
		cursor.moveToFirst();
		int columnIndex = cursor.getColumnIndex("content");
		int favoritesIndex = cursor.getColumnIndex("favorites");
		cursor.moveToFirst();
		Boolean favorite;

		while (!cursor.isAfterLast()) {
			listArray.add(cursor.getString(columnIndex));
			// Only the value 1 counts as a favorite; any other number gives false.
			if (cursor.getInt(favoritesIndex) == 1) { // 1: TRUE
				favorite = true;
			} else {
				favorite = false;
			}
			favoritesArray.add(favorite);
			cursor.moveToNext();
		}
		cursor.close();
		database.release();

		// 自定義一個Map，將listArray的string2取出放到Adapter中
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map;

		for (int i = 0; i < listArray.size(); i++) {
			map = new HashMap<String, Object>();
			// The keys phiz01 and favo01 are the from-keys passed to EmoticonAdapter below.
			map.put("phiz01", listArray.get(i));
			map.put("favo01", favoritesArray.get(i));
			listItem.add(map);
		}

		// 利用EmoticonAdapter;(上下文變數,陣列,Layout_id,新增那些元件分別指派給那些變數,指派給哪些資料所儲存的位置) 新增給SimpleAdapter
		SimpleAdapter listItemAdapter = new EmoticonAdapter(this.getView().getContext(), listItem, R.layout.frag_category_detail_adapter, new String[] { "phiz01", "favo01" }, new int[] { R.id.ada_export, R.id.ada_btn, R.id.ada_cb });
		return listItemAdapter;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Same value that loadCategoryListDelayed passes to setTabIndex.
		setPosition(2);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rooView = inflater.inflate(R.layout.frag_category_main, container, false);
		bindView(rooView);
		// Kept for CategoryListLoader, which clears and refills this frame.
		categoryContainer = (FrameLayout) rooView.findViewById(R.id.categoryInflater);
		return rooView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The grid below replaces any open detail, so the back state and its item go with it.
		mainActivity.setBackState(false);
		mainActivity.invalidateOptionsMenu();
		Handler handler = new Handler();
		int sceneLoadDelay = 0; // delay in ms
		CategoryListLoader listLoader = new CategoryListLoader(this);
		// Even at 0 ms the loader is queued, so it runs after onResume returns rather than inline.
		handler.postDelayed(listLoader, sceneLoadDelay);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
