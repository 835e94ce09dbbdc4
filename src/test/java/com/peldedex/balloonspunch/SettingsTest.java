/*
 * Each test starts with the settings popup opened at (95, 713) from the start screen. The tests
 * toggle sound and check both the saved setting and whether a pop is heard, follow privacy and
 * credits, and close the popup. Background music is played through the sound manager directly.
 */
package com.peldedex.balloonspunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;

import com.peldedex.balloonspunch.component.screen.CreditDetails;
import com.peldedex.balloonspunch.data.BalloonData;
import com.peldedex.balloonspunch.data.BalloonGroupData;
import com.peldedex.balloonspunch.screen.CreditScreen;
import com.peldedex.balloonspunch.screen.StartScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/** The settings popup: the sound switch, privacy, credits and closing it; and the background music. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final GameDriver game = new GameDriver();

    @Before
    public void openSettings() {
        game.tap(95, 713);
    }

    /**
     * Clears the pool's play record, plays a level of two big red balloons, punches one and leaves
     * with the back key, then reports whether the pop sound resource played. Two balloons keep the
     * level going after the punch, so back goes straight to the start screen.
     */
    private boolean popPlaysASound() {
        ShadowSoundPool sounds = shadowOf((SoundPool) GameDriver.get(game.renderer.soundManager, "soundPool"));
        sounds.clearPlayed();
        game.level(0, 0, new BalloonGroupData(2, 0, BalloonData.COLOR_RED));
        game.openLevel(0);
        assertTrue(game.punch(game.nextBalloon()));
        game.backKey();
        return sounds.wasResourcePlayed(R.raw.balloon_pop_sound);
    }

    @Test
    public void theSoundSwitchTurnsEffectsOffAndOnAndTheSettingIsSaved() {
        assertEquals("setting", game.popup());
        // The switch turns sound off. Reading with a default of true and getting false proves
        // false was written.
        game.tap(377, 455);
        assertFalse(game.renderer.dataSource.getIsSoundOn());
        assertFalse(game.activity.getSharedPreferences(game.activity.getString(R.string.savedPref), Context.MODE_PRIVATE)
                .getBoolean("isSoundOn", true));
        // The close button shuts the popup so the start screen takes taps again.
        game.tap(496, 343);
        assertFalse(popPlaysASound());

        // This reopens settings and switches sound back on.
        game.tap(95, 713);
        game.tap(377, 455);
        assertTrue(game.renderer.dataSource.getIsSoundOn());
        game.tap(496, 343);
        assertTrue(popPlaysASound());
    }

    @Test
    public void backgroundMusicStartsAtOnceAndLoops() {
        // Gives every source a 1000 ms duration and no preparation delay, which Robolectric's
        // media player needs before it will play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        game.renderer.soundManager.loadAndPlayBackgroundSound(R.raw.firework_sound);
        MediaPlayer music = GameDriver.get(game.renderer.soundManager, "mediaPlayer");
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());
    }

    @Test
    public void privacyOpensThePolicyPage() {
        // The privacy button opens an http page and leaves the popup up.
        game.tap(270, 523);
        Intent intent = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http", intent.getData().getScheme());
        assertEquals("setting", game.popup());
    }

    @Test
    public void creditsOpenTheCreditScreenWhichScrollsDragsAndGoesBack() {
        game.tap(270, 607);
        assertEquals("credit", game.mainScreen());
        assertEquals("none", game.popup());
        CreditScreen credits = GameDriver.get(game.renderer, "creditScreen");
        CreditDetails details = GameDriver.get(credits, "creditDetails");
        float y = details.position.y;
        // Credits scroll up on their own, so y falls over five frames.
        game.frames(5);
        assertTrue(details.position.y < y);

        y = details.position.y;
        // A drag of 100 downward moves the details by exactly 100 and holds them there while the
        // finger stays down, even as frames pass.
        game.touch(MotionEvent.ACTION_DOWN, 270, 400);
        game.touch(MotionEvent.ACTION_MOVE, 270, 500);
        game.frames(3);
        assertEquals(y + 100, details.position.y, 0.001);
        game.touch(MotionEvent.ACTION_UP, 270, 500);

        // This is the credit screen's back button.
        game.tap(60, 895);
        assertEquals("start", game.mainScreen());
    }

    @Test
    public void theCloseButtonOrTheBackKeyClosesThePopup() {
        // Both the close button and the back key leave the start screen enabled again.
        game.tap(496, 343);
        assertEquals("none", game.popup());
        StartScreen start = GameDriver.get(game.renderer, "startScreen");
        assertTrue(start.enabled);

        game.tap(95, 713);
        game.backKey();
        assertEquals("none", game.popup());
        assertTrue(start.enabled);
    }
}
