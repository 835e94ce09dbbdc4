/*
 * Draws one textured quad at a given position, using a texture ID the caller already owns. The
 * type constant chooses the quad size when the vertex buffer is built. draw() then sets up
 * attributes, matrices and the texture in the same way as the game's other sprites. destroy() only
 * drops the buffer references, and the texture itself is never deleted by this class.
 */
package com.peldedex.balloonspunch.component.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.OpenGLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class TxtBackground
{
	// Attribute variables
	private static final String TAG = "Background";	
	
	public static final int TYPE_FULL_SCREEN				= 0;
	public static final int TYPE_GENERAL_POPUP				= 1;
	public static final int TYPE_QUIT_POPUP					= 2;	
	public static final int TYPE_POPUP_1					= 3;	
	public static final int TYPE_ANIM_POPUP_2				= 4;
	public static final int TYPE_POPUP_3					= 5;
	
	// Instance variables
    private FloatBuffer vertexBuffer;
    private ShortBuffer drawListBuffer;
    private int imageID;
	public PointF position;
	
    /**
     * A type outside the six constants matches no case and leaves vertexBuffer null, so draw()
     * would then throw a NullPointerException at vertexBuffer.position.
     */
    public TxtBackground(GL2GameSurfaceRenderer glSurfaceRenderer, int type, PointF position, int btxtID)
	{
		// Instance variables
		this.position = new PointF();
		this.imageID = btxtID;	
		// This stores the caller's PointF itself, so changing that object later moves the
		// background too. The empty PointF assigned just above is discarded.
		this.position = position;
		
		// Only the size passed to createVertexBuffer differs between types: 256x512, 64x512,
		// 128x512, 128x128, 32x256 and 1024x1024. Each case builds the same kind of index buffer.
		switch(type)
		{
			case TYPE_FULL_SCREEN:
			{			
				//Create vertices and texture coordinate
				this.vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 256, 512);
				
				// Draw list buffer
		        this.drawListBuffer = OpenGLUtils.createDrawListBuffer();
		        
		        break;
			}
			case TYPE_GENERAL_POPUP:
			{
				//Create vertices and texture coordinate
				this.vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 64, 512);
				
				// Draw list buffer
		        this.drawListBuffer = OpenGLUtils.createDrawListBuffer();
		        
		        break;
			}
			case TYPE_QUIT_POPUP:
			{
				//Create vertices and texture coordinate
				this.vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 128, 512);
				
				// Draw list buffer
		        this.drawListBuffer = OpenGLUtils.createDrawListBuffer();
		        
		        break;
			}
			case TYPE_POPUP_1:
			{
				//Create vertices and texture coordinate
				vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 128, 128);
				
				// Draw list buffer
		        this.drawListBuffer = OpenGLUtils.createDrawListBuffer();
		        
		        break;
			}
			case TYPE_ANIM_POPUP_2:
			{
				//Create vertices and texture coordinate
				vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 32, 256);
				
				// Draw list buffer
		        this.drawListBuffer = OpenGLUtils.createDrawListBuffer();
		        
		        break;
			}
			case TYPE_POPUP_3:
			{
				//Create vertices and texture coordinate
				vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 1024, 1024);
				
				// Draw list buffer
		        this.drawListBuffer = OpenGLUtils.createDrawListBuffer();
		        
		        break;
			}
		}
	}
	
	//--------------------------------------------------------------------------------------------------   
    public void draw(GL2GameSurfaceRenderer glSurfaceRenderer) 
    {
		// Prepare the triangle coordinate data
    	this.vertexBuffer.position(0);
        // Each vertex holds three position floats and two texture floats, a 20-byte stride.
        // Position 3 starts the texture-coordinate attribute at the first u.
        GLES20.glVertexAttribPointer(glSurfaceRenderer.iPosition, 3, GLES20.GL_FLOAT, false, 4 * (3 + 2), this.vertexBuffer);
        this.vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(glSurfaceRenderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 4 * (3 + 2), this.vertexBuffer);

        Matrix.setIdentityM(glSurfaceRenderer.m_fIdentity, 0);
        // The translation uses the negated position, with no rotation or scale, so the quad keeps
        // its built size.
        Matrix.translateM(glSurfaceRenderer.m_fIdentity, 0, -this.position.x, -this.position.y, 1.0f);
        Matrix.multiplyMM(glSurfaceRenderer.m_fVPMatrix, 0, glSurfaceRenderer.m_fViewMatrix, 0, glSurfaceRenderer.m_fIdentity, 0);
        
		// Combines projection × view × model into the renderer's shared matrix, which is then
		// uploaded as the single matrix uniform.
		Matrix.multiplyMM(glSurfaceRenderer.m_fVPMatrix, 0, glSurfaceRenderer.m_fProjMatrix, 0, glSurfaceRenderer.m_fVPMatrix,0);
		GLES20.glUniformMatrix4fv(glSurfaceRenderer.iVPMatrix, 1, false, glSurfaceRenderer.m_fVPMatrix, 0);
        
        // Activate texture        
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.imageID);        
 		
 		// Redirecting sampler to the desired texture unit
        GLES20.glUniform1i(glSurfaceRenderer.iTexLoc, 0);
        
        // Draw the triangle
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, this.drawListBuffer);
    }

	//--------------------------------------------------------------------------------------------------   
    public void destroy()
	{
    	// Clean up buffer
        this.vertexBuffer = null;
        // The GL texture imageID is left in place, because the caller supplied it and keeps
        // ownership of it.
        this.drawListBuffer = null;
	}
}
