/*
 * Draws a stationary 128×128 balloon whose color is picked at random once, in the constructor.
 * There is no update method: callers move or rotate it through the public position and angleDegree
 * fields, which draw reads on every call. draw renders the quad through the renderer's shared
 * shader handles and matrix arrays, and destroy drops the buffers, so draw must not follow it.
 */
package com.peldedex.balloonspunch.component.play;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.OpenGLUtils;
import com.peldedex.balloonspunch.data.TextureSource;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class SimpleBalloon {

    private static final String TAG = "Balloon";

    private GL2GameSurfaceRenderer renderer;

    private FloatBuffer vertexBuffer;
    private ShortBuffer drawListBuffer;

    public PointF position;
    public int imgID;
    private float alpha = 1.0f; // [0, 1]
    public float angleDegree = 0.0f;

    public final static int TYPE_BIG = 0;
    public final static int TYPE_SMALL = 1;

    /**
     * The values that the constructor's random pick is matched against, each mapped to one balloon
     * texture.
     */
    public final static int COLOR_RED = 0;
    public final static int COLOR_GREEN = 1;
    public final static int COLOR_BLUE = 2;
    public final static int COLOR_SKYBLUE = 3;
    public final static int COLOR_YELLOW = 4;
    public final static int COLOR_PINK = 5;

    public SimpleBalloon(GL2GameSurfaceRenderer renderer, PointF position) {
        this.renderer = renderer;
        // Copied, so later changes to the caller's PointF do not move this balloon.
        this.position = new PointF(position.x, position.y);

        vertexBuffer = OpenGLUtils.createVertexBuffer(0,0, 128, 128);
        drawListBuffer = OpenGLUtils.createDrawListBuffer();

        // set image
        int selectedBalloon = (int) Math.floor(Math.random() * 6);

        // Every value 0 to 5 has a case, so imgID is always set here.
        switch (selectedBalloon) {
            case COLOR_RED:
                imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_RED];
                break;
            case COLOR_GREEN:
                imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_GREEN];
                break;
            case COLOR_BLUE:
                imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_BLUE];
                break;
            case COLOR_SKYBLUE:
                imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_SKYBLUE];
                break;
            case COLOR_YELLOW:
                imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_YELLOW];
                break;
            case COLOR_PINK:
                imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_PINK];
                break;
        }

    }

    public void draw(GL2GameSurfaceRenderer renderer) {
        GLES20.glUniform1f(renderer.iAlpha, alpha);

        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 20, vertexBuffer);

        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 20, vertexBuffer);

        // create a transformation matrix
        Matrix.setIdentityM(renderer.m_fIdentity, 0);
        // The negated position is translated first and then rotated about z by angleDegree, so
        // rotation turns the quad around the translated origin.
        Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1.0f);

        Matrix.rotateM(renderer.m_fIdentity, 0, angleDegree, 0, 0, 1);

        // transform the geometry
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
        // Projection × view × model goes into the renderer's shared arrays, so draws of different
        // objects must run one after another on the same thread.
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);

        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imgID);

        GLES20.glUniform1i(renderer.iTexLoc, 0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
    }

    /**
     * After this, draw would dereference null buffers.
     */
    public void destroy() {
        vertexBuffer = null;
        drawListBuffer = null;
    }
}
