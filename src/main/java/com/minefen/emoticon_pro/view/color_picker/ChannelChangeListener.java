/*
 * Seek bar listener shared by all channel sliders of one dialog. Any progress change, whether from
 * the user or from setProgress, calls updateColor, which reads all four sliders again.
 */
package com.minefen.emoticon_pro.view.color_picker;

import android.widget.SeekBar;

/**
 * Recomputes the dialog's colour whenever a channel slider moves.
 */
class ChannelChangeListener implements SeekBar.OnSeekBarChangeListener {
	final ColorPickerDialog dialog;

	ChannelChangeListener(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		dialog.updateColor();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
