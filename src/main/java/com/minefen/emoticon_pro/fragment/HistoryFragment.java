/*
 * Fragment for the history page, built like the favorites page. It inflates frag_history_main and
 * keeps history_lin_lay as rowContainer for ListRowsLoader. It posts that loader through a Handler
 * in onResume and after refresh. Labels share one CopyClickListener, and hideWithFlip hands the
 * end of its 250 ms turn to FlipEndListener.
 */
package com.minefen.emoticon_pro.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import com.actionbarsherlock.internal.nineoldandroids.animation.ObjectAnimator;
import com.minefen.emoticon_pro.R;

/**
 * History page (position 1). ListRowsLoader fills rowContainer with
 * the most used entries, one a row.
 */
public class HistoryFragment extends BaseFragment {
	LinearLayout rowContainer;

	View.OnClickListener labelClickListener = new CopyClickListener(this);

	/**
	 * Turns the view 0→45° over 250 ms; FlipEndListener turns it back.
	 */
	final void hideWithFlip(View view) {
		ObjectAnimator flipIn = ObjectAnimator.ofFloat(view, "rotationY", new float[] { 0.0F, 45.0F });
		flipIn.setDuration(250L);
		flipIn.setInterpolator(new AccelerateInterpolator());
		flipIn.addListener(new FlipEndListener(this, view));
		flipIn.start();
	}

	/**
	 * Reloads 300 ms later on the calling thread's looper; onResume posts the same task with 0 ms.
	 */
	public void refresh() {
		new Handler().postDelayed(new ListRowsLoader(this), 300);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Position 1 is given to BaseFragment before the view is made.
		setPosition(1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rooView = inflater.inflate(R.layout.frag_history_main, container, false);
		// Reassigned for each new view, so the loader always fills the view created most recently.
		rowContainer = (LinearLayout) rooView.findViewById(R.id.history_lin_lay);
		bindView(rooView);
		return rooView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// With 0 ms the load still runs after onResume returns, on a later pass of the looper.
		new Handler().postDelayed(new ListRowsLoader(this), 0);
	}
}
