/*
 * Checks what a new game shows on the start screen and where its buttons lead: level selection,
 * help, the store's more-games page and the quit popup. It also checks how the banner ad view
 * moves or hides on each screen. One test sends real touch events through the game's GLSurfaceView
 * instead of the driver's taps.
 */
package com.peldedex.balloonspunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.peldedex.balloonspunch.component.screen.Girl;
import com.peldedex.balloonspunch.data.TextureSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The start screen and what it leads to: level selection, help, more games and quitting. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    private final GameDriver game = new GameDriver();

    private View banner() {
        return game.activity.findViewById(R.id.adView);
    }

    /**
     * The banner's gravity within its frame layout places it at the top or the bottom.
     */
    private int bannerGravity() {
        return ((FrameLayout.LayoutParams) banner().getLayoutParams()).gravity;
    }

    @Test
    public void startsOnTheStartScreenWithTheGirlWavingTheBannerAtTheTopAndSoundsLoaded() {
        Girl girl = GameDriver.get(GameDriver.get(game.renderer, "startScreen"), "girl");
        // The girl's frame index is read before three frames run, to show that it changes.
        int frame = girl.currentFrameIndex;
        game.frames(3);

        assertEquals("start", game.mainScreen());
        assertNotEquals(frame, girl.currentFrameIndex);
        assertEquals(View.VISIBLE, banner().getVisibility());
        assertEquals(Gravity.TOP | Gravity.CENTER, bannerGravity());
        // Non-zero ids mean the pop and firework effects were loaded at start.
        assertNotEquals(0, game.renderer.soundManager.balloonPopedSoundId);
        assertNotEquals(0, game.renderer.soundManager.fireworkSoundId);
    }

    @Test
    public void aTouchOnTheSurfaceReachesTheRendererOnTheGlThread() throws InterruptedException {
        GLSurfaceView surface = game.activity.findViewById(R.id.gameScreen);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // In view pixels, doubling (260, 707) reaches the same play button that other tests
            // tap directly.
            MotionEvent event = MotionEvent.obtain(now, now, action, 260 * 2, 707 * 2, 0);
            surface.dispatchTouchEvent(event);
            event.recycle();
        }
        // Events queued on the GL thread run in order, so this one counting down means the earlier
        // queued work is done. The wait is capped at five seconds.
        CountDownLatch handled = new CountDownLatch(1);
        surface.queueEvent(handled::countDown);
        assertTrue(handled.await(5, TimeUnit.SECONDS));
        game.frames(1);

        assertEquals("level selection", game.mainScreen());
    }

    @Test
    public void playOpensLevelSelectionWithoutBannerAndItsBackButtonOrTheBackKeyReturns() {
        game.tap(260, 707);
        assertEquals("level selection", game.mainScreen());
        // The banner is hidden on level selection and shown again on the start screen.
        assertEquals(View.GONE, banner().getVisibility());

        // This is level selection's back button.
        game.tap(60, 890);
        assertEquals("start", game.mainScreen());
        assertEquals(View.VISIBLE, banner().getVisibility());

        game.tap(260, 707);
        game.backKey();
        assertEquals("start", game.mainScreen());
    }

    @Test
    public void helpOpensWithTheBannerBelowAndItsBackButtonOrTheBackKeyReturns() {
        game.tap(273, 865);
        assertEquals("help", game.mainScreen());
        // Help moves the banner to the bottom.
        assertEquals(Gravity.CENTER | Gravity.BOTTOM, bannerGravity());

        // This is help's back button.
        game.tap(90, 785);
        assertEquals("start", game.mainScreen());

        game.tap(273, 865);
        game.backKey();
        assertEquals("start", game.mainScreen());
    }

    @Test
    public void moreGamesOpensTheStoreSearchAndTheGameGoesOnWhenNothingTakesIt() {
        game.tap(459, 713);
        Intent intent = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market", intent.getData().getScheme());

        // From here, starting an activity fails when nothing takes the intent, as on a device with
        // no store. The game must stay on the start screen with no popup.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        game.tap(459, 713);
        game.frames(2);
        assertEquals("start", game.mainScreen());
        assertEquals("none", game.popup());
    }

    @Test
    @Config(shadows = TextureRecorder.class)
    public void theBackKeyAsksToQuitNoOrBackCloseItAndYesDeletesTheTexturesAndFinishes() {
        // Back on the start screen asks whether to quit, and back again closes the question.
        game.backKey();
        assertEquals("quit", game.popup());
        game.backKey();
        assertEquals("none", game.popup());

        game.backKey();
        // No closes the popup, and the activity keeps running.
        game.tap(385, 490);
        assertEquals("none", game.popup());
        assertFalse(game.activity.isFinishing());

        game.backKey();
        TextureSource textures = game.renderer.textureSource;
        // The texture ids are copied before yes, and the first is shown to be still live, so their
        // absence afterwards shows yes deleted them.
        int[][] released = {textures.startScreenTextures.clone(), textures.flameSpriteTextures.clone(),
                textures.heartSpriteTexture.clone(), textures.letterHSpriteTexture.clone(), textures.letterOSpriteTexture.clone()};
        assertTrue(TextureRecorder.live.contains(released[0][0]));
        game.tap(157, 490);
        assertTrue(game.activity.isFinishing());
        for (int[] group : released) {
            for (int texture : group) {
                assertFalse(TextureRecorder.live.contains(texture));
            }
        }
    }
}
