/*
 * Stand-in for the ad SDK's ad size; BANNER is the size the app asks for.
 */
package com.google.ads;

public class AdSize {
	/**
	 * The SDK's BANNER is a 320 by 50 size, but this one holds no size at all.
	 */
	public static final AdSize BANNER = new AdSize();
}
