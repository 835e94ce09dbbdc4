package com.peldedex.balloonspunch;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * GL helpers shared by the renderer, TextureSource and every component. Each must run on the GL
 * thread with the context current.
 */
public class OpenGLUtils {
	private static final String TAG = "OpenGLUtils";

	/**
	 * Compiles both shaders and links them into a program, which the caller makes current.
	 */
	public static int LoadProgram(String vertexShader, String fragmentShader) {
		int vertexShaderId = loadShader(GLES20.GL_VERTEX_SHADER, vertexShader);
		int fragmentShaderId = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);

		int programId = GLES20.glCreateProgram();
		GLES20.glAttachShader(programId, vertexShaderId);
		GLES20.glAttachShader(programId, fragmentShaderId);
		GLES20.glLinkProgram(programId);

		int[] linkStatus = new int[1];
		GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0);
		if (linkStatus[0] == 0) {
			Log.e(TAG, "program link failed: " + GLES20.glGetProgramInfoLog(programId));
		}

		// The linked program keeps what it needs, so the shader objects can go.
		GLES20.glDeleteShader(vertexShaderId);
		GLES20.glDeleteShader(fragmentShaderId);
		return programId;
	}

	private static int loadShader(int type, String source) {
		int shaderId = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shaderId, source);
		GLES20.glCompileShader(shaderId);
		return shaderId;
	}

	/**
	 * Uploads the bitmap as a new texture and returns its id. Textures are clamped and linearly
	 * filtered without mipmaps, so sizes need not be powers of two. With recycle false the caller
	 * keeps the bitmap, as createTextureSprite does while it reuses one bitmap for every frame.
	 */
	public static int LoadTexture(Bitmap bitmap, boolean recycle) {
		int[] textureIds = new int[1];
		GLES20.glGenTextures(1, textureIds, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		// Android bitmaps hold premultiplied alpha, which the renderer's blend function expects.
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);

		if (recycle) {
			bitmap.recycle();
		}
		return textureIds[0];
	}

	/**
	 * A quad from (left, top) to (right, bottom) in game units, y growing downward: 3 position
	 * floats then 2 texture floats per vertex. Positions are negated like Button's, because the
	 * renderer's view mirrors x and runs y downward, and texture (0, 0) lands on the quad's
	 * top-left. The arguments come top, left, bottom, right: a letter tile of
	 * createVertexBuffer(0, 0, 64, 32) is 32 wide and 64 tall.
	 */
	public static FloatBuffer createVertexBuffer(int top, int left, int bottom, int right) {
		float[] vertices = {
				// X, Y, Z, U, V
				-right, -top, 0, 1, 0,
				-right, -bottom, 0, 1, 1,
				-left, -bottom, 0, 0, 1,
				-left, -top, 0, 0, 0 };
		FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		vertexBuffer.put(vertices).position(0);
		return vertexBuffer;
	}

	/**
	 * Triangles (0, 1, 2) and (0, 2, 3) cover a quad from createVertexBuffer.
	 */
	public static ShortBuffer createDrawListBuffer() {
		short[] drawOrder = { 0, 1, 2, 0, 2, 3 };
		ShortBuffer drawListBuffer = ByteBuffer.allocateDirect(drawOrder.length * 2)
				.order(ByteOrder.nativeOrder()).asShortBuffer();
		drawListBuffer.put(drawOrder).position(0);
		return drawListBuffer;
	}
}
