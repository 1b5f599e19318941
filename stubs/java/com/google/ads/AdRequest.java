/*
 * Stand-in for the ad SDK's ad request. The ad service is not rebuilt: the request carries
 * nothing, and A_Main reaches it only while SHOW_ADS is true.
 */
package com.google.ads;

public class AdRequest {
}
