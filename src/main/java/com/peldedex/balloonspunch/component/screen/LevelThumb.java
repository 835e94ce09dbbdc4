package com.peldedex.balloonspunch.component.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.OpenGLUtils;
import com.peldedex.balloonspunch.data.LevelData;
import com.peldedex.balloonspunch.screen.LevelSelectionScreen;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * One 128 x 128 thumb of the level selection. Its position is relative to
 * LevelSelectionScreen.thumbHolderPos, so moving the holder moves every thumb. It shows the level
 * number and either a lock or, where the level draws stars, one on or off star per star slot.
 */
public class LevelThumb
{
	private static final String TAG = "LevelThumb";

	private static final int SIZE = 128;
	private static final int STAR_COUNT = 5;
	private static final int STAR_SIZE = 24;

	private PointF position;
	private LevelData levelData;
	private int levelNumTexture;
	private boolean isTouched = false;

	private FloatBuffer thumbVertexBuffer;
	private FloatBuffer numVertexBuffer;
	private FloatBuffer lockVertexBuffer;
	private FloatBuffer starVertexBuffer;
	private ShortBuffer drawListBuffer;

	public LevelThumb(GL2GameSurfaceRenderer renderer, PointF position, LevelData levelData, int levelNumTexture)
	{
		this.position = position;
		this.levelData = levelData;
		this.levelNumTexture = levelNumTexture;

		thumbVertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, SIZE, SIZE);
		numVertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 64, 64);
		lockVertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 32, 32);
		starVertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, STAR_SIZE, STAR_SIZE);
		drawListBuffer = OpenGLUtils.createDrawListBuffer();
	}

	/**
	 * Read from the level each time, so a level unlocked while the screen is up opens at once.
	 */
	public boolean getIsLocked()
	{
		return levelData.isLocked;
	}

	public PointF getPosition()
	{
		return position;
	}

	/**
	 * Takes a point relative to the holder. A point strictly inside the drawn thumb counts.
	 */
	public void onTouchEvent(PointF holderPoint)
	{
		if (holderPoint.x > position.x && holderPoint.x < position.x + SIZE
				&& holderPoint.y > position.y && holderPoint.y < position.y + SIZE)
		{
			isTouched = true;
		}
	}

	public boolean getIsTouched()
	{
		return isTouched;
	}

	public void update()
	{
		isTouched = false;
	}

	public void draw(GL2GameSurfaceRenderer renderer)
	{
		int[] textures = renderer.textureSource.levelSelectionScreenTexture;
		GLES20.glUniform1f(renderer.iAlpha, 1.0f);

		drawQuad(renderer, thumbVertexBuffer, 0, 0, textures[1]);
		drawQuad(renderer, numVertexBuffer, 32, 16, levelNumTexture);
		if (levelData.isLocked)
		{
			drawQuad(renderer, lockVertexBuffer, 48, 88, textures[2]);
		}
		else if (levelData.shouldDrawStar)
		{
			for (int i = 0; i < STAR_COUNT; i++)
			{
				int starTexture = (i < levelData.starCount) ? textures[3] : textures[4];
				drawQuad(renderer, starVertexBuffer, 4 + i * STAR_SIZE, 92, starTexture);
			}
		}
	}

	// Draws one quad with its top-left at the given offset inside the thumb.
	private void drawQuad(GL2GameSurfaceRenderer renderer, FloatBuffer vertexBuffer, float offsetX, float offsetY, int textureId)
	{
		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 4 * (3 + 2), vertexBuffer);
		vertexBuffer.position(3);
		GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 4 * (3 + 2), vertexBuffer);

		PointF holder = LevelSelectionScreen.thumbHolderPos;
		Matrix.setIdentityM(renderer.m_fIdentity, 0);
		Matrix.translateM(renderer.m_fIdentity, 0, -(holder.x + position.x + offsetX), -(holder.y + position.y + offsetY), 1.0f);
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
		GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
		GLES20.glUniform1i(renderer.iTexLoc, 0);
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
	}

	/**
	 * The textures belong to TextureSource, so only the buffers are released.
	 */
	public void destroy()
	{
		thumbVertexBuffer = null;
		numVertexBuffer = null;
		lockVertexBuffer = null;
		starVertexBuffer = null;
		drawListBuffer = null;
	}
}
