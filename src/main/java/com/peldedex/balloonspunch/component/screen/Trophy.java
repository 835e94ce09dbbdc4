/*
 * Animates a looping run of three frames from the renderer's shared trophy sprite textures and
 * draws it as a 256x256 quad placed at position. The constructor builds the quad buffers for this
 * instance and picks the frame range from trophyType. update() must run once per frame to step
 * currentFrameIndex, and draw() binds the texture at that index. onTouchEvent() tests a hit box
 * around position and sets isTouched, which getIsTouched() reports; nothing shown ever sets it
 * back to false.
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

public class Trophy
{
	// Attribute variables
	private static final String TAG = "Trophy";

	// Instance variables
	private float alpha;
	private float angleDegree;
	public float angleRadian;	
	private float scale;	
	public PointF position;
	public int  radius;
	public float angle;
	private int colour;
	public PointF velocity;
	public int imgID;
	private boolean isTouched;
	private int dirCounter;
	public float speedY;
	private float acceleration;
	public float balloonSpeed;
	public boolean isToBeFinish;
	private int startFrameIndex;
	public int currentFrameIndex;
	public int endFrameIndex;
	private boolean isAnimationLoop;
	private int counter;
	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;

	private GL2GameSurfaceRenderer renderer;

    public Trophy(GL2GameSurfaceRenderer glSurfaceRenderer, PointF position, int trophyType)
	{
		// Instance variables	
    	Log.d(TAG, "Trophy");
    	
		alpha = 1.0f;
		angleDegree = 0.0f;
		scale = 1.0f;
		renderer = glSurfaceRenderer;		
		// Copied, so later changes to the caller's PointF do not move the trophy.
		this.position = new PointF(position.x, position.y);
		this.radius = 50;
		this.angle = 0.0f;
		this.velocity = new PointF(0.0f, 0.0f);
		this.isTouched = false;		
		this.speedY = 5.0f;
		this.acceleration = 1.0f;
		this.balloonSpeed = 4.0f;
		this.isToBeFinish = false;
		this.isAnimationLoop = false;
		this.counter = 0;
		
		//Create vertices and texture coordinate
		this.vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 256, 256);
		
		// Draw list buffer
        this.drawListBuffer = OpenGLUtils.createDrawListBuffer();			
        
        // Each type selects three frames; for example, type 1 gives frames 6 to 8. Any other value
        // leaves start and end at 0 with looping off, so update() never moves off frame 0.
        if(trophyType == 1)
        {
        	this.trophy100();
        }
        else if(trophyType == 2)
        {
        	this.trophy200();
        }
        else if(trophyType == 3)
        {
        	this.trophy300();
        }
        else if(trophyType == 4)
        {
        	this.trophy400();
        }
        else if(trophyType == 5)
        {
        	this.trophy500();
        }        
	}
	//--------------------------------------------------------------------------------------------------   
	public void trophy100()
	{
		 startFrameIndex = 6;
		 endFrameIndex = 8;	
		 currentFrameIndex = startFrameIndex;
		 this.isAnimationLoop = true;	 
	}
	//--------------------------------------------------------------------------------------------------   
	public void trophy200()
	{
		 startFrameIndex = 9;
		 endFrameIndex = 11;	
		 currentFrameIndex = startFrameIndex;	
		 this.isAnimationLoop = true;
	}
	//--------------------------------------------------------------------------------------------------   
	public void trophy300()
	{
		 this.startFrameIndex = 0;
		 this.endFrameIndex = 2;	
		 this.currentFrameIndex = startFrameIndex;
		 this.isAnimationLoop = true;
	}
	//--------------------------------------------------------------------------------------------------   
	public void trophy400()
	{
		 startFrameIndex = 12;
		 endFrameIndex = 14;	
		 currentFrameIndex = startFrameIndex;
		 this.isAnimationLoop = true;
	}
	//--------------------------------------------------------------------------------------------------   
	public void trophy500()
	{
		 startFrameIndex = 3;
		 endFrameIndex = 5;	
		 currentFrameIndex = startFrameIndex;
		 this.isAnimationLoop = true;
	}
	//--------------------------------------------------------------------------------------------------   
    public void update()
    {
    	isToBeFinish = false;    	
    	
        // The frame advances on every 51st call, when counter first exceeds 50. For type 1, frame
        // 6 becomes 7 after 51 calls and 7 becomes 8 after 51 more. The very next call sees 8 is
        // not below 8 and jumps back to 6, so the last frame shows for only one update.
        if (currentFrameIndex < endFrameIndex)
        {
        	counter++;
        	
            if(counter > 50)
            {
            	currentFrameIndex++;
            	counter = 0;
            }
        }
        else
        {
        	if(this.isAnimationLoop == true)
        		currentFrameIndex = startFrameIndex;
        }
        	
    }
		
	//--------------------------------------------------------------------------------------------------   
    public void draw(GL2GameSurfaceRenderer glSurfaceRenderer) 
    {
    	// Set the alpha
    	GLES20.glUniform1f(glSurfaceRenderer.iAlpha, this.alpha);    	
    	
		// Prepare the triangle coordinate data
    	this.vertexBuffer.position(0);
        // Each vertex is five floats (x, y, z, u, v), a 20-byte stride. Moving the buffer to float
        // 3 starts the texture-coordinate attribute at the first u.
        GLES20.glVertexAttribPointer(glSurfaceRenderer.iPosition, 3, GLES20.GL_FLOAT, false, 4 * (3 + 2), vertexBuffer);
        this.vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(glSurfaceRenderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 4 * (3 + 2), vertexBuffer);

        Matrix.setIdentityM(glSurfaceRenderer.m_fIdentity, 0);
        // The negated position is used as the translation, so the screen coordinates run opposite
        // to the model axes set up by the view matrix.
        Matrix.translateM(glSurfaceRenderer.m_fIdentity, 0, -this.position.x, -this.position.y, 1.0f);
        Matrix.rotateM(glSurfaceRenderer.m_fIdentity, 0, this.angleDegree, 0.0f, 0.0f, 1.0f);
        Matrix.multiplyMM(glSurfaceRenderer.m_fVPMatrix, 0, glSurfaceRenderer.m_fViewMatrix, 0, glSurfaceRenderer.m_fIdentity, 0);
		// The final matrix is projection × view × model. The renderer's shared scratch matrices
		// are overwritten on every draw() call.
		Matrix.multiplyMM(glSurfaceRenderer.m_fVPMatrix, 0, glSurfaceRenderer.m_fProjMatrix, 0, glSurfaceRenderer.m_fVPMatrix,0);
		GLES20.glUniformMatrix4fv(glSurfaceRenderer.iVPMatrix, 1, false, glSurfaceRenderer.m_fVPMatrix, 0);
        
        // Activate texture        
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, glSurfaceRenderer.textureSource.trophySpriteTextures[this.currentFrameIndex]);
 		
 		// Redirecting sampler to the desired texture unit
        GLES20.glUniform1i(glSurfaceRenderer.iTexLoc, 0);
        
        // Draw the triangle
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, this.drawListBuffer);
    }
    
    //--------------------------------------------------------------------------------------------------    
    public boolean getIsTouched() {
		return isTouched;
	}
    //--------------------------------------------------------------------------------------------------    
    public void onTouchEvent(PointF touchPosition)
    {
    	// The hit box reaches 44 left and 88 right of position.x, and 62 below and 128 above
    	// position.y, so it is 132 by 190. The bounds are strict: with position (100,200), a touch
    	// at x=56 misses, while x=57 hits.
    	float touchx1 = position.x -44.0f;
    	float touchx2 = position.x + 88.0f;
    	float touchy1 = position.y -62.0f; 
    	float touchy2 = position.y + 128.0f;
    	if ((touchPosition.x > touchx1) && (touchPosition.x < touchx2)
    		&& (touchPosition.y > touchy1) && (touchPosition.y < touchy2))
    {
    		this.isTouched = true;
    		Log.d(TAG, "touched");
    	}
   }
    //--------------------------------------------------------------------------------------------------    
	public void destroy()
	{
		//destroy properties
		vertexBuffer = null;
		drawListBuffer = null;
	}
}
