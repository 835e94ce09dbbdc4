package com.peldedex.balloonspunch.component.screen;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.OpenGLUtils;
import com.peldedex.balloonspunch.R;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * All stars share one vertex buffer, one index list and two textures. objectCount counts live
 * stars, so the first star creates these and the last one releases them. clear() starts a new
 * generation, and stars from an earlier one no longer count.
 */
public class PopupStar
{
	// Attribute variables
	private static final String TAG = "PopupStar";
	
	private static FloatBuffer vertexBuffer;
	private static ShortBuffer drawListBuffer;
	private static int[] itextIDs;	
    private static int objectCount = 0;
    private static int generation = 0;
    
	// Instance variables
	private int starGeneration;
	private float alpha;
	public PointF position;
	public PointF scale;
	private boolean isOn;
	private PointF velocity;

	
    public PopupStar(GL2GameSurfaceRenderer glSurfaceRenderer, PointF position, boolean isOn)
	{
		// Count the number of object
		this.objectCount++;
		this.starGeneration = generation;

		// Instance variables		
		this.alpha = 1.0f;
		this.scale = new PointF(1.0f, 1.0f);
		this.position = position;
		this.isOn = isOn;
		this.velocity = new PointF(0.0f, 0.0f);
		
		// Only the first star created since the count last reached zero builds the shared quad and
		// textures. Later stars reuse them.
		if(this.objectCount == 1)
		{
			//Create centered vertices and texture coordinate
			this.vertexBuffer = OpenGLUtils.createVertexBuffer(-32, -32, 32, 32);
			
			// Draw list buffer
	        this.drawListBuffer = OpenGLUtils.createDrawListBuffer();			
	        
	        this.itextIDs = new int[2];
	        // Load the static texture
	        this.loadStaticTexture(glSurfaceRenderer);
		}				
	}
	//--------------------------------------------------------------------------------------------------   
	// This static texture load function
	public static void loadStaticTexture(GL2GameSurfaceRenderer glSurfaceRenderer)
	{
		// Textures are reloaded into the existing array only while stars exist, because itextIDs
		// is null whenever the count is zero.
		if(objectCount > 0)
		{
	        // Load the texture 
	        itextIDs[0] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(glSurfaceRenderer.context.getResources(), R.drawable.star_on), true); 
	        itextIDs[1] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(glSurfaceRenderer.context.getResources(), R.drawable.star_off), true); 
        }
	}	
	//--------------------------------------------------------------------------------------------------   
	// This static clear function
	public static void clear()
	{
		// Releases the shared textures and buffers at once, however many stars are still alive.
		// Those stars belong to the old generation, so their destroy leaves the count alone.
		generation++;
		if(objectCount != 0)
		{
			objectCount = 0;
			
			// Destroy static properties
			destroyStaticProps();
		}
	}
	private static void destroyStaticProps()
	{
        // Clean up texture
        GLES20.glDeleteTextures(2, itextIDs, 0);
        itextIDs = null;    

        // Clean up buffer
        vertexBuffer = null;
        drawListBuffer = null;
	}
		
	//--------------------------------------------------------------------------------------------------   
    public void draw(GL2GameSurfaceRenderer glSurfaceRenderer) 
    {
    	// Set the alpha
    	GLES20.glUniform1f(glSurfaceRenderer.iAlpha, this.alpha);    	
    	
		// Prepare the triangle coordinate data
    	this.vertexBuffer.position(0);
        // Each vertex holds 3 position floats followed by 2 texture floats, so the stride is 4 *
        // (3 + 2) = 20 bytes.
        GLES20.glVertexAttribPointer(glSurfaceRenderer.iPosition, 3, GLES20.GL_FLOAT, false, 4 * (3 + 2), this.vertexBuffer);
        // An offset of 3 floats (12 bytes) points the texture attribute at the first u,v pair.
        this.vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(glSurfaceRenderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 4 * (3 + 2), this.vertexBuffer);

        Matrix.setIdentityM(glSurfaceRenderer.m_fIdentity, 0);
        Matrix.translateM(glSurfaceRenderer.m_fIdentity, 0, -this.position.x, -this.position.y, 1.0f);
        Matrix.multiplyMM(glSurfaceRenderer.m_fVPMatrix, 0, glSurfaceRenderer.m_fViewMatrix, 0, glSurfaceRenderer.m_fIdentity, 0);
        // Scaling comes after the view multiply and before projection, so it acts in the quad's
        // own space. The quad spans -32..32, so the star grows about its centre. A z scale of 0
        // flattens depth.
        Matrix.scaleM(glSurfaceRenderer.m_fVPMatrix, 0, this.scale.x, this.scale.y, 0.0f);
        
		Matrix.multiplyMM(glSurfaceRenderer.m_fVPMatrix, 0, glSurfaceRenderer.m_fProjMatrix, 0, glSurfaceRenderer.m_fVPMatrix,0);
		GLES20.glUniformMatrix4fv(glSurfaceRenderer.iVPMatrix, 1, false, glSurfaceRenderer.m_fVPMatrix, 0);
        
        // Activate texture
 		if(this.isOn)
 		    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.itextIDs[0]);
 		else
 		    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.itextIDs[1]);
        
 		// Redirecting sampler to the desired texture unit
        GLES20.glUniform1i(glSurfaceRenderer.iTexLoc, 0);
        
        // Draw the triangle
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
    }

	//--------------------------------------------------------------------------------------------------   
    public void destroy()
	{
    	// A star from before the last clear() was already released with its generation.
    	if(this.starGeneration != generation)
    		return;
    	
    	// Decrement the object count
    	this.objectCount--;
		
		// If this is the last object remove the static variables
		if(this.objectCount == 0)
		{
			// Destroy static properties
			this.destroyStaticProps();
		}
	}
}
