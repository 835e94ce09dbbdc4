/*
 * Models one rising balloon in the play screen: its spawn position, upward speed, texture, hit
 * circles and OpenGL draw. The constructor takes speed and type from shared settings and
 * BalloonData, shifts the spawn point by slot in some levels, then builds a textured quad and two
 * hit circles. After that, update() moves it up by speedY and isHittedThis() tests a touch against
 * the two circles. draw() writes into matrices owned by the renderer, so it must run on the GL
 * thread, and it works only until destroy() clears the buffers.
 */
package com.peldedex.balloonspunch.component.play;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.OpenGLUtils;
import com.peldedex.balloonspunch.data.BalloonData;
import com.peldedex.balloonspunch.data.TextureSource;
import com.peldedex.balloonspunch.screen.PlayScreen;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class Balloon {

	/**
	 * Colour codes 0 to 5 each have a big and a small texture, picked by type in the constructor.
	 */
	public static final int COLOR_RED = 0;
	public static final int COLOR_GREEN = 1;
	public static final int COLOR_BLUE = 2;
	public static final int COLOR_SKYBLUE = 3;
	public static final int COLOR_YELLOW = 4;
	public static final int COLOR_PINK = 5;
	
	/**
	 * Colour codes 6 to 24 each map to a single texture, used for both big and small balloons.
	 */
	public static final int COLOUR_A=6;
	public static final int COLOUR_B=7;
	public static final int COLOUR_C=8;
	public static final int COLOUR_D=9;
	public static final int COLOUR_E=10;
	public static final int COLOUR_F=11;
	public static final int COLOUR_H=12;
	public static final int COLOUR_I=13;
	public static final int COLOUR_L=14;
	public static final int COLOUR_M=15;
	public static final int COLOUR_N=16;
	public static final int COLOUR_O=17;
	public static final int COLOUR_P=18;
	public static final int COLOUR_R=19;
	public static final int COLOUR_S=20;
	public static final int COLOUR_T=21;
	public static final int COLOUR_V=22;
	public static final int COLOUR_W=23;
	public static final int COLOUR_Y=24;

	
	/**
	 * Any type other than TYPE_BIG gets the small quad, small hit circles and, for colours 0 to 5,
	 * the small texture; the level offsets need TYPE_SMALL exactly.
	 */
	public static final int TYPE_BIG = 0;
	public static final int TYPE_SMALL = 1;
	
	private static final String TAG = "Balloon";
	

	public int imgID;
	public PointF position;
	/**
	 * Subtracted from position.y on every update(), so a larger value moves the balloon faster.
	 */
	public float speedY;
	/**
	 * Private and not changed anywhere in this class, so draw() always sends 1.0.
	 */
	private float alpha = 1.0f;
	public float angleDegree = 0;
	
	private int randNo;
	
	public int type;
	public int colour;
	
	private GL2GameSurfaceRenderer renderer;
	
	/**
	 * Each row is {offsetX, offsetY, radius}, with the offset taken from position.
	 */
	private float[][] physicsCircles;
	
	private FloatBuffer vertexBuffer;
	private ShortBuffer drawListBuffer;
	
	/**
	 * Set once from the constructor's angle and used only to rotate the second hit circle.
	 */
	public float angleRadian;
	
	/**
	 * The slot shifts the spawn point only in levels 10 to 13, and any other slot leaves xy as given.
	 * The final speed is the shared PlayScreen.balloonsSpeed plus this balloon's own speedY.
	 */
	public Balloon(GL2GameSurfaceRenderer renderer, int slot, PointF xy,
			float speedY, BalloonData bd, float angle) {
		this.renderer = renderer;
		this.position = new PointF(xy.x, xy.y);
		this.type = bd.type;
		this.angleDegree = angle;
		this.colour = bd.colour;
		Log.d(TAG,"bd.colour "+bd.colour);
		this.speedY = PlayScreen.balloonsSpeed + speedY;
		
		// Levels 10 and 11 shift along x for slots 1 to 5 and along y for slot 6. For example, a
		// big balloon in slot 3 spawned at x=100 starts at x=172; other slots keep the given
		// point.
		if(renderer.levelIndex == 10 || renderer.levelIndex==11){//dont disturb
			if(type == TYPE_BIG){
				if(slot==1){
					this.position.x += 37;
				}else if(slot==2){
					this.position.x += 57;
				}else if(slot==3){
					this.position.x += 72;
				}else if(slot==4){
					this.position.x += 86f;
				}else if(slot==5){
					this.position.x += 76;
				}else if(slot==6){
					this.position.y +=110;
				}
			}else if(type==TYPE_SMALL){
				if(slot==1){
					this.position.x += 22;
				}else if(slot==2){
					this.position.x += 35;
				}else if(slot==3){
					this.position.x += 51;
				}else if(slot==4){
					this.position.x += 59f;
				}else if(slot==5){
					this.position.x += 49;
				}else if(slot==6){
					this.position.y +=71;
				}
			}
		}else if(renderer.levelIndex==12 || renderer.levelIndex==13){
			if(type == TYPE_BIG){
				if(slot==1){
					this.position.x += -12;
					this.position.y -= 53;
				}else if(slot==2){
					this.position.x += 25;
					this.position.y -= 53;
				}else if(slot==3){
					this.position.x += 67;
				}else if(slot==4){
					this.position.x += 33;
					this.position.y -= 64;
				}else if(slot==5){
					this.position.x += 93;
				}else if(slot==6){
					this.position.x += 47;
					this.position.y -= 22;
				}else if(slot==7){
					this.position.x += 79;
				}else if(slot==8){
					this.position.x += 41;
					this.position.y += 95;
				}else if(slot==9){
					this.position.x += 81;
				}else if(slot==10){
					this.position.x += 39;
					this.position.y -= 96;
				}
			}else if(type==TYPE_SMALL){
				if(slot==1){
					this.position.x += -8;
					this.position.y -= 40;
				}else if(slot==2){
					this.position.x += 14;
					this.position.y -= 40;
				}else if(slot==3){
					this.position.x += 42;
				}else if(slot==4){
					this.position.x += 18;
					this.position.y -= 35;
				}else if(slot==5){
					this.position.x += 61f;
				}else if(slot==6){
					this.position.x += 31;
					this.position.y -= 12;
				}else if(slot==7){
					this.position.x += 51;
				}else if(slot==8){
					this.position.x += 27;
					this.position.y += 61;
				}else if(slot==9){
					this.position.x += 50f;
				}else if(slot==10){
					this.position.x += 24;
					this.position.y -= 71;
				}
			}
		}
		
	
		// Holds the index list that draw() passes to glDrawElements, 6 indices for two triangles.
		drawListBuffer = OpenGLUtils.createDrawListBuffer();
		
		// Converts degrees to radians, so 90 gives about 1.5708.
		angleRadian = (float) (Math.PI / 180) * angle;

		// The hit circles are fixed here, so changing the public angleDegree later turns the
		// drawing but not the hit area. A big balloon gets radius 36 at its centre plus radius 32
		// around (0,27) after rotation.
		if(type == TYPE_BIG){
			vertexBuffer = OpenGLUtils.createVertexBuffer(-37, -37, 91, 91);
			PointF center1 = new PointF(0, 0);//balloon centre
			PointF circle2CenterOrig = new PointF(0,27);
			// At angle 90 the offset (0,27) becomes about (-27,0).
			rotateAPoint(circle2CenterOrig, angleRadian);
			
			physicsCircles = new float[][]{
					{center1.x, center1.y, 36},
					{circle2CenterOrig.x, circle2CenterOrig.y, 32}
					};//set physics circles of balloon
			
			
		}else{
			vertexBuffer = OpenGLUtils.createVertexBuffer(-24, -24, 104, 40);
			PointF center1 = new PointF(0, 0);//balloon centre
			PointF circle2CenterOrig = new PointF(0,17);
			rotateAPoint(circle2CenterOrig, angleRadian);
			
			physicsCircles = new float[][]{
					{center1.x, center1.y, 24},
					{circle2CenterOrig.x, circle2CenterOrig.y, 20}
			};//set physics circles of balloon
			
			
		}
		
		
		// A colour outside 0 to 24 matches no case, so imgID keeps its default of 0.
		switch(colour){
			case COLOR_RED :
				if(type == TYPE_BIG)
					imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_RED];
				else 
					imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_RED_S];
				
				break;
			case COLOR_GREEN :
				if(type == TYPE_BIG)
					imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_GREEN];
				else 
					imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_GREEN_S];
				
				break;
			case COLOR_BLUE :
				if(type == TYPE_BIG)
					imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_BLUE];
				else 
					imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_BLUE_S];
				
				break;
			case COLOR_SKYBLUE :
				if(type == TYPE_BIG)
					imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_SKYBLUE];
				else 
					imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_SKYBLUE_S];
				
				break;
			case COLOR_YELLOW :
				if(type == TYPE_BIG)
					imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_YELLOW];
				else 
					imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_YELLOW_S];
				
				break;
			case COLOR_PINK :
				if(type == TYPE_BIG)
					imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_PINK];
				else 
					imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_PINK_S];
				
				break;
			case COLOUR_A :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_A];
				break;
			case COLOUR_B :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_B];
				break;
			case COLOUR_C :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_C];
				break;
				
			case COLOUR_D :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_D];
				break;
			case COLOUR_E :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_E];
				break;
			case COLOUR_F :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_F];
				break;
			case COLOUR_H :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_H];
				break;

			case COLOUR_I :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_I];
				break;
			case COLOUR_L :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_L];
				break;
			case COLOUR_M :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_M];
				break;
			case COLOUR_N :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_N];
				break;
			case COLOUR_O :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_O];
				break;
			case COLOUR_P :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_P];
				break;
			case COLOUR_R :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_R];
				break;
			case COLOUR_S :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_S];
				break;
			case COLOUR_T :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_T];
				break;
			case COLOUR_V :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_V];
				break;
			case COLOUR_W :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_W];
				break;
			case COLOUR_Y :
				imgID = renderer.textureSource.playScreenTextures[TextureSource.BALLOON_Y];
				break;
		}
	}
	
	/**
	 * Rotates the point in place about the origin with the standard 2D rotation matrix. For angle
	 * 0 it leaves the point unchanged.
	 */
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
	 * The step is per call, so speed depends on how often the game loop calls update().
	 */
	public void update(){
		position.y -= speedY;
	}
	
	/**
	 * Returns true on the first circle that contains the touch. The test is strict, so a touch
	 * exactly on the edge misses. For example, a big unrotated balloon at (100,200) touched at
	 * (100,230) gives d=30 < 36, a hit.
	 */
	public boolean isHittedThis(PointF touchPoint, int touchedColour){
		this.colour = touchedColour;
		for(int i=0; i<physicsCircles.length; i++){
			// Distance from the touch to this circle's centre, which is the balloon position plus
			// the circle offset.
			float d = PointF.length(touchPoint.x - (position.x + physicsCircles[i][0] ), touchPoint.y - (position.y + physicsCircles[i][1] ));
			Log.d(TAG, "d  "+d);
			if(d < physicsCircles[i][2]){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Each vertex has 5 floats (3 position, 2 texture) in 20 bytes. Both attribute pointers read
	 * the same buffer at different start offsets.
	 */
	public void draw(GL2GameSurfaceRenderer renderer) {
		
		GLES20.glUniform1f(renderer.iAlpha, alpha);
		vertexBuffer.position(0);
	    GLES20.glVertexAttribPointer(renderer.iPosition, 3, GLES20.GL_FLOAT, false, 20, vertexBuffer); 
	    // Skipping the 3 position floats makes the texture coordinate pointer start at each
	    // vertex's UV pair.
	    vertexBuffer.position(3);
	    GLES20.glVertexAttribPointer(renderer.iTexCoords, 2, GLES20.GL_FLOAT, false, 20, vertexBuffer); 
	    
		//MODEL
		Matrix.setIdentityM(renderer.m_fIdentity, 0);
		//...apply model transformations
		Matrix.translateM(renderer.m_fIdentity, 0, -position.x, -position.y, 1f);
		// With this order the quad turns about its own centre before it is moved to position.
		Matrix.rotateM(renderer.m_fIdentity, 0, angleDegree, 0f, 0f, 1f);
		// The result goes into the renderer's shared matrices, replacing whatever the last drawn
		// object left there.
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fViewMatrix, 0, 
				renderer.m_fIdentity, 0);
		// The final matrix is projection × view × model, and it is uploaded below.
		Matrix.multiplyMM(renderer.m_fVPMatrix, 0, renderer.m_fProjMatrix, 0, 
				renderer.m_fVPMatrix, 0);
		GLES20.glUniformMatrix4fv(renderer.iVPMatrix, 1, false, renderer.m_fVPMatrix, 0);
	    

	   
	    // The texture is bound to the active unit, and the sampler is pointed at unit 0.
	    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imgID);
	    GLES20.glUniform1i(renderer.iTexLoc, 0);
	    
	    //Draw it!
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
		
	}
	
	/**
	 * After this call, draw() throws a NullPointerException at vertexBuffer.position.
	 */
	public void destroy(){
		vertexBuffer = null;
		drawListBuffer = null;
	}
}
