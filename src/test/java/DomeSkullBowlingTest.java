/*
 * Plays DomeSkullBowling end to end in a headless MicroEmulator: each test launches the MIDlet,
 * sends key codes and pointer events through the emulator's DisplayAccess, then reads the fields
 * of m to check screens, selection, scores and sound. After every input, sync queues an empty
 * Runnable with callSerially and waits for it, so the assertions that follow run after the phone's
 * event thread has got that far. waitFor polls for screens that come on a timer. roll runs a whole
 * throw inside one event-thread call by stepping gameLogic itself.
 */
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

// Each test starts DomeSkullBowling in MicroEmulator, as a phone does, and plays it through the phone's keys and touches.
public class DomeSkullBowlingTest {

    /**
     * Negative key codes that go both to the phone and straight to m.keyPressed in roll; in play
     * SOFT_LEFT pauses and SOFT_RIGHT goes back to the menu.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    // Where the pause icon, the back arrow, Continue and the menu's About item sit on the 240x320 screen.
    static final int PAUSE_X = 12, BACK_X = 228, ICON_Y = 304, CONTINUE_X = 120, CONTINUE_Y = 240, ABOUT_X = 130, ABOUT_Y = 130;

    /**
     * midlet and m are replaced on each launch, so helpers read them afresh rather than caching
     * what hangs off them.
     */
    DomeSkullBowling midlet;
    main m;
    /**
     * ORed over every gameLogic step of every roll in one test; JUnit makes a new test object per
     * test, so it starts false each time.
     */
    boolean gutterShown;

    @Before
    public void startPhone() {
        // Each test gets a freshly started emulator with its own MIDlet.
        launch(true);
    }

    // The application manager starts the MIDlet in a new VM: the ad SDK has not run yet.
    void launch(boolean newPhone) {
        // These statics live on in this JVM between launches, so they are cleared first; otherwise
        // startMainApp would already read true before the new start.
        VservManager.startMainApp = false;
        DomeSkullBowling.isStartInstanceRunning = false;
        if (newPhone) {
            // The system class loader puts the MIDlet's classes in the test's own class space, so
            // the cast below and the reads of static fields work; 240x320 is the screen the touch
            // coordinates assume.
            Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "DomeSkullBowling"});
        } else {
            ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        }
        midlet = (DomeSkullBowling) MIDletBridge.getCurrentMIDlet();
        m = midlet.g;
    }

    DisplayAccess phone() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /**
     * Each code is pressed and released, and a single sync for the whole batch waits for the event
     * thread before the caller asserts.
     */
    void keys(int... codes) throws Exception {
        for (int code : codes) {
            phone().keyPressed(code);
            phone().keyReleased(code);
        }
        sync();
    }

    void touch(int x, int y) throws Exception {
        phone().pointerPressed(x, y);
        phone().pointerReleased(x, y);
        sync();
    }

    // Runs on the phone's event thread, between two frames of the game's paint loop.
    void onPhone(Runnable r) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(midlet).callSerially(() -> {
            try {
                r.run();
            } finally {
                done.countDown();
            }
        });
        // Fails the test if the event thread has not run r within 10 s; the finally above counts
        // down even when r throws, so this wait never hangs on an exception.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    void sync() throws Exception {
        onPhone(() -> { });
    }

    /**
     * Polls every 5 ms and fails after 60 s with a message naming what was awaited.
     */
    void waitFor(String what, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    void menu() throws Exception {
        waitFor("the menu", () -> m.GameScreen == main.GameMenu);
    }

    /**
     * The menu starts on item 1, so FIRE opens play.
     */
    void newGame() throws Exception {
        menu();
        keys(FIRE);
        assertEquals(main.GamePlay, m.GameScreen);
    }

    // A throw from x with the arrow straight ahead (frame 58 of the 97 px wide arrow), rolled to its end.
    void roll(double x) throws Exception {
        // The whole throw runs in one event-thread call, so the paint loop cannot step the game
        // between the setup and the stepping loop.
        onPhone(() -> {
            m.mBall.x = x;
            m.mGame.ArrCnt = 58;
            m.keyPressed(FIRE);
            while (m.mBall.ballset) {
                m.mGame.gameLogic();
                gutterShown |= m.mBall.tuch;
            }
        });
    }

    @Test
    public void startRunsTheAdHookThenSplashAndMenu() throws Exception {
        List<Integer> seen = new ArrayList<>();
        waitFor("the menu", () -> {
            int screen = m.GameScreen;
            // Records a screen only when it differs from the last one recorded, because the
            // predicate is polled every 5 ms; Splash, Splash, Menu becomes [Splash, Menu].
            if (seen.isEmpty() || seen.get(seen.size() - 1) != screen) {
                seen.add(screen);
            }
            return screen == main.GameMenu;
        });
        assertTrue(VservManager.startMainApp);
        // Integer.valueOf selects remove(Object), deleting the GameLogo value rather than the
        // element at that index.
        seen.remove(Integer.valueOf(main.GameLogo)); // on screen for 50 ms only
        assertEquals(Arrays.asList(main.GameSplash, main.GameMenu), seen);
        assertEquals(1, m.mMenuSel);
    }

    // A key or a touch on the splash, while its first frame still shows, skips to a menu that answers the keys.
    @Test
    public void aKeyOrATouchOnTheSplashSkipsToTheMenu() throws Exception {
        waitFor("the splash", () -> m.GameScreen == main.GameSplash);
        keys(DOWN);
        assertEquals(main.GameMenu, m.GameScreen);
        // The second round uses a restart in the same emulator to check the touch path.
        launch(false);
        waitFor("the splash", () -> m.GameScreen == main.GameSplash);
        touch(120, 200);
        keys(DOWN);
        assertEquals(main.GameMenu, m.GameScreen);
        assertEquals(1, m.mMenuSel);
    }

    @Test
    public void menuKeysAndTouchPickAnItemAndReleaseOpensIt() throws Exception {
        menu();
        keys(DOWN);
        assertEquals(2, m.mMenuSel);
        keys(UP);
        assertEquals(1, m.mMenuSel);
        // Pressing on About only selects it; opening waits for the release.
        phone().pointerPressed(ABOUT_X, ABOUT_Y);
        sync();
        assertEquals(2, m.mMenuSel);
        phone().pointerReleased(ABOUT_X, ABOUT_Y);
        sync();
        assertEquals(main.GameAbout, m.GameScreen);
    }

    @Test
    public void aGamePlaysTenFramesToGameOver() throws Exception {
        newGame();
        assertEquals(-1, m.mBScore[0]);
        int thrown = 0;
        // A throw is sent only while play shows and no ball is rolling.
        for (long end = System.currentTimeMillis() + 90000; m.GameScreen != main.GameOver; Thread.sleep(5)) {
            assertTrue("waited for game over", System.currentTimeMillis() < end);
            if (m.GameScreen == main.GamePlay && !m.mBall.ballset) {
                keys(FIRE);
                thrown++;
            }
        }
        // Ten frames take at most 21 throws: two in each frame plus a bonus throw in the tenth.
        assertTrue(thrown >= 11 && thrown <= 21);
        // Slots 21 to 30 hold running frame totals, so they never fall, and slot 30 is the final
        // score.
        for (int frame = 21; frame <= 30; frame++) {
            assertTrue("frame total " + frame, m.mBScore[frame] >= m.mBScore[frame - 1]);
        }
        assertEquals(m.mBScore[30], m.mHScore);
        touch(BACK_X, ICON_Y);
        assertEquals(main.GameMenu, m.GameScreen);
    }

    @Test
    public void playPausesAndGoesOnAndACallLeavesItPaused() throws Exception {
        newGame();
        keys(SOFT_LEFT);
        assertEquals(main.GamePause, m.GameScreen);
        keys(FIRE);
        assertEquals(main.GamePlay, m.GameScreen);
        touch(PAUSE_X, ICON_Y);
        assertEquals(main.GamePause, m.GameScreen);
        touch(CONTINUE_X, CONTINUE_Y);
        assertEquals(main.GamePlay, m.GameScreen);
        // pauseApp, as an incoming call does, moves play to GamePause; the startApp that follows
        // must neither resume play nor replace midlet.g.
        MIDletBridge.getMIDletAccess(midlet).pauseApp();
        assertEquals(main.GamePause, m.GameScreen);
        MIDletBridge.getMIDletAccess(midlet).startApp();
        sync();
        assertEquals(main.GamePause, m.GameScreen);
        assertSame(midlet.g, m);
    }

    @Test
    public void softKeyAndBackArrowGoBackToTheMenu() throws Exception {
        newGame();
        keys(SOFT_RIGHT);
        assertEquals(main.GameMenu, m.GameScreen);
        // FIRE starts a game, SOFT_LEFT pauses it, and SOFT_RIGHT from the pause screen returns to
        // the menu.
        keys(FIRE, SOFT_LEFT, SOFT_RIGHT);
        assertEquals(main.GameMenu, m.GameScreen);
        keys(FIRE);
        touch(BACK_X, ICON_Y);
        assertEquals(main.GameMenu, m.GameScreen);
    }

    @Test
    public void aboutUsOpensFromTheMenu() throws Exception {
        menu();
        keys(DOWN, FIRE);
        assertEquals(main.GameAbout, m.GameScreen);
        touch(BACK_X, ICON_Y);
        assertEquals(main.GameMenu, m.GameScreen);
    }

    @Test
    public void helpOpensFromTheMenu() throws Exception {
        menu();
        keys(DOWN, DOWN, FIRE);
        assertEquals(main.GameHelp, m.GameScreen);
        keys(SOFT_RIGHT);
        assertEquals(main.GameMenu, m.GameScreen);
    }

    @Test
    public void highScoreIsShownKeptAndReadBackAtStart() throws Exception {
        menu();
        // Slot 30 is the final total, which the high-score screen takes up as mHScore; after the
        // restart the menu reads 57 back from storage.
        onPhone(() -> m.mBScore[30] = 57);
        keys(DOWN, DOWN, DOWN, FIRE);
        assertEquals(main.GameHightScore, m.GameScreen);
        assertEquals(57, m.mHScore);
        touch(BACK_X, ICON_Y);
        assertEquals(main.GameMenu, m.GameScreen);
        launch(false);
        menu();
        assertEquals(57, m.mHScore);
    }

    @Test
    public void fifthItemSwitchesTheSound() throws Exception {
        menu();
        // Item 5 toggles sound and stays in the menu: one FIRE turns it off, the next turns it on
        // again.
        keys(DOWN, DOWN, DOWN, DOWN, FIRE);
        assertFalse(m.soundOn);
        assertEquals(5, m.mMenuSel);
        keys(FIRE);
        assertTrue(m.soundOn);
    }

    @Test
    public void exitRunsTheAdEndHookAndEndsTheMidlet() throws Exception {
        menu();
        // UP from item 1 wraps to item 6, exit.
        keys(UP);
        // Press only and no sync: the MIDlet ends on the press, so waitFor polls instead.
        phone().keyPressed(FIRE);
        waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }

    @Test
    public void scoringOpenSpareStrikeAndGutter() throws Exception {
        newGame();
        // Slots 0 to 20 hold the pins of each ball, two per frame, slots 21 on the frame totals,
        // and -1 marks a value not known yet.
        roll(0.5);
        assertEquals(10, m.mBScore[0]);
        assertTrue(m.mGame.Strike);
        roll(0.4);
        // Balls of 1 and 3 pins: frame 1 is 10 + 1 + 3 = 14, and frame 2 is 14 + 4 = 18.
        roll(0.45);
        assertEquals(Arrays.asList(1, 3, 14, 18), Arrays.asList(m.mBScore[2], m.mBScore[3], m.mBScore[21], m.mBScore[22]));
        roll(0.45);
        roll(0.5);
        assertTrue(m.mGame.spare);
        // 4 + 6 is a spare, so frame 3's total stays -1 until the next ball is known.
        assertEquals(Arrays.asList(4, 6, -1), Arrays.asList(m.mBScore[4], m.mBScore[5], m.mBScore[23]));
        assertFalse(gutterShown);
        roll(0.25);
        assertTrue(gutterShown);
        // The gutter ball adds 0 to the spare: 18 + 10 + 0 = 28.
        assertEquals(28, m.mBScore[23]);
        roll(0.25);
        assertEquals(Arrays.asList(0, 0, 28), Arrays.asList(m.mBScore[6], m.mBScore[7], m.mBScore[24]));
    }

    @Test
    public void aimStopsAtTheGuttersAndPointsWhereItShould() throws Exception {
        newGame();
        // Six LEFTs end at the left limit 0.25 and thirteen RIGHTs at the right limit 0.845; the
        // extra presses show that aiming stops there.
        keys(LEFT, LEFT, LEFT, LEFT, LEFT, LEFT);
        assertEquals(0.25, m.mBall.x, 1e-6);
        keys(RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT);
        assertEquals(0.845, m.mBall.x, 1e-6);
        // GetAngle must invert a unit vector across the whole circle; comparing cos and sin
        // instead of angles avoids a false failure at the wrap near ±π.
        for (double a = -3.1; a < 3.2; a += 0.05) {
            double angle = m.mGame.GetAngle(Math.cos(a), Math.sin(a));
            assertEquals(Math.cos(a), Math.cos(angle), 1e-4);
            assertEquals(Math.sin(a), Math.sin(angle), 1e-4);
        }
    }

    @Test
    public void highScoreOnlyRisesInTheBowlingRecordStore() throws Exception {
        menu();
        // HighScoreWrite keeps only a higher score: 30 after 50 leaves 50, while 70 replaces it.
        onPhone(() -> m.HighScoreWrite("50"));
        onPhone(() -> m.HighScoreWrite("30"));
        assertEquals(50, m.readFile());
        onPhone(() -> m.HighScoreWrite("70"));
        assertEquals(70, m.readFile());
        assertTrue(Arrays.asList(RecordStore.listRecordStores()).contains("Bowling"));
    }

    @Test
    public void menuSelectionWrapsOverSixItems() throws Exception {
        menu();
        keys(UP);
        assertEquals(6, m.mMenuSel);
        keys(DOWN);
        assertEquals(1, m.mMenuSel);
    }

    @Test
    public void aThrowIsRefusedWhileTheBallRolls() throws Exception {
        newGame();
        // The second FIRE arrives while the ball rolls and is ignored, so through stays 1.
        keys(FIRE, FIRE);
        assertTrue(m.mBall.ballset);
        assertEquals(1, m.mGame.through);
    }

    @Test
    public void dragAndReleaseAboveTheBallThrowsIt() throws Exception {
        newGame();
        // A drag moves the ball's x to 100 / 240 ≈ 0.4167 without throwing; the throw comes only
        // on a release higher up the screen, at y 150.
        phone().pointerPressed(120, 288);
        phone().pointerDragged(100, 290);
        sync();
        assertEquals(100 / 240.0, m.mBall.x, 1e-6);
        assertFalse(m.mBall.ballset);
        phone().pointerReleased(100, 150);
        sync();
        assertTrue(m.mBall.ballset);
        assertEquals(1, m.mGame.through);
    }

    @Test
    public void touchesThatMissChangeNothing() throws Exception {
        menu();
        touch(20, 60);
        assertEquals(main.GameMenu, m.GameScreen);
        keys(DOWN, FIRE);
        // A touch at an empty spot in play throws nothing, so through stays 0.
        touch(20, 150);
        assertEquals(main.GamePlay, m.GameScreen);
        assertEquals(0, m.mGame.through);
        keys(SOFT_RIGHT, DOWN, FIRE);
        touch(20, 60);
        assertEquals(main.GameAbout, m.GameScreen);
    }
}
