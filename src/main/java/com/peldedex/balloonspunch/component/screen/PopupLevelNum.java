/*
 * Draws one 64 x 64 number texture with its top-left at position. It has no update or touch
 * handling. position is kept as the caller's own PointF, so moving that point moves the number.
 * The texture id is borrowed.
 */
package com.peldedex.balloonspunch.component.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.OpenGLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * The level number shown on the level-end popups: one 64 x 64 number image, the same one the
 * level thumb shows, with its top-left at position.
 */
public class PopupLevelNum
{
	private static final String TAG = "PopupLevelNum";

	public PointF position;
	/**
	 * The texture id is passed in by the caller and is not owned here.
	 */
	private int imageID;

	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;

	public PopupLevelNum(GL2GameSurfaceRenderer renderer, PointF position, int texture)
	{
		this.position = position;
		this.imageID = texture;

		vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 64, 64);
		drawListBuffer = OpenGLUtils.createDrawListBuffer();
	}

	public void draw(GL2GameSurfaceRenderer renderer)
	{
		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 4 * (3 + 2), vertexBuffer);
		vertexBuffer.position(3);
		GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 4 * (3 + 2), vertexBuffer);

		Matrix.setIdentityM(renderer.m_fIdentity, 0);
		// The translation is negated to match the negated vertices, which places the top-left at
		// position.
		Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1.0f);
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
		GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);

		// Texture unit 0 is the one the sampler uniform is set to on the next line.
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imageID);
		GLES20.glUniform1i(renderer.iTexLoc, 0);
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
	}

	/**
	 * The number texture belongs to TextureSource and is not deleted here.
	 */
	public void destroy()
	{
		vertexBuffer = null;
		drawListBuffer = null;
	}
}
