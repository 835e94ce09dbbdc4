/*
 * Moves a single particle in a straight line and draws it rotated to face its direction of travel.
 * The constructor copies position and velocity, picks a quad size and texture from the particle
 * index, and computes the first angle. Each update adds velocity to position and recomputes the
 * angle, and draw uploads a matrix built from both. destroy drops the buffers, after which draw
 * must not be called.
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

public class Crackers {

	private final static String TAG = "Pin";
	
	public PointF position;
	public PointF velocity;
	private float alpha;
	public float angleDegree;
	private float scale;
    
    private static final float GRAVITY = 0.5f;
    public float gravity = 0.9f;
    
    private FloatBuffer vertexBuffer;
    private ShortBuffer drawListBuffer;
    
    public int imgID;
    
    private GL2GameSurfaceRenderer renderer;
	
	
	/**
	 * Only indices 0 to 5 assign buffers and a texture. Any other value leaves both buffers null
	 * and imgID 0, so draw cannot be used for it. Indices 0 to 3 share one quad size, while 4 and
	 * 5 use smaller ones.
	 */
	public Crackers(GL2GameSurfaceRenderer renderer, int imgIdx, PointF pos, PointF vel) {
		
		Log.d(TAG, "Balloon created");
		
		this.renderer = renderer;
		this.alpha = 1.0f;
		this.angleDegree = 0;
		this.scale = 1.0f;
		
		
		position = new PointF(pos.x, pos.y);
		velocity = new PointF(vel.x, vel.y);
		
		calculateAngle();
		
		if (imgIdx == 0) {
			vertexBuffer = OpenGLUtils.createVertexBuffer(-4, 0, 4, 64);
			drawListBuffer = OpenGLUtils.createDrawListBuffer();
			imgID = renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.C_PARTICLE_0];
		} else if (imgIdx == 1){
			vertexBuffer = OpenGLUtils.createVertexBuffer(-4, 0, 4, 64);
			drawListBuffer = OpenGLUtils.createDrawListBuffer();
			imgID = renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.C_PARTICLE_1];
		} else if (imgIdx == 2){
			vertexBuffer = OpenGLUtils.createVertexBuffer(-4, 0, 4, 64);
			drawListBuffer = OpenGLUtils.createDrawListBuffer();
			imgID = renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.C_PARTICLE_2];
		}  else if (imgIdx == 3){
			vertexBuffer = OpenGLUtils.createVertexBuffer(-4, 0, 4, 64);
			drawListBuffer = OpenGLUtils.createDrawListBuffer();
			imgID = renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.C_PARTICLE_3];
		}  else if (imgIdx == 4){
			vertexBuffer = OpenGLUtils.createVertexBuffer(-4, 0, 4, 16);
			drawListBuffer = OpenGLUtils.createDrawListBuffer();
			imgID = renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.C_PARTICLE_4];
		}  else if (imgIdx == 5){
			vertexBuffer = OpenGLUtils.createVertexBuffer(-2, 0, 2, 8);
			drawListBuffer = OpenGLUtils.createDrawListBuffer();
			imgID = renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.C_PARTICLE_5];
		}  else if (imgIdx == 5){
			vertexBuffer = OpenGLUtils.createVertexBuffer(-4, 0, 4, 8);
			drawListBuffer = OpenGLUtils.createDrawListBuffer();
			imgID = renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.C_PARTICLE_6];
		} 
		
		
	}
	
	/**
	 * Converts the velocity direction to degrees with atan2, which keeps the quadrants apart:
	 * velocity (3,3) gives 45, (-3,3) gives 135 and (0,-2) gives -90.
	 */
	private void calculateAngle() {
		angleDegree = (float)Math.atan2(velocity.y, velocity.x) * 180 / (float)Math.PI;
		
	}
	
	/**
	 * Velocity is not changed here, so the path is straight. Recomputing the angle picks up any
	 * change made to the public velocity field between calls.
	 */
	public void update() {
		
		position.x += velocity.x;
		position.y += velocity.y;
		
		calculateAngle();
	}
	
	public void draw(GL2GameSurfaceRenderer renderer) {
		
		GLES20.glUniform1f(renderer.iAlpha, alpha);
		// Vertices are interleaved as five floats (x, y, z, u, v), which gives a 20-byte stride.
		// Position is read from float 0 of each vertex and texture coordinates from float 3.
		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 
        		4*5, vertexBuffer);
		
		vertexBuffer.position(3); // 3 : x, y, z
		GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 4*5, 
				vertexBuffer);

		Matrix.setIdentityM(renderer.m_fIdentity, 0);
        Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1);
        
        // Rotation is multiplied after the translation, so the quad turns about its local origin
        // before it is moved to position.
        Matrix.rotateM(renderer.m_fIdentity, 0, angleDegree, 0, 0, 1);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
	    Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
	        
        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imgID);
        GLES20.glUniform1i(renderer.iTexLoc, 0);
        
        
        // Six indices draw the quad as two triangles.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6,
                GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
    }
    

	public void destroy() {
    	
    	vertexBuffer = null;
        drawListBuffer = null;
    }
}
