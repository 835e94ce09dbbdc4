/*
 * Stand-in for the ad SDK's full-screen ad: the ad service is not rebuilt here. Asking for a
 * load makes it loaded at once; showing it reports it closed at once, after which it is no
 * longer loaded, as a shown ad is used up.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String adUnitId;
	private AdListener adListener;
	private boolean isLoaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		isLoaded = true;
	}

	public boolean isLoaded() {
		return isLoaded;
	}

	public void show() {
		if (!isLoaded) {
			return;
		}
		isLoaded = false;
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}
}
