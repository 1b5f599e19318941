/*
 * Stand-in for the ad SDK's ad size (shortened name g); a is the banner size the app asks for.
 */
package com.google.ads;

public class g {
	public static final g a = new g();
}
