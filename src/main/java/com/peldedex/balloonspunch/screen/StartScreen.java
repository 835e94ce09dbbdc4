/*
 * Builds the title screen: a full-screen background, play, help, settings and more-games buttons,
 * and an animated character. onTouchEvent passes scaled finger-lift points to the buttons. update
 * turns play, settings and help touches into public flags that also turn off input so the owner
 * can switch screens. More-games instead opens an app market search through a view intent and
 * keeps this screen active. draw paints back to front, with the character before the play button
 * so the button stays on top.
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
import com.peldedex.balloonspunch.component.screen.Background;
import com.peldedex.balloonspunch.component.screen.Button;
import com.peldedex.balloonspunch.component.screen.Girl;
import com.peldedex.balloonspunch.data.TextureSource;

public class StartScreen {
	private static final String TAG = "StartScreen";
	
	/**
	 * Cleared at the start of every update, so it is true only right after the update that saw the
	 * play touch.
	 */
	public boolean isPlayButtonPressed = false;
	public boolean isSettingButtonPressed = false;
	public boolean isHelpButtonPressed = false;
	public boolean isMoreGamesButtonPressed = false;

	public boolean enabled = false;

	private GL2GameSurfaceRenderer renderer;

	private Background bg;

	private Button playButton;
	private Button helpButton;
	private Button settingButton;
	private Button moreGamesButton;
	
	private Girl girl;
	
	public StartScreen(GL2GameSurfaceRenderer renderer) {
		this.renderer = renderer;

		enabled = true;
		
		bg = new Background(renderer, Background.TYPE_FULL_SCREEN, new PointF(0, 0), renderer.textureSource.startScreenTextures[TextureSource.START_SCREEN_BG]);
		
		// Positions are in the renderer's scaled coordinate space. Settings and more-games sit at
		// almost the same height on either side of the play button.
		playButton = new Button(renderer, Button.TYPE_LONG, new PointF(185,650), renderer.textureSource.startScreenTextures[TextureSource.BASKET_PLAY_BUTTON]);
		helpButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(233,800), renderer.textureSource.startScreenTextures[TextureSource.HELP_BUTTON]);
		settingButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(55,648), renderer.textureSource.startScreenTextures[TextureSource.SETTING_BUTTON]);
		moreGamesButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(419,648), renderer.textureSource.startScreenTextures[TextureSource.MORE_GAMES_BUTTON]);
		
		girl = new Girl(renderer, new PointF(180, 500));
	}

	public void update() {
		isPlayButtonPressed = false;
		isSettingButtonPressed = false;
		isHelpButtonPressed = false;
		
		// The market search is started from the renderer's context; a missing handler or a
		// permission error is logged and otherwise ignored.
		if (moreGamesButton.getIsTouched()) {
			
			moreGamesButton.update();
			
			Uri uriUrl = Uri
			.parse("market://search?q=pub:Example Publisher");
			Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
			
			try {
			renderer.context.startActivity(launchBrowser);
			} catch(SecurityException e) {
				Log.d(TAG, "SecurityException Error");
			} catch(ActivityNotFoundException e) {
				Log.d(TAG, "ActivityNotFoundException Error");
			}
		}
		
		// The character advances every update, whatever the input or enabled state.
		girl.update();
		
		// The three checks are independent, so more than one flag can be true after the same
		// update.
		if (playButton.getIsTouched()) {
			isPlayButtonPressed = true;
			enabled = false;

			playButton.update();
		}
		if (settingButton.getIsTouched()) {
			isSettingButtonPressed = true;
			enabled = false;

			settingButton.update();
		}
		if (helpButton.getIsTouched()) {
			isHelpButtonPressed = true;
			enabled = false;
			
			helpButton.update();
		}
	}

	/**
	 * Alpha is reset to opaque before drawing so values left by other screens don't carry over.
	 */
	public void draw(GL2GameSurfaceRenderer renderer) {
		// activiate first texture to draw
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glUniform1f(renderer.iAlpha, 1.0f);
		bg.draw(renderer);	// common draw method used
		
		moreGamesButton.draw(renderer);
		
		helpButton.draw(renderer);
		settingButton.draw(renderer);

		girl.draw(renderer);
		playButton.draw(renderer);
	}

	public void onTouchEvent(MotionEvent event) {
		if (enabled) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				PointF touchLocation = renderer.getScaledTouchLocation(event.getX(),
						event.getY());
				
				playButton.onTouchEvent(touchLocation);
				settingButton.onTouchEvent(touchLocation);
				
				moreGamesButton.onTouchEvent(touchLocation);
				helpButton.onTouchEvent(touchLocation);
			}
		}
	}
	
	/**
	 * Releases the background, all four buttons and the character.
	 */
	public void destroy() {
		bg.destroy();
		
		playButton.destroy();
		settingButton.destroy();
		moreGamesButton.destroy();
		helpButton.destroy();
		girl.destroy();
	}
}
