/*
 * Provides a tappable on-screen button: a textured quad whose size depends on a type code, plus a
 * rectangular hit test. The constructor builds the vertex and index buffers itself, and draw feeds
 * them to the renderer's shader with a projection × view × model matrix kept in the renderer's
 * shared scratch arrays. Touches reach onTouchEvent, which sets isTouched and pressed when the
 * point falls inside that type's box. update clears only isTouched, so isTouched lasts until the
 * next update while pressed stays set.
 */
package com.peldedex.balloonspunch.component.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class Button {
	public static final int TYPE_BIG=0;
	public static final int TYPE_VERY_BIG=1;
	public static final int TYPE_MEDIUM=2;
	public static final int TYPE_SMALL=3;
	public static final int TYPE_LONG=4;
    public static final int TYPE_PAUSE=5;
	public PointF position = new PointF();
	private int type;
	public float y=0;
	/**
	 * Set by onTouchEvent and cleared by update, so it is true only between a touch that hits and
	 * the next update call.
	 */
	private boolean isTouched=false; 
	/**
	 * No code in this class clears this flag once onTouchEvent sets it.
	 */
	public boolean pressed=false;
	
	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;
    private int imageID;
    private static final String TAG = "Button";
    
    /**
     * A type outside TYPE_BIG..TYPE_PAUSE matches no case and leaves vertexBuffer null. The index
     * buffer is still built. The position is kept by reference, so the caller's PointF moves the
     * button.
     */
    public Button(GL2GameSurfaceRenderer renderer, int type,
            PointF position, int imgId) {
        this.imageID = imgId;
        this.position = position;
        this.type=type;
		float vertices[];
		switch(type){
		case TYPE_BIG:
			// The quad spans from x -128 to 0 and from y -128 to 0, so it extends left and down
			// from its local origin. U is 1 at x -128 and 0 at x 0.
			vertices = new float[] {
			// X, Y, Z,U, V
			-128.0f, 0.0f, 0.0f, 1, 0,
			-128.0f, -128.0f, 0.0f, 1, 1,
			0.0f, -128.0f, 0.0f, 0, 1,
			0.0f, 0.0f, 0.0f, 0, 0 };
			// A float takes 4 bytes, so the 20 floats need 80 bytes. The buffer is direct and in
			// native byte order so GL can read it, and position(0) rewinds it after put.
			vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
					.order(ByteOrder.nativeOrder()).asFloatBuffer();
			vertexBuffer.put(vertices).position(0);
			break;
		case TYPE_VERY_BIG:
			// Same width as TYPE_BIG but twice as tall: y runs down to -256.
			vertices = new float[] {
			// X, Y, Z,U, V
			-128.0f, 0.0f, 0.0f, 1, 0,
			-128.0f, -256.0f, 0.0f, 1, 1,
			0.0f, -256.0f, 0.0f, 0, 1,
			0.0f, 0.0f, 0.0f, 0, 0 };
			vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
			.order(ByteOrder.nativeOrder()).asFloatBuffer();
			vertexBuffer.put(vertices).position(0);
			break;
		case TYPE_MEDIUM:
			vertices = new float[] {
			// X, Y, Z,U, V
			-128.0f, 0.0f, 0.0f, 1, 0,
			-128.0f, -128.0f, 0.0f, 1, 1,
			0.0f, -128.0f, 0.0f, 0, 1,
			0.0f, 0.0f, 0.0f, 0, 0 };
			vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
			.order(ByteOrder.nativeOrder()).asFloatBuffer();
			vertexBuffer.put(vertices).position(0);
			break;
		case TYPE_LONG:
			// Twice as wide as TYPE_BIG (x from -256 to 0) with the same 128 height. TYPE_SMALL
			// below uses the same numbers.
			vertices = new float[] {
			// X, Y, Z,U, V
			-256.0f, 0.0f, 0.0f, 1, 0,
			-256.0f, -128.0f, 0.0f, 1, 1,
			0.0f, -128.0f, 0.0f, 0, 1,
			0.0f, 0.0f, 0.0f, 0, 0 };
			vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
			.order(ByteOrder.nativeOrder()).asFloatBuffer();
			vertexBuffer.put(vertices).position(0);
			break;
        case TYPE_SMALL:
            vertices = new float[] {
                    // X, Y, Z,U, V
                    -256.0f, 0.0f, 0.0f, 1, 0,
                    -256.0f, -128.0f, 0.0f, 1, 1,
                    0.0f, -128.0f, 0.0f, 0, 1,
                    0.0f, 0.0f, 0.0f, 0, 0 };
            vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
                    .order(ByteOrder.nativeOrder()).asFloatBuffer();
            vertexBuffer.put(vertices).position(0);
            break;
        case TYPE_PAUSE:
            vertices = new float[] {
                    // X, Y, Z,U, V
                    -128.0f, 0.0f, 0.0f, 1, 0,
                    -128.0f, -128.0f, 0.0f, 1, 1,
                    0.0f, -128.0f, 0.0f, 0, 1,
                    0.0f, 0.0f, 0.0f, 0, 0 };
            vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
                    .order(ByteOrder.nativeOrder()).asFloatBuffer();
            vertexBuffer.put(vertices).position(0);
            break;
		}

        // Two triangles, 0-1-2 and 0-2-3, share the diagonal from vertex 0 to vertex 2 and cover
        // the quad. The 6 here matches the count passed to glDrawElements.
        short drawOrder[] = { 0, 1, 2, 0, 2, 3 };
        ByteBuffer dlb = ByteBuffer.allocateDirect(drawOrder.length * 2);
        dlb.order(ByteOrder.nativeOrder());
        drawListBuffer = dlb.asShortBuffer();
        drawListBuffer.put(drawOrder).position(0);
       
   }
	
 /**
  * Uses the same attribute, matrix and texture steps as the other screen components. It sets no
  * alpha, so it inherits the last iAlpha value set in the shader.
  */
 public void draw(GL2GameSurfaceRenderer renderer) {
        // Vertex Pointer
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);

        // Texture Pointer
        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);

        Matrix.setIdentityM(renderer.m_fIdentity, 0);
        Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1);

        // Calculate the projection and view transformation
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, renderer.m_fIdentity, 0);
        Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, renderer.m_fVPMatrix, 0);
        GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0); // Insert Modelview Matrix

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imageID);

        GLES20.glUniform1i(renderer.iTexLoc, 0);

        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
    }

	public boolean getIsTouched() {
		return isTouched;
	}
	
	/**
	 * Clears only isTouched; pressed keeps its value.
	 */
	public void update() {
		isTouched=false;
	}
	
	/**
	 * Every bound is strict, so a point on an edge misses. Example: a TYPE_MEDIUM button at (100,
	 * 200) accepts x in (100, 200) and y in (200, 280). The boxes are fixed per type and do not
	 * follow the quad sizes set in the constructor.
	 */
	public void onTouchEvent(PointF normalizedPoint) {

        switch (type){
            case TYPE_BIG:
                // Only TYPE_BIG reaches left of position.x. At (100, 200) it accepts x in (50,
                // 200) and y in (200, 320).
                if(normalizedPoint.x>position.x-50&&normalizedPoint.x<position.x+100&&normalizedPoint.y>position.y&&normalizedPoint.y<position.y+120){
                    isTouched = true;
                    pressed=true;
                    Log.d(TAG, "touched");
                }
                break;
            case TYPE_VERY_BIG:
                if(normalizedPoint.x>position.x&&normalizedPoint.x<position.x+80&&normalizedPoint.y>position.y&&normalizedPoint.y<position.y+130){
                    isTouched = true;
                    pressed=true;
                    Log.d(TAG, "touched");
                }
                break;
            case TYPE_MEDIUM:
                if(normalizedPoint.x>position.x&&normalizedPoint.x<position.x+100&&normalizedPoint.y>position.y&&normalizedPoint.y<position.y+80){
                    isTouched = true;
                    pressed=true;
                    Log.d(TAG, "touched");
                }
                break;
            case TYPE_SMALL:
                // TYPE_SMALL has the widest box, 225 units, even though its quad has the same size
                // as TYPE_LONG's.
                if(normalizedPoint.x>position.x&&normalizedPoint.x<position.x+225&&normalizedPoint.y>position.y&&normalizedPoint.y<position.y+90){
                    isTouched = true;
                    pressed=true;
                    Log.d(TAG, "touched");
                }
                break;
            case TYPE_LONG:
                if(normalizedPoint.x>position.x&&normalizedPoint.x<position.x+150&&normalizedPoint.y>position.y&&normalizedPoint.y<position.y+115){
                    isTouched = true;
                    pressed=true;
                    Log.d(TAG, "touched");
                }
                break;
            case TYPE_PAUSE:
                if(normalizedPoint.x>position.x&&normalizedPoint.x<position.x+100&&normalizedPoint.y>position.y&&normalizedPoint.y<position.y+100){
                    isTouched = true;
                    pressed=true;
                    Log.d(TAG, "touched");
                }
                break;
        }
	}
	
	/**
	 * draw cannot be called after this, since both buffers are null.
	 */
	public void destroy() {
        this.vertexBuffer = null;
        this.drawListBuffer = null;
    }

}
