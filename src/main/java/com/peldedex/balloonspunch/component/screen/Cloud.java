/*
 * Draws a drifting cloud. At construction it picks one of five variants at random, and the variant
 * sets both the quad height and the texture. update moves the cloud a fixed step along x each
 * call, and draw renders it with its own alpha and the same projection × view × model steps, using
 * the renderer's shared scratch matrices, as the other screen components.
 */
package com.peldedex.balloonspunch.component.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.OpenGLUtils;
import com.peldedex.balloonspunch.data.TextureSource;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class Cloud {
	public PointF position;
	private FloatBuffer vertexBuffer;
    private ShortBuffer drawListBuffer;
    private int imgID;
    /**
     * Public so other code can fade the cloud; draw uploads it on every call.
     */
    public float alpha = 1f;
    private float angleDegree;
    private GL2GameSurfaceRenderer renderer;
    private boolean isTouched=false;
    private int boardShape;
    private static final String TAG = "Board";
    private boolean isSoundOn = false;
    
	/**
	 * The starting point is copied, so update's drift does not change the caller's PointF.
	 */
	public Cloud(GL2GameSurfaceRenderer renderer, PointF positionParem) {
    	Log.d(TAG, "Ball created");
    	this.renderer = renderer;
		position = new PointF(positionParem.x, positionParem.y);
		// Example: Math.random() returns 0.5, 0.5 × 5 = 2.5, and ceil gives 3, which selects the
		// tall quad and CLOUD_03. Values in (0.8, 1) give 5.
		int i = (int) Math.ceil(Math.random() * 5d);//random cloud variant, 1 to 5
		// Variants 1–3 use a 64 × 256 quad and variants 4–5 use 64 × 128, so the chosen texture
		// and quad size stay paired by the same i.
		if(i > 0 && i < 4){
			vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 64, 256);
		}
		else if(i > 3 && i < 6){
			vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 64, 128);
		}
		drawListBuffer = OpenGLUtils.createDrawListBuffer();
		if(i == 1){
			imgID = renderer.textureSource.playScreenTextures[TextureSource.CLOUD_01];
		}else if(i == 2){
			imgID = renderer.textureSource.playScreenTextures[TextureSource.CLOUD_02];
		}else if(i == 3){
			imgID = renderer.textureSource.playScreenTextures[TextureSource.CLOUD_03];
		}else if(i == 4){
			imgID = renderer.textureSource.playScreenTextures[TextureSource.CLOUD_04];
		}else if(i == 5){
			imgID = renderer.textureSource.playScreenTextures[TextureSource.CLOUD_05];
		}
    }
    
	/**
	 * Moves x by −0.5 per call, so after 10 updates x has dropped by 5. Because draw translates by
	 * −position.x, this shifts the drawn quad by +0.5 on the model x axis each call.
	 */
	public void update() {
		position.x -= 0.5;
    }
    
    /**
     * Sets alpha first because the shader uniform keeps whatever value the previous object left.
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
        Matrix.rotateM(renderer.m_fIdentity, 0, angleDegree, 0, 0, 1);

        // Calculate the projection and view transformation
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0); // Insert Modelview Matrix

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imgID);

        GLES20.glUniform1i(renderer.iTexLoc, 0);

        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
    }
    
	/**
	 * draw must not be called after this, since it dereferences vertexBuffer at once.
	 */
	public void destroy() {
        this.vertexBuffer = null;
        this.drawListBuffer = null;
    }

}
