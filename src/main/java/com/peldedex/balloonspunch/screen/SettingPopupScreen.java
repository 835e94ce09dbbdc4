/*
 * Runs the settings popup: a close area, a credits area, a privacy-policy area and a sound on/off
 * toggle over a dimmed background. onTouchEvent feeds scaled finger-lift points to all four
 * controls. update then acts on them: it opens the privacy page through a view intent, raises
 * flags for credits and close that the owner polls, and applies a sound toggle to the stored
 * setting and the renderer. Only credits and close turn off further input; the privacy link and
 * the toggle leave the popup active.
 */
package com.peldedex.balloonspunch.screen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.opengl.GLES20;
import android.util.Log;
import android.view.MotionEvent;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.R;
import com.peldedex.balloonspunch.component.screen.Background;
import com.peldedex.balloonspunch.component.screen.InvisibleButton;
import com.peldedex.balloonspunch.component.screen.OnOffButton;
import com.peldedex.balloonspunch.data.TextureSource;

public class SettingPopupScreen {
	private static final String TAG = "SettingPopupScreen";

	/**
	 * Cleared at the start of every update, so it is true only right after the update that saw the
	 * close area touched.
	 */
	public boolean isSettingOffButtonPressed = false;
	public boolean isCreditButtonPressed = false;

	public boolean enabled = false;

	private GL2GameSurfaceRenderer renderer;

	private Background bg;
	private Background bgTransparent;

	private InvisibleButton settingOffButton;
	private InvisibleButton creditButton;
	private InvisibleButton privacyPolicyButton;

	private OnOffButton soundButton;
	
	private int backgroundID;

	public SettingPopupScreen(GL2GameSurfaceRenderer renderer) {
		this.renderer = renderer;

		enabled = true;

		// The dimming layer reuses the quit popup's translucent full-screen texture.
		bgTransparent = new Background(renderer, Background.TYPE_FULL_SCREEN, new PointF(
				0, 0), renderer.textureSource.quitPopupScreenTextures[TextureSource.QUIT_TRANSPARENT_BG]);
		bg = new Background(renderer, Background.TYPE_QUIT_POPUP_1, new PointF(0, 295), renderer.textureSource.settingPopupScreenTextures[TextureSource.SETTING_POPUP_SCREEN_BG]);

		settingOffButton = new InvisibleButton(new PointF(461, 308), new PointF(
				70, 70));
		creditButton = new InvisibleButton(new PointF(145, 572), new PointF(250,
				70));
		privacyPolicyButton = new InvisibleButton(new PointF(145, 488),
				new PointF(250, 70));

		// The toggle starts from the stored sound setting, so it shows the current state as soon
		// as the popup opens.
		soundButton = new OnOffButton(renderer, new PointF(313, 423), renderer.dataSource.getIsSoundOn(), R.drawable.button_on, R.drawable.button_off);
	}

	public void update() {
		isSettingOffButtonPressed = false;
		isCreditButtonPressed = false;
		
		// This branch sets no flag and leaves enabled alone, so the popup keeps taking input after
		// the browser returns. A missing handler or a permission error is only logged.
		if (privacyPolicyButton.getIsTouched()) {
			privacyPolicyButton.update();
			
			Uri uriUrl = Uri
					.parse("http://studio.example/privacy.html");
			Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
			
			try {
				renderer.context.startActivity(launchBrowser);
				} catch(SecurityException e) {
					Log.d(TAG, "SecurityException Error");
				} catch(ActivityNotFoundException e) {
					Log.d(TAG, "ActivityNotFoundException Error");
				}
		}
		
		if (creditButton.getIsTouched()) {
			isCreditButtonPressed = true;
			enabled = false;

			creditButton.update();
		}

		if (settingOffButton.getIsTouched()) {
			isSettingOffButtonPressed = true;
			enabled = false;

			settingOffButton.update();
		}
		
		// The new on/off state is stored in dataSource right away. SoundManager.playSound reads
		// that value on every call. The effects are loaded and unloaded with it, as on resume and
		// pause, so sound turned on after a start with it off is heard at once.
		if (soundButton.getIsStateChanged()) {
			soundButton.update();
			if (soundButton.getIsOn()) {
				renderer.dataSource.setIsSoundOn(true);
				// The saved flag is on before the resume call when switching on, and is cleared
				// only after the pause call when switching off, so it still reads on while either
				// renderer call runs.
				renderer.onSurfaceResumed();
			} else {
				renderer.onSurfacePaused();
				renderer.dataSource.setIsSoundOn(false);
			}
		}
	}

	/**
	 * Drawn back to front: dimming layer, panel, then the toggle. The other three controls are
	 * invisible, so nothing is drawn for them.
	 */
	public void draw(GL2GameSurfaceRenderer renderer) {
		
		// activiate first texture to draw
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glUniform1f(renderer.iAlpha, 1.0f);
		bgTransparent.draw(renderer);

		bg.draw(renderer);

		soundButton.draw(renderer);
	}

	public void onTouchEvent(MotionEvent event) {
		if (enabled) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				PointF touchLocation = renderer.getScaledTouchLocation(event
						.getX(), event.getY());

				// Every control receives the same point and decides for itself whether it was hit.
				settingOffButton.onTouchEvent(touchLocation);
				creditButton.onTouchEvent(touchLocation);
				
				Log.d(TAG, "playButtonPressed ");
				privacyPolicyButton.onTouchEvent(touchLocation);
				soundButton.onTouchEvent(touchLocation);
			}
		}
	}

	/**
	 * Only the parts this screen draws are destroyed and nulled; the invisible areas are left as
	 * they are.
	 */
	public void destroy() {
		bg.destroy();
		bg = null;

		bgTransparent.destroy();
		bgTransparent = null;

		soundButton.destroy();
		soundButton = null;
	}
}
