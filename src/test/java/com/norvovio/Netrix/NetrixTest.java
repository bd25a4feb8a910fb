/*
 * Plays the app through Device on a 480 x 800 screen by pixel taps, then checks the screens,
 * captions, tile values and saved progress that result. press() draws one frame per touch action,
 * so the old screen is still current while a fade runs. tap() lets the fade finish so the next
 * screen is in place. Board's rules are tested by building small boards directly, which needs Gdx
 * set up by the Device field.
 */
package com.norvovio.Netrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The jobs, played from the launcher on the Device's 480 x 800 screen. */
@RunWith(RobolectricTestRunner.class)
public class NetrixTest {
    /**
     * Every test instance launches its own app at the main menu.
     */
    final Device device = new Device();

    static String captions(List<Button> buttons) {
        String all = "";
        for (Button item : buttons) all += item.caption + " ";
        return all.trim();
    }

    /** Taps play, the 3x3 pack and its level 0. */
    GameScreen firstLevel() {
        // Play, then the first pack row (320–400 down).
        device.tap(240, 360);
        device.tap(240, 360);
        device.tap(120, 324);
        return (GameScreen) device.screen();
    }

    @Test
    public void launchShowsMainMenu() {
        MainMenuScreen menu = (MainMenuScreen) device.screen();
        assertEquals("Netrix", menu.title.caption);
        assertEquals("play help exit", captions(menu.buttons));
    }

    @Test
    public void playTurnsGreenAndFadesToPackSelect() {
        MainMenuScreen menu = (MainMenuScreen) device.screen();
        // Only pressed, so the fade is still running and the menu is still the screen.
        device.press(240, 360);
        assertSame(menu, device.screen());
        assertEquals(Color.GREEN, menu.buttons.get(0).color);
        // About one second, longer than the 0.6 s fade.
        device.frames(60);
        assertEquals("3x3 5x5 7x7", captions(((PackSelectScreen) device.screen()).buttons));
    }

    @Test
    public void helpAndBack() {
        device.tap(240, 480);
        assertTrue(device.screen() instanceof HelpScreen);
        device.tap(240, 680);
        assertTrue(device.screen() instanceof MainMenuScreen);
    }

    @Test
    public void exitFinishes() {
        device.tap(240, 600);
        assertTrue(device.activity.isFinishing());
    }

    @Test
    public void packAndLevelSelectOpenTheTappedOnes() {
        device.tap(240, 360);
        device.tap(240, 480);
        assertEquals("0 1 2 3", captions(((LevelSelectScreen) device.screen()).buttons));
        device.tap(360, 324);
        GameScreen game = (GameScreen) device.screen();
        assertEquals("5x5", game.getLevelPack());
        assertEquals("<--\n--> lock < >", captions(game.buttons));
    }

    @Test
    public void tapTurnsTileTheWayTheDirectionButtonShows() {
        GameScreen game = firstLevel();
        device.press(80, 240);
        // Tile 8 turned counter-clockwise, the starting direction, becomes 4.
        assertEquals(4, game.board.tiles[0][0]);
        device.press(57, 690);
        assertEquals("-->\n<--", game.buttons.get(0).caption);
        device.press(80, 240);
        device.press(80, 240);
        // Two clockwise turns: 4 to 8 to 1.
        assertEquals(1, game.board.tiles[0][0]);
    }

    @Test
    public void lockedTileStaysPut() {
        GameScreen game = firstLevel();
        device.press(398, 680);
        assertTrue(game.board.lockingMode && game.buttons.get(1).toggle);
        device.press(80, 240);
        device.press(398, 680);
        // Locking mode is off again, but the tile stays locked, so this press leaves it at 8.
        device.press(80, 240);
        assertFalse(game.buttons.get(1).toggle);
        assertEquals(8, game.board.tiles[0][0]);
    }

    @Test
    public void previousAndNextLevelWhereThereIsOne() {
        // Level 0 has no earlier level, so "<" is left out.
        assertEquals("<--\n--> lock >", captions(firstLevel().buttons));
        device.tap(446, 33);
        assertEquals("<--\n--> lock < >", captions(((GameScreen) device.screen()).buttons));
        device.tap(33, 33);
        assertEquals("<--\n--> lock >", captions(((GameScreen) device.screen()).buttons));
    }

    @Test
    public void solvedLevelIsRecordedAndLasts() {
        // Level 0 of 3x3 is "842/3f3/2d8"; these counter-clockwise turns solve it.
        int[] turns = {1, 0, 3, 0, 0, 1, 0, 3, 0};
        firstLevel();
        for (int i = 0; i < 9; i++) {
            // 160 px cells (480 / 3), pressed at each cell's centre.
            for (int n = 0; n < turns[i]; n++) device.press(80 + 160 * (i % 3), 240 + 160 * (i / 3));
        }
        // A second launch with the same preferences, so only what was flushed can show.
        Device again = new Device();
        again.tap(240, 360);
        // 1 passed of the pack's 4 levels; the total was stored when the first run opened level
        // select.
        assertEquals(0.25f, again.game().storage.getProgress("3x3"), 0);
        again.tap(240, 360);
        assertEquals(1, again.game().storage.getProgress("3x3", 0), 0);
        assertEquals(0, again.game().storage.getProgress("3x3", 1), 0);
    }

    @Test
    public void solvedNeedsEveryTileReachedAndEveryLinkMatched() {
        // From source 9 (up, left) every link is met and all 4 tiles are reached.
        assertTrue(new Board("2c/29").isWin());
        assertFalse("a link at a tile without the link back", new Board("2c/39").isWin());
        assertFalse("a link off the board", new Board("ac/29").isWin());
        assertFalse("a tile not reached", new Board("2c/01").isWin());
    }
}
