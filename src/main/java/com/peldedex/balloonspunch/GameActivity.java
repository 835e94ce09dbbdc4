package com.peldedex.balloonspunch;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Hosts the game surface and its renderer, and the banner and full-screen ads the renderer asks
 * for. The renderer runs on the GL thread, so touches are queued there and view changes it asks
 * for are posted back to the UI thread.
 */
public class GameActivity extends Activity {
	private static final String TAG = "GameActivity";

	private GLSurfaceView gameScreen;
	private GL2GameSurfaceRenderer renderer;
	private AdView adView;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);

		renderer = new GL2GameSurfaceRenderer(this);
		gameScreen = findViewById(R.id.gameScreen);
		gameScreen.setEGLContextClientVersion(2);
		gameScreen.setRenderer(renderer);
		gameScreen.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// The event is recycled once this returns, so the GL thread gets a copy.
				final MotionEvent copy = MotionEvent.obtain(event);
				gameScreen.queueEvent(new Runnable() {
					@Override
					public void run() {
						renderer.onTouchEvent(copy);
						copy.recycle();
					}
				});
				return true;
			}
		});

		adView = findViewById(R.id.adView);
		adView.setAdUnitId(getString(R.string.admob_id));
		adView.loadAd(new AdRequest.Builder().build());

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				renderer.onInterstitialAdClosed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		renderer.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		gameScreen.onPause();
		renderer.onSurfacePaused();
	}

	@Override
	protected void onResume() {
		super.onResume();
		gameScreen.onResume();
		renderer.onSurfaceResumed();
	}

	@Override
	protected void onDestroy() {
		renderer.onDestroy();
		super.onDestroy();
	}

	public void showHideAdView(final boolean isShown) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(isShown ? View.VISIBLE : View.GONE);
			}
		});
	}

	/**
	 * gravity is a Gravity value such as TOP | CENTER or CENTER | BOTTOM.
	 */
	public void changeAdPosition(final int gravity) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adView.getLayoutParams();
				params.gravity = gravity;
				adView.setLayoutParams(params);
			}
		});
	}

	public boolean isInterstitialAdLoaded() {
		return interstitialAd.isLoaded();
	}

	public void triggerInterstitialAdLoad() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
	}

	public void showInterstitial() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitialAd.show();
			}
		});
	}
}
