/*
 * Static instructions screen with a single back button. onTouchEvent forwards release positions,
 * scaled by the renderer, to the button. update then checks the button, and once it reports a
 * touch sets isBackButtonPressed and enabled false, which blocks further input.
 */
package com.peldedex.balloonspunch.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.component.screen.Background;
import com.peldedex.balloonspunch.component.screen.Button;
import com.peldedex.balloonspunch.data.TextureSource;

public class HelpScreen {
	private static final String TAG = "HelpScreen";
	private GL2GameSurfaceRenderer renderer;
	public boolean isPlayButtonPressed = false;
	public boolean isBackButtonPressed = false;
	/**
	 * Starts false, but the constructor sets it true, so the screen accepts touches from creation.
	 */
	public boolean enabled = false;
	private Button backButton;
	private Background bg;
	
	public HelpScreen(GL2GameSurfaceRenderer r) {
		renderer = r;
		enabled = true;
		backButton = new Button(r, Button.TYPE_VERY_BIG, new PointF(50, 720), r.textureSource.instructionScreenTextures[TextureSource.HELP_BACK_BUTTON]);
		bg = new Background(r, Background.TYPE_FULL_SCREEN, new PointF(0, 0), r.textureSource.instructionScreenTextures[TextureSource.HELP_SCREEN_BG]);
	}
	
	public void update() {
		isBackButtonPressed = false;
		if (backButton.getIsTouched()) {
			isBackButtonPressed = true;
			enabled = false;
			backButton.update();
		}
	}
	
	public void draw(GL2GameSurfaceRenderer renderer) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glUniform1f(renderer.iAlpha, 1.0f);
		
		bg.draw(renderer);
		backButton.draw(renderer);
	}
	
	public void onTouchEvent(MotionEvent event) {
		if (!enabled) {
			return;
		}
		// Compares the whole action value, so only the final pointer's ACTION_UP reaches the
		// button; moves and secondary pointer releases are ignored.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			PointF touchLoc = renderer.getScaledTouchLocation(event.getX(), event.getY());
			backButton.onTouchEvent(touchLoc);
		}
	}
	
	public void destroy() {
		bg.destroy();
		backButton.destroy();
	}
}
