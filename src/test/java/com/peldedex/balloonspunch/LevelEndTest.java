/*
 * Plays a level whose data is one big red balloon to its end with a chosen score and checks what
 * follows: which popup appears, its star count, what is written to the saved preferences, where
 * each button leads, and when the full-screen ad shows. PlayScreen.score is static, so
 * playToTheEnd sets it just before the single punch, and the final score is the given value plus
 * that balloon's 5 points. Each test opens the level first and then plays to the end. Most tests
 * then advance one frame before reading the popup.
 */
package com.peldedex.balloonspunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.peldedex.balloonspunch.component.screen.CheerGirl;
import com.peldedex.balloonspunch.component.screen.PopStar;
import com.peldedex.balloonspunch.data.BalloonData;
import com.peldedex.balloonspunch.data.BalloonGroupData;
import com.peldedex.balloonspunch.screen.LevelTransitionPopupScreen;
import com.peldedex.balloonspunch.screen.PlayScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The end of a scored level: the success and failed popups, what they save and where their
 * buttons lead, and the full-screen ad shown on the way. Level 1's thresholds are
 * 105, 120, 130, 140, 150 and 155; it is given one red balloon here.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelEndTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own driver and a fresh
     * game.
     */
    private final GameDriver game = new GameDriver();

    /**
     * The punch must hit and clear the only balloon. For example, 140 ends on 145, which succeeds,
     * and 95 ends on 100, which fails.
     */
    private static void playToTheEnd(GameDriver game, int scoreBefore) {
        PlayScreen.score = scoreBefore;
        assertTrue(game.punch(game.nextBalloon()));
    }

    /**
     * Index 0 is level 1, and its data is replaced before opening so that one punch ends it.
     */
    private static void openOneBalloonLevel(GameDriver game) {
        game.level(0, 0, new BalloonGroupData(1, 0, BalloonData.COLOR_RED));
        game.openLevel(0);
    }

    private LevelTransitionPopupScreen popup() {
        return GameDriver.get(game.renderer, "levelTransitionPopupScreen");
    }

    /**
     * This is the same preferences file the game writes, named by the savedPref resource; missing
     * keys read as 0 here.
     */
    private SharedPreferences saved() {
        return game.activity.getSharedPreferences(game.activity.getString(R.string.savedPref), Context.MODE_PRIVATE);
    }

    /**
     * A final 145 gives four stars, 115 gives one and 160 gives five. The saved count only rises,
     * from 4 to 5, and never drops to 1.
     */
    @Test
    public void aScoreOver100GivesTheSuccessPopupWithItsStarsSavesThemOnlyUpwardAndUnlocksTheNextLevel() {
        openOneBalloonLevel(game);
        playToTheEnd(game, 140);
        game.frames(1);
        assertEquals("level transition", game.popup());
        assertEquals(LevelTransitionPopupScreen.TYPE_FINISH, popup().getType());
        assertEquals(4, (int) GameDriver.get(popup(), "star"));
        assertNotNull(GameDriver.get(popup(), "trophy"));
        assertEquals(4, saved().getInt("level0", 0));
        assertEquals(1, saved().getInt("lastOpenLevelIndex", 0));
        assertFalse(game.renderer.dataSource.levels.get(1).isLocked);

        // These frames let the popup's animation reach the fourth star, which sits at frame index
        // 3.
        game.frames(85);
        List<PopStar> popStars = GameDriver.get(popup(), "popStarList");
        assertEquals(4, popStars.size());
        assertEquals(3, popStars.get(3).currentFrameIndex);
        CheerGirl cheerGirl = GameDriver.<List<CheerGirl>>get(popup(), "cheerGirlList").get(0);
        PopStar popStar = popStars.get(0);

        // This is the refresh button. It replays level 1, and the old popup's star and girl
        // sprites lose their vertex buffers.
        game.tap(204, 875);
        assertEquals("play", game.mainScreen());
        assertNull(GameDriver.get(popStar, "vertexBuffer"));
        assertNull(GameDriver.get(cheerGirl, "vertexBuffer"));
        playToTheEnd(game, 110);
        game.frames(1);
        assertEquals(1, (int) GameDriver.get(popup(), "star"));
        assertEquals(4, saved().getInt("level0", 0));

        game.tap(204, 875);
        playToTheEnd(game, 155);
        game.frames(1);
        assertEquals(5, (int) GameDriver.get(popup(), "star"));
        assertEquals(5, saved().getInt("level0", 0));
    }

    /**
     * Several drivers run side by side here. Closing an old success popup, whether before or after
     * another game reaches its own, must leave the other popup showing across frames.
     */
    @Test
    public void aSecondGameLeavesTheSuccessPopupsStarsWorkingWhateverOrderTheOldPopupCloses() {
        openOneBalloonLevel(game);
        playToTheEnd(game, 140);
        game.frames(1);
        // The second game is built while the first one's popup is still open, and that popup is
        // closed with home only afterwards.
        GameDriver second = new GameDriver();
        game.tap(343, 875);
        openOneBalloonLevel(second);
        playToTheEnd(second, 140);
        second.frames(5);
        assertEquals("level transition", second.popup());

        GameDriver third = new GameDriver();
        openOneBalloonLevel(third);
        playToTheEnd(third, 140);
        third.frames(1);
        // Here the old popup closes after the newer game's popup already exists, which is the
        // opposite order.
        second.tap(343, 875);
        third.frames(5);
        assertEquals("level transition", third.popup());
    }

    /**
     * 95 plus 5 is exactly 100, which is not over 100, so level 2 stays locked and
     * lastOpenLevelIndex is still 0.
     */
    @Test
    public void aScoreOf100OrLessGivesTheFailedPopupAndUnlocksNothing() {
        openOneBalloonLevel(game);
        playToTheEnd(game, 95);
        game.frames(1);
        assertEquals(LevelTransitionPopupScreen.TYPE_FAILED, popup().getType());
        assertTrue(game.renderer.dataSource.levels.get(1).isLocked);
        assertEquals(0, saved().getInt("lastOpenLevelIndex", 0));
    }

    @Test
    public void theSuccessPopupsNextRefreshHomeAndLevelButtonsDoWhatTheySay() {
        openOneBalloonLevel(game);
        playToTheEnd(game, 140);
        game.frames(1);
        // Next opens level index 1 and leaves no popup.
        game.tap(67, 875);
        assertEquals("play", game.mainScreen());
        assertEquals("none", game.popup());
        assertEquals(1, game.renderer.levelIndex);

        // Back from play returns to the start screen, so the level is reopened before the next
        // button is checked.
        game.backKey();
        openOneBalloonLevel(game);
        playToTheEnd(game, 140);
        game.frames(1);
        game.tap(343, 875);
        assertEquals("start", game.mainScreen());

        openOneBalloonLevel(game);
        playToTheEnd(game, 140);
        game.frames(1);
        game.tap(476, 875);
        assertEquals("level selection", game.mainScreen());
        assertEquals("none", game.popup());
    }

    @Test
    public void theFailedPopupsRefreshHomeAndLevelButtonsDoWhatTheySay() {
        openOneBalloonLevel(game);
        playToTheEnd(game, 0);
        game.frames(1);
        // Refresh restarts the level running, so the next playToTheEnd can punch its balloon again
        // without reopening.
        game.tap(285, 710);
        assertEquals("play", game.mainScreen());
        assertEquals(PlayScreen.STATUS_RUNNING, game.playScreen().status);

        playToTheEnd(game, 0);
        game.frames(1);
        game.tap(141, 515);
        assertEquals("start", game.mainScreen());

        openOneBalloonLevel(game);
        playToTheEnd(game, 0);
        game.frames(1);
        game.tap(413, 515);
        assertEquals("level selection", game.mainScreen());
    }

    /**
     * Setting the last ad time to 0 puts the cooldown far in the past.
     */
    @Test
    public void pastTheCooldownALoadedAdShowsFirstAndThePopupFollowsOnceItCloses() {
        GameDriver.set(game.renderer, "lastTimeOfFullScreenAd", 0L);
        game.activity.triggerInterstitialAdLoad();
        InterstitialAd ad = GameDriver.get(game.activity, "interstitialAd");
        AdListener activityListener = GameDriver.get(ad, "adListener");
        // A one-element array lets the anonymous listener leave a result the test can read
        // afterwards.
        String[] popupWhenClosed = new String[1];
        // The listener records which popup is up when the ad closes, then hands the close to the
        // activity's own listener so the game goes on as usual.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                popupWhenClosed[0] = game.popup();
                activityListener.onAdClosed();
            }
        });
        openOneBalloonLevel(game);
        playToTheEnd(game, 140);
        game.frames(1);

        // No popup existed while the ad was open; it appears only after the close.
        assertEquals("none", popupWhenClosed[0]);
        assertTrue((Long) GameDriver.get(game.renderer, "lastTimeOfFullScreenAd") > 0);
        assertEquals("level transition", game.popup());
        assertEquals(4, saved().getInt("level0", 0));
    }

    @Test
    public void withNoAdLoadedOneIsAskedForAndThePopupFollowsAtOnce() {
        // No ad is loaded first, so finishing the level asks for one.
        GameDriver.set(game.renderer, "lastTimeOfFullScreenAd", 0L);
        openOneBalloonLevel(game);
        playToTheEnd(game, 140);
        assertEquals("level transition", game.popup());
        assertTrue(game.activity.isInterstitialAdLoaded());
    }

    /**
     * The last ad time keeps its fresh value, so the cooldown has not passed and the loaded ad is
     * kept.
     */
    @Test
    public void withinTheCooldownALoadedAdWaitsAndThePopupFollowsAtOnce() {
        game.activity.triggerInterstitialAdLoad();
        openOneBalloonLevel(game);
        playToTheEnd(game, 140);
        assertEquals("level transition", game.popup());
        assertTrue(game.activity.isInterstitialAdLoaded());
    }
}
