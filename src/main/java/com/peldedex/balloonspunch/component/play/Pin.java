/*
 * Moves a projectile under constant downward acceleration and orients its sprite along its current
 * velocity. update advances the position, then the velocity, then recomputes the heading. draw
 * renders the colored quad rotated by that heading through the renderer's shared shader handles
 * and matrices. The constructor copies the given points, so later changes to the caller's objects
 * do not move the pin.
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

public class Pin {

    private static final String TAG = "Pin";
    /**
     * Added to velocity.y on every update, so positive y is the direction the pin falls toward.
     */
    private static final float GRAVITY = 0.5f;

    private GL2GameSurfaceRenderer renderer;

    private FloatBuffer vertexBuffer;
    private ShortBuffer drawListBuffer;

    public PointF position;
    public int imgID;
    private float alpha = 1.0f; // [0, 1]
    public float angleDegree = 0.0f;
    private float scale = 1.0f;
    public PointF velocity;
    public float gravity = 0.9f;

    /**
     * Position and velocity are copied into new PointF objects, so this pin owns its own state.
     */
    public Pin(GL2GameSurfaceRenderer renderer, int type, PointF position, PointF velocity) {
        Log.d(TAG, "Balloon created");
        this.renderer = renderer;
        this.position = new PointF(position.x, position.y);
        this.velocity = new PointF(velocity.x, velocity.y);

        // Quad corners (−8, −60) and (8, 4) place the geometry around the origin rather than at a
        // corner, so the rotation in draw turns it about that point.
        vertexBuffer = OpenGLUtils.createVertexBuffer(-8,-60, 8, 4);
        drawListBuffer = OpenGLUtils.createDrawListBuffer();


        // calculate the initial angle
        calculateAngle();

        // Types 0 to 5 choose the pin color; any other value leaves imgID at 0.
        if(type == 0) {
            imgID = renderer.textureSource.playScreenTextures[TextureSource.PIN_RED];
        }
        else if(type == 1) {
            imgID = renderer.textureSource.playScreenTextures[TextureSource.PIN_PINK];
        } else if(type == 2) {
            imgID = renderer.textureSource.playScreenTextures[TextureSource.PIN_GREEN];
        } else if(type == 3) {
            imgID = renderer.textureSource.playScreenTextures[TextureSource.PIN_PURPLE];
        } else if(type == 4) {
            imgID = renderer.textureSource.playScreenTextures[TextureSource.PIN_SKYBLUE];
        } else if(type == 5) {
            imgID = renderer.textureSource.playScreenTextures[TextureSource.PIN_YELLOW];
        }
    }

    private void calculateAngle()
    {
        // atan2 is converted to degrees: velocity (5, 0) gives 0°, (0, 5) gives 90° and (−5, 0)
        // gives 180°.
        this.angleDegree = (float) Math.atan2(velocity.y, velocity.x) * 180f / (float) Math.PI;
    }

    public void update() {
        // Position moves by the old velocity before gravity is added. From (0, 0) with velocity
        // (2, −3), one update gives position (2, −3), velocity (2, −2.5) and an angle of about
        // −51.3°.
        position.x += velocity.x;
        position.y += velocity.y;
        velocity.y += GRAVITY;
        calculateAngle();
    }

    public void draw(GL2GameSurfaceRenderer renderer) {
        GLES20.glUniform1f(renderer.iAlpha, alpha);

        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 20, vertexBuffer);

        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 20, vertexBuffer);

        // create a transformation matrix
        Matrix.setIdentityM(renderer.m_fIdentity, 0);
        Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1.0f);
        // The rotation uses the heading from the last update, so the sprite points along its most
        // recent velocity.
        Matrix.rotateM(renderer.m_fIdentity, 0, angleDegree, 0, 0, 1);

        // transform the geometry
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);

        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imgID);

        GLES20.glUniform1i(renderer.iTexLoc, 0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
    }

    public void destroy() {
        vertexBuffer = null;
        drawListBuffer = null;
    }
}
