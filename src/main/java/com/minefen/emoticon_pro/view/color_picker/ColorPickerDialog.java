/*
 * Colour picker dialog. The constructor builds a vertical layout with a 48 dp swatch above four
 * sliders from 0 to 255, seeded from the initial colour's bytes. It then hides the alpha slider,
 * paints the swatch and sets the layout as the dialog's view. getColor rebuilds the colour from
 * the slider positions, and ChannelChangeListener calls updateColor on every move.
 */
package com.minefen.emoticon_pro.view.color_picker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.lorvatro.jazzyviewpager.DensityUtils;

/**
 * Dialog that picks a colour with one slider per channel (alpha, red, green, blue) over a swatch
 * of the colour. The alpha slider shows only when alpha is enabled.
 */
public class ColorPickerDialog extends AlertDialog {
	private static final int[] CHANNEL_COLORS = { Color.GRAY, Color.RED, Color.GREEN, Color.BLUE };

	private View swatch;
	private final SeekBar[] channels = new SeekBar[4];

	public ColorPickerDialog(Context context, int initialColor) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		swatch = new View(context);
		layout.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtils.dpToPx(context.getResources(), 48)));
		SeekBar.OnSeekBarChangeListener listener = new ChannelChangeListener(this);
		for (int i = 0; i < channels.length; i++) {
			channels[i] = new SeekBar(context);
			channels[i].setMax(255);
			// Channel i sits at bits 24, 16, 8, 0 of the colour.
			channels[i].setProgress((initialColor >>> (24 - 8 * i)) & 0xFF);
			// MULTIPLY tints each bar's drawable with its channel colour, gray for alpha.
			channels[i].getProgressDrawable().setColorFilter(CHANNEL_COLORS[i], PorterDuff.Mode.MULTIPLY);
			channels[i].setOnSeekBarChangeListener(listener);
			layout.addView(channels[i]);
		}
		setAlphaEnabled(false);
		updateColor();
		setView(layout);
	}

	public void setAlphaEnabled(boolean enabled) {
		// A hidden alpha slider still feeds getColor, so the initial alpha is kept while it is
		// hidden.
		channels[0].setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public int getColor() {
		return Color.argb(channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress(),
				channels[3].getProgress());
	}

	final void updateColor() {
		swatch.setBackgroundColor(getColor());
	}
}
