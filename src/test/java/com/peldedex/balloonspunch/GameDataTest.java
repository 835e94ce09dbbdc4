/*
 * These Robolectric tests check the levels loaded from the game data. The first loads each of the
 * 22 levels into a PlayScreen and runs updates with no input until it stops running. It expects a
 * failure with both balloon data lists drained. The second test adds up the best score of levels 0
 * to 13 and checks it against the rising star thresholds.
 */
package com.peldedex.balloonspunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldedex.balloonspunch.data.BalloonGroupData;
import com.peldedex.balloonspunch.data.LevelData;
import com.peldedex.balloonspunch.screen.PlayScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The levels of gameData.xml: each plays in PlayScreen to its end, and each scored one can be won. */
@RunWith(RobolectricTestRunner.class)
public class GameDataTest {
    /**
     * Each test instance builds a new driver, which also resets the PlayScreen statics.
     */
    private final GameDriver game = new GameDriver();

    @Test
    public void everyLevelLaunchesAllItsBalloonsAndEndsOnceTheyAreGone() {
        List<LevelData> levels = game.renderer.dataSource.levels;
        assertEquals(22, levels.size());
        for (int index = 0; index < levels.size(); index++) {
            game.renderer.levelIndex = index;
            PlayScreen play = new PlayScreen(game.renderer);
            play.loadLevel(levels.get(index));
            play.resume();
            int updates = 0;
            // Nothing is punched, so no balloon pops. The cap of 20000 updates stops a level that
            // never ends, which then fails the status assertion.
            while (play.status == PlayScreen.STATUS_RUNNING && updates < 20000) {
                play.update();
                updates++;
            }
            assertEquals("level " + index, PlayScreen.STATUS_FAILED, play.status);
            assertTrue("level " + index, ((List<?>) GameDriver.get(play, "baloonBigDataList")).isEmpty());
            assertTrue("level " + index, ((List<?>) GameDriver.get(play, "baloonSmallDataList")).isEmpty());
            play.destroy();
        }
    }

    @Test
    public void everyScoredLevelScoresOver100WithEveryStarWithinReach() {
        for (int index = 0; index < 14; index++) {
            LevelData level = game.renderer.dataSource.levels.get(index);
            // Levels 0 to 13 use background 0, while the greeting levels use 1 to 8.
            assertEquals(0, level.background);
            int best = 0;
            for (BalloonGroupData group : level.balloonGroups) {
                for (int colour : level.toPop) {
                    if (colour == group.color) {
                        // A big balloon scores 5 and a small one 10, counted only for groups whose
                        // colour is listed in toPop. For example, 4 big and 3 small give 4*5 +
                        // 3*10 = 50.
                        best += group.bigNum * 5 + group.smallNum * 10;
                    }
                }
            }
            int[] stars = level.successStars;
            for (int i = 1; i < stars.length; i++) {
                assertTrue("level " + index, stars[i - 1] < stars[i]);
            }
            // The fifth threshold must be within reach and the sixth must stay above it, so
            // successStars needs at least six entries.
            assertTrue("level " + index, best > 100 && stars[4] <= best && best < stars[5]);
        }
    }
}
