/*
 * A two-state switch drawn as one textured quad whose top-left sits at position. The constructor
 * decodes the two drawables and uploads them as textures that this object owns. onTouchEvent flips
 * isOn for a point strictly inside the 128 x 64 box and raises isStateChanged, which the owner
 * reads and then clears through update. draw builds its matrix in the renderer's shared arrays and
 * binds the texture for the current state; destroy deletes both textures.
 */
package com.peldedex.balloonspunch.component.screen;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.OpenGLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * A 128 x 64 switch. A touch inside it flips the state; getIsStateChanged reports a flip until
 * update clears it. It loads its own two textures from the drawable ids it is given and deletes
 * them in destroy.
 */
public class OnOffButton
{
	private static final String TAG = "OnOffButton";

	private static final int WIDTH = 128;
	private static final int HEIGHT = 64;

	public PointF position;
	private boolean isOn;
	private boolean isStateChanged = false;
	// index 0 = on, index 1 = off
	private int[] itextIDs = new int[2];

	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;

	public OnOffButton(GL2GameSurfaceRenderer renderer, PointF position, boolean isOn, int onDrawableId, int offDrawableId)
	{
		this.position = position;
		this.isOn = isOn;

		// createVertexBuffer takes top, left, bottom, right, so HEIGHT comes before WIDTH;
		// swapping them would give a 64 wide, 128 tall quad.
		vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, HEIGHT, WIDTH);
		drawListBuffer = OpenGLUtils.createDrawListBuffer();

		// Each bitmap is needed only for the upload, so LoadTexture recycles it.
		itextIDs[0] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(renderer.context.getResources(), onDrawableId), true);
		itextIDs[1] = OpenGLUtils.LoadTexture(BitmapFactory.decodeResource(renderer.context.getResources(), offDrawableId), true);
	}

	public boolean getIsOn()
	{
		return isOn;
	}

	public boolean getIsStateChanged()
	{
		return isStateChanged;
	}

	public void update()
	{
		isStateChanged = false;
	}

	public void onTouchEvent(PointF touchPoint)
	{
		// The bounds are strict, so a point on the edge, such as x == position.x, does not flip
		// the state.
		if (touchPoint.x > position.x && touchPoint.x < position.x + WIDTH
				&& touchPoint.y > position.y && touchPoint.y < position.y + HEIGHT)
		{
			isOn = !isOn;
			// The flag stays set until update. Two touches before that flip twice, which leaves
			// isOn as it was while the flag still reads true.
			isStateChanged = true;
		}
	}

	public void draw(GL2GameSurfaceRenderer renderer)
	{
		GLES20.glUniform1f(renderer.iAlpha, 1.0f);
		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 4 * (3 + 2), vertexBuffer);
		vertexBuffer.position(3);
		// The stride of 20 bytes is 5 floats per vertex, and position 3 skips x, y, z so the
		// texture attribute starts at u, v.
		GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 4 * (3 + 2), vertexBuffer);

		Matrix.setIdentityM(renderer.m_fIdentity, 0);
		// The quad's vertices are negated, so translating by -position puts its top-left at
		// position in the renderer's mirrored view.
		Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1.0f);
		// The result is projection * view * model in the renderer's shared m_fVPMatrix. It must be
		// uploaded before another component overwrites that array.
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
		GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, isOn ? itextIDs[0] : itextIDs[1]);
		GLES20.glUniform1i(renderer.iTexLoc, 0);
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
	}

	public void destroy()
	{
		// These two textures were created in the constructor, so they are deleted here, unlike
		// textures taken from TextureSource.
		GLES20.glDeleteTextures(2, itextIDs, 0);
		vertexBuffer = null;
		drawListBuffer = null;
	}
}
