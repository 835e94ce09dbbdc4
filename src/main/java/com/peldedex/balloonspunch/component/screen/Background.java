/*
 * Builds and draws one textured rectangle whose size is chosen by a shape code, for full-screen
 * backdrops and popup panels. The constructor picks the quad size and keeps the texture id and the
 * position. Each draw call then points the shader attributes at the interleaved vertex data,
 * builds a projection × view × model matrix in the renderer's shared scratch arrays, binds the
 * texture and draws two triangles. draw reads the buffers the constructor made and destroy drops
 * them, so draw must not run after destroy.
 */
package com.peldedex.balloonspunch.component.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.OpenGLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class Background {
    public static final int TYPE_FULL_SCREEN=0;
    public static final int TYPE_GENERAL_POPUP=1;
    public static final int TYPE_QUIT_POPUP=2;
    public static final int TYPE_ANIM_POPUP_1=3;
    public static final int TYPE_ANIM_POPUP_2=4;
    public static final int TYPE_QUIT_POPUP_1=5;

	public PointF position = new PointF();
	private int imageID;

    private FloatBuffer vertexBuffer;
    private ShortBuffer drawListBuffer;

    private static final String TAG = "Background";

	/**
	 * Each shape code maps to a fixed width and height; for example TYPE_GENERAL_POPUP gets a 512
	 * × 1024 quad. A code outside 0–5 matches no case and leaves both buffers null. The position
	 * object is stored as given, not copied, so later changes the caller makes to it move this
	 * background.
	 */
	public Background(GL2GameSurfaceRenderer renderer, int boardShape, PointF position, int imgID) {
		this.imageID = imgID;
		this.position = position;

        switch (boardShape){
            case TYPE_FULL_SCREEN:
                vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 1024, 1024);
                drawListBuffer = OpenGLUtils.createDrawListBuffer();
                break;
            case TYPE_GENERAL_POPUP:
                vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 512, 1024);
                drawListBuffer = OpenGLUtils.createDrawListBuffer();
                break;
            case TYPE_QUIT_POPUP:
                vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 256, 1024);
                drawListBuffer = OpenGLUtils.createDrawListBuffer();
                break;
            case TYPE_ANIM_POPUP_1:
                vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 32, 512);
                drawListBuffer = OpenGLUtils.createDrawListBuffer();
                break;
            case TYPE_ANIM_POPUP_2:
                vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 256, 256);
                drawListBuffer = OpenGLUtils.createDrawListBuffer();
                break;
            case TYPE_QUIT_POPUP_1:
                vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 512, 1024);
                drawListBuffer = OpenGLUtils.createDrawListBuffer();
                break;
        }
	}

	/**
	 * Sets no alpha uniform, so it draws with whatever iAlpha value the last draw that set it left
	 * in the shader program.
	 */
	public void draw(GL2GameSurfaceRenderer renderer) {
        // Vertex Pointer
        vertexBuffer.position(0);
        // Each vertex holds five floats (x, y, z, u, v), so the stride is 5 × 4 = 20 bytes.
        // Position reads three floats from offset 0, and the texture coordinates below read two
        // floats from offset 3.
        GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);

        // Texture Pointer
        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);

        Matrix.setIdentityM(renderer.m_fIdentity, 0);
        // The model transform moves the quad by the negated position, and z is 1.
        Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1);

        // Calculate the projection and view transformation
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
        // The first multiply gives view × model and this one puts projection in front of it, so
        // vertices are transformed as projection × view × model.
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0); // Insert Modelview Matrix

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imageID);

        // Sets the sampler to texture unit 0, so the texture bound above reaches the shader only
        // when unit 0 is the active unit.
        GLES20.glUniform1i(renderer.iTexLoc, 0);

        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
    }
	
	/**
	 * After this, draw fails with a NullPointerException because it positions vertexBuffer at
	 * once.
	 */
	public void destroy() {
        this.vertexBuffer = null;
        this.drawListBuffer = null;
    }

}
