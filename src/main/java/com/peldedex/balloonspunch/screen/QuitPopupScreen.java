/*
 * Shows a confirmation popup over the current screen with two invisible touch areas and reports
 * which one was chosen. onTouchEvent forwards finger-lift positions to both areas. The next update
 * call reads their touched state, raises the matching public flag and turns off further input. The
 * owner polls the flags after update. draw renders only the dimming layer and the popup image,
 * because the touch areas have no visuals.
 */
package com.peldedex.balloonspunch.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.component.screen.Background;
import com.peldedex.balloonspunch.component.screen.InvisibleButton;
import com.peldedex.balloonspunch.data.TextureSource;

public class QuitPopupScreen {
	private static final String TAG = "QuitPopupScreen";

	/**
	 * Set true only by the update call that saw the touch; the next update clears it again.
	 */
	public boolean isYesButtonPressed = false;
	public boolean isNoButtonPressed = false;
	
	/**
	 * Becomes false once either answer is taken, and from then on onTouchEvent ignores all input.
	 */
	public boolean enabled = false;
	
	private GL2GameSurfaceRenderer renderer;
	
	private Background transparentBg;
	private Background bg;
	
	private InvisibleButton yesButton;
	private InvisibleButton noButton;
	
	public QuitPopupScreen(GL2GameSurfaceRenderer renderer) {
		this.renderer = renderer;
		
		transparentBg = new Background(renderer, Background.TYPE_FULL_SCREEN, new PointF(0,0), renderer.textureSource.quitPopupScreenTextures[TextureSource.QUIT_TRANSPARENT_BG]);
		bg = new Background(renderer, Background.TYPE_QUIT_POPUP, new PointF(0,350), renderer.textureSource.quitPopupScreenTextures[TextureSource.QUIT_POPUP_SCREEN_BG]);
		
		// Both areas are 80 by 80 squares in the renderer's scaled coordinate space, the same
		// space getScaledTouchLocation maps touches into.
		yesButton = new InvisibleButton(new PointF(117, 450), new PointF(80, 80));
		noButton = new InvisibleButton(new PointF(345, 450), new PointF(80, 80));
		
		enabled = true;
	}
	
	public void update() {
		isYesButtonPressed = false;
		isNoButtonPressed = false;
		
		// The button's own update runs only after its touch has been read and turned into the
		// flag.
		if (yesButton.getIsTouched()) {
			isYesButtonPressed = true;
			enabled = false;
			
			yesButton.update();
		}
		
		if (noButton.getIsTouched()) {
			isNoButtonPressed = true;
			enabled = false;
			
			noButton.update();
		}
	}
	
	/**
	 * Alpha is forced to fully opaque first so a value left over from an earlier draw cannot fade
	 * the popup. The full-screen layer is drawn before the panel so the panel sits on top.
	 */
	public void draw(GL2GameSurfaceRenderer renderer) {	
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glUniform1f(renderer.iAlpha, 1.0f);
		transparentBg.draw(renderer);	// common sprite draw method used
		
		bg.draw(renderer);	// common sprite draw method used
	}
	
	public void onTouchEvent(MotionEvent event) {
		if (enabled) {
			// Only a finger lift counts, and raw screen coordinates are converted before they are
			// compared with the button areas.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				PointF touchLocation = renderer.getScaledTouchLocation(event.getX(), event.getY());

				yesButton.onTouchEvent(touchLocation);
				noButton.onTouchEvent(touchLocation);
			}
		}
	}
	
	public void destroy() {
		transparentBg.destroy();
		bg.destroy();
	}
}
