/*
 * Models a big letter balloon for a birthday round. It uses the same motion, hit test and drawing
 * as Balloon, but picks its texture from a LetterData type and has no colour or level slots. The
 * constructor fixes the quad, two hit circles and texture. update() then moves it up,
 * isHittedThis() tests touches, and draw() uses the renderer's shared matrices until destroy()
 * clears the buffers.
 */
package com.peldedex.balloonspunch.component.play;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.OpenGLUtils;
import com.peldedex.balloonspunch.data.LetterData;
import com.peldedex.balloonspunch.data.TextureSource;
import com.peldedex.balloonspunch.screen.PlayScreen;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class BalloonBirthDay {

	
	/**
	 * Type codes 0 to 3 select the letter textures. Codes 6 to 9 repeat the same four letters, and
	 * 4 and 5 select the yellow and pink balloons.
	 */
	public static final int H = 0;
	public static final int A = 1;
	public static final int P = 2;
	public static final int Y = 3;
	
	
	private static final String TAG = "Balloon";
	

	public int imgID;
	public PointF position;
	public float speedY;
	private float alpha = 1.0f;
	public float angleDegree = 0;
	
	
	
	public int type;
		
	private GL2GameSurfaceRenderer renderer;
	
	private float[][] physicsCircles;
	
	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;
	
	public float angleRadian;
	
	public BalloonBirthDay(GL2GameSurfaceRenderer renderer, 
			PointF xy,
			float speedY, 
			LetterData bd) {
		this.renderer = renderer;
		this.position = new PointF(xy.x, xy.y);
		this.angleDegree = angleDegree;
		this.type = bd.type;
		Log.d(TAG,"bd.colour "+bd.type);
		// The speed is the shared PlayScreen.balloonsSpeed plus the extra speed passed in.
		this.speedY = PlayScreen.balloonsSpeed + speedY;
		
		drawListBuffer = OpenGLUtils.createDrawListBuffer();
		
		// No angle is passed in, so angleDegree keeps its initial 0, angleRadian is 0 and the
		// second circle stays at (0,27).
		angleRadian = angleDegree * (float) (Math.PI / 180);
		
		// Every letter balloon uses the big balloon quad and circles: radius 36 at the centre and
		// 32 at (0,27).
		vertexBuffer = OpenGLUtils.createVertexBuffer(-37, -37, 91, 91);
		PointF center1 = new PointF(0, 0);
		PointF circle2CenterOrig = new PointF(0,27);
		rotateAPoint(circle2CenterOrig, angleRadian);
		
		physicsCircles = new float[][]{
				{center1.x, center1.y, 36},
				{circle2CenterOrig.x, circle2CenterOrig.y, 32}
				};
		
		
		// A type outside 0 to 9 matches no case, and imgID stays 0.
		switch(bd.type){
			case A :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_A];
				break;
			case Y :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_Y];
				break;
			case P :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_P];
				break;
			case H :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_H];
				break;

			case 4 :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_YELLOW];
				break;
			case 5 :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_PINK];
				break;
			case 6 :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_H];
				break;
			case 7 :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_A];
				break;
				
			case 8 :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_P];
				break;
			case 9 :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_Y];
				break;
		
		}
	}
	
	private void rotateAPoint(PointF point, float angleRad){
		PointF center = new PointF(0,0);
		float translatedX, translatedY;
		translatedX = point.x - center.x;
		translatedY = point.y - center.x;
		
		float rx, ry;
		rx = (float)Math.cos(angleRad)*translatedX - (float)Math.sin(angleRad)*translatedY;
		ry = translatedX*(float)Math.sin(angleRad) + translatedY*(float)Math.cos(angleRad);
		
		point.x = rx + center.x;
		point.y = ry + center.x;
	}
	
	/**
	 * Moves up by speedY on each call.
	 */
	public void update(){
		position.y -= speedY;
	}
	
	/**
	 * The touch hits if it lies strictly inside either circle. For example, with the balloon at
	 * (50,50), a touch at (50,100) is 23 from the second circle's centre (50,77), so it hits.
	 */
	public boolean isHittedThis(PointF touchPoint, int touchedColour){
		for(int i=0; i<physicsCircles.length; i++){
			float d = PointF.length(touchPoint.x - (position.x + physicsCircles[i][0] ), touchPoint.y - (position.y + physicsCircles[i][1] ));
			Log.d(TAG, "d  "+d);
			if(d < physicsCircles[i][2]){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Sets alpha, points the position and texture attributes into the 20-byte vertex buffer,
	 * builds projection × view × model in the renderer's shared matrices, then draws two triangles
	 * with the bound texture.
	 */
	public void draw(GL2GameSurfaceRenderer renderer) {
		
		GLES20.glUniform1f(renderer.iAlpha, alpha);
		vertexBuffer.position(0);
	    GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 20, vertexBuffer); 
	    vertexBuffer.position(3);
	    GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 20, vertexBuffer); 
	    
		//MODEL
		Matrix.setIdentityM(renderer.m_fIdentity, 0);
		//...apply model transformations
		Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1f);
		Matrix.rotateM(renderer.m_fIdentity, 0, angleDegree, 0f, 0f, 1f);
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, 
				renderer.m_fIdentity, 0);
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, 
				renderer.m_fVPMatrix, 0);
		GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);
	    

	   
	    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imgID);
	    GLES20.glUniform1i(renderer.iTexLoc, 0);
	    
	    //Draw it!
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
		
	}
	
	/**
	 * Calling draw() after this throws a NullPointerException.
	 */
	public void destroy(){
		vertexBuffer = null;
		drawListBuffer = null;
	}
}
