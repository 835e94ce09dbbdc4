/*
 * Draws an integer as a row of digit images with OpenGL, one textured quad per digit. The digit
 * table passed in is indexed by digit value. arrangeDrawTextureList rebuilds the per-digit texture
 * list and total width whenever the value changes, then recomputes the top-left draw point from
 * the anchor, alignment and scale. draw places each quad one scaled cell width after the previous
 * one. The value can be saved to and restored from a Bundle under the key "value".
 */
package com.peldedex.balloonspunch.utils;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Bundle;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.OpenGLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class DecoratedNumberView {

	private static final String TAG = "DecoratedNumber";

	private ShortBuffer drawListBuffer;

	private FloatBuffer vertexBuffer;

	private float x = 0;
	private float y = 0;

	public float scale = 1.0f;
	public float alpha = 1.0f;

	private int value = 0;
	private float width = 0;

	private int hAlign = ALIGN_LEFT;
	private int vAlign = ALIGN_TOP;

	public static final int ALIGN_LEFT = 1;
	public static final int ALIGN_RIGHT = 2;
	public static final int ALIGN_TOP = 3;
	public static final int ALIGN_BOTTOM = 4;
	public static final int ALIGN_CENTER = 5;

	/**
	 * Size of one digit cell, used for spacing and alignment; it is separate from the quad size
	 * that sets the vertex geometry.
	 */
	private int graphicHeight;
	private int graphicWidth;

	private float drawX = 0;
	private float drawY = 0;

	/**
	 * One texture id per digit, most significant first, rebuilt on every value change.
	 */
	private int textureDrawIDs[];
	/**
	 * A digit value 0 to 9 is used directly as an index, so the table needs at least ten entries.
	 */
	private int itextIDs[];

	public DecoratedNumberView(GL2GameSurfaceRenderer renderer, float x, float y, int value, int[] itextIDs, int quadHeight, int quadWidth, int width, int height, int hAlign, int vAlign) {
		this.value = value;

		init(renderer, x, y, itextIDs, quadHeight, quadWidth, width, height, hAlign, vAlign);
	}

	/**
	 * Restores only the number saved by getDataBundle; position, sizes and alignment still come
	 * from the arguments.
	 */
	public DecoratedNumberView(GL2GameSurfaceRenderer renderer, float x, float y, Bundle data, int[] itextIDs, int quadHeight, int quadWidth, int width, int height, int hAlign, int vAlign)
	{
		value = data.getInt("value");

		init(renderer, x, y, itextIDs, quadHeight, quadWidth, width, height, hAlign, vAlign);
	}

	public void init(GL2GameSurfaceRenderer renderer, float x, float y, int[] itextIDs, int quadHeight, int quadWidth, int width, int height, int hAlign, int vAlign) {
		this.x = x;
		this.y = y;

		this.graphicWidth = width;
		this.graphicHeight = height;

		this.hAlign = hAlign;
		this.vAlign = vAlign;

		this.itextIDs = itextIDs;

		vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, quadWidth, quadHeight);
		drawListBuffer = OpenGLUtils.createDrawListBuffer();

		// Must come last because it reads the cell size, alignment, anchor and digit table set
		// above.
		arrangeDrawTextureList();
	}

	public Bundle getDataBundle() {
		Bundle dataBundle = new Bundle();

		dataBundle.putInt("value", value);

		return dataBundle;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
		calculateDrawPosition();
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
		calculateDrawPosition();
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
		calculateDrawPosition();
	}

	public void setValue(int value) {
		// An unchanged value skips the rebuild, so setting the same score every frame allocates
		// nothing.
		if (this.value != value) {
			this.value = value;
			arrangeDrawTextureList();
		}
	}

	private void arrangeDrawTextureList() {

		// The digit count comes from the decimal string, so 305 gives 3 and 0 gives 1.
		int numberLength = String.valueOf(value).length();

		textureDrawIDs = new int[numberLength];

		int numberX;

		// digits from most significant to least significant
		for (int pow = 0; pow < numberLength; pow++) {
			// For 305: pow 0 asks n=3, 305/100=3.05, and %10 truncates to 3. Pow 1 gives
			// 30.5%10=0.5, truncated to 0. Pow 2 gives 5.
			numberX = getNthDigit(value, 10, numberLength - pow);
			textureDrawIDs[pow] = itextIDs[numberX];

		}

		// Unscaled total width. For example, three digits in 40-wide cells give 120, and scale is
		// applied only in calculateDrawPosition.
		width = numberLength * graphicWidth;

		calculateDrawPosition();
	}

	private void calculateDrawPosition() {

		switch (hAlign) {
		case ALIGN_LEFT:
			drawX = x;
			break;

		case ALIGN_RIGHT:
			// With x=500, width 120 and scale 0.5, drawX is 440, so the scaled number ends exactly
			// at x.
			drawX = x - width * scale;
			break;

		case ALIGN_CENTER:
			drawX = x - (width * scale / 2);
			break;

		}

		// An alignment value with no case leaves the previous drawX or drawY unchanged.
		switch (vAlign) {
		case ALIGN_TOP:
			drawY = y;
			break;

		case ALIGN_BOTTOM:
			drawY = y - graphicHeight * scale;
			break;

		case ALIGN_CENTER:
			drawY = y - (graphicHeight * scale / 2);
			break;

		}

	}

	private int getNthDigit(int number, int base, int n) {
		// The division happens in double, and the cast drops the fraction left after the modulo.
		return (int) ((number / Math.pow(base, n - 1)) % base);
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		// sets the alpha value used for all digits of this number
		GLES20.glUniform1f(renderer.iAlpha, this.alpha);

		for (int i = 0; i < textureDrawIDs.length; i++) {

			vertexBuffer.position(0);
			// Each vertex holds five floats, three for position and then two for texture
			// coordinates. That gives a stride of 20 bytes, and the texture pointer starts at
			// float 3.
			GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
			vertexBuffer.position(3);
			GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);

			Matrix.setIdentityM(renderer.m_fIdentity, 0);
			// Digit i is placed i scaled cell widths after drawX, so the spacing tracks the scale.
			Matrix.translateM(renderer.m_fIdentity, 0, -(drawX + graphicWidth * i * this.scale), -drawY, 1);
			Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
			Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
			// Scaling the combined matrix resizes the quad itself to match the scaled spacing used
			// above.
			Matrix.scaleM(renderer.m_fVPMatrix, 0, this.scale, this.scale, 0);

			GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureDrawIDs[i]);
			GLES20.glUniform1i(renderer.iTexLoc, 0);

			GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
		}
	}

	/**
	 * Only the local buffers and list are dropped; the texture ids come from the table passed in
	 * and are not deleted here.
	 */
	public void destroy() {
		textureDrawIDs = null;
		vertexBuffer = null;
		drawListBuffer = null;
	}
}
