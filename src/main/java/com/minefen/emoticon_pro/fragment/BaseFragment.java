/*
 * Base class for the app's tab fragments. It logs each lifecycle callback when the static debugLog
 * flag is on. It stores the hosting activity in a static field that every instance shares, and it
 * loads the tab-title string array once. A subclass sets its tab index with setPosition before
 * calling bindView, which uses that index to choose the title from actionNames and attaches a
 * QuickToolToggleListener to the quick-tool switch image. Because mainActivity and actionNames are
 * static, the most recent onAttach or onCreate decides which activity every fragment sees.
 */
package com.minefen.emoticon_pro.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.minefen.emoticon_pro.A_Main;
import com.minefen.emoticon_pro.R;
import com.minefen.emoticon_pro.view.MyLabelTextView;

public abstract class BaseFragment extends Fragment {

	/**
	 * Gates every Log.d call in the lifecycle methods below; while it is false, none of them write
	 * anything.
	 */
	private static boolean debugLog = false;
	private static String logTag = "Test";
	/**
	 * Static and shared by all instances; it is set in onAttach and set again in onCreate, so the
	 * latest fragment to attach or be created determines its value.
	 */
	protected static A_Main mainActivity;
	/**
	 * Loaded only once, by the first fragment whose onCreate runs, and indexed by position in
	 * bindView.
	 */
	protected static String[] actionNames;
	/**
	 * Index into actionNames; it stays 0 until setPosition is called.
	 */
	private int position;

	/**
	 * Must be called before bindView; a position outside actionNames makes bindView throw
	 * ArrayIndexOutOfBoundsException.
	 */
	protected void setPosition(int position) {
		this.position = position;
	}

	/**
	 * 资源文件绑定
	 * 
	 * @param view
	 */
	protected void bindView(View view) {
		((MyLabelTextView) view.findViewById(R.id.main_tab_title))
				.setText(actionNames[position]);
		((ImageView) view.findViewById(R.id.main_quick_tool_switch))
				.setOnClickListener(new QuickToolToggleListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (BaseFragment.debugLog == true)
			Log.d(BaseFragment.logTag, this.getClass().getCanonicalName()
					+ " onActivityCreated");
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		if (BaseFragment.debugLog == true)
			Log.d(BaseFragment.logTag, this.getClass().getCanonicalName()
					+ " onAttach");
		// The cast throws ClassCastException if the hosting activity is not an A_Main.
		BaseFragment.mainActivity = (A_Main) activity;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (BaseFragment.debugLog == true)
			Log.d(BaseFragment.logTag, this.getClass().getCanonicalName()
					+ " onCreate");
		// getActivity already returns the attached activity here, so this refreshes the static
		// field from the same activity that onAttach received.
		BaseFragment.mainActivity = (A_Main) this.getActivity();
		// The null check means the resource array is read only for the first fragment created;
		// later fragments reuse it.
		if (BaseFragment.actionNames == null)
			BaseFragment.actionNames = this.getResources().getStringArray(
					R.array.action_list);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		if (BaseFragment.debugLog == true)
			Log.d(BaseFragment.logTag, this.getClass().getCanonicalName()
					+ " onCreateView");
		// The base Fragment returns null here, so a subclass that wants a view overrides this
		// method and inflates its own layout.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (BaseFragment.debugLog == true)
			Log.d(BaseFragment.logTag, this.getClass().getCanonicalName()
					+ " onDestroy");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (BaseFragment.debugLog == true)
			Log.d(BaseFragment.logTag, this.getClass().getCanonicalName()
					+ " onDetach");
	}

	@Override
	public void onPause() {
		super.onPause();
		if (BaseFragment.debugLog == true)
			Log.d(BaseFragment.logTag, this.getClass().getCanonicalName()
					+ " onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		if (BaseFragment.debugLog == true)
			Log.d(BaseFragment.logTag, this.getClass().getCanonicalName()
					+ " onResume");
	}

	@Override
	public void onStart() {
		super.onStart();
		if (BaseFragment.debugLog == true)
			Log.d(BaseFragment.logTag, this.getClass().getCanonicalName()
					+ " onStart");
	}

	@Override
	public void onStop() {
		super.onStop();
		if (BaseFragment.debugLog == true)
			Log.d(BaseFragment.logTag, this.getClass().getCanonicalName()
					+ " onStop");
	}
}
