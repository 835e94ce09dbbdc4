/*
 * Opens level selection with the start screen's play button and checks its 22 thumbs on two pages,
 * how a swipe settles on a page, and which star and lock textures one frame binds.
 */
package com.peldedex.balloonspunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peldedex.balloonspunch.component.screen.LevelThumb;
import com.peldedex.balloonspunch.data.TextureSource;
import com.peldedex.balloonspunch.screen.LevelSelectionScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Level selection: two pages of thumbs, page snapping, locks and stars. */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectionTest {
    private final GameDriver game = new GameDriver();

    private LevelSelectionScreen selection() {
        return GameDriver.get(game.renderer, "levelSelectionScreen");
    }

    private int page() {
        return GameDriver.get(selection(), "pageIndex");
    }

    @Test
    public void twentyTwoThumbsOnTwoPagesLockedStayShutUnlockedOpenInPlay() {
        game.tap(260, 707);
        List<LevelThumb> thumbs = GameDriver.get(selection(), "levelThumbs");
        assertEquals(22, thumbs.size());
        assertEquals(2, (int) GameDriver.get(selection(), "pageCount"));
        assertFalse(thumbs.get(0).getIsLocked());
        assertTrue(thumbs.get(1).getIsLocked());

        // Thumbs sit 175 apart from the holder's left edge at 50, so this tap hits the second
        // thumb, which is locked.
        game.tap(50 + 175 + 64, 175 + 64);
        assertEquals("level selection", game.mainScreen());

        // The first thumb is unlocked and opens play on level index 0.
        game.tap(50 + 64, 175 + 64);
        assertEquals("play", game.mainScreen());
        assertEquals(0, game.renderer.levelIndex);
    }

    @Test
    public void aSwipeOfMoreThan100UnitsSnapsToTheNextOrPreviousPageAndAShortOneSnapsBack() {
        game.tap(260, 707);
        // Dragging from 400 to 320 moves only 80 units, so the holder snaps back to 50.
        game.swipe(400, 320);
        assertEquals(0, page());
        assertEquals(50, LevelSelectionScreen.thumbHolderPos.x, 0.001);

        // Moving 150 units left passes the 100-unit limit and shifts the holder one page of 540,
        // to -490.
        game.swipe(400, 250);
        assertEquals(1, page());
        assertEquals(50 - 540, LevelSelectionScreen.thumbHolderPos.x, 0.001);

        // There is no third page, so even a 150-unit swipe on the last page stays there.
        game.swipe(200, 50);
        assertEquals(1, page());

        // Moving 150 units right returns to page 0.
        game.swipe(100, 250);
        assertEquals(0, page());
        assertEquals(50, LevelSelectionScreen.thumbHolderPos.x, 0.001);
    }

    @Test
    @Config(shadows = TextureRecorder.class)
    public void unlockedThumbsShowTheirEarnedStarsAndLockedOnesTheLock() {
        // Levels 0 to 2 end up unlocked, with 5 and 3 stars on the first two and none on the
        // third.
        game.renderer.dataSource.saveLastOpenLevelIndex(1);
        game.renderer.dataSource.saveLastOpenLevelIndex(2);
        game.renderer.dataSource.saveLevelStar(0, 5);
        game.renderer.dataSource.saveLevelStar(1, 3);
        game.tap(260, 707);
        // The record is cleared so that only the next frame's binds count.
        TextureRecorder.bound.clear();
        game.frames(1);

        int[] textures = game.renderer.textureSource.levelSelectionScreenTexture;
        // Filled stars are 5 plus 3. Empty stars are 0, 2 and 5 for the three unlocked thumbs.
        // Locks are the twelve first-page thumbs less the three unlocked.
        assertEquals(5 + 3, TextureRecorder.timesBound(textures[TextureSource.LEVEL_THUMB_ON_STAR]));
        assertEquals(2 + 5, TextureRecorder.timesBound(textures[TextureSource.LEVEL_THUMB_OFF_STAR]));
        assertEquals(12 - 3, TextureRecorder.timesBound(textures[TextureSource.LEVEL_THUMB_LOCK]));
    }
}
