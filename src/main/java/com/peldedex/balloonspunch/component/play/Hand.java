/*
 * Animates a punch graphic that drops in and shrinks onto a fixed point, then reports completion.
 * The constructor copies the position, builds the quad and starts an ease-out-quad Tween from
 * offset (0,-110) at scale 3 to offset (0,0) at scale 1. Each update copies the tween's current
 * values into graphicsPosDiff and scale, and draw translates by position plus that offset and then
 * scales. When the tween reports finished, it is discarded and isCompleted is set.
 */
package com.peldedex.balloonspunch.component.play;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.OpenGLUtils;
import com.peldedex.balloonspunch.data.TextureSource;
import com.peldedex.balloonspunch.utils.Tween;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class Hand {

	private final static String TAG = "Hand";
	
	public PointF position;
	private PointF graphicsPosDiff;
	private float alpha;
	public float scale;
    
    private FloatBuffer vertexBuffer;
    private ShortBuffer drawListBuffer;
    
    private GL2GameSurfaceRenderer renderer;
    
    private Tween animationTween;
    
    public boolean isCompleted = false;
	
	
	public Hand(GL2GameSurfaceRenderer renderer, PointF pos) {
		
		Log.d(TAG, "Balloon created");
		
		this.renderer = renderer;
		this.alpha = 1.0f;
		this.scale = 1.0f;
		
		position = new PointF(pos.x, pos.y);
	
		vertexBuffer = OpenGLUtils.createVertexBuffer(-113, -30, 15, 34);
        drawListBuffer = OpenGLUtils.createDrawListBuffer();
        
        graphicsPosDiff = new PointF(0, 0);
        
        // Used only if draw runs before the first update, which replaces it with the tween's
        // value.
        scale = 2.0f;
        
        // tweened values: x offset, y offset, scale
        float[] begin = {0, -110, 3};
        float[] finish = {0, 0, 1};
        this.animationTween = new Tween(begin, finish, 200, Tween.EASE_OUT_QUAD);
	}
	
	public void update() {
		
		// After the tween ends, update does nothing, so graphicsPosDiff and scale keep the last
		// values copied from it.
		if(animationTween != null) {
			animationTween.update();
    		graphicsPosDiff.x = animationTween.positions[0];
    		graphicsPosDiff.y = animationTween.positions[1];
    		scale = animationTween.positions[2];
    		
    		// Values are copied before this check, so the update that finishes the tween still
    		// applies its last positions. isCompleted stays true from then on.
    		if(animationTween.isMotionFinished) {
    			animationTween = null;
    			isCompleted = true;
    		}
		}
		
	}
	
	public void draw(GL2GameSurfaceRenderer renderer) {
		
		GLES20.glUniform1f(renderer.iAlpha, alpha);
		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 
        		4*5, vertexBuffer);
		
		vertexBuffer.position(3); // 3 : x, y, z
		GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 4*5, 
				vertexBuffer);

		Matrix.setIdentityM(renderer.m_fIdentity, 0);
        // The position and the tween offset are negated together, so a y offset of -110 shifts the
        // graphic the same way a position change of -110 would.
        Matrix.translateM(renderer.m_fIdentity, 0, -(position.x+graphicsPosDiff.x), -(position.y+graphicsPosDiff.y), 1);
        
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
	    Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
	    // scaleM multiplies on the right, so vertices are scaled about the local origin before
	    // translation. The quad spans y -113..15, so that pivot lies near its bottom edge. A z
	    // factor of 0 flattens depth.
	    Matrix.scaleM(renderer.m_fVPMatrix, 0, scale, scale, 0f);    
        
        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.playScreenTextures[TextureSource.PUNCH_PIN]);
        GLES20.glUniform1i(renderer.iTexLoc, 0);
        
        
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6,
                GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
    }

	public void destroy() {
    	
    	vertexBuffer = null;
        drawListBuffer = null;
    }
}
