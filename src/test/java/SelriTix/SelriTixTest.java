/*
 * Tests share one MIDlet and one copy of the static screen state in M, started once by startHost
 * and reset before each test by backToMenu. Each input helper sends keys or taps through the
 * host's display access, then waits for a no-op posted with callSerially, so the next assertion
 * sees the state after the event thread has handled them. Slower effects are polled with a
 * timeout: the screen number, the board's frame counter, the ghost flags, or the running state of
 * a sound's clip. Method order is fixed by name because job02ExitEndsTheMidlet restarts the host,
 * and the tests after it must run on the new MIDlet.
 */
package SelriTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.sound.sampled.Clip;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The jobs of ../shared/JOBS.md, run as a player runs them: the MIDlet starts in MicroEmulator's
 * Headless host, and keys and taps reach the canvas through the host's own event queue.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SelriTixTest {

    /**
     * Arguments to the headless host: a resizable 240 by 320 device, a record store kept in
     * memory, classes from the system class loader, then the MIDlet class to start.
     */
    static final String[] HOST = {"--resizableDevice", "240", "320", "--rms", "memory",
            "--appclassloader", "system", "SelriTix.SelriTix_2"};
    static final int UP = Canvas.UP, DOWN = Canvas.DOWN, LEFT = Canvas.LEFT, RIGHT = Canvas.RIGHT,
            FIRE = Canvas.FIRE;
    /**
     * Filled on the event thread and read by the test thread, hence a synchronized Vector.
     */
    static final List<Integer> startScreens = new Vector<Integer>();
    /**
     * Store values read once the menu first appears, before any test can change them.
     */
    static int seededFlag, seededLevel, seededScore;

    @BeforeClass
    public static void startHost() throws Exception {
        startScreens.clear();
        Headless.main(HOST);
        // The display is fetched after Headless.main returns, so the MIDlet must already be
        // current by then.
        final Display display = Display.getDisplay(midlet());
        // Notes each screen shown, from the event thread, between the frames it paints.
        display.callSerially(new Runnable() {
            public void run() {
                int screen = M.GameScreen;
                // The Integer from get is unboxed before != compares it, so values are compared,
                // and a screen that lasts many frames is recorded once.
                if (startScreens.isEmpty() || startScreens.get(startScreens.size() - 1) != screen) {
                    startScreens.add(screen);
                }
                // Re-posts itself until the menu shows, so the sequence ends at the menu and the
                // watcher then stops.
                if (screen != M.GameMenu) {
                    display.callSerially(this);
                }
            }
        });
        waitFor(M.GameMenu);
        // Read after the menu is up, so they show what a first start leaves in the stores.
        seededFlag = game().db.READ_db();
        seededLevel = game().db.READ_LEVEL();
        seededScore = game().db.READ_Score();
    }

    static SelriTix_2 midlet() {
        return (SelriTix_2) MIDletBridge.getCurrentMIDlet();
    }

    static main game() {
        return midlet().g;
    }

    /** Runs the action on the host's event thread once every input already sent is handled. */
    static void onEventThread(Runnable action) throws InterruptedException {
        // The latch lets the test thread block until the posted action has run.
        final CountDownLatch done = new CountDownLatch(1);
        final Runnable todo = action;
        Display.getDisplay(midlet()).callSerially(new Runnable() {
            public void run() {
                todo.run();
                done.countDown();
            }
        });
        // A timeout of ten seconds turns a blocked event thread into a failure instead of a hung
        // test.
        assertTrue("event thread stuck", done.await(10, java.util.concurrent.TimeUnit.SECONDS));
    }

    /** Waits until the canvas has handled every key and tap sent so far. */
    static void handled() throws InterruptedException {
        onEventThread(new Runnable() { public void run() { } });
    }

    static void key(int... gameActions) throws InterruptedException {
        for (int action : gameActions) {
            // Game actions become this canvas's own key codes, so the tests do not depend on the
            // device's key layout.
            MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(game().getKeyCode(action));
        }
        handled();
    }

    /**
     * Soft keys have no game action and are sent as raw codes, such as -6 and -7.
     */
    static void softKey(int code) throws InterruptedException {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
        handled();
    }

    /** A finger pressed and lifted at one place. */
    static void tap(int x, int y) throws InterruptedException {
        // Both press and release are sent, because a press alone may not finish the canvas's tap
        // handling.
        MIDletBridge.getMIDletAccess().getDisplayAccess().pointerPressed(x, y);
        MIDletBridge.getMIDletAccess().getDisplayAccess().pointerReleased(x, y);
        handled();
    }

    /** Taps the middle of an image drawn with its top left corner at x, y. */
    static void tap(Image image, int x, int y) throws InterruptedException {
        tap(x + image.getWidth() / 2, y + image.getHeight() / 2);
    }

    static void tapCell(int column, int row) throws InterruptedException {
        gameplay board = game().mGame;
        // Column spacing times column plus an offset, and the same for rows: with Xpos 40 and Xdis
        // 20, column 2 is tapped at x = 100.
        tap(board.Xpos * column + board.Xdis, board.Ypos * row + board.Ydis);
    }

    static int boardTop() {
        main g = game();
        // Bottom of the centred background, less the replay button's height and sub. For example
        // TY 320, background 200, button 40, sub 10 gives 160 - 100 + 200 - 40 - 10 = 210.
        return g.TY / 2 - g.mTex_BGScreen.getHeight() / 2 + g.mTex_BGScreen.getHeight() - g.mTex_replay.getHeight() - g.sub;
    }

    static void tapReplay() throws InterruptedException {
        main g = game();
        tap(g.mTex_replay, g.TX / 2 - g.mTex_BGScreen.getWidth() / 2, boardTop());
    }

    static void tapMiddleButton() throws InterruptedException {
        main g = game();
        // The middle button is centred horizontally and sits 3 pixels below the row of board
        // buttons.
        tap(g.mTex_NextLevel, g.TX / 2 - g.mTex_NextLevel.getWidth() / 2, boardTop() + 3);
    }

    static void tapBoardMenu() throws InterruptedException {
        main g = game();
        // Right edge of the centred background minus the menu button's width, so the button lines
        // up with that edge.
        tap(g.mTex_menu, g.TX / 2 + g.mTex_BGScreen.getWidth() / 2 - g.mTex_menu.getWidth(), boardTop());
    }

    static void tapCorner(Image image, boolean right) throws InterruptedException {
        main g = game();
        // The image touches the bottom edge and either the left edge or the right edge.
        tap(image, right ? g.TX - image.getWidth() : 0, g.TY - image.getHeight());
    }

    static void waitFor(int screen) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Polls at about 1 ms steps and fails after ten seconds, reporting the screen it saw.
        while (M.GameScreen != screen) {
            if (System.currentTimeMillis() > end) {
                fail("screen " + M.GameScreen + " instead of " + screen);
            }
            Thread.sleep(1);
        }
    }

    static boolean ghostInFlight() {
        gameplay board = game().mGame;
        for (int i = 0; i < board.Xsize; i++) {
            for (int j = 0; j < board.Ysize; j++) {
                // A cell counts as in flight while any of its four direction flags is set, even
                // after the ghost has left the screen.
                if (board.is_Left[i][j] || board.is_Right[i][j] || board.is_UP[i][j] || board.is_Down[i][j]) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A ghost that game over waits for: flying and not yet past the screen's edge. */
    static boolean ghostOnScreen() {
        main g = game();
        gameplay board = g.mGame;
        for (int i = 0; i < board.Xsize; i++) {
            for (int j = 0; j < board.Ysize; j++) {
                // Left and up ghosts stay on screen while above 0, right and down ghosts while
                // below TX or TY.
                if ((board.is_Left[i][j] && board.moveLeft_X[i][j] > 0) || (board.is_Right[i][j] && board.moveRight_X[i][j] < g.TX)
                        || (board.is_UP[i][j] && board.moveUP_Y[i][j] > 0) || (board.is_Down[i][j] && board.moveDown_Y[i][j] < g.TY)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Polls from the event thread, between frames, so a burst half done is never seen. */
    static void waitForGhosts() throws InterruptedException {
        // A one-element array, so the anonymous Runnable can write a result the loop reads; it
        // starts true so the check runs at least once.
        final boolean[] flying = {true};
        long end = System.currentTimeMillis() + 10000;
        while (flying[0]) {
            assertTrue("ghosts still flying", System.currentTimeMillis() < end);
            Thread.sleep(1);
            // The check runs on the event thread, between frames, so it never sees a burst that a
            // frame has only half processed.
            onEventThread(new Runnable() { public void run() { flying[0] = ghostInFlight(); } });
        }
    }

    static boolean playing(Player player) throws Exception {
        // getDeclaredField searches only the player's own class and throws NoSuchFieldException if
        // it has no field called clip.
        Field clip = player.getClass().getDeclaredField("clip");
        clip.setAccessible(true);
        // The field is cast to a javax.sound.sampled Clip, whose isRunning reports whether audio
        // is playing at this moment.
        return ((Clip) clip.get(player)).isRunning();
    }

    static void waitForSound(Player player, boolean on) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (playing(player) != on) {
            assertTrue("sound " + (on ? "silent" : "still playing"), System.currentTimeMillis() < end);
            Thread.sleep(1);
        }
    }

    /** From the menu: Play, then RIGHT to the level and FIRE. */
    static void play(int level) throws InterruptedException {
        // With Play highlighted, the first FIRE opens level select on level 1; play(5) then
        // presses RIGHT four times to reach level 5.
        key(FIRE);
        for (int i = 1; i < level; i++) {
            key(RIGHT);
        }
        key(FIRE);
        waitForPlay();
    }

    /**
     * Play has begun once the first frame on screen 3 has placed the bubbles (GameLogic): the
     * frame that ends the drop-in runs none, and a tap before it sends the ghosts from 0, 0.
     */
    static void waitForPlay() throws InterruptedException {
        waitFor(M.GamePlay);
        gameplay board = game().mGame;
        long end = System.currentTimeMillis() + 10000;
        // The counter belongs to the board object fetched once here, so a replay that builds a new
        // board is not followed.
        while (board.imgcount < 2) {
            assertTrue("no frame of play", System.currentTimeMillis() < end);
            Thread.sleep(1);
        }
    }

    static int stateAt(int column, int row) {
        return game().mGame.bubble_state_check[column][row];
    }

    static int bubblesLeft() {
        int left = 0;
        for (int[] column : game().mGame.bubble_state_check) {
            for (int state : column) {
                // Any state of 0 or more is a bubble; a burst cell reads -1.
                if (state >= 0) {
                    left++;
                }
            }
        }
        return left;
    }

    static void waitFrames(int frames) throws InterruptedException {
        gameplay board = game().mGame;
        // Counts frames from now, so earlier frames do not count.
        int end = board.imgcount + frames;
        while (board.imgcount < end) {
            // Fails at once if play stops before the frames are reached.
            assertEquals("play stopped", M.GamePlay, M.GameScreen);
            Thread.sleep(1);
        }
    }

    /** Every test starts on the main menu with Play highlighted, all levels open and sound on. */
    @Before
    public void backToMenu() throws InterruptedException {
        // Runs on the event thread, so no frame paints halfway through the reset.
        onEventThread(new Runnable() {
            public void run() {
                main g = game();
                M.GameScreen = M.GameMenu;
                // 1 highlights Play; 0 means no highlight, as a tap on no button leaves it.
                g.sel = 1;
                g.menusel = 0;
                g.levelscreen = 0;
                // 40 opens every level, so any test may play any level.
                g.LevelOpen = 40;
                // 0 is sound on; job03 shows one toggle makes it 1.
                g.sound = 0;
            }
        });
    }

    @Test
    public void job01StartShowsBothLogosThenTheMenuAndSeedsTheStores() {
        // Duplicates were skipped as they were recorded, so this is the exact order of distinct
        // screens up to the menu.
        assertEquals(Arrays.asList(0, 17, 1), startScreens);
        main g = game();
        assertNotNull("last image of LoadMenuImg", g.mImg_sel);
        assertNotNull("last image of GamePlayImg", g.chonch[3][1]);
        assertNotNull("bird sound", g.soundplay[4]);
        assertEquals(1, seededFlag);
        assertEquals(1, seededLevel);
        assertEquals(0, seededScore);
    }

    @Test
    public void job02ExitEndsTheMidlet() throws Exception {
        SelriTix_2 before = midlet();
        // UP from Play wraps to the last entry, 3, which is Exit.
        key(UP);
        assertEquals(3, game().sel);
        // Sent without handled(), because handled posts through the current MIDlet, which is
        // ending.
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(game().getKeyCode(FIRE));
        long end = System.currentTimeMillis() + 10000;
        // The old MIDlet has ended once the bridge no longer has a context for it.
        while (MIDletBridge.getMIDletContext(before) != null) {
            assertTrue("MIDlet still running", System.currentTimeMillis() < end);
            Thread.sleep(1);
        }
        // Starts a new host so the tests after this one have a running MIDlet.
        startHost();
        assertNotSame(before, midlet());
    }

    @Test
    public void job02MainMenuWrapsAndOpensLevelSelectAndSettings() throws Exception {
        main g = game();
        // Five pixels in from the top left is a point that no menu button covers.
        tap(5, 5);
        assertEquals("a tap on no button clears the highlight", 0, g.sel);
        key(UP);
        assertEquals(3, g.sel);
        // DOWN from 3 wraps around to 1.
        key(DOWN);
        assertEquals(1, g.sel);
        key(DOWN, FIRE);
        assertEquals(M.GameSetting, M.GameScreen);
        // -7 leaves Settings for the menu.
        softKey(-7);
        // A tap 70 pixels above the centre lands on Play and opens level select.
        tap(g.TX / 2, g.TY / 2 - 70);
        assertEquals(M.GameLevel, M.GameScreen);
        assertEquals(1, g.Level);
        key(FIRE);
        waitForPlay();
    }

    @Test
    public void job03SettingsTogglesSoundAndOpensHelpAndAbout() throws Exception {
        main g = game();
        key(DOWN, FIRE);
        assertEquals(M.GameSetting, M.GameScreen);
        // In Settings, UP also wraps to 3.
        key(UP);
        assertEquals(3, g.sel);
        // Moves to the first entry and toggles sound off, to 1.
        key(DOWN, FIRE);
        assertEquals(1, g.sound);
        key(FIRE);
        assertEquals(0, g.sound);
        key(DOWN, FIRE);
        assertEquals(M.GameHelp, M.GameScreen);
        key(FIRE);
        assertEquals(M.GameSetting, M.GameScreen);
        // A tap 70 pixels below the centre opens About.
        tap(g.TX / 2, g.TY / 2 + 70);
        assertEquals(M.GameAbout, M.GameScreen);
        tapCorner(g.mImg_Back, true);
        assertEquals(M.GameSetting, M.GameScreen);
        // A tap 70 pixels above the centre toggles sound back on.
        tap(g.TX / 2, g.TY / 2 - 70);
        assertEquals(1, g.sound);
        softKey(-7);
        assertEquals(M.GameMenu, M.GameScreen);
    }

    @Test
    public void job04LevelSelectFollowsThePageAndStartsOnlyOpenLevels() throws Exception {
        final main g = game();
        // Only six levels are open, so level 7 is the first locked one.
        onEventThread(new Runnable() { public void run() { g.LevelOpen = 6; } });
        key(FIRE);
        // The page-down image is centred at the bottom edge and moves to page 1.
        tap(g.mImg_pagedown[0], g.TX / 2 - g.mImg_pagedown[0].getWidth() / 2, g.TY - g.mImg_pagedown[0].getHeight());
        assertEquals(1, g.levelscreen);
        // The first nest on page 1 is level 7.
        tap(g.mImg_nest[0], g.Xpos, g.Ypos);
        assertEquals("level 7 is locked", M.GameLevel, M.GameScreen);
        // The page-up image is centred at the top edge.
        tap(g.mImg_pagedown[1], g.TX / 2 - g.mImg_pagedown[1].getWidth() / 2, 0);
        assertEquals(0, g.levelscreen);
        // One Xdis to the right of the first nest is level 2.
        tap(g.mImg_nest[0], g.Xpos + g.Xdis, g.Ypos);
        assertEquals(2, g.Level);
        waitForPlay();
        assertEquals(2, g.mGame.tempLe);

        // Called directly to reset the menu state for the keyboard half of the test.
        backToMenu();
        onEventThread(new Runnable() { public void run() { g.LevelOpen = 6; } });
        // LEFT and UP at level 1 stay on level 1.
        key(FIRE, LEFT, UP);
        assertEquals(1, g.Level);
        key(RIGHT, UP);
        assertEquals(2, g.Level);
        // DOWN moves two levels at a time: 2 becomes 4, then 6.
        key(DOWN, DOWN);
        assertEquals(6, g.Level);
        assertEquals(0, g.levelscreen);
        // Level 7 is past the six levels on page 0, so the page turns to 1.
        key(RIGHT);
        assertEquals(7, g.Level);
        assertEquals(1, g.levelscreen);
        key(FIRE);
        assertEquals("level 7 is locked", M.GameLevel, M.GameScreen);
        for (int i = 0; i < 15; i++) {
            key(DOWN);
        }
        // Fifteen DOWN presses from 7 give 7 + 30 = 37, and (37 - 1) / 6 = 6 is its page.
        assertEquals(37, g.Level);
        assertEquals(6, g.levelscreen);
        key(LEFT);
        assertEquals(5, g.levelscreen);
        // Four RIGHT presses reach 40; DOWN from 40 would pass the last level and leaves it at 40.
        key(RIGHT, RIGHT, RIGHT, RIGHT, DOWN);
        assertEquals(40, g.Level);
        // On page 6 the first column holds 37, 39 and 41, so the third row is where level 41 would
        // be.
        tap(g.mImg_nest[0], g.Xpos, g.Ypos + 2 * g.Ydis);
        assertEquals("no nest is drawn for level 41", 40, g.Level);
        softKey(-7);
        assertEquals(M.GameMenu, M.GameScreen);
    }

    @Test
    public void job05PlaySpendsTapsOnBubblesAndSendsGhosts() throws Exception {
        main g = game();
        play(5);
        assertEquals(4, g.TouchLeft);
        // The cursor moves to column 2, row 1, and FIRE taps that bubble.
        key(RIGHT, RIGHT, DOWN, FIRE);
        assertEquals("a tap lowers a higher state", 0, stateAt(2, 1));
        assertEquals(3, g.TouchLeft);
        assertEquals(1, g.YouTouch);
        // Cell 0, 0 holds no bubble.
        tapCell(0, 0);
        assertEquals("an empty cell costs nothing", 3, g.TouchLeft);
        // The bubble at 1, 2 bursts and sends out its ghosts, which clear the level.
        tapCell(1, 2);
        assertEquals(-1, stateAt(1, 2));
        assertEquals(2, g.TouchLeft);
        waitFor(M.GameComp);
        assertEquals("each bubble a ghost bursts scores one", 7, g.score);
        gameplay board = g.mGame;
        // Each ghost ends on its own side of the burst cell's middle, one for each of the four
        // directions.
        assertTrue("four ghosts went out", board.moveLeft_X[1][2] < board.pos_mid_x[1][2]
                && board.moveRight_X[1][2] > board.pos_mid_x[1][2] && board.moveUP_Y[1][2] < board.pos_mid_y[1][2]
                && board.moveDown_Y[1][2] > board.pos_mid_y[1][2]);
    }

    @Test
    public void job05RuleGhostLowersAHigherBubbleAndStops() throws Exception {
        play(9);
        // Spends one tap; level 9 then has 2 left.
        tapCell(1, 1);
        waitForGhosts();
        // The game stays in play because the level is not cleared.
        assertEquals("two ghosts lowered it from 2", 0, stateAt(2, 3));
        assertEquals(M.GamePlay, M.GameScreen);
        assertEquals(2, game().TouchLeft);
    }

    @Test
    public void job06LevelCompleteSavesProgressAndOffersNextReplayAndMenu() throws Exception {
        final main g = game();
        // Sets the stored level back to 1, so this run's unlock can be seen.
        onEventThread(new Runnable() { public void run() { g.db.Update_Level("1"); } });
        // The stored total is read before play so the added amount can be checked.
        int total = g.db.READ_Score();
        play(1);
        key(RIGHT, RIGHT, DOWN, DOWN, FIRE);
        waitFor(M.GameComp);
        assertEquals(2, g.db.READ_LEVEL());
        assertEquals(2, g.LevelOpen);
        assertEquals("a score of 0 counts as 1", total + 1, g.db.READ_Score());

        // On the complete screen the third entry is Next.
        key(RIGHT, RIGHT, FIRE);
        assertEquals(2, g.Level);
        waitForPlay();
        tapCell(2, 2);
        waitFor(M.GameComp);
        assertEquals("one tap, one chained burst", 1, g.score);
        assertEquals(3, g.db.READ_LEVEL());

        // Replay brings back level 2, which was just cleared.
        tapReplay();
        assertEquals(2, g.Level);
        waitForPlay();
        tapCell(2, 2);
        waitFor(M.GameComp);
        // The middle button on the complete screen starts the next level.
        tapMiddleButton();
        assertEquals(3, g.Level);
        waitForPlay();
        tapCell(1, 2);
        waitFor(M.GameComp);
        assertEquals(4, g.db.READ_LEVEL());
        // LEFT moves to the menu entry on the complete screen.
        key(LEFT, FIRE);
        assertEquals(M.GameMenu, M.GameScreen);
    }

    @Test
    public void job06RuleUnlockingOnlyGoesForward() throws Exception {
        final main g = game();
        // Stores level 5 as open so that clearing level 2 would move it back.
        onEventThread(new Runnable() {
            public void run() {
                g.db.Update_Level("5");
                g.LevelOpen = 5;
            }
        });
        play(2);
        tapCell(2, 2);
        waitFor(M.GameComp);
        assertEquals(5, g.db.READ_LEVEL());
        assertEquals(5, g.LevelOpen);
    }

    @Test
    public void job07GameOverWaitsForTheLastGhostAndOffersReplayAndMenu() throws Exception {
        main g = game();
        play(11);
        // This tap uses the level's last tap.
        tapCell(2, 4);
        assertEquals(0, g.TouchLeft);
        key(RIGHT, RIGHT, UP, FIRE);
        assertEquals("no taps left: FIRE does nothing", 0, stateAt(4, 3));
        // Set from the event thread if the screen has left play while a ghost is still inside the
        // screen.
        final boolean[] overInFlight = {false};
        // The loop ends when no ghost is on screen, or as soon as play has ended too early.
        while (ghostOnScreen() && !overInFlight[0]) {
            onEventThread(new Runnable() { public void run() {
                overInFlight[0] |= ghostOnScreen() && M.GameScreen != M.GamePlay;
            } });
        }
        assertFalse("over while ghosts still fly", overInFlight[0]);
        waitFor(M.GameOver);
        // Thirteen bubbles remain on the board when play ends.
        assertEquals(13, bubblesLeft());
        // On the game over screen, RIGHT and FIRE choose Replay.
        key(RIGHT, FIRE);
        assertEquals(11, g.Level);
        waitForPlay();
        assertEquals(1, g.TouchLeft);
        tapCell(0, 1);
        waitFor(M.GameOver);
        tapBoardMenu();
        assertEquals(M.GameMenu, M.GameScreen);
    }

    @Test
    public void job08PauseResumesReplaysAndLeaves() throws Exception {
        main g = game();
        play(1);
        // -7 in play opens the pause screen.
        softKey(-7);
        assertEquals(M.GamePause, M.GameScreen);
        key(RIGHT, FIRE);
        assertEquals(M.GamePlay, M.GameScreen);
        // The pause image sits in the bottom-right corner.
        tapCorner(g.mImg_Pause[0], true);
        assertEquals(M.GamePause, M.GameScreen);
        tapMiddleButton();
        assertEquals(M.GamePlay, M.GameScreen);
        // Called on the test thread, so the screen change can be checked at once.
        g.hideNotify();
        assertEquals(M.GamePause, M.GameScreen);
        // LEFT from the first entry wraps to 3.
        key(LEFT);
        assertEquals(3, g.menusel);
        gameplay board = g.mGame;
        // Replay builds a new board object, so the old reference differs.
        key(LEFT, LEFT, FIRE);
        assertNotSame("replay", board, g.mGame);
        waitForPlay();
        // A MIDlet pause also shows the pause screen.
        midlet().pauseApp();
        assertEquals(M.GamePause, M.GameScreen);
        board = g.mGame;
        tapReplay();
        assertNotSame("replay", board, g.mGame);
        waitForPlay();
        softKey(-7);
        key(LEFT, FIRE);
        assertEquals(M.GameMenu, M.GameScreen);
        play(1);
        softKey(-7);
        tapBoardMenu();
        assertEquals(M.GameMenu, M.GameScreen);
    }

    static void clearLastLevel() throws Exception {
        play(40);
        // Three cells tapped in turn clear level 40.
        int[][] taps = {{1, 4}, {2, 1}, {3, 4}};
        for (int[] cell : taps) {
            // Each tap waits until the previous burst is over.
            waitForGhosts();
            tapCell(cell[0], cell[1]);
        }
        waitFor(M.GameCompLast);
    }

    @Test
    public void job09LastLevelShowsTheBoardThatResetsTheTotal() throws Exception {
        main g = game();
        // Clearing the last level stores 41 as the open level.
        clearLastLevel();
        assertEquals(41, g.db.READ_LEVEL());
        assertTrue(g.db.READ_Score() > 0);
        // -6 resets the stored total and stays on this screen.
        softKey(-6);
        assertEquals(0, g.db.READ_Score());
        assertEquals(M.GameCompLast, M.GameScreen);
        softKey(-7);
        assertEquals(M.GameMenu, M.GameScreen);

        clearLastLevel();
        assertTrue(g.db.READ_Score() > 0);
        // The reset image sits in the bottom-left corner.
        tapCorner(g.mImg_reset[0], false);
        assertEquals(0, g.db.READ_Score());
        tapCorner(g.mTex_menu, true);
        assertEquals(M.GameMenu, M.GameScreen);
    }

    @Test
    public void job10ProgressSurvivesARestart() throws Exception {
        main before = game();
        // Sets the stored level back to 1 so the unlock to 2 comes from this run.
        onEventThread(new Runnable() { public void run() { game().db.Update_Level("1"); } });
        play(1);
        tapCell(2, 2);
        waitFor(M.GameComp);
        int total = before.db.READ_Score();
        // Clears the started flag so startMainApp builds a new game that reads the stores again.
        midlet().gamestart = false;
        midlet().startMainApp();
        main after = game();
        assertNotSame(before, after);
        waitFor(M.GameMenu);
        assertEquals(2, after.LevelOpen);
        assertEquals(total, after.db.READ_Score());
        // The restart did not add a second level record.
        assertEquals("seeded once", 1, after.db.rsLEVEL.getNumRecords());
    }

    @Test
    public void job11SoundPlaysWhileOnAndStops() throws Exception {
        final main g = game();
        // Makes fresh players so each phase starts with sounds not yet played.
        Runnable newPlayers = new Runnable() { public void run() { g.SoundLoad(); } };
        onEventThread(newPlayers);
        play(9);
        // Player 4 is the bird sound, which starts with play.
        waitForSound(g.soundplay[4], true);
        tapCell(1, 1);
        // Player 0 starts on a tap.
        waitForSound(g.soundplay[0], true);
        softKey(-7);
        // Pausing stops the bird sound.
        waitForSound(g.soundplay[4], false);
        key(RIGHT, FIRE);
        onEventThread(newPlayers);
        waitForSound(g.soundplay[4], true);
        waitForGhosts();
        tapCell(2, 3);
        waitFor(M.GameComp);
        // Completing the level stops the bird sound.
        waitForSound(g.soundplay[4], false);

        // Goes to the menu, opens Settings and toggles sound off.
        key(LEFT, FIRE, DOWN, FIRE, FIRE);
        assertEquals(1, g.sound);
        softKey(-7);
        onEventThread(newPlayers);
        play(9);
        // Twenty frames give any sound time to start.
        waitFrames(20);
        tapCell(1, 1);
        waitForGhosts();
        // With sound off, every player stays silent.
        for (Player player : g.soundplay) {
            assertFalse(playing(player));
        }
    }
}
