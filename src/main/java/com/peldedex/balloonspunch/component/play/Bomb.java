/*
 * Models a bomb that drifts upward in the play screen. It draws with one fixed texture on a
 * 128-unit quad and uses a circle test against touches. The constructor copies the start point and
 * loads the buffers. update() moves the bomb, isHittedThis() checks touches and draw() uses the
 * renderer's shared matrices until destroy() clears the buffers.
 */
package com.peldedex.balloonspunch.component.play;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.OpenGLUtils;
import com.peldedex.balloonspunch.data.TextureSource;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class Bomb {

	private float alpha = 1.0f;
	private float angleDegree = 0;
	private float scale = 1.0f;
	
	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;
	private GL2GameSurfaceRenderer renderer;
	
	public PointF position;
	
	private static final String TAG = "Balloon";
	public int imgID;
	/**
	 * Not read by isHittedThis(), which uses its own radius of 60.
	 */
	public int radius = 40;
	
	public Bomb(GL2GameSurfaceRenderer renderer, PointF position){
		Log.d(TAG, "Bomb created");
		this.renderer = renderer;
		this.position = new PointF(position.x, position.y);
		vertexBuffer = OpenGLUtils.createVertexBuffer(-64, -64, 64, 64);
		drawListBuffer = OpenGLUtils.createDrawListBuffer();
		imgID = renderer.textureSource.playScreenTextures[TextureSource.BOMB];
	}
	
	/**
	 * Measures the distance from the touch to the bomb's centre.
	 */
	public boolean isHittedThis(PointF touchPoint){
		float d = PointF.length(touchPoint.x - (position.x ), touchPoint.y - (position.y));
		// The test is strict. For example, a bomb at (50,50) touched at (86,98) gives d=60, which
		// is a miss.
		if(d < 60){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Moves 2 units per call, ignoring PlayScreen.balloonsSpeed.
	 */
	public void update(){
		position.y -= 2f;
	}
	
	/**
	 * Follows the same order as Balloon.draw: alpha, the two attribute pointers into the 20-byte
	 * vertex layout, projection × view × model, texture unit 0, then six indices.
	 */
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
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, 
				renderer.m_fVPMatrix, 0);
		GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);
	    
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imgID);
	    GLES20.glUniform1i(renderer.iTexLoc, 0);
	    
	    //Draw it!
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
	}
	
	/**
	 * Calling draw() after this throws a NullPointerException.
	 */
	public void destroy(){
		vertexBuffer = null;
		drawListBuffer = null;
	}
	
}
