/*
 * Plays a looping 18-frame sprite animation at a fixed point and records whether a touch lands in
 * a box around it. update advances currentFrameIndex one step per call, and draw binds that
 * frame's texture from renderer.textureSource.girlByBySpriteTextures and draws a 256-unit quad
 * with the renderer's shared shader handles and matrices.
 */
package com.peldedex.balloonspunch.component.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.OpenGLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class Girl
{
	private static final String TAG = "BombBlast";
	public PointF position;
	public int imgID;
	private int colour;
	
	public float angleRadian;
	private float alpha=1;
	private float angleDegree=0;
	private float scale=1;
	public int radius=50;
	public float angle=0;
	public PointF velocity=new PointF(0,0);
	private boolean isTouched=false;
	
	public float speedY=5;
	private float acceleration=1;
	public float balloonSpeed=4;
	public boolean isToBeFinish = false;
	private boolean isAnimationLoop=false;
	
	public int currentFrameIndex;
	private int startFrameIndex;
	public int endFrameIndex;
	
	private FloatBuffer vertexBuffer;    
	private ShortBuffer drawListBuffer;
	private GL2GameSurfaceRenderer renderer;
	
	private int dirCounter;
	
	public Girl(GL2GameSurfaceRenderer renderer, PointF position)
	{
		Log.d(TAG, "BalloonBlast created");
		
		this.renderer=renderer;		
		// Copies the point, so later changes to the caller's PointF do not move the sprite.
		this.position=new PointF(position.x, position.y);
		
		vertexBuffer=OpenGLUtils.createVertexBuffer(-0, 0, 256, 256);
		drawListBuffer=OpenGLUtils.createDrawListBuffer();
		
		byBy();
	}
	
	/**
	 * Sets frames 0 through 17 with looping on; the constructor calls it, so animation starts at
	 * frame 0.
	 */
	public void byBy()
	{
		startFrameIndex=0;
		endFrameIndex=17;
		currentFrameIndex=0;	
		
		isAnimationLoop=true;
	}
		
	public void update()
	{		
		isToBeFinish=false; 
		
		// One frame per call up to endFrameIndex, then back to startFrameIndex when looping: 0, 1,
		// …, 17, 0, 1, …
		if(currentFrameIndex<endFrameIndex)
		{			
			currentFrameIndex++;
		}
		else if(isAnimationLoop)
		{
			currentFrameIndex=startFrameIndex;
		}
	}
	
	public void draw(GL2GameSurfaceRenderer renderer)
	{
		GLES20.glUniform1f(renderer.iAlpha, alpha);
		
        // Prepare the triangle data
			        
		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, (3 + 2) * 4, vertexBuffer);
		vertexBuffer.position(3);
		GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, (3 + 2) * 4, vertexBuffer);
    
		Matrix.setIdentityM(renderer.m_fIdentity, 0);
		Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1);
        // Rotates about z by angleDegree, which this class keeps at 0.
        Matrix.rotateM(renderer.m_fIdentity, 0, angleDegree, 0, 0, 1);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);		
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
		GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0); 
		          
        // Bind the current animation frame's texture
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.girlByBySpriteTextures[currentFrameIndex]);
        GLES20.glUniform1i(renderer.iTexLoc, 0);
        

        // Draw the square.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);		
        
        
	}
	public boolean getIsTouched()
	{
		return this.isTouched;		
	}
	public void onTouchEvent(PointF touchPoint)
	{
		// Exclusive box from 44 left to 88 right and 62 below to 128 above position; for position
		// (100, 200) it accepts 56 < x < 188 and 138 < y < 328. Nothing here clears isTouched once
		// it is set.
		if(touchPoint.x>position.x-44 && 
			touchPoint.x<position.x+88 &&				
			touchPoint.y>position.y-62 &&				
			touchPoint.y<position.y+128)
		{
			
			isTouched=true;					
			Log.d(TAG, "touched");
		}
	}
	public void destroy()
	{
		// The frame textures come from renderer.textureSource and are not deleted here; only the
		// buffers are dropped.
		vertexBuffer=null;    
		drawListBuffer=null;
	}
}
