/*
 * An animated star on the success popup, drawn as a 128 x 128 quad from
 * renderer.textureSource.starSpriteTexture. Each update moves an on star one frame forward until
 * it reaches endFrameIndex. An off star never advances and keeps drawing frame 0. The position is
 * copied, so later changes to the caller's PointF do not move the star.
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
 * An earned star on the success popup. A star that is on pops in through the four frames of
 * starSpriteTexture, one frame per update, and then holds the last one. Its 128 x 128 quad has
 * its top-left at position.
 */
public class PopStar
{
	private static final String TAG = "PopStar";

	public PointF position;
	private boolean isOn;
	/**
	 * This is used directly as an index into starSpriteTexture and runs from 0 to endFrameIndex.
	 */
	public int currentFrameIndex = 0;
	private int endFrameIndex = 3;

	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;

	public PopStar(GL2GameSurfaceRenderer renderer, PointF position, boolean isOn)
	{
		// The copy keeps each star independent of the PointF its caller passes in and may reuse.
		this.position = new PointF(position.x, position.y);
		this.isOn = isOn;

		vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 128, 128);
		drawListBuffer = OpenGLUtils.createDrawListBuffer();
	}

	public void update()
	{
		// An on star updated five times reads 1, 2, 3, 3, 3.
		if (isOn && currentFrameIndex < endFrameIndex)
		{
			currentFrameIndex++;
		}
	}

	public void draw(GL2GameSurfaceRenderer renderer)
	{
		GLES20.glUniform1f(renderer.iAlpha, 1.0f);
		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 4 * (3 + 2), vertexBuffer);
		vertexBuffer.position(3);
		GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 4 * (3 + 2), vertexBuffer);

		Matrix.setIdentityM(renderer.m_fIdentity, 0);
		Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1.0f);
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
		GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);

		// The frame is taken from the shared TextureSource array, so destroy deletes no texture.
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.starSpriteTexture[currentFrameIndex]);
		GLES20.glUniform1i(renderer.iTexLoc, 0);
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
	}

	public void destroy()
	{
		vertexBuffer = null;
		drawListBuffer = null;
	}
}
