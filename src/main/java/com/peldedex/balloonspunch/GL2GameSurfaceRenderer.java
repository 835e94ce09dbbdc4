/*
 * Drives a portrait 540x960 game on an OpenGL ES 2.0 surface. It sets up one textured shader
 * program, letterboxes the fixed game area into whatever surface size it gets, and runs a
 * fixed-step loop in which update advances and switches screens and draw renders them. Which
 * screen is active is held in two indices, one for the main screen and one for a popup drawn over
 * it. update reads flags the screens raise (button presses, play status) and the back-button flag
 * from onBackPressed, then switches screens, usually by creating the new screen, changing the
 * indices and destroying the old one. Touches are routed by the same indices, each screen change
 * sets the banner ad through the hosting GameActivity, and ending a level may first show an
 * interstitial ad, throttled to one per 40 seconds.
 */
package com.peldedex.balloonspunch;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;

import com.peldedex.balloonspunch.component.screen.PopupStar;
import com.peldedex.balloonspunch.data.DataSource;
import com.peldedex.balloonspunch.data.LevelData;
import com.peldedex.balloonspunch.data.TextureSource;
import com.peldedex.balloonspunch.screen.CreditScreen;
import com.peldedex.balloonspunch.screen.HelpScreen;
import com.peldedex.balloonspunch.screen.LevelSelectionScreen;
import com.peldedex.balloonspunch.screen.LevelTransitionPopupScreen;
import com.peldedex.balloonspunch.screen.PlayScreen;
import com.peldedex.balloonspunch.screen.QuitPopupScreen;
import com.peldedex.balloonspunch.screen.SettingPopupScreen;
import com.peldedex.balloonspunch.screen.StartScreen;
import com.peldedex.balloonspunch.utils.SoundManager;

import java.util.Date;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * onSurfaceCreated, onSurfaceChanged and onDrawFrame are the GLSurfaceView callbacks; the other
 * public methods (touch, back, pause, resume, destroy, ad closed) are not part of the Renderer
 * interface and must be called by the host.
 */
public class GL2GameSurfaceRenderer implements GLSurfaceView.Renderer {
    private static final String TAG = "GL2GameSurfaceRenderer";

    private int deviceScreenWidth = 540;
    private int deviceScreenHeight = 960;

    /**
     * Fixed logical size of the game in game units; all layout happens in this space and
     * onSurfaceChanged scales it to the device.
     */
    public static final int GAME_SCREEN_WIDTH = 540;
    public static final int GAME_SCREEN_HEIGHT = 960;
    /**
     * Width over height of the game area, 540 / 960 = 0.5625; surfaces at least this wide for
     * their height are fitted by height, narrower ones by width.
     */
    private static final float GAME_AREA_RATIO = 0.5625f;
    
    /**
     * Set by onBackPressed and cleared only by the branch in update that acts on it, so a press
     * stays pending until some screen's condition takes it.
     */
    private boolean isDeviceBackButtonPressed = false;

    /**
     * Device pixels per game unit and the pixel rectangle of the letterboxed game area; computed
     * in onSurfaceChanged and used again by getScaledTouchLocation to invert the mapping.
     */
    private float projectionScale = 1f;
    private int projectedScreenX = 0;
    private int projectedScreenY = 0;
    private int projectedScreenWidth = GAME_SCREEN_WIDTH;
    private int projectedScreenHeight = GAME_SCREEN_HEIGHT;

    /**
     * Selects the full-screen view that update, draw and onTouchEvent act on. The NOTHING value
     * matches no case in those switches, so no main screen is updated or drawn; it is used while
     * the level-end popup shows.
     */
    private int mainScreenIndex = 0;
    private static final int MAIN_SCREEN_START_INDEX = 0;
    private static final int MAIN_SCREEN_PLAY_INDEX = 1;
    private static final int MAIN_SCREEN_LEVEL_SELECTION_INDEX = 2;
    private static final int MAIN_SCREEN_HELP_INDEX = 3;
    private static final int MAIN_SCREEN_CREDIT_INDEX = 4;
    private static final int MAIN_SCREEN_NOTHING_INDEX = 5;

    /**
     * Popup over the main screen, handled after the main screen in update, draw and onTouchEvent,
     * which puts it on top when drawn.
     */
    private int popupScreenIndex = 0;
    private static final int POPUP_SCREEN_NOTHING_INDEX = 0;
    private static final int POPUP_SCREEN_QUIT_INDEX = 1;
    private static final int POPUP_SCREEN_LEVEL_TRANSITION_INDEX = 2;
    private static final int POPUP_SCREEN_SETTING_INDEX = 3;

    /**
     * Index into dataSource.levels of the level being played; set from the level selection and
     * advanced by the Next button.
     */
    public int levelIndex = 0;

    /**
     * Public so the screens, which are handed this renderer in every draw call, can reach them;
     * m_fViewMatrix is set in onSurfaceCreated and m_fProjMatrix in onSurfaceChanged.
     */
    public float []  m_fIdentity = new float[16];
    public float []   m_fViewMatrix = new float[16];
    public float []   m_fProjMatrix = new float[16];
    public float []   m_fVPMatrix = new float[16];

    /**
     * GL handles for the shader program and its inputs, looked up in onSurfaceCreated; handles
     * from a lost GL context are invalid, and the next onSurfaceCreated replaces them.
     */
    public int iProgId;
    public int iPosition;
    public int iAlpha;
    public int iTexCoords;
    public int iTexLoc;
    public int iVPMatrix;

    /**
     * textureSource is rebuilt with every new GL surface, while soundManager and dataSource are
     * created once with the renderer.
     */
    public TextureSource textureSource;
    public SoundManager soundManager;
    public DataSource dataSource;

    public Context context;

    /**
     * Each screen field is non-null only between its create and destroy helper.
     */
    private StartScreen startScreen;
    private SettingPopupScreen settingPopupScreen;
    private CreditScreen creditScreen;
    private HelpScreen helpScreen;
    private PlayScreen playScreen;
    private LevelSelectionScreen levelSelectionScreen;
    private LevelTransitionPopupScreen levelTransitionPopupScreen;
    private QuitPopupScreen quitPopupScreen;

    private int deviceBackButtonPressCount;

    /**
     * Target frame length in milliseconds: 20 ms gives 50 updates per second. onDrawFrame sleeps
     * off leftover time and runs at most MAX_FRAME_SKIPS extra updates when a frame overruns.
     */
    private static final int FRAME_PERIOD = 20;
    private static final int MAX_FRAME_SKIPS = 5;
    private static final int MAX_FPS = 50;

    /**
     * showingFullScreenAd keeps the level-end branches in update from acting while an interstitial
     * is up; isInterstitialAdJustClosed is raised by onInterstitialAdClosed and lowered on the
     * next update, which then clears showingFullScreenAd.
     */
    boolean showingFullScreenAd = false;
    boolean isInterstitialAdJustClosed = false;
    /**
     * Milliseconds of the last interstitial, set at construction too, so no interstitial can show
     * in the first 40 seconds.
     */
    private Long lastTimeOfFullScreenAd;

    /**
     * context is cast to GameActivity throughout for ad control and finishing, so it must be a
     * GameActivity. PopupStar.clear runs once here, before any screen exists.
     */
    public GL2GameSurfaceRenderer(Context context)
    {
        lastTimeOfFullScreenAd = new Date().getTime();
        this.context = context;
        dataSource = new DataSource(context);
        soundManager = new SoundManager(this);
        PopupStar.clear();
    }

    @Override
    public void onSurfaceCreated(GL10 glUnused, EGLConfig config)
    {
        // Runs for each new GL context, so all GL state, the shader program and every texture are
        // rebuilt here; GL objects from a lost context are gone.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glDepthFunc(GLES20.GL_LEQUAL);

        // GL_ONE with GL_ONE_MINUS_SRC_ALPHA is premultiplied-alpha blending; the fragment shader
        // scales all four channels by a_alpha, which keeps colour and alpha premultiplied when
        // fading.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE , GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // Eye at (0, -960, -5) looking toward +z with +y up; with the orthographic near 1 and far
        // 10 set in onSurfaceChanged, geometry between world z -4 and 5 is visible.
        Matrix.setLookAtM(m_fViewMatrix, 0, 0.0f, -GL2GameSurfaceRenderer.GAME_SCREEN_HEIGHT, -5.0f, 0f, -GL2GameSurfaceRenderer.GAME_SCREEN_HEIGHT, 1f, 0f, 1f, 0f);


        // Vertex shader: positions pass through the single combined u_VPMatrix and texture
        // coordinates go to the fragment stage unchanged.
        String vs = "attribute vec4 a_position;"
                + "attribute vec2 a_texCoords;"
                + "uniform mat4 u_VPMatrix;"
                + "varying vec2 v_texCoords;"

                + "void main(){"
                + "gl_Position = u_VPMatrix * a_position;"
                + "v_texCoords = a_texCoords;"
                + "}";

        // Fragment shader: samples the bound texture and multiplies the whole texel by a_alpha, so
        // one uniform fades a sprite.
        String fs = "precision mediump float;"
                + "precision mediump float;"
                + "varying vec2 v_texCoords;"
                + "uniform sampler2D u_texId;"
                + "uniform float a_alpha;"

                + "void main(){"
                + "gl_FragColor = texture2D(u_texId, v_texCoords) * a_alpha;"
                + "}";


        // Locations are cached in the public fields for the drawing code. The program is made
        // current once, and nothing in this class switches it afterwards.
        iProgId = OpenGLUtils.LoadProgram(vs, fs);
        iPosition = GLES20.glGetAttribLocation(iProgId, "a_position");
        iAlpha = GLES20.glGetUniformLocation(iProgId, "a_alpha");
        iTexCoords = GLES20.glGetAttribLocation(iProgId, "a_texCoords");
        iTexLoc = GLES20.glGetUniformLocation(iProgId, "u_texId");
        iVPMatrix  = GLES20.glGetUniformLocation(iProgId, "u_VPMatrix");

        GLES20.glUseProgram(iProgId);

        // Both vertex attributes are enabled once for the program rather than before each draw.
        GLES20.glEnableVertexAttribArray(iPosition);
        GLES20.glEnableVertexAttribArray(iTexCoords);

        // Textures for every screen are loaded here on each new context, not when a screen is
        // created.
        textureSource = new TextureSource(context);
        textureSource.loadStartScreenTextures();
        textureSource.loadSettingPopupScreenTextures();
        textureSource.loadCreditScreenTextures();
        textureSource.loadPlayScreenTextures();
        textureSource.loadLevelSelectionScreenTextures();
        textureSource.loadLevelTransitionPopupScreenTextures();
        textureSource.loadQuitPopupScreenTextures();
        textureSource.loadCommonTextures();
        textureSource.loadHelpScreenTextures();
        // The start screen is built at the first start only. A recreated context keeps whatever
        // screen is up.
        if(mainScreenIndex == MAIN_SCREEN_START_INDEX && startScreen == null)
            createStartScreen();
    }

    /**
     * Fits the 540x960 area into the surface, keeping its aspect ratio, and centres it. Example:
     * 1080x2340 has ratio 0.46 < 0.5625, so scale = 1080/540 = 2, area 1080x1920 at x 0, y
     * (2340-1920)/2 = 210. Example: 1200x1920 has ratio 0.625, so scale = 1920/960 = 2, area
     * 1080x1920 at x (1200-1080)/2 = 60, y 0.
     */
    @Override
    public void onSurfaceChanged(GL10 glUnused, int width, int height)
    {
        float deviceScreenRatio;

        deviceScreenRatio = (float) width / height;

        if (deviceScreenRatio >= GAME_AREA_RATIO)
        {
            projectionScale = (float) height / GAME_SCREEN_HEIGHT;
        }
        else
        {
            projectionScale = (float)width / GAME_SCREEN_WIDTH;
        }

        projectedScreenWidth = (int)(projectionScale * GAME_SCREEN_WIDTH);
        projectedScreenX = (int) ((width - projectionScale * GAME_SCREEN_WIDTH) / 2);
        projectedScreenHeight = (int)(projectionScale * GAME_SCREEN_HEIGHT);
        projectedScreenY = (int) ((height - projectionScale * GAME_SCREEN_HEIGHT) / 2);

        // The viewport confines drawing to the letterboxed rectangle; the bars outside it keep the
        // black clear colour.
        GLES20.glViewport(projectedScreenX, projectedScreenY, projectedScreenWidth, projectedScreenHeight);
        GLES20.glScissor(projectedScreenX, 0, projectedScreenWidth, projectedScreenHeight);

        // Projection maps 0..540 by 0..960 game units onto the viewport whatever the device size;
        // only the viewport carries the scaling.
        Matrix.orthoM(m_fProjMatrix, 0, 0.0f, GL2GameSurfaceRenderer.GAME_SCREEN_WIDTH, 0.0f, GL2GameSurfaceRenderer.GAME_SCREEN_HEIGHT, 1.0f, 10.0f);
    }

    /**
     * Releases only the play sound group, and only when sound is switched on in dataSource.
     */
    public void onSurfacePaused()
    {
        if(dataSource.getIsSoundOn())
            soundManager.unloadSounds(SoundManager.SOUND_GROUP_PLAY);
    }

    /**
     * Reloads both sound groups, but only when sound is switched on.
     */
    public void onSurfaceResumed()
    {
        if(dataSource.getIsSoundOn())
        {
            soundManager.loadSounds(SoundManager.SOUND_GROUP_PLAY);
            soundManager.loadSounds(SoundManager.SOUND_GROUP_OTHER);
        }
    }

    /**
     * Fixed-step loop on the GL thread: one update and one draw, then sleep to fill the 20 ms
     * frame. Example: update and draw take 8 ms, so sleepTime = 12 and the thread sleeps 12 ms. If
     * they take 65 ms, sleepTime = -45 and the catch-up loop runs update at -45, -25 and -5,
     * stopping at 15 after 3 extra updates; at most 5 run. Extra updates are not drawn.
     */
    @Override
    public void onDrawFrame(GL10 glUnused)
    {
        long beforeTime, afterTime, timeDiff, sleepTime;
        int skips;

        beforeTime = System.currentTimeMillis();

        update();

        draw();

        afterTime = System.currentTimeMillis();
        timeDiff = afterTime - beforeTime;
        sleepTime = FRAME_PERIOD - timeDiff;
        if (sleepTime > 0) {
            try {
                // An interrupt just ends the sleep early and the frame returns.
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
            }
        } else {
            // catch up on game logic when the frame took too long
            skips = 0;
            while ((sleepTime < 0) && (skips < MAX_FRAME_SKIPS)) {
                update();
                sleepTime += FRAME_PERIOD;
                skips++;
            }
        }

    }

    /**
     * Each create helper builds its screen and then sets the banner ad for it; the start screen
     * shows the banner at the top centre.
     */
    private void createStartScreen()
    {
        startScreen = new StartScreen(this);
        ((GameActivity)context).showHideAdView(true);
        ((GameActivity)context).changeAdPosition(Gravity.TOP | Gravity.CENTER);
    }

    /**
     * Each destroy helper releases the screen and nulls the field, which the null checks in
     * update, draw and onTouchEvent test.
     */
    private void destroyStartScreen()
    {
        startScreen.destroy();
        startScreen = null;
    }

    private void createSettingPopupScreen()
    {
        settingPopupScreen = new SettingPopupScreen(this);
        ((GameActivity)context).showHideAdView(true);
        ((GameActivity)context).changeAdPosition(Gravity.TOP | Gravity.CENTER);
    }

    /**
     * Closing the setting popup hides the banner, even though the start screen beneath it shows
     * one.
     */
    private void destroySettingPopupScreen()
    {
        settingPopupScreen.destroy();
        settingPopupScreen = null;

        ((GameActivity)context).showHideAdView(false);
    }

    private void createCreditScreen()
    {
        creditScreen = new CreditScreen(this);

        ((GameActivity)context).showHideAdView(true);
        ((GameActivity)context).changeAdPosition(Gravity.TOP | Gravity.CENTER);
    }

    private void destroyCreditScreen()
    {
        creditScreen.destroy();
        creditScreen = null;
    }

    /**
     * The help screen puts the banner at the bottom centre instead of the top.
     */
    private void createHelpScreen()
    {
        helpScreen = new HelpScreen(this);
        Log.d(TAG, "InstructionScreen  InstructionScreen created");

        ((GameActivity)context).showHideAdView(true);
        ((GameActivity)context).changeAdPosition(Gravity.CENTER | Gravity.BOTTOM);
    }

    private void destroyHelpScreen()
    {
        helpScreen.destroy();
        helpScreen = null;
        Log.d(TAG, "HelpScreen  helpScreen destroyed");

    }

    /**
     * Level selection takes the level list from dataSource and hides the banner.
     */
    private void createLevelSelectionScreen()
    {
        levelSelectionScreen = new LevelSelectionScreen(this, dataSource.levels);
        Log.d(TAG, "LevelSelectionScreen  levelselectionscreen created");

        ((GameActivity)context).showHideAdView(false);
    }

    private void destroyLevelSelectionScreen()
    {
        levelSelectionScreen.destroy();
        levelSelectionScreen = null;
    }

    /**
     * Hides the banner; callers load a level with loadLevel after creating the screen.
     */
    private void createPlayScreen()
    {
        playScreen = new PlayScreen(this);
        ((GameActivity)context).showHideAdView(false);
    }

    private void destroyPlayScreen()
    {
        playScreen.destroy();
        playScreen = null;
    }

    private void createQuitPopupScreen()
    {
        quitPopupScreen = new QuitPopupScreen(this);

        ((GameActivity)context).showHideAdView(true);
        ((GameActivity)context).changeAdPosition(Gravity.TOP | Gravity.CENTER);
    }

    private void destroyQuitPopupScreen()
    {
        quitPopupScreen.destroy();
        quitPopupScreen = null;
    }

    private void showLevelTransitionPopup()
    {
        popupScreenIndex = POPUP_SCREEN_LEVEL_TRANSITION_INDEX;
        ((GameActivity)context).showHideAdView(true);
        ((GameActivity)context).changeAdPosition(Gravity.CENTER | Gravity.BOTTOM);
    }

    /**
     * Picks the popup type from the play screen's status; only a finished level passes the earned
     * stars, the others pass 0. Any other status leaves levelTransitionPopupScreen null, and
     * update tries again on the next tick. Finish hides the banner, while failure and pause show
     * it at the bottom centre.
     */
    private void createLevelTransitionPopup()
    {
        // play status 5 -> popup type 0, status 3 -> type 2, status 1 -> type 1
        if(playScreen.getStatus() == PlayScreen.STATUS_FINISH)
        {
            Log.d(TAG, "successStdar " + playScreen.successStar);
            // dataSource.levels.get(levelIndex) needs levelIndex to be a valid index into the
            // list.
            levelTransitionPopupScreen = new LevelTransitionPopupScreen(this, LevelTransitionPopupScreen.TYPE_FINISH, levelIndex, playScreen.successStar, dataSource.levels.get(levelIndex));
            ((GameActivity)context).showHideAdView(false);
        }
        else if(playScreen.getStatus() == PlayScreen.STATUS_FAILED)
        {
            levelTransitionPopupScreen = new LevelTransitionPopupScreen(this, LevelTransitionPopupScreen.TYPE_FAILED, levelIndex, 0, dataSource.levels.get(levelIndex));
            ((GameActivity)context).showHideAdView(true);
            ((GameActivity)context).changeAdPosition(Gravity.CENTER | Gravity.BOTTOM);
        }
        else if(playScreen.getStatus() == PlayScreen.STATUS_PAUSE)
        {
            levelTransitionPopupScreen = new LevelTransitionPopupScreen(this, LevelTransitionPopupScreen.TYPE_PAUSED, levelIndex, 0, dataSource.levels.get(levelIndex));
            ((GameActivity)context).showHideAdView(true);
            ((GameActivity)context).changeAdPosition(Gravity.CENTER | Gravity.BOTTOM);
        }
    }

    private void destroyLevelTransitionPopup()
    {
        levelTransitionPopupScreen.destroy();
        levelTransitionPopupScreen = null;
    }

    /**
     * Advances the current main screen, then the current popup, acting on flags the screens
     * raised. The back-button flag is cleared by the branch that uses it; the main screen gets the
     * first chance, and a screen whose enabled flag is off lets the press pass on to the popup
     * block.
     */
    private void update()
    {

        // After an interstitial closes, this re-opens the level-end branches;
        // lastTimeOfFullScreenAd is by then under 40 s old, so canShowFullScreenAd returns false
        // and the result is saved and the popup opened.
        if(isInterstitialAdJustClosed){
            isInterstitialAdJustClosed = false;
            showingFullScreenAd = false;
        }
        switch (mainScreenIndex)
        {
            case MAIN_SCREEN_START_INDEX:
                // The start screen is not updated while the quit or setting popup exists.
                if(startScreen != null && quitPopupScreen == null && settingPopupScreen == null)
                    startScreen.update();

                // A back press on the start screen opens the quit popup and disables the start
                // screen, so the next press fails this test and reaches the popup block.
                if(startScreen.enabled && isDeviceBackButtonPressed)
                {
                    startScreen.enabled = false;
                    isDeviceBackButtonPressed = false;
                    createQuitPopupScreen();
                    popupScreenIndex = POPUP_SCREEN_QUIT_INDEX;

                }

                // Play leads to level selection; the new screen is created before the start screen
                // is destroyed.
                if (startScreen.isPlayButtonPressed)
                {
                    createLevelSelectionScreen();
                    mainScreenIndex = MAIN_SCREEN_LEVEL_SELECTION_INDEX;
                    destroyStartScreen();

                }
                else if(startScreen.isSettingButtonPressed)
                {
                    // The null check keeps this branch from building a second popup if it runs
                    // again.
                    if(settingPopupScreen == null)
                        createSettingPopupScreen();

                    popupScreenIndex = POPUP_SCREEN_SETTING_INDEX;
                }
                else if(startScreen.isHelpButtonPressed)
                {
                    // Help replaces the start screen as the main screen.
                    if(helpScreen == null)
                        createHelpScreen();
                    mainScreenIndex = MAIN_SCREEN_HELP_INDEX;
                    destroyStartScreen();
                }
                break;
            case MAIN_SCREEN_PLAY_INDEX:
                if(playScreen != null)
                    playScreen.update();

                // status 5: level completed
                if (playScreen.status == PlayScreen.STATUS_FINISH)
                {
                    // While an interstitial is up nothing happens here; the status stays FINISH,
                    // so this branch runs again after the ad closes. Example: ad loaded and 50 s
                    // since the last one, so the ad shows; on close, the next tick finds it under
                    // 40 s old and saves the result.
                    if(!showingFullScreenAd){
                        if(canShowFullScreenAd()){
                            showingFullScreenAd = true;
                            showFullScreenAd();
                        }
                        else
                        {
                            // Saves the stars and unlocks the next level, except after the last
                            // one: with 20 levels, finishing index 19 unlocks nothing more.
                            dataSource.saveLevelStar(levelIndex, playScreen.successStar);

                            if(levelIndex < dataSource.levels.size()-1)
                                dataSource.saveLastOpenLevelIndex(levelIndex+1);

                            // Setting main to NOTHING stops play updates and drawing, so only the
                            // transition popup runs.
                            popupScreenIndex = POPUP_SCREEN_LEVEL_TRANSITION_INDEX;
                            mainScreenIndex = MAIN_SCREEN_NOTHING_INDEX;
                        }
                    }

                }
                else if(playScreen.getStatus() == PlayScreen.STATUS_FAILED)
                {
                    if(!showingFullScreenAd){
                        if(canShowFullScreenAd()){
                            showingFullScreenAd = true;
                            showFullScreenAd();
                        }
                        else
                        {
                            // A failed level stays as the last open level.
                            dataSource.saveLastOpenLevelIndex(levelIndex);
                            popupScreenIndex = POPUP_SCREEN_LEVEL_TRANSITION_INDEX;
                            mainScreenIndex = MAIN_SCREEN_NOTHING_INDEX;
                        }
                    }

                }
                else if(playScreen.getStatus() == PlayScreen.STATUS_PAUSE)
                {
                    // Pause leaves PLAY as the main index, so the play screen is still drawn under
                    // the popup; the popup block keeps it disabled.
                    dataSource.saveLastOpenLevelIndex(levelIndex);
                    popupScreenIndex = POPUP_SCREEN_LEVEL_TRANSITION_INDEX;
                }
                else if(playScreen.enabled && isDeviceBackButtonPressed && levelTransitionPopupScreen == null)
                {
                    playScreen.enabled = false;
                    isDeviceBackButtonPressed = false;
                    playScreen.destroy();

                    mainScreenIndex = MAIN_SCREEN_START_INDEX;
                    createStartScreen();
                }
                break;
            case MAIN_SCREEN_LEVEL_SELECTION_INDEX:
                if(levelSelectionScreen != null)
                    levelSelectionScreen.update();

                // Device back on level selection returns to the start screen, creating it before
                // destroying the selection screen.
                if(levelSelectionScreen.enabled && isDeviceBackButtonPressed)
                {
                    levelSelectionScreen.enabled = false;
                    isDeviceBackButtonPressed = false;
                    createStartScreen();
                    mainScreenIndex = MAIN_SCREEN_START_INDEX;
                    destroyLevelSelectionScreen();
                }
                else if (levelSelectionScreen.getSelectedLevelIndex() > -1)
                {
                    levelIndex = levelSelectionScreen.getSelectedLevelIndex();
                    createPlayScreen();
                    playScreen.loadLevel(dataSource.levels.get(levelIndex));

                    mainScreenIndex = MAIN_SCREEN_PLAY_INDEX;
                    destroyLevelSelectionScreen();
                }
                else  if(levelSelectionScreen.isBackButtonPressed)
                {
                    createStartScreen();
                    mainScreenIndex = MAIN_SCREEN_START_INDEX;
                    destroyLevelSelectionScreen();
                }
                break;
            case MAIN_SCREEN_HELP_INDEX:
                if(helpScreen != null)
                    helpScreen.update();

                if(helpScreen.enabled && isDeviceBackButtonPressed)
                {
                    helpScreen.enabled = false;
                    isDeviceBackButtonPressed = false;
                    createStartScreen();
                    mainScreenIndex = MAIN_SCREEN_START_INDEX;
                    destroyHelpScreen();
                }
                else if(helpScreen.isBackButtonPressed)
                {
                    createStartScreen();
                    mainScreenIndex = MAIN_SCREEN_START_INDEX;
                    destroyHelpScreen();
                }
                break;
            case MAIN_SCREEN_CREDIT_INDEX:
                if(creditScreen != null)
                    creditScreen.update();

                // Parsed as (enabled and device back) or on-screen back; either one returns to the
                // start screen.
                if(creditScreen.enabled && isDeviceBackButtonPressed || creditScreen.isBackButtonPressed)
                {
                    isDeviceBackButtonPressed = false;
                    createStartScreen();
                    mainScreenIndex = MAIN_SCREEN_START_INDEX;
                    destroyCreditScreen();
                }
                break;
        }

        // Popups are handled after the main screen in the same tick, so a popup opened above is
        // updated right away.
        switch (popupScreenIndex)
        {
            case POPUP_SCREEN_NOTHING_INDEX:
                break;
            case POPUP_SCREEN_QUIT_INDEX:
                if(quitPopupScreen != null)
                    quitPopupScreen.update();
                if(quitPopupScreen.enabled && isDeviceBackButtonPressed)
                {
                    quitPopupScreen.enabled = true;
                    isDeviceBackButtonPressed = false;
                    deviceBackButtonPressCount++;

                    if(deviceBackButtonPressCount > 0)
                    {
                        deviceBackButtonPressCount = 0;
                        startScreen.enabled = true;
                        destroyQuitPopupScreen();
                        popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
                        ((GameActivity)context).showHideAdView(false);

                    }
                }
                else if(quitPopupScreen.isYesButtonPressed)
                {
                    exitGame();

                }
                else if(quitPopupScreen.isNoButtonPressed)
                {
                    destroyQuitPopupScreen();
                    popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
                    if(startScreen != null)
                        startScreen.enabled = true;
                }

                break;
            case POPUP_SCREEN_LEVEL_TRANSITION_INDEX:
                // Built lazily on the first tick after popupScreenIndex changes. If the play
                // status matches none of the three types it stays null, and only the play screen
                // is disabled below.
                if(levelTransitionPopupScreen == null)
                {
                    createLevelTransitionPopup();
                }
                // The play screen is disabled on every tick this popup is active.
                playScreen.enabled = false;
                if(levelTransitionPopupScreen != null)
                {
                    levelTransitionPopupScreen.update();

                    // The button flags are checked in the order shown, so at most one transition
                    // happens per tick; each button branch destroys the popup.
                    switch(levelTransitionPopupScreen.getType())
                    {
                        case LevelTransitionPopupScreen.TYPE_FINISH:
                            if(levelTransitionPopupScreen.isRefreshButtonClicked)
                            {
                                ((GameActivity)context).showHideAdView(false);
                                if(levelTransitionPopupScreen != null)
                                    destroyLevelTransitionPopup();

                                // Retry resets and reloads the same level on the existing play
                                // screen and puts PLAY back as the main index, which the finish
                                // branch had set to NOTHING.
                                playScreen.reset();
                                playScreen.loadLevel(dataSource.levels.get(levelIndex));
                                popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
                                mainScreenIndex = MAIN_SCREEN_PLAY_INDEX;
                            }
                            else if(levelTransitionPopupScreen.isNextButtonClicked)
                            {
                                ((GameActivity)context).showHideAdView(false);
                                if(levelTransitionPopupScreen != null)
                                    destroyLevelTransitionPopup();

                                if(playScreen != null)
                                    destroyPlayScreen();

                                // Next stops at the last level: with 20 levels, Next on index 19
                                // reloads index 19 on a new play screen.
                                if(levelIndex < dataSource.levels.size()-1)
                                    levelIndex++;

                                mainScreenIndex = MAIN_SCREEN_PLAY_INDEX;
                                if(playScreen == null)
                                    createPlayScreen();

                                playScreen.loadLevel(dataSource.levels.get(levelIndex));
                                popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
                            }
                            else if(levelTransitionPopupScreen.isLevelButtonClicked)
                            {
                                if(levelTransitionPopupScreen != null)
                                    destroyLevelTransitionPopup();

                                // Level selection replaces the play screen; the selection screen
                                // was destroyed when play began, so it is created again.
                                destroyPlayScreen();
                                mainScreenIndex = MAIN_SCREEN_LEVEL_SELECTION_INDEX;
                                if(levelSelectionScreen == null)
                                    createLevelSelectionScreen();

                                popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
                            }
                            else if(levelTransitionPopupScreen.isHomeButtonClicked)
                            {
                                // Home returns to the start screen and tears down both the play
                                // screen and the popup.
                                if(startScreen == null)
                                    createStartScreen();

                                mainScreenIndex = MAIN_SCREEN_START_INDEX;
                                if(playScreen != null)
                                    destroyPlayScreen();

                                if(levelTransitionPopupScreen != null)
                                    destroyLevelTransitionPopup();

                                popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
                            }
                            else if(levelTransitionPopupScreen.enabled && isDeviceBackButtonPressed)
                            {
                                levelTransitionPopupScreen.enabled = true;
                                isDeviceBackButtonPressed = false;
                            }
                            break;
                        case LevelTransitionPopupScreen.TYPE_FAILED:
                            // Same retry as for a finished level; the failed popup's flags checked
                            // here are retry, home and level.
                            if(levelTransitionPopupScreen.isRefreshButtonClicked)
                            {
                                ((GameActivity)context).showHideAdView(false);
                                if(levelTransitionPopupScreen != null)
                                    destroyLevelTransitionPopup();

                                playScreen.reset();
                                playScreen.loadLevel(dataSource.levels.get(levelIndex));
                                mainScreenIndex = MAIN_SCREEN_PLAY_INDEX;
                                popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;

                            }
                            else if(levelTransitionPopupScreen.isHomeButtonClicked)
                            {
                                if(startScreen == null)
                                    createStartScreen();

                                mainScreenIndex = MAIN_SCREEN_START_INDEX;
                                if(playScreen != null)
                                    destroyPlayScreen();

                                if(levelTransitionPopupScreen != null)
                                    destroyLevelTransitionPopup();

                                popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
                            }
                            else if(levelTransitionPopupScreen.isLevelButtonClicked)
                            {
                                if(levelTransitionPopupScreen != null)
                                    destroyLevelTransitionPopup();

                                destroyPlayScreen();
                                mainScreenIndex = MAIN_SCREEN_LEVEL_SELECTION_INDEX;
                                if(levelSelectionScreen == null)
                                    createLevelSelectionScreen();

                                popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
                            }
                            break;
                        case LevelTransitionPopupScreen.TYPE_PAUSED:

                            // The paused popup uses its own ...1Clicked flags. Retry reloads the
                            // level in place; the main index is still PLAY because pause never
                            // changed it.
                            if(levelTransitionPopupScreen.isRefreshButton1Clicked)
                            {
                                ((GameActivity)context).showHideAdView(false);
                                if(levelTransitionPopupScreen != null)
                                    destroyLevelTransitionPopup();

                                playScreen.reset();
                                playScreen.loadLevel(dataSource.levels.get(levelIndex));
                                popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
                            }
                            else if(levelTransitionPopupScreen.isLevelButton1Clicked)
                            {
                                if(levelTransitionPopupScreen != null)
                                    destroyLevelTransitionPopup();

                                destroyPlayScreen();
                                mainScreenIndex = MAIN_SCREEN_LEVEL_SELECTION_INDEX;
                                if(levelSelectionScreen == null)
                                    createLevelSelectionScreen();

                                popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
                            }
                            else if(levelTransitionPopupScreen.isHomeButton1Clicked)
                            {
                                if(levelTransitionPopupScreen != null)
                                    destroyLevelTransitionPopup();

                                if(startScreen == null)
                                    createStartScreen();

                                mainScreenIndex = MAIN_SCREEN_START_INDEX;
                                if(playScreen != null)
                                    destroyPlayScreen();

                                popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
                            }
                            else if(levelTransitionPopupScreen.isPlayButton1Clicked)
                            {
                                ((GameActivity)context).showHideAdView(false);
                                if(levelTransitionPopupScreen != null)
                                    destroyLevelTransitionPopup();


                                // Resume continues the paused level without resetting or reloading
                                // it.
                                popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
                                playScreen.resume();
                            }
                            break;
                    }



                }


                break;
            // Device back or the off button closes the setting popup and re-enables the start
            // screen; the credit button moves to the credit screen.
            case POPUP_SCREEN_SETTING_INDEX:
                if(settingPopupScreen != null)
                    settingPopupScreen.update();
                if(settingPopupScreen.enabled && isDeviceBackButtonPressed)
                {
                    settingPopupScreen.enabled = false;
                    isDeviceBackButtonPressed = false;

                    destroySettingPopupScreen();
                    popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
                    startScreen.enabled = true;

                }
                else if(settingPopupScreen.isSettingOffButtonPressed)
                {
                    destroySettingPopupScreen();
                    popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;

                    if(settingPopupScreen == null)
                        startScreen.enabled = true;
                }
                else if(settingPopupScreen.isCreditButtonPressed)
                {
                    // The credit screen replaces the start screen, so both the start screen and
                    // the setting popup are torn down. The popup goes first, since closing it
                    // hides the ad that the credit screen shows.
                    destroySettingPopupScreen();
                    createCreditScreen();
                    mainScreenIndex = MAIN_SCREEN_CREDIT_INDEX;
                    popupScreenIndex = POPUP_SCREEN_NOTHING_INDEX;
                    destroyStartScreen();
                }
                break;
        }
    }

    /**
     * Clears colour and depth each frame, draws the main screen, then the popup so the popup is on
     * top.
     */
    private void draw()
    {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        switch (mainScreenIndex)
        {
            case MAIN_SCREEN_START_INDEX:
                if(startScreen != null)
                    startScreen.draw(this);
                break;
            case MAIN_SCREEN_PLAY_INDEX:
                if(playScreen != null)
                    playScreen.draw(this);
                break;
            // credit and help fall through to the cases below
            case MAIN_SCREEN_CREDIT_INDEX:
                if(creditScreen != null)
                    creditScreen.draw(this);
            case MAIN_SCREEN_HELP_INDEX:
                if(helpScreen != null)
                {
                    helpScreen.draw(this);
                }
            case MAIN_SCREEN_LEVEL_SELECTION_INDEX:
                if(levelSelectionScreen != null) {
                    levelSelectionScreen.draw(this);
                }
                break;

        }


        switch (popupScreenIndex) {

            case POPUP_SCREEN_QUIT_INDEX:
                if(quitPopupScreen != null)
                    quitPopupScreen.draw(this);
                break;
            case POPUP_SCREEN_LEVEL_TRANSITION_INDEX:
                if(levelTransitionPopupScreen != null)
                    levelTransitionPopupScreen.draw(this);
                break;
            case POPUP_SCREEN_SETTING_INDEX:
                if (settingPopupScreen != null)
                    settingPopupScreen.draw(this);
                break;
        }
    }

    /**
     * Each event goes to both the current main screen and the current popup. Coordinates are raw
     * device pixels, and getScaledTouchLocation converts them to game units.
     */
    public void onTouchEvent(MotionEvent event)
    {
        switch (mainScreenIndex)
        {
            case MAIN_SCREEN_START_INDEX:
                if(startScreen != null)
                    startScreen.onTouchEvent(event);
                break;
            case MAIN_SCREEN_PLAY_INDEX:
                if(playScreen != null)
                    playScreen.onTouchEvent(event);
                break;
            case MAIN_SCREEN_LEVEL_SELECTION_INDEX:
                if(levelSelectionScreen != null) {
                    levelSelectionScreen.onTouchEvent(event);
                }
                break;
            case MAIN_SCREEN_HELP_INDEX:
                if(helpScreen != null)
                    helpScreen.onTouchEvent(event);
                break;
            case MAIN_SCREEN_CREDIT_INDEX:
                if(creditScreen != null)
                    creditScreen.onTouchEvent(event);
                break;

        }

        switch (popupScreenIndex)
        {
            case POPUP_SCREEN_NOTHING_INDEX:
                break;
            case POPUP_SCREEN_QUIT_INDEX:
                if(quitPopupScreen != null)
                    quitPopupScreen.onTouchEvent(event);

                break;
            case POPUP_SCREEN_LEVEL_TRANSITION_INDEX:
                if(levelTransitionPopupScreen != null)
                    levelTransitionPopupScreen.onTouchEvent(event);
                break;
            case POPUP_SCREEN_SETTING_INDEX:
                if(settingPopupScreen != null)
                    settingPopupScreen.onTouchEvent(event);
                break;
        }
    }

    /**
     * Maps device pixels to game units by removing the letterbox offset and dividing by the scale.
     * Example: on a 1080x2340 surface (scale 2, offset 0 and 210), a touch at (540, 1170) maps to
     * (270, 480), the centre of the 540x960 area.
     */
    public PointF getScaledTouchLocation(float x, float y)
    {
        PointF pTouchLocation = new PointF();
        pTouchLocation.x =  (x - projectedScreenX) /  projectionScale ;
        pTouchLocation.y = (y - projectedScreenY) /  projectionScale;
        return pTouchLocation;
    }

    /**
     * Only raises a flag; update handles it on the next frame, on the GL thread.
     */
    public void onBackPressed()
    {
        isDeviceBackButtonPressed = true;
    }

    /**
     * Releases every texture, finishes the hosting activity, then releases the play sounds through
     * onSurfacePaused when sound is on.
     */
    private void exitGame()
    {
        textureSource.destroyAllTextures();
        ((GameActivity)context).finish();
        onSurfacePaused();
    }

    public void onDestroy()
    {
        // Unloads the play sound group whatever the sound setting.
        Log.d(TAG, "onDestroy");
        soundManager.unloadSounds(SoundManager.SOUND_GROUP_PLAY);
    }

    /**
     * Only records the close; update acts on it at the next tick.
     */
    public void onInterstitialAdClosed(){
        isInterstitialAdJustClosed = true;
        Log.d(TAG, "onInterstitialAdClosed");
    }

    /**
     * True only when an interstitial is loaded and more than 40000 ms (40 s) have passed since the
     * last one or since construction. Example: loaded, last shown 30 s ago, so false; 41 s ago, so
     * true. When none is loaded it asks the activity to load one and returns false, so the level
     * end goes ahead without waiting.
     */
    private boolean canShowFullScreenAd(){

        Long currentTime = new Date().getTime();


        if(((GameActivity)context).isInterstitialAdLoaded()){
            if(currentTime - lastTimeOfFullScreenAd > 40000){
                return true;
            }
            else{
                return false;
            }
        }
        else
        {

            ((GameActivity)context).triggerInterstitialAdLoad();

            return false;
        }
    }

    private void showFullScreenAd(){
        // The time is stamped before the activity is asked to show the ad, which starts the next
        // 40 s window.
        Log.d(TAG, "showFullScreenAd");
        lastTimeOfFullScreenAd = new Date().getTime();
        ((GameActivity)context).showInterstitial();
    }
}
