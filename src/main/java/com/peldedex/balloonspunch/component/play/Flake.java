/*
 * Spawns one falling, spinning decoration above the top edge at a random x, with its size and
 * texture chosen from the level background. The constructor fixes the start point, picks an index
 * from 0 to 11 by background, builds the matching quad, and maps the index to a texture through
 * the switch. Each update moves it down 5 units and turns it 1 degree, and draw translates,
 * rotates and binds the chosen texture. destroy drops the buffers, so draw must not be called
 * after it.
 */
package com.peldedex.balloonspunch.component.play;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.OpenGLUtils;
import com.peldedex.balloonspunch.data.LevelData;
import com.peldedex.balloonspunch.data.TextureSource;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class Flake {

	private final static String TAG = "Balloon";
	
	public PointF position;
	private float alpha;
	public float angleDegree;
    
    private FloatBuffer vertexBuffer;
    private ShortBuffer drawListBuffer;
    
    public int imgID;
    
    private GL2GameSurfaceRenderer renderer;
    
    public static final int COLOR_RED = 0;
    public static final int COLOR_GREEN = 1;
    public static final int COLOR_BLUE = 2;
    public static final int COLOR_SKYBLUE = 3;
    public static final int COLOR_YELLOW = 4;
    public static final int COLOR_PINK = 5;
    
    public static final int TYPE_BIG = 0;
    public static final int TYPE_SMALL = 1;
	
	
	public Flake(GL2GameSurfaceRenderer renderer, PointF pos, int background) {
		
		this.renderer = renderer;
		this.alpha = 1.0f;
		this.angleDegree = 0;
		
		// Both coordinates of the copy are overwritten below, so the start is x in [0, 540) and y
		// -70, whatever pos holds.
		position = new PointF(pos.x, pos.y);
		position.x = (float)( Math.random() * 540);
		position.y = -70;
		int imgIdx;
		// The level background chooses size and texture range. 2 gives indices 6 to 10, 4 gives
		// index 11, and every other value gives a small 8x16 quad with indices 0 to 5.
		if (background == LevelData.BACKGROUND_BIRTHDAY) {
			vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 8, 16);
		    drawListBuffer = OpenGLUtils.createDrawListBuffer(); 
		    // floor(random × 6) gives 0 to 5 with equal chance; for example, 0.99 gives
		    // floor(5.94) = 5.
		    imgIdx = (int)Math.floor( Math.random() * 6 );
		} else if (background == 2) {
			// Math.random() returns values in [0, 1), so this gives 6 to 10; for example, 0.5
			// gives floor(8.5) = 8. Only index 6 gets the larger 64-unit quad.
			imgIdx = (int)Math.floor( Math.random() * 5 + 6 );
			if(imgIdx == 6) {
				vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 64, 64);
			    drawListBuffer = OpenGLUtils.createDrawListBuffer();
			} else {
				vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 32, 32);
			    drawListBuffer = OpenGLUtils.createDrawListBuffer();
			}
			 
			
		} else if(background == 4) {
			vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 32, 32);
		    drawListBuffer = OpenGLUtils.createDrawListBuffer();
			imgIdx = 11;
		} else {
			vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 8, 16);
		    drawListBuffer = OpenGLUtils.createDrawListBuffer(); 
			imgIdx = (int)Math.floor( Math.random() * 6 );
		}
		
	    // Every branch above yields an index from 0 to 11, so each value reaches a case and the
	    // default is not taken.
	    switch (imgIdx) {
	    case 0:
	    	imgID = renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.FLAKE_0];
            break;
	    case 1:
	    	imgID = renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.FLAKE_1];
            break;
	    case 2:
	    	imgID = renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.FLAKE_2];
            break;
	    case 3:
	    	imgID = renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.FLAKE_3];
            break;
	    case 4:
	    	imgID = renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.FLAKE_4];
            break;
	    case 5:
	    	imgID = renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.FLAKE_5];
            break;
	    case 6:
	    	imgID = renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.SNOW_FLAKE_0];
            break;
	    case 7:
	    	imgID = renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.SNOW_FLAKE_1];
            break;
	    case 8:
	    	imgID = renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.SNOW_FLAKE_2];
            break;
	    case 9:
	    	imgID = renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.SNOW_FLAKE_3];
            break;
	    case 10:
	    	imgID = renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.SNOW_FLAKE_4];
            break;
	    case 11:
	    	imgID = renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.SMALL_HEART];
            break;
	    default:
            break;
	    }
	}
	
	/**
	 * At 5 units per call, a flake starting at -70 needs 14 updates to reach y 0, and a full turn
	 * takes 360 updates. Nothing here stops the fall, so the caller decides when the flake is
	 * gone.
	 */
	public void update() {
		
		position.y += 5;
		angleDegree += 1;
	}
	
	public void draw(GL2GameSurfaceRenderer renderer) {
		
		GLES20.glUniform1f(renderer.iAlpha, alpha);
		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 
        		4*5, vertexBuffer);
		
		vertexBuffer.position(3); // 3 : x, y, z
		GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 4*5, 
				vertexBuffer);

		// renderer.m_fIdentity and m_fVPMatrix are shared scratch arrays rewritten by every draw.
		// The result is projection × view × model, with the model translated to the negated
		// position and then rotated about z.
		Matrix.setIdentityM(renderer.m_fIdentity, 0);
        Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1);
        
        Matrix.rotateM(renderer.m_fIdentity, 0, angleDegree, 0, 0, 1);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
	    Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
	        
        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imgID);
        GLES20.glUniform1i(renderer.iTexLoc, 0);
        
        
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6,
                GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
    }

	public void destroy() {
    	
    	vertexBuffer = null;
        drawListBuffer = null;
    }
}
