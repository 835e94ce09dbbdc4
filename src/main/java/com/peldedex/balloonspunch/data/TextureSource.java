/*
 * Turns drawable resources into OpenGL texture ids for each screen of the game and keeps them in
 * public int arrays. There is one array per screen and one per animated sprite sheet. Each load
 * method decodes its images through the stored Context and passes every bitmap to
 * OpenGLUtils.LoadTexture, writing the returned id into the slot named by a matching index
 * constant. Sheets go through createTextureSprite instead, which slices them into frames and fills
 * a whole array. A screen's slots hold 0 until its load method has run. destroyAllTextures passes
 * every array to glDeleteTextures in one pass.
 */
package com.peldedex.balloonspunch.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.opengl.GLES20;

import com.peldedex.balloonspunch.OpenGLUtils;
import com.peldedex.balloonspunch.R;

/**
 * 	@class TextureSource for creating texture id.
 */
public class TextureSource
{
	
	/**
	 * Only stores the Context. No texture is created here, so every array starts out as zeros
	 * until a load method is called.
	 */
	public TextureSource(Context context) 
	{
		this.context = context;
	}
	
	// Cut a sprite sheet into frames laid out row by row and create one texture id per frame.
	private void createTextureSprite(int resourceId, int rowCount, int columnCount, int frameCount, int textureArray[], Point textureSize, Point resourceSize)
	{
		// decodeResource returns null when the resource cannot be decoded, and the drawBitmap
		// below would then throw. The offsets below are in pixels of the decoded bitmap, so
		// resourceSize must match one frame's size after any density scaling that decodeResource
		// applies.
		Bitmap resourceBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
		// One scratch bitmap of textureSize is reused for every frame. It must be at least
		// resourceSize on each axis, or the frame is clipped. For the girl sheet, a 200 by 200
		// frame sits in the top-left of a 256 by 256 bitmap, covering 200/256 = 0.78125 of each
		// axis, and the rest stays transparent.
		Bitmap textureBitmap = Bitmap.createBitmap(textureSize.x, textureSize.y, Bitmap.Config.ARGB_8888);
		// The Canvas draws into textureBitmap itself, so each drawBitmap below overwrites the
		// shared scratch pixels instead of allocating a new bitmap per frame.
		Canvas canvas = new Canvas(textureBitmap);
		// Frames are numbered left to right, then top to bottom. textureArray must hold at least
		// frameCount entries, otherwise the loop throws ArrayIndexOutOfBoundsException partway
		// through, after some ids have already been stored.
		for (int index = 0; index < frameCount; index++) {
			// Clearing to 0, which is fully transparent, is needed because the bitmap is shared
			// across frames. drawBitmap with a null Paint blends the source over the destination,
			// so without this clear, pixels of the previous frame would show through wherever the
			// new frame is transparent.
			textureBitmap.eraseColor(0);
			// Row and column come only from index and columnCount. For the trophy sheet with 3
			// columns, index 7 gives row 7/3 = 2 and column 7%3 = 1, so its source rectangle
			// starts at (256, 512).
			int row = index / columnCount;
			int column = index % columnCount;
			int offsetX = resourceSize.x * column;
			int offsetY = resourceSize.y * row;
			// The source rectangle selects one frame of the sheet, and the destination has the
			// same size at (0, 0), so the frame is copied without scaling into the top-left
			// corner. For the girl sheet (9 columns), index 10 gives row 1, column 1, and source
			// (200, 200)-(400, 400) is copied to (0, 0)-(200, 200).
			canvas.drawBitmap(resourceBitmap, new Rect(offsetX, offsetY, offsetX + resourceSize.x, offsetY + resourceSize.y), new Rect(0, 0, resourceSize.x, resourceSize.y), null);
			// Each frame's bitmap is passed with false, while every single-image load in this
			// class passes true. The same textureBitmap object is handed over on each pass and is
			// then cleared and redrawn for the next frame.
			textureArray[index] = OpenGLUtils.LoadTexture(textureBitmap, false);
		}
		// Both bitmaps are recycled only after the loop, because every iteration reads from
		// resourceBitmap and draws into textureBitmap. Recycling either one inside the loop would
		// make the next drawBitmap fail.
		textureBitmap.recycle();
		resourceBitmap.recycle();
	}
	
	/**
	 * contains R.drawable.num_sprite
	 * decoratedNumberTextures = new int[10];
	 */
	public void loadCommonTextures() {
		// Digit sheet: one row of ten 25 by 35 frames, each copied into a 32 by 64 bitmap.
		// decoratedNumberTextures[i] holds frame i of the sheet; for example, frame 3 is read
		// starting at x = 75.
		createTextureSprite(R.drawable.num_sprite, 1, 10, 10, decoratedNumberTextures, new Point(32, 64), new Point(25, 35));
	}
	
	// Start screen Textures
	// index 0 = R.drawable.play_button
	// index 1 = R.drawable.start_screen_bg
	// index 2 = R.drawable.setting_button
	// index 3 = R.drawable.more_games_button
	// index 4 = R.drawable.help_button
	// index 5 = R.drawable.basket_play_button
	// R.drawable.girl_sprite
	public void loadStartScreenTextures() {
		// Each slot is written through its index constant rather than a literal, so the order of
		// these calls does not matter. The six constants 0 to 5 fill all six slots of
		// startScreenTextures.
		startScreenTextures[PLAY_BUTTON] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.play_button), true);
		// Load background image
		startScreenTextures[START_SCREEN_BG] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.start_screen_bg), true);
		startScreenTextures[SETTING_BUTTON] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.setting_button), true);
		startScreenTextures[MORE_GAMES_BUTTON] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.more_games_button), true);
		startScreenTextures[HELP_BUTTON] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.help_button), true);
		startScreenTextures[BASKET_PLAY_BUTTON] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.basket_play_button), true);
		// Girl sheet: 9 columns by 2 rows of 200 by 200 frames, 18 in all, filling
		// girlByBySpriteTextures. Frame 9 is the first frame of the second row and is read from
		// (0, 200).
		createTextureSprite(R.drawable.girl_sprite, 2, 9, 18, girlByBySpriteTextures, new Point(256, 256), new Point(200, 200));
	}
	
	/*
	 * index 0 = R.drawable.setting_popup_screen_bg
	 */
	public void loadSettingPopupScreenTextures()
	{
		// Load background image
		settingPopupScreenTextures[SETTING_POPUP_SCREEN_BG] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.setting_popup_screen_bg), true);
	}
	
	// Play screen Textures
	public void loadPlayScreenTextures() {
		// Load background image
		playScreenTextures[PLAY_SCREEN_BG] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.play_screen_bg), true);
		// Load pause button image
		playScreenTextures[PAUSE_BUTTON] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.pause_button), true);
		// Load balloon red
		playScreenTextures[BALLOON_RED] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_red), true);
		// Load balloon red highlighted
		playScreenTextures[BALLOON_RED_S] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_red_s), true);
		// Load balloon green
		playScreenTextures[BALLOON_GREEN] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_green), true);
		// Load balloon green highlighted
		playScreenTextures[BALLOON_GREEN_S] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_green_s), true);
		// Load balloon blue
		playScreenTextures[BALLOON_BLUE] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_blue), true);
		// Load balloon blue highlighted
		playScreenTextures[BALLOON_BLUE_S] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_blue_s), true);
		// Load balloon sky blue
		playScreenTextures[BALLOON_SKYBLUE] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_skyblue), true);
		// Load balloon sky blue highlighted
		playScreenTextures[BALLOON_SKYBLUE_S] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_skyblue_s), true);
		// Load balloon yellow
		playScreenTextures[BALLOON_YELLOW] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_yellow), true);
		// Load balloon yellow highlighted
		playScreenTextures[BALLOON_YELLOW_S] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_yellow_s), true);
		// Load balloon pink
		playScreenTextures[BALLOON_PINK] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_pink), true);
		// Load balloon pink highlighted
		playScreenTextures[BALLOON_PINK_S] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_pink_s), true);
		// Load bomb image
		playScreenTextures[BOMB] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.bomb), true);
		// Load punch pin
		playScreenTextures[PUNCH_PIN] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.punch_pin), true);
		// Load balloon blast sprite sheet
		createTextureSprite(R.drawable.balloon_blast_sprite, 1, 6, 6, balloonBlastSpriteTextures, new Point(264, 264), new Point(220, 220));
		// Load bomb blast sprite sheet
		createTextureSprite(R.drawable.bomb_blast_sprite, 1, 10, 10, bombBlastSpriteTextures, new Point(256, 256), new Point(256, 256));
		// Load pin red image
		playScreenTextures[PIN_RED] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.pin_red), true);
		// Load pin pink image
		playScreenTextures[PIN_PINK] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.pin_pink), true);
		// Load pin green image
		playScreenTextures[PIN_GREEN] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.pin_green), true);
		// Load pin sky blue image
		playScreenTextures[PIN_SKYBLUE] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.pin_skyblue), true);
		// Load pin yellow image
		playScreenTextures[PIN_YELLOW] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.pin_yellow), true);
		// Load pin purple image
		playScreenTextures[PIN_PURPLE] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.pin_purple), true);
		
		// load cloud sprite
		playScreenTextures[CLOUD_01] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.cloud_01), true);
		// CLOUD_01 to CLOUD_05 are the consecutive indices 21 to 25, so cloud k, for k from 1 to
		// 5, sits at CLOUD_01 + k - 1.
		playScreenTextures[CLOUD_02] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.cloud_02), true);
		playScreenTextures[CLOUD_03] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.cloud_03), true);
		playScreenTextures[CLOUD_04] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.cloud_04), true);
		playScreenTextures[CLOUD_05] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.cloud_05), true);
		// level text images
		playScreenTextures[TXT_LEVEL_1] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_level_1), true);
		// The level-title slots are not consecutive. Levels 1 to 10 use 26 to 35, levels 11 to 14
		// use 38 to 41, and levels 15 to 22 use 61 to 68. This is because 36 and 37 belong to
		// TXT_SCORE and PAUSE_BUTTON, and 42 to 60 belong to the letter balloons. TXT_LEVEL_1 +
		// level - 1 is correct only up to level 10; for level 11 it gives 36, the score text.
		playScreenTextures[TXT_LEVEL_2] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_level_2), true);
		playScreenTextures[TXT_LEVEL_3] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_level_3), true);
		playScreenTextures[TXT_LEVEL_4] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_level_4), true);
		playScreenTextures[TXT_LEVEL_5] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_level_5), true);
		playScreenTextures[TXT_LEVEL_6] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_level_6), true);
		playScreenTextures[TXT_LEVEL_7] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_level_7), true);
		playScreenTextures[TXT_LEVEL_8] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_level_8), true);
		playScreenTextures[TXT_LEVEL_9] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_level_9), true);
		playScreenTextures[TXT_LEVEL_10] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_level_10), true);
		playScreenTextures[TXT_LEVEL_11] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_level_11), true);
		playScreenTextures[TXT_LEVEL_12] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_level_12), true);
		playScreenTextures[TXT_LEVEL_13] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_level_13), true);
		playScreenTextures[TXT_LEVEL_14] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_level_14), true);
		// TXT_LEVEL_15 onward uses the top slots 61 to 68, which is why playScreenTextures needs
		// 69 entries.
		playScreenTextures[TXT_LEVEL_15] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_level_15), true);
		playScreenTextures[TXT_LEVEL_16] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_level_16), true);
		playScreenTextures[TXT_LEVEL_17] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_level_17), true);
		playScreenTextures[TXT_LEVEL_18] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_level_18), true);
		playScreenTextures[TXT_LEVEL_19] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_level_19), true);
		playScreenTextures[TXT_LEVEL_20] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_level_20), true);
		playScreenTextures[TXT_LEVEL_21] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_level_21), true);
		playScreenTextures[TXT_LEVEL_22] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_level_22), true);
		
		// The same score image is decoded again in loadLevelTransitionPopupScreenTextures and
		// stored as TXT_SCORE_2. The two returned ids live in different arrays, and
		// destroyAllTextures deletes each array separately.
		playScreenTextures[TXT_SCORE] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.txt_score), true);
		
		// letter sprites
		createTextureSprite(R.drawable.sprite_h, 1, 2, 2, letterHSpriteTexture, new Point(64, 64), new Point(40, 58));
		// Each letter sheet holds two frames side by side (1 row, 2 columns). Frame width differs
		// per letter, so the second frame's source offset differs too: for A it starts at x = 42,
		// and for W at x = 53. All frames are 58 high and are copied into 64-high bitmaps.
		createTextureSprite(R.drawable.sprite_a, 1, 2, 2, letterASpriteTexture, new Point(64, 64), new Point(42, 58));
		createTextureSprite(R.drawable.sprite_p, 1, 2, 2, letterPSpriteTexture, new Point(64, 64), new Point(34, 58));
		createTextureSprite(R.drawable.sprite_y, 1, 2, 2, letterYSpriteTexture, new Point(64, 64), new Point(40, 58));
		createTextureSprite(R.drawable.sprite_b, 1, 2, 2, letterBSpriteTexture, new Point(64, 64), new Point(36, 58));
		// I, S and L use 32-wide bitmaps because their frames are at most 32 wide (20, 31 and 32
		// pixels). L fills its bitmap's full width with no transparent margin.
		createTextureSprite(R.drawable.sprite_i, 1, 2, 2, letterISpriteTexture, new Point(32, 64), new Point(20, 58));
		createTextureSprite(R.drawable.sprite_r, 1, 2, 2, letterRSpriteTexture, new Point(64, 64), new Point(39, 58));
		createTextureSprite(R.drawable.sprite_t, 1, 2, 2, letterTSpriteTexture, new Point(64, 64), new Point(36, 58));
		createTextureSprite(R.drawable.sprite_d, 1, 2, 2, letterDSpriteTexture, new Point(64, 64), new Point(40, 58));
		createTextureSprite(R.drawable.sprite_m, 1, 2, 2, letterMSpriteTexture, new Point(64, 64), new Point(44, 58));
		createTextureSprite(R.drawable.sprite_e, 1, 2, 2, letterESpriteTexture, new Point(64, 64), new Point(34, 58));
		createTextureSprite(R.drawable.sprite_c, 1, 2, 2, letterCSpriteTexture, new Point(64, 64), new Point(35, 58));
		createTextureSprite(R.drawable.sprite_s, 1, 2, 2, letterSSpriteTexture, new Point(32, 64), new Point(31, 58));
		createTextureSprite(R.drawable.sprite_n, 1, 2, 2, letterNSpriteTexture, new Point(64, 64), new Point(41, 58));
		createTextureSprite(R.drawable.sprite_w, 1, 2, 2, letterWSpriteTexture, new Point(64, 64), new Point(53, 58));
		createTextureSprite(R.drawable.sprite_v, 1, 2, 2, letterVSpriteTexture, new Point(64, 64), new Point(41, 58));
		createTextureSprite(R.drawable.sprite_l, 1, 2, 2, letterLSpriteTexture, new Point(32, 64), new Point(32, 58));
		// Apostrophe frames are 12 by 58, so a 16 by 64 bitmap is enough to hold them.
		createTextureSprite(R.drawable.sprite_apostrophe, 1, 2, 2, letterApostropheSpriteTexture, new Point(16, 64), new Point(12, 58));
		createTextureSprite(R.drawable.sprite_f, 1, 2, 2, letterFSpriteTexture, new Point(64, 64), new Point(34, 58));
		// Twenty letter arrays are filled here, one per call, and destroyAllTextures deletes these
		// same twenty arrays in the same order.
		createTextureSprite(R.drawable.sprite_o, 1, 2, 2, letterOSpriteTexture, new Point(64, 64), new Point(37, 58));
		
		// letter balloons
		playScreenTextures[BALLOON_H] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_h), true);
		// Letter balloon slots run from 42 to 60 in the alphabetical order of the letters used (A,
		// B, C, D, E, F, H, I, L, M, N, O, P, R, S, T, V, W, Y). The calls below follow a
		// different order, so only the constants decide where each id lands.
		playScreenTextures[BALLOON_A] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_a), true);
		playScreenTextures[BALLOON_P] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_p), true);
		playScreenTextures[BALLOON_Y] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_y), true);
		playScreenTextures[BALLOON_B] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_b), true);
		playScreenTextures[BALLOON_I] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_i), true);
		playScreenTextures[BALLOON_R] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_r), true);
		playScreenTextures[BALLOON_T] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_t), true);
		playScreenTextures[BALLOON_D] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_d), true);
		playScreenTextures[BALLOON_M] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_m), true);
		playScreenTextures[BALLOON_E] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_e), true);
		playScreenTextures[BALLOON_C] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_c), true);
		playScreenTextures[BALLOON_S] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_s), true);
		playScreenTextures[BALLOON_N] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_n), true);
		playScreenTextures[BALLOON_W] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_w), true);
		playScreenTextures[BALLOON_V] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_v), true);
		playScreenTextures[BALLOON_L] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_l), true);
		playScreenTextures[BALLOON_F] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_f), true);
		// After this line, all 69 slots of playScreenTextures, 0 through 68, have each been
		// written exactly once, and no index is shared by two images.
		playScreenTextures[BALLOON_O] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.balloon_o), true);
	}
	
	/**
	 * Fills both slots of instructionScreenTextures. back_button is decoded here and also in the
	 * credit and level-selection loads, and each result is stored in that screen's own array.
	 */
	public void loadHelpScreenTextures() {
		// Load background image
		instructionScreenTextures[HELP_SCREEN_BG] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.help_screen_bg), true);
		// Load back button image
		instructionScreenTextures[HELP_BACK_BUTTON] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.back_button), true);
	}
	
	/**
	 * Same layout as the help screen: slot 0 is the background and slot 1 the back button, filling
	 * both entries of creditScreenTextures.
	 */
	public void loadCreditScreenTextures() {
		// Load background image
		creditScreenTextures[CREDIT_SCREEN_BG] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.credit_screen_bg), true);
		// Load back button image
		creditScreenTextures[CREDIT_BACK_BUTTON] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.back_button), true);
	}

	// Level selection screen Textures
	// index 0 = R.drawable.level_selection_screen_bg
	// index 1 = R.drawable.level_thumb_bg
	// index 2 = R.drawable.level_thumb_lock
	// index 3 = R.drawable.level_thumb_on_star
	// index 4 = R.drawable.level_thumb_off_star
	// index 5 = R.drawable.back_button
	// index 6 - 27 = R.drawable.level_num_1 - R.drawable.level_num_22
	public void loadLevelSelectionScreenTextures() {
		// Load background image
		levelSelectionScreenTexture[LEVEL_SELECTION_SCREEN_BG] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_selection_screen_bg), true);
		// Load back button image
		levelSelectionScreenTexture[BACK_BATTON] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.back_button), true);
		// LEVEL_NUM_n equals n + 5 for every n from 1 to 22, so the image for number n is at
		// LEVEL_NUM_1 + n - 1. Level 22 gives 27, the last slot of the 28-entry array.
		levelSelectionScreenTexture[LEVEL_NUM_1] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_num_1), true);
		levelSelectionScreenTexture[LEVEL_NUM_2] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_num_2), true);
		levelSelectionScreenTexture[LEVEL_NUM_3] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_num_3), true);
		levelSelectionScreenTexture[LEVEL_NUM_4] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_num_4), true);
		levelSelectionScreenTexture[LEVEL_NUM_5] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_num_5), true);
		levelSelectionScreenTexture[LEVEL_NUM_6] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_num_6), true);
		levelSelectionScreenTexture[LEVEL_NUM_7] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_num_7), true);
		levelSelectionScreenTexture[LEVEL_NUM_8] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_num_8), true);
		levelSelectionScreenTexture[LEVEL_NUM_9] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_num_9), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_10] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_num_10), true);
		levelSelectionScreenTexture[LEVEL_NUM_11] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_num_11), true);
		levelSelectionScreenTexture[LEVEL_NUM_12] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_num_12), true);
		levelSelectionScreenTexture[LEVEL_NUM_13] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_num_13), true);
		levelSelectionScreenTexture[LEVEL_NUM_14] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_num_14), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_15] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_num_15), true);
		levelSelectionScreenTexture[LEVEL_NUM_16] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_num_16), true);
		levelSelectionScreenTexture[LEVEL_NUM_17] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_num_17), true);
		levelSelectionScreenTexture[LEVEL_NUM_18] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_num_18), true);
		levelSelectionScreenTexture[LEVEL_NUM_19] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_num_19), true);
		
		levelSelectionScreenTexture[LEVEL_NUM_20] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_num_20), true);
		levelSelectionScreenTexture[LEVEL_NUM_21] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_num_21), true);
		levelSelectionScreenTexture[LEVEL_NUM_22] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_num_22), true);
		
		// The four thumbnail slots, 1 to 4, are filled last. Every store goes through its
		// constant, so this call order does not change the array layout.
		levelSelectionScreenTexture[LEVEL_THUMB_BG] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_thumb_bg), true);
		
		levelSelectionScreenTexture[LEVEL_THUMB_LOCK] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_thumb_lock), true);
		
		levelSelectionScreenTexture[LEVEL_THUMB_ON_STAR] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_thumb_on_star), true);
		
		// After this line, all 28 slots, 0 through 27, hold an id.
		levelSelectionScreenTexture[LEVEL_THUMB_OFF_STAR] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), R.drawable.level_thumb_off_star), true);
	}
	
	/*
	 * index 0 = R.drawable.background
	 */
	public void loadLevelTransitionPopupScreenTextures()
	{
		// Load background image
		levelTransitionPopupScreenTextures[LEVEL_TRANSITION_FINISH_SCREEN_BG] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), 
				R.drawable.background), 
				true);
		// Birthday
		levelTransitionPopupScreenTextures[LEVEL_TRANSITION_BIRTHDAY_SCREEN_BG] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.birthday_screen_bg), 
				true);
		// new year
		levelTransitionPopupScreenTextures[LEVEL_TRANSITION_NEW_YEAR_BG] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.new_year_bg), 
				true);
		// Valentine
		levelTransitionPopupScreenTextures[LEVEL_TRANSITION_VALENTINE_SCREEN_BG] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.valentine_screen_bg), 
				true);
		
		// The four day backgrounds written here use slots 33 to 36, while the birthday background
		// above uses 12 and the new-year one uses 25. Because these numbers are scattered, the
		// backgrounds cannot be reached by adding an offset to one base.
		levelTransitionPopupScreenTextures[LEVEL_TRANSITION_FRIENDSHIP_DAY_SCREEN_BG] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.friendship_day_screen_bg), 
				true);
		
		levelTransitionPopupScreenTextures[LEVEL_TRANSITION_MOTHER_DAY_SCREEN_BG] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.mother_day_screen_bg), 
				true);
		
		levelTransitionPopupScreenTextures[LEVEL_TRANSITION_FATHER_DAY_SCREEN_BG] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.father_day_screen_bg), 
				true);
		
		// The holy background takes slot 38, the highest, which is why
		// levelTransitionPopupScreenTextures has 39 entries.
		levelTransitionPopupScreenTextures[LEVEL_TRANSITION_HOLY_SCREEN_BG] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.holy_screen_bg), 
				true);
		// pause
		levelTransitionPopupScreenTextures[LEVEL_TRANSITION_PAUSE_SCREEN_BG] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.level_transition_pause_bg), 
				true);
		
		// Load refresh button image
		levelTransitionPopupScreenTextures[REFERES_BUTTON] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), 
				R.drawable.refresh_button), 
				true);
		
		// Load next button image
		levelTransitionPopupScreenTextures[NEXT_BUTTON] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), 
				R.drawable.next_button), 
				true);
		
		// Load level button image
		levelTransitionPopupScreenTextures[LEVEL_BUTTON] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), 
				R.drawable.level_button), 
				true);
		
		// Load home button image
		levelTransitionPopupScreenTextures[HOME_BUTTON] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), 
				R.drawable.home_button), 
				true);
		
		// Cheer girl sheet: 7 columns and 14 frames of 256 by 256, copied into bitmaps of the same
		// size with no margin. Frame 7 starts the second row at (0, 256).
		createTextureSprite(R.drawable.cheer_girl_sprite, 2, 7, 14, cheerGirlSpriteTextures, new Point(256, 256), new Point(256, 256));
		
		// Trophy sheet: 3 columns and 15 frames, read as 5 rows. Frame 14 is row 4, column 2, and
		// is read starting at (512, 1024).
		createTextureSprite(R.drawable.trophy_sprite, 5, 3, 15, trophySpriteTextures, new Point(256, 256), new Point(256, 256));
		
		// Flame sheet: 20 frames in a single row, each 30 by 45 placed in a 32 by 64 bitmap. Frame
		// 19 starts at x = 570.
		createTextureSprite(R.drawable.flame_sprite, 1, 20, 20, flameSpriteTextures, new Point(32, 64), new Point(30, 45));
		
		// Load play button image
		levelTransitionPopupScreenTextures[LEVEL_TRANSITION_SCREEN_PLAY_BUTTON] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), 
				R.drawable.play_button), 
				true);
		
		// Level Completed text image
		levelTransitionPopupScreenTextures[TXT_LEVEL_COMPLETED] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.txt_level_completed), 
				true);
		
		// score text image
		levelTransitionPopupScreenTextures[TXT_SCORE_2] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.txt_score), 
				true);
		
		// level failed text image
		levelTransitionPopupScreenTextures[TXT_LEVEL_FAILED] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.txt_level_failed), 
				true);
		
		// thumb down image
		levelTransitionPopupScreenTextures[THUMB_DOWN_1] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.thumb_down_1), 
				true);
		
		// thumb down image
		levelTransitionPopupScreenTextures[THUMB_DOWN_2] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.thumb_down_2), 
				true);
		// SMALL_HEART takes slot 37, between the father-day background at 36 and the holy
		// background at 38.
		levelTransitionPopupScreenTextures[SMALL_HEART] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.small_heart), 
				true);
		// Star sheet: 4 frames of 128 by 128 in one row, copied into bitmaps of the same size to
		// fill starSpriteTexture.
		createTextureSprite(R.drawable.star_sprite, 1, 4, 4, starSpriteTexture, new Point(128, 128), new Point(128, 128));
		
		// FLAKE_0 to FLAKE_5 are consecutive (13 to 18), so flake k is at FLAKE_0 + k for k from 0
		// to 5.
		levelTransitionPopupScreenTextures[FLAKE_0] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.flake_0), 
				true);
		levelTransitionPopupScreenTextures[FLAKE_1] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.flake_1), 
				true);
		levelTransitionPopupScreenTextures[FLAKE_2] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.flake_2), 
				true);
		levelTransitionPopupScreenTextures[FLAKE_3] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.flake_3), 
				true);
		levelTransitionPopupScreenTextures[FLAKE_4] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.flake_4), 
				true);
		levelTransitionPopupScreenTextures[FLAKE_5] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.flake_5), 
				true);
		
		// The Christmas background's slot, 19, lies between the flake range (13 to 18) and the
		// snow-flake range (20 to 24).
		levelTransitionPopupScreenTextures[LEVEL_TRANSITION_MERRY_CHRISTMAS_BG] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.merry_christmas_screen_bg), 
				true);
		
		// SNOW_FLAKE_0 to SNOW_FLAKE_4 run from 20 to 24, so snow flake k is at SNOW_FLAKE_0 + k
		// for k from 0 to 4.
		levelTransitionPopupScreenTextures[SNOW_FLAKE_0] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.snow_flake_0), 
				true);
		levelTransitionPopupScreenTextures[SNOW_FLAKE_1] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.snow_flake_1), 
				true);
		levelTransitionPopupScreenTextures[SNOW_FLAKE_2] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.snow_flake_2), 
				true);
		levelTransitionPopupScreenTextures[SNOW_FLAKE_3] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.snow_flake_3), 
				true);
		levelTransitionPopupScreenTextures[SNOW_FLAKE_4] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.snow_flake_4), 
				true);
		
		
		
		// C_PARTICLE_0 to C_PARTICLE_6 run from 26 to 32, so particle k is at C_PARTICLE_0 + k for
		// k from 0 to 6.
		levelTransitionPopupScreenTextures[C_PARTICLE_0] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.c_particle_0), 
				true);
		levelTransitionPopupScreenTextures[C_PARTICLE_1] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.c_particle_1), 
				true);
		levelTransitionPopupScreenTextures[C_PARTICLE_2] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.c_particle_2), 
				true);
		levelTransitionPopupScreenTextures[C_PARTICLE_3] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.c_particle_3), 
				true);
		levelTransitionPopupScreenTextures[C_PARTICLE_4] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.c_particle_4), 
				true);
		levelTransitionPopupScreenTextures[C_PARTICLE_5] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.c_particle_5), 
				true);
		levelTransitionPopupScreenTextures[C_PARTICLE_6] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource(context.getResources(), 
				R.drawable.c_particle_6), 
				true);
		// Heart sheet: 12 frames of 460 by 310 in one row, each copied into a 512 by 512 bitmap,
		// the largest scratch bitmap in this class. Frame 11 starts at x = 5060. After this call,
		// all 39 slots of levelTransitionPopupScreenTextures have been written.
		createTextureSprite(R.drawable.sprite_heart, 1, 12, 12, heartSpriteTexture, new Point(512, 512), new Point(460, 310));
	}
	
	// Quit screen Textures
	// index 0 = R.drawable.quit_popup_screen_bg
	// index 1 = R.drawable.transparent_bg
	public void loadQuitPopupScreenTextures() {
		// Load background image
		quitPopupScreenTextures[QUIT_POPUP_SCREEN_BG] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), 
				R.drawable.quit_popup_screen_bg), 
				true);
		
		// Load transparent background image
		quitPopupScreenTextures[QUIT_TRANSPARENT_BG] = OpenGLUtils.LoadTexture (BitmapFactory.decodeResource (context.getResources(), 
				R.drawable.transparent_bg), 
				true);
	}

	/**
	 * Deletes every id in all 37 arrays this class fills, whether or not their load methods ran.
	 * glDeleteTextures silently ignores 0 and names that are not textures, so slots still at 0 do
	 * no harm. GLES20 calls act on the GL context that is current on the calling thread, so this
	 * method must run where that context is current.
	 */
	public void destroyAllTextures() {
		// Each count is taken from the array's own length, so resizing an array needs no change
		// here.
		GLES20.glDeleteTextures (startScreenTextures.length, startScreenTextures, 0);
		GLES20.glDeleteTextures (levelSelectionScreenTexture.length, levelSelectionScreenTexture, 0);
		GLES20.glDeleteTextures (playScreenTextures.length, playScreenTextures, 0);
		GLES20.glDeleteTextures (creditScreenTextures.length, creditScreenTextures, 0);
		GLES20.glDeleteTextures (levelTransitionPopupScreenTextures.length, levelTransitionPopupScreenTextures, 0);
		GLES20.glDeleteTextures (quitPopupScreenTextures.length, quitPopupScreenTextures, 0);
		GLES20.glDeleteTextures (instructionScreenTextures.length, instructionScreenTextures, 0);
		// The sprite-frame arrays follow the screen arrays, one call per sheet loaded by
		// createTextureSprite.
		GLES20.glDeleteTextures (decoratedNumberTextures.length, decoratedNumberTextures, 0);
		GLES20.glDeleteTextures (balloonBlastSpriteTextures.length, balloonBlastSpriteTextures, 0);
		GLES20.glDeleteTextures (bombBlastSpriteTextures.length, bombBlastSpriteTextures, 0);
		GLES20.glDeleteTextures (girlByBySpriteTextures.length, girlByBySpriteTextures, 0);
		GLES20.glDeleteTextures (cheerGirlSpriteTextures.length, cheerGirlSpriteTextures, 0);
		GLES20.glDeleteTextures (trophySpriteTextures.length, trophySpriteTextures, 0);
		GLES20.glDeleteTextures (starSpriteTexture.length, starSpriteTexture, 0);
		GLES20.glDeleteTextures (settingPopupScreenTextures.length, settingPopupScreenTextures, 0);
		GLES20.glDeleteTextures (flameSpriteTextures.length, flameSpriteTextures, 0);
		GLES20.glDeleteTextures (heartSpriteTexture.length, heartSpriteTexture, 0);
		// The twenty letter arrays, in the same order in which loadPlayScreenTextures fills them.
		GLES20.glDeleteTextures (letterHSpriteTexture.length, letterHSpriteTexture, 0);
		GLES20.glDeleteTextures (letterASpriteTexture.length, letterASpriteTexture, 0);
		GLES20.glDeleteTextures (letterPSpriteTexture.length, letterPSpriteTexture, 0);
		GLES20.glDeleteTextures (letterYSpriteTexture.length, letterYSpriteTexture, 0);
		GLES20.glDeleteTextures (letterBSpriteTexture.length, letterBSpriteTexture, 0);
		GLES20.glDeleteTextures (letterISpriteTexture.length, letterISpriteTexture, 0);
		GLES20.glDeleteTextures (letterRSpriteTexture.length, letterRSpriteTexture, 0);
		GLES20.glDeleteTextures (letterTSpriteTexture.length, letterTSpriteTexture, 0);
		GLES20.glDeleteTextures (letterDSpriteTexture.length, letterDSpriteTexture, 0);
		GLES20.glDeleteTextures (letterMSpriteTexture.length, letterMSpriteTexture, 0);
		GLES20.glDeleteTextures (letterESpriteTexture.length, letterESpriteTexture, 0);
		GLES20.glDeleteTextures (letterCSpriteTexture.length, letterCSpriteTexture, 0);
		GLES20.glDeleteTextures (letterSSpriteTexture.length, letterSSpriteTexture, 0);
		GLES20.glDeleteTextures (letterNSpriteTexture.length, letterNSpriteTexture, 0);
		GLES20.glDeleteTextures (letterWSpriteTexture.length, letterWSpriteTexture, 0);
		GLES20.glDeleteTextures (letterVSpriteTexture.length, letterVSpriteTexture, 0);
		GLES20.glDeleteTextures (letterLSpriteTexture.length, letterLSpriteTexture, 0);
		GLES20.glDeleteTextures (letterApostropheSpriteTexture.length, letterApostropheSpriteTexture, 0);
		GLES20.glDeleteTextures (letterFSpriteTexture.length, letterFSpriteTexture, 0);
		GLES20.glDeleteTextures (letterOSpriteTexture.length, letterOSpriteTexture, 0);
	}
	
	/**
	 * Indices into startScreenTextures. The six values 0 to 5 match its length of 6, and they
	 * follow the index list above loadStartScreenTextures.
	 */
	public static final int PLAY_BUTTON = 0;
	public static final int START_SCREEN_BG = 1;
	public static final int SETTING_BUTTON = 2;
	public static final int MORE_GAMES_BUTTON = 3;
	public static final int HELP_BUTTON = 4;
	public static final int BASKET_PLAY_BUTTON = 5;
	/**
	 * Public so that ids can be read directly. Within this class it is written only by
	 * loadStartScreenTextures.
	 */
	public int[] startScreenTextures = new int[6];
	
	/**
	 * The only slot of settingPopupScreenTextures, holding the settings popup background.
	 */
	public static final int SETTING_POPUP_SCREEN_BG = 0;
	public int[] settingPopupScreenTextures = new int[1];
	
	/**
	 * Indices into playScreenTextures, which are not grouped by number: PAUSE_BUTTON is 37, while
	 * the balloon colours take 8 to 19. Each plain colour has an even index and its _S variant the
	 * next odd one, for example BALLOON_BLUE at 12 and BALLOON_BLUE_S at 13.
	 */
	public static final int PLAY_SCREEN_BG = 0;
	public static final int PAUSE_BUTTON = 37;
	public static final int BALLOON_RED = 8;
	public static final int BALLOON_RED_S = 9;
	public static final int BALLOON_GREEN = 10;
	public static final int BALLOON_GREEN_S = 11;
	public static final int BALLOON_BLUE = 12;
	public static final int BALLOON_BLUE_S = 13;
	public static final int BALLOON_SKYBLUE = 14;
	public static final int BALLOON_SKYBLUE_S = 15;
	public static final int BALLOON_YELLOW = 16;
	public static final int BALLOON_YELLOW_S = 17;
	public static final int BALLOON_PINK = 18;
	public static final int BALLOON_PINK_S = 19;
	
	/**
	 * BOMB takes 1, the six pins take 2 to 7, and PUNCH_PIN takes 20. The pins are not numbered in
	 * the order listed: PIN_PURPLE is 3 and PIN_SKYBLUE is 7.
	 */
	public static final int BOMB = 1;
	public static final int PUNCH_PIN = 20;
	public static final int PIN_RED = 2;
	public static final int PIN_PINK = 5;
	public static final int PIN_GREEN = 4;
	public static final int PIN_SKYBLUE= 7;
	public static final int PIN_YELLOW = 6;
	public static final int PIN_PURPLE = 3;
	
	public static final int CLOUD_01 = 21;
	public static final int CLOUD_02 = 22;
	public static final int CLOUD_03 = 23;
	public static final int CLOUD_04 = 24;
	public static final int CLOUD_05 = 25;
	
	/**
	 * Level titles jump after level 10: levels 11 to 14 resume at 38 and levels 15 to 22 at 61,
	 * because the slots in between are taken by other images.
	 */
	public static final int TXT_LEVEL_1 = 26;
	public static final int TXT_LEVEL_2 = 27;
	public static final int TXT_LEVEL_3 = 28;
	public static final int TXT_LEVEL_4 = 29;
	public static final int TXT_LEVEL_5 = 30;
	public static final int TXT_LEVEL_6 = 31;
	public static final int TXT_LEVEL_7 = 32;
	public static final int TXT_LEVEL_8 = 33;
	public static final int TXT_LEVEL_9 = 34;
	public static final int TXT_LEVEL_10 = 35;
	public static final int TXT_LEVEL_11 = 38;
	public static final int TXT_LEVEL_12 = 39;
	public static final int TXT_LEVEL_13 = 40;
	public static final int TXT_LEVEL_14 = 41;
	public static final int TXT_LEVEL_15 = 61;
	public static final int TXT_LEVEL_16 = 62;
	public static final int TXT_LEVEL_17 = 63;
	public static final int TXT_LEVEL_18 = 64;
	public static final int TXT_LEVEL_19 = 65;
	public static final int TXT_LEVEL_20 = 66;
	public static final int TXT_LEVEL_21 = 67;
	public static final int TXT_LEVEL_22 = 68;
	
	public static final int TXT_SCORE = 36;
	
	/**
	 * Letter balloons take 42 to 60. Only these 19 letters have a constant, so letters such as G,
	 * J or K have no balloon slot.
	 */
	public static final int BALLOON_A = 42;
	public static final int BALLOON_B = 43;
	public static final int BALLOON_C = 44;
	public static final int BALLOON_D = 45;
	public static final int BALLOON_E = 46;
	public static final int BALLOON_F = 47;
	public static final int BALLOON_H = 48;
	public static final int BALLOON_I = 49;
	public static final int BALLOON_L = 50;
	public static final int BALLOON_M = 51;
	public static final int BALLOON_N = 52;
	public static final int BALLOON_O = 53;
	public static final int BALLOON_P = 54;
	public static final int BALLOON_R = 55;
	public static final int BALLOON_S = 56;
	public static final int BALLOON_T = 57;
	public static final int BALLOON_V = 58;
	public static final int BALLOON_W = 59;
	public static final int BALLOON_Y = 60;
	
	/**
	 * 69 slots for indices 0 to 68. Every lower slot is taken, so a new play-screen image needs
	 * index 69 and a larger array.
	 */
	public int[] playScreenTextures = new int[69];
	
	/**
	 * The same layout as the help screen constants: 0 for the background and 1 for the back
	 * button.
	 */
	public static final int CREDIT_SCREEN_BG = 0;
	public static final int CREDIT_BACK_BUTTON = 1;
	public int[] creditScreenTextures = new int[2];
	
	/**
	 * Indices into levelSelectionScreenTexture: 0 to 5 for the fixed images, then LEVEL_NUM_1 to
	 * LEVEL_NUM_22 at 6 to 27.
	 */
	public static final int LEVEL_SELECTION_SCREEN_BG = 0;
	public static final int LEVEL_THUMB_BG = 1;
	public static final int LEVEL_THUMB_LOCK = 2;
	public static final int LEVEL_THUMB_ON_STAR = 3;
	public static final int LEVEL_THUMB_OFF_STAR = 4;
	public static final int BACK_BATTON = 5;
	
	public static final int LEVEL_NUM_1 = 6;
	public static final int LEVEL_NUM_2 = 7;
	public static final int LEVEL_NUM_3 = 8;
	public static final int LEVEL_NUM_4 = 9;
	public static final int LEVEL_NUM_5 = 10;
	public static final int LEVEL_NUM_6 = 11;
	public static final int LEVEL_NUM_7 = 12;
	public static final int LEVEL_NUM_8 = 13;
	public static final int LEVEL_NUM_9 = 14;
	public static final int LEVEL_NUM_10 = 15;
	public static final int LEVEL_NUM_11 = 16;
	public static final int LEVEL_NUM_12 = 17;
	public static final int LEVEL_NUM_13 = 18;
	public static final int LEVEL_NUM_14 = 19;
	
	public static final int LEVEL_NUM_15 = 20;
	public static final int LEVEL_NUM_16 = 21;
	public static final int LEVEL_NUM_17 = 22;
	public static final int LEVEL_NUM_18 = 23;
	public static final int LEVEL_NUM_19 = 24;
	
	public static final int LEVEL_NUM_20 = 25;
	public static final int LEVEL_NUM_21 = 26;
	public static final int LEVEL_NUM_22 = 27;
	
	/**
	 * 28 entries, exactly covering indices 0 to 27.
	 */
	public int[] levelSelectionScreenTexture = new int[28];
	
	/**
	 * Indices into levelTransitionPopupScreenTextures, 0 to 38, each used exactly once. Related
	 * groups (flakes, snow flakes, particles, day backgrounds) are contiguous within themselves
	 * but are placed between unrelated slots.
	 */
	public static final int LEVEL_TRANSITION_FINISH_SCREEN_BG = 0;
	public static final int REFERES_BUTTON = 1;
	public static final int NEXT_BUTTON = 2;
	public static final int LEVEL_BUTTON = 3;
	public static final int HOME_BUTTON = 4;
	public static final int LEVEL_TRANSITION_SCREEN_PLAY_BUTTON = 5;
	public static final int TXT_LEVEL_COMPLETED = 6;
	public static final int TXT_LEVEL_FAILED = 7;
	public static final int TXT_SCORE_2 = 8;
	
	public static final int LEVEL_TRANSITION_PAUSE_SCREEN_BG = 9;
	public static final int THUMB_DOWN_1 = 10;
	public static final int THUMB_DOWN_2 = 11;
	
	public static final int LEVEL_TRANSITION_BIRTHDAY_SCREEN_BG = 12;
	
	public static final int C_PARTICLE_0 = 26;
	public static final int C_PARTICLE_1 = 27;
	public static final int C_PARTICLE_2 = 28;
	public static final int C_PARTICLE_3 = 29;
	public static final int C_PARTICLE_4 = 30;
	public static final int C_PARTICLE_5 = 31;
	public static final int C_PARTICLE_6 = 32;
	
	public static final int FLAKE_0 = 13;
	public static final int FLAKE_1 = 14;
	public static final int FLAKE_2 = 15;
	public static final int FLAKE_3 = 16;
	public static final int FLAKE_4 = 17;
	public static final int FLAKE_5 = 18;
	
	public static final int LEVEL_TRANSITION_MERRY_CHRISTMAS_BG = 19;
	
	public static final int SNOW_FLAKE_0 = 20;
	public static final int SNOW_FLAKE_1 = 21;
	public static final int SNOW_FLAKE_2 = 22;
	public static final int SNOW_FLAKE_3 = 23;
	public static final int SNOW_FLAKE_4 = 24;
	
	public static final int LEVEL_TRANSITION_NEW_YEAR_BG = 25;
	
	public static final int LEVEL_TRANSITION_VALENTINE_SCREEN_BG = 33;
	public static final int LEVEL_TRANSITION_FRIENDSHIP_DAY_SCREEN_BG = 34;
	public static final int LEVEL_TRANSITION_MOTHER_DAY_SCREEN_BG = 35;
	public static final int LEVEL_TRANSITION_FATHER_DAY_SCREEN_BG = 36;
	
	public static final int SMALL_HEART = 37;
	public static final int LEVEL_TRANSITION_HOLY_SCREEN_BG = 38;
	
	/**
	 * 39 entries for indices 0 to 38. Adding an image here needs index 39 and a larger array.
	 */
	public int[] levelTransitionPopupScreenTextures = new int[39];
	
	/**
	 * Quit popup slots: 0 for the popup background and 1 for the transparent background, matching
	 * the two-entry array.
	 */
	public static final int QUIT_POPUP_SCREEN_BG = 0;
	public static final int QUIT_TRANSPARENT_BG = 1;
	public int[] quitPopupScreenTextures = new int[2];
	
	/**
	 * Help screen slots, stored in instructionScreenTextures: 0 for the background and 1 for the
	 * back button.
	 */
	public static final int HELP_SCREEN_BG = 0;
	public static final int HELP_BACK_BUTTON = 1;
	public int[] instructionScreenTextures = new int[2];
	
	/**
	 * Each sprite array's length equals the frameCount passed for its sheet (10 digit frames, 6
	 * balloon-blast frames, 10 bomb-blast frames), so createTextureSprite fills it exactly.
	 */
	public int[] decoratedNumberTextures = new int[10];
	public int[] balloonBlastSpriteTextures = new int[6];
	public int[] bombBlastSpriteTextures = new int[10];
	
	/**
	 * 18, 14 and 15 match the frame counts of the girl, cheer girl and trophy sheets.
	 */
	public int[] girlByBySpriteTextures = new int[18];
	public int[] cheerGirlSpriteTextures = new int[14];
	public int[] trophySpriteTextures = new int[15];
	
	public int[] starSpriteTexture = new int[4];
	
	/**
	 * The flame sheet has 20 frames, and every letter sheet has 2.
	 */
	public int[] flameSpriteTextures = new int[20];
	public int[] letterHSpriteTexture = new int[2];
	public int[] letterASpriteTexture = new int[2];
	public int[] letterPSpriteTexture = new int[2];
	public int[] letterYSpriteTexture = new int[2];
	public int[] letterBSpriteTexture = new int[2];
	public int[] letterISpriteTexture = new int[2];
	public int[] letterRSpriteTexture = new int[2];
	public int[] letterTSpriteTexture = new int[2];
	public int[] letterDSpriteTexture = new int[2];
	public int[] letterMSpriteTexture = new int[2];
	public int[] letterESpriteTexture = new int[2];
	public int[] letterCSpriteTexture = new int[2];
	public int[] letterSSpriteTexture = new int[2];
	public int[] letterNSpriteTexture = new int[2];
	public int[] letterWSpriteTexture = new int[2];
	public int[] letterVSpriteTexture = new int[2];
	public int[] letterLSpriteTexture = new int[2];
	public int[] letterApostropheSpriteTexture = new int[2];
	public int[] letterFSpriteTexture = new int[2];
	
	/**
	 * 12 entries, one for each frame of the heart sheet.
	 */
	public int[] heartSpriteTexture = new int[12];
	public int[] letterOSpriteTexture = new int[2];
	
	/**
	 * Used only for getResources when decoding. It is set by the constructor and kept for the life
	 * of this object.
	 */
	private Context context;
	private static final String TAG = "TextureSource";
}
