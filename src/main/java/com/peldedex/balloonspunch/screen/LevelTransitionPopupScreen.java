/*
 * Builds and runs the popup shown between levels, in one of three modes fixed at construction: a
 * level-finished screen themed by levelData.background, a pause panel, or a level-failed screen.
 * The constructor creates only the components its mode and theme need. destroy, update and draw
 * switch on the same type and theme, so each of them touches that same set. Each frame the caller
 * runs update, which clears and then sets the public click flags and advances the animations, and
 * then draw. onTouchEvent passes scaled tap points to the buttons in between, and a reported click
 * clears enabled so later taps are no longer forwarded.
 */
package com.peldedex.balloonspunch.screen;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.peldedex.balloonspunch.GL2GameSurfaceRenderer;
import com.peldedex.balloonspunch.component.play.Crackers;
import com.peldedex.balloonspunch.component.play.Flake;
import com.peldedex.balloonspunch.component.play.Flame;
import com.peldedex.balloonspunch.component.play.Heart;
import com.peldedex.balloonspunch.component.screen.Background;
import com.peldedex.balloonspunch.component.screen.Button;
import com.peldedex.balloonspunch.component.screen.CheerGirl;
import com.peldedex.balloonspunch.component.screen.InvisibleButton;
import com.peldedex.balloonspunch.component.screen.PopStar;
import com.peldedex.balloonspunch.component.screen.PopupLevelNum;
import com.peldedex.balloonspunch.component.screen.PopupStar;
import com.peldedex.balloonspunch.component.screen.Trophy;
import com.peldedex.balloonspunch.component.screen.TxtBackground;
import com.peldedex.balloonspunch.data.LevelData;
import com.peldedex.balloonspunch.data.TextureSource;
import com.peldedex.balloonspunch.utils.DecoratedNumberView;

import java.util.ArrayList;

public class LevelTransitionPopupScreen {

    private static final String TAG = "LevelTransitionPopupScreen";

    /**
     * Mode values passed to the constructor and kept in type; every switch in the class branches
     * on them, and a value outside 0..2 creates no components but still ends with enabled set to
     * true.
     */
    public static final int TYPE_FINISH = 0;
    public static final int TYPE_PAUSED = 1;
    public static final int TYPE_FAILED = 2;

    private Background background;
    private PopupLevelNum popupLevelNum;
    private TxtBackground txtCompleted;
    /**
     * Five slots, filled only when the finish theme is 0; destroy sets them back to null.
     */
    private PopupStar[] popupStars = new PopupStar[5];
    private Trophy trophy;
    private Heart heart;
    private Flame flame;

    private TxtBackground txtScore;

    private int clappingSoundID,womenCryingID;

    private Button nextButton;
    private Button refreshButton;
    private Button levelButton;
    private Button homeButton;
    private DecoratedNumberView scoreView;

    private Button playButton;
    private Background transparentBg;
    private TxtBackground txtFailed;
    private TxtBackground thumbDown1;
    private TxtBackground thumbDown2;
    /**
     * Pause-mode hit areas. They get no texture and are never drawn, so what the player sees there
     * is the pause background image alone.
     */
    private InvisibleButton playButton1;
    private InvisibleButton levelButton1;
    private InvisibleButton homeButton1;
    private InvisibleButton refreshButton1;

    private GL2GameSurfaceRenderer renderer;
    private PointF position = new PointF(144f, 105f);
    private int type;
    /**
     * Scratch angle in radians shared by the constructor's star ring and update's pop-star
     * placement. Each use assigns it before reading it, so it carries nothing from one use to the
     * next.
     */
    private float radian;

    /**
     * Set by update when the matching finish-screen or failed-screen button reports a touch.
     * update clears them again at its start, so a set flag lasts one frame and at most one of them
     * is set per frame.
     */
    public boolean isLevelButtonClicked = false;
    public boolean isRefreshButtonClicked = false;
    public boolean isNextButtonClicked = false;
    public boolean isPlayButtonClicked = false;
    public boolean isHelpButtonClicked = false;
    public boolean isHomeButtonClicked = false;

    /**
     * Pause-mode counterparts of the flags above, driven by the invisible hit areas rather than by
     * drawn buttons.
     */
    public boolean isPlayButton1Clicked = false;
    public boolean isLevelButton1Clicked = false;
    public boolean isHomeButton1Clicked = false;
    public boolean isRefreshButton1Clicked= false;

    /**
     * Gate for onTouchEvent: it becomes true only once the constructor has built everything, and
     * goes false as soon as update reports any click, so taps after a reported click are no longer
     * passed to the buttons.
     */
    public boolean enabled = false;


    /**
     * Earned star count given to the constructor. In finish theme 0 it decides whether a trophy
     * exists and how many pop stars update adds; values above 5 still give at most five pop stars.
     */
    private int star = 0;
    private boolean isSucceeded = false;
    private int counter = 0;
    /**
     * Falling flakes for finish themes 1, 2 and 4 to 8. Each one is removed and destroyed once its
     * y passes 1030.
     */
    private ArrayList<Flake> flakeList = new ArrayList<>();
    private ArrayList<Crackers> crackersList = new ArrayList<>();
    /**
     * Pop stars that update adds one at a time for finish theme 0; they stay in the list until
     * destroy drains it.
     */
    private ArrayList<PopStar> popStarList = new ArrayList<>();
    private ArrayList<CheerGirl> cheerGirlList=new ArrayList<>();
    /**
     * Counts theme-0 updates; pop star i is added on the update where this equals 20 * (i + 1).
     */
    private int starCreateCounter = 0;
    /**
     * Updates since the last firework burst in theme 3. Starting at 45 instead of 0 makes the
     * first burst come on the 6th update (46 up to 51, and 51 > 50) rather than the 51st.
     */
    private int crackersCounter = 45;
    /**
     * Bursts triggered so far. Only counts 1 to 10 pass the < 11 test and spawn sound and
     * particles; after that the count keeps rising but nothing more is created.
     */
    private int brustCount = 0;
    /**
     * Updates since the last flake was spawned; it goes back to 0 at each spawn.
     */
    private int flakeCounter;

    /**
     * Builds every component for the chosen mode. lvlIndex picks the level-number texture, star is
     * kept for theme 0's trophy and pop stars, and levelData.background picks the finish theme.
     * Nothing is drawn here.
     */
    public LevelTransitionPopupScreen(GL2GameSurfaceRenderer renderer, int type, int lvlIndex, int star, LevelData levelData) {


        this.renderer = renderer;
        this.type = type;
        this.star=star;
        this.levelData = levelData;
        // Level-number textures in level order. lvlIndex indexes this 22-entry array, so any value
        // outside 0..21 throws ArrayIndexOutOfBoundsException wherever a PopupLevelNum is built.
        int levelNumsTextures[] = new int[]{
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_1],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_2],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_3],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_4],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_5],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_6],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_7],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_8],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_9],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_10],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_11],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_12],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_13],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_14],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_15],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_16],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_17],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_18],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_19],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_20],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_21],
                renderer.textureSource.levelSelectionScreenTexture[TextureSource.LEVEL_NUM_22]
        };

        switch (type) {
            case TYPE_FINISH:
                int assetTextures[] = renderer.textureSource.levelTransitionPopupScreenTextures;
                int backgroundTexture = 0;
                // Each finish theme sets its own background texture and extras. The four bottom
                // buttons take the same row in every branch (x 27, 164, 303 and 436 at y 810), so
                // update and onTouchEvent can handle them without checking the theme.
                switch (levelData.background) {
                    case 0:
                        // Theme 0 is the score screen. It holds the score caption and number, a
                        // ring of five popup stars, the level number, two cheer girls and, when at
                        // least one star was earned, a trophy. It is also the only branch that
                        // sets isSucceeded.
                        isSucceeded = true;
                        txtScore = new TxtBackground(renderer, TxtBackground.TYPE_ANIM_POPUP_2, new PointF(90f, 417f), assetTextures[TextureSource.TXT_SCORE_2]);
                        // The number view is handed PlayScreen.score at the moment the popup is
                        // built; nothing in this class refreshes it afterwards.
                        scoreView = new DecoratedNumberView(renderer, 235f, 415f, PlayScreen.score, renderer.textureSource.decoratedNumberTextures, 32, 64, 25, 35, DecoratedNumberView.ALIGN_LEFT, DecoratedNumberView.ALIGN_TOP);
                        // Places the five stars at 45-degree steps on a radius of 150 around (270,
                        // 220). For example, i = 0 gives (420, 220), i = 2 gives (270, 370) and i
                        // = 4 gives (120, 220). All are built with false as their last argument,
                        // unlike the pop stars update adds later with true.
                        for (int i = 0; i < 5; i++) {
                            radian = (float) (i * 45 * (Math.PI / 180));
                            float starX = (float) (150 * Math.cos(radian));
                            float starY = (float) (150 * Math.sin(radian));
                            popupStars[i] = new PopupStar(renderer, new PointF(starX + 270, starY + 220), false);
                        }
                        popupLevelNum = new PopupLevelNum(renderer, new PointF(240f, 265f), levelNumsTextures[lvlIndex]);
                        for (int i = 0; i < 2; i++) {
                            // The two cheer girls sit at x 10 and x 280, both at y 550.
                            cheerGirlList.add(new CheerGirl(renderer,new PointF(10+i*270,550)));
                        }
                        // The trophy exists only when star > 0. update, draw and destroy repeat
                        // this same test before using it.
                        if (star > 0) {
                            trophy=new Trophy(renderer,new PointF(142f, 20f),star);
                        }
                        backgroundTexture = assetTextures[TextureSource.LEVEL_TRANSITION_FINISH_SCREEN_BG];
                        txtCompleted = new TxtBackground(renderer, TxtBackground.TYPE_GENERAL_POPUP, new PointF(73f, 480f), assetTextures[TextureSource.TXT_LEVEL_COMPLETED]);
                        nextButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(27f, 810f), assetTextures[TextureSource.NEXT_BUTTON]);
                        refreshButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(164f, 810f), assetTextures[TextureSource.REFERES_BUTTON]);
                        homeButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(303f, 810f), assetTextures[TextureSource.HOME_BUTTON]);
                        levelButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(436f, 810f), assetTextures[TextureSource.LEVEL_BUTTON]);
                        break;
                    // Themes 1 to 8 put the completed text at y 27 and the level number at (240,
                    // 102). Theme 1 adds a flame and theme 4 adds a heart; the others differ only
                    // in background image and in what update spawns for them.
                    case 1:
                        txtCompleted = new TxtBackground(renderer, TxtBackground.TYPE_GENERAL_POPUP, new PointF(73f, 27f), assetTextures[TextureSource.TXT_LEVEL_COMPLETED]);
                        backgroundTexture = assetTextures[TextureSource.LEVEL_TRANSITION_BIRTHDAY_SCREEN_BG];
                        popupLevelNum = new PopupLevelNum(renderer, new PointF(240f, 102f), levelNumsTextures[lvlIndex]);
                        flame = new Flame(renderer, new PointF(258f, 350f));
                        nextButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(27f, 810f), assetTextures[TextureSource.NEXT_BUTTON]);
                        refreshButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(164f, 810f), assetTextures[TextureSource.REFERES_BUTTON]);
                        homeButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(303f, 810f), assetTextures[TextureSource.HOME_BUTTON]);
                        levelButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(436f, 810f), assetTextures[TextureSource.LEVEL_BUTTON]);
                        break;
                    case 2:
                        backgroundTexture = assetTextures[TextureSource.LEVEL_TRANSITION_MERRY_CHRISTMAS_BG];
                        txtCompleted = new TxtBackground(renderer, TxtBackground.TYPE_GENERAL_POPUP, new PointF(73f, 27f), assetTextures[TextureSource.TXT_LEVEL_COMPLETED]);
                        popupLevelNum = new PopupLevelNum(renderer, new PointF(240f, 102f), levelNumsTextures[lvlIndex]);
                        nextButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(27f, 810f), assetTextures[TextureSource.NEXT_BUTTON]);
                        refreshButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(164f, 810f), assetTextures[TextureSource.REFERES_BUTTON]);
                        homeButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(303f, 810f), assetTextures[TextureSource.HOME_BUTTON]);
                        levelButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(436f, 810f), assetTextures[TextureSource.LEVEL_BUTTON]);
                        break;
                    case 3:
                        backgroundTexture = assetTextures[TextureSource.LEVEL_TRANSITION_NEW_YEAR_BG];
                        txtCompleted = new TxtBackground(renderer, TxtBackground.TYPE_GENERAL_POPUP, new PointF(73f, 27f), assetTextures[TextureSource.TXT_LEVEL_COMPLETED]);
                        popupLevelNum = new PopupLevelNum(renderer, new PointF(240f, 102f), levelNumsTextures[lvlIndex]);
                        nextButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(27f, 810f), assetTextures[TextureSource.NEXT_BUTTON]);
                        refreshButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(164f, 810f), assetTextures[TextureSource.REFERES_BUTTON]);
                        homeButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(303f, 810f), assetTextures[TextureSource.HOME_BUTTON]);
                        levelButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(436f, 810f), assetTextures[TextureSource.LEVEL_BUTTON]);
                        break;
                    case 4:
                        backgroundTexture = assetTextures[TextureSource.LEVEL_TRANSITION_VALENTINE_SCREEN_BG];
                        txtCompleted = new TxtBackground(renderer, TxtBackground.TYPE_GENERAL_POPUP, new PointF(73f, 27f), assetTextures[TextureSource.TXT_LEVEL_COMPLETED]);
                        popupLevelNum = new PopupLevelNum(renderer, new PointF(240f, 102f), levelNumsTextures[lvlIndex]);
                        heart = new Heart(renderer, new PointF(62f, 370f));
                        nextButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(27f, 810f), assetTextures[TextureSource.NEXT_BUTTON]);
                        refreshButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(164f, 810f), assetTextures[TextureSource.REFERES_BUTTON]);
                        homeButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(303f, 810f), assetTextures[TextureSource.HOME_BUTTON]);
                        levelButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(436f, 810f), assetTextures[TextureSource.LEVEL_BUTTON]);
                        break;
                    case 5:
                        backgroundTexture = assetTextures[TextureSource.LEVEL_TRANSITION_FRIENDSHIP_DAY_SCREEN_BG];
                        txtCompleted = new TxtBackground(renderer, TxtBackground.TYPE_GENERAL_POPUP, new PointF(73f, 27f), assetTextures[TextureSource.TXT_LEVEL_COMPLETED]);
                        popupLevelNum = new PopupLevelNum(renderer, new PointF(240f, 102f), levelNumsTextures[lvlIndex]);
                        nextButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(27f, 810f), assetTextures[TextureSource.NEXT_BUTTON]);
                        refreshButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(164f, 810f), assetTextures[TextureSource.REFERES_BUTTON]);
                        homeButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(303f, 810f), assetTextures[TextureSource.HOME_BUTTON]);
                        levelButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(436f, 810f), assetTextures[TextureSource.LEVEL_BUTTON]);
                        break;
                    case 6:
                        backgroundTexture = assetTextures[TextureSource.LEVEL_TRANSITION_MOTHER_DAY_SCREEN_BG];
                        txtCompleted = new TxtBackground(renderer, TxtBackground.TYPE_GENERAL_POPUP, new PointF(73f, 27f), assetTextures[TextureSource.TXT_LEVEL_COMPLETED]);
                        popupLevelNum = new PopupLevelNum(renderer, new PointF(240f, 102f), levelNumsTextures[lvlIndex]);
                        nextButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(27f, 810f), assetTextures[TextureSource.NEXT_BUTTON]);
                        refreshButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(164f, 810f), assetTextures[TextureSource.REFERES_BUTTON]);
                        homeButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(303f, 810f), assetTextures[TextureSource.HOME_BUTTON]);
                        levelButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(436f, 810f), assetTextures[TextureSource.LEVEL_BUTTON]);
                        break;
                    case 7:
                        backgroundTexture = assetTextures[TextureSource.LEVEL_TRANSITION_FATHER_DAY_SCREEN_BG];
                        txtCompleted = new TxtBackground(renderer, TxtBackground.TYPE_GENERAL_POPUP, new PointF(73f, 27f), assetTextures[TextureSource.TXT_LEVEL_COMPLETED]);
                        popupLevelNum = new PopupLevelNum(renderer, new PointF(240f, 102f), levelNumsTextures[lvlIndex]);
                        nextButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(27f, 810f), assetTextures[TextureSource.NEXT_BUTTON]);
                        refreshButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(164f, 810f), assetTextures[TextureSource.REFERES_BUTTON]);
                        homeButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(303f, 810f), assetTextures[TextureSource.HOME_BUTTON]);
                        levelButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(436f, 810f), assetTextures[TextureSource.LEVEL_BUTTON]);
                        break;
                    case 8:
                        backgroundTexture = assetTextures[TextureSource.LEVEL_TRANSITION_HOLY_SCREEN_BG];
                        txtCompleted = new TxtBackground(renderer, TxtBackground.TYPE_GENERAL_POPUP, new PointF(73f, 27f), assetTextures[TextureSource.TXT_LEVEL_COMPLETED]);
                        popupLevelNum = new PopupLevelNum(renderer, new PointF(240f, 102f), levelNumsTextures[lvlIndex]);
                        nextButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(27f, 810f), assetTextures[TextureSource.NEXT_BUTTON]);
                        refreshButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(164f, 810f), assetTextures[TextureSource.REFERES_BUTTON]);
                        homeButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(303f, 810f), assetTextures[TextureSource.HOME_BUTTON]);
                        levelButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(436f, 810f), assetTextures[TextureSource.LEVEL_BUTTON]);
                        break;
                    // Any other theme value builds only the four buttons: backgroundTexture stays
                    // 0, and no completed text or level number is created.
                    default:
                        nextButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(27f, 810f), assetTextures[TextureSource.NEXT_BUTTON]);
                        refreshButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(164f, 810f), assetTextures[TextureSource.REFERES_BUTTON]);
                        homeButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(303f, 810f), assetTextures[TextureSource.HOME_BUTTON]);
                        levelButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(436f, 810f), assetTextures[TextureSource.LEVEL_BUTTON]);
                        break;
                }

                // The finish background is made after the theme switch because backgroundTexture
                // is only known there.
                background = new Background(renderer, Background.TYPE_FULL_SCREEN, new PointF(0f, 0f), backgroundTexture);

                break;
            // Pause panel: a full-screen transparent layer, the panel background at y 300 and the
            // level number over it. Its four controls are the undrawn InvisibleButton hit areas
            // set up below, so none of the drawn Button fields are created in this mode.
            case TYPE_PAUSED:
                popupLevelNum=new PopupLevelNum(renderer,new PointF(0f, 324f),levelNumsTextures[lvlIndex]);

                transparentBg = new Background(renderer, Background.TYPE_FULL_SCREEN, new PointF(0f, 0f), renderer.textureSource.quitPopupScreenTextures[TextureSource.QUIT_TRANSPARENT_BG]);

                background = new Background(renderer, Background.TYPE_GENERAL_POPUP, new PointF(0f, 300f), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.LEVEL_TRANSITION_PAUSE_SCREEN_BG]);

                // Play sits at (222, 415), above a row of three at y 530: home at x 82, refresh at
                // x 222 and level at x 359. Refresh shares play's x of 222.
                playButton1 = new InvisibleButton(new PointF(222f, 415f), new PointF(100f, 100f));

                levelButton1 = new InvisibleButton(new PointF(359f, 530f), new PointF(90f, 90f));

                homeButton1 = new InvisibleButton(new PointF(82f, 530f), new PointF(90f, 90f));

                refreshButton1 = new InvisibleButton(new PointF(222f, 530f), new PointF(90f, 90f));
                break;
            // Failed mode reuses the finish background texture and creates no next button. That is
            // why update, draw, onTouchEvent and destroy never use nextButton in this mode.
            case TYPE_FAILED:

                background = new Background(renderer, Background.TYPE_FULL_SCREEN, new PointF(0f, 0f), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.LEVEL_TRANSITION_FINISH_SCREEN_BG]);
                popupLevelNum=new PopupLevelNum(renderer,new PointF(233f, 297f),levelNumsTextures[lvlIndex]);

                txtFailed = new TxtBackground(renderer, TxtBackground.TYPE_GENERAL_POPUP, new PointF(133f, 135f), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.TXT_LEVEL_FAILED]);

                // Both thumbs sit at y 233, one at x 83 and one at x 368, on either side of the
                // failed caption.
                thumbDown1 = new TxtBackground(renderer, TxtBackground.TYPE_POPUP_1, new PointF(83f, 233f), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.THUMB_DOWN_1]);
                thumbDown2 = new TxtBackground(renderer, TxtBackground.TYPE_POPUP_1, new PointF(368f, 233f), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.THUMB_DOWN_2]);

                // Refresh sits alone at y 645, below home (x 101) and level (x 373), which share y
                // 450.
                refreshButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(245f, 645f), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.REFERES_BUTTON]);

                levelButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(373f, 450), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.LEVEL_BUTTON]);

                homeButton = new Button(renderer, Button.TYPE_VERY_BIG, new PointF(101f, 450f), renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.HOME_BUTTON]);
                break;
        }
        // Set last, so onTouchEvent only starts forwarding taps once every component of this mode
        // exists.
        enabled = true;
    }
    /**
     * Kept because destroy, update and draw re-read levelData.background to choose the same theme
     * branch as the constructor.
     */
    private LevelData levelData;

    public int getType() {
        return type;
    }

    /**
     * Releases what the constructor created for the current type, using the same type and theme
     * tests. Lists are drained from the front, destroying each element before removing it, so they
     * end empty.
     */
    public void destroy() {
        switch (type) {
            case TYPE_FINISH:
                background.destroy();
                popupLevelNum.destroy();
                txtCompleted.destroy();
                // Puts the firework timers back to their starting values of 45 and 0.
                crackersCounter=45;
                brustCount=0;
                if (levelData.background == 0) {
                    // Theme 0 alone owns the stars, pop stars, cheer girls, trophy and score
                    // pieces; each popupStars slot is also set back to null.
                    for (int i = 0; i < 5; i++) {
                        popupStars[i].destroy();
                        popupStars[i] = null;
                    }
                    while(popStarList.size()>0){
                        popStarList.get(0).destroy();
                        popStarList.remove(0);
                    }
                    while(cheerGirlList.size()>0){
                        cheerGirlList.get(0).destroy();
                        cheerGirlList.remove(0);
                    }
                    if (star > 0) {
                        trophy.destroy();
                    }
                    scoreView.destroy();
                    txtScore.destroy();
                }
                // flame is created only for background 1 and heart only for 4, hence the null
                // tests. Flakes and firework particles still on screen go with the popup.
                if (flame!=null){
                    flame.destroy();
                }
                if (heart!=null){
                    heart.destroy();
                }
                while(flakeList.size()>0){
                    flakeList.get(0).destroy();
                    flakeList.remove(0);
                }
                while(crackersList.size()>0){
                    crackersList.get(0).destroy();
                    crackersList.remove(0);
                }
                // All four buttons exist in every finish theme, including the default branch, so
                // they are released without a check.
                levelButton.destroy();
                homeButton.destroy();
                refreshButton.destroy();
                nextButton.destroy();
                break;
            // Only the three drawn layers are destroyed here; the invisible hit areas have no
            // destroy call.
            case TYPE_PAUSED:
                transparentBg.destroy();
                background.destroy();
                popupLevelNum.destroy();
                break;
            case TYPE_FAILED:
                background.destroy();
                popupLevelNum.destroy();
                thumbDown1.destroy();
                thumbDown2.destroy();
                txtFailed.destroy();
                refreshButton.destroy();
                levelButton.destroy();
                homeButton.destroy();
                break;
        }
    }

    /**
     * Per-frame step. It clears the click flags, advances the animations of the current mode and
     * theme, and then reports at most one touched button as a click.
     */
    public void update() {
        isLevelButtonClicked = false;
        isRefreshButtonClicked = false;
        isNextButtonClicked = false;
        isPlayButtonClicked = false;
        isHomeButtonClicked = false;
        isPlayButton1Clicked = false;
        isLevelButton1Clicked = false;
        isHomeButton1Clicked = false;
        isRefreshButton1Clicked = false;
        counter++;

        switch (type) {
            case TYPE_FINISH:
                switch (levelData.background) {
                    case 0:
                        // With star = 3, pop stars appear on updates 20, 40 and 60. No index
                        // matches after update 100, so no more appear after that.
                        starCreateCounter++;
                        float starX = 0;
                        float starY = 0;
                        for (int i = 0; i < 5; i++) {
                            // Only earned stars (i < star) get a pop star. Their angles run from
                            // pi down to 0 in quarter-pi steps on radius 150 around (205, 155): i
                            // = 0 lands at (55, 155), i = 2 at (205, 305) and i = 4 at (355, 155).
                            if (i < this.star) {
                                if (i == 0) {
                                    radian = (float) Math.PI;
                                } else if (i == 1) {
                                    radian = (float) (Math.PI * 0.75f);
                                } else if (i == 2) {
                                    radian = (float) (Math.PI / 2);
                                } else if (i == 3) {
                                    radian = (float) (Math.PI * 0.25);
                                } else if (i == 4) {
                                    radian = 0;
                                }
                                starX = (float) (150 * Math.cos(radian));
                                starY = (float) (150 * Math.sin(radian));
                                starX += 205;
                                starY += 155;

                                // The tests use equality on a counter that only rises, so each pop
                                // star is added exactly once.
                                if (i == 0 && starCreateCounter == 20) {
                                    popStarList.add(new PopStar(renderer, new PointF(starX, starY), true));
                                }
                                if (i == 1 && starCreateCounter == 40) {
                                    popStarList.add(new PopStar(renderer, new PointF(starX, starY), true));
                                }
                                if (i == 2 && starCreateCounter == 60) {
                                    popStarList.add(new PopStar(renderer, new PointF(starX, starY), true));
                                }
                                if (i == 3 && starCreateCounter == 80) {
                                    popStarList.add(new PopStar(renderer, new PointF(starX, starY), true));
                                }
                                if (i == 4 && starCreateCounter == 100) {
                                    popStarList.add(new PopStar(renderer, new PointF(starX, starY), true));
                                }
                            }
                        }
                        for (int i = 0; i < popStarList.size(); i++) {
                            popStarList.get(i).update();
                        }

                        if (star > 0) {
                            trophy.update();
                        }

                        for (int i = 0; i < cheerGirlList.size(); i++) {
                            cheerGirlList.get(i).update();
                        }
                        break;
                    // The flame exists only in this theme. A flake is added every sixth update,
                    // because the counter climbs to 6 and resets once it passes 5. Each new flake
                    // is given (0, 0) and the theme number.
                    case 1:
                        if (flame!=null){
                            flame.update();
                        }
                        flakeCounter++;
                        if(flakeCounter>5){
                            flakeCounter=0;
                            flakeList.add(new Flake(renderer,new PointF(0,0),levelData.background));
                        }
                        // The list is walked by index so a flake can be removed in place. After
                        // remove(i) the next flake shifts into slot i, and i-- makes the loop
                        // revisit that slot instead of skipping it.
                        for (int i = 0; i < flakeList.size(); i++) {
                            Flake flake = flakeList.get(i);
                            flake.update();
                            if (flake.position.y > 1030) {
                                flakeList.remove(i);
                                flake.destroy();
                                i--;
                            }
                        }
                        break;
                    // Same flake spawning and culling as theme 1, without a flame.
                    case 2:
                        flakeCounter++;
                        if(flakeCounter>5){
                            flakeCounter=0;
                            flakeList.add(new Flake(renderer,new PointF(0,0),levelData.background));
                        }
                        for (int i = 0; i < flakeList.size(); i++) {
                            Flake flake = flakeList.get(i);
                            flake.update();
                            if (flake.position.y > 1030) {
                                flakeList.remove(i);
                                flake.destroy();
                                i--;
                            }
                        }
                        break;
                    // Firework theme. Every 51 updates a burst picks a random center with x in
                    // [100, 440) and y in [100, 500). It plays the firework sound only when the
                    // data source reports sound on, then adds three rings of particles.
                    case 3:
                        crackersCounter++;
                        float maxRadius=200;
                        PointF centerPosition=new PointF();
                        PointF newPosition = new PointF();
                        if(crackersCounter>50){
                            crackersCounter=0;
                            brustCount++;
                            if(brustCount<11){
                                if(renderer.dataSource.getIsSoundOn()){
                                    renderer.soundManager.playSound(renderer.soundManager.fireworkSoundId,false,1);
                                }
                            centerPosition = new PointF((float) (100 + Math.random() * (440 - 100)), (float) (100 + Math.random() * (500 - 100)));
                                // three rings of particles with different spacing, spread and speed
                                for (int j = 0; j < 3; j++) {
                                    if (j == 0) {
                                        for (int angle = 0; angle < 360; angle += 10) {
                                            double radian = angle * Math.PI / 180.0;
                                            // Each particle starts a random distance along its
                                            // angle, and its velocity points along the same angle,
                                            // so the ring spreads outward from the center.
                                            float radius = (float) (maxRadius * Math.random());
                                            newPosition = new PointF(centerPosition.x + (float) Math.cos(radian) * radius, centerPosition.y + (float) Math.sin(radian) * radius);
                                            PointF velocity = new PointF((float) Math.cos(radian) * 5, (float) Math.sin(radian) * 5);
                                            // The first Crackers argument is a random int from 0
                                            // to 4, from floor(random * 5).
                                            crackersList.add(new Crackers(renderer, (int) Math.floor(Math.random() * 5), newPosition, velocity));
                                        }
                                    }
                                    if (j == 1) {
                                        for (int angle = 0; angle < 360; angle += 20) {
                                            float radius;
                                            double radian = angle * Math.PI / 180.0;
                                            radius = (float) (maxRadius / 2 * Math.random());
                                            newPosition = new PointF(centerPosition.x + (float) Math.cos(radian) * radius, centerPosition.y + (float) Math.sin(radian) * radius);
                                            PointF velocity = new PointF((float) Math.cos(radian) * 10, (float) Math.sin(radian) * 10);
                                            crackersList.add(new Crackers(renderer, (int) Math.floor(Math.random() * 5), newPosition, velocity));
                                        }
                                    }
                                    if (j == 2) {
                                        for (int angle = 0; angle < 360; angle += 40) {
                                            float radius;
                                            double radian = angle * Math.PI / 180.0;
                                            radius = (float) (maxRadius * 3 / 4 * Math.random());
                                            newPosition = new PointF(centerPosition.x + (float) Math.cos(radian) * radius, centerPosition.y + (float) Math.sin(radian) * radius);
                                            PointF velocity = new PointF((float) Math.cos(radian) * 7, (float) Math.sin(radian) * 7);
                                            crackersList.add(new Crackers(renderer, (int) Math.floor(Math.random() * 5), newPosition, velocity));
                                        }
                                    }
                                }
                            }
                        }
                        // Particles are culled once they leave x 0..540 or y 0..800. Removing by
                        // object and then k-- keeps the loop from skipping the particle that
                        // shifts into slot k.
                        for (int k = 0; k <crackersList.size() ; k++) {
                            Crackers crack=crackersList.get(k);
                            crack.update();
                            if (crack.position.x > 540.0f
                                    || crack.position.y < 0.0f
                                    || crack.position.y > 800.0f
                                    || crack.position.x < 0.0f) {
                                crack.destroy();
                                crackersList.remove(crack);
                                k--;
                            }
                        }
                        break;
                    // Theme 4 updates the heart built in the constructor. It spawns flakes much
                    // more slowly than the other flake themes: one every 41 updates instead of
                    // every 6.
                    case 4:
                        heart.update();
                        flakeCounter++;
                        if(flakeCounter>40){
                            flakeCounter=0;
                            flakeList.add(new Flake(renderer,new PointF(0,0),levelData.background));
                        }
                        for (int i = 0; i < flakeList.size(); i++) {
                            Flake flake = flakeList.get(i);
                            flake.update();
                            if (flake.position.y > 1030) {
                                flakeList.remove(i);
                                flake.destroy();
                                i--;
                            }
                        }
                        break;
                    // Themes 5 to 8 repeat theme 2's flake spawning and culling unchanged.
                    case 5:
                        flakeCounter++;
                        if(flakeCounter>5){
                            flakeCounter=0;
                            flakeList.add(new Flake(renderer,new PointF(0,0),levelData.background));
                        }
                        for (int i = 0; i < flakeList.size(); i++) {
                            Flake flake = flakeList.get(i);
                            flake.update();
                            if (flake.position.y > 1030) {
                                flakeList.remove(i);
                                flake.destroy();
                                i--;
                            }
                        }
                        break;
                    case 6:
                        flakeCounter++;
                        if(flakeCounter>5){
                            flakeCounter=0;
                            flakeList.add(new Flake(renderer,new PointF(0,0),levelData.background));
                        }
                        for (int i = 0; i < flakeList.size(); i++) {
                            Flake flake = flakeList.get(i);
                            flake.update();
                            if (flake.position.y > 1030) {
                                flakeList.remove(i);
                                flake.destroy();
                                i--;
                            }
                        }
                        break;
                    case 7:
                        flakeCounter++;
                        if(flakeCounter>5){
                            flakeCounter=0;
                            flakeList.add(new Flake(renderer,new PointF(0,0),levelData.background));
                        }
                        for (int i = 0; i < flakeList.size(); i++) {
                            Flake flake = flakeList.get(i);
                            flake.update();
                            if (flake.position.y > 1030) {
                                flakeList.remove(i);
                                flake.destroy();
                                i--;
                            }
                        }
                        break;
                    case 8:
                        flakeCounter++;
                        if(flakeCounter>5){
                            flakeCounter=0;
                            flakeList.add(new Flake(renderer,new PointF(0,0),levelData.background));
                        }
                        for (int i = 0; i < flakeList.size(); i++) {
                            Flake flake = flakeList.get(i);
                            flake.update();
                            if (flake.position.y > 1030) {
                                flakeList.remove(i);
                                flake.destroy();
                                i--;
                            }
                        }
                        break;
                }

                // Only one button is reported per frame, checked in the order refresh, next,
                // level, home. The touched button's own update runs, and enabled is cleared so
                // onTouchEvent stops forwarding taps.
                if (refreshButton.getIsTouched()) {
                    isRefreshButtonClicked = true;
                    enabled = false;
                    refreshButton.update();
                } else if (nextButton.getIsTouched()) {
                    isNextButtonClicked = true;
                    enabled = false;
                    nextButton.update();
                } else if (levelButton.getIsTouched()) {
                    isLevelButtonClicked = true;
                    enabled = false;
                    levelButton.update();
                } else if (homeButton.getIsTouched()) {
                    isHomeButtonClicked = true;
                    enabled = false;
                    homeButton.update();
                }
                break;
            // Pause mode checks its hit areas in the order level, refresh, home, then play, and
            // reports only the first one that is touched.
            case TYPE_PAUSED:
                if (levelButton1.getIsTouched()) {
                    isLevelButton1Clicked = true;
                    enabled = false;
                    levelButton1.update();
                } else if (refreshButton1.getIsTouched()) {
                    isRefreshButton1Clicked = true;
                    enabled = false;
                    refreshButton1.update();
                } else if (homeButton1.getIsTouched()) {
                    isHomeButton1Clicked = true;
                    enabled = false;
                    homeButton1.update();
                } else if (playButton1.getIsTouched()) {
                    isPlayButton1Clicked = true;
                    enabled = false;
                    playButton1.update();
                }
                break;
            // Failed mode checks refresh, home, then level; there is no next button here.
            case TYPE_FAILED:

                if (refreshButton.getIsTouched()) {
                    isRefreshButtonClicked = true;
                    enabled = false;
                    refreshButton.update();
                } else if (homeButton.getIsTouched()) {
                    isHomeButtonClicked = true;
                    enabled = false;
                    homeButton.update();
                } else if (levelButton.getIsTouched()) {
                    isLevelButtonClicked = true;
                    enabled = false;
                    levelButton.update();
                }
                break;
        }
    }

    /**
     * Draws the current mode's components in a fixed order. The finish screen goes background,
     * completed text, level number, theme extras and then the four buttons.
     */
    public void draw(GL2GameSurfaceRenderer renderer) {

        // Selects texture unit 0 and sets the renderer's iAlpha uniform to 1 before any component
        // draws, so a value left by earlier drawing does not carry into this popup.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1f(renderer.iAlpha, 1);

        switch (type) {
            case TYPE_FINISH:
                background.draw(renderer);
                txtCompleted.draw(renderer);
                popupLevelNum.draw(renderer);
                switch (levelData.background) {
                    // Theme 0 draws its pop stars last, after the popup stars, cheer girls,
                    // trophy, score number and score caption.
                    case 0:
                        for (int i = 0; i < 5; i++) {
                            popupStars[i].draw(renderer);
                        }
                        for (int i = 0; i < cheerGirlList.size(); i++) {
                            cheerGirlList.get(i).draw(renderer);
                        }
                        if (star > 0) {
                            trophy.draw(renderer);
                        }

                        scoreView.draw(renderer);
                        txtScore.draw(renderer);
                        for (int i = 0; i < popStarList.size(); i++) {
                            popStarList.get(i).draw(renderer);
                        }
                        break;
                    case 1:
                        // No null test is needed here, because theme 1 always creates the flame in
                        // the constructor.
                        flame.draw(renderer);
                        for (int i = 0; i<flakeList.size(); i++) {
                            flakeList.get(i).draw(renderer);
                        }
                        break;
                    case 2:
                        for (int i = 0; i<flakeList.size(); i++) {
                            flakeList.get(i).draw(renderer);
                        }
                        break;
                    case 3:
                        // Draws every firework particle still alive after update's culling.
                        for (int i = 0; i <crackersList.size() ; i++) {
                            crackersList.get(i).draw(renderer);
                        }
                        break;
                    case 4:
                        heart.draw(renderer);
                        for (int i = 0; i<flakeList.size(); i++) {
                            flakeList.get(i).draw(renderer);
                        }
                        break;
                    case 5:
                        for (int i = 0; i<flakeList.size(); i++) {
                            flakeList.get(i).draw(renderer);
                        }
                        break;
                    case 6:
                        for (int i = 0; i<flakeList.size(); i++) {
                            flakeList.get(i).draw(renderer);
                        }
                        break;
                    case 7:
                        for (int i = 0; i<flakeList.size(); i++) {
                            flakeList.get(i).draw(renderer);
                        }
                        break;
                    case 8:
                        for (int i = 0; i<flakeList.size(); i++) {
                            flakeList.get(i).draw(renderer);
                        }
                        break;
                }

                // The buttons come after the theme extras in draw order, and the same four exist
                // in every finish theme.
                levelButton.draw(renderer);
                homeButton.draw(renderer);
                refreshButton.draw(renderer);
                nextButton.draw(renderer);
                break;
            // Only the transparent layer, the panel and the level number are drawn; the invisible
            // hit areas have nothing to draw.
            case TYPE_PAUSED:
                transparentBg.draw(renderer);
                background.draw(renderer);
                popupLevelNum.draw(renderer);
                break;
            case TYPE_FAILED:
                background.draw(renderer);
                popupLevelNum.draw(renderer);
                thumbDown1.draw(renderer);
                thumbDown2.draw(renderer);
                txtFailed.draw(renderer);
                refreshButton.draw(renderer);
                levelButton.draw(renderer);
                homeButton.draw(renderer);
                break;
        }
    }

    /**
     * Forwards only finger-up events, scaled by the renderer into game coordinates, to every
     * button of the current mode. Each button receives the same point, and update turns a touched
     * state into a click flag on its next run. Nothing is forwarded while enabled is false.
     */
    public void onTouchEvent(MotionEvent event) {
        if (enabled) {
            switch (event.getAction()) {
                // Finger-down is ignored, so a tap only counts when it is released.
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    PointF touchPos = renderer.getScaledTouchLocation(event.getX(), event.getY());
                    switch (type) {
                        case TYPE_FINISH:
                            levelButton.onTouchEvent(touchPos);
                            homeButton.onTouchEvent(touchPos);
                            refreshButton.onTouchEvent(touchPos);
                            nextButton.onTouchEvent(touchPos);
                            break;
                        case TYPE_PAUSED:
                            levelButton1.onTouchEvent(touchPos);
                            homeButton1.onTouchEvent(touchPos);
                            refreshButton1.onTouchEvent(touchPos);
                            playButton1.onTouchEvent(touchPos);
                            break;
                        case TYPE_FAILED:
                            refreshButton.onTouchEvent(touchPos);
                            levelButton.onTouchEvent(touchPos);
                            homeButton.onTouchEvent(touchPos);
                            break;
                    } // switch
                // ACTION_UP has no break and falls into this case, which only breaks.
                case MotionEvent.ACTION_MOVE:
                    break;
            }
        }
    }

    public void reloadTexture(GL2GameSurfaceRenderer renderer) {

    }
}
