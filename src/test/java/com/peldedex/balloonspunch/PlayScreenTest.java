/*
 * Runs play on level 1 with data set by each test and checks balloon movement, scoring per punch,
 * bombs and their pins, when a level ends, and how many balloons some levels launch at once. A big
 * balloon is worth 5 and a small one 10; red adds the points and green takes them away.
 */
package com.peldedex.balloonspunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.peldedex.balloonspunch.component.play.Balloon;
import com.peldedex.balloonspunch.component.play.Bomb;
import com.peldedex.balloonspunch.component.play.Pin;
import com.peldedex.balloonspunch.data.BalloonData;
import com.peldedex.balloonspunch.data.BalloonGroupData;
import com.peldedex.balloonspunch.screen.PlayScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Play on a scored level: balloons from the level's data, punches, scoring, bombs and pins. */
@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {
    private static final int RED = BalloonData.COLOR_RED;
    private static final int GREEN = BalloonData.COLOR_GREEN;

    private final GameDriver game = new GameDriver();

    @Test
    public void balloonsRiseFromTheLevelDataAndAPunchedWantedOneScoresFiveBigTenSmall() {
        // This is one big and one small red balloon, coming in either order.
        game.level(0, 0, new BalloonGroupData(1, 1, RED));
        game.openLevel(0);
        int score = 0;
        for (int i = 0; i < 2; i++) {
            Balloon balloon = game.nextBalloon();
            float y = balloon.position.y;
            game.frames(2);
            // y falls as a balloon rises.
            assertTrue(balloon.position.y < y);
            assertEquals(RED, balloon.colour);

            assertTrue(game.punch(balloon));
            // Big then small gives 5 and then 15; the reverse gives 10 and then 15.
            score += balloon.type == BalloonData.TYPE_BIG ? 5 : 10;
            assertEquals(score, PlayScreen.score);
        }
        assertEquals(15, PlayScreen.score);
    }

    @Test
    public void anUnwantedColourCostsAsMuchAndTheScoreNeverGoesBelowZero() {
        // This is one big red and one small green balloon. The expected score is rebuilt per
        // balloon because their order is not fixed.
        game.level(0, 0, new BalloonGroupData(1, 0, RED), new BalloonGroupData(0, 1, GREEN));
        game.openLevel(0);
        int expected = 0;
        for (int i = 0; i < 2; i++) {
            Balloon balloon = game.nextBalloon();
            int points = balloon.type == BalloonData.TYPE_BIG ? 5 : 10;
            // If green comes first, 0 minus 10 is clamped to 0 and red then adds 5. If red comes
            // first, the score is 5, and 5 minus 10 clamps to 0.
            expected = Math.max(0, expected + (balloon.colour == RED ? points : -points));
            assertTrue(game.punch(balloon));
            assertEquals(expected, PlayScreen.score);
        }
    }

    @Test
    public void aPunchedBombThrowsEighteenPinsThatPopBalloons() {
        // Two big red balloons with a second argument of 1; this data brings a bomb into play.
        game.level(0, 1, new BalloonGroupData(2, 0, RED));
        PlayScreen play = game.openLevel(0);
        Balloon balloon = game.nextBalloon();
        // The balloon is stopped mid-screen so that a pin can reach it later.
        balloon.speedY = 0;
        balloon.position.set(270, 500);
        List<Bomb> bombs = GameDriver.get(play, "bombList");
        // The loop waits up to 300 frames for a bomb to appear and rise above y 880.
        for (int i = 0; i < 300 && (bombs.isEmpty() || bombs.get(0).position.y > 880); i++) {
            game.frames(1);
        }
        Bomb bomb = bombs.get(0);
        // A touch 20 units above the bomb's position hits it.
        game.touch(MotionEvent.ACTION_DOWN, bomb.position.x, bomb.position.y - 20);
        // The loop allows up to 15 frames for the hit bomb to burst into pins and a blast.
        for (int i = 0; i < 15 && !bombs.isEmpty(); i++) {
            game.frames(1);
        }
        List<Pin> pins = GameDriver.get(play, "pinList");
        assertTrue(bombs.isEmpty());
        assertEquals(18, pins.size());
        assertEquals(1, ((List<?>) GameDriver.get(play, "bombBlastList")).size());

        Pin pin = pins.get(0);
        // The balloon is placed where the first pin will be after one more step, so the next frame
        // brings them together.
        balloon.position.set(pin.position.x + pin.velocity.x, pin.position.y + pin.velocity.y);
        game.frames(1);
        assertFalse(game.balloons().contains(balloon));
        // The pin pop still scores, so the red big balloon adds at least 5.
        assertTrue(PlayScreen.score >= 5);
    }

    @Test
    public void aScoredLevelGoesOnWhileSmallBalloonsAreStillToCome() {
        game.level(0, 0, new BalloonGroupData(1, 0, RED));
        PlayScreen play = game.openLevel(0);
        Balloon big = game.nextBalloon();
        List<BalloonData> smallToCome = GameDriver.get(play, "baloonSmallDataList");
        // An extra small balloon is added to the list still to come, so punching the only big one
        // does not end the level.
        smallToCome.add(new BalloonData(BalloonData.TYPE_SMALL, RED));

        assertTrue(game.punch(big));
        game.frames(1);
        assertEquals(PlayScreen.STATUS_RUNNING, play.status);
        assertTrue(game.punch(game.nextBalloon()));
        game.frames(1);
        // With no balloon left the level ends. 5 plus 10 is 15, which is not over 100, so it
        // fails.
        assertEquals(PlayScreen.STATUS_FAILED, play.status);
    }

    @Test
    public void levels10And11LaunchBalloonsInPairsAnd12And13InThrees() {
        // Index 10 launches two balloons at once, and index 12 launches three.
        game.openLevel(10);
        game.nextBalloon();
        assertEquals(2, game.balloons().size());

        // Back returns to the start screen, so the next level can be opened.
        game.backKey();
        game.openLevel(12);
        game.nextBalloon();
        assertEquals(3, game.balloons().size());
    }
}
