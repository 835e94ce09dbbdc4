/*
 * Plays the greeting levels 14 to 21 through GameDriver and reads private state by reflection. A
 * letter tile counts as lit through its currentFrameIndex. The tests pop balloons until the
 * greeting is lit or the balloons run out, and check the finish popup's theme. They check that
 * leaving a popup clears its effects' vertex buffers. They also check that each greeting's balloon
 * colours light only its letters and, in the end, every tile.
 */
package com.peldedex.balloonspunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.peldedex.balloonspunch.component.play.Balloon;
import com.peldedex.balloonspunch.component.play.Letter;
import com.peldedex.balloonspunch.data.BalloonData;
import com.peldedex.balloonspunch.data.BalloonGroupData;
import com.peldedex.balloonspunch.data.LevelData;
import com.peldedex.balloonspunch.data.TextureSource;
import com.peldedex.balloonspunch.screen.LevelTransitionPopupScreen;
import com.peldedex.balloonspunch.screen.PlayScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The greeting levels 14 to 21: letter balloons light the letters of the greeting. */
@RunWith(RobolectricTestRunner.class)
public class LetterLevelTest {
    /**
     * Greeting i belongs to level 14 + i once split on the bar.
     */
    private static final String GREETINGS = "HAPPY BIRTHDAY|MERRY CHRISTMAS|HAPPY NEW YEAR|HAPPY VALENTINE'S DAY"
            + "|HAPPY FRIENDSHIP DAY|HAPPY MOTHER'S DAY|HAPPY FATHER'S DAY|HAPPY HOLI";
    /**
     * Colour COLOUR_A + k stands for LETTERS.charAt(k), so COLOUR_A + 2 is C.
     */
    private static final String LETTERS = "ABCDEFHILMNOPRSTVWY";

    private final GameDriver game = new GameDriver();

    /**
     * This takes each tile's frame as 0 when unlit and 1 when lit, so the sum is the number of lit
     * tiles.
     */
    private static int lit(List<Letter> letters) {
        int lit = 0;
        for (Letter letter : letters) {
            lit += letter.currentFrameIndex;
        }
        return lit;
    }

    @Test
    public void poppedBalloonsLightTheGreetingAndAllLitGivesTheSuccessPopupInTheLevelsTheme() {
        PlayScreen play = game.openLevel(21);
        List<Letter> letters = GameDriver.get(play, "letterList");
        // Spaces get no tile, so HAPPY HOLI has 9 tiles.
        assertEquals("HAPPYHOLI".length(), letters.size());
        int inWord = 0;
        for (int i = 0; i < 3; i++) {
            Balloon balloon = game.nextBalloon();
            // "HAPYOLI" holds each distinct letter of the greeting once. The running count expects
            // one more lit tile for each balloon whose letter appears in it.
            if ("HAPYOLI".indexOf(LETTERS.charAt(balloon.colour - BalloonData.COLOUR_A)) >= 0) {
                inWord++;
            }
            assertTrue(game.punch(balloon));
            assertEquals(inWord, lit(letters));
        }
        // Three pops are not enough to end the level.
        assertEquals(PlayScreen.STATUS_RUNNING, play.status);

        // Calling update on every tile stands in for popping the remaining balloons. The two
        // frames that follow let the play screen open its popup.
        for (Letter letter : letters) {
            letter.update();
        }
        game.frames(2);
        LevelTransitionPopupScreen popup = GameDriver.get(game.renderer, "levelTransitionPopupScreen");
        assertEquals(LevelTransitionPopupScreen.TYPE_FINISH, popup.getType());
        int holiTheme = game.renderer.textureSource.levelTransitionPopupScreenTextures[TextureSource.LEVEL_TRANSITION_HOLY_SCREEN_BG];
        assertEquals(holiTheme, (int) GameDriver.get(GameDriver.get(popup, "background"), "imageID"));
    }

    @Test
    public void leavingAGreetingsSuccessPopupReleasesItsFireworksFlakesAndHeart() {
        for (int level : new int[] {16, 17}) {
            List<Letter> letters = GameDriver.get(game.openLevel(level), "letterList");
            for (Letter letter : letters) {
                letter.update();
            }
            game.frames(level == 16 ? 12 : 47);
            LevelTransitionPopupScreen popup = GameDriver.get(game.renderer, "levelTransitionPopupScreen");
            // The list is copied so the references survive if the popup empties its own list when
            // the player leaves it.
            List<Object> parts = new ArrayList<>(GameDriver.<List<Object>>get(popup, level == 16 ? "crackersList" : "flakeList"));
            if (level == 17) {
                parts.add(GameDriver.get(popup, "heart"));
            }
            // More than one part makes sure the null checks below cover real objects.
            assertTrue(parts.size() > 1);

            game.tap(343, 875);
            assertEquals("start", game.mainScreen());
            for (Object part : parts) {
                // Each released part has its vertex buffer set to null, as the destroy methods of
                // the screen components do.
                assertNull(GameDriver.get(part, "vertexBuffer"));
            }
        }
    }

    @Test
    public void runningOutOfBalloonsFirstGivesTheFailedPopup() {
        // The level is cut to one group of colour B with no bombs. B is not a letter of HAPPY
        // HOLI, so popping that balloon lights nothing.
        game.level(21, 0, new BalloonGroupData(1, 0, BalloonData.COLOUR_B));
        PlayScreen play = game.openLevel(21);
        // Once the only balloon has popped and no tile is lit, one frame later the level must have
        // failed.
        assertTrue(game.punch(game.nextBalloon()));
        game.frames(1);
        assertEquals(PlayScreen.STATUS_FAILED, play.status);
        assertEquals(LevelTransitionPopupScreen.TYPE_FAILED,
                ((LevelTransitionPopupScreen) GameDriver.get(game.renderer, "levelTransitionPopupScreen")).getType());
    }

    @Test
    public void everyGreetingsBalloonsLightEachOfItsLettersAndTheOthersLightNone() throws Exception {
        // detectColour is called directly, so a balloon's colour is applied without the balloon
        // having to rise or be punched.
        Method detectColour = PlayScreen.class.getDeclaredMethod("detectColour", Balloon.class);
        detectColour.setAccessible(true);
        String[] greetings = GREETINGS.split("\\|");
        for (int level = 14; level <= 21; level++) {
            String greeting = greetings[level - 14];
            LevelData levelData = game.renderer.dataSource.levels.get(level);
            // The greeting levels use background 1 for level 14 up to 8 for level 21.
            assertEquals(level - 13, levelData.background);
            game.renderer.levelIndex = level;
            PlayScreen play = new PlayScreen(game.renderer);
            play.loadLevel(levelData);
            List<Letter> letters = GameDriver.get(play, "letterList");
            assertEquals(greeting.replace(" ", "").length(), letters.size());

            for (BalloonGroupData group : levelData.balloonGroups) {
                assertEquals(0, group.smallNum);
                char letter = LETTERS.charAt(group.color - BalloonData.COLOUR_A);
                for (int i = 0; i < group.bigNum; i++) {
                    int before = lit(letters);
                    // A new balloon carries only the group's colour, and one is fed in for each
                    // big balloon in the group.
                    Balloon balloon = new Balloon(game.renderer, 0, new PointF(), 0, new BalloonData(0, group.color), 0);
                    detectColour.invoke(play, balloon);
                    int lighted = lit(letters) - before;
                    if (greeting.indexOf(letter) < 0) {
                        assertEquals(greeting + " " + letter, 0, lighted);
                    } else {
                        assertTrue(greeting + " " + letter, lighted >= 1);
                    }
                }
            }
            // Once every group has been fed in, every tile must be lit, so each greeting's
            // balloons supply all of its letters.
            assertEquals(greeting, letters.size(), lit(letters));
            play.destroy();
        }
    }
}
