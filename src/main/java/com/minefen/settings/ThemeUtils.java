/*
 * Maps a theme index to a style resource and to four colours read from resources. Each colour
 * method switches over indices 0 to 8 and returns 0 for any other index. getStyleRes has no case
 * 6, so index 6 and any unknown index both get pinkTheme. Every method is static and keeps no
 * state.
 */
package com.minefen.settings;

import android.content.Context;

import com.minefen.emoticon_pro.R;

public class ThemeUtils {

	public static int getStyleRes(int themeID) {
		// The switch only overrides this starting value, so 6 and indices such as 12 or -1 keep
		// pinkTheme.
		int R_style = R.style.pinkTheme;
		switch (themeID) {
		case 0:
			R_style = R.style.fashionWTheme;
			break;
		case 1:
			R_style = R.style.fashionRTheme;
			break;
		case 2:
			R_style = R.style.fashionBTheme;
			break;
		case 3:
			R_style = R.style.skyTheme;
			break;
		case 4:
			R_style = R.style.prairieTheme;
			break;
		case 5:
			R_style = R.style.desertTheme;
			break;
		case 7:
			R_style = R.style.sunsetTheme;
			break;
		case 8:
			R_style = R.style.cuteTheme;
			break;
		}
		return R_style;
	}
	
	/**
	 * Resolves the text colour through the given context's resources; themeID 3 returns the colour
	 * of style_sky_text.
	 */
	public static int getTextColor(int themeID, Context context) {
		// Stays 0 for any index outside 0 to 8, which as a colour is fully transparent.
		int R_text = 0;
		switch (themeID) {
		case 0:
			R_text = context.getResources().getColor(R.color.style_fashionW_text);
			break;
		case 1:
			R_text = context.getResources().getColor(R.color.style_fashionR_text);
			break;
		case 2:
			R_text = context.getResources().getColor(R.color.style_fashionB_text);
			break;
		case 3:
			R_text = context.getResources().getColor(R.color.style_sky_text);
			break;
		case 4:
			R_text = context.getResources().getColor(R.color.style_prairie_text);
			break;
		case 5:
			R_text = context.getResources().getColor(R.color.style_desert_text);
			break;
		case 6:
			R_text = context.getResources().getColor(R.color.style_pink_text);
			break;
		case 7:
			R_text = context.getResources().getColor(R.color.style_sunset_text);
			break;
		case 8:
			R_text = context.getResources().getColor(R.color.style_cute_text);
			break;
		}
		return R_text;
	}
	
	/**
	 * Uses the same index table as getTextColor, picking each theme's background colour resource.
	 */
	public static int getBackgroundColor(int themeID, Context context) {
		int R_color = 0;
		switch (themeID) {
		case 0:
			R_color = context.getResources().getColor(R.color.style_fashionW_background);
			break;
		case 1:
			R_color = context.getResources().getColor(R.color.style_fashionR_background);
			break;
		case 2:
			R_color = context.getResources().getColor(R.color.style_fashionB_background);
			break;
		case 3:
			R_color = context.getResources().getColor(R.color.style_sky_background);
			break;
		case 4:
			R_color = context.getResources().getColor(R.color.style_prairie_background);
			break;
		case 5:
			R_color = context.getResources().getColor(R.color.style_desert_background);
			break;
		case 6:
			R_color = context.getResources().getColor(R.color.style_pink_background);
			break;
		case 7:
			R_color = context.getResources().getColor(R.color.style_sunset_background);
			break;
		case 8:
			R_color = context.getResources().getColor(R.color.style_cute_background);
			break;
		}
		return R_color;
	}
	
	/**
	 * Looks up each theme's button background colour, reading the resource anew on every call.
	 */
	public static int getButtonColor(int themeID, Context context) {
		int R_color = 0;
		switch (themeID) {
		case 0:
			R_color = context.getResources().getColor(R.color.style_fashionW_btn_back);
			break;
		case 1:
			R_color = context.getResources().getColor(R.color.style_fashionR_btn_back);
			break;
		case 2:
			R_color = context.getResources().getColor(R.color.style_fashionB_btn_back);
			break;
		case 3:
			R_color = context.getResources().getColor(R.color.style_sky_btn_back);
			break;
		case 4:
			R_color = context.getResources().getColor(R.color.style_prairie_btn_back);
			break;
		case 5:
			R_color = context.getResources().getColor(R.color.style_desert_btn_back);
			break;
		case 6:
			R_color = context.getResources().getColor(R.color.style_pink_btn_back);
			break;
		case 7:
			R_color = context.getResources().getColor(R.color.style_sunset_btn_back);
			break;
		case 8:
			R_color = context.getResources().getColor(R.color.style_cute_btn_back);
			break;
		}
		return R_color;
	}
	
	/**
	 * Looks up each theme's bar colour; unknown indices give 0, like the other colour lookups.
	 */
	public static int getBarColor(int themeID, Context context) {
		int R_color = 0;
		switch (themeID) {
		case 0:
			R_color = context.getResources().getColor(R.color.style_fashionW_bar);
			break;
		case 1:
			R_color = context.getResources().getColor(R.color.style_fashionR_bar);
			break;
		case 2:
			R_color = context.getResources().getColor(R.color.style_fashionB_bar);
			break;
		case 3:
			R_color = context.getResources().getColor(R.color.style_sky_bar);
			break;
		case 4:
			R_color = context.getResources().getColor(R.color.style_prairie_bar);
			break;
		case 5:
			R_color = context.getResources().getColor(R.color.style_desert_bar);
			break;
		case 6:
			R_color = context.getResources().getColor(R.color.style_pink_bar);
			break;
		case 7:
			R_color = context.getResources().getColor(R.color.style_sunset_bar);
			break;
		case 8:
			R_color = context.getResources().getColor(R.color.style_cute_bar);
			break;
		}
		return R_color;
	}
}
