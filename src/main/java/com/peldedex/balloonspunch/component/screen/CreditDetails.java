/*
 * Draws two stacked credit images with OpenGL ES 2.0, each as a textured quad whose top-left
 * corner sits at an offset from position. The constructor builds interleaved vertex buffers and
 * one shared index list, then loads both bitmaps as textures. draw reuses the renderer's shader
 * handles and overwrites its scratch matrices m_fIdentity and m_fVPMatrix for each quad. position
 * is kept by reference, so moving the caller's PointF moves the drawing on the next draw.
 */
package com.peldedex.balloonspunch.component.screen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.OpenGLUtils;
import com.peldedex.balloonspunch.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class CreditDetails
{
	private static final String TAG = "CreditDetails";
	
	public PointF position;
	
	
	private FloatBuffer logoVertexBuffer, 
						name1VertexBuffer,
						name2VertexBuffer;
	
	private ShortBuffer drawListBuffer;	
	private int[] itextIDs=new int[3];
	
	public float height=1580;
	private float alpha=1;
	
	public CreditDetails(GL2GameSurfaceRenderer renderer, PointF position)
	{
		this.position=position;
		
		// Each row is x, y, z, u, v; the quad reaches 512 units left and 128 down from its origin,
		// with u running from 1 at x = -512 to 0 at x = 0.
		float vertices[] =
		{
				  -512f,		  0f,	0, 1, 0,
				  -512f,	   -128f,	0, 1, 1,
				   0f,	   -128f,	0, 0, 1, 
				    0f,		       0f,	0, 0, 0 
			    
		};
		// Direct buffer in native byte order so GL can read it: 20 floats at 4 bytes each gives 80
		// bytes.
		logoVertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		logoVertexBuffer.put(vertices).position(0);
			
		float vertices1[] =
		{
				  -512f,		  0f,	0, 1, 0,
				  -512f,	  -1024f,	0, 1, 1,
				   0f,	   -1024f,	0, 0, 1, 
				    0f,		       0f,	0, 0, 0 
		};
		name1VertexBuffer = ByteBuffer.allocateDirect(vertices1.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		name1VertexBuffer.put(vertices1).position(0);
		
		float vertices2[] =
		{
				  -512f,		  0f,	0, 1, 0,
				  -512f,	  -1024f,	0, 1, 1,
				   0f,	   -1024f,	0, 0, 1, 
				   0f,		       0f,	0, 0, 0 
		};
		name2VertexBuffer = ByteBuffer.allocateDirect(vertices2.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		name2VertexBuffer.put(vertices2).position(0);
				
		
		// Triangles 0-1-2 and 0-2-3 share the 0-2 diagonal and together cover the quad; both name
		// draws reuse this list.
		short drawOrder[] = { 0, 1, 2, 0, 2, 3 };
		
		drawListBuffer = ByteBuffer.allocateDirect(drawOrder.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
		drawListBuffer.put(drawOrder).position(0);
		
		loadTexture(renderer);
	}
	
	/**
	 * Fills slots 1 and 2 of itextIDs, the two textures that draw binds.
	 */
	public void loadTexture(GL2GameSurfaceRenderer renderer)
	{
		Bitmap bitmap;
		bitmap = BitmapFactory.decodeResource(renderer.context.getResources(), R.drawable.credit_name_1);
		itextIDs[1]=OpenGLUtils.LoadTexture(bitmap, true);		
		
		bitmap = BitmapFactory.decodeResource(renderer.context.getResources(), R.drawable.credit_name_2);
		itextIDs[2]=OpenGLUtils.LoadTexture(bitmap, true);
	}
	public void draw(GL2GameSurfaceRenderer renderer)
	{
		name1VertexBuffer.position(0);
        GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, (3 + 2) * 4, name1VertexBuffer);
        // Moving to float 3 makes the texcoord pointer start at the first u; the 20-byte stride
        // then steps one 5-float vertex at a time for both attributes.
        name1VertexBuffer.position(3);
        GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, (3 + 2) * 4, name1VertexBuffer);
		
        GLES20.glUniform1f(renderer.iAlpha, alpha);
        
        
        
		Matrix.setIdentityM(renderer.m_fIdentity, 0);
		// With position (0, 100) the translation is (0, -160), so the 1024-tall quad covers y from
		// -160 down to -1184.
		Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -(position.y+60), 1);
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);		
		// Leaves projection × view × model in m_fVPMatrix; these renderer matrices are shared
		// scratch space, so each quad rebuilds them before uploading.
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
		GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0); 
		
		
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, itextIDs[1]);
        GLES20.glUniform1i(renderer.iTexLoc, 0);

        // Draw the square.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
        	
		name2VertexBuffer.position(0);
        GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, (3 + 2) * 4, name2VertexBuffer);
        name2VertexBuffer.position(3);
        GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, (3 + 2) * 4, name2VertexBuffer);
        
		GLES20.glUniform1f(renderer.iAlpha, alpha);
		
		Matrix.setIdentityM(renderer.m_fIdentity, 0);
		// The 35 + 1024 offset starts the second name 25 units above the first one's bottom edge:
		// with position.y = 100 it spans -1159 to -2183, against -1184 for the first.
		Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -(position.y+35+1024), 1);
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);		
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
		GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0); 
			
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, itextIDs[2]);
        GLES20.glUniform1i(renderer.iTexLoc, 0);

        // Draw the square.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
	
	}

	public void destroy()
	{
		
		// Deletes all three slots; the fields are then nulled, so a later draw throws
		// NullPointerException.
		GLES20.glDeleteTextures(3, itextIDs, 0);
		
		itextIDs=null;
		logoVertexBuffer=null;
		name1VertexBuffer=null;
		name2VertexBuffer=null;
		drawListBuffer=null;
		
	}
}
