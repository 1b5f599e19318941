/*
 * Action bar item that shows either a progress view or a stop view for an update run by the
 * S_UpdateEmo service. Its state flag mirrors A_Main's updating flag: onCreateActionView copies it
 * in, startUpdate sets both to true and starts the service, and stopUpdateState clears only the
 * local flag. updateFromIntent either asks first through a dialog using UpdateConfirmListener or
 * starts at once. The context must be an A_Main, since the constructor casts it.
 */
package com.minefen.emoticon_pro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;

public class P_UpdateActionProvider extends ActionProvider {
	A_Main activity;
	private boolean state;

	private View item;

	public P_UpdateActionProvider(Context context) {
		super(context);
		this.activity = (A_Main) context;
	}

	private View.OnClickListener listener = new UpdateClickListener(this);

	/**
	 * Does nothing until onCreateActionView has inflated item. Otherwise progress_start shows when
	 * state is true and progress_stop when it is false.
	 */
	private void adjItemState() {
		if (this.item != null) {
			View progress_start = this.item.findViewById(R.id.progress_start);
			View progress_stop = this.item.findViewById(R.id.progress_stop);
			progress_start.setVisibility(View.INVISIBLE);
			progress_stop.setVisibility(View.VISIBLE);
			if (state) {
				progress_start.setVisibility(View.VISIBLE);
				progress_stop.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * The activity flag is set before the service starts, so a view recreated meanwhile already
	 * shows the running state.
	 */
	final void startUpdate() {
		this.activity.setUpdating(true);
		state = true;
		this.adjItemState();
		Intent intent = new Intent(activity, S_UpdateEmo.class);
		activity.startService(intent);
	}

	final void updateFromIntent() {
		if (this.activity.getSettings().isNotiUpdate()) {
			AlertDialog.Builder aboutNotice = new AlertDialog.Builder(activity);
			aboutNotice.setCancelable(false);
			aboutNotice.setIcon(R.drawable.ic_menu_refresh);
			AlertDialog.OnClickListener confirmListener = new UpdateConfirmListener(this);
			aboutNotice.setNegativeButton(this.activity.getString(R.string.universal_ok), confirmListener);
			aboutNotice.setNeutralButton(this.activity.getString(R.string.universal_cancel), null);
			aboutNotice.setTitle(R.string.menu_update);
			aboutNotice.setMessage(this.activity.getString(R.string.main_update_noti));
			aboutNotice.show();
		} else
			this.startUpdate();
		// On the dialog path state has not changed yet, so this writes the provider's current
		// state back; on the direct path it writes true again.
		this.activity.setUpdating(state);
	}

	@Override
	public View onCreateActionView() {
		item = LayoutInflater.from(this.activity).inflate(R.layout.actionbar_indeterminate_progress, null);
		item.findViewById(R.id.progress_stop).setOnClickListener(listener);
		// State is taken from the activity because the action view can be recreated while an
		// update runs.
		state = activity.isUpdating();
		this.adjItemState();
		return item;
	}

	/**
	 * Changes only this provider's view; A_Main's updating flag is left as it is.
	 */
	public void stopUpdateState() {
		state = false;
		this.adjItemState();
	}
}
