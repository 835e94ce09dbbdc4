package com.peldedex.balloonspunch;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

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

    public GameDriver() {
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
