/*
 * Shows a credits panel that scrolls by one unit per update and wraps around, with a back button.
 * While a tracked pointer is down, auto-scroll pauses and dragging moves the panel by the scaled
 * vertical delta. Lifting the last pointer forwards its position to the back button. update then
 * sees the button touched, raises isBackButtonPressed and sets enabled false, after which touches
 * are ignored.
 */
package com.peldedex.balloonspunch.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.component.screen.Background;
import com.peldedex.balloonspunch.component.screen.Button;
import com.peldedex.balloonspunch.component.screen.CreditDetails;
import com.peldedex.balloonspunch.data.TextureSource;

public class CreditScreen {
	private static final String TAG = "CreditScreen";
	private GL2GameSurfaceRenderer renderer;
	public boolean isBackButtonPressed = false;
	private Button backButton;
	private CreditDetails creditDetails;
	private Background background;
	public boolean enabled = true;
	/**
	 * Id of the pointer whose drag moves the panel. It is INVALID_POINTER_ID when nothing is
	 * tracked, and that is also the condition for auto-scroll.
	 */
	private int mActivePointerId = INVALID_POINTER_ID;
	private float lastTouchY;
	
	private static final int INVALID_POINTER_ID = -1;
	
	public CreditScreen(GL2GameSurfaceRenderer r) {
		renderer = r;
		background = new Background(r, Background.TYPE_FULL_SCREEN, new PointF(0,0), r.textureSource.creditScreenTextures[TextureSource.CREDIT_SCREEN_BG]);
		backButton = new Button(r, Button.TYPE_VERY_BIG, new PointF(20, 830), r.textureSource.creditScreenTextures[TextureSource.CREDIT_BACK_BUTTON]);
		creditDetails = new CreditDetails(r, new PointF(14, 150));
	}
	
	public void update() {
		// Reset each frame, so it is true only on frames where backButton reports a touch.
		isBackButtonPressed = false;
		if (backButton.getIsTouched()) {
			isBackButtonPressed = true;
			backButton.update();
			enabled = false;
		}
		// Once y drops below -height it is put back at 960. For example, with a height of 1200 one
		// loop covers 2160 units, which takes 2160 updates.
		if (mActivePointerId == INVALID_POINTER_ID) {
			creditDetails.position.y -= 1.0f;
			if (creditDetails.position.y < -creditDetails.height) {
				creditDetails.position.y = 960;
			}
		}
	}
	
	public void draw(GL2GameSurfaceRenderer renderer) {
		// Texture unit 0 and full opacity are set once; the components are then drawn in order,
		// with the button after the credits.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glUniform1f(renderer.iAlpha, 1.0f);
		
		background.draw(renderer);
		creditDetails.draw(renderer);
		backButton.draw(renderer);
	}
	
	public void onTouchEvent(MotionEvent evt) {
		if (!enabled) return;
		
		final int action = evt.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
		{
			// Only the scaled y is kept, because the drag tracks vertical movement only.
			lastTouchY = renderer.getScaledTouchLocation(evt.getX(), evt.getY()).y;
			// Save the ID of this pointer
			mActivePointerId = evt.getPointerId(0);
			break;
		}
		            
		case MotionEvent.ACTION_POINTER_UP:
		{
			// Extracts, from the action bits, the index of the pointer that went up.
			final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) 
		                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		
		    final int pointerId = evt.getPointerId(pointerIndex);
		    if (pointerId == mActivePointerId) {
		            // This was our active pointer going up. Choose a new
		            // active pointer and adjust accordingly.
		        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
		        // Hands the drag to pointer 0 or 1, whichever stayed down, and resets lastTouchY
		        // to its position so the switch causes no jump.
		        lastTouchY = renderer.getScaledTouchLocation(evt.getX(newPointerIndex), evt.getY(newPointerIndex)).y;
		        mActivePointerId = evt.getPointerId(newPointerIndex);
		    }
		    break;
		}
		
		case MotionEvent.ACTION_MOVE:
		{
		    // Find the index of the active pointer and fetch its position
			if (mActivePointerId == INVALID_POINTER_ID) {
				break;
			}
		    // A move with no tracked pointer has already left above, so the index lookup runs only
		    // for a live drag.
		    final int pointerIndex = evt.findPointerIndex(mActivePointerId);
		    PointF scaledLoc = renderer.getScaledTouchLocation(evt.getX(pointerIndex), evt.getY(pointerIndex));
		    final float dy = scaledLoc.y - lastTouchY;
		    // Dragging past either end wraps the panel: above 960 it goes to -height, and below
		    // -height it goes to 960, the same bounds auto-scroll uses.
		    if (creditDetails.position.y + dy > 960) {
		    	creditDetails.position.y = -creditDetails.height;
		    } else if (creditDetails.position.y + dy < -creditDetails.height) {
		    	creditDetails.position.y = 960;
		    } else {
		    	creditDetails.position.y += dy;
		    }
		    
		    lastTouchY = scaledLoc.y;
		    
		    break;
		}
		            
		case MotionEvent.ACTION_UP: {
			// Only the tracked pointer's final position goes to backButton.onTouchEvent; update
			// reads the outcome through getIsTouched on a later frame.
			if (mActivePointerId != INVALID_POINTER_ID) {
            	final int pointerIndex = evt.findPointerIndex(mActivePointerId);
            	PointF scaledLoc = renderer.getScaledTouchLocation(evt.getX(pointerIndex), evt.getY(pointerIndex));
	            backButton.onTouchEvent(scaledLoc);
	            
	            mActivePointerId = INVALID_POINTER_ID;
            }
            break;
        }
		            
		case MotionEvent.ACTION_CANCEL: {
		    // A cancel drops the drag without reaching the button, and auto-scroll resumes.
		    mActivePointerId = INVALID_POINTER_ID;
		    break;
		    }
		}
	}
	
	/**
	 * Passes destroy to each of the three components built in the constructor.
	 */
	public void destroy() {
		background.destroy();
		backButton.destroy();
		creditDetails.destroy();
	}
}
