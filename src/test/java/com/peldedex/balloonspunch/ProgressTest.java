/*
 * Plays level 1 to a 145 finish, goes home, turns sound off in settings and destroys the activity.
 * A second driver then reads back four stars, level index 1 unlocked, index 2 locked and sound
 * off. Its pop sound id stays 0 until sound is switched on again, which loads the effects.
 */
package com.peldedex.balloonspunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.peldedex.balloonspunch.component.screen.OnOffButton;
import com.peldedex.balloonspunch.data.BalloonData;
import com.peldedex.balloonspunch.data.BalloonGroupData;
import com.peldedex.balloonspunch.data.LevelData;
import com.peldedex.balloonspunch.screen.PlayScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What a player keeps: stars, the last unlocked level and the sound setting, at the next start;
 * sound turned back on then loads the effects.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
    @Test
    public void starsTheLastUnlockedLevelAndSoundOffAreReadBackAtTheNextStart() {
        GameDriver first = new GameDriver();
        first.level(0, 0, new BalloonGroupData(1, 0, BalloonData.COLOR_RED));
        first.openLevel(0);
        PlayScreen.score = 140;
        assertTrue(first.punch(first.nextBalloon()));
        first.frames(1);
        // These taps press home on the success popup, then the settings button, then the sound
        // switch.
        first.tap(343, 875);
        first.tap(95, 713);
        first.tap(377, 455);
        // Pausing, stopping and destroying the activity ends the first game before the next one
        // starts.
        first.controller.pause().stop().destroy();

        GameDriver next = new GameDriver();
        LevelData levelOne = next.renderer.dataSource.levels.get(0);
        assertEquals(4, levelOne.starCount);
        assertFalse(next.renderer.dataSource.levels.get(1).isLocked);
        assertTrue(next.renderer.dataSource.levels.get(2).isLocked);
        assertFalse(next.renderer.dataSource.getIsSoundOn());
        assertEquals(0, next.renderer.soundManager.balloonPopedSoundId);

        next.tap(95, 713);
        OnOffButton soundSwitch = GameDriver.get(GameDriver.get(next.renderer, "settingPopupScreen"), "soundButton");
        assertFalse(soundSwitch.getIsOn());
        next.tap(377, 455);
        assertNotEquals(0, next.renderer.soundManager.balloonPopedSoundId);
    }
}
