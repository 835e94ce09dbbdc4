package com.peldedex.balloonspunch;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): GameActivity comes up under Robolectric on a 1080 x 1920
 * surface, draws a second of frames, and says what is on screen, then what the back key opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void start() {
        GameDriver game = new GameDriver();
        game.frames(50);
        View banner = game.activity.findViewById(R.id.adView);
        System.out.println("Balloons Punch is up: screen " + game.mainScreen() + ", popup " + game.popup()
                + ", banner " + (banner.getVisibility() == View.VISIBLE ? "shown" : "hidden")
                + " (gravity 0x" + Integer.toHexString(((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity) + ")"
                + ", " + game.renderer.dataSource.levels.size() + " levels loaded");
        game.backKey();
        System.out.println("Back key: screen " + game.mainScreen() + ", popup " + game.popup());
    }
}
