/*
 * Animates a 12-frame sprite: update steps the frame index, switches looping on and off on a
 * 24-update cycle and raises isToBeFinish on one frame, and draw binds that frame's texture and
 * renders one quad. Position, rotation and frame state live in this object, while the shader
 * handles and matrix arrays belong to the renderer passed to draw. Callers construct it, then call
 * update and draw once per game frame; destroy drops the buffers, so draw must not follow it.
 */
package com.peldedex.balloonspunch.component.play;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.OpenGLUtils;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class Heart {

    private static final String TAG = "Heart";

    private GL2GameSurfaceRenderer renderer;

    private FloatBuffer vertexBuffer;
    private ShortBuffer drawListBuffer;

    public PointF position;
    private float alpha = 1.0f; // [0, 1]
    private float angleDegree = 0.0f;
    private float scale = 1.0f;
    private boolean isTouched = false;
    public boolean isToBeFinish = false;

    public int currentFrameIndex;
    public int endFrameIndex;
    private int startFrameIndex;
    private int beatCount = 0;
    private int heartPauseCount = 0;

    private boolean isAnimationLoop = false;

    public Heart(GL2GameSurfaceRenderer renderer, PointF position) {
        Log.d(TAG, "BombBlast created");
        this.renderer = renderer;
        this.position = new PointF(position.x, position.y);

        vertexBuffer = OpenGLUtils.createVertexBuffer(0,0, 512, 512);
        drawListBuffer = OpenGLUtils.createDrawListBuffer();
        heartBeat();
    }

    /**
     * Restarts at frame 0 with looping on, so frames run 0 through 11 and wrap, and
     * heartSpriteTexture needs at least 12 entries.
     */
    public void heartBeat() {
        startFrameIndex = 0;
        endFrameIndex = 11;
        currentFrameIndex = 0;
        isAnimationLoop = true;
    }

    public void update() {
        isToBeFinish = false;

        // The frame steps before the beat counter is checked, so on the 24th update a frame at 11
        // still wraps to 0 under the old loop flag.
        if (currentFrameIndex < endFrameIndex) {
            currentFrameIndex ++;
        }
        else if (isAnimationLoop) {
            currentFrameIndex = startFrameIndex;
        }

        // after every 24 updates the loop pauses for one round, then resumes
        beatCount++;
        // Looping flips off at update 24 and back on at update 48. Frames climb from 1 at update
        // 25 to 11 at update 35 and hold there until update 49 wraps to 0.
        if (beatCount == 24) {
            beatCount = 0;
            isAnimationLoop = false;
            heartPauseCount ++;
            if (heartPauseCount > 1) {
                heartPauseCount = 0;
                isAnimationLoop = true;
            }

        }


        // A one-update pulse: the flag is cleared at the top of every update and set only when the
        // frame lands on 9, once per pass through the animation.
        if (currentFrameIndex == 9) {
            isToBeFinish = true;
        }
    }

    public void draw(GL2GameSurfaceRenderer renderer) {
        GLES20.glUniform1f(renderer.iAlpha, alpha);

        vertexBuffer.position(0);
        // Stride 20 bytes is five floats per vertex: three position floats, then two texture
        // coordinates, which is why the second pointer starts at float 3.
        GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 20, vertexBuffer);

        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 20, vertexBuffer);

        // create a transformation matrix
        Matrix.setIdentityM(renderer.m_fIdentity, 0);
        // Position is negated before translating, then the quad is rotated about z; the sign must
        // match the renderer's view and projection matrices.
        Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1.0f);
        Matrix.rotateM(renderer.m_fIdentity, 0, angleDegree, 0, 0, 1);

        // transform the geometry
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
        // The result is projection × view × model, written into the renderer's shared arrays, so
        // each object's draw must finish uploading before the next draw overwrites them.
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);

        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);

        // Indexed directly by currentFrameIndex, which update keeps within 0 to 11.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureSource.heartSpriteTexture[currentFrameIndex]);

        GLES20.glUniform1i(renderer.iTexLoc, 0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
    }


    public void destroy() {
        vertexBuffer = null;
        drawListBuffer = null;
    }
}
