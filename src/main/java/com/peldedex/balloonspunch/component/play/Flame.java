/*
 * Plays a looping twenty-frame flame sprite at a fixed point. The constructor copies the position,
 * builds a quad and calls flane to start at frame 0 with looping on. Each update advances one
 * frame, and draw binds the texture for the current frame from flameSpriteTextures, which
 * therefore needs at least twenty entries. destroy drops the buffers, so draw must not be called
 * after it.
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

public class Flame {

	private final static String TAG = "BombBlast";
	
	public PointF position;
	private float alpha;
	private float angleDegree;
	private float scale;
    
    private FloatBuffer vertexBuffer;
    private ShortBuffer drawListBuffer;
    
    public int endFrameIndex;
    private int startFrameIndex;
    public int currentFrameIndex;
    
    private boolean isAnimationLoop;
    
    private GL2GameSurfaceRenderer renderer;
	
	
	public Flame(GL2GameSurfaceRenderer renderer, PointF pos) {

		Log.d(TAG, "BombBlast created");
		
		this.renderer = renderer;
		this.alpha = 1.0f;
		this.angleDegree = 0;
		this.scale = 1.0f;
		this.isAnimationLoop = false;
		
		this.position = new PointF(pos.x, pos.y);
		
		vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 64, 32);
        drawListBuffer = OpenGLUtils.createDrawListBuffer();
        
        
        flane();
       
	}
	
	/**
	 * Can be called again to restart the loop from frame 0.
	 */
	public void flane() {
		
		this.startFrameIndex = 0;
		this.endFrameIndex = 19;
		this.currentFrameIndex = 0;
		this.isAnimationLoop = true;
	}
	
	/**
	 * Frames run from 0 to 19, and the update after frame 19 sets the index back to 0, so one
	 * cycle takes 20 calls. No end flag is raised; the flame loops until the owner stops drawing
	 * it.
	 */
	public void update() {
		
		if(currentFrameIndex < endFrameIndex) {
			currentFrameIndex++;
		} else if(isAnimationLoop) {
			currentFrameIndex = startFrameIndex;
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

		Matrix.setIdentityM(renderer.m_fIdentity, 0);
        Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1);
        
        // angleDegree stays 0 in this class, so this rotation leaves the quad unturned.
        Matrix.rotateM(renderer.m_fIdentity, 0, angleDegree, 0, 0, 1);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
	    Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
	        
        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.flameSpriteTextures[currentFrameIndex]);
        GLES20.glUniform1i(renderer.iTexLoc, 0);
        
        
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6,
                GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
    }

	public void destroy() {
    	
    	vertexBuffer = null;
        drawListBuffer = null;
    }
}
