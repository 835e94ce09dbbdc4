/*
 * Runs one level of a balloon-popping game: the constructor builds the background, pause button
 * and two clouds, and loadLevel expands the level's balloon groups into pools of pending balloons,
 * builds its letters, spaces its bombs and adds score widgets below level 14. Each update call
 * does work only while status is RUNNING; it moves every on-screen object, spawns balloons and
 * bombs on counters, tests finished hands and flying pins against balloons and bombs, and sets
 * FINISH or FAILED when the level is over. Popped balloons go through detectColour, which advances
 * letters and changes the score. onTouchEvent adds a hand on each press and starts play on the
 * first release, and draw paints everything back to front. loadLevel must run before update,
 * because update reads levelData and bombInterval; reset and destroy zero the counters and free
 * the objects.
 */
package com.peldedex.balloonspunch.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Log;
import android.view.MotionEvent;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.component.play.Balloon;
import com.peldedex.balloonspunch.component.play.BalloonBlast;
import com.peldedex.balloonspunch.component.play.Bomb;
import com.peldedex.balloonspunch.component.play.BombBlast;
import com.peldedex.balloonspunch.component.play.Hand;
import com.peldedex.balloonspunch.component.play.Letter;
import com.peldedex.balloonspunch.component.play.Pin;
import com.peldedex.balloonspunch.component.screen.Background;
import com.peldedex.balloonspunch.component.screen.Button;
import com.peldedex.balloonspunch.component.screen.Cloud;
import com.peldedex.balloonspunch.component.screen.HelpTxt;
import com.peldedex.balloonspunch.component.screen.TxtBackground;
import com.peldedex.balloonspunch.data.BalloonData;
import com.peldedex.balloonspunch.data.BalloonGroupData;
import com.peldedex.balloonspunch.data.LevelData;
import com.peldedex.balloonspunch.data.TextureSource;
import com.peldedex.balloonspunch.utils.DecoratedNumberView;

import java.util.ArrayList;

/**
 * Holds all play state for one level. score and balloonsSpeed are static, so every instance shares
 * them and they carry over to a new PlayScreen until reset() or destroy() sets them back.
 */
public class PlayScreen {
	
	private static final String TAG = "PlayScreen";
	
	///world relative data///
	public static final float GRAVITY = 1.0f;
	public static final float TIME_STEP = 1.0f/60.0f;
	public static final int POS_ITERATION = 4;
	public static final int VEL_ITERATION = 6;
	public static final int WORLD_SCALE = 30;
	
	///status info
	public static final int STATUS_RUNNING = 0;
	/**
	 * Set by pause(). update then does nothing until resume() or reset() puts status back to
	 * RUNNING, because the touch release only starts play once.
	 */
	public static final int STATUS_PAUSE = 1;
	/**
	 * Starting status: update does nothing until the first ACTION_UP in onTouchEvent, or resume()
	 * or reset(), switches to RUNNING.
	 */
	public static final int STATUS_TO_SHOW_HELP = 2;
	/**
	 * Set by update when a level ends without success. Like FINISH, it stops all further update
	 * work.
	 */
	public static final int STATUS_FAILED = 3;
	public static final int STATUS_NOTHING = 4;
	public static final int STATUS_FINISH = 5;

	/**
	 * Read through getStatus(); update sets FINISH or FAILED, and pause, resume, reset and the
	 * first touch release set the rest.
	 */
	public int status = STATUS_TO_SHOW_HELP;
		
	private GL2GameSurfaceRenderer renderer;
	
	/**
	 * Changed only by detectColour on levels below 14: plus for wanted colours, minus for others,
	 * and never below 0. loadLevel passes its current value to the score view.
	 */
	public static int score;
	private int totalScore;
	private int TimeCounter;
	
	
	private DecoratedNumberView scoreView;
	
	private TxtBackground txtScore;
	
	private Background bg;
	private Button pauseButton;
	

	/**
	 * Gates onTouchEvent. pause() clears it so no hands are added while paused; the constructor,
	 * loadLevel, resume and reset set it.
	 */
	public boolean enabled = false;
		
	/**
	 * Set in update while any live balloon is above y 1060. Together with isBalloonNothing it lets
	 * the spawn counters advance. It is cleared after each balloon round and after each speed
	 * burst.
	 */
	private boolean balloonToBeCreated;
	
	/**
	 * On-screen objects. Each list owns its objects and calls destroy() on one before removing it.
	 */
	private ArrayList<Balloon> balloonList;
	private ArrayList<Hand> handList;
	private ArrayList<BalloonBlast> balloonBlastList;
	private ArrayList<Bomb> bombList;
	private ArrayList<Pin> pinList;
	private ArrayList<Cloud> cloudList;
	private ArrayList<BombBlast> bombBlastList;
	
	
	/**
	 * Pending balloons not yet spawned. loadLevel fills them from group counts, and spawning takes
	 * random entries out. Below level 14 the level ends once both pools and balloonList are empty.
	 */
	private ArrayList<BalloonData> baloonBigDataList;
	private ArrayList<BalloonData> baloonSmallDataList;
	
	private ArrayList<Letter> letterList;
	
	/**
	 * Starts at 4. It rises by 0.3 for every 10 balloons spawned and is capped at 10, so it
	 * reaches the cap after 20 raises, about 200 balloons. reset and destroy restore 4.
	 */
	public static float balloonsSpeed = 4;
	
	/**
	 * Balloons spawned since the last speed raise. It counts single balloons, not rounds, so a
	 * three-balloon round can carry it past 10 before the check resets it to 0.
	 */
	private int balloonCount = 0;
	/**
	 * Starts one below the threshold. The first counted step gives 40, which is not above 40, and
	 * the second gives 41, which spawns. A new level therefore gets its first balloons quickly.
	 */
	private int balloonCreateCounter = 39;
	/**
	 * Spawn threshold in counted steps. It drops by 1 with every speed raise, down to a floor of
	 * 1, so rounds come faster as the level goes on.
	 */
	private float balloonCreateCounterUpto = 40;
	/**
	 * Counts toward a speed burst. When it passes a random bound and pools still hold balloons,
	 * speedHigh becomes 3 for the next round.
	 */
	private int balloonSpeedCounter = 0;
	/**
	 * Passed to every Balloon created in a round: 3 after a speed burst, and 0 again once that
	 * round has spawned.
	 */
	private  int speedHigh;
	
	private boolean isHandUp = false;
	/**
	 * True when balloonList was empty after the last spawn step. No balloon is then above 1060 to
	 * set balloonToBeCreated, so this flag keeps the spawn counters moving.
	 */
	private boolean isBalloonNothing = false;
	
	private BombBlast bombBlast;
	
	/**
	 * Starts near 700 so the first pair of new clouds appears after 11 running steps (690 to 701).
	 * After that a pair appears every 701 steps, because the counter restarts at 0.
	 */
	private int cloudCreateCounter = 690;
	
	/**
	 * Created by loadLevel while isToShowHelp is true. update destroys it in the first running
	 * step after any touch press has cleared that flag.
	 */
	private HelpTxt helpTxt;
	private boolean isToShowHelp = true;
	/**
	 * Becomes true on the first touch release, which is the only release that forces status to
	 * RUNNING. Later releases therefore cannot undo a pause. reset does not clear it.
	 */
	private boolean isToShowStatus = false;
	
	/**
	 * Counts spawn rounds, one per round even when a round adds two or three balloons. A bomb
	 * replaces a round when this equals bombInterval*bombCounter.
	 */
	private int balloonPassCounter;
	/**
	 * Index of the next bomb mark. It is raised each time a mark is hit, and a bomb is added only
	 * while it stays at most bombCount+1, so at most bombCount bombs fall.
	 */
	private int bombCounter = 1;
	/**
	 * Rounds between bombs, set by loadLevel with integer division.
	 */
	private int bombInterval;
	
	private LevelData levelData;
	/**
	 * Stays 0 on failure and on levels 14 and above. On success below level 14 it ends between 0
	 * and 5.
	 */
	public int successStar = 0;
	
	/**
	 * Builds the parts that survive reset: background and pause button at fixed spots, plus the
	 * first two clouds. Level content comes later from loadLevel.
	 */
	public PlayScreen(GL2GameSurfaceRenderer r){
		
		Log.d(TAG,"PlayScreen created");
		
		this.renderer = r;
		
		balloonList = new ArrayList<Balloon>();
		handList = new ArrayList<Hand>();
		balloonBlastList = new ArrayList<BalloonBlast>();
		bombList = new ArrayList<Bomb>();
		pinList = new ArrayList<Pin>();
		cloudList = new ArrayList<Cloud>();
		bombBlastList = new ArrayList<BombBlast>();
		baloonBigDataList = new ArrayList<BalloonData>();
		baloonSmallDataList = new ArrayList<BalloonData>();
		letterList = new ArrayList<Letter>();
		
		bg = new Background(r,Background.TYPE_FULL_SCREEN, new PointF(0,0), r.textureSource.playScreenTextures[TextureSource.PLAY_SCREEN_BG]);
		pauseButton = new Button(r,Button.TYPE_PAUSE,new PointF(433.3f, 15.35f),r.textureSource.playScreenTextures[TextureSource.PAUSE_BUTTON]);
		
		
		// First cloud lands at random in x 0 to 150 and y 0 to 150. The second lands in x 200 to
		// 400 and y 150 to 300.
		for(int i=0;i<2;i++){
			if(i == 0)
				cloudList.add(new Cloud(r,new PointF((float)( 0 + (Math.random()*150)), (float)(0 + (Math.random()*150)))));
			else if(i == 1)
				cloudList.add(new Cloud(r,new PointF((float)( 200 + (Math.random()*200)), (float)(150 + (Math.random()*150)))));
			
		}
		
		enabled = true;

	}

	
	/**
	 * Adds to the letter list and both pools without clearing them first, so reset() must run
	 * between two loads on one instance.
	 */
	public void loadLevel(LevelData levelData) {
		
		this.levelData = levelData;
		
		for(int i=0;i<this.levelData.letterDataList.size();i++){
			// Builds one Letter per entry of letterDataList, in list order. detectColour and
			// update look up letters by these list indices.
			letterList.add(new Letter(renderer,6, this.levelData.letterDataList.get(i)));
		}
		
		// Expands each group into bigNum big and smallNum small BalloonData entries of the group's
		// colour.
		for(int i=0;i<this.levelData.balloonGroups.size();i++){
			BalloonGroupData balloonGroupData = this.levelData.balloonGroups.get(i);
			
			Log.d(TAG,"num  "+balloonGroupData.bigNum);
			
			for(int j=0;j<balloonGroupData.bigNum;j++){
				baloonBigDataList.add(new BalloonData(BalloonData.TYPE_BIG,balloonGroupData.color));
			}
			
			for(int j=0;j<balloonGroupData.smallNum;j++){
				baloonSmallDataList.add(new BalloonData(BalloonData.TYPE_SMALL,balloonGroupData.color));
			}
		}
		
		// Converts the balloon total into rounds: two balloons per round on levels 10–11, three on
		// 12–13. It then splits the rounds into bombCount+1 spans. Example: 12 balloons on level
		// 10 with 2 bombs gives 12/2=6 rounds and 6/3=2, so bombs fall at rounds 2 and 4.
		if(renderer.levelIndex == 10 || renderer.levelIndex == 11){
			bombInterval = (((baloonBigDataList.size()+baloonSmallDataList.size())/2)/(this.levelData.bombCount+1));
		}else if(renderer.levelIndex == 12 || renderer.levelIndex == 13){
			bombInterval = (((baloonBigDataList.size()+baloonSmallDataList.size())/3)/(this.levelData.bombCount+1));
		}else{
			bombInterval = ((baloonBigDataList.size()+baloonSmallDataList.size())/(this.levelData.bombCount+1));
		}
		
		Log.d(TAG,"bombInterval  "+bombInterval);
		
		// isToShowHelp turns false on the first touch press and nothing sets it back, so later
		// loads on the same instance show no help.
		if(this.isToShowHelp){
			
			helpTxt = new HelpTxt(renderer,new PointF(0,200),renderer.levelIndex);
		}
		

		// Levels 14 and above get no score label or number, which matches detectColour scoring
		// only below level 14.
		if(renderer.levelIndex <14){
			txtScore = new TxtBackground(renderer,TxtBackground.TYPE_ANIM_POPUP_2, new PointF(10, 25), renderer.textureSource.playScreenTextures[TextureSource.TXT_SCORE]);
			
			scoreView = new DecoratedNumberView(renderer,155, 24, score, renderer.textureSource.decoratedNumberTextures, 32, 64,25,35,DecoratedNumberView.ALIGN_LEFT, DecoratedNumberView.ALIGN_TOP);
			
		}
		
		enabled = true;
	}
	
	public int getStatus(){
		return status;
	}
	
	public void resume(){
		status = STATUS_RUNNING;
		enabled = true;
	}
	
	/**
	 * Clears enabled as well as setting PAUSE, so presses add no hands and releases are ignored
	 * until resume().
	 */
	public void pause(){
		status = STATUS_PAUSE;
		enabled = false;
	}
	

	/**
	 * Advances the level by one step. Order matters: hands completed in an earlier step are
	 * removed before this step's hand update, so a hand that completes in this step is tested
	 * against balloons and bombs in the same step and removed in the next.
	 */
	public void update() {

		// Outside RUNNING nothing moves, spawns or ends; draw still paints the last state.
		if(status == STATUS_RUNNING) {
			
			if(!isToShowHelp){
				if(helpTxt != null){
					helpTxt.destroy();
					helpTxt = null;
				}
			}
			
			for(int i=0;i<cloudList.size();i++){
				cloudList.get(i).update();
				
				// Clouds that have passed x -260 are dropped. The index steps back so the element
				// that slides into slot i is not skipped.
				if(cloudList.get(i).position.x <  -260){
					cloudList.get(i).destroy();
					cloudList.remove(i);
					i--;
				}
				
			}
			
			cloudCreateCounter++;
			
			if(cloudCreateCounter > 700){
				for(int i=0;i<2;i++){
					if(i == 0){
						// New clouds start beyond the right side. The first takes x 550 to 650 and
						// y 0 to 100, the second x 700 to 800 and y 150 to 300.
						cloudList.add(new Cloud(renderer,new PointF((float)( 550 + (Math.random()*100)), (float)(0 + (Math.random()*100)))));
					}
					
					if(i == 1){
						cloudList.add(new Cloud(renderer,new PointF((float)( 700 + (Math.random()*100)), (float)(150 + (Math.random()*150)))));
					}
					
				}
				
				cloudCreateCounter = 0;
			}
			
			// Removes at most one completed hand per step because of the break. Any other
			// completed hand stays until a later step.
			for(int i=0;i<handList.size();i++){
				if(handList.get(i).isCompleted){
					handList.get(i).destroy();
					handList.remove(i);
					break;
				}
			}
			
			for(int i=0;i<balloonList.size();i++){
				Balloon b = balloonList.get(i);
				b.update();
				
				// Spawned balloons start at y 1000 or 1200 and are removed below -70. One at 1000
				// sets the flag at once; one at 1200 sets it only after rising past 1060.
				if(balloonList.get(i).position.y < 1060){
					balloonToBeCreated = true;
				}
				
				if(b.position.y < -70){
					b.destroy();
					balloonList.remove(i);
					i--;
				}
			}
			
			for(int i=0;i<handList.size();i++){
				Hand h = handList.get(i);
				h.update();
				
			}
			
			
				// Spawn and speed counters advance only on steps where a balloon is above 1060 or
				// none is on screen.
				if(balloonToBeCreated || isBalloonNothing) {
				
					 balloonCreateCounter++;
					 
					 // Random x in 50 to 500, used by single-balloon rounds. Group rounds redraw
					 // it in 50 to 430.
					 float xPos = (float) Math.random() * 450 + 50;
					 
					 
					if(balloonCreateCounter > balloonCreateCounterUpto){
						// A bomb takes this round instead of balloons. balloonCreateCounter is not
						// reset here, so the next counted step spawns balloons. Example: interval
						// 5 and bombCount 3 give bombs at passes 5, 10 and 15. At pass 20
						// bombCounter becomes 5, which is above 4, so no bomb falls and the round
						// is skipped.
						if(balloonPassCounter == (bombInterval*bombCounter)){
							bombCounter++;
							
							Log.d(TAG,"levelData.bombCount  "+levelData.bombCount);
							
							if(bombCounter <= (levelData.bombCount + 1)){
								Log.d(TAG,"bombCounter  "+bombCounter);
							
								// Bomb starts at random x 100 to 460, at y 1000.
								bombList.add(new Bomb(renderer, new PointF((float)(100 + (Math.random()*360)),1000)));
							}
						}else if((baloonBigDataList.size() > 0) || (baloonSmallDataList.size() > 0)){
							
							// Levels below 10 spawn one balloon per round. ranNum 0 prefers the
							// big pool and 1 the small pool, falling back to the other pool when
							// the preferred one is empty.
							if(renderer.levelIndex < 10){
								int ranNum = (int) Math.floor(Math.random()*2);
							
								balloonPassCounter++;
							
								int index;
								BalloonData balloonData;
							
								if(ranNum == 0){
									if(baloonBigDataList.size() > 0){
										index = (int) Math.floor(Math.random()*baloonBigDataList.size());
										balloonData = baloonBigDataList.get(index);
									}else{
										index = (int) Math.floor(Math.random()*baloonSmallDataList.size());
										balloonData = baloonSmallDataList.get(index);
									}
								}else{
									if(baloonSmallDataList.size() > 0){
										index = (int) Math.floor(Math.random()*baloonSmallDataList.size());
										balloonData = baloonSmallDataList.get(index);
									}else{
										index = (int) Math.floor(Math.random()*baloonBigDataList.size());
										balloonData = baloonBigDataList.get(index);
									}
								}
								
								// The last argument takes the values 0, ±15, ±25, ±30 that the pop
								// code later tests in angleDegree.
								balloonList.add(new Balloon(renderer,0,new PointF(xPos,1000), speedHigh,balloonData,0));
								
								// Repeats the pool choice used for the pick. Pool sizes have not
								// changed since then, so this removes the exact entry that was
								// spawned.
								if(ranNum == 0){
									if(baloonBigDataList.size() > 0){
										baloonBigDataList.remove(index);
									}else{
										baloonSmallDataList.remove(index);
									}
								}else{
									if(baloonSmallDataList.size() > 0){
										baloonSmallDataList.remove(index);
									}else{
										baloonBigDataList.remove(index);
									}
								}
								
								
								balloonCount++;
								
							}else if(renderer.levelIndex == 10 || renderer.levelIndex == 11){
								xPos = (float) Math.random() * 380 + 50;
								int ranNum = (int) Math.floor(Math.random()*2);
							
								balloonPassCounter++;
							
								int index;
								BalloonData balloonData;
								
								for(int i=0;i<2;i++){
									
									if(ranNum == 0){
										if(baloonBigDataList.size() > 0){
											index = (int) Math.floor(Math.random()*baloonBigDataList.size());
											balloonData = baloonBigDataList.get(index);
										}else{
											index = (int) Math.floor(Math.random()*baloonSmallDataList.size());
											balloonData = baloonSmallDataList.get(index);
										}
									}else{
										if(baloonSmallDataList.size() > 0){
											index = (int) Math.floor(Math.random()*baloonSmallDataList.size());
											balloonData = baloonSmallDataList.get(index);
										}else{
											index = (int) Math.floor(Math.random()*baloonBigDataList.size());
											balloonData = baloonBigDataList.get(index);
										}
									}
									
									switch (ranNum) {
										case 0:
										{
											if(i == 0)
												balloonList.add(new Balloon(renderer,0,new PointF(xPos,1200), speedHigh,balloonData,-15));
											else if(i == 1)
												balloonList.add(new Balloon(renderer,1,new PointF(xPos,1200), speedHigh,balloonData,15));
										}
										break;
										
										case 1:
										{
											if(i == 0)
												balloonList.add(new Balloon(renderer,0,new PointF(xPos,1200), speedHigh,balloonData,-25));
											else if(i == 1)
												balloonList.add(new Balloon(renderer,2,new PointF(xPos,1200), speedHigh,balloonData,25));
										}
										break;
										case 2:
										{
											if(i == 0)
												balloonList.add(new Balloon(renderer,0,new PointF(xPos,1200), speedHigh,balloonData,-35));
											else if(i == 1)
												balloonList.add(new Balloon(renderer,3,new PointF(xPos,1200), speedHigh,balloonData,35));
										}
										break;
										case 3:
										{
											if(i == 0)
												balloonList.add(new Balloon(renderer,0,new PointF(xPos,1200), speedHigh,balloonData,-45));
											else if(i == 1)
												balloonList.add(new Balloon(renderer,4,new PointF(xPos,1200), speedHigh,balloonData,45));
										}
										break;
										case 4:
										{
											if(i == 0)
												balloonList.add(new Balloon(renderer,0,new PointF(xPos,1200), speedHigh,balloonData,0));
											else if(i == 1)
												balloonList.add(new Balloon(renderer,5,new PointF(xPos,1200), speedHigh,balloonData,0));
											
										}
										break;
										
										case 5:
										{
											if(i == 0)
												balloonList.add(new Balloon(renderer,0,new PointF(xPos,1200), speedHigh,balloonData,0));
											else if(i == 1)
												balloonList.add(new Balloon(renderer,6,new PointF(xPos,1200), speedHigh,balloonData,0));
										}
										break;
										
									
									}
									
									
									if(ranNum == 0){
										if(baloonBigDataList.size() > 0){
											baloonBigDataList.remove(index);
										}else{
											baloonSmallDataList.remove(index);
										}
									}else{
										if(baloonSmallDataList.size() > 0){
											baloonSmallDataList.remove(index);
										}else{
											baloonBigDataList.remove(index);
										}
									}
									
									
									balloonCount++;
									
								}
							
							}else if(renderer.levelIndex == 12 || renderer.levelIndex == 13){
								xPos = (float) Math.random() * 380 + 50;
								int ranNum = (int) Math.floor(Math.random()*2);
							
								balloonPassCounter++;
							
								int index;
								BalloonData balloonData;
								
								for(int i=0;i<3;i++){
									
									if(ranNum == 0){
										if(baloonBigDataList.size() > 0){
											index = (int) Math.floor(Math.random()*baloonBigDataList.size());
											balloonData = baloonBigDataList.get(index);
										}else{
											index = (int) Math.floor(Math.random()*baloonSmallDataList.size());
											balloonData = baloonSmallDataList.get(index);
										}
									}else{
										if(baloonSmallDataList.size() > 0){
											index = (int) Math.floor(Math.random()*baloonSmallDataList.size());
											balloonData = baloonSmallDataList.get(index);
										}else{
											index = (int) Math.floor(Math.random()*baloonBigDataList.size());
											balloonData = baloonBigDataList.get(index);
										}
									}
									
									switch (ranNum) {
										case 0:
										{
											if(i == 0)
												balloonList.add(new Balloon(renderer,1,new PointF(xPos,1200), speedHigh,balloonData,-15));
											else if(i == 1)
												balloonList.add(new Balloon(renderer,2,new PointF(xPos,1200), speedHigh,balloonData,15));
											else if(i == 2)
												balloonList.add(new Balloon(renderer,0,new PointF(xPos,1200), speedHigh,balloonData,0));
										}
										break;
										
										case 1:
										{
											if(i == 0)
												balloonList.add(new Balloon(renderer,0,new PointF(xPos,1200), speedHigh,balloonData,-30));
											else if(i == 1)
												balloonList.add(new Balloon(renderer,3,new PointF(xPos,1200), speedHigh,balloonData,30));
											else if(i == 2)
												balloonList.add(new Balloon(renderer,4,new PointF(xPos,1200), speedHigh,balloonData,0));
										}
										break;
										case 2:
										{
											if(i == 0)
												balloonList.add(new Balloon(renderer,0,new PointF(xPos,1200), speedHigh,balloonData,-45));
											else if(i == 1)
												balloonList.add(new Balloon(renderer,5,new PointF(xPos,1200), speedHigh,balloonData,45));
											else if(i == 2)
												balloonList.add(new Balloon(renderer,6,new PointF(xPos,1200), speedHigh,balloonData,0));
										}
										break;
										case 3:
										{
											if(i == 0)
												balloonList.add(new Balloon(renderer,0,new PointF(xPos,1200), speedHigh,balloonData,0));
											else if(i == 1)
												balloonList.add(new Balloon(renderer,7,new PointF(xPos,1200), speedHigh,balloonData,0));
											else if(i == 2)
												balloonList.add(new Balloon(renderer,8,new PointF(xPos,1200), speedHigh,balloonData,0));
										}
										break;
										case 4:
										{
											if(i == 0)
												balloonList.add(new Balloon(renderer,0,new PointF(xPos,1200), speedHigh,balloonData,0));
											else if(i == 1)
												balloonList.add(new Balloon(renderer,9,new PointF(xPos,1200), speedHigh,balloonData,0));
											else if(i == 2)
												balloonList.add(new Balloon(renderer,10,new PointF(xPos,1200), speedHigh,balloonData,0));
											
										}
										break;
										
										
									
									}
									
									
									if(ranNum == 0){
										if(baloonBigDataList.size() > 0){
											baloonBigDataList.remove(index);
										}else{
											baloonSmallDataList.remove(index);
										}
									}else{
										if(baloonSmallDataList.size() > 0){
											baloonSmallDataList.remove(index);
										}else{
											baloonBigDataList.remove(index);
										}
									}
									
									
									balloonCount++;
									
								}
							
							}else if(renderer.levelIndex >= 14){
								
								balloonPassCounter++;
								
								int index = (int) Math.floor(Math.random()*baloonBigDataList.size());
								
								balloonList.add(new Balloon(renderer,0,new PointF(xPos,1000), speedHigh,baloonBigDataList.get(index),0));
								
								if(baloonBigDataList.size() > 0){
									baloonBigDataList.remove(index);
								}
							
								
								balloonCount++;
							}
							
							// Ends a balloon round: the burst speed is used up and both the flag
							// and the counter restart.
							speedHigh = 0;
							balloonToBeCreated = false;
							balloonCreateCounter = 0;
						}
					}
					
					balloonSpeedCounter++;
														
					// Bound redrawn every step, from 50 to 70, since ceil of a value in [50, 70)
					// is 50 only when the random number is exactly 0.
					int rvalSpeed = (int) Math.ceil((Math.random()*20)+50);
												
					// A burst fires once the counter passes the bound. It also clears
					// balloonToBeCreated, pausing the spawn counters until a balloon is seen above
					// 1060 again.
					if(balloonSpeedCounter > rvalSpeed){
						if((baloonBigDataList.size() > 0) || (baloonSmallDataList.size() > 0)){
							speedHigh = 3;
							balloonToBeCreated = false;
							balloonSpeedCounter = 0;
						}
						
					}
				
			}
			
			
			// Computed after this step's spawns, so it affects the next step.
			if(balloonList.size() <= 0){
				isBalloonNothing = true;
				
			}else{
				isBalloonNothing = false;
			}
			
			// For each balloon, only the first completed hand in handList is tested, as the
			// existing break below shows.
			for(int i=0;i<balloonList.size();i++){
				Balloon b = balloonList.get(i);
							
				Hand h;
				
				for(int j=0;j<handList.size();j++){
					h = handList.get(j);
					
				
					if(h.isCompleted){
						
						
						// A hit is tested at the hand's position and passes the balloon's own
						// colour.
						if(b.isHittedThis(new PointF(h.position.x, h.position.y), b.colour)){
							
							// Runs before the balloon is removed, so letters and score see its
							// colour and type.
							detectColour(b);
							
							if(b.type == Balloon.TYPE_BIG){
								
								if(renderer.dataSource.getIsSoundOn())
									renderer.soundManager.playSound(renderer.soundManager.balloonPopedSoundId, false, 1f);
								
								// Blast placed at an offset from the balloon's position: +25, +50
								// for big balloons here and +12, +28 for small ones.
								balloonBlastList.add(new BalloonBlast(renderer,new PointF(b.position.x+25, b.position.y+50),b.type));
								
								// A balloon with a positive spawn angle was added just after its
								// left partner. After the removal and i--, get(i) is that partner,
								// and its angle is set to 0. A negative angle marks the left
								// member, whose right partner now sits at i+1.
								if((b.angleDegree == 15.0f) || (b.angleDegree == 25.0f) || (b.angleDegree == 30.0f) || (b.angleDegree == 35.0f) || (b.angleDegree == 45.0f)){
									b.destroy();
									balloonList.remove(i);
									i--;
									balloonList.get(i).angleDegree = 0;
									
									break;
								}else if((b.angleDegree == -15.0f) || (b.angleDegree == -25.0f) || (b.angleDegree == -30.0f) || (b.angleDegree == -35.0f) || (b.angleDegree == -45.0f)){
									b.destroy();
									balloonList.remove(i);
									i--;
									balloonList.get(i+1).angleDegree = 0;
									
									break;
								}
								
								
								
								balloonBlastList.add(new BalloonBlast(renderer,new PointF(b.position.x+25, b.position.y+50),b.type));
								
								b.destroy();
								balloonList.remove(i);
								i--;
								
							}else if(b.type == Balloon.TYPE_SMALL){
								
								if(renderer.dataSource.getIsSoundOn())
									renderer.soundManager.playSound(renderer.soundManager.balloonPopedSoundId, false, 1f);
								
								balloonBlastList.add(new BalloonBlast(renderer,new PointF(b.position.x+12, b.position.y+28),b.type));
								
								if((b.angleDegree == 15.0f) || (b.angleDegree == 25.0f) || (b.angleDegree == 30.0f) || (b.angleDegree == 35.0f) || (b.angleDegree == 45.0f)){
									b.destroy();
									balloonList.remove(i);
									i--;
									balloonList.get(i).angleDegree = 0;
									
									break;
								}else if((b.angleDegree == -15.0f) || (b.angleDegree == -25.0f) || (b.angleDegree == -30.0f) || (b.angleDegree == -35.0f) || (b.angleDegree == -45.0f)){
									b.destroy();
									balloonList.remove(i);
									i--;
									balloonList.get(i+1).angleDegree = 0;
									
									break;
								}
								
								balloonBlastList.add(new BalloonBlast(renderer,new PointF(b.position.x+12, b.position.y+28),b.type));
								
								b.destroy();
								balloonList.remove(i);
								i--;
								
							}
						}
						
						// only the first completed hand is checked against this balloon
						break;
					}
				}
				
			}
		
			// Checked once per step. Example: from 4, two raises give 4.6, and the threshold goes
			// from 40 to 38.
			if(balloonCount >= 10){
				balloonsSpeed += 0.3;
				
				if(balloonsSpeed >= 10f){
					balloonsSpeed = 10f;
				}
				
				balloonCount = 0;
				
				balloonCreateCounterUpto = balloonCreateCounterUpto - 1;
				if(balloonCreateCounterUpto <= 1){
					balloonCreateCounterUpto = 1;
				}
				
			}
	
			for(int i=0;i<balloonBlastList.size();i++){
				BalloonBlast bb = balloonBlastList.get(i);
				bb.update();
				
				// Blasts flagged isSimpleBlast are freed here, after their update.
				if(bb.isSimpleBlast){
					bb.destroy();
					balloonBlastList.remove(i);
					i--;
				}
			}
		
			// Each completed hand can set off at most one bomb per step, the first one it hits.
			for(int i=0;i<handList.size();i++){	
				Hand h = handList.get(i);
				
				if(h.isCompleted){
				
					for(int j=0;j<bombList.size();j++){
						Bomb bo = bombList.get(j);
						
						if(bo.isHittedThis(h.position)){
							
							bombBlast = new BombBlast(renderer,new PointF(bo.position.x, bo.position.y));
							bombBlastList.add(bombBlast);
							
							if(renderer.dataSource.getIsSoundOn())
								renderer.soundManager.playSound(renderer.soundManager.bombBlastSoundId, false, 1f);
							
							// Throws 18 pins, one every 20 degrees, on a circle of radius 130
							// around the bomb. Each moves outward at 20 units along its angle.
							// Example: k=9 is 180 degrees, so the pin starts at x-130 with
							// velocity (-20, 0). Pin types are 0 to 5.
							for(int k=0; k<18; k++){
								float r = 130;
								
								double angle = k*20 * Math.PI / 180;
												
								PointF p = new PointF(bo.position.x + (float) Math.cos(angle) * r, bo.position.y + (float) Math.sin(angle) * r);
								PointF v = new PointF((float) Math.cos(angle) * 20, (float) Math.sin(angle) * 20);
												
								pinList.add(new Pin(renderer, (int) Math.floor(0 + (Math.random()*6)),p,v));
								
								
							}
							
							bo.destroy();
							// No index step-back is needed, because the break leaves this bomb
							// loop at once.
							bombList.remove(j);
							
							break;
						}
						
						
					}
					
				}	
				
			}
			
			
			for(int i=0;i<bombList.size();i++){	
				Bomb bo = bombList.get(i);
				
				bo.update();
				
				// Bombs are dropped once they pass y -100.
				if(bo.position.y < -100){
					
					bo.destroy();
					bombList.remove(i);
					i--;
				}
			}
			
			for(int i=0;i<bombBlastList.size();i++){
				BombBlast bb = bombBlastList.get(i);
				bb.update();
				
				// Bomb blasts are freed once they flag isToBeFinish.
				if(bb.isToBeFinish){
					bb.destroy();
					bombBlastList.remove(i);
					i--;
				}
			}
			
			// Pins pop balloons through the same colour, letter and score path as hands, but with
			// no break. One pin can pop several balloons in one step, and it keeps flying after a
			// pop.
			for(int i=0;i<pinList.size();i++){	
				Pin p = pinList.get(i);
				p.update();
				
				for(int j=0;j<balloonList.size();j++){
					Balloon b = balloonList.get(j);
					
					if(b.isHittedThis(p.position, b.colour)){
						
						detectColour(b);
						
						if(b.type == Balloon.TYPE_BIG){
							
							if(renderer.dataSource.getIsSoundOn())
								renderer.soundManager.playSound(renderer.soundManager.balloonPopedSoundId, false, 1f);
							
							balloonBlastList.add(new BalloonBlast(renderer,new PointF(b.position.x+25, b.position.y+50),b.type));
							
							// Same partner rule as for hands: removing a positive-angle balloon
							// zeroes the angle of the element before it, and a negative one zeroes
							// the element after it.
							if((b.angleDegree == 15.0f) || (b.angleDegree == 25.0f) || (b.angleDegree == 30.0f) || (b.angleDegree == 35.0f) || (b.angleDegree == 45.0f)){
								b.destroy();
								balloonList.remove(j);
								j--;
								balloonList.get(j).angleDegree = 0;
								
							}else if((b.angleDegree == -15.0f) || (b.angleDegree == -25.0f) || (b.angleDegree == -30.0f) || (b.angleDegree == -35.0f) || (b.angleDegree == -45.0f)){
								b.destroy();
								balloonList.remove(j);
								j--;
								balloonList.get(j+1).angleDegree = 0;
								
							}else{
							
								if(renderer.dataSource.getIsSoundOn())
									renderer.soundManager.playSound(renderer.soundManager.balloonPopedSoundId, false, 1f);
								
								balloonBlastList.add(new BalloonBlast(renderer,new PointF(b.position.x+25, b.position.y+50),b.type));
								
								b.destroy();
								balloonList.remove(j);
								j--;
							}
							
						}else if(b.type == Balloon.TYPE_SMALL){
							
							if(renderer.dataSource.getIsSoundOn())
								renderer.soundManager.playSound(renderer.soundManager.balloonPopedSoundId, false, 1f);
							
							balloonBlastList.add(new BalloonBlast(renderer,new PointF(b.position.x+12, b.position.y+28),b.type));
							
							if((b.angleDegree == 15.0f) || (b.angleDegree == 25.0f) || (b.angleDegree == 30.0f) || (b.angleDegree == 35.0f) || (b.angleDegree == 45.0f)){
								b.destroy();
								balloonList.remove(j);
								j--;
								balloonList.get(j).angleDegree = 0;
								
							}else if((b.angleDegree == -15.0f) || (b.angleDegree == -25.0f) || (b.angleDegree == -30.0f) || (b.angleDegree == -35.0f) || (b.angleDegree == -45.0f)){
								b.destroy();
								balloonList.remove(j);
								j--;
								balloonList.get(j+1).angleDegree = 0;
								
							}else{
								if(renderer.dataSource.getIsSoundOn())
									renderer.soundManager.playSound(renderer.soundManager.balloonPopedSoundId, false, 1f);
								
								balloonBlastList.add(new BalloonBlast(renderer,new PointF(b.position.x+12, b.position.y+28),b.type));
								
								b.destroy();
								balloonList.remove(j);
								j--;
							}
							
						}
						
						

					}
				}

				// Pins are dropped once past y 1200.
				if(p.position.y > 1200){
					p.destroy();
					pinList.remove(i);
					i--;
				}

			}	

			// The pause takes effect from the next step. The end-of-level checks below still run
			// in this one.
			if(pauseButton.getIsTouched()){
				this.pause();
				pauseButton.update();
			}
			
			// A letter still at frame 0 has not been advanced by any pop. With an empty letterList
			// the level counts as finished.
			boolean isLevelFinished = true;
			
			for(int i=0;i<letterList.size();i++){
				Log.d(TAG,"currentFrameIndex "+letterList.get(i).currentFrameIndex);
				if(letterList.get(i).currentFrameIndex == 0){
					isLevelFinished = false;
					break;
				}
			}
			
			// Levels 14 and above are judged by letters, not score. Finish is tested first, so if
			// the last balloon fills the last letter, the level counts as success rather than
			// failure.
			if(renderer.levelIndex > 13){
				
				if(isLevelFinished ){
					status = STATUS_FINISH;
					isGameFinish = true;
					
					while(balloonBlastList.size() > 0){
						balloonBlastList.get(0).destroy();
						balloonBlastList.remove(0);
					}
					
					while(handList.size() > 0){
						handList.get(0).destroy();
						handList.remove(0);
					}
					
				}else if((baloonBigDataList.size() <=0) && (balloonList.size() <= 0)){
					status = STATUS_FAILED;
					
					while(balloonBlastList.size() > 0){
						balloonBlastList.get(0).destroy();
						balloonBlastList.remove(0);
					}
					
					while(handList.size() > 0){
						handList.get(0).destroy();
						handList.remove(0);
					}
				}
				
				
			}
			
			
			
			if(renderer.levelIndex < 14){
				// Judged only after every pending and live balloon is gone. A score of exactly 100
				// fails, because success needs more than 100.
				if(baloonBigDataList.size() <= 0 && baloonSmallDataList.size() <= 0 && (balloonList.size() <= 0)){
					
					if(score > 100){

						// A score at or above all six thresholds earns the most stars, five.
						successStar = 5;
						for(int i=0;i<6;i++){
							
							// successStar is the first index whose threshold the score has not
							// reached. Example: with thresholds 150 and 200 first, a score of 180
							// gives 1.
							if(score < levelData.successStars[i]){
								successStar = i;
								break;
							}
						}
						
						status = STATUS_FINISH;
						isGameFinish = true;
						
						while(balloonBlastList.size() > 0){
							balloonBlastList.get(0).destroy();
							balloonBlastList.remove(0);
						}
						
						while(handList.size() > 0){
							handList.get(0).destroy();
							handList.remove(0);
						}
						
					}else{
						status = STATUS_FAILED;
						
						while(balloonBlastList.size() > 0){
							balloonBlastList.get(0).destroy();
							balloonBlastList.remove(0);
						}
						
						while(handList.size() > 0){
							handList.get(0).destroy();
							handList.remove(0);
						}
					}
					
					
				}
			}
			
		
		}
		
		}
	
	private boolean isGameFinish;
	
	/**
	 * Per-colour pop counts used by detectColour on levels 14 and above. The second or third pop
	 * of a colour advances an extra letter. reset and destroy zero them.
	 */
	int aNum = 0;
	int hNum = 0;
	int pNum = 0;
	int yNum = 0;
	int rNum = 0;
	int mNum = 0;
	int sNum = 0;
	int eNum = 0;
	int nNum = 0;
	int iNum = 0;
	int dNum = 0;
		
		
	/**
	 * Paints back to front: background, clouds, bombs, balloons and blasts, pins, bomb blasts,
	 * score, help, pause button, then hands and letters on top.
	 */
	public void draw(GL2GameSurfaceRenderer r) {
		
		// Selects texture unit 0 and sets the renderer's alpha uniform to full opacity before any
		// component draws.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		
		GLES20.glUniform1f(r.iAlpha, 1.0f);
		
		if(bg != null){
			bg.draw(r);
		}
		
		for(int i=0;i<cloudList.size();i++){
			cloudList.get(i).draw(r);
		}
	
		for(int i=0;i<bombList.size();i++){
			bombList.get(i).draw(r);
		}
		
		for(int i=0;i<balloonList.size();i++){
			balloonList.get(i).draw(r);
		}

		for(int i=0;i<balloonBlastList.size();i++){	
			balloonBlastList.get(i).draw(r);
		}
		
		for(int i=0;i<bombList.size();i++){
			bombList.get(i).draw(r);
		}
		
		
		
		for(int i=0;i<pinList.size();i++){	
			pinList.get(i).draw(r);
		}
		
		for(int i=0;i<bombBlastList.size();i++){
			bombBlastList.get(i).draw(r);
		}
		
		if(scoreView != null)
			scoreView.draw(r);
		
		if(txtScore != null)
			txtScore.draw(r);
		
		if(helpTxt != null)
			helpTxt.draw(r);
		
		pauseButton.draw(r);
		
		for(int i=0;i<handList.size();i++){
			handList.get(i).draw(r);
		}
		
		for(int i=0;i<letterList.size();i++){
			letterList.get(i).draw(r);
		}
		
	}
	
	/**
	 * For each toPop entry equal to the balloon's colour, advances the letter at that colour's
	 * fixed toLetter slot. On levels 14 to 21, repeat pops of some colours also advance other
	 * fixed letter indices. isHitted records whether the colour was wanted at all.
	 */
	private void detectColour(Balloon b){
		boolean isHitted = false;
		
		for(int k=0;k<levelData.toPop.length;k++){
			
			int colour = levelData.toPop[k];
			
			if(colour == b.colour){
				if(colour == Balloon.COLOUR_A){
					letterList.get(levelData.toLetter[0]).update();
					
					if(renderer.levelIndex == 14){
						aNum++;
						// Level 14 tests aNum > 1, so every A pop after the first calls update on
						// letter 11 again. Other levels act only on an exact count.
						if(aNum > 1){
							letterList.get(11).update();
						}
					}else if(renderer.levelIndex == 16){
						aNum++;
						// Example: on level 16 the first A pop advances only the toLetter letter,
						// and the second also advances letter 10.
						if(aNum == 2){
							letterList.get(10).update();
						}
					}else if(renderer.levelIndex == 17){
						aNum++;
						if(aNum == 2){
							letterList.get(6).update();
						}else if(aNum == 3){
							letterList.get(17).update();
						
						}
					}else if(renderer.levelIndex == 18){
						aNum++;
						if(aNum == 2){
							letterList.get(16).update();
						}
						
					}else if(renderer.levelIndex == 19){
						aNum++;
						if(aNum == 2){
							letterList.get(14).update();
						}
					}else if(renderer.levelIndex == 20){
						aNum++;
						if(aNum == 2){
							letterList.get(6).update();
						}else if(aNum == 3){
							letterList.get(14).update();
						}
					}
					
					Log.d(TAG,"num  "+aNum);
										
				}else if(colour == Balloon.COLOUR_B){
					letterList.get(levelData.toLetter[1]).update();
					
					
				}else if(colour == Balloon.COLOUR_C){
					letterList.get(levelData.toLetter[2]).update();
					
					
				}else if(colour == Balloon.COLOUR_D){
					letterList.get(levelData.toLetter[3]).update();
					
					if(renderer.levelIndex == 18){
						dNum++;
						if(dNum == 2){
							letterList.get(15).update();
						}
					}
				}else if(colour == Balloon.COLOUR_E){
					letterList.get(levelData.toLetter[4]).update();
					
					if(renderer.levelIndex == 16){
						eNum++;
						if(eNum == 2){
							letterList.get(9).update();
						}
					}else if(renderer.levelIndex == 17){
						eNum++;
						if(eNum == 2){
							letterList.get(13).update();
							letterList.get(14).update();
						}
					}
				}else if(colour == Balloon.COLOUR_F){
					letterList.get(levelData.toLetter[5]).update();
					
					
				}else if(colour == Balloon.COLOUR_H){
					letterList.get(levelData.toLetter[6]).update();
					
					if(renderer.levelIndex == 14){
						hNum++;
						if(hNum > 1){
						letterList.get(9).update();
						}
					}else if(renderer.levelIndex == 18){
						hNum++;
						if(hNum == 2){
							letterList.get(12).update();
						}
					}else if(renderer.levelIndex == 19){
						hNum++;
						if(hNum == 2){
							letterList.get(8).update();
						}
					}else if(renderer.levelIndex == 20){
						hNum++;
						if(hNum == 2){
							letterList.get(8).update();
						}
					}else if(renderer.levelIndex == 21){
						hNum++;
						if(hNum == 2){
							letterList.get(5).update();
						}
					}
				}else if(colour == Balloon.COLOUR_I){
					letterList.get(levelData.toLetter[7]).update();
					
					if(renderer.levelIndex == 18){
						iNum++;
						if(iNum == 2){
							letterList.get(13).update();
						}
					}
					
				}else if(colour == Balloon.COLOUR_L){
					letterList.get(levelData.toLetter[8]).update();
					
					
					
				}else if(colour == Balloon.COLOUR_M){
					letterList.get(levelData.toLetter[9]).update();
					
					if(renderer.levelIndex == 15){
						mNum++;
						if(mNum == 2){
							letterList.get(11).update();
						}
					}
				}else if(colour == Balloon.COLOUR_N){
					letterList.get(levelData.toLetter[10]).update();
					
					if(renderer.levelIndex == 17){
						nNum++;
						if(nNum == 2){
							letterList.get(12).update();
						}
					}
				}else if(colour == Balloon.COLOUR_O){
					letterList.get(levelData.toLetter[11]).update();
					
					
				}else if(colour == Balloon.COLOUR_P){
					letterList.get(levelData.toLetter[12]).update();
					
					if(renderer.levelIndex == 14){
						pNum++;
						if(pNum > 1){
							letterList.get(3).update();
						}
					}else if(renderer.levelIndex == 16){
						pNum++;
						if(pNum == 2){
							letterList.get(3).update();
						}
					}else if(renderer.levelIndex == 17){
						pNum++;
						if(pNum == 2){
							letterList.get(3).update();
						}
					}else if(renderer.levelIndex == 18){
						pNum++;
						Log.d(TAG," pNum "+pNum);
						if(pNum == 2){
							letterList.get(3).update();
						}else if(pNum == 3){
							letterList.get(14).update();
						}
					}else if(renderer.levelIndex == 19){
						pNum++;
						if(pNum == 2){
							letterList.get(3).update();
						}
					}else if(renderer.levelIndex == 20){
						pNum++;
						if(pNum == 2){
							letterList.get(3).update();
						}
					}else if(renderer.levelIndex == 21){
						pNum++;
						if(pNum == 2){
							letterList.get(3).update();
						}
					}
				}else if(colour == Balloon.COLOUR_R){
					letterList.get(levelData.toLetter[13]).update();
					
					if(renderer.levelIndex == 15){
						rNum++;
						if(rNum == 2){
							letterList.get(3).update();
						}else if(rNum == 3){
							letterList.get(7).update();
						
						}
					}else if(renderer.levelIndex == 19){
						// On levels 19 and 20, every R pop also advances letter 11, with no
						// counter.
						letterList.get(11).update();
					}else if(renderer.levelIndex == 20){
						letterList.get(11).update();
					}
					
					
				}else if(colour == Balloon.COLOUR_S){
					letterList.get(levelData.toLetter[14]).update();
					
					if(renderer.levelIndex == 15){
						sNum++;
						if(sNum == 2){
							letterList.get(13).update();
						}
					}
				}else if(colour == Balloon.COLOUR_T){
					letterList.get(levelData.toLetter[15]).update();
					
					
				}else if(colour == Balloon.COLOUR_V){
					letterList.get(levelData.toLetter[16]).update();
					
					
				}else if(colour == Balloon.COLOUR_W){
					letterList.get(levelData.toLetter[17]).update();
					
					
				}else if(colour == Balloon.COLOUR_Y){
					letterList.get(levelData.toLetter[18]).update();
					
					if(renderer.levelIndex == 14){
						yNum++;
						if(yNum > 1){
							letterList.get(12).update();
						}
					}else if(renderer.levelIndex == 16){
						yNum++;
						if(yNum == 2){
							letterList.get(8).update();
						}
					}else if(renderer.levelIndex == 17){
						yNum++;
						if(yNum == 2){
							letterList.get(18).update();
						}
					}else if(renderer.levelIndex == 18){
						yNum++;
						if(yNum == 2){
							letterList.get(17).update();
						}
					}else if(renderer.levelIndex == 19){
						yNum++;
						if(yNum == 2){
							letterList.get(15).update();
						}
					}else if(renderer.levelIndex == 20){
						yNum++;
						if(yNum == 2){
							letterList.get(15).update();
						}
					}
				}
				
				// If a colour appears twice in toPop, its letter block runs twice for one pop.
				isHitted = true;
						
				
			}
		}
		
		// Example: a wanted small balloon adds 10. An unwanted small one popped at score 3 gives
		// -7, which is clamped to 0.
		if(renderer.levelIndex <14){
			if(isHitted){
		
				if(b.type == Balloon.TYPE_BIG){
					score += 5;
				}else{
					score += 10;
				}
			
			}else{
			
				if(b.type == Balloon.TYPE_BIG){
					score -= 5;
				}else{
					score -= 10;
				} 
				
				if(score < 0){
					score = 0;
				}
			}
		
			// scoreView exists only below level 14, which matches the level test above.
			scoreView.setValue(score);
			}
	}
	
	
	/**
	 * Clears on-screen objects, letters and the balloons still to come, restores spawn timing and
	 * speed, and leaves status RUNNING. The background and pause button are kept.
	 */
	public void reset(){
		
		balloonsSpeed = 4;
		
		status = STATUS_RUNNING;
		
		score = 0;
		
		TimeCounter = 0;
		
		TimeCounter = 0;
		
		balloonToBeCreated = false;
		
		balloonCreateCounter = 39;
		
		balloonCreateCounterUpto = 40;
		
		balloonSpeedCounter = 0;	
		
		isHandUp = false;
		isBalloonNothing = false;
		
		successStar = 0;
		balloonPassCounter = 0;
		bombCounter = 1;
		
		aNum = 0;
		hNum = 0;
		pNum = 0;
		yNum = 0;
		rNum = 0;
		mNum = 0;
		sNum = 0;
		eNum = 0;
		nNum = 0;
		iNum = 0;
		dNum = 0;
		
		// The pools are emptied, and levelData, bombInterval and the help flags are kept, so
		// loadLevel must run again before play.
		baloonBigDataList.clear();
		baloonSmallDataList.clear();
		
		while(balloonList.size() > 0){
			balloonList.get(0).destroy();
			balloonList.remove(0);
		}
		
		while(balloonBlastList.size() > 0){
			balloonBlastList.get(0).destroy();
			balloonBlastList.remove(0);
		}
		
		while(bombList.size() > 0){
			bombList.get(0).destroy();
			bombList.remove(0);
		}
		
		while(cloudList.size() > 0){
			cloudList.get(0).destroy();
			cloudList.remove(0);
		}
		
		while(pinList.size() > 0){
			pinList.get(0).destroy();
			pinList.remove(0);
		}
		
		while(letterList.size() > 0){
			letterList.get(0).destroy();
			letterList.remove(0);
		}
		
		if(txtScore != null){
			txtScore.destroy();
			txtScore = null;
		}
		
		if(scoreView != null){
			scoreView.destroy();
			scoreView = null;
		}
		
		// Recreates the starting clouds with the same random ranges as the constructor.
		for(int i=0;i<2;i++){
			if(i == 0){
				cloudList.add(new Cloud(renderer,new PointF((float)( 0 + (Math.random()*150)), (float)(0 + (Math.random()*150)))));
			}else if(i == 1){
				cloudList.add(new Cloud(renderer,new PointF((float)( 200 + (Math.random()*200)), (float)(150 + (Math.random()*150)))));
			}
			
		}
		
		enabled = true;
		
	}
	
	/**
	 * Touches are scaled into game coordinates by the renderer. Nothing happens while enabled is
	 * false.
	 */
	public void onTouchEvent(MotionEvent e) {
		if(enabled){
			
			PointF touch = renderer.getScaledTouchLocation(e.getX(), e.getY());
			
			int action = e.getAction();
			switch(action) {
			case MotionEvent.ACTION_DOWN : {
				// Any press, even one that adds no hand, hides the help text on the next running
				// step.
				this.isToShowHelp = false;
				
				// Presses in the top-right corner, where the pause button sits, and presses below
				// y 920 add no hand. Hands are added only while RUNNING.
				if(!((touch.y < 100) && (touch.x > 440))){
					if(touch.y < 920){
						if(status == STATUS_RUNNING) {
							
							handList.add(new Hand(renderer,new PointF(touch.x, touch.y)));
							
						}
					}

				}
				
				break;
			}
			case MotionEvent.ACTION_UP : {
				
				// The pause button sees only releases. update reads getIsTouched() on its next
				// running step to pause.
				pauseButton.onTouchEvent(touch);
				
				// Only the first release on this instance starts play from the help status.
				if(!isToShowStatus){
					status = STATUS_RUNNING;
					isToShowStatus = true;
				}
				
			
				break;
			}
			case MotionEvent.ACTION_MOVE : {
				
				break;
			}
			}	
		}
	}
	
	/**
	 * Zeroes the shared counters and frees every on-screen object, including the background and
	 * hands, which reset() keeps or leaves alone.
	 */
	public void destroy() {
		balloonsSpeed = 4;
		
		status = STATUS_RUNNING;
		
		score = 0;
		
		TimeCounter = 0;
		
		TimeCounter = 0;
		
		balloonToBeCreated = false;
		
		balloonCreateCounter = 39;
		
		balloonCreateCounterUpto = 40;
		
		balloonSpeedCounter = 0;
		
		isHandUp = false;
		isBalloonNothing = false;
		
		aNum = 0;
		hNum = 0;
		pNum = 0;
		yNum = 0;
		rNum = 0;
		mNum = 0;
		sNum = 0;
		eNum = 0;
		nNum = 0;
		iNum = 0;
		dNum = 0;
		
		if(bg != null){
			bg.destroy();
			bg = null;
		}
		
		if(txtScore != null){
			txtScore.destroy();
			txtScore = null;
		}
		
		if(scoreView != null){
			scoreView.destroy();
			scoreView = null;
		}
		
		while(balloonList.size() > 0){
			balloonList.get(0).destroy();
			balloonList.remove(0);
		}
		
		while(balloonBlastList.size() > 0){
			balloonBlastList.get(0).destroy();
			balloonBlastList.remove(0);
		}
		
		while(bombList.size() > 0){
			bombList.get(0).destroy();
			bombList.remove(0);
		}
		
		while(cloudList.size() > 0){
			cloudList.get(0).destroy();
			cloudList.remove(0);
		}
		
		while(handList.size() > 0){
			handList.get(0).destroy();
			handList.remove(0);
		}
		
		while(pinList.size() > 0){
			pinList.get(0).destroy();
			pinList.remove(0);
		}
		
		while(letterList.size() > 0){
			letterList.get(0).destroy();
			letterList.remove(0);
		}
		
	}

	

}
