/*
 * Shows the user's own emoticons as rows in listContainer. LoadCustomTask fills the list; onResume
 * posts it at once and refresh posts it after 300 ms. addItem inflates each row and wires its
 * checkbox, text, edit and delete views. The row listeners are single instances shared by every
 * row, except the edit listener, which is made per row with its text view.
 */
package com.minefen.emoticon_pro.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.actionbarsherlock.internal.nineoldandroids.animation.ObjectAnimator;
import com.minefen.emoticon_pro.R;
import com.minefen.emoticon_pro.view.CustomBlockEditor;
import com.minefen.emoticon_pro.view.MyLabelBtnView;

public class CustomFragment extends BaseFragment {
	// ========EMOTICON CUSTOM=========

	LinearLayout listContainer;
	CustomBlockEditor listHelper;

	/**
	 * Shared across rows, so it works from the view it is given rather than from a stored row.
	 */
	private View.OnClickListener deleteListener = new CustomDeleteListener(this);

	private View.OnClickListener favoriteListener = new FavoriteCheckListener(this);
	private View.OnClickListener textListener = new CopyTextClickListener(this);

	DialogInterface.OnClickListener confirmListener = new EmptyDialogListener(this);

	/**
	 * Turns the view from 0 to 45 degrees about the Y axis over 250 ms, accelerating.
	 * FlipAnimationListener receives the view so it can act when the turn ends.
	 */
	final void hideWithFlip(View view) {
		AccelerateInterpolator aInter = new AccelerateInterpolator();
		ObjectAnimator flipIn = ObjectAnimator.ofFloat(view, "rotationY", new float[] { 0.0F, 45.0F });
		flipIn.setDuration(250L);
		flipIn.setInterpolator(aInter);
		flipIn.addListener(new FlipAnimationListener(this, view));
		flipIn.start();
	}

	public void refresh() {
		Handler handler = new Handler();
		int sceneLoadDelay = 300; // delay in ms
		LoadCustomTask dataLoader = new LoadCustomTask(this);
		// The Handler is bound to the calling thread, so the task runs there after the 300 ms
		// delay.
		handler.postDelayed(dataLoader, sceneLoadDelay);

	}

	/**
	 * stared is unboxed for setChecked, so a null value throws a NullPointerException.
	 */
	public void addItem(String text, Boolean stared) {
		LayoutInflater inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row = inflater.inflate(R.layout.frag_custom_adapter, null);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(1, 1, 1, 1); // 左上右下
		row.setLayoutParams(param);

		listContainer.addView(row);

		// Set edit button
		ImageView edit = (ImageView) row.findViewById(R.id.custom_edit);

		// Set favorite symbol
		CheckBox favoriteCB = (CheckBox) row.findViewById(R.id.custom_set_favorites);

		favoriteCB.setChecked(stared);
		favoriteCB.setOnClickListener(favoriteListener);

		// Set textview
		MyLabelBtnView textV = (MyLabelBtnView) row.findViewById(R.id.custom_textview);
		textV.setText(text);

		textV.setOnClickListener(textListener);
		// Each row gets its own OpenPopupClickListener bound to that row's text view, unlike the
		// shared listeners above.
		edit.setOnClickListener(new OpenPopupClickListener(this, textV));

		// set remove button
		ImageView removeBtn = (ImageView) row.findViewById(R.id.custom_delete);
		removeBtn.setOnClickListener(deleteListener);
	}

	/**
	 * Calls finishEdit, then drops the reference. listHelper must be non-null here, so a second
	 * call without a new helper throws.
	 */
	public void releaseHelper() {
		listHelper.finishEdit();
		listHelper = null;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPosition(3);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rooView = inflater.inflate(R.layout.frag_custom_main, container, false);

		// The row container that addItem fills; it must be set before LoadCustomTask runs.
		listContainer = (LinearLayout) rooView.findViewById(R.id.frag_custom_infalteLay);
		bindView(rooView);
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
		Handler handler = new Handler();
		int sceneLoadDelay = 0; // delay in ms
		LoadCustomTask dataLoader = new LoadCustomTask(this);
		// Queued even at 0 ms, so loading starts after onResume returns.
		handler.postDelayed(dataLoader, sceneLoadDelay);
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
