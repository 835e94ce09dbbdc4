/*
 * Plays a six-frame burst sprite at a fixed point where a balloon popped. The constructor sets the
 * scale from the balloon size and starts the sequence with effect(). Each update() moves one frame
 * forward and raises isSimpleBlast while the last frame is showing. draw() scales the quad and
 * binds the sprite texture for the current frame.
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

public class BalloonBlast {

	/**
	 * Any size other than BALLOON_BIG is drawn at 0.7 scale.
	 */
	public static final int BALLOON_BIG = 0;
	public static final int BALLOON_SMALL = 1;
	
	private float alpha = 1.0f;
	private float angleDegree = 0;
	public PointF position;
	
	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;
	
	private GL2GameSurfaceRenderer renderer;
	
	public int endFrameIndex;
	public int currentFrameIndex;	
	/**
	 * Used only when looping, as the frame to return to.
	 */
	private int startFrameIndex;
	
	public int type = 0;
	
	private boolean isAnimationLoop = false;
	
	private static final String TAG = "BalloonBlast";

	private float scale;
	
	/**
	 * Reset on every update() and true only when that update leaves the animation on frame 5.
	 */
	public boolean isSimpleBlast;
	
	public BalloonBlast(GL2GameSurfaceRenderer renderer, 
						PointF position,
						int balloonSize){
		Log.d(TAG, "BalloonBlast created");
		this.renderer = renderer;
		this.type = balloonSize;
		this.position = new PointF(position.x, position.y);
		vertexBuffer = OpenGLUtils.createVertexBuffer(-128, -128, 128, 128);
		drawListBuffer = OpenGLUtils.createDrawListBuffer();
		if(balloonSize == BALLOON_BIG)
			scale = 1.0f;
		else 
			scale = 0.7f;
		effect();
	}
	
	
	// initiates blast effect plain vanilla way ie. 1st frame -> last frame
	public void effect(){
		// Frames 0 to 5 index balloonBlastSpriteTextures in draw().
		startFrameIndex = 0;
		endFrameIndex = 5;//6 frame
		currentFrameIndex = 0;
		isAnimationLoop = false;//play till end and stop
	}
	//effect having sprite frames from 0 to max first to last and restart the animation if isAnimationLoop = true
	public void update(){
		isSimpleBlast = false;
		// Without looping, the frame stays at endFrameIndex once it gets there. From frame 0, the
		// fifth update() reaches frame 5 and every later update() keeps isSimpleBlast true.
		if(currentFrameIndex< endFrameIndex){
			currentFrameIndex++;
		}else{
			if(isAnimationLoop){
				currentFrameIndex = startFrameIndex;
			}
		}
		if(currentFrameIndex==5)
			isSimpleBlast = true;
	}
	
	public void draw(GL2GameSurfaceRenderer renderer){
		GLES20.glUniform1f(renderer.iAlpha, this.alpha);
		vertexBuffer.position(0);
	    GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 20, vertexBuffer); 
	    vertexBuffer.position(3);
	    GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 20, vertexBuffer); 

	    Matrix.setIdentityM(renderer.m_fIdentity, 0);
		//...apply model transformations
		Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1f);
		Matrix.rotateM(renderer.m_fIdentity, 0, angleDegree, 0f, 0f, 1f);
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, 
				renderer.m_fIdentity, 0);
		// The scale is applied after projection × view × model, so it shrinks the quad in model
		// space. A z factor of 0 flattens depth.
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, 
				renderer.m_fVPMatrix, 0);
		
		//the scaling factor
		Matrix.scaleM(renderer.m_fVPMatrix, 0, this.scale, this.scale, 0);
		
		// Each draw binds the texture for currentFrameIndex, so the picture changes only when
		// update() advances the frame.
		GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);
	    
		//load the frame image....
	    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.balloonBlastSpriteTextures[currentFrameIndex]);
	    GLES20.glUniform1i(renderer.iTexLoc, 0);
	    
	    //Draw it!
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
	}
	
	public void destroy(){
		vertexBuffer = null;
		drawListBuffer = null;
	}
}
