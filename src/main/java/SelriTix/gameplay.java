/*
 * Plays one level of a grid puzzle on a full-screen MIDP Canvas: a 5 by 6 board whose cells hold
 * -1 (empty) or a state 0..3 loaded from GameLevel tables. Touching a state-0 bubble pops it and
 * launches four projectiles left, right, up and down, while a higher state only drops by one. Each
 * paint call is one frame: it draws the board, advances live projectiles through the move methods,
 * which call checkcoll to pop or weaken the bubbles they reach, and during play calls GameLogic to
 * detect game over or completion. The per-cell parallel arrays, the counters on mGr and
 * M.GameScreen are the shared state; the key and pointer handlers change them between frames, and
 * the constructor must call init before FillLevels.
 */
package SelriTix;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public class gameplay extends Canvas{
	main mGr;
	int count;
	/**
	 * One Ball per cell; only its ballAni counter is used here, seeded randomly in the constructor
	 * so the cells animate out of step.
	 */
	Ball[][] mBall;
	Random random=new Random();
	int Xsize=5;
	int Ysize=6;
	/**
	 * Live state of each cell, indexed [column][row]: -1 is empty, 0 pops when touched or hit, and
	 * 1..3 drop by one per touch or hit instead of popping.
	 */
	int bubble_state_check[][];
	/**
	 * Target board compared cell by cell in checkResult; the constructor fills it with -1, so a
	 * level is complete once every cell is empty.
	 */
	int bubble_gamecheck[][];
	/**
	 * Set when a cell pops; paint then plays its blast sprites and runs that cell's four
	 * projectiles.
	 */
	boolean is_blast[][];
	/**
	 * Column and row spacing in pixels, computed in the constructor; Xdis and Ydis place the
	 * centre of the first cell.
	 */
	int Xpos;
	int Ypos;
	int Xdis;
	int Ydis;
	/**
	 * Top-left draw position of each bubble image, chosen so the image is centred on its grid
	 * point.
	 */
	int pos_img_x[][],pos_img_y[][];
	/**
	 * Centre of a cell for collisions and the launch point of its projectiles, shifted by half of
	 * mTex_move so it lines up with a projectile's top-left coordinate.
	 */
	int pos_mid_x[][],pos_mid_y[][];
	/**
	 * Current top-left of the four projectiles leaving each popped cell; after launch only the X
	 * of left/right and the Y of up/down change.
	 */
	int moveLeft_X[][],moveRight_X[][],moveUP_X[][],moveDown_X[][];
	int moveLeft_Y[][],moveRight_Y[][],moveUP_Y[][],moveDown_Y[][];
	/**
	 * Whether the projectile in that direction is alive; cleared when it hits a bubble or leaves
	 * the screen, and read by GameLogic to tell whether anything is still moving.
	 */
	boolean is_Left[][],is_Right[][],is_UP[][],is_Down[][];
	int HC,VC,Dy;
	/**
	 * poscount is each cell's falling Y during the start animation; blast counts the ticks of a
	 * pop and blastcount picks its sprite frame.
	 */
	int poscount[][],blastcount[][],blast[][];
	/**
	 * Cell currently playing the eye animation; the value 100 parks it outside the grid so no cell
	 * matches.
	 */
	int eyemove_x,eyemove_y;
	/**
	 * imgcount counts painted frames and ghostcount, Eyecounts and Chochcount are slower counters
	 * derived from it; imgcheck is the bubble frame 0..5 of the cell being drawn, shared by EyePos
	 * and the draw calls.
	 */
	int eyecount,countgame,imgcount,ghostcount,Eyecounts,Chochcount,imgcheck;
	/**
	 * Vertical eye offsets per bubble colour, set by EyePos from imgcheck so the eyes follow the
	 * bubble's bob.
	 */
	int RedEyePos,YellowEyepos,GreenEyePos,BlueEyePos;
	int blinkcount=0;
	int blink;
	int chochcount=0;
	int tempLevel[][];
	int bgimg;
	int movespeed;
	int tampTab,templevel;
	/**
	 * Fixed pixel offsets of the eye image and of the chonch image beneath it inside each coloured
	 * bubble.
	 */
	int RedEyeLeft =13,RedChochPos=3,RedChochLeft=15,YellowEyeLeft =12,
		YellowChochPos=2,YellowChochLeft=14,
		GreenEyeLeft=12,GreenChochPos=2,GreenChochLeft=14;
	public int tempLe;
	/**
	 * xmove and ymove are the selected cell used by FIRE and by the highlight; readscore holds the
	 * stored total after UpdateDB adds this level's score.
	 */
	int xmove,ymove,xx,yy,readscore;
	
	/**
	 * Builds the board for mGr.Level: init allocates every array used below, FillLevels loads the
	 * level table, and the loop copies it into the live state and computes draw positions. With TX
	 * 240, Xpos = 220/5 = 44 and Ypos = 270/6 = 45, so cell (2,3) centres at x = 44*2+35 = 123 and
	 * y = 45*3+80 = 215, and its image starts half its width and height before that.
	 */
	public gameplay(main _m) {
		mGr=_m;
		setFullScreenMode(true);
		Xpos=((mGr.TX-20)/Xsize);
		Ypos=((270)/Ysize);
		Xdis=35;
		Ydis=80;
		movespeed=5;
		blinkcount=0;
		init();
	       FillLevels();
			for(int l=0;l<Xsize;l++){
				for(int m=0;m<Ysize;m++){	
					bubble_state_check[l][m]=tempLevel[l][m];
					blastcount[l][m]=-1;
					// Math.abs of nextInt()%100 gives 0..99, so each cell starts at its own
					// animation phase.
					mBall[l][m].ballAni=Math.abs(random.nextInt()%100);
					is_blast[l][m]=false;	
					bubble_gamecheck[l][m]=-1;
					if(bubble_state_check[l][m]>=0){
						pos_img_x[l][m]=(Xpos*l)+Xdis-(mGr.bitmap[bubble_state_check[l][m]][0].getWidth()/2);
						pos_img_y[l][m]=(Ypos*m)+Ydis-(mGr.bitmap[bubble_state_check[l][m]][0].getHeight()/2);
				}else{
					// Empty cells still get a position, sized from the state-3 image, so the start
					// animation and touch tests have coordinates for them.
					pos_img_x[l][m]=(Xpos*l)+Xdis-(mGr.bitmap[3][0].getWidth()/2);
					pos_img_y[l][m]=(Ypos*m)+Ydis-(mGr.bitmap[3][0].getHeight()/2);
				}
			}
		}
	}
	
	/**
	 * Resets the score and the touches used, and sets TouchLeft, the number of touches allowed,
	 * with tampTab holding the same value. mGr.Level must be 1..40; for any other value no case
	 * matches and tempLevel keeps its earlier value, which on a new instance is null and makes the
	 * constructor throw.
	 */
	public void FillLevels(){
		mGr.score=0;
	
		bgimg=Math.abs(random.nextInt(5));
		switch (mGr.Level) {
		case 1: tempLe=mGr.Level;mGr.TouchLeft=1;tampTab=1;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level1);break;
		case 2:tempLe=mGr.Level;mGr.TouchLeft=2;tampTab=2;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level2);break;
		case 3:tempLe=mGr.Level;mGr.TouchLeft=4;tampTab=4;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level3);break;
		case 4:tempLe=mGr.Level;mGr.TouchLeft=2;tampTab=2;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level4);break;
		case 5:tempLe=mGr.Level;mGr.TouchLeft=4;tampTab=4;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level5);break;
		case 6:tempLe=mGr.Level;mGr.TouchLeft=3;tampTab=3;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level6);break;
		case 7:tempLe=mGr.Level;mGr.TouchLeft=4;tampTab=4;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level7);break;
		case 8:tempLe=mGr.Level;mGr.TouchLeft=2;tampTab=2;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level8);break;
		case 9:tempLe=mGr.Level;mGr.TouchLeft=3;tampTab=3;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level9);break;
		case 10:tempLe=mGr.Level;mGr.TouchLeft=5;tampTab=5;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level10);break;
		case 11:tempLe=mGr.Level;mGr.TouchLeft=1;tampTab=1;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level11);break;
		case 12:tempLe=mGr.Level;mGr.TouchLeft=2;tampTab=2;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level12);break;
		case 13:tempLe=mGr.Level;mGr.TouchLeft=4;tampTab=4;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level13);break;
		case 14:tempLe=mGr.Level;mGr.TouchLeft=2;tampTab=2;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level14);break;
		case 15:tempLe=mGr.Level;mGr.TouchLeft=4;tampTab=4;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level15);break;
		case 16:tempLe=mGr.Level;mGr.TouchLeft=3;tampTab=3;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level16);break;
		case 17:tempLe=mGr.Level;mGr.TouchLeft=4;tampTab=4;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level17);break;
		case 18:tempLe=mGr.Level;mGr.TouchLeft=2;tampTab=2;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level18);break;
		case 19:tempLe=mGr.Level;mGr.TouchLeft=3;tampTab=3;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level19);break;
		case 20:tempLe=mGr.Level;mGr.TouchLeft=5;tampTab=5;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level20);break;
		case 21:tempLe=mGr.Level;mGr.TouchLeft=4;tampTab=4;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level21);break;
		case 22:tempLe=mGr.Level;mGr.TouchLeft=4;tampTab=4;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level22);break;
		case 23:tempLe=mGr.Level;mGr.TouchLeft=6;tampTab=6;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level23);break;
		case 24:tempLe=mGr.Level;mGr.TouchLeft=2;tampTab=2;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level24);break;
		case 25:tempLe=mGr.Level;mGr.TouchLeft=5;tampTab=5;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level25);break;
		case 26:tempLe=mGr.Level;mGr.TouchLeft=2;tampTab=2;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level26);break;
		case 27:tempLe=mGr.Level;mGr.TouchLeft=3;tampTab=3;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level27);break;
		case 28:tempLe=mGr.Level;mGr.TouchLeft=4;tampTab=4;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level28);break;
		case 29:tempLe=mGr.Level;mGr.TouchLeft=4;tampTab=4;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level29);break;
		case 30:tempLe=mGr.Level;mGr.TouchLeft=5;tampTab=5;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level30);break;
		case 31:tempLe=mGr.Level;mGr.TouchLeft=5;tampTab=5;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level31);break;
		case 32:tempLe=mGr.Level;mGr.TouchLeft=3;tampTab=3;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level32);break;
		case 33:tempLe=mGr.Level;mGr.TouchLeft=4;tampTab=4;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level33);break;
		case 34:tempLe=mGr.Level;mGr.TouchLeft=4;tampTab=4;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level34);break;
		case 35:tempLe=mGr.Level;mGr.TouchLeft=6;tampTab=6;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level35);break;
		case 36:tempLe=mGr.Level;mGr.TouchLeft=3;tampTab=3;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level36);break;
		case 37:tempLe=mGr.Level;mGr.TouchLeft=5;tampTab=5;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level37);break;
		case 38:tempLe=mGr.Level;mGr.TouchLeft=3;tampTab=3;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level38);break;
		case 39:tempLe=mGr.Level;mGr.TouchLeft=4;tampTab=4;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level39);break;
		case 40:tempLe=mGr.Level;mGr.TouchLeft=3;tampTab=3;mGr.YouTouch=0;tempLevel=M.transpose(GameLevel.level40);break;
		
			}
		}
	
	
	/**
	 * Allocates every per-cell array at Xsize by Ysize; Java zero-fills them, so all projectiles
	 * start dead and poscount starts at 0, the top of the screen.
	 */
	public void init(){
		// Picks BG1.jpg to BG5.jpg at random, since nextInt(5)+1 is 1..5; a failed load is ignored
		// and leaves mGr.mImg_bg as it was.
		try {
		    mGr.mImg_bg=Image.createImage("/BG"+(random.nextInt(5)+1)+".jpg");
		} catch (Exception w) {}
		bubble_state_check = new int[Xsize][Ysize];
		bubble_gamecheck = new int[Xsize][Ysize];
		
		mBall=new Ball[Xsize][Ysize];
		for(int i=0;i<Xsize;i++){
			for(int j=0;j<Ysize;j++){
				mBall[i][j]=new Ball(0);
			}
		}
		

		pos_img_x=new int[Xsize][Ysize];
		pos_img_y=new int[Xsize][Ysize];
		is_blast=new boolean[Xsize][Ysize];
		pos_mid_x=new int[Xsize][Ysize];
		pos_mid_y=new int[Xsize][Ysize];
		moveLeft_X=new int[Xsize][Ysize];
		moveRight_X=new int[Xsize][Ysize];
		moveUP_X=new int[Xsize][Ysize];
		moveDown_X=new int[Xsize][Ysize];
		
		moveLeft_Y=new int[Xsize][Ysize];
		moveRight_Y=new int[Xsize][Ysize];
		moveUP_Y=new int[Xsize][Ysize];
		moveDown_Y=new int[Xsize][Ysize];
		
		is_Left=new boolean[Xsize][Ysize];
		is_Right=new boolean[Xsize][Ysize];
		is_UP=new boolean[Xsize][Ysize];
		is_Down=new boolean[Xsize][Ysize];
		poscount=new int[Xsize][Ysize];
		blast = new int[Xsize][Ysize];
		blastcount=new int[Xsize][Ysize];
	}
	
	/**
	 * Draws one frame. GameLogic runs right after the background, so positions and a possible
	 * screen change are settled before drawing; the frame counters only advance in the later
	 * block, so GameLogic sees the previous frame's imgcount. The HUD and the pause, game-over and
	 * completion overlays are drawn last, on top of the board.
	 */
	protected void paint(Graphics g) {
		g.drawImage(mGr.mImg_bg,mGr.TX/2-mGr.mImg_bg.getWidth()/2, mGr.TY/2-mGr.mImg_bg.getHeight()/2, 0);
	 if(M.GameScreen==M.GamePlay)GameLogic();
	 
	 if(M.GameScreen==M.GameStart){
			for(int i=0;i<Xsize;i++){
				for(int j=0;j<Ysize;j++){
					// Start animation: each cell falls 18 px per frame from 0 until it reaches its
					// row, e.g. a target of 100 passes 0, 18, ..., 90, 108 and stops there. Play
					// begins once the bottom-right cell is within 10 px of its target.
					if(poscount[i][j]<pos_img_y[i][j]){
						poscount[i][j]+=18;
						if(poscount[Xsize-1][Ysize-1] > ((pos_img_y[Xsize-1][Ysize-1]-10))){
							M.GameScreen=M.GamePlay;
						}
					}
					
					   if(bubble_state_check[i][j]>=0){
							EyePos();
							switch (bubble_state_check[i][j]) {	 
							// Every state draws its first image frame the same way while falling.
							case 0:	g.drawImage(mGr.bitmap[bubble_state_check[i][j]][0], pos_img_x[i][j],	poscount[i][j], 0);	break;
							case 1:	g.drawImage(mGr.bitmap[bubble_state_check[i][j]][0], pos_img_x[i][j],	poscount[i][j], 0);	break;
							case 2:	g.drawImage(mGr.bitmap[bubble_state_check[i][j]][0], pos_img_x[i][j],	poscount[i][j], 0);	break;
							case 3:	g.drawImage(mGr.bitmap[bubble_state_check[i][j]][0], pos_img_x[i][j],	poscount[i][j], 0);	break;

							}
							
							// States 0..2 get static eyes and chonch on top; state 3 has none
							// drawn here.
							switch (bubble_state_check[i][j]) {
							case 0:g.drawImage(mGr.EyeBlink[0][0], pos_img_x[i][j]+RedEyeLeft,poscount[i][j]+RedEyePos, 0);	
							g.drawImage(mGr.chonch[0][0], pos_img_x[i][j]+RedChochLeft,	poscount[i][j]+RedEyePos+mGr.EyeBlink[0][0].getHeight()-RedChochPos, 0);
								break;
							case 1:g.drawImage(mGr.EyeBlink[1][0], pos_img_x[i][j]+YellowEyeLeft,	poscount[i][j]+YellowEyepos, 0);	
							g.drawImage(mGr.chonch[1][0], pos_img_x[i][j]+YellowChochLeft,	poscount[i][j]+YellowEyepos+mGr.EyeBlink[1][0].getHeight()-YellowChochPos, 0);
								break;
							case 2:	g.drawImage(mGr.EyeBlink[2][0], pos_img_x[i][j]+GreenEyeLeft,poscount[i][j]+GreenEyePos, 0);	
							g.drawImage(mGr.chonch[2][0], pos_img_x[i][j]+GreenChochLeft,	poscount[i][j]+GreenEyePos+mGr.EyeBlink[2][0].getHeight()-GreenChochPos, 0);
								break;

							}		
					   	}
					}
				}
		 	}
		
		// imgcount rises each frame; ghostcount every 5th drives the three-frame projectile
		// sprites and the two-frame highlight, Eyecounts every 6th drives the blink, Chochcount
		// every 2nd.
		if(M.GameScreen==M.GamePlay||M.GameScreen==M.GameOver||M.GameScreen==M.GameComp || M.GameScreen==M.GameCompLast ||M.GameScreen==M.GamePause){
				imgcount++;
				if(imgcount%5==0)ghostcount++;
				if(imgcount%6==0)Eyecounts++;
				if(imgcount%2==0)Chochcount++;
		for(int i=0;i<Xsize;i++){
			for(int j=0;j<Ysize;j++){
				if(is_blast[i][j]){
					// A pop plays over 26 ticks once imgcount passes 20, frozen while paused.
					// Trace: tick 0 turns blastcount from -1 to 0, and ticks 5, 10, 15, 20 and 25
					// raise it to 1..5, so sprite frames 0..5 are shown; the eye image sinks by
					// blast pixels.
					if(blast[i][j]<=25){				
						if(imgcount>20 && M.GameScreen!=M.GamePause){
							if(blast[i][j]%5 ==0 && blast[i][j] !=1  ){
								if(blastcount[i][j]<5)blastcount[i][j]++;
							}
							blast[i][j]++;
						}
						g.drawImage(mGr.mTex_blast[Math.abs(blastcount[i][j])], pos_img_x[i][j], pos_img_y[i][j], 0);
						g.drawImage(mGr.mTex_blast2[Math.abs(blastcount[i][j])], pos_img_x[i][j], pos_img_y[i][j], 0);
						g.drawImage(mGr.EyeBlink[0][0], 
								pos_img_x[i][j]+(mGr.bitmap[0][imgcheck].getWidth()/2)-(mGr.EyeBlink[0][0].getWidth()/2), 
								pos_img_y[i][j]+blast[i][j], 0);
						}
	                  	// Each live projectile is drawn with its direction's ghost frames and
	                  	// moved; the move methods call checkcoll, so pops can chain during
	                  	// painting.
	                  	if(is_Left[i][j]){ g.drawImage(mGr.ghost3[ghostcount%3], moveLeft_X[i][j], moveLeft_Y[i][j], 0); moveLeft(i,j);}
						if(is_Right[i][j]){ MoveRight(i,j);g.drawImage(mGr.ghost4[ghostcount%3], moveRight_X[i][j], moveRight_Y[i][j], 0);}
						if(is_UP[i][j]){ MoveUP(i,j);g.drawImage(mGr.ghost1[ghostcount%3], moveUP_X[i][j], moveUP_Y[i][j], 0); }
						if(is_Down[i][j]){ MoveDown(i,j);g.drawImage(mGr.ghost2[ghostcount%3], moveDown_X[i][j], moveDown_Y[i][j], 0);}
					}
				
					// Animation advances only outside pause: ballAni steps every 5th frame and
					// wraps after passing 100, imgcheck = ballAni%6 picks the frame, and EyePos
					// matches the eye heights to it.
					if(M.GameScreen!=M.GamePause && bubble_state_check[i][j]>=0){
						if(mBall[i][j].ballAni>100)mBall[i][j].ballAni =0;
		  					if(imgcount%5==0)mBall[i][j].ballAni++;
		  					imgcheck=mBall[i][j].ballAni%6;
		  					EyePos();
					}
					
					   if(bubble_state_check[i][j]>=0){
						   // The state-3 image itself is shifted by BlueEyePos so it bobs; the
						   // other states are drawn at their grid position with separate eye
						   // overlays.
						   if(bubble_state_check[i][j]==3){
							   g.drawImage(mGr.bitmap[bubble_state_check[i][j]][imgcheck], pos_img_x[i][j],	pos_img_y[i][j]+BlueEyePos, 0);   
						   }else{
						   		g.drawImage(mGr.bitmap[bubble_state_check[i][j]][imgcheck], pos_img_x[i][j],	pos_img_y[i][j], 0);
						   }

						// The chosen cell blinks through DrawEyeBlink until Eyecounts reaches 5,
						// about 30 frames after GameLogic reset it, then it is parked at 100.
						if(eyemove_x==i &&eyemove_y==j){   	
							DrawEyeBlink(g);
						   if(Eyecounts==5){
								eyemove_x=100;
								eyemove_y=100;
						   }	   		
										   		
						}else{
							switch (bubble_state_check[i][j]) {
							
							case 0:g.drawImage(mGr.EyeBlink[0][0], pos_img_x[i][j]+RedEyeLeft,pos_img_y[i][j]+RedEyePos, 0);	
							g.drawImage(mGr.chonch[0][0], pos_img_x[i][j]+RedChochLeft,	pos_img_y[i][j]+RedEyePos+mGr.EyeBlink[0][0].getHeight()-RedChochPos, 0);
								break;
							case 1:g.drawImage(mGr.EyeBlink[1][0], pos_img_x[i][j]+YellowEyeLeft,	pos_img_y[i][j]+YellowEyepos, 0);	
							g.drawImage(mGr.chonch[1][0], pos_img_x[i][j]+YellowChochLeft,	pos_img_y[i][j]+YellowEyepos+mGr.EyeBlink[1][0].getHeight()-YellowChochPos, 0);
								break;
							case 2:	g.drawImage(mGr.EyeBlink[2][0], pos_img_x[i][j]+GreenEyeLeft,pos_img_y[i][j]+GreenEyePos, 0);	
							g.drawImage(mGr.chonch[2][0], pos_img_x[i][j]+GreenChochLeft,	pos_img_y[i][j]+GreenEyePos+mGr.EyeBlink[2][0].getHeight()-GreenChochPos, 0);
								break;
							}
							// Only start the sound when it is not already playing
							if(M.GameScreen==M.GamePlay && mGr.soundplay[4].getState()!=Player.STARTED)mGr.mp3play(4);
				   	}
					}
				}
			}
			// Highlight on the selected cell; the offsets differ per state to fit each bubble
			// image.
			if(M.GameScreen==M.GamePlay){
				if(bubble_state_check[xmove][ymove] == 0) g.drawImage(mGr.Bubblesel[ghostcount%2], pos_img_x[xmove][ymove] + 0,pos_img_y[xmove][ymove] -5, 0);
				else if(bubble_state_check[xmove][ymove] == 1)g.drawImage(mGr.Bubblesel[ghostcount%2], pos_img_x[xmove][ymove],pos_img_y[xmove][ymove] -7, 0);
				else if(bubble_state_check[xmove][ymove] == 2)g.drawImage(mGr.Bubblesel[ghostcount%2], pos_img_x[xmove][ymove],pos_img_y[xmove][ymove] -7, 0);
				else if(bubble_state_check[xmove][ymove] == 3)g.drawImage(mGr.Bubblesel[ghostcount%2], pos_img_x[xmove][ymove] - 8,pos_img_y[xmove][ymove] -10, 0);
				else   g.drawImage(mGr.Bubblesel[ghostcount%2], pos_img_x[xmove][ymove] + 0,pos_img_y[xmove][ymove] -5, 0);
			}
			
   		}
		DrawTextGame(g);
		// The pause button shows its pressed image while menusel is 1, which the pointer handler
		// sets when the button is pressed.
		if(M.GameScreen==M.GamePlay){ 
			g.drawImage(mGr.mImg_Pause[0],mGr.TX-mGr.mImg_Pause[0].getWidth(),mGr.TY-mGr.mImg_Pause[0].getHeight(),0);
			if(mGr.menusel==1)g.drawImage(mGr.mImg_Pause[1],mGr.TX-mGr.mImg_Pause[0].getWidth()+mGr.mImg_Pause[0].getWidth()/2-mGr.mImg_Pause[1].getWidth()/2,mGr.TY-mGr.mImg_Pause[0].getHeight(),0);
		}
		if(M.GameScreen==M.GameComp||M.GameScreen==M.GameOver|| M.GameScreen==M.GameCompLast)
		{
			if(M.GameScreen==M.GameCompLast) DrawOverLast(g);
			else DrawOver(g);
			 
		}
		if(M.GameScreen==M.GamePause) DrawPause(g);
				
	}
/**
 * Animates the eyes of cell (eyemove_x, eyemove_y), cycling five eye frames and two chonch frames
 * by Eyecounts; state 3 gets no eye frames. It also starts sound 4 during play if it is not
 * already started, and stops it on other screens, swallowing any error from stop. paint calls it
 * only when the indices match a grid cell.
 */
public void DrawEyeBlink(Graphics g){
	if(bubble_state_check[eyemove_x][eyemove_y]!=0 || bubble_state_check[eyemove_x][eyemove_y]!=3 ){	
	if(M.GameScreen==M.GamePlay){
		if(mGr.soundplay[4].getState()!=Player.STARTED)mGr.mp3play(4);
	}else{
		 try {mGr.soundplay[4].stop();} catch (Exception e) {
	}}}
	 if(bubble_state_check[eyemove_x][eyemove_y]==0){	
		 		g.drawImage(mGr.EyeBlink[0][Eyecounts%5],  pos_img_x[eyemove_x][eyemove_y]+RedEyeLeft,pos_img_y[eyemove_x][eyemove_y]+RedEyePos, 0);	
				g.drawImage(mGr.chonch[0][Eyecounts%2], pos_img_x[eyemove_x][eyemove_y]+RedChochLeft,	pos_img_y[eyemove_x][eyemove_y]+RedEyePos+mGr.EyeBlink[0][0].getHeight()-RedChochPos, 0);
	   	}
	if(bubble_state_check[eyemove_x][eyemove_y]==1){	
				g.drawImage(mGr.EyeBlink[1][Eyecounts%5],  pos_img_x[eyemove_x][eyemove_y]+YellowEyeLeft,pos_img_y[eyemove_x][eyemove_y]+YellowEyepos, 0);
				g.drawImage(mGr.chonch[1][Eyecounts%2], pos_img_x[eyemove_x][eyemove_y]+YellowChochLeft,	pos_img_y[eyemove_x][eyemove_y]+YellowEyepos+mGr.EyeBlink[1][0].getHeight()- YellowChochPos, 0);
	   	}
	if(bubble_state_check[eyemove_x][eyemove_y]==2){		  	
				g.drawImage(mGr.EyeBlink[2][Eyecounts%5], pos_img_x[eyemove_x][eyemove_y]+GreenEyeLeft ,pos_img_y[eyemove_x][eyemove_y]+GreenEyePos, 0);
				g.drawImage(mGr.chonch[2][Eyecounts%2], pos_img_x[eyemove_x][eyemove_y]+GreenChochLeft,	pos_img_y[eyemove_x][eyemove_y]+GreenEyePos+mGr.EyeBlink[2][0].getHeight()-GreenChochPos, 0);
			}   	
	 }
/**
 * HUD shown during start, play and pause: touches left at the top right, level at the top left and
 * score at the bottom left, each an image label followed by mGr.Draw_number.
 */
public void DrawTextGame(Graphics g){
	  if(M.GameScreen==M.GamePlay||M.GameScreen==M.GameStart||M.GameScreen==M.GamePause){
		   g.drawImage(mGr.mImg_touchleft,mGr.TX-mGr.mImg_touchleft.getWidth()-35,5,0);
		   mGr.Draw_number(g, mGr.TouchLeft, mGr.TX-30, 5);
		   g.drawImage(mGr.mTex_level,5,5,0);
		   mGr.Draw_number(g, mGr.Level, mGr.mTex_level.getWidth()+10, 5);   
		   g.drawImage(mGr.mTex_Score,5,mGr.TY-20,0);
		   mGr.Draw_number(g, mGr.score , 5+mGr.mTex_Score.getWidth()+10, mGr.TY-20);
	   }
}
public void GameLogic(){
	// Every 100 frames picks a new blinking cell; nextInt(Xsize-1) and nextInt(Ysize-1) return
	// 0..3 and 0..4, so the last column and row are never picked.
	if(imgcount%100==0){
	eyemove_x=random.nextInt(Xsize-1);
	eyemove_y=random.nextInt(Ysize-1);
	Eyecounts=0;
			}
	// Positions are recomputed each frame because a state change swaps the bitmap and its size.
	// pos_mid is updated only for non-empty cells, so a popped cell keeps the midpoint its
	// projectiles launched from.
	for(int i=0;i<Xsize;i++){
		for(int j=0;j<Ysize;j++){
			if(bubble_state_check[i][j]>=0){
				pos_img_x[i][j]=(Xpos*i)+Xdis-(mGr.bitmap[bubble_state_check[i][j]][0].getWidth()/2);
				pos_img_y[i][j]=(Ypos*j)+Ydis-(mGr.bitmap[bubble_state_check[i][j]][0].getHeight()/2);
				   pos_mid_x[i][j]=pos_img_x[i][j]+(mGr.bitmap[bubble_state_check[i][j]][0].getWidth()/2)-(mGr.mTex_move.getWidth()/2);
				   pos_mid_y[i][j]=pos_img_y[i][j]+(mGr.bitmap[bubble_state_check[i][j]][0].getHeight()/2)-(mGr.mTex_move.getHeight()/2);
			}else{
				pos_img_x[i][j]=(Xpos*i)+Xdis-(mGr.bitmap[0][0].getWidth()/2);
				pos_img_y[i][j]=(Ypos*j)+Ydis-(mGr.bitmap[0][0].getHeight()/2);
			}
			}
	   }
		  // isGameOver stays true unless some projectile is alive and still on screen; game over
		  // needs that plus zero touches left, so a chain in flight can still finish.
		  boolean isGameOver = true;
		for (int i=0;i<Xsize;i++) {
			for (int j=0;j<Ysize;j++) {
		  if ((moveLeft_X[i][j]>0 && is_Left[i][j]) || (moveRight_X[i][j]<mGr.TX && is_Right[i][j]) ||
		      (moveUP_Y[i][j]>0 && is_UP[i][j]) || (moveDown_Y[i][j]<mGr.TY && is_Down[i][j]))
		      {
			isGameOver = false;
		}}}
		if(isGameOver && mGr.TouchLeft==0) {
			System.out.println("~~~~~~gameOver~~~~~~~"+isGameOver);
			M.GameScreen=M.GameOver;
		}else if(checkResult() == (Xsize*Ysize)){
			UpdateDB();
			if(mGr.Level==40)M.GameScreen=M.GameCompLast;
			else M.GameScreen=M.GameComp;
		}
	}

/**
 * Stops the music and draws the pause panel, raised by mGr.sub: replay on the left (menusel 1),
 * play in the centre (2) and menu on the right (3). mImg_sel marks the selection 3 px left of and
 * 1 px above the button, and the button row sits on the panel's bottom edge using the height of
 * mTex_NextLevel.
 */
public void DrawPause(Graphics g){
	mGr.mp3stop();
	g.drawImage(mGr.mTex_BGScreen,mGr.TX/2-mGr.mTex_BGScreen.getWidth()/2,mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2-mGr.sub,0);  
	g.drawImage(mGr.mTex_gamepause,mGr.TX/2-mGr.mTex_gamepause.getWidth()/2,mGr.TY/2-mGr.mTex_gamepause.getHeight()/2-mGr.sub,0);  
	g.drawImage(mGr.mTex_replay,mGr.TX/2-mGr.mTex_BGScreen.getWidth()/2,mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+(mGr.mTex_BGScreen.getHeight()-mGr.mTex_NextLevel.getHeight())-mGr.sub,0); 
	if(mGr.menusel==1)g.drawImage(mGr.mImg_sel,mGr.TX/2-mGr.mTex_BGScreen.getWidth()/2-3,
			mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+(mGr.mTex_BGScreen.getHeight()-mGr.mTex_NextLevel.getHeight())-1-mGr.sub,0); 
	g.drawImage(mGr.mTex_menu,mGr.TX/2-mGr.mTex_BGScreen.getWidth()/2+mGr.mTex_BGScreen.getWidth()-mGr.mTex_menu.getWidth()
			,mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+(mGr.mTex_BGScreen.getHeight()-mGr.mTex_NextLevel.getHeight())-mGr.sub,0); 
	if(mGr.menusel==3)g.drawImage(mGr.mImg_sel,mGr.TX/2-mGr.mTex_BGScreen.getWidth()/2+mGr.mTex_BGScreen.getWidth()-mGr.mTex_menu.getWidth()-3
			,mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+(mGr.mTex_BGScreen.getHeight()-mGr.mTex_NextLevel.getHeight())-1-mGr.sub,0); 
	g.drawImage(mGr.mImg_play,	mGr.TX/2-mGr.mImg_play.getWidth()/2,
			mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+(mGr.mTex_BGScreen.getHeight()-mGr.mImg_play.getHeight())-mGr.sub,0);
	if(mGr.menusel==2)g.drawImage(mGr.mImg_sel,	mGr.TX/2-mGr.mImg_play.getWidth()/2-3,
			mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+(mGr.mTex_BGScreen.getHeight()-mGr.mImg_play.getHeight())-1-mGr.sub,0);
}


/**
 * Screen after completing level 40: the level score, the stored total read from mGr.db on every
 * frame, the touches used and the level are stacked in rows pushed mm = 20 px down, with menu at
 * the bottom right (menusel 3) and reset at the bottom left (menusel 4, shown with its pressed
 * image).
 */
public void DrawOverLast(Graphics g){
	mGr.mp3stop();
	int mm=20;
	g.drawImage(mGr.mTex_BGScreen,mGr.TX/2-mGr.mTex_BGScreen.getWidth()/2,mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2-mGr.sub,0);  
	g.drawImage(mGr.mImg_Cong,mGr.TX/2-mGr.mImg_Cong.getWidth()/2,(mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2)+3-mGr.sub,0);
	
	g.drawImage(mGr.mTex_Score,75,	mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+mGr.mTex_levelcomp.getHeight()+mm-mGr.sub,0);
	mGr.Draw_number(g, mGr.score,75+mGr.mTex_Score.getWidth()+5, mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+mGr.mTex_levelcomp.getHeight()+mm-mGr.sub);
	
	g.drawImage(mGr.mImg_highscore,20,	mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+mGr.mTex_levelcomp.getHeight()+mGr.mTex_Score.getHeight()+mm-mGr.sub,0);
	mGr.Draw_number(g, mGr.db.READ_Score(),
			75+mGr.mTex_Score.getWidth()+5, 
			mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+mGr.mTex_levelcomp.getHeight()+mGr.mTex_Score.getHeight()+10+mm-mGr.sub);

	g.drawImage(mGr.Img_youtouch,80,mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+mGr.mTex_levelcomp.getHeight()+10+(mGr.mTex_Score.getHeight()*2)+mm-mGr.sub,0);
	// TY-(TY/2) is TY/2 rounded up, e.g. 161 for TY 321 against 160 for TY/2, so this number can
	// sit 1 px lower than its label.
	mGr.Draw_number(g, mGr.YouTouch, 75+mGr.mTex_Score.getWidth()+5, mGr.TY-(mGr.TY/2)-mGr.mTex_BGScreen.getHeight()/2+mGr.mTex_levelcomp.getHeight()+10+(mGr.mTex_Score.getHeight()*2)+10+mm-mGr.sub);
	
	g.drawImage(mGr.mTex_level,75,mGr.TY-(mGr.TY/2)-mGr.mTex_BGScreen.getHeight()/2+mGr.mTex_levelcomp.getHeight()+25+(mGr.mTex_Score.getHeight()*3)+mm-mGr.sub,0);
	mGr.Draw_number(g, mGr.Level, 75+mGr.mTex_Score.getWidth()+5, mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+mGr.mTex_levelcomp.getHeight()+25+(mGr.mTex_Score.getHeight()*3)+1+mm-mGr.sub);
	
	g.drawImage(mGr.mTex_menu,mGr.TX-mGr.mTex_menu.getWidth(),mGr.TY-mGr.mTex_menu.getHeight(),0);
	if(mGr.menusel==3)g.drawImage(mGr.mImg_sel,mGr.TX-mGr.mTex_menu.getWidth()-3,mGr.TY-mGr.mTex_menu.getHeight()-1,0);
	g.drawImage(mGr.mImg_reset[0],0,mGr.TY-mGr.mImg_reset[0].getHeight(),0);
	if(mGr.menusel==4)g.drawImage(mGr.mImg_reset[1],0,mGr.TY-mGr.mImg_reset[0].getHeight(),0);
}


/**
 * Shared by level complete and game over: both get the panel with replay (menusel 1) and menu
 * (menusel 3); level complete adds the stats and a centred next-level button (menusel 2), game
 * over adds the game-over image.
 */
public void DrawOver(Graphics g){
	mGr.mp3stop();

	g.drawImage(mGr.mTex_BGScreen,mGr.TX/2-mGr.mTex_BGScreen.getWidth()/2,mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2-mGr.sub,0);  
	g.drawImage(mGr.mTex_replay,mGr.TX/2-mGr.mTex_BGScreen.getWidth()/2,mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+(mGr.mTex_BGScreen.getHeight()-mGr.mTex_NextLevel.getHeight())-mGr.sub,0); 
	if(mGr.menusel==1)g.drawImage(mGr.mImg_sel,mGr.TX/2-mGr.mTex_BGScreen.getWidth()/2-3,
			mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+(mGr.mTex_BGScreen.getHeight()-mGr.mTex_NextLevel.getHeight())-1-mGr.sub,0); 
	g.drawImage(mGr.mTex_menu,mGr.TX/2-mGr.mTex_BGScreen.getWidth()/2+mGr.mTex_BGScreen.getWidth()-mGr.mTex_menu.getWidth()
			,mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+(mGr.mTex_BGScreen.getHeight()-mGr.mTex_NextLevel.getHeight())-mGr.sub,0); 
	if(mGr.menusel==3)g.drawImage(mGr.mImg_sel,mGr.TX/2-mGr.mTex_BGScreen.getWidth()/2+mGr.mTex_BGScreen.getWidth()-mGr.mTex_menu.getWidth()-3
			,mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+(mGr.mTex_BGScreen.getHeight()-mGr.mTex_NextLevel.getHeight())-1-mGr.sub,0); 
	
	
	if(M.GameScreen==M.GameComp){
		mGr.mp3stop();
		g.drawImage(mGr.mTex_levelcomp,mGr.TX/2-mGr.mTex_levelcomp.getWidth()/2,mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2-mGr.sub,0);
		g.drawImage(mGr.mTex_Score,75,mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+mGr.mTex_levelcomp.getHeight()-mGr.sub,0);
		mGr.Draw_number(g, mGr.score,75+mGr.mTex_Score.getWidth()+5, mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+mGr.mTex_levelcomp.getHeight()-mGr.sub);
		
		g.drawImage(mGr.mImg_highscore,20,mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+mGr.mTex_levelcomp.getHeight()+mGr.mTex_Score.getHeight()-mGr.sub,0);
		mGr.Draw_number(g, mGr.db.READ_Score(), 75+mGr.mTex_Score.getWidth()+5, mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+mGr.mTex_levelcomp.getHeight()+mGr.mTex_Score.getHeight()+10-mGr.sub);

		g.drawImage(mGr.Img_youtouch,80,mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+mGr.mTex_levelcomp.getHeight()+10+(mGr.mTex_Score.getHeight()*2)-mGr.sub,0);
		mGr.Draw_number(g, mGr.YouTouch, 75+mGr.mTex_Score.getWidth()+5, mGr.TY-(mGr.TY/2)-mGr.mTex_BGScreen.getHeight()/2+mGr.mTex_levelcomp.getHeight()+10+(mGr.mTex_Score.getHeight()*2)+10-mGr.sub);
		
		g.drawImage(mGr.mTex_level,75,mGr.TY-(mGr.TY/2)-mGr.mTex_BGScreen.getHeight()/2+mGr.mTex_levelcomp.getHeight()+25+(mGr.mTex_Score.getHeight()*3)-mGr.sub,0);
		mGr.Draw_number(g, mGr.Level, 75+mGr.mTex_Score.getWidth()+5, mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+mGr.mTex_levelcomp.getHeight()+25+(mGr.mTex_Score.getHeight()*3)+1-mGr.sub);
		
		g.drawImage(mGr.mTex_NextLevel, mGr.TX/2-mGr.mTex_NextLevel.getWidth()/2,
				(mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+(mGr.mTex_BGScreen.getHeight()-mGr.mTex_NextLevel.getHeight()))-mGr.sub,0);
		if(mGr.menusel==2)g.drawImage(mGr.mImg_sel,mGr.TX/2-mGr.mTex_NextLevel.getWidth()/2-3,(mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+(mGr.mTex_BGScreen.getHeight()-mGr.mTex_NextLevel.getHeight()))-1-mGr.sub,0);
		
	}

	if(M.GameScreen==M.GameOver){
		mGr.mp3stop();
	g.drawImage(mGr.mTex_Gameover, mGr.TX/2-mGr.mTex_Gameover.getWidth()/2,mGr.TY/2-mGr.sub,0);
	
	}
	

	}
/**
 * Maps bubble frame imgcheck 0..5 to eye offsets; colours 0..2 go 6, 7, 8, 9, 8, 7 so the eyes bob
 * with the body, and any other value leaves the offsets unchanged.
 */
public void EyePos(){
	switch (imgcheck) {
	case 0:	RedEyePos=6;YellowEyepos=6;GreenEyePos=6;BlueEyePos=2;break;
	case 1: RedEyePos=7;YellowEyepos=7;GreenEyePos=7;BlueEyePos=3;break;
	case 2:	RedEyePos=8;YellowEyepos=8;GreenEyePos=8;BlueEyePos=1;break;
	case 3:	RedEyePos=9;YellowEyepos=9;GreenEyePos=9;BlueEyePos=2;break;
	case 4:	RedEyePos=8;YellowEyepos=8;GreenEyePos=8;BlueEyePos=3;break;
	case 5:	RedEyePos=7;YellowEyepos=7;GreenEyePos=7;BlueEyePos=1;break;
		}
	}
/**
 * Tests the projectiles of cell (i,j) against the midpoints of all non-empty cells with radius 3
 * each, so centres closer than 6 px collide; per target only the first live direction in the order
 * left, right, up, down is checked. A state-0 target pops: it turns -1, its four projectiles start
 * at its midpoint, its blast begins, the score rises and sound 0..3 plays by direction. A higher
 * state drops by one. Either way the hitting projectile dies. Chain pops cost no touches and are
 * the only source of score. The popped source cell is -1, so it is never hit by its own
 * projectiles.
 */
public void checkcoll(int i,int j){
	for(int l=0;l<Xsize;l++){
		for(int m=0;m<Ysize;m++){
			if(bubble_state_check[l][m]!=-1){      		
	                		if(is_Left[i][j] && CirCir(moveLeft_X[i][j], moveLeft_Y[i][j], 3, pos_mid_x[l][m], pos_mid_y[l][m],3)){
	                			if(bubble_state_check[l][m]==0){		            						                	
	                					mGr.mp3play(0);   
	                					moveDown_X[l][m]=moveUP_X[l][m]=moveRight_X[l][m]=moveLeft_X[l][m]=pos_mid_x[l][m];
	                					moveDown_Y[l][m]=moveUP_Y[l][m]=moveRight_Y[l][m]=moveLeft_Y[l][m]=pos_mid_y[l][m];
	                					bubble_state_check[l][m]=-1;
	                					is_blast[l][m]=true;
	                					is_Left[l][m]= is_Right[l][m]= is_UP[l][m]= is_Down[l][m]=true;
	                					is_Left[i][j]=false;
	                					blast[l][m]=0;
	                					mGr.score++;
	                					// break leaves only the row loop; later columns are still
	                					// scanned, but with this direction now cleared only the
	                					// other directions of cell (i,j) can still hit there.
	                					break;
	                				}else{
	                					is_Left[i][j]=false;	
	                					bubble_state_check[l][m]-=1;
	                					break;
	                				}                			
	                		}else if(is_Right[i][j] && CirCir(moveRight_X[i][j], moveRight_Y[i][j], 3, pos_mid_x[l][m], pos_mid_y[l][m],3)){
	                			if(bubble_state_check[l][m]==0){			            						              		
                					mGr.mp3play(1); 
                					moveDown_X[l][m]=moveUP_X[l][m]=moveRight_X[l][m]=moveLeft_X[l][m]=pos_mid_x[l][m];
	                				moveDown_Y[l][m]=moveUP_Y[l][m]=moveRight_Y[l][m]=moveLeft_Y[l][m]=pos_mid_y[l][m];
	                				
	                				bubble_state_check[l][m]=-1;
	                				is_blast[l][m]=true;
	                				is_Left[l][m]= is_Right[l][m]= is_UP[l][m]= is_Down[l][m]=true;
	                				is_Right[i][j]=false;
	                				blast[l][m]=0;
	                				mGr.score++;
	                				break;
	                			}else{
	                				is_Right[i][j]=false;	
	                				bubble_state_check[l][m]-=1;
	                				break;
	                			}                		
	                		}else if(is_UP[i][j] && CirCir(moveUP_X[i][j], moveUP_Y[i][j], 3, pos_mid_x[l][m], pos_mid_y[l][m],3)){
	                			if(bubble_state_check[l][m]==0){		            							                	
	                					mGr.mp3play(2);   
	                					moveDown_X[l][m]=moveUP_X[l][m]=moveRight_X[l][m]=moveLeft_X[l][m]=pos_mid_x[l][m];
	                				moveDown_Y[l][m]=moveUP_Y[l][m]=moveRight_Y[l][m]=moveLeft_Y[l][m]=pos_mid_y[l][m];
	                				
	                				bubble_state_check[l][m]=-1;
	                					is_blast[l][m]=true;
	                					is_Left[l][m]= is_Right[l][m]= is_UP[l][m]= is_Down[l][m]=true;
	                					is_UP[i][j]=false;
	                					blast[l][m]=0;
	                					mGr.score++;
	                					break;
	                				}else{
	                					is_UP[i][j]=false;	
	                					bubble_state_check[l][m]-=1;
	                					break;
	                				}                			
	                		}else if(is_Down[i][j] && CirCir(moveDown_X[i][j], moveDown_Y[i][j], 3, pos_mid_x[l][m], pos_mid_y[l][m],3)){
	                			if(bubble_state_check[l][m]==0){			            																		
	                					mGr.mp3play(3);  
	                					moveDown_X[l][m]=moveUP_X[l][m]=moveRight_X[l][m]=moveLeft_X[l][m]=pos_mid_x[l][m];
	                				moveDown_Y[l][m]=moveUP_Y[l][m]=moveRight_Y[l][m]=moveLeft_Y[l][m]=pos_mid_y[l][m];
	                				
	                				bubble_state_check[l][m]=-1;
	                					is_blast[l][m]=true;
	                					is_Left[l][m]= is_Right[l][m]= is_UP[l][m]= is_Down[l][m]=true;
	                					is_Down[i][j]=false;
	                				blast[l][m]=0;
	                					mGr.score++;
	                					break;
	                				}else{
	                					is_Down[i][j]=false;	
	                					bubble_state_check[l][m]-=1;
	                					break;
	                				}                			
	                		}
	                	}                    	
	                }
	           }
					}
/**
 * Moves the left projectile 5 px (movespeed) per frame while its X is above minus the width of
 * mTex_move, i.e. until it has fully left the screen, and then kills it; each step runs checkcoll
 * and nothing moves while paused.
 */
public void moveLeft(int i ,int j){
	if(M.GameScreen!=M.GamePause){
		if(moveLeft_X[i][j] > 0-mGr.mTex_move.getWidth()){
			moveLeft_X[i][j]-=movespeed;
			checkcoll(i,j);
		}else{
			is_Left[i][j]=false;	
		}
	}	
}

/**
 * Same as moveLeft towards the right edge, running until X passes TX plus the projectile width.
 */
public void MoveRight(int i ,int j){ 
	if(M.GameScreen!=M.GamePause){
		if(moveRight_X[i][j] < mGr.TX+mGr.mTex_move.getWidth()){
			moveRight_X[i][j]+=movespeed;
			checkcoll(i,j);
		}else{
			is_Right[i][j]=false;	
		}
	}
}
/**
 * Same as moveLeft upwards, running until Y drops below minus the projectile height.
 */
public void MoveUP(int i ,int j){
	if(M.GameScreen!=M.GamePause){
		if(moveUP_Y[i][j] > 0-mGr.mTex_move.getHeight()){
			moveUP_Y[i][j]-=movespeed;
			checkcoll(i,j);
		}else{
			is_UP[i][j]=false;	
		}
	}	
}
/**
 * Same as moveLeft downwards, running until Y passes TY plus the projectile height.
 */
public void MoveDown(int i ,int j){	
	if(M.GameScreen!=M.GamePause){
		if(moveDown_Y[i][j] <= mGr.TY+mGr.mTex_move.getHeight()){
			moveDown_Y[i][j]+=movespeed;	
			checkcoll(i,j);
		}else{
			is_Down[i][j]=false;	
		}
	}
}

/**
 * Counts cells equal to their target; a mismatch resets the count and skips the rest of that
 * column, so only a fully matching board returns Xsize*Ysize = 30. A mismatch in the first column
 * leaves at most 24, one in the last column leaves 0.
 */
public int checkResult(){
	int res = 0;
	for (int i=0;i<Xsize;i++) {
		for (int j=0;j<Ysize;j++) {
		
		if(bubble_state_check[i][j] == bubble_gamecheck[i][j]){
			res++;
		}else{
			res=0;
			break;
		}
	  }	
	}
	return res;
}
/**
 * Pointer handler that enters pause when the point lies inside the bottom-right pause button,
 * leaving nothing selected.
 */
public void HandleGame2(int x, int y) {
	mGr.menusel = 0;	
	if( check_touch(x, y,mGr.TX-mGr.mImg_Pause[0].getWidth(),mGr.TY-mGr.mImg_Pause[0].getHeight(),mGr.mImg_Pause[0].getWidth(),mGr.mImg_Pause[0].getHeight())){
		M.GameScreen=M.GamePause;
		mGr.menusel = 0;		
	}	
}
/**
 * Arrow keys move the selection, clamped to 0..Xsize-1 and 0..Ysize-1. FIRE spends one touch on
 * the selected cell: state 0 pops with sound 0 and four projectiles, a higher state drops by one,
 * and an empty cell or TouchLeft 0 changes nothing. Unlike chain pops, a direct pop adds no score.
 */
public void HandleGame(int key){
	int gamekey = this.getGameAction(key);
			switch(gamekey){
				case Canvas.UP:
					if(ymove!=0)ymove--;
					break;
				case Canvas.DOWN:
					if(ymove!=Ysize-1)ymove++;
					break;
				case Canvas.LEFT:
					if(xmove!=0)xmove--;
					break;
				case Canvas.RIGHT:
					if(xmove!=Xsize-1)xmove++;
					break;
				case Canvas.FIRE:
					if(mGr.TouchLeft==0)break;
					if(bubble_state_check[xmove][ymove] ==0){
						mGr.TouchLeft--;	
						mGr.YouTouch++;
						mGr.mp3play(0);                     				
                		is_blast[xmove][ymove]=true;
                		is_Left[xmove][ymove]= is_Right[xmove][ymove]= is_UP[xmove][ymove]= is_Down[xmove][ymove]=true;
                		
                		moveDown_X[xmove][ymove]=moveUP_X[xmove][ymove]=moveRight_X[xmove][ymove]=moveLeft_X[xmove][ymove]=pos_mid_x[xmove][ymove];
                		moveDown_Y[xmove][ymove]=moveUP_Y[xmove][ymove]=moveRight_Y[xmove][ymove]=moveLeft_Y[xmove][ymove]=pos_mid_y[xmove][ymove];    	
                		bubble_state_check[xmove][ymove]=-1;
					}else if(bubble_state_check[xmove][ymove]>0){
						bubble_state_check[xmove][ymove]-=1;
						mGr.TouchLeft--;
						mGr.YouTouch++;
					}
					break;
				default:
			}
			// Key code -7 opens pause with the first menu entry selected.
			if(key==-7){ 
				M.GameScreen=M.GamePause;
				mGr.menusel=1;	
			}
	}
/**
 * Pointer handler: pressing the pause button only marks it pressed (menusel 1), and HandleGame2 is
 * the method that enters pause. Each cell is hit-tested with the size of bitmap[0][0] at its image
 * position; a hit cell becomes the selection and is touched as FIRE does.
 */
public void HandleGame(int x,int y){
		mGr.menusel = 0;	
	if( check_touch(x, y,mGr.TX-mGr.mImg_Pause[0].getWidth(),mGr.TY-mGr.mImg_Pause[0].getHeight(),mGr.mImg_Pause[0].getWidth(),mGr.mImg_Pause[0].getHeight())){		
		mGr.menusel=1;
	}
	for(int i=0;i<Xsize;i++){  	
		for(int j=0;j<Ysize;j++){  
			if( check_touch(x, y,pos_img_x[i][j],pos_img_y[i][j],mGr.bitmap[0][0].getWidth(),mGr.bitmap[0][0].getHeight())){ 
				// This break and the ones below leave only the row loop, so the scan goes on
				// through later columns.
				if(mGr.TouchLeft==0)break;
				if(bubble_state_check[i][j] ==0){
					mGr.TouchLeft--;		
					mGr.YouTouch++;
        				xmove=i;
        				ymove=j;
                		mGr.mp3play(0);                     				
                		is_blast[i][j]=true;
                		is_Left[i][j]= is_Right[i][j]= is_UP[i][j]= is_Down[i][j]=true;
                		
                		moveDown_X[i][j]=moveUP_X[i][j]=moveRight_X[i][j]=moveLeft_X[i][j]=pos_mid_x[i][j];
                		moveDown_Y[i][j]=moveUP_Y[i][j]=moveRight_Y[i][j]=moveLeft_Y[i][j]=pos_mid_y[i][j];    	
                		bubble_state_check[i][j]=-1;
                		break;
                	}else if(bubble_state_check[i][j]>0){
    					xmove=i;
    					ymove=j;
    					mGr.TouchLeft--;
    					mGr.YouTouch++;
    					bubble_state_check[i][j]-=1;
    				break;	
                		}}}}}
/**
 * Unlocks the next level if it is above the stored one, e.g. finishing level 7 with 7 stored
 * writes 8 and sets LevelOpen to 8. A score of 0 counts as 1 before it is added to the stored
 * total.
 */
public void UpdateDB(){
	
		templevel=mGr.Level;
		templevel++;
		if(templevel > mGr.db.READ_LEVEL()) {
					mGr.db.Update_Level(templevel+"");
					mGr.LevelOpen=templevel;
		}
		mGr.score=mGr.score <= 0 ? 1: mGr.score;
		readscore=mGr.db.READ_Score()+mGr.score;
		mGr.db.Update_Score(readscore+"");
}
/**
 * Strict bounds exclude the edges: with x 10 and dx 20, only x1 from 11 to 29 counts, and likewise
 * for y.
 */
public boolean check_touch(int x1, int y1, int x, int y, int dx, int dy) {
	if (x1> x && x1 < x + dx) {
		if (y1 > y && y1 < y + dy) {
			return true;
		} else {

			return false;
		}
	} else {

		return false;
	}
}
/**
 * True when the distance between centres is below r1+r2, e.g. centres (0,0) and (3,4) are 5 apart,
 * under 6, while (6,0) at exactly 6 is not.
 */
boolean CirCir(double cx1, double cy1, double r1, double cx2,double cy2, double r2) {
	float bVectMag = (float) Math.sqrt((cx1 - cx2) * (cx1 - cx2)+ (cy1 - cy2) * (cy1 - cy2));
	if (bVectMag < (r1 + r2)) {
		return true;
	} else {
		return false;
	}
}

/**
 * Same test as CirCir in integers, comparing squared distance with squared radii to avoid the
 * square root, e.g. dx 3 and dy 4 give 25 < 36.
 */
boolean circlesColliding(int x1,int y1,int radius1, int x2, int y2, int radius2) {
	int dx = x2 - x1;
	int dy = y2 - y1;
	int radii = radius1 + radius2;
	if ((dx * dx) + (dy * dy) < radii * radii) {
		return true;
	} else {
		return false;
	}
}
}
