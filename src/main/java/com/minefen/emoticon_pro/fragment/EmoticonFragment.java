/*
 * Fragment for the favorites page. It inflates frag_favorites_main and keeps its favorites_lin_lay
 * for LoadFavoritesTask to fill. It schedules that task through a Handler in onResume and after
 * refresh. Labels share one CopyButtonClickListener, and hideWithFlip starts a 250 ms turn whose
 * end ButtonFlipListener handles.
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
 * Favorites page (position 0). LoadFavoritesTask fills favoritesLayout with rows of labels.
 */
public class EmoticonFragment extends BaseFragment {
	LinearLayout favoritesLayout;

	/**
	 * Created once for each fragment, so every label given this field shares one listener.
	 */
	View.OnClickListener labelClickListener = new CopyButtonClickListener(this);

	/**
	 * Turns the view 0→45° over 250 ms; ButtonFlipListener turns it back.
	 */
	final void hideWithFlip(View view) {
		ObjectAnimator flipIn = ObjectAnimator.ofFloat(view, "rotationY", new float[] { 0.0F, 45.0F });
		flipIn.setDuration(250L);
		flipIn.setInterpolator(new AccelerateInterpolator());
		flipIn.addListener(new ButtonFlipListener(this, view));
		flipIn.start();
	}

	/**
	 * Reloads 300 ms later on the calling thread's looper; onResume posts the same task with 0 ms.
	 */
	public void refresh() {
		new Handler().postDelayed(new LoadFavoritesTask(this), 300);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Position 0 is passed to BaseFragment.setPosition before any view exists.
		setPosition(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rooView = inflater.inflate(R.layout.frag_favorites_main, container, false);
		// Set on every new view, so a page view rebuilt by the pager is the one that gets filled.
		favoritesLayout = (LinearLayout) rooView.findViewById(R.id.favorites_lin_lay);
		bindView(rooView);
		return rooView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Even with 0 ms the load is deferred to a later pass of the looper, after onResume has
		// returned.
		new Handler().postDelayed(new LoadFavoritesTask(this), 0);
	}
}
