/*
 * Runs a MIDP game canvas that loads its images and sounds, reads saved progress through BirdsDb,
 * and moves the game between screens by reading and writing M.GameScreen. paint, keyPressed,
 * pointerPressed and pointerReleased each switch on that value and pass control to a drawing or
 * input method for the current screen. The play-related screens are delegated to the gameplay
 * object held in mGame. Touch input works in two phases: press handlers only set the highlight
 * fields sel or menusel, and release handlers hit-test the same rectangles again and act. run
 * repaints in an endless loop, so the splash screens advance by counting paint calls. Level,
 * LevelOpen, levelscreen, sound and score are shared between these handlers and the gameplay
 * object, which is built with this canvas.
 */
package SelriTix;

import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * Implements Runnable so that run, the endless repaint loop, can be handed to a thread. Both
 * splash timers rely on that loop, because they count paint calls rather than elapsed time.
 */
public class main extends Canvas implements Runnable {

    MIDlet mid;
    /**
     * bitmap is indexed [colour row][frame]. GamePlayImg fills rows 0 to 3 with red, yellow, green
     * and blue, each with six frames.
     */
    Image bitmap[][], mImg_red, mImg_blue, mImg_yellow, mImg_green, mImg_bg, mImg_EyeRed, mImg_EyeYellow, mImg_EyeGreen, mImg_EyeBlue;
    Image chonch[][], mImg_choch[];
    Image mTex_move, mTex_blast[], mTex_blast2[], mImg_blast, mImg_blast2, img_fontstrip, img_fontstrip2, mTex_level, mTex_Score, mTex_Gameover, mTex_BGScreen, mTex_levelcomp, mTex_gamepause;
    Random random = new Random();
    /**
     * These 360x640 defaults are overwritten in the constructor with the real canvas size. Every
     * layout below centres on TX / 2 and TY / 2, so nothing assumes a fixed resolution.
     */
    int TX = 360, TY = 640;
    gameplay mGame;
    Blast mBlast[];
    Image EyeBlink[][];
    /**
     * Level is the level currently chosen on the level screen, kept within 1 to 40 by HandleLevel.
     * It is the level a new gameplay is created for, and the replay paths restore it from
     * mGame.tempLe before rebuilding.
     */
    int Level, TouchLeft, YouTouch, score;
    Image mTex_Play[], mTex_soundON[], mTex_soundOFF[], mTex_aboutus[], mTex_help[], mTex_exit[], mImg_Setting[];
    Image mTex_NextLevel, mTex_replay, mTex_menu, mImg_play, mTex_MoreGame[], mImg_nest[], levelegg;
    Image mImg_touchleft, Img_youtouch, mImg_highscore, mImg_pagedown[], pagedown, mImg_Cong, mImg_Pause[], mImg_Back, mImg_sel;
    /**
     * sel highlights an item on the menu or settings screen (1 to 3, with 0 meaning none). menusel
     * highlights a button on the pause, result and back-button screens: 1 is replay, 2 is resume
     * or next, 3 is menu or back, and 4 is reset in HandleCompLast.
     */
    int LevMenu, menusel, selplay, selsound, selaboutus, selhelp, selexit, sel;
    Image ghost, ghost1[], ghost2[], ghost3[], ghost4[];
    Image mImg_texaboutus, mImg_help;
    /**
     * These define the two-column, three-row nest grid. Slot i sits at (Xpos + (i % 2) * Xdis,
     * Ypos + (i / 2) * Ydis); for example, slot 3 is at (40 + 90, 30 + 130) = (130, 160).
     */
    int Xpos = 40, Ypos = 30, Xdis = 90, Ydis = 130;
    /**
     * levelscreen is the page of six levels shown, from 0 to 6. LevelOpen is the highest playable
     * level, as read in DBCheck. sound is 0 for on and 1 for off, and mp3play plays only while it
     * is 0.
     */
    int levelscreen, LevelOpen, sound;
    private static final int MAX_CPS = 1, MS_PER_FRAME = 1000;
    BirdsDb db;
    /**
     * count is the paint counter for the two splash screens. It is not reset between them, so the
     * second splash resumes counting where the first stopped.
     */
    int count = 0;
    private Image mTex_Splash1, mTex_Splash;
    public Player soundplay[];
    boolean launched;
    int morecount = 0, simplecount;
    Image Bubblesel[], mImg_bubble, mImg_reset[];
    /**
     * sub raises the dialog buttons 50 pixels above the bottom edge of the board image. It must
     * match whatever draws those buttons, or taps will miss them.
     */
    int sub = 50;
    static Hashtable configHashTable;
    static MIDlet vservMidlet;
    /**
     * isEndInstanceRunning is static and starts false. Once any exit path sets it to true, every
     * later exit request returns before creating another VservManager.
     */
    static boolean isEndInstanceRunning;

    public main(SelriTix_2 m) {
        // Full-screen mode is set before getWidth and getHeight are read, so that TX and TY
        // describe the full-screen canvas.
        setFullScreenMode(true);
        mid = m;
        TX = getWidth();
        TY = getHeight();
        sel = 0;
        // The menu images load before the gameplay images. Each loader has a single catch around
        // all of its loads, so one failed resource leaves the rest of that loader's fields null.
        this.LoadMenuImg();
        this.GamePlayImg();
        this.DBCheck();
        this.SoundLoad();
        // The game starts on the first splash screen. Splashlogo and GameLogo2 then move on to the
        // menu by themselves.
        M.GameScreen = M.GameLogo;
    }

    /**
     * Called when the canvas is hidden. Only an active game is switched to the pause screen, so on
     * return the player sees the replay, resume and menu buttons instead of play continuing.
     */
    protected void hideNotify() {
        if (M.GameScreen == M.GamePlay) {
            M.GameScreen = M.GamePause;
        }
    }

    /**
     * A READ_db result of 0 is taken to mean no stored data, so the three insert calls write
     * starting values first. LevelOpen is read in either case, which makes level 1 the only open
     * level on a first run.
     */
    public void DBCheck() {
        db = new BirdsDb();
        if (db.READ_db() == 0) {
            db.INSERT_db("1");
            db.INSERT_LEVEL("1");
            db.INSERT_Score("0");
        }
        LevelOpen = db.READ_LEVEL();
    }

    public void SoundLoad() {
        try {
            // Indices 0 to 3 are separate players built from the same clip, so each index can be
            // started independently. Index 4 holds the clip that mp3play loops.
            soundplay = new Player[5];
            soundplay[0] = Manager.createPlayer(getClass().getResourceAsStream("/birdblast.wav"), "audio/x-wav");
            soundplay[1] = Manager.createPlayer(getClass().getResourceAsStream("/birdblast.wav"), "audio/x-wav");
            soundplay[2] = Manager.createPlayer(getClass().getResourceAsStream("/birdblast.wav"), "audio/x-wav");
            soundplay[3] = Manager.createPlayer(getClass().getResourceAsStream("/birdblast.wav"), "audio/x-wav");
            soundplay[4] = Manager.createPlayer(getClass().getResourceAsStream("/bird3.wav"), "audio/x-wav");

        } catch (Exception e) {
        }
    }

    /**
     * Each menu button has two images: index 0 is drawn normally and index 1 is drawn on top when
     * the button is highlighted.
     */
    public void LoadMenuImg() {
        try {
            mTex_Play = new Image[2];
            mTex_soundON = new Image[2];
            mTex_soundOFF = new Image[2];
            mTex_aboutus = new Image[2];
            mTex_help = new Image[2];
            mTex_exit = new Image[2];
            mImg_Pause = new Image[2];
            mImg_Setting = new Image[2];
            mTex_MoreGame = new Image[2];
            mImg_nest = new Image[2];
            Bubblesel = new Image[2];
            mImg_reset = new Image[2];
            pagedown = Image.createImage("/pagedown.png");
            mImg_bubble = Image.createImage("/selection.png");
            mImg_pagedown = new Image[2];
            for (int i = 0; i < 2; i++) {
                mTex_Play[i] = Image.createImage("/play" + i + ".png");
                mImg_Setting[i] = Image.createImage("/setting" + i + ".png");
                mTex_soundON[i] = Image.createImage("/soundon" + i + ".png");
                mTex_soundOFF[i] = Image.createImage("/soundoff" + i + ".png");
                mTex_aboutus[i] = Image.createImage("/aboutus" + i + ".png");
                mTex_help[i] = Image.createImage("/help" + i + ".png");
                mTex_exit[i] = Image.createImage("/exit" + i + ".png");
                mImg_Pause[i] = Image.createImage("/pous" + i + ".png");
                mImg_nest[i] = Image.createImage("/nest" + i + ".png");
                mImg_reset[i] = Image.createImage("/reset" + i + ".png");
                // The transform argument is the loop index. 0 is Sprite.TRANS_NONE and 1 is
                // Sprite.TRANS_MIRROR_ROT180, which flips the arrow vertically, so index 0 is the
                // bottom page-down arrow and index 1 is the top page-up arrow.
                mImg_pagedown[i] = Image.createImage(pagedown, 0, 0, pagedown.getWidth(), pagedown.getHeight(), i);
                // selection.png holds two frames side by side. For an image 100 pixels wide, frame
                // 0 is cut from x 0 and frame 1 from x 50, each 50 pixels wide.
                Bubblesel[i] = Image.createImage(mImg_bubble, i * mImg_bubble.getWidth() / 2, 0, mImg_bubble.getWidth() / 2, mImg_bubble.getHeight(), Sprite.TRANS_NONE);
            }
            mTex_NextLevel = Image.createImage("/nextlevel0.png");
            mTex_replay = Image.createImage("/replay0.png");
            mTex_menu = Image.createImage("/menu0.png");
            mImg_play = Image.createImage("/play10.png");
            levelegg = Image.createImage("/levelegg.png");

            mTex_Gameover = Image.createImage("/youfaild.png");
            mTex_BGScreen = Image.createImage("/board.png");
            mTex_levelcomp = Image.createImage("/welldone.png");
            img_fontstrip = Image.createImage("/font.png");
            mTex_level = Image.createImage("/level.png");
            mTex_Score = Image.createImage("/score.png");
            mImg_touchleft = Image.createImage("/tapleft.png");
            Img_youtouch = Image.createImage("/tap.png");
            mImg_highscore = Image.createImage("/highscore.png");
            img_fontstrip2 = Image.createImage("/levelfont.png");


            mImg_Cong = Image.createImage("/congra.png");
            mTex_gamepause = Image.createImage("/gamepause.png");
            mTex_Splash1 = Image.createImage("/splash.jpg");
            mTex_Splash = Image.createImage("/gameneeti.jpg");
            mImg_texaboutus = Image.createImage("/about.jpg");
            mImg_help = Image.createImage("/help.jpg");
            mImg_Back = Image.createImage("/back.png");
            mImg_sel = Image.createImage("/buttonse.png");
        } catch (Exception e) {
        }
    }

    /**
     * Loads the in-play images. Animation strips are sliced into equal frames here, so the
     * gameplay code can index frames without doing any arithmetic.
     */
    public void GamePlayImg() {
        try {
            mImg_blast = Image.createImage("/blastcloud.png");
            mImg_blast2 = Image.createImage("/feather1.png");
            ghost = Image.createImage("/ghost.png");
            // The arrays have room for 4 (ghost4 for 3), but the loop fills only indices 0 to 2.
            // Each set is the same ghost image under one Sprite transform.
            ghost1 = new Image[4];
            ghost2 = new Image[4];
            ghost3 = new Image[4];
            ghost4 = new Image[3];
            for (int i = 0; i < 3; i++) {
                ghost1[i] = Image.createImage(ghost, 0, 0, ghost.getWidth(), ghost.getHeight(), Sprite.TRANS_NONE);
                ghost2[i] = Image.createImage(ghost, 0, 0, ghost.getWidth(), ghost.getHeight(), Sprite.TRANS_ROT180);
                ghost3[i] = Image.createImage(ghost, 0, 0, ghost.getWidth(), ghost.getHeight(), Sprite.TRANS_ROT270);
                ghost4[i] = Image.createImage(ghost, 0, 0, ghost.getWidth(), ghost.getHeight(), Sprite.TRANS_ROT90);
            }
            // Frames 0 to 5 come from the files numbered _01 to _06. The row order is red, yellow,
            // green, blue, and it must match the colour indices that callers use.
            bitmap = new Image[4][6];
            for (int i = 0; i < 6; i++) {
                bitmap[0][i] = Image.createImage("/red_0" + (i + 1) + ".png");
                bitmap[2][i] = Image.createImage("/green_0" + (i + 1) + ".png");
                bitmap[1][i] = Image.createImage("/yellow_0" + (i + 1) + ".png");
                bitmap[3][i] = Image.createImage("/blue_0" + (i + 1) + ".png");
            }
            mImg_bg = Image.createImage("/BG3.jpg");
            mTex_move = Image.createImage("/shotball.png");
            mTex_blast = new Image[6];
            // The blast strip is cut into six equal frames. With a 300-pixel strip, frame i starts
            // at i * 300 / 6 = 50 * i and is 50 pixels wide. The multiplication happens before the
            // division, which keeps rounding from accumulating.
            for (int i = 0; i < mTex_blast.length; i++) {
                mTex_blast[i] = Image.createImage(mImg_blast, i * mImg_blast.getWidth() / mTex_blast.length, 0, mImg_blast.getWidth() / mTex_blast.length, mImg_blast.getHeight(), Sprite.TRANS_NONE);
            }
            mTex_blast2 = new Image[6];
            for (int i = 0; i < mTex_blast2.length; i++) {
                // The feather strip is cut the same way. Its frame width is divided by
                // mTex_blast.length, which is also 6.
                mTex_blast2[i] = Image.createImage(mImg_blast2, i * mImg_blast2.getWidth() / mTex_blast2.length, 0, mImg_blast2.getWidth() / mTex_blast.length, mImg_blast2.getHeight(), Sprite.TRANS_NONE);
            }
            // EyeBlink and chonch use the same colour rows as bitmap. Row 0 loads the red files,
            // and rows 1 to 3 load the same yellow files.
            EyeBlink = new Image[4][5];
            for (int i = 0; i < 5; i++) {
                EyeBlink[0][i] = Image.createImage("/Redeye_0" + (i + 1) + ".png");
                EyeBlink[1][i] = Image.createImage("/Yelloweye_0" + (i + 1) + ".png");
                EyeBlink[2][i] = Image.createImage("/Yelloweye_0" + (i + 1) + ".png");
                EyeBlink[3][i] = Image.createImage("/Yelloweye_0" + (i + 1) + ".png");
            }
            chonch = new Image[4][2];
            for (int i = 0; i < 2; i++) {
                chonch[0][i] = Image.createImage("/redchonch_0" + (i + 1) + ".png");
                chonch[1][i] = Image.createImage("/yellowchonch_0" + (i + 1) + ".png");
                chonch[2][i] = Image.createImage("/yellowchonch_0" + (i + 1) + ".png");
                chonch[3][i] = Image.createImage("/yellowchonch_0" + (i + 1) + ".png");
            }
        } catch (Exception e) {
            // Unlike the menu loader, this catch prints the exception. Loading still stops at the
            // failing image.
            System.out.println("" + e);
        }
    }

    protected void paint(Graphics g) {
        // Draws whichever screen M.GameScreen names. Any value not listed draws nothing.
        switch (M.GameScreen) {
            case M.GameLogo:
                this.Splashlogo(g);
                break;
            case M.GameMenu:
                this.DrawMenu(g);
                break;
            case M.GameLevel:
                this.DrawLevel(g);
                break;
            // All six in-game screens share mGame.paint, so mGame must exist before any of them is
            // entered. In this class, every switch to GameStart is preceded by creating a new
            // gameplay.
            case M.GameStart:
            case M.GameOver:
            case M.GameCompLast:
            case M.GamePause:
            case M.GameComp:
            case M.GamePlay:
                this.mGame.paint(g);
                break;
            case M.GameAbout:
            case M.GameHelp:
                this.DrawHelpAbou(g);
                break;
            case M.GameSetting:
                this.GameSetting(g);
                break;
            case M.GameADD1:
            case M.GameADD2:
                this.GameADD(g);
                break;
            case M.GameLogo2:
                this.GameLogo2(g);
                break;
            default:
                break;
        }
    }

    /**
     * The second splash stays up until count passes 150. Count arrives here at about 102 from
     * Splashlogo, so this screen lasts about 50 paints. When entered from HandleAdd with count
     * reset to 0, it lasts about 150 paints.
     */
    public void GameLogo2(Graphics g) {
        g.drawImage(mTex_Splash1, TX / 2, TY / 2, Graphics.HCENTER | Graphics.VCENTER);
        if (count > 150) {
            M.GameScreen = M.GameMenu;
        }
        count++;
    }

    public void GameADD(Graphics g) {

    }

    public void Splashlogo(Graphics g) {
        g.drawImage(mTex_Splash, TX / 2, TY / 2, Graphics.HCENTER | Graphics.VCENTER);
        // This switches once count reaches 101, after roughly a hundred paints. The duration
        // depends on how fast run repaints.
        if (count > 100) {
            M.GameScreen = M.GameLogo2;
        }
        count++;
    }

    /**
     * Draws the settings screen: sound, help and about are stacked 70 pixels apart around the
     * screen centre, and the highlighted image for sel is redrawn over its entry. The back button
     * sits in the bottom-right corner.
     */
    public void GameSetting(Graphics g) {
        g.drawImage(mImg_bg, TX / 2 - mImg_bg.getWidth() / 2, TY / 2 - mImg_bg.getHeight() / 2, 0);
        // The sound entry shows the ON or OFF image according to sound. Both images are positioned
        // using the ON image's size, so they must have the same dimensions to line up.
        if (sound == 0) {
            g.drawImage(mTex_soundON[0], TX / 2 - mTex_soundON[0].getWidth() / 2, TY / 2 - mTex_soundON[0].getHeight() / 2 - 70, 0);
        } else {
            g.drawImage(mTex_soundOFF[0], TX / 2 - mTex_soundON[0].getWidth() / 2, TY / 2 - mTex_soundON[0].getHeight() / 2 - 70, 0);
        }
        g.drawImage(mTex_help[0], TX / 2 - mTex_help[0].getWidth() / 2, TY / 2 - mTex_help[0].getHeight() / 2, 0);

        g.drawImage(mTex_aboutus[0], TX / 2 - mTex_aboutus[0].getWidth() / 2, TY / 2 - mTex_aboutus[0].getHeight() / 2 + 70, 0);

        switch (sel) {
            case 1:
                if (sound == 0) {
                    g.drawImage(mTex_soundON[1], TX / 2 - mTex_soundON[0].getWidth() / 2, TY / 2 - mTex_soundON[0].getHeight() / 2 - 70, 0);
                } else {
                    g.drawImage(mTex_soundOFF[1], TX / 2 - mTex_soundON[0].getWidth() / 2, TY / 2 - mTex_soundON[0].getHeight() / 2 - 70, 0);
                }
                break;
            case 2:
                g.drawImage(mTex_help[1], TX / 2 - mTex_help[0].getWidth() / 2, TY / 2 - mTex_help[0].getHeight() / 2, 0);
                break;
            case 3:
                g.drawImage(mTex_aboutus[1], TX / 2 - mTex_aboutus[0].getWidth() / 2, TY / 2 - mTex_aboutus[0].getHeight() / 2 + 70, 0);
                break;
        }
        g.drawImage(mImg_Back, TX - mImg_Back.getWidth(), TY - mImg_Back.getHeight(), 0);
        if (menusel == 3) {
            // The selection frame is offset 5 pixels left and 2 up from the back button, and is
            // drawn only when menusel is 3.
            g.drawImage(mImg_sel, TX - mImg_Back.getWidth() - 5, TY - mImg_Back.getHeight() - 2, 0);
        }
    }

    /**
     * Draws one page of the level grid, covering levels levelscreen * 6 + 1 to levelscreen * 6 +
     * 6. Open levels show their number on a nest, locked levels show an egg, and the chosen Level
     * is redrawn with the highlighted nest.
     */
    public void DrawLevel(Graphics g) {
        g.drawImage(mImg_bg, TX / 2 - mImg_bg.getWidth() / 2, TY / 2 - mImg_bg.getHeight() / 2, 0);

        for (int i = 0; i < 6; i++) {
            // This caps the page at level 40, so page 6 shows only four nests, for levels 37 to
            // 40.
            if (i + 1 + levelscreen * 6 <= 40) {
                g.drawImage(mImg_nest[0], Xpos + (i % 2) * Xdis, Ypos + Ydis * (i / 2), 0);

                if (LevelOpen >= i + 1 + levelscreen * 6) {
                    if (levelscreen >= 1) {
                        // Two-digit numbers are shifted 10 pixels left so they stay roughly
                        // centred on the nest. For example, level 12 on page 1 comes from slot i =
                        // 5.
                        if (i + 1 + 6 * levelscreen <= 9) {
                            Draw_number2(g, i + 1 + 6 * levelscreen, Xpos + (i % 2) * Xdis + mImg_nest[0].getWidth() / 2 - levelegg.getWidth() / 2, Ypos + Ydis * (i / 2) + 10);
                        } else {
                            Draw_number2(g, i + 1 + 6 * levelscreen, Xpos + (i % 2) * Xdis + mImg_nest[0].getWidth() / 2 - levelegg.getWidth() / 2 - 10, Ypos + Ydis * (i / 2) + 10);
                        }

                    } else {
                        if (i <= 8) {
                            Draw_number2(g, i + 1, Xpos + (i % 2) * Xdis + mImg_nest[0].getWidth() / 2 - levelegg.getWidth() / 2, Ypos + Ydis * (i / 2) + 10);
                        } else {
                            Draw_number2(g, i + 1, Xpos + (i % 2) * Xdis + mImg_nest[0].getWidth() / 2 - levelegg.getWidth() / 2 - 10, Ypos + Ydis * (i / 2) + 10);
                        }
                    }
                    if (LevelOpen >= Level) {
                        if (levelscreen >= 1) {
                            if (Level != 0) {
                                // Maps Level back to its slot on the current page. For Level 8 on
                                // page 1, the column is (8 - 6 + 1) % 2 = 1 and the row is (8 - 6
                                // - 1) / 2 = 0, which is the same place as slot i = 1.
                                g.drawImage(mImg_nest[1], Xpos + (((Level - levelscreen * 6) + 1) % 2) * Xdis, Ypos + Ydis * ((Level - levelscreen * 6 - 1) / 2), 0);
                                if (Level < 10) {
                                    Draw_number2(g, Level, Xpos + (((Level - levelscreen * 6) + 1) % 2) * Xdis + mImg_nest[0].getWidth() / 2 - levelegg.getWidth() / 2, Ypos + Ydis * ((Level - levelscreen * 6 - 1) / 2) + 10);
                                } else {
                                    Draw_number2(g, Level, Xpos + (((Level - levelscreen * 6) + 1) % 2) * Xdis + mImg_nest[0].getWidth() / 2 - levelegg.getWidth() / 2 - 10, Ypos + Ydis * ((Level - levelscreen * 6 - 1) / 2) + 10);
                                }
                            }
                        } else {
                            if (Level != 0) {
                                // On page 0, the slot of Level is found directly as column (Level
                                // - 1) % 2 and row (Level - 1) / 2. For example, Level 5 is column
                                // 0, row 2.
                                g.drawImage(mImg_nest[1], Xpos + ((Level - 1) % 2) * Xdis, Ypos + Ydis * ((Level - 1) / 2), 0);
                                Draw_number2(g, Level, Xpos + ((Level - 1) % 2) * Xdis + mImg_nest[0].getWidth() / 2 - levelegg.getWidth() / 2, Ypos + Ydis * ((Level - 1) / 2) + 10);
                            }
                        }
                    }
                } else {
                    if (Level != 0) {
                        // When the chosen level is still locked, its slot gets the highlighted
                        // nest with the egg on top, so a locked choice remains visible.
                        if (Level > LevelOpen) {
                            g.drawImage(mImg_nest[1], Xpos + (((Level - levelscreen * 6) + 1) % 2) * Xdis, Ypos + Ydis * ((Level - levelscreen * 6 - 1) / 2), 0);
                            g.drawImage(levelegg, Xpos + (((Level - levelscreen * 6) + 1) % 2) * Xdis + mImg_nest[0].getWidth() / 2 - levelegg.getWidth() / 2, Ypos + Ydis * ((Level - levelscreen * 6 - 1) / 2), 0);
                        }
                    }
                    // A locked slot shows the egg image instead of a number. This means the player
                    // sees no level numbers beyond LevelOpen.
                    g.drawImage(levelegg, Xpos + (i % 2) * Xdis + mImg_nest[0].getWidth() / 2 - levelegg.getWidth() / 2, Ypos + Ydis * (i / 2), 0);
                }
            }
        }
        // The down arrow is hidden on the last page (6) and the up arrow on the first (0),
        // matching the page limits in HandleLevel.
        if (levelscreen != 6) {
            g.drawImage(mImg_pagedown[0], TX / 2 - mImg_pagedown[1].getWidth() / 2, TY - mImg_pagedown[0].getHeight(), 0);
        }
        if (levelscreen != 0) {
            g.drawImage(mImg_pagedown[1], TX / 2 - mImg_pagedown[1].getWidth() / 2, 0, 0);
        }
        // The back button uses the same bottom-right position as the settings and help screens, so
        // the shared hit test in the touch handlers fits all three.
        g.drawImage(mImg_Back, TX - mImg_Back.getWidth(), TY - mImg_Back.getHeight(), 0);
        if (menusel == 3) {
            g.drawImage(mImg_sel, TX - mImg_Back.getWidth() - 5, TY - mImg_Back.getHeight() - 2, 0);
        }
    }

    /**
     * Draws the main menu with play, settings and exit 70 pixels apart, and redraws the item
     * chosen by sel with its highlighted image. When sel is 0, nothing is highlighted.
     */
    public void DrawMenu(Graphics g) {
        g.drawImage(mImg_bg, TX / 2 - mImg_bg.getWidth() / 2, TY / 2 - mImg_bg.getHeight() / 2, 0);

        g.drawImage(mTex_Play[0], TX / 2 - mTex_Play[0].getWidth() / 2, TY / 2 - mTex_Play[0].getHeight() / 2 - 70, 0);
        g.drawImage(mImg_Setting[0], TX / 2 - mImg_Setting[0].getWidth() / 2, TY / 2 - mImg_Setting[0].getHeight() / 2, 0);
        g.drawImage(mTex_exit[0], TX / 2 - mTex_exit[0].getWidth() / 2, TY / 2 - mTex_exit[0].getHeight() / 2 + 70, 0);
        switch (sel) {
            case 1:
                g.drawImage(mTex_Play[1], TX / 2 - mTex_Play[0].getWidth() / 2, TY / 2 - mTex_Play[0].getHeight() / 2 - 70, 0);
                break;
            case 2:
                g.drawImage(mImg_Setting[1], TX / 2 - mImg_Setting[0].getWidth() / 2, TY / 2 - mImg_Setting[0].getHeight() / 2, 0);
                break;
            case 3:
                g.drawImage(mTex_exit[1], TX / 2 - mTex_exit[0].getWidth() / 2, TY / 2 - mTex_exit[0].getHeight() / 2 + 70, 0);
                break;
        }
    }

    protected void keyPressed(int keyCode) {
        this.getGameAction(keyCode);
        // Each screen has its own key handler. Screens not listed here, such as the splash screens
        // and GameStart, ignore keys.
        switch (M.GameScreen) {
            case M.GameMenu:
                this.HandleMenu(keyCode);
                break;
            case M.GameLevel:
                this.HandleLevel(keyCode);
                break;
            case M.GamePlay:
                this.mGame.HandleGame(keyCode);
                break;
            case M.GameHelp:
            case M.GameAbout:
                this.HandleHelp(keyCode);
                break;

            case M.GamePause:
                this.HandlePause(keyCode);
                break;
            case M.GameOver:
            case M.GameComp:
                this.HandleOver(keyCode);
                break;
            case M.GameCompLast:
                this.HandleOverLast(keyCode);
                break;
            case M.GameSetting:
                this.HandleSetting(keyCode);
                break;
            case M.GameADD2:
            case M.GameADD1:
                this.HandleAdd(keyCode);
                break;
        }
    }

    /**
     * Handles keys on the two ad screens: FIRE opens the more-games request, and key code -7
     * leaves the screen.
     */
    public void HandleAdd(int key) {
        int gamekey = this.getGameAction(key);
        switch (gamekey) {
            case FIRE:
                this.MoreGames();
                break;
        }
        if (key == -7) {
            // From the first ad screen, key code -7 returns to the second splash with count reset
            // to 0. Because M.GameScreen has already changed, the GameADD2 check below does not
            // also run.
            if (M.GameScreen == M.GameADD1) {
                M.GameScreen = M.GameLogo2;
                count = 0;
            }
            if (M.GameScreen == M.GameADD2) {
                vservMidlet = mid;
                if (isEndInstanceRunning == true) {
                    return;
                } else {
                    isEndInstanceRunning = true;
                }
                // Builds the eight string settings passed to VservManager before showAtEnd is
                // called. The same block appears in HandleMenu and HandleMenu2, so any change to
                // these values must be made in all three places.
                configHashTable = new Hashtable();
                configHashTable.put("staticAdOnlyOnFailure", "false");
                configHashTable.put("zoneId", "YOUR_ZONE_ID");
                configHashTable.put("viewMandatory", "true");
                configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
                configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
                configHashTable.put("staticAdPosition", "0");
                configHashTable.put("staticAdTemplate", "staticAd_end.txt");
                configHashTable.put("showAds", "true");

                VservManager obj_vserve = new VservManager(vservMidlet, configHashTable);
                obj_vserve.showAtEnd();
            }
        }
    }

    /**
     * On the final completion screen, FIRE and key code -7 both return to the menu with Play
     * highlighted. Key code -6 calls db.Update_Score("0") and stays on this screen.
     */
    public void HandleOverLast(int key) {
        int gamekey = this.getGameAction(key);
        switch (gamekey) {
            case FIRE:
                M.GameScreen = M.GameMenu;
                sel = 1;
                break;

        }
        if (key == -7) {
            M.GameScreen = M.GameMenu;
            sel = 1;
        }
        if (key == -6) {
            db.Update_Score("0");
        }
    }

    /**
     * LEFT and RIGHT cycle menusel through 1 to 3 and wrap around. For example, menusel 0 or 1
     * goes to 3 on LEFT, and 3 goes to 1 on RIGHT.
     */
    public void HandlePause(int key) {
        int gamekey = this.getGameAction(key);
        switch (gamekey) {
            case LEFT:
                if (menusel <= 1) {
                    menusel = 3;
                } else {
                    menusel--;
                }
                break;
            case RIGHT:
                if (menusel == 3) {
                    menusel = 1;
                } else {
                    menusel++;
                }
                break;
            case FIRE:
                switch (menusel) {
                    case 1:
                        // Level is restored from the current game's tempLe before the new gameplay
                        // is built, so the replay starts that level regardless of where Level was
                        // left.
                        Level = mGame.tempLe;
                        mGame = new gameplay(this);
                        M.GameScreen = M.GameStart;
                        break;
                    case 2:
                        // Resume keeps the existing mGame and simply switches back to play.
                        M.GameScreen = M.GamePlay;
                        break;
                    case 3:
                        M.GameScreen = M.GameMenu;
                        sel = 1;
                        break;
                }
                break;
        }
    }

    /**
     * The grid has two columns, so UP and DOWN move by 2 and LEFT and RIGHT move by 1, each
     * staying within 1 to 40. UP from 2 and DOWN from 39 are ignored because 0 and 41 are not
     * levels. For example, Level 5 plus DOWN gives 7, and levelcheck moves to page 1.
     */
    public void HandleLevel(int key) {
        int gamekey = this.getGameAction(key);
        switch (gamekey) {
            case UP:
                if (Level != 1) {
                    if (Level == 2) {
                    } else {
                        Level -= 2;
                        levelcheck();
                    }
                }
                break;
            case LEFT:
                if (Level != 1) {
                    Level--;
                    levelcheck();
                }
                break;
            case RIGHT:
                if (Level != 40) {
                    Level++;
                    levelcheck();
                }
                break;
            case DOWN:
                if (Level != 40) {
                    if (Level == 39) {
                    } else {
                        Level += 2;
                        levelcheck();
                    }
                }
                break;
            case FIRE:
                // A locked level does not start. Starting resets score to 0 before creating the
                // gameplay; the touch path in HandleLevel2 does not reset it.
                if (LevelOpen >= Level) {
                    score = 0;
                    mGame = new gameplay(this);
                    M.GameScreen = M.GameStart;
                }
                break;
        }
        if (key == -7) {
            M.GameScreen = M.GameMenu;
            sel = 1;
        }
    }

    /**
     * Sets the page that contains Level, which equals (Level - 1) / 6 for Level 1 to 40. For
     * example, Level 25 gives page 4. A Level outside 1 to 40 leaves levelscreen unchanged.
     */
    public void levelcheck() {
        if (Level >= 1 && Level <= 6) {
            levelscreen = 0;
        }
        if (Level >= 7 && Level <= 12) {
            levelscreen = 1;
        }
        if (Level >= 13 && Level <= 18) {
            levelscreen = 2;
        }
        if (Level >= 19 && Level <= 24) {
            levelscreen = 3;
        }
        if (Level >= 25 && Level <= 30) {
            levelscreen = 4;
        }
        if (Level >= 31 && Level <= 36) {
            levelscreen = 5;
        }
        if (Level >= 37 && Level <= 40) {
            levelscreen = 6;
        }
    }

    /**
     * On the help and about screens, FIRE or key code -7 returns to settings with the first item
     * highlighted.
     */
    public void HandleHelp(int key) {
        int gamekey = this.getGameAction(key);
        switch (gamekey) {
            case FIRE:
                M.GameScreen = M.GameSetting;
                sel = 1;
                break;

        }
        if (key == -7) {
            M.GameScreen = M.GameSetting;
            sel = 1;
        }

    }

    /**
     * UP and DOWN cycle sel through 1 to 3 with wrap-around, and FIRE acts on the highlighted
     * item. Item 1 toggles sound between 0 and 1 without leaving the screen.
     */
    public void HandleSetting(int key) {
        int gamekey = this.getGameAction(key);
        switch (gamekey) {
            case UP:
                if (sel <= 1) {
                    sel = 3;
                } else {
                    sel--;
                }
                break;
            case DOWN:
                if (sel == 3) {
                    sel = 1;
                } else {
                    sel++;
                }
                break;
            case FIRE:
                switch (sel) {
                    case 1:
                        if (sound == 0) {
                            sound = 1;
                        } else {
                            sound = 0;
                        }
                        break;
                    case 2:
                        M.GameScreen = M.GameHelp;
                        break;
                    case 3:
                        M.GameScreen = M.GameAbout;
                        break;
                }
                break;
        }
        if (key == -7) {
            M.GameScreen = M.GameMenu;
            sel = 1;
        }
    }

    /**
     * Handles keys on the main menu: UP and DOWN cycle sel through 1 to 3 with wrap-around. FIRE
     * on Play opens the level screen with Level reset to 1.
     */
    public void HandleMenu(int key) {
        int gamekey = this.getGameAction(key);
        switch (gamekey) {
            case UP:
                if (sel <= 1) {
                    sel = 3;
                } else {
                    sel--;
                }
                break;
            case DOWN:
                if (sel == 3) {
                    sel = 1;
                } else {
                    sel++;
                }
                break;
            case FIRE:
                switch (sel) {
                    case 1:
                        M.GameScreen = M.GameLevel;
                        Level = 1;
                        break;
                    case 2:
                        M.GameScreen = M.GameSetting;
                        sel = 1;
                        break;
                    case 3: {

                        vservMidlet = mid;
                        // After the first exit request, this returns from the whole handler, so no
                        // second VservManager is ever created.
                        if (isEndInstanceRunning == true) {
                            return;
                        } else {
                            isEndInstanceRunning = true;
                        }
                        configHashTable = new Hashtable();
                        configHashTable.put("staticAdOnlyOnFailure", "false");
                        configHashTable.put("zoneId", "YOUR_ZONE_ID");
                        configHashTable.put("viewMandatory", "true");
                        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
                        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
                        configHashTable.put("staticAdPosition", "0");
                        configHashTable.put("staticAdTemplate", "staticAd_end.txt");
                        configHashTable.put("showAds", "true");

                        VservManager obj_vserve = new VservManager(vservMidlet, configHashTable);
                        obj_vserve.showAtEnd();
                        break;
                    }
                }
                break;
        }
    }

    /**
     * The press phase only moves highlights, except in HandleCompLast; the actions themselves run
     * in the matching handler called from pointerReleased.
     */
    public void pointerPressed(int x1, int y1) {
        switch (M.GameScreen) {
            case M.GameMenu:
                this.HandleMenu(x1, y1);
                break;
            case M.GameLevel:
                this.HandleLevel(x1, y1);
                break;
            case M.GamePlay:
                this.mGame.HandleGame(x1, y1);
                break;
            case M.GameHelp:
            case M.GameAbout:
                this.HandleHelpAbou(x1, y1);
                break;
            case M.GamePause:
                this.HandlePause(x1, y1);
                break;
            case M.GameOver:
            case M.GameComp:
                this.HandleOver(x1, y1);
                break;
            case M.GameCompLast:
                this.HandleCompLast(x1, y1);
                break;
            case M.GameSetting:
                this.HandleSetting(x1, y1);
                break;
            case M.GameADD2:
            case M.GameADD1:
                this.HandleADD(x1, y1);
                break;

        }
    }

    public void HandleADD(int x, int y) {
    }

    /**
     * Highlights the settings button under the press point. The action waits for HandleSetting2 on
     * release.
     */
    public void HandleSetting(int x, int y) {
        if (check_touch(x, y, TX / 2 - mTex_soundON[0].getWidth() / 2, TY / 2 - mTex_soundON[0].getHeight() / 2 - 70, mTex_soundON[0].getWidth(), mTex_soundON[0].getHeight())) {
            sel = 1;
        }
        if (check_touch(x, y, TX / 2 - mTex_help[0].getWidth() / 2, TY / 2 - mTex_help[0].getHeight() / 2, mTex_help[0].getWidth(), mTex_help[0].getHeight())) {
            sel = 2;
        }
        if (check_touch(x, y, TX / 2 - mTex_aboutus[0].getWidth() / 2, TY / 2 - mTex_aboutus[0].getHeight() / 2 + 70, mTex_aboutus[0].getWidth(), mTex_aboutus[0].getHeight())) {
            sel = 3;
        }
        if (check_touch(x, y, TX - mImg_Back.getWidth(), TY - mImg_Back.getHeight(), mImg_Back.getWidth(), mImg_Back.getHeight())) {
            menusel = 3;
        }
    }

    /**
     * Clears both highlights first, then acts on the button under the release point. The hit boxes
     * are the same ones HandleSetting and GameSetting use.
     */
    public void HandleSetting2(int x, int y) {
        sel = 0;
        menusel = 0;
        if (check_touch(x, y, TX / 2 - mTex_soundON[0].getWidth() / 2, TY / 2 - mTex_soundON[0].getHeight() / 2 - 70, mTex_soundON[0].getWidth(), mTex_soundON[0].getHeight())) {
            if (sound == 0) {
                sound = 1;
            } else {
                sound = 0;
            }
        }
        if (check_touch(x, y, TX / 2 - mTex_help[0].getWidth() / 2, TY / 2 - mTex_help[0].getHeight() / 2, mTex_help[0].getWidth(), mTex_help[0].getHeight())) {
            M.GameScreen = M.GameHelp;
        }
        if (check_touch(x, y, TX / 2 - mTex_aboutus[0].getWidth() / 2, TY / 2 - mTex_aboutus[0].getHeight() / 2 + 70, mTex_aboutus[0].getWidth(), mTex_aboutus[0].getHeight())) {
            M.GameScreen = M.GameAbout;
        }
        if (check_touch(x, y, TX - mImg_Back.getWidth(), TY - mImg_Back.getHeight(), mImg_Back.getWidth(), mImg_Back.getHeight())) {
            M.GameScreen = M.GameMenu;
        }
    }

    /**
     * The help screen draws its image at the top-left corner. The about screen centres the board
     * image and then the about text over it.
     */
    public void DrawHelpAbou(Graphics g) {
        g.drawImage(mImg_bg, TX / 2 - mImg_bg.getWidth() / 2, TY / 2 - mImg_bg.getHeight() / 2, 0);
        if (M.GameScreen == M.GameHelp) {
            g.drawImage(mImg_help, 0, 0, 0);
        }
        if (M.GameScreen == M.GameAbout) {
            g.drawImage(mTex_BGScreen, TX / 2 - mTex_BGScreen.getWidth() / 2, TY / 2 - mTex_BGScreen.getHeight() / 2, 0);
            g.drawImage(mImg_texaboutus, TX / 2 - mImg_texaboutus.getWidth() / 2, TY / 2 - mImg_texaboutus.getHeight() / 2, 0);
        }
        g.drawImage(mImg_Back, TX - mImg_Back.getWidth(), TY - mImg_Back.getHeight(), 0);
        if (menusel == 3) {
            g.drawImage(mImg_sel, TX - mImg_Back.getWidth() - 5, TY - mImg_Back.getHeight() - 2, 0);
        }
    }

    public void pointerReleased(int x1, int y1) {
        // Release handlers perform the action for the screen. The ad screens have no case here, so
        // releases on them are ignored.
        switch (M.GameScreen) {
            case M.GameMenu:
                this.HandleMenu2(x1, y1);
                break;
            case M.GameLevel:
                this.HandleLevel2(x1, y1);
                break;
            case M.GamePlay:
                this.mGame.HandleGame2(x1, y1);
                break;
            case M.GameHelp:
            case M.GameAbout:
                this.HandleHelpAbou2(x1, y1);
                break;
            case M.GamePause:
                this.HandlePause2(x1, y1);
                break;
            case M.GameOver:
            case M.GameComp:
                this.HandleOver2(x1, y1);
                break;
            case M.GameCompLast:
                this.HandleCompLast2(x1, y1);
                break;
            case M.GameSetting:
                this.HandleSetting2(x1, y1);
                break;
        }
    }

    /**
     * The press on help or about only highlights the back button.
     */
    public void HandleHelpAbou(int x, int y) {
        menusel = 0;
        if (check_touch(x, y, TX - mImg_Back.getWidth(), TY - mImg_Back.getHeight(), mImg_Back.getWidth(), mImg_Back.getHeight())) {
            menusel = 3;
        }
    }

    /**
     * Releasing on the back button returns to settings, the screen that opened help and about.
     */
    public void HandleHelpAbou2(int x, int y) {
        menusel = 0;
        if (check_touch(x, y, TX - mImg_Back.getWidth(), TY - mImg_Back.getHeight(), mImg_Back.getWidth(), mImg_Back.getHeight())) {
            M.GameScreen = M.GameSetting;
        }
    }

    /**
     * The menu button is bottom-right and the reset button is bottom-left. Unlike the other press
     * handlers, a press on reset immediately calls db.Update_Score("0").
     */
    public void HandleCompLast(int x, int y) {
        menusel = 0;
        if (check_touch(x, y, TX - mTex_menu.getWidth(), TY - mTex_menu.getHeight(), mTex_menu.getWidth(), mTex_menu.getHeight())) {
            menusel = 3;
        }
        if (check_touch(x, y, 0, TY - mImg_reset[0].getHeight(), mImg_reset[0].getWidth(), mImg_reset[0].getHeight())) {
            menusel = 4;
            db.Update_Score("0");
        }
    }

    public void HandleCompLast2(int x, int y) {
        menusel = 0;
        if (check_touch(x, y, TX - mTex_menu.getWidth(), TY - mTex_menu.getHeight(), mTex_menu.getWidth(), mTex_menu.getHeight())) {
            M.GameScreen = M.GameMenu;
        }
    }

    /**
     * The three dialog buttons sit along the bottom of the board image, raised by sub. With TY
     * 640, a board 400 high and replay 60 high, replay's top is 320 - 200 + 400 - 60 - 50 = 410.
     * Replay is at the board's left edge, menu at its right edge, and the centred button is 3
     * pixels lower.
     */
    public void HandlePause(int x, int y) {
        menusel = 0;
        if (check_touch(x, y, TX / 2 - mTex_BGScreen.getWidth() / 2, TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_replay.getHeight() - sub, mTex_replay.getWidth(), mTex_replay.getHeight())) {
            menusel = 1;
        }
        if (check_touch(x, y, TX / 2 - mTex_BGScreen.getWidth() / 2 + mTex_BGScreen.getWidth() - mTex_menu.getWidth(), TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_NextLevel.getHeight() - sub, mTex_menu.getWidth(), mTex_menu.getHeight())) {
            menusel = 3;
        }
        if (check_touch(x, y, TX / 2 - mTex_NextLevel.getWidth() / 2, TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_NextLevel.getHeight() + 3 - sub, mTex_NextLevel.getWidth(), mTex_NextLevel.getHeight())) {
            menusel = 2;
        }
    }

    /**
     * Releasing on replay rebuilds the game at mGame.tempLe, menu returns to the menu screen, and
     * the centred button resumes the current game.
     */
    public void HandlePause2(int x, int y) {
        menusel = 0;
        if (check_touch(x, y, TX / 2 - mTex_BGScreen.getWidth() / 2, TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_replay.getHeight() - sub, mTex_replay.getWidth(), mTex_replay.getHeight())) {
            Level = mGame.tempLe;
            mGame = new gameplay(this);
            M.GameScreen = M.GameStart;
        }
        if (check_touch(x, y, TX / 2 - mTex_BGScreen.getWidth() / 2 + mTex_BGScreen.getWidth() - mTex_menu.getWidth(), TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_NextLevel.getHeight() - sub, mTex_menu.getWidth(), mTex_menu.getHeight())) {
            M.GameScreen = M.GameMenu;
        }
        if (check_touch(x, y, TX / 2 - mTex_NextLevel.getWidth() / 2, TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_NextLevel.getHeight() + 3 - sub, mTex_NextLevel.getWidth(), mTex_NextLevel.getHeight())) {
            M.GameScreen = M.GamePlay;
        }
    }

    /**
     * The next-level button is hit-tested only on GameComp, so on GameOver menusel can only become
     * 1 or 3.
     */
    public void HandleOver(int x, int y) {
        menusel = 0;
        if (check_touch(x, y, TX / 2 - mTex_BGScreen.getWidth() / 2, TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_replay.getHeight() - sub, mTex_replay.getWidth(), mTex_replay.getHeight())) {
            menusel = 1;
        }
        if (check_touch(x, y, TX / 2 - mTex_BGScreen.getWidth() / 2 + mTex_BGScreen.getWidth() - mTex_menu.getWidth(), TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_NextLevel.getHeight() - sub, mTex_menu.getWidth(), mTex_menu.getHeight())) {
            menusel = 3;
        }

        if (M.GameScreen == M.GameComp) {
            if (check_touch(x, y, TX / 2 - mTex_NextLevel.getWidth() / 2, TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_NextLevel.getHeight() + 3 - sub, mTex_NextLevel.getWidth(), mTex_NextLevel.getHeight())) {
                menusel = 2;
            }
        }
    }

    public void HandleOver2(int x, int y) {
        menusel = 0;
        // A replay tap switches to GameStart, so the GameComp check below fails and the same tap
        // cannot also advance the level.
        if (check_touch(x, y, TX / 2 - mTex_BGScreen.getWidth() / 2, TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_replay.getHeight() - sub, mTex_replay.getWidth(), mTex_replay.getHeight())) {
            Level = mGame.tempLe;
            mGame = new gameplay(this);
            M.GameScreen = M.GameStart;
        }
        if (check_touch(x, y, TX / 2 - mTex_BGScreen.getWidth() / 2 + mTex_BGScreen.getWidth() - mTex_menu.getWidth(), TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_NextLevel.getHeight() - sub, mTex_menu.getWidth(), mTex_menu.getHeight())) {
            M.GameScreen = M.GameMenu;
        }
        if (M.GameScreen == M.GameComp) {
            if (check_touch(x, y, TX / 2 - mTex_NextLevel.getWidth() / 2, TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_NextLevel.getHeight() + 3 - sub, mTex_NextLevel.getWidth(), mTex_NextLevel.getHeight())) {
                // The next level is one past the current Level, and the new gameplay is created
                // for it.
                Level += 1;
                mGame = new gameplay(this);
                M.GameScreen = M.GameStart;
            }
        }
    }

    /**
     * On GameComp, LEFT and RIGHT cycle menusel through 1 to 3. On GameOver they toggle between 1
     * and 3 only, skipping the missing next button; for example, menusel 3 plus LEFT gives 1.
     */
    public void HandleOver(int key) {
        int gamekey = this.getGameAction(key);
        switch (gamekey) {
            case LEFT:
                if (M.GameScreen == M.GameComp) {
                    if (menusel <= 1) {
                        menusel = 3;
                    } else {
                        menusel--;
                    }
                } else {
                    if (menusel == 1) {
                        menusel = 3;
                    } else {
                        menusel = 1;
                    }
                }
                break;
            case RIGHT:
                if (M.GameScreen == M.GameComp) {
                    if (menusel == 3) {
                        menusel = 1;
                    } else {
                        menusel++;
                    }
                } else {
                    if (menusel == 1) {
                        menusel = 3;
                    } else {
                        menusel = 1;
                    }
                }
                break;
            case FIRE:
                switch (menusel) {
                    case 1:
                        Level = mGame.tempLe;
                        mGame = new gameplay(this);
                        M.GameScreen = M.GameStart;
                        break;
                    case 2:
                        // Repeats the GameComp check, because menusel can still be 2 on GameOver
                        // if it was left there by an earlier screen.
                        if (M.GameScreen == M.GameComp) {
                            Level += 1;
                            mGame = new gameplay(this);
                            M.GameScreen = M.GameStart;
                        }
                        break;
                    case 3:
                        M.GameScreen = M.GameMenu;
                        sel = 1;
                        break;
                }
                break;
        }
    }

    /**
     * The loop bound stops at level 40 on page 6. Pressing a nest sets Level even when it is
     * locked, so the locked highlight in DrawLevel can show it.
     */
    public void HandleLevel(int x, int y) {
        menusel = 0;
        for (int i = 0; i < 6 && i + 1 + levelscreen * 6 <= 40; i++) {
            if (check_touch(x, y, Xpos + (i % 2) * Xdis, Ypos + Ydis * (i / 2), mImg_nest[0].getWidth(), mImg_nest[0].getHeight())) {
                System.out.println("_________" + LevMenu);
                LevMenu = i;
                if (levelscreen >= 1) {
                    Level = i + 1 + 6 * levelscreen;
                } else {
                    Level = i + 1;
                }
                System.out.println("level = " + Level);
            }
        }
        // The page arrows change levelscreen within 0 to 6 but leave Level unchanged. Both arrow
        // hit boxes use the size of mImg_pagedown[1].
        if (check_touch(x, y, TX / 2 - mImg_pagedown[1].getWidth() / 2, TY - mImg_pagedown[1].getHeight(), mImg_pagedown[1].getWidth(), mImg_pagedown[1].getHeight())) {
            if (levelscreen != 6) {
                levelscreen++;
            }
        }
        if (check_touch(x, y, TX / 2 - mImg_pagedown[1].getWidth() / 2, 0, mImg_pagedown[1].getWidth(), mImg_pagedown[1].getHeight())) {
            if (levelscreen != 0) {
                levelscreen--;
            }
        }
        if (check_touch(x, y, TX - mImg_Back.getWidth(), TY - mImg_Back.getHeight(), mImg_Back.getWidth(), mImg_Back.getHeight())) {
            menusel = 3;
        }
    }

    /**
     * Release phase: tapping a nest starts it only when it is unlocked (LevelOpen >= Level).
     * Unlike FIRE, score is not reset here.
     */
    public void HandleLevel2(int x, int y) {
        menusel = 0;
        for (int i = 0; i < 6 && i + 1 + levelscreen * 6 <= 40; i++) {
            if (check_touch(x, y, Xpos + (i % 2) * Xdis, Ypos + Ydis * (i / 2), mImg_nest[0].getWidth(), mImg_nest[0].getHeight())) {
                System.out.println("_________" + LevMenu);
                LevMenu = i;
                if (levelscreen >= 1) {
                    Level = i + 1 + 6 * levelscreen;
                } else {
                    Level = i + 1;
                }
                System.out.println("level = " + Level);
                if (LevelOpen >= Level) {
                    mGame = new gameplay(this);
                    M.GameScreen = M.GameStart;
                }
            }
        }
        // Releasing on back returns to the menu without setting sel, so the highlight left by the
        // press phase remains.
        if (check_touch(x, y, TX - mImg_Back.getWidth(), TY - mImg_Back.getHeight(), mImg_Back.getWidth(), mImg_Back.getHeight())) {
            M.GameScreen = M.GameMenu;
        }
    }

    /**
     * Clears sel and sets it to the menu item under the press point, which DrawMenu then
     * highlights.
     */
    public void HandleMenu(int x, int y) {
        sel = 0;
        if (check_touch(x, y, TX / 2 - mTex_Play[0].getWidth() / 2, TY / 2 - mTex_Play[0].getHeight() / 2 - 70, mTex_Play[0].getWidth(), mTex_Play[0].getHeight())) {
            sel = 1;
        }
        if (check_touch(x, y, TX / 2 - mImg_Setting[0].getWidth() / 2, TY / 2 - mImg_Setting[0].getHeight() / 2, mImg_Setting[0].getWidth(), mImg_Setting[0].getHeight())) {
            sel = 2;
        }
        if (check_touch(x, y, TX / 2 - mTex_exit[0].getWidth() / 2, TY / 2 - mTex_exit[0].getHeight() / 2 + 70, mTex_exit[0].getWidth(), mTex_exit[0].getHeight())) {
            sel = 3;
        }

    }

    /**
     * Acts on the release point: Play opens level selection starting at Level 1, settings opens
     * the settings screen, and exit runs the one-time end sequence.
     */
    public void HandleMenu2(int x, int y) {
        sel = 0;
        if (check_touch(x, y, TX / 2 - mTex_Play[0].getWidth() / 2, TY / 2 - mTex_Play[0].getHeight() / 2 - 70, mTex_Play[0].getWidth(), mTex_Play[0].getHeight())) {
            M.GameScreen = M.GameLevel;
            Level = 1;
        }
        if (check_touch(x, y, TX / 2 - mImg_Setting[0].getWidth() / 2, TY / 2 - mImg_Setting[0].getHeight() / 2, mImg_Setting[0].getWidth(), mImg_Setting[0].getHeight())) {
            M.GameScreen = M.GameSetting;
        }
        if (check_touch(x, y, TX / 2 - mTex_exit[0].getWidth() / 2, TY / 2 - mTex_exit[0].getHeight() / 2 + 70, mTex_exit[0].getWidth(), mTex_exit[0].getHeight())) {
            vservMidlet = mid;
            if (isEndInstanceRunning == true) {
                return;
            } else {
                isEndInstanceRunning = true;
            }
            configHashTable = new Hashtable();
            configHashTable.put("staticAdOnlyOnFailure", "false");
            configHashTable.put("zoneId", "YOUR_ZONE_ID");
            configHashTable.put("viewMandatory", "true");
            configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
            configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
            configHashTable.put("staticAdPosition", "0");
            configHashTable.put("staticAdTemplate", "staticAd_end.txt");
            configHashTable.put("showAds", "true");
            VservManager obj_vserve = new VservManager(vservMidlet, configHashTable);
            obj_vserve.showAtEnd();

        }

    }

    /**
     * Draws number as digits cut from img_fontstrip, a strip of ten equal cells for 0 to 9. For a
     * 200-pixel strip, 37 draws cell 3 from x 60 at x, then cell 7 from x 140 at x + 20. number
     * must be non-negative, because each character becomes a cell index.
     */
    void Draw_number(Graphics g, int number, int x, int y) {
        String strs = "" + number;
        for (int i = 0; i < strs.length(); i++) {
            // The character code minus 48 (the code of '0') gives the digit, which is the cell
            // index.
            int k = strs.charAt(i);
            g.drawRegion(img_fontstrip, (k - 48) * img_fontstrip.getWidth() / 10, 0, img_fontstrip.getWidth() / 10,
                    img_fontstrip.getHeight(), Sprite.TRANS_NONE,
                    x + (i * img_fontstrip.getWidth() / 10), y,
                    Graphics.TOP | Graphics.LEFT);

        }
    }

    /**
     * Works like Draw_number but uses the level-number strip; the level grid draws its labels with
     * it.
     */
    void Draw_number2(Graphics g, int number, int x, int y) {
        String strs = "" + number;
        for (int i = 0; i < strs.length(); i++) {
            int k = strs.charAt(i);
            g.drawRegion(img_fontstrip2, (k - 48) * img_fontstrip2.getWidth() / 10, 0, img_fontstrip2.getWidth() / 10,
                    img_fontstrip2.getHeight(), Sprite.TRANS_NONE,
                    x + (i * img_fontstrip2.getWidth() / 10), y,
                    Graphics.TOP | Graphics.LEFT);

        }
    }

    public void mp3play(int index) {
        try {
            // Sounds play only on the in-game screens and only when sound is 0. On any other
            // screen, this call stops all five players instead of starting one.
            if (M.GameScreen == M.GamePlay || M.GameScreen == M.GameComp || M.GameScreen == M.GameOver || M.GameScreen == M.GameCompLast) {
                if (sound == 0) {
                    // Index 4 is realized and prefetched before starting, and its loop count is
                    // set to -1, which in the Mobile Media API means loop until stopped. Other
                    // indices are simply started.
                    if (index == 4) {
                        soundplay[index].realize();
                        soundplay[index].prefetch();
                        soundplay[index].start();
                        soundplay[index].setLoopCount(-1);
                    } else {
                        soundplay[index].start();
                    }
                }
            } else {
                soundplay[0].stop();
                soundplay[1].stop();
                soundplay[2].stop();
                soundplay[3].stop();
                soundplay[4].stop();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stops all five players. Exceptions, including those from null entries left by a failed
     * SoundLoad, are swallowed.
     */
    public void mp3stop() {
        try {
            soundplay[0].stop();
            soundplay[1].stop();
            soundplay[2].stop();
            soundplay[3].stop();
            soundplay[4].stop();
        } catch (Exception e) {
        }
    }

    public void MoreGames() {
        try {

            // platformRequest asks the platform to handle the request. Its boolean result is
            // stored in launched, and failures are printed rather than passed on.
            launched = mid.platformRequest("http://store.ovi.com/publisher/Example%20Studio./");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void run() {
        try {
            // This loop repaints as fast as it can, with both branches sleeping 0 ms. It ends only
            // when an exception escapes.
            while (true) {
                if (M.GameScreen == M.GameLogo) {
                    Thread.sleep(0);
                } else {
                    Thread.sleep(0);
                }
                repaint();

            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when the point lies strictly inside the rectangle, so edge pixels miss.
     * With x 10 and dx 50, x1 from 11 to 59 hits, while 10 and 60 do not.
     */
    public boolean check_touch(int x1, int y1, int x, int y, int dx, int dy) {
        if (x1 > x && x1 < x + dx) {
            if (y1 > y && y1 < y + dy) {

                return true;
            } else {
                return false;
            }
        } else {
            return false;

        }
    }
}
