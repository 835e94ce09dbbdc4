/*
 * Each test first opens level 1, launches one balloon and presses the pause button at (483, 65),
 * advancing one frame so the pause popup is up. The tests then press its play, refresh, level and
 * home buttons or the back key.
 */
package com.peldedex.balloonspunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldedex.balloonspunch.component.play.Balloon;
import com.peldedex.balloonspunch.data.BalloonData;
import com.peldedex.balloonspunch.screen.LevelTransitionPopupScreen;
import com.peldedex.balloonspunch.screen.PlayScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The pause button, the pause popup's play, refresh, level and home, and the back key in play. */
@RunWith(RobolectricTestRunner.class)
public class PausePopupTest {
    private final GameDriver game = new GameDriver();
    private PlayScreen play;

    @Before
    public void pauseLevelOne() {
        // openLevel returns the play screen, which is kept to read its status.
        play = game.openLevel(0);
        game.nextBalloon();
        game.tap(483, 65);
        game.frames(1);
    }

    @Test
    public void thePauseButtonHoldsPlayUnderThePausePopupAndPlayResumesIt() {
        LevelTransitionPopupScreen popup = GameDriver.get(game.renderer, "levelTransitionPopupScreen");
        assertEquals(PlayScreen.STATUS_PAUSE, play.status);
        assertEquals(LevelTransitionPopupScreen.TYPE_PAUSED, popup.getType());
        Balloon balloon = game.balloons().get(0);
        float y = balloon.position.y;
        // While paused, the balloon does not move over three frames.
        game.frames(3);
        assertEquals(y, balloon.position.y, 0);

        // Play closes the popup, and a frame later the balloon has risen again.
        game.tap(272, 465);
        assertEquals("none", game.popup());
        game.frames(1);
        assertEquals(PlayScreen.STATUS_RUNNING, play.status);
        assertTrue(balloon.position.y < y);
    }

    @Test
    public void refreshRestartsTheLevelWithAllItsBalloonsToComeAndNoneOnScreen() {
        // A non-zero score here shows that refresh resets it.
        PlayScreen.score = 30;
        game.tap(267, 575);
        assertEquals("none", game.popup());
        assertEquals(PlayScreen.STATUS_RUNNING, play.status);
        assertEquals(0, PlayScreen.score);
        assertTrue(game.balloons().isEmpty());
        List<BalloonData> big = GameDriver.get(play, "baloonBigDataList");
        List<BalloonData> small = GameDriver.get(play, "baloonSmallDataList");
        // With level 1's own data, every big and small balloon is back in the lists still to come.
        assertEquals(10 + 4, big.size());
        assertEquals(10 + 2, small.size());
    }

    @Test
    public void levelAndHomeLeaveTheLevel() {
        game.tap(404, 575);
        assertEquals("level selection", game.mainScreen());
        assertEquals("none", game.popup());

        game.openLevel(0);
        game.tap(483, 65);
        game.frames(1);
        game.tap(127, 575);
        assertEquals("start", game.mainScreen());
        assertEquals("none", game.popup());
    }

    @Test
    public void theBackKeyDuringPlayReturnsToTheStartScreen() {
        // Play closes the popup first, so the back key acts on play itself.
        game.tap(272, 465);
        game.backKey();
        assertEquals("start", game.mainScreen());
    }
}
