/*
 * Shows one help text image for a level as a 1024-unit textured quad. The constructor picks its
 * texture from renderer.textureSource.playScreenTextures by helpTxtType, and draw places the quad
 * at position using the renderer's shared shader handles and scratch matrices.
 */
package com.peldedex.balloonspunch.component.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.OpenGLUtils;
import com.peldedex.balloonspunch.data.TextureSource;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class HelpTxt
{
	private static final String TAG = "HelpTxt";
	/**
	 * The constructor replaces this PointF with its argument and keeps that by reference, so
	 * moving the caller's point moves the image.
	 */
	public PointF position=new PointF();

	/**
	 * GL texture name chosen once in the constructor and bound on every draw.
	 */
	private int imageID;
	
	private FloatBuffer vertexBuffer;    
	private ShortBuffer drawListBuffer;
	
	public HelpTxt(GL2GameSurfaceRenderer renderer, PointF position, int helpTxtType)
	{
		this.position=position;
		
		vertexBuffer=OpenGLUtils.createVertexBuffer(0, 0, 1024, 1024);
		drawListBuffer=OpenGLUtils.createDrawListBuffer();
		
		// Maps helpTxtType 0 to 21 onto TXT_LEVEL_1 to TXT_LEVEL_22, one higher each; for example
		// 4 selects TXT_LEVEL_5. Any other value matches no case and leaves imageID at its default
		// 0.
		switch (helpTxtType)
		{
			case 0:
				imageID=renderer.textureSource.playScreenTextures[TextureSource.TXT_LEVEL_1];	
				break;
			case 1:
				imageID=renderer.textureSource.playScreenTextures[TextureSource.TXT_LEVEL_2];
				break;
			case 2:
				imageID=renderer.textureSource.playScreenTextures[TextureSource.TXT_LEVEL_3];				
				break;
			case 3:
				imageID=renderer.textureSource.playScreenTextures[TextureSource.TXT_LEVEL_4];	
				break;
			case 4:
				imageID=renderer.textureSource.playScreenTextures[TextureSource.TXT_LEVEL_5];	
				break;
			case 5:
				imageID=renderer.textureSource.playScreenTextures[TextureSource.TXT_LEVEL_6];	
				break;
			case 6:
				imageID=renderer.textureSource.playScreenTextures[TextureSource.TXT_LEVEL_7];	
				break;
			
			case 7:
				imageID=renderer.textureSource.playScreenTextures[TextureSource.TXT_LEVEL_8];	
				break;
			case 8:
				imageID=renderer.textureSource.playScreenTextures[TextureSource.TXT_LEVEL_9];	
				break;
			case 9:
				imageID=renderer.textureSource.playScreenTextures[TextureSource.TXT_LEVEL_10];	
				break;
			case 10:
				imageID=renderer.textureSource.playScreenTextures[TextureSource.TXT_LEVEL_11];	
				break;
			case 11:
				imageID=renderer.textureSource.playScreenTextures[TextureSource.TXT_LEVEL_12];
				break;
			case 12:
				imageID=renderer.textureSource.playScreenTextures[TextureSource.TXT_LEVEL_13];				
				break;
			case 13:
				imageID=renderer.textureSource.playScreenTextures[TextureSource.TXT_LEVEL_14];	
				break;
			
			case 14:
				imageID=renderer.textureSource.playScreenTextures[TextureSource.TXT_LEVEL_15];	
				break;
			case 15:
				imageID=renderer.textureSource.playScreenTextures[TextureSource.TXT_LEVEL_16];	
				break;
			case 16:
				imageID=renderer.textureSource.playScreenTextures[TextureSource.TXT_LEVEL_17];	
				break;
			case 17:
				imageID=renderer.textureSource.playScreenTextures[TextureSource.TXT_LEVEL_18];	
				break;
			
			case 18:
				imageID=renderer.textureSource.playScreenTextures[TextureSource.TXT_LEVEL_19];	
				break;
			case 19:
				imageID=renderer.textureSource.playScreenTextures[TextureSource.TXT_LEVEL_20];	
				break;
			case 20:
				imageID=renderer.textureSource.playScreenTextures[TextureSource.TXT_LEVEL_21];	
				break;
			case 21:
				imageID=renderer.textureSource.playScreenTextures[TextureSource.TXT_LEVEL_22];	
				break;
			
		}	
	}

	public void draw(GL2GameSurfaceRenderer renderer)
	{
        // Prepare the triangle data
			        
		vertexBuffer.position(0);
		// Interleaved vertices read with a 20-byte stride: positions from float 0 of each vertex,
		// texcoords from float 3 once the buffer is moved.
		GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, (3 + 2) * 4, vertexBuffer);
		vertexBuffer.position(3);
		GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, (3 + 2) * 4, vertexBuffer);
    
		// Translation-only model matrix, then m_fVPMatrix becomes projection × view × model; every
		// sprite's draw overwrites these renderer matrices, so they are rebuilt here each time.
		Matrix.setIdentityM(renderer.m_fIdentity, 0);
		Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1);        
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);		
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
		GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0); 
		          
        // Bind the help text texture
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imageID);
        // The sampler reads unit 0, and this method binds without selecting a unit, so unit 0 must
        // already be active.
        GLES20.glUniform1i(renderer.iTexLoc, 0);              

        // Draw the square.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);		
		        
	}	
	/**
	 * Only the buffers are dropped, as the texture belongs to textureSource; draw after this
	 * throws NullPointerException.
	 */
	public void destroy()
	{
		vertexBuffer=null;    
		drawListBuffer=null;
	}
}
