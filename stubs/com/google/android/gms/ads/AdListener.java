/*
 * Stand-in for the ad SDK's AdListener: the ad service is not rebuilt here. Only the close
 * callback that the game listens for is kept.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
