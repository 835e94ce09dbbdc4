/*
 * Lays out one thumbnail per level in pages of twelve (three columns by four rows), with pages 540
 * units apart on a shared holder offset by thumbHolderPos.x. Horizontal drags move the holder. On
 * release, changePage decides whether to flip a page and starts a tween that settles the holder.
 * If no flip happened, the release goes to the current page's unlocked thumbnails and to the back
 * button. update advances the tween, then reports a touched unlocked thumbnail through
 * selectedLevelIndex or the back button through isBackButtonPressed, disabling input in either
 * case.
 */
package com.peldedex.balloonspunch.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.component.screen.Background;
import com.peldedex.balloonspunch.component.screen.Button;
import com.peldedex.balloonspunch.component.screen.LevelThumb;
import com.peldedex.balloonspunch.data.LevelData;
import com.peldedex.balloonspunch.data.TextureSource;
import com.peldedex.balloonspunch.utils.Tween;

import java.util.ArrayList;

public class LevelSelectionScreen {
	private static final String TAG = "LevelSelectionScreen";
	private GL2GameSurfaceRenderer renderer;
	
	private Background bg;
	private Button backButton;
	/**
	 * Resting holder position for page 0; page n rests at x = 50 - 540n, so page 1 rests at -490.
	 */
	public static final PointF PAGE_POS = new PointF(50, 175);
	public static final int PER_PAGE_THUMB_COUNT = 12;
	private ArrayList<LevelThumb> levelThumbs = new ArrayList<LevelThumb>();
	private int pageIndex = 0;
	private int pageCount = 0;
	public boolean enabled = false;
	/**
	 * Static, so all instances share one holder position. The constructor resets it to PAGE_POS to
	 * match the new instance's pageIndex of 0.
	 */
	public static PointF thumbHolderPos = new PointF();
	private Tween thumbHolderTween;
	/**
	 * -1 means no level has been chosen; once it is set, update stops scanning thumbnails.
	 */
	public int selectedLevelIndex = -1;
	public boolean isBackButtonPressed = false;
	private static final int INVALID_POINTER_ID = -1;
	private int mActivePointerId = INVALID_POINTER_ID;
	private float lastTouchX;
	
	public LevelSelectionScreen(GL2GameSurfaceRenderer r, ArrayList<LevelData> levels) {
		renderer = r;
		thumbHolderPos.x = PAGE_POS.x;
		thumbHolderPos.y = PAGE_POS.y;
		bg = new Background(r, Background.TYPE_FULL_SCREEN, new PointF(0, 0), r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_SELECTION_SCREEN_BG]);
		backButton = new Button(r, Button.TYPE_VERY_BIG, new PointF(20, 825), r.textureSource.levelSelectionScreenTexture[TextureSource.BACK_BATTON]);
		// One texture per level position, 22 in all, so the level list may hold at most 22
		// entries.
		int[] thumbTextures = new int[] {
				r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_1],
				r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_2],
				r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_3],
				r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_4],
				r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_5],
				r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_6],
				r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_7],
				r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_8],
				r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_9],
				r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_10],
				r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_11],
				r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_12],
				r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_13],
				r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_14],
				r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_15],
				r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_16],
				r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_17],
				r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_18],
				r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_19],
				r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_20],
				r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_21],
				r.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_22],
				};
		
		for (int i = 0; i < levels.size(); i++) {
			LevelData ld = levels.get(i);
			PointF levelThumbPos = new PointF(); 
			// Holder-relative position: x is 540 per page of twelve plus column (i%3)*175, and y
			// is row (i%12)/3 times 150. For example, i=13 is page 1, column 1, row 0, which gives
			// (715, 0).
			levelThumbPos.x = (float) ((Math.floor(i/PER_PAGE_THUMB_COUNT) * 540) + (i%3)*175);
			levelThumbPos.y = (float) (Math.floor((i%PER_PAGE_THUMB_COUNT)/3) * 150);
			LevelThumb levelThumb = new LevelThumb(r, levelThumbPos, ld, thumbTextures[i]);
			levelThumbs.add(levelThumb);
			// Counts a page at each index divisible by 12, so 22 levels give 2 pages and no levels
			// give 0.
			if (i%PER_PAGE_THUMB_COUNT == 0) {
				pageCount++;
			}
		}
		
		enabled = true;
	}
	
	public void update() {
		isBackButtonPressed = false;
		if (backButton.getIsTouched()) {
			isBackButtonPressed = true;
			enabled = false;
			backButton.update();
		}
		
		// While a tween runs it overwrites thumbHolderPos.x every frame, so drag movement only
		// sticks after the tween finishes and is set to null.
		if (thumbHolderTween != null) {
			thumbHolderTween.update();
			thumbHolderPos.x = thumbHolderTween.positions[0];
			if (thumbHolderTween.isMotionFinished) {
				thumbHolderTween = null;
			}
		}
		// Scans only the current page. With 22 levels, page 1 covers indexes 12 to 21, because 22
		// is not greater than 24.
		int startIndex = pageIndex*PER_PAGE_THUMB_COUNT;
		int endIndex = (levelThumbs.size() > startIndex + PER_PAGE_THUMB_COUNT) ? startIndex + PER_PAGE_THUMB_COUNT - 1 : levelThumbs.size() - 1;
		while (selectedLevelIndex == -1 && startIndex <= endIndex) {
			LevelThumb levelThumb = levelThumbs.get(startIndex);
			// The first unlocked thumbnail that reports a touch wins, and the loop ends because
			// selectedLevelIndex is no longer -1.
			if (!levelThumb.getIsLocked() && levelThumb.getIsTouched()) {
				selectedLevelIndex = startIndex;
				levelThumb.update();
				enabled = false;
			}
			startIndex++;
		}
	}
	
	public int getSelectedLevelIndex() {
		return selectedLevelIndex;
	}
	
	public void draw(GL2GameSurfaceRenderer renderer) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glUniform1f(renderer.iAlpha, 1.0f);
		
		bg.draw(renderer);
		backButton.draw(renderer);
		for (int i = 0; i < levelThumbs.size(); i++) {
			LevelThumb levelThumb = levelThumbs.get(i);
			// Only thumbnails whose x plus the holder offset lies between -100 and 540 are drawn,
			// which keeps off-page thumbnails out.
			float drawPos = levelThumb.getPosition().x + thumbHolderPos.x;
			if (drawPos > -100 && drawPos < 540) {
				levelThumb.draw(renderer);
			}
		}
	}
	
	public void onTouchEvent(MotionEvent event) {
		if (!enabled) {
			return;
		}
		PointF touchedLoc;
		int pointerIndex;
		
		final int action = event.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			// Only x is tracked, because the drag moves the holder horizontally.
			touchedLoc = renderer.getScaledTouchLocation(event.getX(), event.getY());
			lastTouchX = touchedLoc.x;
		    // Save the ID of this pointer
		    mActivePointerId = event.getPointerId(0);
		    break;
		}
		
		case MotionEvent.ACTION_POINTER_UP: {
	        // Extracts, from the action bits, the index of the pointer that went up.
	        final int pointerIndex_ = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
							        MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	        final int pointerId = event.getPointerId(pointerIndex_);
	        if (pointerId == mActivePointerId) {
	                // This was our active pointer going up. Choose a new
	                // active pointer and adjust accordingly.
	                final int newPointerIndex = pointerIndex_ == 0 ? 1 : 0;
	                // Hands the drag to the remaining pointer and resets lastTouchX so the holder
	                // does not jump.
	                touchedLoc = renderer.getScaledTouchLocation(event.getX(newPointerIndex), event.getY(newPointerIndex));
	                lastTouchX = touchedLoc.x;
	                mActivePointerId = event.getPointerId(newPointerIndex);
	        }
	        break;
    	}
    	
        case MotionEvent.ACTION_MOVE: {
                // Find the index of the active pointer and fetch its position
	            if (mActivePointerId != INVALID_POINTER_ID) {
		            pointerIndex = event.findPointerIndex(mActivePointerId);
		            touchedLoc = renderer.getScaledTouchLocation(event.getX(pointerIndex), event.getY(pointerIndex));
		            final float dx = touchedLoc.x - lastTouchX;
		            // The holder follows the finger one to one in scaled units with no limit; page
		            // bounds are applied only on release by changePage.
		            thumbHolderPos.x += dx;
		            
		            lastTouchX = touchedLoc.x;
	            }
	            break;
	        }
        	
        case MotionEvent.ACTION_UP: {
	        // changePage runs first on every tracked release. Thumbnails and the back button get
	        // the touch only when no flip was detected, so a swipe never selects a level.
	        if (mActivePointerId != INVALID_POINTER_ID && !changePage()) {
	        	// check level thumb touch event
            	pointerIndex = event.findPointerIndex(mActivePointerId);
            	touchedLoc = renderer.getScaledTouchLocation(event.getX(pointerIndex), event.getY(pointerIndex));
            	// Shifts the touch into holder-relative coordinates, the same space the
            	// constructor used for thumbnail positions.
            	PointF actualTouchLoc = new PointF(touchedLoc.x - thumbHolderPos.x, touchedLoc.y - thumbHolderPos.y);
            	int startIndex = pageIndex*PER_PAGE_THUMB_COUNT;
            	int endIndex = (levelThumbs.size() > startIndex + PER_PAGE_THUMB_COUNT) ? startIndex + PER_PAGE_THUMB_COUNT - 1 : levelThumbs.size() - 1;
            	while (startIndex <= endIndex) {
            		LevelThumb levelThumb = levelThumbs.get(startIndex);
            		if (!levelThumb.getIsLocked()) {
            			levelThumb.onTouchEvent(actualTouchLoc);
            		}
            		startIndex++;
            	}
            	
            	// The back button gets the unshifted point because it does not move with the
            	// holder.
            	backButton.onTouchEvent(touchedLoc);
            }
	        
	    	mActivePointerId = INVALID_POINTER_ID;
            break;
        }
         
        case MotionEvent.ACTION_CANCEL: {
        	// A cancelled gesture still snaps the holder to a page, but nothing is selected.
        	changePage();
        	mActivePointerId = INVALID_POINTER_ID;
            break;
        }
        }  
	}
	
	/**
	 * Compares the holder with the current page's rest x. Being more than 100 units left of it
	 * moves to the next page, and more than 100 right moves to the previous one, clamped to the
	 * first and last pages. It returns true even when clamping keeps the page, so an edge overdrag
	 * is not treated as a tap. For example, on page 0 with the holder at -70, 50 - 0 - (-70) =
	 * 120, which is over 100, so the screen moves to page 1. Every call starts a new tween toward
	 * the chosen page's rest x.
	 */
	private boolean changePage() {
		boolean isChanged = false;
		if (PAGE_POS.x - pageIndex*540 - thumbHolderPos.x > 100) {
        	if (pageIndex < pageCount-1) {
        		pageIndex++;
        	}
        	isChanged = true;
        } else if (PAGE_POS.x - pageIndex*540 - thumbHolderPos.x < -100) {
        	if (pageIndex > 0) {
        		pageIndex--;
        	}
        	isChanged = true;
        }
		
		float[] fromPos = new float[]{thumbHolderPos.x};
		float[] toPos = new float[]{PAGE_POS.x - pageIndex*540};
		thumbHolderTween = new Tween(fromPos, toPos, 100, Tween.EASE_IN_OUT_CUBIC);
		
		return isChanged;
	}
	
	public void destroy() {
		bg.destroy();
		backButton.destroy();
		// Removes thumbnails from the front, destroying each one before dropping it, until the
		// list is empty.
		while (levelThumbs.size() > 0) {
			levelThumbs.get(0).destroy();
			levelThumbs.remove(0);
		}
	}
}
