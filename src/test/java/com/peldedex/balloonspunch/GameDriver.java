package com.peldedex.balloonspunch;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.peldedex.balloonspunch.component.play.Balloon;
import com.peldedex.balloonspunch.data.BalloonGroupData;
import com.peldedex.balloonspunch.data.LevelData;
import com.peldedex.balloonspunch.screen.LevelSelectionScreen;
import com.peldedex.balloonspunch.screen.PlayScreen;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Starts GameActivity under Robolectric and plays the GL thread's part: the surface is created
 * and sized, frames are drawn, and touches reach the renderer as GLSurfaceView's queue hands them
 * on. Positions are in game units; touches are scaled to the 1080 x 1920 surface.
 */
public class GameDriver {
    public static final String[] MAIN_SCREENS = {"start", "play", "level selection", "help", "credit", "none"};
    public static final String[] POPUPS = {"none", "quit", "level transition", "setting"};

    public final ActivityController<GameActivity> controller;
    public final GameActivity activity;
    public final GL2GameSurfaceRenderer renderer;
    private final List<Balloon> seen = new ArrayList<>();

    public GameDriver() {
        // PlayScreen keeps these in statics, which a new process starts at these values.
        PlayScreen.score = 0;
        PlayScreen.balloonsSpeed = 4;
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        renderer = get(activity, "renderer");
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            renderer.onDrawFrame(null);
        }
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x * 2, y * 2, 0);
        renderer.onTouchEvent(event);
        event.recycle();
    }

    /** A press and release at one point, then a frame so the screen sees it. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    public void backKey() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(1);
    }

    /** A drag from x0 to x1 at one height, then frames for the page snap to finish. */
    public void swipe(float x0, float x1) {
        touch(MotionEvent.ACTION_DOWN, x0, 400);
        touch(MotionEvent.ACTION_MOVE, x1, 400);
        touch(MotionEvent.ACTION_UP, x1, 400);
        frames(6);
    }

    /** Gives a level other balloons and bombs, for rules that need a small level. */
    public LevelData level(int index, int bombCount, BalloonGroupData... groups) {
        LevelData level = renderer.dataSource.levels.get(index);
        level.bombCount = bombCount;
        level.balloonGroups.clear();
        Collections.addAll(level.balloonGroups, groups);
        return level;
    }

    /** Unlocks a level, opens it from the start screen as a player would and starts it. */
    public PlayScreen openLevel(int index) {
        renderer.dataSource.saveLastOpenLevelIndex(index);
        tap(260, 707);
        if (index >= LevelSelectionScreen.PER_PAGE_THUMB_COUNT) {
            swipe(400, 200);
        }
        int slot = index % LevelSelectionScreen.PER_PAGE_THUMB_COUNT;
        tap(50 + slot % 3 * 175 + 64, 175 + slot / 3 * 150 + 64);
        tap(270, 940);
        return playScreen();
    }

    public PlayScreen playScreen() {
        return get(renderer, "playScreen");
    }

    public List<Balloon> balloons() {
        return get(playScreen(), "balloonList");
    }

    /** The first balloon on screen that no earlier call returned, after frames until one rises. */
    public Balloon nextBalloon() {
        for (int i = 0; i < 200; i++) {
            for (Balloon balloon : balloons()) {
                if (!seen.contains(balloon)) {
                    seen.add(balloon);
                    return balloon;
                }
            }
            frames(1);
        }
        throw new AssertionError("no balloon rose");
    }

    /** Lets the balloon rise into reach, holds it still and punches it; true once it has popped. */
    public boolean punch(Balloon balloon) {
        for (int i = 0; i < 100 && balloon.position.y > 880; i++) {
            frames(1);
        }
        balloon.speedY = 0;
        touch(MotionEvent.ACTION_DOWN, balloon.position.x, balloon.position.y + 10);
        touch(MotionEvent.ACTION_UP, balloon.position.x, balloon.position.y + 10);
        for (int i = 0; i < 15 && balloons().contains(balloon); i++) {
            frames(1);
        }
        return !balloons().contains(balloon);
    }

    public String mainScreen() {
        return MAIN_SCREENS[(Integer) get(renderer, "mainScreenIndex")];
    }

    public String popup() {
        return POPUPS[(Integer) get(renderer, "popupScreenIndex")];
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) {
        try {
            Field field = findField(owner.getClass(), name);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void set(Object owner, String name, Object value) {
        try {
            findField(owner.getClass(), name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
