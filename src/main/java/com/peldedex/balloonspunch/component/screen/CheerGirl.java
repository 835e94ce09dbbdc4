/*
 * Plays a looping 14-frame sprite animation on a 256 × 256 quad at a fixed position, with its own
 * alpha and a hit box for touches. update moves currentFrameIndex forward, and draw uses that
 * index to choose which texture from renderer.textureSource.cheerGirlSpriteTextures to bind. The
 * transform is built in the renderer's shared scratch matrices, as in the other screen components.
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

public class CheerGirl {
	public PointF position;
	private FloatBuffer vertexBuffer;
    private ShortBuffer drawListBuffer;
    private float alpha = 1f;
    private GL2GameSurfaceRenderer renderer;
    private float angleDegree=0;
    private float scale=1;
    public int radius=50;
    public float angle=0;
    public float angleRadian;
    public PointF velocity=new PointF(0,0);
    private boolean isTouched=false;
    public float speedY=5;
    private float acceleration=1;
    private int colour;
    private int dirCounter;
    public float balloonSpeed=4;

    public int imgID;
    private static final String TAG = "CheerGirl";
    
    public int currentFrameIndex;
    private int startFrameIndex;
    public int endFrameIndex;
    public boolean isToBeFinish=false;
    private boolean isAnimationLoop=false;
    private int counter = 0;
    
	/**
	 * The position is copied into a new PointF, so later changes the caller makes to positionParem
	 * do not move this sprite. byBy sets the frame range before the first update.
	 */
	public CheerGirl(final GL2GameSurfaceRenderer renderer, PointF positionParem) {
    	Log.d(TAG, "BalloonBlast created");
    	this.renderer = renderer;
		position = new PointF(positionParem.x, positionParem.y);
		vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 256, 256);
		drawListBuffer = OpenGLUtils.createDrawListBuffer();
        byBy();
    }
    
    /**
     * Selects frames 0 to 13 and turns on looping, restarting the animation at frame 0.
     */
    public void byBy(){
    	startFrameIndex = 0;
        endFrameIndex = 13;
        currentFrameIndex = startFrameIndex;
        isAnimationLoop = true;
    }

    /**
     * The frame advances on every second call: counter goes 0→1 with no change, then 1→2, which
     * moves the frame and resets counter. Trace at the end: frame 12 lasts two updates, frame 13
     * lasts one, because the next call sees 13 == endFrameIndex and jumps back to 0 without
     * touching counter. Without looping the sprite stays on frame 13.
     */
    public void update(){
    	// Cleared on every update; no code in this class sets it to true.
    	isToBeFinish = false;
    	if(currentFrameIndex < endFrameIndex){
    	    counter ++;
    	    if(counter>1){
                currentFrameIndex ++;
                counter=0;
    	    }
        } else{
            if(isAnimationLoop==true){
                currentFrameIndex = startFrameIndex;//back to the first frame so the animation loops
            }
        }
    }
    
    /**
     * Uploads its own alpha before drawing because the uniform keeps the last value set by any
     * object that shares the program.
     */
    public void draw(GL2GameSurfaceRenderer renderer) {
    	//set alpha
    	GLES20.glUniform1f(renderer.iAlpha, alpha);
    	
        // Vertex Pointer
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);

        // Texture Pointer
        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);

        Matrix.setIdentityM(renderer.m_fIdentity, 0);
        Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1);
        // The rotation is applied after the translation in the model matrix, so the quad turns
        // about its own local origin, not about the world origin.
        Matrix.rotateM(renderer.m_fIdentity, 0, angleDegree, 0, 0, 1);

        // Calculate the projection and view transformation
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0); // Insert Modelview Matrix

        // cheerGirlSpriteTextures must hold at least endFrameIndex + 1 = 14 entries, because
        // currentFrameIndex reaches 13.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.cheerGirlSpriteTextures[currentFrameIndex]);

        GLES20.glUniform1i(renderer.iTexLoc, 0);

        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
    }

	public boolean getIsTouched() {
		return isTouched;
	}
	
	public void onTouchEvent(PointF normalizedPoint) {
		// The box is asymmetric around the position: x in (px − 44, px + 88) and y in (py − 62, py
		// + 128), with strict bounds. There is no reset in this class, so isTouched stays true
		// after the first hit.
		if(normalizedPoint.x>position.x-44&&normalizedPoint.x<position.x+88&&normalizedPoint.y>position.y-62&&normalizedPoint.y<position.y+128){
			isTouched = true;
			Log.d(TAG, "touched");
		}
	}
	
	public void destroy() {
        this.vertexBuffer = null;
        this.drawListBuffer = null;
    }

}
