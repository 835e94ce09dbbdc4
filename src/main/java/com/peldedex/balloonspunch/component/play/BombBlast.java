/*
 * Plays a one-shot ten-frame bomb blast sprite at a fixed point and reports touches inside a hit
 * box around it. The constructor copies the position, builds the quad buffers and calls blast to
 * rewind to frame 0. The owner then calls update once per tick, which advances currentFrameIndex
 * and raises isToBeFinish on the last frame, and draw, which binds the texture for that frame.
 * destroy drops the buffers, so draw must not be called after it.
 */
package com.peldedex.balloonspunch.component.play;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.OpenGLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class BombBlast {

	private final static String TAG = "BombBlast";
	
	/**
	 * Copied in the constructor, so later changes to the caller's point do not move the blast.
	 */
	public PointF position;
	private float alpha;
	private float angleDegree;
	private float scale;
    
    private FloatBuffer vertexBuffer;
    private ShortBuffer drawListBuffer;
    
    public int endFrameIndex;
    private int startFrameIndex;
    public int currentFrameIndex;
    private boolean isTouched = false;
    
    public boolean isToBeFinish = false;
    private boolean isAnimationLoop;
    
    private GL2GameSurfaceRenderer renderer;
	
	
	public BombBlast(GL2GameSurfaceRenderer renderer, PointF pos) {
		
		Log.d(TAG, "BombBlast created");
		
		this.renderer = renderer;
		this.alpha = 1.0f;
		this.angleDegree = 0;
		this.scale = 1.0f;
		this.isAnimationLoop = false;
		
		position = new PointF(pos.x, pos.y);
		
		vertexBuffer = OpenGLUtils.createVertexBuffer(-128, -128, 128, 128);
        drawListBuffer = OpenGLUtils.createDrawListBuffer();
        
        
        blast();
       
	}
	
	/**
	 * Rewinds to frame 0 of frames 0 to 9 with looping off, so calling it again replays the blast
	 * from the start.
	 */
	public void blast() {
		
		this.startFrameIndex = 0;
		this.endFrameIndex = 9;
		this.currentFrameIndex = 0;
		this.isAnimationLoop = false;
	}
	
	/**
	 * isToBeFinish is cleared first and set again whenever the frame is 9. From frame 0, nine
	 * calls reach 9, and later calls leave the index there, so the flag stays true on every later
	 * call.
	 */
	public void update() {
		isToBeFinish = false;
		if(currentFrameIndex < endFrameIndex) {
			currentFrameIndex++;
		} else if(isAnimationLoop) {
			currentFrameIndex = startFrameIndex;
		}
		
		if(currentFrameIndex == 9) {
			isToBeFinish = true;
		}
	}
	
	public void draw(GL2GameSurfaceRenderer renderer) {
		
		GLES20.glUniform1f(renderer.iAlpha, alpha);
		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 
        		4*5, vertexBuffer);
		
		vertexBuffer.position(3); // 3 : x, y, z
		GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 4*5, 
				vertexBuffer);

		// m_fIdentity and m_fVPMatrix are scratch arrays owned by the renderer and rewritten by
		// every draw. The uploaded matrix is projection × view × model, where the model is this
		// sprite's translation and rotation.
		Matrix.setIdentityM(renderer.m_fIdentity, 0);
        Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1);
        
        Matrix.rotateM(renderer.m_fIdentity, 0, angleDegree, 0, 0, 1);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
	    Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
	        
        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);
        // currentFrameIndex indexes bombBlastSpriteTextures directly, so that array needs at least
        // ten entries.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.bombBlastSpriteTextures[currentFrameIndex]);
        GLES20.glUniform1i(renderer.iTexLoc, 0);
        
        
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6,
                GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
    }

	public boolean getIsTouched() {
        return isTouched;
    }
	
	/**
	 * The box is not centred. x must lie strictly between position.x-44 and position.x+88, and y
	 * strictly between position.y-62 and position.y+128. For position (100,200), the point
	 * (150,300) hits, but (56,300) misses because 56 is not above 56. isTouched is never cleared
	 * in this class.
	 */
	public void onTouchEvent(PointF touchPoint) {
        if(touchPoint.x > (position.x - 44) && touchPoint.x < (position.x + 88) && 
                touchPoint.y > (position.y - 62) && touchPoint.y < (position.y + 128)) {
            isTouched = true;
            Log.d(TAG, "touched");
        }
    }
      
	public void destroy() {
    	
    	vertexBuffer = null;
        drawListBuffer = null;
    }
}
