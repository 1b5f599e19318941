package com.minefen.emoticon_pro;

/**
 * Attribute sets the custom views read from their layouts.
 */
public final class StyleableAttributes {
	/**
	 * Index 0 background colour, 1 text colour.
	 */
	public static final int[] MyButtonStyleView = R.styleable.MyButtonStyleView;
}
