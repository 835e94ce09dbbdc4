/*
 * Draws one glyph from a set of twenty letter types. The type chooses both the quad size and which
 * sprite array supplies textures. Frames run 0 to 1 once and then hold, and draw looks up the
 * texture again for the current frame on every call. onTouchEvent latches isTouched when a point
 * falls inside a fixed box around the position, and callers read it with getIsTouched.
 */
package com.peldedex.balloonspunch.component.play;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.OpenGLUtils;
import com.peldedex.balloonspunch.data.LetterData;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class Letter {

    private static final String TAG = "BombBlast";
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
    private int imgNum;
    public int imgID;


    private boolean isAnimationLoop = false;

    /**
     * Type codes matched against LetterData.type; each selects a sprite array, and I, S, L and
     * APOSTROPHE also select a smaller quad.
     */
    public final static int A            = 0;
    public final static int B            = 1;
    public final static int C            = 2;
    public final static int D            = 3;
    public final static int E            = 4;
    public final static int F            = 5;
    public final static int H            = 6;
    public final static int I            = 7;
    public final static int L            = 8;
    public final static int M            = 9;
    public final static int N            = 10;
    public final static int O            = 11;
    public final static int P            = 12;
    public final static int R            = 13;
    public final static int S            = 14;
    public final static int T            = 15;
    public final static int V            = 16;
    public final static int W            = 17;
    public final static int Y            = 18;
    public final static int APOSTROPHE   = 19;


    /**
     * Builds the quad for the type, resolves an initial texture, then sets the frame range. The
     * type is also kept in imgNum so that draw can resolve textures later.
     */
    public Letter(GL2GameSurfaceRenderer renderer, int imageCounter, LetterData letterData) {
        Log.d(TAG, "BalloonBlast created");

        this.imgNum = letterData.type;
        this.renderer = renderer;
        position = new PointF(letterData.posX, letterData.posY);

        // Narrow glyphs get a 64×32 quad and the apostrophe gets 64×16; every other code,
        // including values outside 0 to 19, falls to the 64×64 quad.
        if(letterData.type == I || letterData.type == S|| letterData.type == L ) {
            vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 64, 32);
            drawListBuffer = OpenGLUtils.createDrawListBuffer();
        }
        else if (letterData.type == APOSTROPHE) {
            vertexBuffer = OpenGLUtils.createVertexBuffer(0,0, 64, 16);
            drawListBuffer = OpenGLUtils.createDrawListBuffer();
        }

        else {
            vertexBuffer = OpenGLUtils.createVertexBuffer(0, 0, 64, 64);
            drawListBuffer = OpenGLUtils.createDrawListBuffer();
        }
        // This runs before byBy, so currentFrameIndex is still its default 0 and frame 0 is used.
        // A type outside 0 to 19 matches no case and leaves imgID at 0.
        switch (letterData.type) {
            case A:
                imgID = renderer.textureSource.letterASpriteTexture[currentFrameIndex];
                break;
            case B:
                imgID = renderer.textureSource.letterBSpriteTexture[currentFrameIndex];
                break;
            case C:
                imgID = renderer.textureSource.letterCSpriteTexture[currentFrameIndex];
                break;
            case D:
                imgID = renderer.textureSource.letterDSpriteTexture[currentFrameIndex];
                break;
            case E:
                imgID = renderer.textureSource.letterESpriteTexture[currentFrameIndex];
                break;
            case F:
                imgID = renderer.textureSource.letterFSpriteTexture[currentFrameIndex];
                break;
            case H:
                imgID = renderer.textureSource.letterHSpriteTexture[currentFrameIndex];
                break;
            case I:
                imgID = renderer.textureSource.letterISpriteTexture[currentFrameIndex];
                break;
            case L:
                imgID = renderer.textureSource.letterLSpriteTexture[currentFrameIndex];
                break;
            case M:
                imgID = renderer.textureSource.letterMSpriteTexture[currentFrameIndex];
                break;
            case N:
                imgID = renderer.textureSource.letterNSpriteTexture[currentFrameIndex];
                break;
            case O:
                imgID = renderer.textureSource.letterOSpriteTexture[currentFrameIndex];
                break;
            case P:
                imgID = renderer.textureSource.letterPSpriteTexture[currentFrameIndex];
                break;
            case R:
                imgID = renderer.textureSource.letterRSpriteTexture[currentFrameIndex];
                break;
            case S:
                imgID = renderer.textureSource.letterSSpriteTexture[currentFrameIndex];
                break;
            case T:
                imgID = renderer.textureSource.letterTSpriteTexture[currentFrameIndex];
                break;
            case V:
                imgID = renderer.textureSource.letterVSpriteTexture[currentFrameIndex];
                break;
            case W:
                imgID = renderer.textureSource.letterWSpriteTexture[currentFrameIndex];
                break;
            case Y:
                imgID = renderer.textureSource.letterYSpriteTexture[currentFrameIndex];
                break;
            case APOSTROPHE:
                imgID = renderer.textureSource.letterApostropheSpriteTexture[currentFrameIndex];
                break;
        }


        // Called after the lookup above, so it only sets the frame range for later updates and
        // draws.
        byBy();
    }

    /**
     * Two frames with no looping: update moves 0 to 1, and after that neither branch of update
     * changes the frame. Every letter sprite array therefore needs at least two entries.
     */
    public void byBy() {
        startFrameIndex = 0;
        endFrameIndex = 1;
        currentFrameIndex = 0;
        isAnimationLoop = false;
    }

    public void update() {
        // Cleared on every update, and nothing in this class sets it to true.
        isToBeFinish = false;

        // Worked case: the first update takes frame 0 to 1; later updates find 1 < 1 false and the
        // loop flag false, so the frame stays at 1.
        if (currentFrameIndex < endFrameIndex) {
            currentFrameIndex ++;
        }
        else if (isAnimationLoop) {
            currentFrameIndex = startFrameIndex;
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
        Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1.0f);
        Matrix.rotateM(renderer.m_fIdentity, 0, angleDegree, 0, 0, 1);

        // transform the geometry
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);

        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);

        // get image
        switch (imgNum) {
            case A:
                imgID = renderer.textureSource.letterASpriteTexture[currentFrameIndex];
                break;
            case B:
                imgID = renderer.textureSource.letterBSpriteTexture[currentFrameIndex];
                break;
            case C:
                imgID = renderer.textureSource.letterCSpriteTexture[currentFrameIndex];
                break;
            case D:
                imgID = renderer.textureSource.letterDSpriteTexture[currentFrameIndex];
                break;
            case E:
                imgID = renderer.textureSource.letterESpriteTexture[currentFrameIndex];
                break;
            case F:
                imgID = renderer.textureSource.letterFSpriteTexture[currentFrameIndex];
                break;
            case H:
                imgID = renderer.textureSource.letterHSpriteTexture[currentFrameIndex];
                break;
            case I:
                imgID = renderer.textureSource.letterISpriteTexture[currentFrameIndex];
                break;
            case L:
                imgID = renderer.textureSource.letterLSpriteTexture[currentFrameIndex];
                break;
            case M:
                imgID = renderer.textureSource.letterMSpriteTexture[currentFrameIndex];
                break;
            case N:
                imgID = renderer.textureSource.letterNSpriteTexture[currentFrameIndex];
                break;
            case O:
                imgID = renderer.textureSource.letterOSpriteTexture[currentFrameIndex];
                break;
            case P:
                imgID = renderer.textureSource.letterPSpriteTexture[currentFrameIndex];
                break;
            case R:
                imgID = renderer.textureSource.letterRSpriteTexture[currentFrameIndex];
                break;
            case S:
                imgID = renderer.textureSource.letterSSpriteTexture[currentFrameIndex];
                break;
            case T:
                imgID = renderer.textureSource.letterTSpriteTexture[currentFrameIndex];
                break;
            case V:
                imgID = renderer.textureSource.letterVSpriteTexture[currentFrameIndex];
                break;
            case W:
                imgID = renderer.textureSource.letterWSpriteTexture[currentFrameIndex];
                break;
            case Y:
                imgID = renderer.textureSource.letterYSpriteTexture[currentFrameIndex];
                break;
            case APOSTROPHE:
                imgID = renderer.textureSource.letterApostropheSpriteTexture[currentFrameIndex];
                break;
        }

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imgID);

        GLES20.glUniform1i(renderer.iTexLoc, 0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
    }

    /**
     * The flag only latches: onTouchEvent sets it, and no code here clears it.
     */
    public boolean getIsTouched() {
        return isTouched;
    }

    public void onTouchEvent(PointF touch) {
        // The box is asymmetric and exclusive at its edges: x in (px−44, px+88) and y in (py−62,
        // py+128). With position (100, 200), a touch at (150, 250) hits, while x = 56 misses
        // because the comparison is strict.
        if (touch.x > (position.x - 44) && touch.x < (position.x + 88) && touch.y > (position.y - 62) && touch.y < (position.y + 128) ) {
            this.isTouched = true;
            Log.d(TAG, "touched");
        }
    }

    /**
     * Drops the buffers, so draw must not be called afterwards.
     */
    public void destroy() {
        vertexBuffer = null;
        drawListBuffer = null;
    }
}
