/*
 * List adapter for emoticon rows. It binds a text button, a favorite checkbox and an export button
 * when their ids are among the views passed in. The constructor copies each row's text and
 * favorite flag into parallel lists and makes a thread pool for favorite writes. getView inflates
 * or reuses a row, and bindItem attaches listeners that call back into playFlipAnimation,
 * saveFavorite and the shared fields.
 */
package com.minefen.emoticon_pro.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.actionbarsherlock.internal.nineoldandroids.animation.ObjectAnimator;
import com.minefen.emoticon_pro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EmoticonAdapter extends SimpleAdapter {
	/**
	 * Favorite flags indexed by row position, in parallel with texts. bindItem reads them to set
	 * each checkbox.
	 */
	ArrayList favorites;
	Context context;
	Animation animation;
	/**
	 * Row texts taken from each map's "phiz01" key. Both lists are filled once in the constructor,
	 * so later changes to the data list do not reach them.
	 */
	ArrayList texts;
	/**
	 * Runs favorite writes. It has one thread per row, or 5 when the list is empty.
	 */
	private Executor executor;
	private int layoutId;
	private int[] viewIds;
	private LayoutInflater inflater;

	private View.OnLongClickListener longClickListener = new EmoticonLongClickListener(this);

	private View.OnClickListener clickListener = new EmoticonClickListener(this);


	@SuppressWarnings ("deprecation")
	public EmoticonAdapter(Context context, List<? extends Map<String, ?>> data,
	                         int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.context = context;
		layoutId = resource;
		viewIds = to;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Executors.newFixedThreadPool throws for a count of zero, so an empty data list falls
		// back to five threads; for example, 12 rows give 12 threads.
		if (data.size() > 0) {
			executor = Executors.newFixedThreadPool(data.size());
		} else {
			executor = Executors.newFixedThreadPool(5);
		}
		// Idle pool threads end after a second, so the pools of old adapters do not pile up.
		((ThreadPoolExecutor) executor).setKeepAliveTime(1, TimeUnit.SECONDS);
		((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
		animation = AnimationUtils.loadAnimation(context, R.anim.toscale);
		favorites = new ArrayList();
		texts = new ArrayList();
		for (int i = 0; i < data.size(); i++) {
			// The casts assume "phiz01" holds a String and "favo01" a Boolean. A missing "favo01"
			// key adds null, and unboxing that in bindItem would throw.
			texts.add(((String)(data.get(i)).get("phiz01")));
			favorites.add(((Boolean)(data.get(i)).get("favo01")));
		}
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent, layoutId);
	}
	/**
	 * A row is inflated only when no recycled view is passed in. The child views found for each id
	 * in viewIds are cached in an array stored as the row's tag, recycled rows reuse that array,
	 * and bindItem then fills either kind.
	 */
	private View getItemView(final int pos, View convertView,
	                         ViewGroup parent, 
	                         int layoutId) {

		View[] views = null;
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, parent, false);
			int size = viewIds.length;
			views = new View[size];
			for (int i = 0; i < size; i++) {
				views[i] = convertView.findViewById(viewIds[i]);
			}
			convertView.setTag(views);
		}
		bindItem(pos, convertView);
		return convertView;
	}

	private void bindItem(final int pos, View convertView) {
		View[] views;
		int size;
		// The tag array has one slot per entry of viewIds, in the same order. Ids missing from the
		// layout leave null slots, which are skipped.
		views = (View[]) convertView.getTag();
		size = viewIds.length;
		for (int i = 0; i < size; i++) {
			View v = views[i];
			if (v == null) {
				continue;
			}
			switch (v.getId()) {
			// The button shares the click listeners across all rows, since they read the text back
			// from the view and need no position.
			case R.id.ada_btn:
				((TextView) v).setText((CharSequence) texts.get(pos));
				v.setOnClickListener(clickListener);
				v.setOnLongClickListener(longClickListener);
				break;
			case R.id.ada_cb:
				// Listeners tied to a position are made anew on each bind, because a recycled row
				// can show a different position.
				v.setOnClickListener(new EmoticonFavoriteCheckListener(this, pos));
				((CheckBox) v)
						.setChecked(((Boolean)favorites.get(pos)));
				break;
			case R.id.ada_export:
				v.setOnClickListener(new ExportClickListener(this, pos));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Turns the view from 0 to 45 degrees about its Y axis over 250 ms, speeding up.
	 * FlipBackAnimatorListener then turns it back, for 500 ms in all.
	 */
	final void playFlipAnimation(View view) {
		AccelerateInterpolator interpolator = new AccelerateInterpolator();
		ObjectAnimator flipOut = ObjectAnimator.ofFloat(view, "rotationY",
				new float[] {0.0f, 45.0f});
		flipOut.setDuration(250);
		flipOut.setInterpolator(interpolator);
		flipOut.addListener(new FlipBackAnimatorListener(this, view));
		flipOut.start();
	}

	/**
	 * The Thread object is used only as a Runnable here: the pool calls its run and it is never
	 * started. Writes can run in parallel across pool threads.
	 */
	void saveFavorite(String text, boolean selected) {
		executor.execute(new SaveFavoriteThread(this, text,
				selected));
	}
	
}
