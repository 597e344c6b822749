/*
 * A full-screen MIDP canvas that runs a bowling-style game's screens and keeps the state the game
 * object reads and changes. The constructor opens the "Bowling" record store and reads the stored
 * high score, then loads images, sounds and a 13-glyph bitmap font before it creates the game.
 * GameScreen holds the current screen. paint draws that screen through the game's Draw methods and
 * then calls repaint, so painting drives itself with short sleeps. The pointer and key handlers
 * route input by the same state to the game's Handle methods or to HandleMenu. The ball, the ten
 * Guli objects, the score arrays and the menu selection live here.
 */
import java.io.IOException;
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Drawing is paced by paint itself; run only requests a single repaint and returns.
 */
public final class main extends Canvas implements Runnable {

    /**
     * Used to look up the Display and handed to VservManager when the sixth menu item is chosen.
     */
    MIDlet mid;
    /**
     * Slots 0 to 4 hold co.wav, bg.wav, Gutter.wav, Spair.wav and Stric.wav in that order; a throw
     * plays slot 1.
     */
    protected Player mSoundPlayer[];

    Random mRand = new Random();
    /**
     * Stays null if openRecordStore fails; every record-store method here catches its own
     * exceptions.
     */
    private RecordStore rs = null;
    static final String WIN_REC_STORE1 = "Bowling";
    boolean press_left = false;
    boolean press_right = false;
    /**
     * GameScreen holds one of these values; paint, the pointer handlers and keyPressed each switch
     * on it.
     */
    static final int GameSplash = 1;
    static final int GameMenu = 2;
    static final int GamePlay = 3;
    static final int GameStart = 4;
    static final int GameLoading = 5;
    static final int GameHightScore = 6;
    static final int GameHelp4play = 7;
    static final int GameHelp = 8;
    static final int GameGoing2Over = 9;
    static final int GamePause = 10;
    static final int GameOver = 11;
    static final int GameAbout = 12;
    static final int GameLogo = 13;
    boolean soundOn = true;
    /**
     * splash_check is 0 right after the logo frame, so the next paint sleeps 1.5 seconds once
     * before normal pacing.
     */
    int GameScreen, splash_check;
    int mHScore;
    /**
     * Menu items are numbered 1 to 6 for keys; a touch press clears it to 0 and then sets it to
     * the item under the finger.
     */
    int mMenuSel = 1;
    /**
     * 35 slots, all set to -1 by reset(); slot 30 is the value compared with mHScore and saved as
     * the new high score.
     */
    int[] mBScore;
    int[] strick;
    int SplashCnt = 0;
    /**
     * Start at 240x320 and are replaced by the real canvas size in the constructor; positions such
     * as mBall.x are fractions of these.
     */
    float TX = 240;
    float TY = 320;
    final float y = 0.3f;
    game mGame;
    Display dis;
    Image mTexMano, mTex_Guli, mTex_GuliShadow, mTex_ScoreBord;
    Image mTex_Mano, mTex_Select, mTex_Strike, mTex_Spare, mTex_Gutter;
    Image mTex_TextBg, mTex_AboutTxt, mTex_HelpTxt, mTex_ViewScore, mTex_HighScore, mTex_pin, mTex_Gameover, mTex_Start;
    Image[] mTex_Floor, mTex_Font, mTex_Banner, mTex_Star, mTex_bowl;
    /**
     * 16 rows of 5 frames, filled from the /pin images in loadImage.
     */
    Image mTex_GTuch[][];
    Image[] mTex_Sound;
    Image mTex_Pause, mTex_Continue, mTex_Back, mTex_NewGame, mTex_HelpIcn,
            mTex_Exit, mTex_Score, mTex_AbtUs;
    Image mTex_Arrow[];
    Image mTex_Splash1;
    Ball mBall;
    Guli[] mGuli;
    /**
     * Preallocated pools (50 animations here, 250 star animations below), so nothing is allocated
     * for them during play.
     */
    Animation mAnimation[];
    Animation mInfo;
    Animation mSetting;
    Animation mHengar;
    StarAnimation mStarAni[];
    private int score1;
    /**
     * Static and rebuilt each time the sixth menu item is chosen.
     */
    static Hashtable configHashTable;

    public main(MIDlet midlet) throws IOException, RecordStoreNotOpenException, MediaException {
        mid = midlet;
        setFullScreenMode(true);
        // Must come before readFile, which reads through rs; if opening fails, readFile's
        // exception is swallowed and mHScore becomes score1's default 0.
        openRecStore();
        // Read after full-screen mode is set, so fractional coordinates scale to the whole
        // display.
        TX = getWidth();
        TY = getHeight();
        mHScore = readFile();
        
        // The first paint shows the logo, then switches to the splash screen.
        GameScreen = GameLogo;
        // loadImage ends with reset(), which works on the pins, ball and score arrays it
        // allocates, so those must exist first.
        loadImage();
        LoadSound();
        Loadfont();
        mGame = new game(this);
        dis = Display.getDisplay(mid);
        Canvas c = new MainClosure(this);
        c.hasPointerEvents();
    }

    /**
     * Every resource goes through add, so a missing file leaves a null field instead of throwing.
     */
    void loadImage() throws IOException {

        mTexMano = add("/mano.png");
        mTex_TextBg = add("/blackblock.png");
        mTex_Splash1 = add("/splash1.jpg");
        mTex_Select = add("/selectionbar.png");
        mTex_Strike = add("/strike.png");
        mTex_Spare = add("/spare.png");
        mTex_Gutter = add("/gutter.png");
        // Loads star0.png to star6.png.
        mTex_Star = new Image[7];
        for (int i = 0; i < mTex_Star.length; i++) {
            mTex_Star[i] = add("/star" + i + ".png");
        }
        mTex_ScoreBord = add("/scoreboard.png");
        mTex_Floor = new Image[3];
        mTex_Floor[0] = add("/floor0.jpg");
        mTex_Floor[1] = add("/floor1.png");
        mTex_AboutTxt = add("/aboutustext.png");
        mTex_HelpTxt = add("/helptext.png");
        mTex_ViewScore = add("/yourscore.png");
        mTex_HighScore = add("/highscore.png");
        mTex_Gameover = add("/gameover.png");
        mTex_Start = add("/conti.png");
        mTex_pin = add("/pinboardcolor.png");
        // Loads vc0.png to vc21.png.
        mTex_bowl = new Image[22];
        for (int i = 0; i < mTex_bowl.length; i++) {
            mTex_bowl[i] = add("/vc" + i + ".png");
        }
        mTex_Guli = add("/pin/0.png");
        mTex_GuliShadow = add("/pin/shadow.png");
        mTex_NewGame = add("/newgame.png");
        mTex_HelpIcn = add("/help.png");
        mTex_Score = add("/score.png");
        mTex_Exit = add("/exit.png");
        mTex_AbtUs = add("/aboutus.png");
        mTex_Sound = new Image[2];
        mTex_Sound[0] = add("/soundon.png");
        mTex_Sound[1] = add("/soundoff.png");
        mTex_Back = add("/backarrow.png");
        mTex_Pause = add("/pause.png");
        mTex_Continue = add("/continue.png");
        // Frames 0 to 118 of the aiming arrow; mGame.ArrCnt indexes this array when the ball is
        // thrown.
        mTex_Arrow = new Image[119];
        for (int i = 0; i < mTex_Arrow.length; i++) {
            mTex_Arrow[i] = add("/arrow/" + i + ".png");
        }
        // Ten Guli objects; reset() places them in rows of 4, 3, 2 and 1.
        mGuli = new Guli[10];
        for (int i = 0; i < mGuli.length; i++) {
            mGuli[i] = new Guli();
        }
        mBall = new Ball();
        mAnimation = new Animation[50];
        for (int i = 0; i < mAnimation.length; i++) {
            mAnimation[i] = new Animation();

        }
         mStarAni = new StarAnimation[250];
         for (int i = 0; i < mStarAni.length; i++) {
         mStarAni[i] = new StarAnimation();
         }
        mInfo = new Animation();
        mSetting = new Animation();
        mHengar = new Animation();
        // Row 0 uses the "a" frames and row 15 the "i" frames. Odd rows 1 to 13 load letters b to
        // h as they are, and each even row 2 to 14 holds the previous row's letter turned 180
        // degrees; for example, row 4 is the "c" frames rotated. If a frame failed to load,
        // rotateImage fails on the null image, the exception is caught, and that slot stays null.
        mTex_GTuch = new Image[16][5];
        mBScore = new int[35];
        strick = new int[15];
        for (int i = 0; i < strick.length; i++) {
            strick[i] = 0;
        }
        for (int i = 0; i < mTex_GTuch.length; i++) {
            for (int j = 0; j < mTex_GTuch[i].length; j++) {
                if (i == 0) {
                    mTex_GTuch[i][j] = add("/pin/a" + j + ".png");
                }
                if (i == 1) {
                    mTex_GTuch[i][j] = add("/pin/b" + j + ".png");
                }
                if (i == 2) {
                    Image p = add("/pin/b" + j + ".png");
                    try {
                        mTex_GTuch[i][j] = rotateImage(p, 180);
                    } catch (Exception e) {
                    }

                }
                if (i == 3) {
                    mTex_GTuch[i][j] = add("/pin/c" + j + ".png");
                }
                if (i == 4) {
                    try {
                        Image p = add("/pin/c" + j + ".png");
                        mTex_GTuch[i][j] = rotateImage(p, 180);
                    } catch (Exception e) {
                    }
                }
                if (i == 5) {
                    mTex_GTuch[i][j] = add("/pin/d" + j + ".png");
                }
                if (i == 6) {
                    try {
                        Image p = add("/pin/d" + j + ".png");
                        mTex_GTuch[i][j] = rotateImage(p, 180);
                    } catch (Exception e) {
                    }
                }
                if (i == 7) {
                    mTex_GTuch[i][j] = add("/pin/e" + j + ".png");
                }
                if (i == 8) {
                    try {
                        Image p = add("/pin/e" + j + ".png");
                        mTex_GTuch[i][j] = rotateImage(p, 180);
                    } catch (Exception e) {
                    }
                }
                if (i == 9) {
                    mTex_GTuch[i][j] = add("/pin/f" + j + ".png");
                }
                if (i == 10) {
                    try {
                        Image p = add("/pin/f" + j + ".png");
                        mTex_GTuch[i][j] = rotateImage(p, 180);
                    } catch (Exception e) {
                    }
                }
                if (i == 11) {
                    mTex_GTuch[i][j] = add("/pin/g" + j + ".png");
                }
                if (i == 12) {
                    try {
                        Image p = add("/pin/g" + j + ".png");
                        mTex_GTuch[i][j] = rotateImage(p, 180);
                    } catch (Exception e) {
                    }
                }
                if (i == 13) {
                    mTex_GTuch[i][j] = add("/pin/h" + j + ".png");
                }
                if (i == 14) {
                    Image p = add("/pin/h" + j + ".png");
                    try {
                        mTex_GTuch[i][j] = rotateImage(p, 180);
                    } catch (Exception e) {
                    }
                }
                if (i == 15) {
                    mTex_GTuch[i][j] = add("/pin/i" + j + ".png");
                }
            }
        }
        // Each star animation starts from set(-10, -10, 0, 0, 0) before reset() places the pins
        // and ball.
        for (int i = 0; i < mStarAni.length; i++) {
            mStarAni[i].set(-10.0f, -10.0f, 0, 0, 0);
        }
        // Puts the score arrays, pins, ball and the three helper animations in their start state.
        reset();
    }

    /**
     * Any failure while creating a player is swallowed, which leaves that slot and every later one
     * null; SoundPlay and SoundStop swallow the exceptions this causes later.
     */
    public void LoadSound() throws IOException, MediaException {
        try {
            mSoundPlayer = new Player[5];
            mSoundPlayer[0] = Manager.createPlayer(getClass().getResourceAsStream("/co.wav"), "audio/x-wav");
            mSoundPlayer[1] = Manager.createPlayer(getClass().getResourceAsStream("/bg.wav"), "audio/x-wav");
            mSoundPlayer[2] = Manager.createPlayer(getClass().getResourceAsStream("/Gutter.wav"), "audio/x-wav");
            mSoundPlayer[3] = Manager.createPlayer(getClass().getResourceAsStream("/Spair.wav"), "audio/x-wav");
            mSoundPlayer[4] = Manager.createPlayer(getClass().getResourceAsStream("/Stric.wav"), "audio/x-wav");
        } catch (Exception e) {
        }
    }

    /**
     * Returns null instead of throwing when the resource is missing or cannot be decoded.
     */
    Image add(String ID) {
        try {
            return Image.createImage(ID);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Used at load time; marks every score slot empty with -1, clears strick, and lays out pins,
     * ball and the helper animations.
     */
    void reset() {
        for (int i = 0; i < mBScore.length; i++) {
            mBScore[i] = -1;
        }
        for (int i = 0; i < strick.length; i++) {
            strick[i] = 0;
        }
        for (int i = 0; i < mGuli.length; i++) {
            // Coordinates are screen fractions. The back row of four runs from x 0.418 in steps of
            // 0.057 (0.418, 0.475, 0.532, 0.589) at y 0.360. On a 240-pixel-wide screen, pin 0
            // sits at about x 100.
            if (i < 4) {
                mGuli[i].set(0.418f + (i - 0) * 0.057f, 0.360f, 0.0f, 0.0f);
            } else if (i < 7) {
                mGuli[i].set(0.440f + (i - 4) * 0.066f, 0.372f, 0.0f, 0.0f);
            } else if (i < 9) {
                mGuli[i].set(0.472f + (i - 7) * 0.070f, 0.38200003f, 0.0f, 0.0f);
            } else {
                mGuli[i].set(0.505f + (i - 9) * 0.072f, 0.400f, 0.0f, 0.0f);
            }
        }
        // Ball goes back to the horizontal centre near the bottom (0.5, 0.9).
        mBall.set(0.5, 0.9f, 0, 0);
        mInfo.set(0.05f, 0.35f, 0, 0, 0);
        mSetting.set(0.95f, 0.35f, 0, 0, 0);
        // mHengar starts at y 3, well outside the 0 to 1 range; throwing with FIRE sets its y to
        // 0.
        mHengar.set(0.5f, 3f, 0.0f, 0.008f, 0);
    }

    /**
     * Event codes passed to the handlers are 0 for press, 1 for drag and 2 for release; only play
     * uses drags.
     */
    protected void pointerDragged(int x, int y) {
        switch (GameScreen) {
            case GamePlay:
                mGame.HandleGame(1, x, y);
                break;
        }
    }

    /**
     * The splash screen reacts only to presses, not releases.
     */
    public void pointerReleased(int x, int y) {
        switch (GameScreen) {
            case GamePlay:
                mGame.HandleGame(2, x, y);
                break;
            case GameHightScore:
                mGame.HandleHighScore(2, x, y);
                break;
            case GameMenu:
                HandleMenu(2, x, y);
                break;
            case GameAbout:
            case GameHelp:
                mGame.HandleAboutus(2, x, y);
                break;
            case GameOver:
                mGame.HandleGameOver(2, x, y);
                break;
            case GamePause:
                mGame.HandlePause(2, x, y);
                break;
        }
    }

    public void pointerPressed(int x, int y) {
        switch (GameScreen) {
            case GamePlay:
                mGame.HandleGame(0, x, y);
                break;
            case GameHightScore:
                mGame.HandleHighScore(0, x, y);
                break;
            case GameMenu:
                HandleMenu(0, x, y);
                break;
            case GameAbout:
            case GameHelp:
                mGame.HandleAboutus(0, x, y);
                break;
            case GameOver:
                mGame.HandleGameOver(0, x, y);
                break;
            case GamePause:
                mGame.HandlePause(0, x, y);
                break;
            case GameSplash:
                // Selection 0 means no menu item is highlighted until the next touch or key.
                GameScreen = GameMenu;
                mMenuSel = 0;
                break;
        }
    }

    /**
     * Blocks the calling thread for one second after asking for a repaint.
     */
    public void public_late() throws InterruptedException {
        repaint();
        Thread.sleep(1000);
    }

    public void handle_menu(int what_pressed, int x, int y) throws IOException {
    }

    /**
     * Edges are excluded because both tests are strict: with x=10 and dx=20, px of 11 to 29 hits,
     * while 10 and 30 miss.
     */
    public boolean check_touch(int px, int py, int x, int y, int dx, int dy) {
        if (px > x & px < x + dx) {
            if (py > y & py < y + dy) {
                return true;
            }
            return false;
        }
        return false;
    }

    protected void keyReleased(int key) {
    }

    /**
     * Raw codes -7 and -6 are tested against the key itself, and the other branches use the game
     * action. Every key press first calls starReset at twice the screen size.
     */
    protected void keyPressed(int key) {
        int gameKey = getGameAction(key);
        mGame.starReset(2 * TX, 2 * TY);
        if (GameScreen == GameSplash) {
            GameScreen = GameMenu;
            return;
        }
        // Key -7 returns to the menu from the listed screens; the selection resets to 1 whatever
        // the screen.
        if (key == -7) {
            if (GameScreen == GamePause || GameScreen == GameOver || GameScreen == GameHightScore || GameScreen == GameAbout
                    || GameScreen == GameHelp || GameScreen == GamePlay) {
                GameScreen = GameMenu;
            }
            mMenuSel = 1;
        }
        // Key -6 pauses only while playing.
        if (key == -6) {
            if (GameScreen == GamePlay) {
                GameScreen = GamePause;
            }
        }
        switch (gameKey) {
            case Canvas.KEY_NUM2:
            case Canvas.UP:
                // The selection wraps between 1 and 6 only on the menu; on other screens it is
                // left unwrapped.
                mMenuSel--;
                if (GameScreen == GameMenu) {
                    if (mMenuSel < 1) {
                        mMenuSel = 6;
                    }
                }
                break;
            // Steering is refused once the ball has been thrown. Each step moves 0.05 of the
            // width, and falling below 0.225 snaps back to 0.25. From 0.5, five presses reach 0.25
            // and further presses stay there.
            case Canvas.LEFT:
                if (GameScreen == GamePlay) {
                    if (mBall.ballset) {
                        return;
                    }
                    mGame.ballCnt = 0;
                    mBall.x -= 0.05f;
                    if (mBall.x < 0.225) {
                        mBall.x = 0.25;
                    }
                }
                break;
            case Canvas.KEY_NUM6:
            // Past 0.85 the ball snaps to 0.845, so from 0.5 about seven presses reach the right
            // limit and further presses keep it there.
            case Canvas.RIGHT:
                if (GameScreen == GamePlay) {
                    if (mBall.ballset) {
                        return;
                    }
                    mGame.ballCnt = 0;
                    mBall.x += 0.05f;
                    if (mBall.x > 0.85) {
                        mBall.x = 0.845f;
                    }
                }
                break;
            case Canvas.KEY_NUM8:
            case Canvas.DOWN:
                mMenuSel++;
                if (GameScreen == GameMenu) {
                    if (mMenuSel > 6) {
                        mMenuSel = 1;
                    }
                }

                break;
            case Canvas.KEY_NUM5:
            // In play, the aim point is taken from the current arrow frame: right of the ball by a
            // third of the arrow width, minus ArrCnt*0.55, and above it by half the arrow height.
            // game.GetAngle turns that offset into an angle, and the ball's velocity becomes 0.025
            // screen fractions scaled by sin and -cos of it. ballset then locks out further
            // steering and throws, and through counts the throw.
            case Canvas.FIRE:
                if (GameScreen == GamePlay) {
                    if (mBall.ballset) {
                        return;
                    }
                    int x = (int) (mBall.x * TX
                            + mTex_Arrow[mGame.ArrCnt].getWidth() / 3 - (mGame.ArrCnt * 0.55f));
                    int y = (int) (mBall.y * TY - mTex_Arrow[mGame.ArrCnt].getHeight() / 2);
                    double temp_x = x - mBall.x * TX;
                    double temp_y = y - mBall.y * TY;
                    double ang = mGame.GetAngle(temp_y, temp_x);
                    mBall.vy = -Math.cos(ang) * 0.025;
                    mBall.vx = Math.sin(ang) * 0.025;
                    mHengar.y = 0;
                    mGame.ballCnt = 0;
                    mBall.ballset = true;
                    mGame.through++;
                    SoundPlay(1);
                    return;
                }
                // Resuming from pause falls through to the selection switch, where no case matches
                // GamePlay, so only mMenuSel is reset to 1.
                if (GameScreen == GamePause) {
                    GameScreen = GamePlay;
                }
                switch (mMenuSel) {
                    case 1:
                        switch (GameScreen) {
                            // A fresh game object is built for each new game; if construction
                            // throws, the old one is kept and reset instead.
                            case GameMenu:

                                try {
                                    mGame = new game(this);
                                } catch (Exception e) {
                                }
                                mGame.gamereset();
                                GameScreen = GamePlay;
                                break;
                        }
                        break;
                    case 2:
                        switch (GameScreen) {
                            case GameMenu:
                                GameScreen = GameAbout;
                                break;
                        }
                        break;
                    case 3:
                        switch (GameScreen) {
                            case GameMenu:
                                GameScreen = GameHelp;
                                break;
                        }
                        break;
                    case 4:
                        switch (GameScreen) {
                            case GameMenu:
                                // The high score is refreshed before the high-score screen is
                                // shown; HighScoreWrite checks the value again against the stored
                                // record.
                                if (mHScore < mBScore[30]) {
                                    mHScore = mBScore[30];
                                    HighScoreWrite(mBScore[30] + "");
                                }
                                GameScreen = GameHightScore;
                                break;
                        }
                        break;
                    case 5:
                        switch (GameScreen) {
                            case GameMenu:
                                // Only the flag changes; players already running keep playing, and
                                // later SoundPlay calls check the flag.
                                soundOn = !soundOn;
                                break;
                        }
                        break;
                    case 6:
                        switch (GameScreen) {
                            case GameMenu:
                                // Builds the configuration table, hands it and the MIDlet to
                                // VservManager, calls showAtEnd, and returns before the selection
                                // reset below.
                                configHashTable = new Hashtable();
                                configHashTable.put("showAt", "both");
                                configHashTable.put("appId", "YOUR_APP_ID");
                                configHashTable.put("adTitle", "Sample Studio");
                                configHashTable.put("viewMandatory", "true");
                                VservManager vservManager = new VservManager(mid, configHashTable);
                                vservManager.showAtEnd();
                                return;
                        }
                        break;
                }
                // After item 5 the selection stays on the sound item so it can be toggled again;
                // anything else returns the highlight to item 1.
                if (GameScreen == GameMenu) {
                    if (mMenuSel == 5) {
                        mMenuSel = 5;
                    } else {
                        mMenuSel = 1;
                    }
                } else {
                    mMenuSel = 1;
                }
                break;
        }
    }

    /**
     * Digits are drawn as font glyphs centred at x + i*glyph width: with no=27, glyph width 12 and
     * x=100, '2' goes at 100 and '7' at 112. In block mode, 10, 0 and 11 use the single glyphs 10,
     * 11 and 12. A minus sign maps to a negative index and is skipped, so -1 draws as "1".
     */
    void Draw_number(Graphics g, int no, int x, int y, boolean block) {
        String strs = "" + no;
        float dx = mTex_Font[0].getWidth();
        if (block) {
            if (no == 10) {
                g.drawImage(mTex_Font[10], x, y, Graphics.HCENTER | Graphics.VCENTER);
            } else if (no == 0) {
                g.drawImage(mTex_Font[11], x, y, Graphics.HCENTER | Graphics.VCENTER);
            } else if (no == 11) {
                g.drawImage(mTex_Font[12], x, y, Graphics.HCENTER | Graphics.VCENTER);
            } else {
                for (int i = 0; i < strs.length(); i++) {
                    int k = strs.charAt(i) - '0';
                    if (k >= 0 && k < mTex_Font.length) {
                        g.drawImage(mTex_Font[k], (int) (x + i * dx), y, Graphics.HCENTER | Graphics.VCENTER);
                    }
                }
            }
        } else {
            for (int i = 0; i < strs.length(); i++) {
                int k = strs.charAt(i) - '0';
                if (k >= 0 && k < mTex_Font.length) {
                    g.drawImage(mTex_Font[k], (int) (x + i * dx), y, Graphics.HCENTER | Graphics.VCENTER);
                }
            }
        }
    }

    /**
     * font.png is cut into 13 equal vertical strips: a 260-pixel-wide sheet gives 20-pixel glyphs,
     * with glyph i starting at x=20*i. Glyphs 0 to 9 are used as digits and 10 to 12 as the
     * special block glyphs.
     */
    void Loadfont() {
        mTex_Font = new Image[13];
        Image b = add("/font.png");
        for (int i = 0; i < mTex_Font.length; i++) {
            mTex_Font[i] = Image.createImage(b, i * b.getWidth() / mTex_Font.length, 0, b.getWidth()
                    / mTex_Font.length, b.getHeight(), Sprite.TRANS_NONE);
        }
    }

    /**
     * Each frame clears to black and draws the current screen. The splash counts paints and
     * switches to the menu on the 100th, and that frame shows only black.
     */
    public void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        switch (GameScreen) {
            case GameSplash:
                SplashCnt++;
                if (SplashCnt < 100) {
                    g.drawImage(mTex_Splash1, 0, 0, Graphics.LEFT | Graphics.TOP);
                } else {
                    SplashCnt = 0;
                    GameScreen = GameMenu;
                }
                break;
            case GameMenu:
                mGame.DrawMenu(g);
                break;
            case GameHightScore:
                mGame.DrawHighScore(g);
                break;
            case GamePlay:
            case GamePause:
                mGame.DrawGamePlay(g);
                break;
            case GameAbout:
                mGame.DrawAbt(g);
                break;
            case GameOver:
                mGame.DrawGameOver(g);
                break;
            case GameHelp:
                mGame.DrawHelp(g);
                break;
            case GameLogo:
                drawLogo(g);
                break;
        }

        // Pacing: the logo frame sleeps 50 ms and moves to the splash, and the next frame sleeps
        // 1.5 s once. Later splash frames build a new game object with no sleep, and every other
        // screen sleeps 20 ms. The repaint at the end schedules the next frame, so the sleeps run
        // on the thread that paints.
        try {
            if (GameScreen == GameLogo) {
                Thread.sleep(50);
                GameScreen = GameSplash;
                splash_check = 0;
            } else if (splash_check == 0) {
                Thread.sleep(1500);
                splash_check = 1;
            } else {
                if (GameScreen == GameSplash) {
                    try {
                        mGame = new game(this);
                    } catch (IOException ex) {
                    }
                    splash_check = 1;
                } else {
                    Thread.sleep(20);
                }
            }
        } catch (InterruptedException ex) {
        }
        repaint();
    }

    /**
     * Requests one repaint and returns; the repaint at the end of paint keeps the drawing going.
     */
    public void run() {
        try {
            Thread.sleep(0);
            repaint();
        } catch (InterruptedException ex) {
        }
    }

    /**
     * White background with mTexMano centred.
     */
    public void drawLogo(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(mTexMano, getWidth() / 2, getHeight() / 2,
                Graphics.VCENTER | Graphics.HCENTER);
    }

    public void move_up() {
        switch (GameScreen) {
        }
    }

    public void move_down() {
        switch (GameScreen) {
        }
    }

    /**
     * The six items are stacked at the right edge. Item k (0 to 5) is at x = TX - icon width - 10
     * and y = TY/3 - 15 + k*(new-game icon height + 10). With TY=320 and a 40-pixel icon, the
     * first two sit at y 91.67 and 141.67. Hits are tested with game.CircRectsCollison using half
     * the icon size and 5. The method always returns true.
     */
    boolean HandleMenu(int event, int x, int y) {
        int last = mMenuSel;
        // On press, the selection is cleared and then set to the item under the touch; moving onto
        // a different item restarts the stars at that item's position.
        if (event == 0) {
            mMenuSel = 0;
            if (mGame.CircRectsCollison((TX - mTex_NewGame.getWidth() - 10), TY / 3 - 15,
                    mTex_NewGame.getWidth() / 2, mTex_NewGame.getHeight() / 2, x, y, 5)) {
                mMenuSel = 1;
                if (last != mMenuSel) {
                    mGame.starReset((TX - mTex_NewGame.getWidth() - 10), TY / 3 - 15);
                }
            }
            if (mGame.CircRectsCollison((TX - mTex_AbtUs.getWidth() - 10),
                    TY / 3 - 15 + mTex_NewGame.getHeight() + 10, mTex_NewGame.getWidth() / 2,
                    mTex_NewGame.getHeight() / 2, x, y, 5)) {
                mMenuSel = 2;
                if (last != mMenuSel) {
                    mGame.starReset((TX - mTex_AbtUs.getWidth() - 10), TY / 3 - 15
                            + mTex_NewGame.getHeight() + 10);
                }
            }
            if (mGame.CircRectsCollison((TX - mTex_HelpIcn.getWidth() - 10),
                    TY / 3 - 15 + 2 * mTex_NewGame.getHeight() + 20,
                    mTex_NewGame.getWidth() / 2, mTex_NewGame.getHeight() / 2, x, y, 5)) {
                mMenuSel = 3;
                if (last != mMenuSel) {
                    mGame.starReset((TX - mTex_NewGame.getWidth() - 10), TY / 3 - 15
                            + 2 * mTex_NewGame.getHeight() + 20);
                }
            }
            if (mGame.CircRectsCollison((TX - mTex_Score.getWidth() - 10),
                    TY / 3 - 15 + 3 * mTex_NewGame.getHeight() + 30,
                    mTex_NewGame.getWidth() / 2, mTex_NewGame.getHeight() / 2, x, y, 5)) {
                mMenuSel = 4;
                if (last != mMenuSel) {
                    mGame.starReset((TX - mTex_Exit.getWidth() - 10), TY / 3 - 15 + 3
                            * mTex_NewGame.getHeight() + 30);
                }
            }
            if (mGame.CircRectsCollison((TX - mTex_Sound[0].getWidth() - 10),
                    TY / 3 - 15 + 4 * mTex_NewGame.getHeight() + 40,
                    mTex_NewGame.getWidth() / 2, mTex_NewGame.getHeight() / 2, x, y, 5)) {
                mMenuSel = 5;
                if (last != mMenuSel) {
                    mGame.starReset((TX - mTex_Sound[0].getWidth() - 10), TY / 3 - 15 + 4
                            * mTex_Sound[0].getHeight() + 40);
                }
            }
            if (mGame.CircRectsCollison((TX - mTex_Exit.getWidth() - 10),
                    TY / 3 - 15 + 5 * mTex_NewGame.getHeight() + 50,
                    mTex_NewGame.getWidth() / 2, mTex_NewGame.getHeight() / 2, x, y, 5)) {
                mMenuSel = 6;
                if (last != mMenuSel) {
                    mGame.starReset((TX - mTex_Exit.getWidth() - 10), TY / 3 - 15 + 5
                            * mTex_NewGame.getHeight() + 50);
                }
            }
        }
        // On release, an item acts only if the touch still hits the item chosen at press; the
        // selection is then cleared to 0 either way.
        if (event == 2) {
            switch (mMenuSel) {
                case 1:
                    if (mGame.CircRectsCollison((TX - mTex_NewGame.getWidth() - 10), TY / 3 - 15,
                            mTex_NewGame.getWidth() / 2, mTex_NewGame.getHeight() / 2, x, y, 5)) {

                        mGame.gamereset();
                        GameScreen = GamePlay;
                    }
                    break;
                case 2:
                    if (mGame.CircRectsCollison((TX - mTex_AbtUs.getWidth() - 10),
                            TY / 3 - 15 + mTex_NewGame.getHeight() + 10, mTex_AbtUs.getWidth() / 2,
                            mTex_AbtUs.getHeight() / 2, x, y, 5)) {
                        GameScreen = GameAbout;
                    }
                    break;
                case 3:
                    if (mGame.CircRectsCollison((TX - mTex_HelpIcn.getWidth() - 10),
                            TY / 3 - 15 + 2 * mTex_NewGame.getHeight() + 20,
                            mTex_HelpIcn.getWidth() / 2, mTex_HelpIcn.getHeight() / 2, x, y, 5)) {
                        GameScreen = GameHelp;
                    }
                    break;
                case 4:
                    if (mGame.CircRectsCollison((TX - mTex_Score.getWidth() - 10),
                            TY / 3 - 15 + 3 * mTex_NewGame.getHeight() + 30,
                            mTex_NewGame.getWidth() / 2, mTex_NewGame.getHeight() / 2, x, y, 5)) {
                        // Same high-score refresh as on the keyboard path before the high-score
                        // screen opens.
                        if (mHScore < mBScore[30]) {
                            mHScore = mBScore[30];
                            HighScoreWrite(mBScore[30] + "");
                        }
                        GameScreen = GameHightScore;
                    }
                    break;
                case 5:
                    if (mGame.CircRectsCollison((TX - mTex_Sound[0].getWidth() - 10),
                            TY / 3 - 15 + 4 * mTex_NewGame.getHeight() + 40,
                            mTex_NewGame.getWidth() / 2, mTex_NewGame.getHeight() / 2, x, y, 5)) {
                        soundOn = !soundOn;
                    }
                    break;
                case 6:
                    if (mGame.CircRectsCollison((TX - mTex_Exit.getWidth() - 10),
                            TY / 3 - 15 + 5 * mTex_NewGame.getHeight() + 50,
                            mTex_NewGame.getWidth() / 2, mTex_NewGame.getHeight() / 2, x, y, 5)) {
                        configHashTable = new Hashtable();
                        configHashTable.put("showAt", "both");
                        configHashTable.put("appId", "YOUR_APP_ID");
                        configHashTable.put("adTitle", "Sample Studio");
                        configHashTable.put("viewMandatory", "true");
                        VservManager vservManager = new VservManager(mid, configHashTable);
                        vservManager.showAtEnd();
                    }
                    break;
            }
            mMenuSel = 0;
        }
        return true;
    }

    /**
     * Plays only while sound is on; a null player or a bad index throws an exception that is
     * swallowed.
     */
    public void SoundPlay(int i) {
        try {
            if (soundOn) {
                mSoundPlayer[i].start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * A loop count of -1 makes the player repeat without end; it starts only during play with
     * sound on.
     */
    public void BGSoundPlay(int i) {
        try {
            if (soundOn) {
                if (GameScreen == GamePlay) {
                    mSoundPlayer[i].setLoopCount(-1);
                    mSoundPlayer[i].start();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stopping ignores soundOn, so players can still be stopped after sound is turned off.
     */
    public void SoundStop(int i) {
        try {
            mSoundPlayer[i].stop();
        } catch (Exception e) {
        }
    }

    /**
     * Each record is parsed as decimal text, and score1 keeps the last one read; a record "135"
     * gives 135. The 5-byte buffer grows for longer records. On any failure (null store,
     * non-numeric text), the loop stops and the previous score1 is returned, or 0 if nothing was
     * read before.
     */
    public int readFile() {
        try {
            byte[] recData = new byte[5];
            int len;
            int highscore;
            for (int i = 1; i <= rs.getNumRecords(); i++) {
                if (rs.getRecordSize(i) > recData.length) {
                    recData = new byte[rs.getRecordSize(i)];
                }
                len = rs.getRecord(i, recData, 0);
                highscore = Integer.parseInt(new String(recData, 0, len));
                score1 = highscore;
            }
        } catch (Exception e) {
        }
        return score1;
    }

    /**
     * Non-numeric text throws NumberFormatException here uncaught. A value above the stored one
     * empties the store and adds it as the only record.
     */
    public void HighScoreWrite(String scoreText) {
        int no = Integer.parseInt(scoreText);
        if (no > readFile()) {
            deleteFile();
            writeFile(no + "");
        }
    }

    /**
     * Creates the store if it does not exist; on failure rs keeps its previous value.
     */
    public void openRecStore() {
        try {
            rs = RecordStore.openRecordStore(WIN_REC_STORE1, true);
        } catch (Exception e) {
        }
    }

    /**
     * Closes and deletes the whole store, then reopens it empty so writeFile has a store to add
     * to.
     */
    public void deleteFile() {
        if (RecordStore.listRecordStores() != null) {
            try {
                rs.closeRecordStore();
                RecordStore.deleteRecordStore(WIN_REC_STORE1);
            } catch (Exception e) {
            }
            openRecStore();
        }
    }

    /**
     * Stored as the platform's default-encoding bytes, which readFile decodes the same way.
     */
    public void writeFile(String text) {
        byte[] rec = text.getBytes();
        try {
            rs.addRecord(rec, 0, rec.length);
        } catch (Exception e) {
        }
    }

    /**
     * Mirrors the image left to right.
     */
    public Image flip(Image source) {
        return Image.createImage(source, 0, 0, source.getWidth(), source.getHeight(), Sprite.TRANS_MIRROR);
    }

    /**
     * Pixels are read one row at a time and placed by index. For 180 degrees, pixel (row i, col j)
     * goes to w*h - (i*w + j) - 1: in a 3x2 image, index 0 lands at 5 and index 5 at 0. For 90 and
     * 270, width and height swap in the result. Alpha is kept because the result is built with
     * processAlpha true.
     */
    public static Image rotateImage(Image image, int angle) {
        if (angle == 0) {
            return image;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int[] rowData = new int[width];
        int[] rotatedData = new int[width * height];
        int rotatedIndex = 0;
        for (int i = 0; i < height; i++) {
            image.getRGB(rowData, 0, width, 0, i, width, 1);
            for (int j = 0; j < width; j++) {
                if (angle == 90) {
                    rotatedIndex = (height - i - 1) + j * height;
                } else if (angle == 270) {
                    rotatedIndex = i + height * (width - j - 1);
                } else {
                    // any other angle is treated as 180
                    rotatedIndex = width * height - (i * width + j) - 1;
                }
                rotatedData[rotatedIndex] = rowData[j];
            }
        }
        if (angle == 90 || angle == 270) {
            return Image.createRGBImage(rotatedData, height, width, true);
        } else {
            return Image.createRGBImage(rotatedData, width, height, true);
        }
    }

    /**
     * The target size is the source size times factor; a non-zero div first trims destW and destH
     * with the modulo loops below. Scaling is nearest-neighbour: srcPos maps each output column to
     * a source column through an integer error term, and each output row y reads source row
     * (y*srcH)/destH. For example, with srcH 100 and destH 50, row 10 reads row 20.
     */
    Image resizeImage(Image src, float factor, int div) {
        int srcW = src.getWidth(), srcH = src.getHeight(),
                destW = (int) (srcW * factor),
                destH = (int) (srcH * factor);
        if (div != 0) {
            if (destW % div != 0) {
                for (int i = 1; i <= div; i++) {
                    if ((destW - i) % div == 0) {
                        destW -= i;
                        if (destH % (destW / div) != 0) {
                            for (int j = 1; j <= div; j++) {
                                if ((destH - j) % (destW / div) == 0) {
                                    destH -= j;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        int[] lineRGB = new int[srcW], srcPos = new int[destW];
        int n = 0, eps = -(srcW >> 1);
        for (int x = 0; x < srcW; x++) {
            eps += destW;
            if (eps << 1 >= srcW) {
                if (++n == destW) {
                    break;
                }
                srcPos[n] = x;
                eps -= srcW;
            }
        }
        // Each output pixel is copied from the chosen source row and column, and the result is
        // built with its alpha kept.
        int[] dest = new int[destW * destH];
        for (int y = 0; y < destH; y++) {
            src.getRGB(lineRGB, 0, srcW, 0, (y * srcH) / destH, srcW, 1);
            for (int x = 0; x < destW; x++) {
                dest[y * destW + x] = lineRGB[srcPos[x]];
            }
        }
        System.gc();
        return Image.createRGBImage(dest, destW, destH, true);
    }
}
