/*
 * Runs a ten-pin bowling game drawn with MIDP Graphics, keeping all shared state in the main
 * object mGR. The touch handlers turn press, drag and release events into button choices or a
 * throw. DrawGamePlay renders each frame and, while the screen is GamePlay, calls gameLogic.
 * gameLogic moves the ball and pins, steps the pin-setter through the states in mHengar.Img, and
 * calls ballreset when the ball comes back. ballreset scores the throw into mBScore and re-racks
 * the pins. Positions are fractions of the screen that get multiplied by mGR.TX and mGR.TY;
 * mBScore holds throw counts at 0–20 and frame totals at 21–30, and -1 marks an unset entry.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

	public class game
	{
	/**
	 * Holds textures, the screen size TX/TY, the ball, the pins (mGuli), the pin-setter (mHengar),
	 * mBScore, the strike list strick and the current screen; every method reads and writes
	 * through it.
	 */
	main mGR;
	/**
	 * Tick counter. It rises once per gameLogic call and while paused, and is zeroed on a strike
	 * or spare so the banner shows while it stays below 30. Pin sprite frames advance on every
	 * fourth tick.
	 */
	int count=0;
	 /**
	  * Frame index into mTex_bowl for the rolling ball. It is zeroed when a throw starts, rises
	  * each tick and is clamped to the last frame in DrawGamePlay.
	  */
	 int ballCnt=0;
	 int Scount=0;
	boolean isPDown=false;
	    float px;
	    float py;
	    /**
	     * Set on a strike. ballreset then skips the frame's second ball and racks all pins; the
	     * flag clears once count passes 30 or when the pin-setter finishes racking.
	     */
	    boolean Strike=false;
	    /**
	     * Set by a strike from throw 19 on, or by a spare on throw 20. Without it the game ends
	     * after throw 20, and with it after throw 21.
	     */
	    boolean bonus=false;
	    /**
	     * Number of throws made, raised on each release. Odd values are a frame's first ball and
	     * even values its second. Throw n stores its pins at mBScore[n-1], and frame k's total
	     * goes to mBScore[20+k].
	     */
	    int through=0;
		/**
		 * Pins knocked down by the throw in progress; ballreset stores it and then zeroes it.
		 */
		int blast=0;
		/**
		 * Pin count of the previous throw, copied from blast in ballreset; the spare test adds it
		 * to blast and checks for 10.
		 */
		int blast1=0;
		/**
		 * Current mTex_Arrow frame. isChange 0 counts it down and 1 counts it up, so the aiming
		 * arrow sweeps back and forth between 0 and the last frame.
		 */
		int ArrCnt;
	int isChange;
		float pupcunt;
		/**
		 * Set on a spare. In ballreset the next frame's first ball adds 10 plus that ball to the
		 * spare frame's total, and then clears the flag.
		 */
		boolean spare = false;
		/**
		 * Random source for star bursts and power stars; the pin effects use mGR.mRand or a fresh
		 * Random instead.
		 */
		Random mRand;
	
		game(main m) throws IOException
		{
		    this.mGR = m;
		    mRand = new Random();
		}	

		/**
		 * Touch handler for the play screen. Event 0 is the first touch, 1 is a drag and 2 is the
		 * release. The two corner buttons are checked first, and only when neither is selected
		 * does the touch reach the ball. The ball can be grabbed on touch, slid sideways by
		 * dragging and thrown on release; every path returns true.
		 */
		boolean HandleGame(int event, int x, int y)
		{ 
			// Kept so that a star burst starts only when the selection changes, not on every press
			// over the same button.
			int  last = mGR.mMenuSel;
				if( event == 0 )
					{
					mGR.mMenuSel = 0;
					// Hit box for the button at 5% of the width and 95% of the height, grown by 5
					// px. Selection 14 later opens pause, and 15 at the opposite corner goes to
					// the menu.
					if( CircRectsOverlap( (1-0.95f)*mGR.TX, 0.95f*mGR.TY, mGR.mTex_Back.getWidth()/2, mGR.mTex_Back.getWidth()/2, x, y, 5) )
						{
						mGR.mMenuSel = 14;
						if(last != mGR.mMenuSel)
						    starReset((1-0.95f)*mGR.TX, 0.95f*mGR.TY);
						}
					if( CircRectsOverlap( 0.95f*mGR.TX, 0.95f*mGR.TY, mGR.mTex_Back.getWidth()/2, mGR.mTex_Back.getWidth()/2, x, y, 5) )
					{
					mGR.mMenuSel = 15;
					if(last != mGR.mMenuSel)
					    starReset(0.95f*mGR.TX, 0.95f*mGR.TY);
					}
				}
			// A release acts only if the pointer is still over the button chosen at touch time, so
			// sliding off cancels it.
			if(event == 2 )
				{
				switch(mGR.mMenuSel)
				{
					case 14:
						if( CircRectsOverlap( (1-0.95f)*mGR.TX, 0.95f*mGR.TY, mGR.mTex_Back.getWidth()/2, mGR.mTex_Back.getWidth()/2, x, y, 5) )
						{	
							mGR.GameScreen = main.GamePause;
						}
						break;
					case 15:
						if( CircRectsOverlap( 0.95f*mGR.TX, 0.95f*mGR.TY, mGR.mTex_Back.getWidth()/2, mGR.mTex_Back.getWidth()/2, x, y, 5) )
						{
							mGR.GameScreen = main.GameMenu;
							mGR.SoundStop(1);
						}
						break;
					}
					// Clearing the selection and returning here keeps a release on a button from
					// also throwing the ball.
					if( mGR.mMenuSel != 0 )
					{
						mGR.mMenuSel = 0;
						return true;
					}
				}
				// While a button is held, drag and release events never reach the ball.
				if( mGR.mMenuSel != 0 )
					return true;
				
        switch(event)
		
        {
                     		
        case 0:	
        		// Keeps the ball inside the lane before the grab test; x is a fraction of the
        		// screen width.
        		if(mGR.mBall.x<0.225f)
        			mGR.mBall.x= 0.25f;
        		if(mGR.mBall.x> 1.34f)
               	    mGR.mBall.x= 0.84f;

        		
        		mGR.mBall.collide=false;
        		// The ball counts as grabbed only if the touch lies within half the ball texture's
        		// size plus 1 px of its centre. Cases 1 and 2 act only while collide is true.
        		if( CircRectsOverlap( mGR.mBall.x*mGR.TX,mGR.mBall.y*mGR.TY,  mGR.mTex_bowl[0].getWidth()/2, mGR.mTex_bowl[0].getHeight()/2, x, y, 1) )
        		{
        			mGR.mBall.collide=true;
        		}
        		if(mGR.mBall.y<0.875 && mGR.mBall.y > 0.975f)
        		{   
        			mGR.mBall.ballset = false;
        		}
			break;
			
        case 1:
			
        	// Dragging works only before the throw (ballset false) and only on a grabbed ball;
        	// otherwise the event is consumed.
        	if(!mGR.mBall.ballset && mGR.mBall.collide)
        	{
	        	// The ball follows the finger horizontally only while the finger is in the lowest
	        	// fifth of the screen.
	        	if(screen2worldY(y)>.8f &&(mGR.mBall.x > .15f && mGR.mBall.x < .85f ))
					{
						mGR.mBall.x=screen2worldX(x);
					}
				// Below 0.225 the ball snaps to 0.25, and above 0.85 it snaps to 0.845.
				if(mGR.mBall.x< 0.225 )
					mGR.mBall.x= 0.25f;
				if( mGR.mBall.x > 0.85  )
					mGR.mBall.x= 0.845f;
				
        	}
        	else
        		return true;
			break;
			
        case 2:
				if(!mGR.mBall.ballset && mGR.mBall.collide)
        		{
      				// The ball is thrown only when the release is at least a tenth of the screen
      				// height above it. This also means dy below is always negative.
      				if(mGR.mBall.y>screen2worldY(y)+0.1f )
      				{
						
       				 // Pixel vector from the ball to the release point. GetAngle turns it into a
       				 // heading, and the speed is fixed at 0.025 of the screen per tick.
       				 double temp_x  =  x - mGR.mBall.x*mGR.TX ;
       				double temp_y  =  y - mGR.mBall.y*mGR.TY ;
       				double ang =  GetAngle(temp_y,temp_x) ;
       				// The sign is flipped because gameLogic subtracts vy from y, so a positive vy
       				// moves the ball up the screen toward the pins.
       				mGR.mBall.vy = -( Math.cos(ang)*0.025 );
       				mGR.mBall.vx = Math.sin(ang)*0.025;
       				// Resets the pin-setter height and the rolling frames, marks the ball as
       				// thrown so later drags are ignored, and counts the throw.
       				mGR.mHengar.y =0;
       				ballCnt=0;
       				mGR.mBall.ballset=true;
       			 	through++;
       			 	
       				}
        		}
        		else
        			return true;
				break;
        }
		return true;
        }
    
		/**
		 * Game-over screen. Releasing over the bottom-right select button returns to the menu, and
		 * any release clears the selection.
		 */
		boolean HandleGameOver(int event,int x,int y)
		{
			int last = mGR.mMenuSel;
			if( event == 0 )
			{
				mGR.mMenuSel = 0;
				if( CircRectsCollison(0.95f*mGR.TX,0.95f*mGR.TY,mGR.mTex_Select.getWidth()/2,mGR.mTex_Select.getHeight()/2,x,y,5) )
				{
					mGR.mMenuSel = 1;
					if(last != mGR.mMenuSel)
					    starReset(0.95f*mGR.TX,0.95f*mGR.TY);
				}
			}
			if( event == 2 )
			{
				switch(mGR.mMenuSel)
				{
					case 1:
						if( CircRectsCollison(0.95f*mGR.TX,0.95f*mGR.TY,mGR.mTex_Select.getWidth()/2,mGR.mTex_Select.getHeight()/2,x,y,5) )
						{
							mGR.GameScreen = main.GameMenu;
						}
						break;
					
				}
				mGR.mMenuSel = 0;
		}
			return true;
		}
	
		/**
		 * Pause screen. Releasing on the start button, placed at half width and three quarters of
		 * the height, goes back to GamePlay; DrawGamePlay then resumes calling gameLogic.
		 */
		boolean HandlePause(int event,int x,int y)
		{
			int last = mGR.mMenuSel;
			if( event == 0 )
			{
				mGR.mMenuSel = 0;
				if( CircRectsCollison(mGR.TX/2,0.75f*mGR.TY,mGR.mTex_Start.getWidth()/2,mGR.mTex_Start.getHeight()/2,x,y,5) )
					{
					mGR.mMenuSel = 1;
					if(last != mGR.mMenuSel)
					    starReset(0.5f*mGR.TX,0.75f*mGR.TY);
					}
			}
			if( event == 2 )
			{
				switch(mGR.mMenuSel)
					{
					case 1:
						{
						if( CircRectsCollison(mGR.TX/2,0.75f*mGR.TY,mGR.mTex_Start.getWidth()/2,mGR.mTex_Start.getHeight()/2,x,y,5) )
							{
							mGR.GameScreen = main.GamePlay;
							}
						}
					break;
					}
					mGR.mMenuSel = 0;
			}
			return true;
		}
		
		/**
		 * High-score screen. The bottom-right button returns to the menu, using the same
		 * press-then-release pattern.
		 */
		boolean HandleHighScore(int event,int x,int y)
		{
			int last = mGR.mMenuSel;
			if( event == 0 )
			{
				mGR.mMenuSel = 0;
				if( CircRectsCollison(0.95f*mGR.TX,0.95f*mGR.TY,mGR.mTex_Select.getWidth()/2,mGR.mTex_Select.getHeight()/2,x,y,5) )
				{
					mGR.mMenuSel = 1;
					if(last != mGR.mMenuSel)
					    starReset(0.95f*mGR.TX,0.95f*mGR.TY);
				}
			}
			if( event == 2 )
			{
				switch(mGR.mMenuSel)
				{
				case 1:
					{
					if( CircRectsCollison(0.95f*mGR.TX,0.95f*mGR.TY,mGR.mTex_Select.getWidth()/2,mGR.mTex_Select.getHeight()/2,x,y,5) )
						{
						mGR.GameScreen = main.GameMenu;
						}
					}
				}
				mGR.mMenuSel = 0;
			}
			return true;
		}
		
		/**
		 * About screen; it handles touches the same way as HandleHighScore.
		 */
		boolean HandleAboutus(int event,int x,int y)
		{
			
			int last = mGR.mMenuSel;
			if( event == 0 )
			{
				mGR.mMenuSel = 0;
				if( CircRectsCollison(0.95f*mGR.TX,0.95f*mGR.TY,mGR.mTex_Select.getWidth()/2,mGR.mTex_Select.getHeight()/2,x,y,5) )
				{
					mGR.mMenuSel = 1;
					if(last != mGR.mMenuSel)
					    starReset(0.95f*mGR.TX,0.95f*mGR.TY);
				}
			}
			if( event == 2 )
			{
				switch(mGR.mMenuSel)
				{
				case 1:
					{
						if( CircRectsCollison(0.95f*mGR.TX,0.95f*mGR.TY,mGR.mTex_Select.getWidth()/2,mGR.mTex_Select.getHeight()/2,x,y,5) )
						{
						mGR.GameScreen = main.GameMenu;
						}
					}
				}
				mGR.mMenuSel = 0;
			}
			return true;
		}
		/**
		 * Resets main's state, then this object's per-game flags and throw count.
		 */
		void gamereset()
		{
				mGR.reset();
			isPDown = false;
		    bonus=false;
			Strike=false;
			through=0;
			blast1=0;
			blast = 0;
			spare=false;
			isChange=0;
			// Starting at the last arrow frame makes the sweep begin by counting down.
			ArrCnt = mGR.mTex_Arrow.length-1;
		}
			/**
			 * Ends a throw once gameLogic sees the ball come back past y 1. It records the pin
			 * count, settles frame totals and strike or spare bonuses, skips the second ball after
			 * a strike, and racks or clears the pins. It then puts the ball back at its start and
			 * ends the game after the last throw.
			 */
			void ballreset()
	    {   int val=0;
        
        // Parks the ball below the screen with zero speed; it is moved to the start position, 0.9,
        // further down this method.
        mGR.mBall.set(0.5, 1.4f, 0, 0);        
        mGR.mBall.ballset=true;
        // Throw through goes to index through-1, so throws 1–20 fill indices 0–19 and a bonus
        // throw fills index 20.
        mGR.mBScore[through-1] = blast;
        isChange=0;
        ArrCnt = mGR.mTex_Arrow.length-1;
        
        // Saved before blast is zeroed so that the next throw's spare test can use it.
        blast1=blast;
        
        // Totals are settled at the end of a frame with no strike or bonus pending (an even
        // throw), or after throw 21.
        if((Strike==false && bonus==false && through%2==0) || through==21)
        {
        	
        	// Walks the recorded strikes, stopping at the first zero; each entry is a frame-total
        	// index. Example: strick = {21, 22, 0}. For i=0, point reaches 20, so mBScore[21] = 20
        	// + this frame's first ball + blast. For i=1, point is 10, so mBScore[22] = 10 +
        	// mBScore[21] + the same two balls.
        	for(int i=0;i < mGR.strick.length && mGR.strick[i] !=0;i++)
        	{
        		int point=0;
        		for(int j=i;j < mGR.strick.length;j++)
        		{
        			if(mGR.strick[j] !=0)
        				point+=10;
        			else
        			{
        				val = 0;
        				if( mGR.mBScore[mGR.strick[i]-1]>0 && mGR.strick[i]>21)
        					val +=mGR.mBScore[mGR.strick[i]-1] ;
        			
        				// Three or more strikes in a row give the frame a fixed 30 plus the
        				// previous total.
        				if(point>29)
        				{
        					mGR.mBScore[mGR.strick[i]] = 30+val;
        				}
        				else
        				{
        					if(mGR.mBScore[through-2] > 0)
        						val += mGR.mBScore[through-2];
        					mGR.mBScore[mGR.strick[i]] = point+val+blast;
        				}
        				break;
        			}
        		}
        	}
        	// Strikes are cleared once scored so they are not counted again in a later frame.
        	for(int i=0;i < mGR.strick.length;i++)
            {
          		mGR.strick[i]=0;
            }
        	
        	// Open frame: the total at index through/2+20 is both balls plus the previous frame's
        	// total. Example: through=4 gives mBScore[22] = blast + mBScore[2] + mBScore[21].
        	// Frame 1 adds no previous total.
        	if((through%2==0) && (spare==false))
        	{
        	
				val = 0;
				if(through/2+20>21)
					val = mGR.mBScore[(through/2+19) ];
        		mGR.mBScore[(through/2+20)] = (blast+mGR.mBScore[through-2] + val) ;
				
        	}
        	
        }
        else if(through%2==1 && spare==true)
        {				val =0;
	        				// A spare's total is settled on the next frame's first ball. Example:
	        				// through=5 gives mBScore[22] = 10 + the pins of throw 5 +
	        				// mBScore[21].
	        				spare=false;
							if(mGR.mBScore[through/2+19] >0 )
								val += mGR.mBScore[(through/2+19) ];
							mGR.mBScore[(through/2+20)] = (blast+10+val) ;
       }
        
       	// After the last throw, any of totals 28–30 still at -1 become the previous total plus 20,
       	// and index 31 is filled the same way.
       	if(through >= 21 && mGR.mBScore[31] == -1)
       	{
       		if(mGR.mBScore[28] == -1)
       			mGR.mBScore[28] = mGR.mBScore[27]+20;
       		if(mGR.mBScore[29] == -1)
       			mGR.mBScore[29] = mGR.mBScore[28]+20;
       		if(mGR.mBScore[30] == -1)
       			mGR.mBScore[30] = mGR.mBScore[29]+20;
       		mGR.mBScore[31] = mGR.mBScore[30]+20;      		
       	}
       	// Caps the two last totals at 300.
       	if(mGR.mBScore[31] > 300)
       		mGR.mBScore[31] = 300;
       	if( mGR.mBScore[30] > 300)
       			mGR.mBScore[30] = 300;

		blast=0;
        // A strike on a first ball before throw 19 bumps through, so the frame's second ball is
        // skipped.
        if(((through%2==1) && Strike ==true) && through < 19)
        	through++;
        
    	// A finished frame or a strike racks all ten pins and spawns the power stars. After a
    	// first ball, standing pins are realigned, and knocked pins get isTuch 20 and y -11, off
    	// screen, so they stay out of play for the second ball.
    	if((through%2 == 0 || Strike) )
    	{
    		for(int i=0;i<mGR.mGuli.length;i++)
				guliSet(0.3f,i);
	        	
	    	setpower();
	        	
    	}
    	else
    	{
    		
    		for(int i=0;i<mGR.mGuli.length;i++)
    		{	
    			if(mGR.mGuli[i].isTuch == 0)
    			{
					guliSet(0.3f,i);
            	}
    			else
    			{
    				mGR.mGuli[i].isTuch =20;
    				mGR.mGuli[i].isGoback =1;
    				mGR.mGuli[i].y=-11.0f;
    				
    			}
    		}
    	}
    	
      	// Start position for the next throw.
      	mGR.mBall.set(0.5, 0.9f, 0, 0);
    	// The game ends after throw 20 unless a bonus was earned, and always after throw 21. The
    	// high score is compared with the final total at index 30 and written through main.
    	if((through==20 && bonus==false)||through==21){
    		mGR.GameScreen =main.GameOver;
    		if(mGR.mHScore < mGR.mBScore[30])
			{
				mGR.mHScore = mGR.mBScore[30];
				mGR.HighScoreWrite(""+mGR.mBScore[30]);
			}
		}

			
		}
			/**
			 * One play tick, run by DrawGamePlay. It advances counters and the arrow, handles the
			 * ball reaching the pins and returning, and tests ball–pin hits. It then steps the
			 * pin-setter and knocked pins and checks the gutters; the ball moves by its velocity
			 * last.
			 */
			void gameLogic()
			{
			// game logic here..
				count++;
				ballCnt++;

				// Once y drops below 0.32 the ball is at the pins. Its speed is zeroed, and from
				// then on vy falls by 0.004 per tick, so y grows and the ball travels back down
				// until y passes 1 and ballreset runs.
				if(mGR.mBall.y < 0.32 && !mGR.mBall.isDown)
				{
					mGR.mBall.isDown=true;
					mGR.mBall.vy= 0;
				}
				// Ping-pong sweep of the arrow frame; DrawGamePlay steps ArrCnt the same way.
				if(isChange==0){
					ArrCnt--;
					if(ArrCnt <= 0)
						isChange=1;
				}
				else if ( isChange == 1){
					ArrCnt++;
					if(ArrCnt >= mGR.mTex_Arrow.length-1 )
						isChange=0;
				}

				if(mGR.mBall.isDown)	//If Ball is Down
				{							
					mGR.mBall.vy-=0.004f;
					if(mGR.mBall.y>1)
					{
						ballreset();	
					}					
				}
				else if(mGR.mBall.vy > 0.01f && !mGR.mBall.tuch2){
				}
				//collision of ball with guli
				
			for(int i=0 ; i< mGR.mGuli.length;i++)
			{
				// Hit test in world units. The pin box is half its texture size divided by TX or
				// TY, and the ball radius is an eighth of the ball texture's width over TX. Only
				// standing pins (isTuch 0) qualify.
				if(CircRectsOverlap(mGR.mGuli[i].x,mGR.mGuli[i].y,mGR.mTex_Guli.getWidth()/mGR.TX/2.0f,
						mGR.mTex_Guli.getHeight()/mGR.TY/2.0f,mGR.mBall.x,mGR.mBall.y,mGR.mTex_bowl[0].getWidth()/mGR.TX/8.0f)&& mGR.mGuli[i].isTuch ==0)
				{
				

					// A gutter ball (tuch) or a ball not moving upward knocks nothing.
					if(mGR.mBall.tuch != true )
					{
						if(mGR.mBall.vy > 0)
						{
							mGR.SoundPlay(0);
							// A struck pin gets a half chance of flying back with vy 0.01, a
							// random count 0–9 that limits its motion, a random sprite set and a
							// sideways speed under 0.1 away from the ball. Each hit adds one to
							// blast.
							if(randomBoolean())
							{
								mGR.mGuli[i].vy = 0.01f;
								mGR.mGuli[i].isGoback=1;
							}
							mGR.mGuli[i].count = Math.abs(mGR.mRand.nextInt()%10);
							mGR.mGuli[i].isTuch=1;
							mGR.mGuli[i].BallNo=Math.abs(mGR.mRand.nextInt()%mGR.mTex_GTuch.length);
							if(mGR.mBall.x>mGR.mGuli[i].x)
								mGR.mGuli[i].vx = randfloat()*0.1f;
							else
								mGR.mGuli[i].vx = -randfloat()*0.1f;
							
						blast++;
						// A ball within 0.005 of the lane centre takes every remaining pin.
						if(mGR.mBall.x>0.495f && mGR.mBall.x<0.505f)
						{
							for(int p=0; p < mGR.strick.length;p++)
							{	
								// Records a strike in the first free slot, either on a first ball
								// or on throw 20 when the previous throw scored 10. Throw 1 stores
								// 21 and throw 19 stores 30; throw 20 also stores 30. Strikes from
								// throw 19 on set bonus.
								if(((through%2==1) || (blast1==10 && through == 20))  && mGR.strick[p] ==0)
								{
									mGR.SoundPlay(4);
									if(through > 18)
										bonus=true;
									Strike =true;
									count=0;
									pupcunt=0.1f;
									mGR.strick[p] = through/2 + 21;
									if(through%2==0)
										mGR.strick[p] = through/2 + 20;
									break;
								}
								
							}
							// Knocks every pin still standing; each gets a count of 2–5 and a
							// sideways speed away from the screen centre.
							for(int j = 0;  j< mGR.mGuli.length; j++)
							{
							if(mGR.mGuli[j].isTuch ==0)
				    		{
								blast++;
								if(randomBoolean())
								{
									mGR.mGuli[j].vy = 0.01f;
									mGR.mGuli[j].isGoback=1;
								}
								mGR.mGuli[j].count = Math.abs(mGR.mRand.nextInt(4)+2);
								mGR.mGuli[j].isTuch=1;
								
							mGR.mGuli[j].BallNo=Math.abs(mGR.mRand.nextInt()%mGR.mTex_GTuch.length);
							if(mGR.TX/2.0f < mGR.mGuli[j].x*mGR.TX )
								mGR.mGuli[j].vx = mGR.mRand.nextFloat()*0.1f;
							else
								mGR.mGuli[j].vx = -mGR.mRand.nextFloat()*0.1f;
				    		}	
							}
							// On a second ball, reaching 10 together with the first ball is a
							// spare, and on throw 20 it sets bonus.
							if((through%2==0 && (blast1+blast ==10)) )
							{
								mGR.SoundPlay(3);
								if(through > 19)
									bonus=true;
								spare=true;
								pupcunt=0.1f;
								count=0;
								mGR.mBScore[through-1] = (10+1);
							}
						}
					}
				}
				}

				// Pin-setter state 2 lifts the standing pins until they reach y 0.1, then switches
				// to state 3.
				if((mGR.mHengar.Img==2) && (mGR.mGuli[i].isTuch==0))
				{
					if(mGR.mGuli[i].y>0.099999994f)
						mGR.mGuli[i].y -= mGR.mHengar.vy;
					else
					{
						mGR.mHengar.Img=3;
					}
				}
				// State 6 lowers the standing pins. When they reach 0.34 the setter moves to state
				// 7, the ball returns to its start, standing pins are realigned and the
				// end-of-game check is repeated.
				if((mGR.mHengar.Img==6) && (mGR.mGuli[i].isTuch==0))
				{
					if(mGR.mGuli[i].y<0.34)
						mGR.mGuli[i].y += mGR.mHengar.vy;
					else
					{
						mGR.mHengar.Img=7;
						mGR.mBall.set(0.5f, 0.9f, 0, 0);
		            	
		            	for(int k = 0;k<mGR.mGuli.length;k++)
		            		if(mGR.mGuli[k].isTuch == 0)
							guliSet(0.3f,k);
		            	              	
		            	
		            	if((through==20 && bonus==false)||through==21){
		            		if(mGR.mHScore < mGR.mBScore[30])
							{
								mGR.mHScore = mGR.mBScore[30];
								mGR.HighScoreWrite(""+mGR.mBScore[30]);
							}
		            		mGR.GameScreen =main.GameOver;
		            	}
					}
				}
				// State 4 marks knocked pins that are not already going back with isTuch 20 and
				// moves them up while they are below 0.45; after that it switches to state 5.
				if((mGR.mHengar.Img==4) && (mGR.mGuli[i].isTuch!=0) && mGR.mGuli[i].isGoback ==0)
				{
					mGR.mGuli[i].isTuch =20;
					if(mGR.mGuli[i].y<0.45f)
						mGR.mGuli[i].y -= mGR.mHengar.vy;
					else
					{
						mGR.mHengar.Img=5;						
					}
				}
				// In state 5 every knocked pin is flagged as going back and pushed down the
				// screen.
				if(mGR.mHengar.Img==5 && mGR.mGuli[i].isTuch!=0)
				{
					mGR.mGuli[i].isGoback=1;
					mGR.mGuli[i].y += mGR.mHengar.vy;
				}
				
				// Knocked-pin motion. isTuch doubles as the sprite frame and rises to 5 on every
				// fourth tick. While it is below the pin's count, the pin rises if y is under 0.3
				// and drifts only while x is between 0.5 and 0.53; otherwise isStop is set. Pins
				// going back always move, and vy drops by 0.02 per tick so rising pins turn round.
				if(mGR.mGuli[i].isTuch >0)
				{
					if(mGR.mGuli[i].isTuch < 20)
					{	
						if(mGR.mGuli[i].isTuch <5 && count%4==0)
						{
							mGR.mGuli[i].isTuch++;
						}
						if((mGR.mGuli[i].y<(0.3f) && mGR.mGuli[i].isTuch < mGR.mGuli[i].count) || mGR.mGuli[i].isGoback==1)
							mGR.mGuli[i].y -= mGR.mGuli[i].vy;
						if((mGR.mGuli[i].x>(0.5) && mGR.mGuli[i].x<(0.53f)) && mGR.mGuli[i].isTuch < mGR.mGuli[i].count)
							mGR.mGuli[i].x +=mGR.mGuli[i].vx;
						else
							mGR.mGuli[i].isStop=1;
						mGR.mGuli[i].vy-=0.02f;
					}
					else
					{
						
						// A pin with isTuch 20 or more is parked off screen.
						mGR.mGuli[i].y=-11.0f;
					}
				}
				
			}
			//Hengar logic.

			if(mGR.mHengar.Img==2)
				{
					// The setter rises in state 2 and switches to 3 once it is above y 0.075.
					mGR.mHengar.y -= mGR.mHengar.vy;
					if(mGR.mHengar.y < 0.07499999f)							
						mGR.mHengar.Img=3;
				}
				
			// Rising states: 4 goes to 5, 7 goes to idle 0, and 5 goes to 6. The step into 6 racks
			// ten pins at 0.075 when the frame is over or a strike is pending, and then clears
			// Strike.
			if(mGR.mHengar.Img==4 || mGR.mHengar.Img==5 || mGR.mHengar.Img==7)
				{
					mGR.mHengar.y -= mGR.mHengar.vy;
				if(mGR.mHengar.y < 0.07499999f)
					{
					if(mGR.mHengar.Img == 7)
						mGR.mHengar.Img=0;
					else if(mGR.mHengar.Img ==4)
						mGR.mHengar.Img=5;
					else
					{
						mGR.mHengar.Img=6;
						// put the pins back in their starting rows
						if(through%2==0 || Strike)
						{
						for(int i=0;i<mGR.mGuli.length;i++)
						{
							guliSet(0.07499999f,i);
			            	
						}
						}
							Strike=false;
					}
					
					}
				}
			// Descending states 1 and 3 stop at 0.26 and move on to 2 and 4. State 6 keeps
			// descending until the pin loop sees its pins reach 0.34.
			if(mGR.mHengar.Img == 1)
				{
				if(mGR.mHengar.y < 0.26f)
					{
					mGR.mHengar.y += mGR.mHengar.vy;
					}
					else
					{
						mGR.mHengar.Img=2;
					}
				}
			if(mGR.mHengar.Img == 3 )
				{
				if(mGR.mHengar.y < 0.26)
					{
					mGR.mHengar.y += mGR.mHengar.vy;
					}
					else
					{
						mGR.mHengar.Img=4;
					}
				}
			if(mGR.mHengar.Img == 6)
			{
				mGR.mHengar.y += mGR.mHengar.vy;
			}
						//Ball Logic

			if(LineCircleIntersection(0.15f,0.95f, 0.32, 0.38f, mGR.mBall.x, mGR.mBall.y, 0.05) && mGR.mBall.tuch2 == false )
			{
				// Left gutter test: the ball is within 0.05 of the line through (0.15, 0.95) and
				// (0.32, 0.38). On first contact (tuch2) the ball is sent up and right at a fixed
				// speed. It becomes a gutter ball, which blocks pin hits and shows the gutter
				// banner, only if y is above 0.6.
				mGR.mBall.tuch2=true;
				mGR.mBall.vx = 0.004f;
				mGR.mBall.vy = 0.01f;
				System.out.println("Value of vx =="+mGR.mBall.vx+"Vy==========="+mGR.mBall.vy);
				if(mGR.mBall.y > 0.6){
				mGR.mBall.tuch = true;
				pupcunt=0.1f;
				mGR.SoundPlay(2);}
			}
			
			// Right gutter, mirrored: the line runs through (0.96, 0.95) and (0.62, 0.38) with a
			// radius of 0.06. The ball is deflected up and left and becomes a gutter ball only if
			// y is above 0.52.
			if(LineCircleIntersection(0.96,0.95f, 0.62f, 0.38f, mGR.mBall.x, mGR.mBall.y, 0.06) && mGR.mBall.tuch2 == false)
			{
				mGR.mBall.tuch2=true;
				mGR.mBall.vx = -0.006f;
				mGR.mBall.vy = 0.01f;
				
				if(mGR.mBall.y > 0.52){
					mGR.mBall.tuch = true;
					pupcunt=0.1f;
					mGR.SoundPlay(2);}
			}
			  
				// The strike flag lasts 30 ticks after the strike.
				if (Strike && count>30)
						{Strike=false; count=0;}
			mGR.mBall.x+=mGR.mBall.vx;
			mGR.mBall.y-=mGR.mBall.vy;
			}
				
			/**
			 * Draws and steps the star-burst particles. Particles with a zero x or y speed are
			 * skipped, and particles at x 0 or below are stepped but not drawn.
			 */
			void DrawAnimation(Graphics g)
			{
				for(int i=0;i < mGR.mAnimation.length;i++)
				{	
					if(mGR.mAnimation[i].vx !=0 && mGR.mAnimation[i].vy != 0)
					{
					
					
					if(mGR.mAnimation[i].x>0)	
					g.drawImage(mGR.mTex_Star[mGR.mAnimation[i].Img%mGR.mTex_Star.length], (int)mGR.mAnimation[i].x,
						(int)mGR.mAnimation[i].y,Graphics.VCENTER|Graphics.HCENTER);
					mGR.mAnimation[i].update();
				
					}
				}
					
			}
			/**
			 * Draws the lane in layers, then runs one gameLogic tick only when the screen is
			 * GamePlay, so pausing freezes play while frames still draw.
			 */
			void DrawGamePlay(Graphics g)
			{
				// Holds the rolling animation on its last frame.
				if(ballCnt>mGR.mTex_bowl.length-1)
					ballCnt=mGR.mTex_bowl.length-1;
				
				if(mGR.GameScreen == main.GamePlay)
				{
					if(isChange == 0)
					{
						ArrCnt--;
						if(ArrCnt <= 0)
						{
							isChange=1;
						}
					}
					else if(isChange == 1)
					{
						ArrCnt++;
						if(ArrCnt >= mGR.mTex_Arrow.length-1)
						{
							isChange = 0;
						}
					}
				}
			// Falling knocked pins (negative vy) are drawn before the floor, so they appear behind
			// it.
			for(int i=0;i < mGR.mGuli.length;i++)
			{
					if(mGR.mGuli[i].isTuch >0 )
					{
						if(mGR.mGuli[i].vy < 0)
						{
							if(mGR.GameScreen == main.GamePlay)
								g.drawImage(mGR.mTex_GTuch[mGR.mGuli[i].BallNo%mGR.mTex_GTuch.length][(mGR.mGuli[i].isTuch-1) % 5], (int)(mGR.mGuli[i].x*mGR.TX),
									(int)(mGR.mGuli[i].y*mGR.TY),Graphics.VCENTER|Graphics.HCENTER);
						}
					}

			}
				// A ball moving down the screen is drawn under the floor, and a gutter ball is
				// drawn over the first floor layer.
				if(mGR.mBall.vy <0 )
					g.drawImage(mGR.mTex_bowl[ballCnt%mGR.mTex_bowl.length], (int)(mGR.mBall.x*mGR.TX),(int)(mGR.mBall.y*mGR.TY),Graphics.VCENTER|Graphics.HCENTER);
				g.drawImage(mGR.mTex_Floor[0],  0, (int)mGR.TY -  mGR.mTex_Floor[0].getHeight(), Graphics.TOP|Graphics.LEFT);
				if(mGR.mBall.tuch)
					g.drawImage(mGR.mTex_bowl[ballCnt%mGR.mTex_bowl.length], (int)(mGR.mBall.x*mGR.TX),(int)(mGR.mBall.y*mGR.TY),Graphics.VCENTER|Graphics.HCENTER);
				
			g.drawImage(mGR.mTex_Floor[1],  (int)mGR.TX/2, (int)mGR.TY -  mGR.mTex_Floor[1].getHeight(), Graphics.TOP|Graphics.HCENTER);
	
			for(int i=0;i < mGR.mGuli.length;i++)
				{

					if(mGR.mGuli[i].isTuch >0 )
							{
							// Knocked pins that are still tumbling step their sprite set; the draw
							// wraps BallNo with a modulo.
							if((mGR.mGuli[i].isGoback ==0 && mGR.mGuli[i].vy <= 0)&&(mGR.mGuli[i].isStop ==0))
								mGR.mGuli[i].BallNo++;
							}
					else if((mGR.mHengar.Img != 2 )&& (mGR.mHengar.Img != 6))
					{
						// Standing pins and their shadows are hidden while the first power star is
						// on screen. A star sitting exactly at TX/2 is moved to -10 so the pins
						// show again.
						if(mGR.mStarAni[0].x <0 || mGR.mStarAni[0].x >mGR.TX+20)
						g.drawImage(mGR.mTex_GuliShadow, (int)(mGR.mGuli[i].x*mGR.TX),
								(int)(mGR.mGuli[i].y*mGR.TY)+mGR.mTex_Guli.getHeight(),Graphics.VCENTER|Graphics.HCENTER);
						
				}
					
				}
				for(int i=0;i < mGR.mGuli.length;i++)	
				{

					if(mGR.mGuli[i].isTuch >0 )
							{
							if(mGR.mGuli[i].isGoback ==0 && mGR.mGuli[i].vy <= 0)
								if(mGR.GameScreen == main.GamePlay)
									g.drawImage(mGR.mTex_GTuch[mGR.mGuli[i].BallNo%mGR.mTex_GTuch.length][(mGR.mGuli[i].isTuch-1) % 5], (int)(mGR.mGuli[i].x*mGR.TX),
											(int)(mGR.mGuli[i].y*mGR.TY),Graphics.VCENTER|Graphics.HCENTER);
							
					}
							else
							{
								
								if(mGR.mStarAni[0].x ==mGR.TX/2)
									mGR.mStarAni[0].x =-10;
								if(mGR.mStarAni[0].x < 0 || mGR.mStarAni[0].x >mGR.TX+20)
								g.drawImage(mGR.mTex_Guli, (int)(mGR.mGuli[i].x*mGR.TX),
										(int)(mGR.mGuli[i].y*mGR.TY),Graphics.VCENTER|Graphics.HCENTER);
							}
				}
			
				g.drawImage(mGR.mTex_ScoreBord, 0, 0, Graphics.TOP|Graphics.LEFT);
				
				
				// Standing pins are also drawn as a small 4-3-2-1 triangle on the scoreboard, with
				// one fixed spot per pin index.
				for(int i=0;i < mGR.mGuli.length;i++)
				{
					
					if(mGR.mGuli[i].isTuch ==0 )
					{
					        switch(i)
					        {
					                case 0:
					                    g.drawImage(mGR.mTex_pin, (int)(0.08f*mGR.TX),(int)(0.2175f*mGR.TY)-3 ,Graphics.VCENTER|Graphics.HCENTER);
					                    break;
					                case 1:
					                    g.drawImage(mGR.mTex_pin, (int)(0.13999999f*mGR.TX),(int)(0.2175f*mGR.TY)-3,Graphics.VCENTER|Graphics.HCENTER );
					                    break;
					                case 2:
					                    g.drawImage(mGR.mTex_pin, (int)(0.19999999f*mGR.TX),(int)(0.2175f*mGR.TY)-3,Graphics.VCENTER|Graphics.HCENTER);
					                    break;
					                case 3:
					                    g.drawImage(mGR.mTex_pin, (int)(0.26f*mGR.TX),(int)(0.2175f*mGR.TY)-3,Graphics.VCENTER|Graphics.HCENTER);
					                    break;
					                case 4:
					                    g.drawImage(mGR.mTex_pin, (int)(0.10999999999999999*mGR.TX),(int)(0.24f*mGR.TY)-3,Graphics.VCENTER|Graphics.HCENTER);
					                    break;
					                case 5:
					                    g.drawImage(mGR.mTex_pin, (int)(0.16999999999999998*mGR.TX),(int)(0.24f*mGR.TY)-3,Graphics.VCENTER|Graphics.HCENTER);
					                    break;
					                case 6:
					                    g.drawImage(mGR.mTex_pin, (int)(0.22749999999999998*mGR.TX),(int)(0.24f*mGR.TY)-3,Graphics.VCENTER|Graphics.HCENTER);
					                    break;
					                case 7:
					                    g.drawImage(mGR.mTex_pin, (int)(0.13999999f*mGR.TX),(int)(0.262f*mGR.TY)-3,Graphics.VCENTER|Graphics.HCENTER);
					                    break;
					                case 8:
					                    g.drawImage(mGR.mTex_pin, (int)(0.19999999f*mGR.TX),(int)(0.262f*mGR.TY)-3,Graphics.VCENTER|Graphics.HCENTER);
					                    break;
					                case 9:
					                    g.drawImage(mGR.mTex_pin, (int)(0.16999999f*mGR.TX),(int)(0.2825f*mGR.TY)-3,Graphics.VCENTER|Graphics.HCENTER);
					                    break;
					                
					        }   
					}
				}
				// A ball moving up and not in the gutter is drawn rolling. At rest, during play,
				// the aiming arrow is drawn above it.
				if(mGR.mBall.vy>=0 &&!mGR.mBall.tuch)
				{
					if(mGR.mBall.vy!=0)
						g.drawImage(mGR.mTex_bowl[ballCnt%mGR.mTex_bowl.length], (int)(mGR.mBall.x*mGR.TX),
								(int)(mGR.mBall.y*mGR.TY),Graphics.VCENTER|Graphics.HCENTER);
					else
					{
						if(mGR.GameScreen == main.GamePlay)
							g.drawImage(mGR.mTex_Arrow[ArrCnt], (int)(mGR.mBall.x*mGR.TX),
									(int)(mGR.mBall.y*mGR.TY-mGR.mTex_Arrow[ArrCnt].getHeight()/2),Graphics.VCENTER|Graphics.HCENTER);
						g.drawImage(mGR.mTex_bowl[0], (int)(mGR.mBall.x*mGR.TX),
								(int)(mGR.mBall.y*mGR.TY),Graphics.VCENTER|Graphics.HCENTER);
					}
				}
				
				// Throws 1–10 (frames 1–5) fill the top row, throws 11–20 the second row, and
				// throw 21 sits at 0.96 of the width. Totals 21–25 sit between the rows and 26–30
				// sit below. Example: index 26 (i=5) gives x = (-1.855+2.0)*TX/2 = 0.0725 TX.
				for(int i=0;i<10;i++)
				{
					
						if(mGR.mBScore[i] >= 0)
						{
							mGR.Draw_number( g, mGR.mBScore[i], (int)((0.06999999f+0.2f *i)/2.0f * mGR.TX),(int)(0.02 * mGR.TY),true);
						}
					
						if(mGR.mBScore[i+10] >= 0)
					 {
							if(i<8)
							mGR.Draw_number( g, mGR.mBScore[i+10], (int)((0.06999999f+0.2f *i)/2.0f * mGR.TX), (int)(0.11499999999999999 * mGR.TY),true );
							else
								mGR.Draw_number( g, mGR.mBScore[i+10], (int)((0.55f+0.14f *i)/2.0f * mGR.TX), (int)(0.11499999999999999 * mGR.TY),true );
							
						}
					  if(mGR.mBScore[i+21] >= 0 )
					{
						if(i<5)
							mGR.Draw_number( g, mGR.mBScore[i +21], (int)((0.185f +0.4f*i)/2.0f * mGR.TX), (int)(0.07 * mGR.TY),false);
						
						if(i>= 5 )
							mGR.Draw_number( g, mGR.mBScore[i +21], (int)((-1.855f +0.4f*i)*mGR.TX)/2, (int)(0.15999999999999998 * mGR.TY),false );
					}
				}
				
				if(mGR.mBScore[20] >= 0 )
					mGR.Draw_number( g, mGR.mBScore[20], (int)(0.96f * mGR.TX), (int)(0.11499999999999999 * mGR.TY),true) ;
				// The strike or spare banner shows for the first 30 ticks; the gutter banner shows
				// as long as tuch is set.
				if(Strike && count<30)
				{
					if(pupcunt<1)
						pupcunt+=0.05f;
					g.drawImage(mGR.mTex_Strike, (int)(mGR.TX/2), (int)(mGR.TY/2),Graphics.VCENTER|Graphics.HCENTER);
				}
				else if(spare && count< 30)
				{
					if(pupcunt<1)
						pupcunt+=0.05f;
					
					g.drawImage(mGR.mTex_Spare, (int)(mGR.TX/2), (int)(mGR.TY/2),Graphics.VCENTER|Graphics.HCENTER);
					
					}
				if(mGR.mBall.tuch)
				{
					if(pupcunt<1)
						pupcunt+=0.05f;
					g.drawImage(mGR.mTex_Gutter, (int)(mGR.TX/2), (int)(mGR.TY/2),Graphics.VCENTER|Graphics.HCENTER);
				}
				
				// While paused, the start button replaces the pause and back buttons, count keeps
				// rising and Scount steps every fifth tick.
				if(mGR.GameScreen==main.GamePause)
				{	count++;
				if(count%5==0)
					Scount++;
					g.drawImage(mGR.mTex_Start, (int)(mGR.TX/2), (int)(0.75f*mGR.TY),Graphics.VCENTER|Graphics.HCENTER);
					mGR.SoundStop(1);
				}
				else
					{
					g.drawImage(mGR.mTex_Pause, (int)(0 + 
							mGR.mTex_Pause.getWidth()/2),
								(int)(mGR.TY - mGR.mTex_Pause.getHeight()/2),Graphics.VCENTER|Graphics.HCENTER);
					g.drawImage(mGR.mTex_Back, (int)(mGR.TX -
							mGR.mTex_Back.getWidth()/2 ),
								(int)(mGR.TY - mGR.mTex_Back.getHeight()/2),Graphics.VCENTER|Graphics.HCENTER);
					}
				// Each power star draws and steps itself with its own star texture.
				for(int s = 0 ; s < mGR.mStarAni.length ; s++  )
					mGR.mStarAni[s].Update(g, mGR.mTex_Star[mGR.mStarAni[s].star] );
				
				DrawAnimation(g);
				if(mGR.GameScreen == main.GamePlay)	 
				{
					mGR.BGSoundPlay(1);
					gameLogic();
				}
			
			}
			
			/**
			 * Six items are stacked from TY/3-15, each one step of the new-game texture's height
			 * plus 10 below the last. Selections 1–6 draw the highlight on that row. Example: with
			 * a 40 px texture, the fourth item sits 150 px below the first.
			 */
			public void DrawMenu(Graphics g)
			{
			
			g.drawImage(mGR.mTex_Floor[0], 0, 0, Graphics.TOP|Graphics.LEFT);
			g.drawImage(mGR.mTex_TextBg, 0, 23, Graphics.TOP|Graphics.LEFT);
							
			 switch(mGR.mMenuSel)
			{
			
			case 1:g.drawImage(mGR.mTex_Select,
					(int)mGR.TX - mGR.mTex_NewGame.getWidth() - 10,(int)(mGR.TY/3.0f-15),Graphics.VCENTER|Graphics.HCENTER);
			break;	
			
			case 2 : g.drawImage(mGR.mTex_Select,
					(int)mGR.TX - mGR.mTex_NewGame.getWidth() - 10,(int)(mGR.TY/3.0f-15)+mGR.mTex_NewGame.getHeight()+10,Graphics.VCENTER|Graphics.HCENTER);
			break;
			
			case 3 : g.drawImage(mGR.mTex_Select,
					(int)mGR.TX - mGR.mTex_NewGame.getWidth() - 10,(int)(mGR.TY/3.0f-15)+2*mGR.mTex_NewGame.getHeight()+20,Graphics.VCENTER|Graphics.HCENTER);
			break;
			
			case 4 : g.drawImage(mGR.mTex_Select,
					(int)mGR.TX - mGR.mTex_NewGame.getWidth() - 10,(int)(mGR.TY/3.0f-15)+3*mGR.mTex_NewGame.getHeight()+30,Graphics.VCENTER|Graphics.HCENTER);
			break;
			
			case 5 : g.drawImage(mGR.mTex_Select,
					(int)mGR.TX - mGR.mTex_Exit.getWidth() - 10,(int)(mGR.TY/3.0f-15)+4*mGR.mTex_NewGame.getHeight()+40,Graphics.VCENTER|Graphics.HCENTER);
			break;
			
			case 6 : g.drawImage(mGR.mTex_Select,
					(int)mGR.TX - mGR.mTex_Exit.getWidth() - 10,(int)(mGR.TY/3.0f-15)+5*mGR.mTex_NewGame.getHeight()+50,Graphics.VCENTER|Graphics.HCENTER);
			break;
			
			default:
			}
				
				g.drawImage( mGR.mTex_NewGame ,(int)mGR.TX - mGR.mTex_NewGame.getWidth() - 10,(int)(mGR.TY/3.0f-15),Graphics.VCENTER|Graphics.HCENTER);
				g.drawImage( mGR.mTex_AbtUs ,(int)mGR.TX - mGR.mTex_NewGame.getWidth() - 10,(int)(mGR.TY/3.0f-15)+mGR.mTex_NewGame.getHeight()+10,Graphics.VCENTER|Graphics.HCENTER);
				g.drawImage( mGR.mTex_HelpIcn ,(int)mGR.TX - mGR.mTex_NewGame.getWidth() - 10,(int)(mGR.TY/3.0f-15)+2*mGR.mTex_NewGame.getHeight()+20,Graphics.VCENTER|Graphics.HCENTER);
				g.drawImage( mGR.mTex_Score ,(int)mGR.TX - mGR.mTex_NewGame.getWidth() - 10,(int)(mGR.TY/3.0f-15)+3*mGR.mTex_NewGame.getHeight()+30,Graphics.VCENTER|Graphics.HCENTER);
				// The sound item shows mTex_Sound[0] when sound is on and mTex_Sound[1] when it is
				// off.
				if(mGR.soundOn)
					g.drawImage( mGR.mTex_Sound[0] ,(int)mGR.TX - mGR.mTex_NewGame.getWidth() - 10,(int)(mGR.TY/3.0f-15)+4*mGR.mTex_NewGame.getHeight()+40,Graphics.VCENTER|Graphics.HCENTER);				
				else
					g.drawImage( mGR.mTex_Sound[1] ,(int)mGR.TX - mGR.mTex_NewGame.getWidth() - 10,(int)(mGR.TY/3.0f-15)+4*mGR.mTex_NewGame.getHeight()+40,Graphics.VCENTER|Graphics.HCENTER);				
				g.drawImage(mGR.mTex_Exit ,(int)mGR.TX - mGR.mTex_Exit.getWidth() - 10,(int)(mGR.TY/3.0f-15)+5*mGR.mTex_NewGame.getHeight()+50,Graphics.VCENTER|Graphics.HCENTER);
				
				//Draw Animation....
				DrawAnimation(g);				
			}		
			/**
			 * Draws static help text over the background with a back button, and stops the
			 * background music.
			 */
			public void DrawHelp(Graphics g)
			{
				g.drawImage(mGR.mTex_Floor[0], 0, 0, Graphics.TOP|Graphics.LEFT);
				g.drawImage(mGR.mTex_TextBg, 0, 0, Graphics.TOP|Graphics.LEFT);
				
				g.drawImage( mGR.mTex_HelpTxt,(int)mGR.TX/2 ,(int)mGR.TY/2 ,Graphics.VCENTER|Graphics.HCENTER);
				g.drawImage(mGR.mTex_Back, (int)(mGR.TX-mGR.mTex_Back.getWidth()/2),(int)(mGR.TY-mGR.mTex_Back.getHeight()/2),Graphics.VCENTER|Graphics.HCENTER);

				mGR.SoundStop(1);
			}
			
		/**
		 * Draws the about text the same way as DrawHelp.
		 */
		public void DrawAbt(Graphics g)
			{
				g.drawImage(mGR.mTex_Floor[0], 0, 0, Graphics.TOP|Graphics.LEFT);
				g.drawImage(mGR.mTex_TextBg, 0, 0, Graphics.TOP|Graphics.LEFT);
				
				g.drawImage( mGR.mTex_AboutTxt,(int)mGR.TX/2 ,(int)mGR.TY/2 ,Graphics.VCENTER|Graphics.HCENTER);
				g.drawImage(mGR.mTex_Back, (int)(mGR.TX-mGR.mTex_Back.getWidth()/2),(int)(mGR.TY-mGR.mTex_Back.getHeight()/2),Graphics.VCENTER|Graphics.HCENTER);
				
				mGR.SoundStop(1);
			}	
		 public void DrawHighScore(Graphics g)
		{
				g.drawImage(mGR.mTex_Floor[0], 0, 0, Graphics.TOP|Graphics.LEFT);
				g.drawImage(mGR.mTex_TextBg, 0, 0, Graphics.TOP|Graphics.LEFT);
				
				g.drawImage(mGR.mTex_HighScore ,(int)(mGR.TX/2.0f), (int)(mGR.TY/4.0f) ,Graphics.VCENTER|Graphics.HCENTER); 
				g.drawImage( mGR.mTex_Back ,(int)(mGR.TX - mGR.mTex_Back.getWidth()/2),(int)(mGR.TY - mGR.mTex_Back.getHeight()/2),Graphics.VCENTER|Graphics.HCENTER);
				String strs=mGR.mHScore+"";
				
				// Centring estimate of half the font texture's width per digit. Example: "120"
				// with a 20 px texture gives x2 = 30, so the text starts at TX/2 - 15.
				int x2=strs.length() * (mGR.mTex_Font[0].getWidth()/2);
				g.setFont(Font.getFont(Font.STYLE_PLAIN, Font.FACE_SYSTEM, Font.SIZE_LARGE));
				g.setColor(255,255,255);
				g.drawString(strs, (int) (mGR.TX/2.0f-x2/2), (int) (mGR.TY/4.0f+50), 0);
				mGR.SoundStop(1);
		}
		public void DrawGameOver(Graphics g)
		{
			g.drawImage(mGR.mTex_Floor[0], 0, 0, Graphics.TOP|Graphics.LEFT);
			g.drawImage(mGR.mTex_TextBg, 0, 0, Graphics.TOP|Graphics.LEFT);
			
			g.drawImage( mGR.mTex_Gameover ,(int)(mGR.TX/2.0f),(int)(mGR.TY/4.0f) ,Graphics.VCENTER|Graphics.HCENTER);
			g.drawImage( mGR.mTex_ViewScore ,(int)(mGR.TX/2.0f),(int)(mGR.TY/4.0f)+50 ,Graphics.VCENTER|Graphics.HCENTER);
			g.drawImage( mGR.mTex_Back ,(int)(mGR.TX - mGR.mTex_Back.getWidth()/2),(int)(mGR.TY - mGR.mTex_Back.getHeight()/2),Graphics.VCENTER|Graphics.HCENTER);
			mGR.SoundStop(1);

			// Shows the final total from index 30, centred with the same estimate as
			// DrawHighScore.
			String strs=mGR.mBScore[30]+"";
			int x2=strs.length() * (mGR.mTex_Font[0].getWidth()/2);
			g.setFont(Font.getFont(Font.STYLE_PLAIN, Font.FACE_SYSTEM, Font.SIZE_LARGE));
			g.setColor(255,255,255);
			g.drawString(strs, (int) (mGR.TX/2.0f-x2/2), (int) (mGR.TY/4.0f+80), 0);
		}
		/**
		 * The rectangle is given by its top-left corner and size, in integer maths. It counts as
		 * hit when the circle's centre is within half the size plus the radius on both axes, so
		 * box corners count too.
		 */
		boolean intersectCircleRect(int centerX,int centerY,int radius,int RectX,int RectY,int RectDX,int RectDY){
			
			if(abs(centerX-(RectX+RectDX/2))<= RectDX/2+radius)
				if(abs(centerY-(RectY+RectDY/2))<= RectDY/2+radius)
					return true;
			return false;
		}
		int abs(int x){
			return (x>0)?x:-x;
		}
		 /**
		  * Compares the centre distance, from the integer floor root, with the sum of the radii.
		  * Example: offsets 6 and 8 give 100 and a root of 10, so radii 5 and 6 overlap but 5 and
		  * 5 do not.
		  */
		 boolean cirInrSect(int x1,int y1,int r1,int x2,int y2,int r2)
		 {
			int d=sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1));
			if(d<r1+r2){
			return true;
			}
			
			return false;
		}
		
		 int get_rand()
		 {
			 Random r = new Random();
			// The low 16 bits give 0–65535, which is scaled by 500 and shifted down 16 bits, so
			// the result is 0–499; 65535*500 >> 16 = 499.
			int myNum = (r.nextInt() & 0xffff)*500 >> 16;
			return myNum;
		 }
		 float randfloat() {
			 Random r = new Random();
			 return r.nextFloat(); 
		 }
		 
		public boolean randomBoolean()
		{
			 Random rand = new Random();
			 
			 // The remainder is -1, 0 or 1; abs makes 0 return false and 1 return true.
			 int r = Math.abs(rand.nextInt()%2);
			 if(r<1)
				 return false;
			 else 
				 return true;
		}
		 /**
		  * Floor square root found by counting up. Example: x=10 checks 4 and 9 (both below 10),
		  * then 16, which is above, so it returns 3. Inputs below 3 return 1.
		  */
		 int sqrt(int x){
				
				if(x<3)
					return 1;
				else for(int i=2;i<= x/2+1;i++)
				{ 
					if(x==i*i)
						return i;
					else if(x<i*i)
						return i-1;
					
				}
				return x;
			}
		 /**
		  * Float version of CircRectsOverlap. CRX and CRY are the box centre, and CRDX and CRDY
		  * are its half extents.
		  */
		 boolean CircRectsCollison ( float CRX , float CRY , float CRDX , float CRDY , float centerX , float centerY , float radius )
		  {
									if( Math.abs( centerX - CRX) <= CRDX + radius )
										if( Math.abs( centerY - CRY) <= CRDY + radius )
											return true; 
									return false;
								}
								
		  /**
		   * True when the centre is within the half extent plus the radius on both axes. Example:
		   * a box at (100, 200) with half extents of 20 and a radius of 5 accepts the point (124,
		   * 210), since 24 ≤ 25 and 10 ≤ 25.
		   */
		  boolean CircRectsOverlap ( double CRX , double CRY , double CRDX , double CRDY , double centerX , double centerY , double radius )
		  {
									if( Math.abs( centerX - CRX) <= CRDX + radius )
										if( Math.abs( centerY - CRY) <= CRDY + radius )
											return true; 
									return false;
								}
		/**
		 * Perpendicular distance from C to the infinite line through A and B, compared with R; the
		 * segment ends are not checked. Example: A(0,0), B(1,0), C(0.5, 0.04) gives dd -0.04, LAB
		 * 1 and distance 0.04, which is under 0.05. If A equals B, 0/0 gives NaN and the result is
		 * false.
		 */
		boolean LineCircleIntersection(double Ax,double Ay,double Bx,double By,double Cx,double Cy,double R)
		{
				double LAB = Math.sqrt((Bx-Ax)*(Bx-Ax)+(By-Ay)*(By-Ay));
				// Line Equation is...(Bx-Ax)(y-Ay) = (By-Ay)(x-Ax)
				double dd = (Bx-Ax)*(Ay-Cy)-(By-Ay)*(Ax-Cx);
				double Dy = Math.abs(dd/LAB);
				if(Dy<R)
				{
					return true;
				}
				return false;
		}
		
		/**
		 * Racks pin i in a 4-3-2-1 triangle above height y. Pins 0–3 start at x 0.418 with a step
		 * of 0.057, 4–6 start at 0.44 with 0.064, 7–8 start at 0.472 with 0.07, and 9 sits at
		 * 0.505. Each row sits lower. Example: i=5 gives x 0.504 and y+0.072.
		 */
		void guliSet(float y , int i)

		{

	    	if(i<4)

	    	{

	        	mGR.mGuli[i].set(0.418f+.057f*(i-0), y+0.060f, 0, 0);

	        }

	        else if(i<7)

	        {

	        	mGR.mGuli[i].set(0.44f+.064f*(i-4), y+.072f, 0, 0);

	            

	        }

		        else if(i<9)

		        {

		        	mGR.mGuli[i].set(0.472f+.07f*(i-7), y+.082f, 0, 0);

		            

		        }

		       else 

		        {

		        	mGR.mGuli[i].set(0.505f+.07f*(i-9), y+.100f, 0, 0);

		        }
		}
		
		/**
		 * Converts a pixel coordinate to a fraction of the screen.
		 */
		float screen2worldX(float coord)
		{
			return coord/mGR.TX;
		}
		float screen2worldY(float coord)
		{
			return coord/mGR.TY;
		}
		/**
		 * Star burst at (x, y). Each particle gets components smaller than 7 and 15 in size, with
		 * signs from both the coin flip and the remainder; its image cycles by index.
		 */
		public void starReset(float x,float y)
		{
			int vx = 0;
			int vy = 0;
			System.out.println("In Star Resettttttt");
		    for(int i = 0 ; i < mGR.mAnimation.length ; i++ )
		    {
		    	boolean istrue = randomBoolean();
		    	if(istrue)
		    	{
		    		vx = mRand.nextInt() % 7;
		    		vy = mRand.nextInt() % 15;   	    	
		        }
		    	else
		    	{
		    		vx = -mRand.nextInt() % 7;
		    		vy = -mRand.nextInt() % 15;
		    	}
		        mGR.mAnimation[i].set(x, y, vx, vy,i % mGR.mTex_Star.length);
		    }

		}
		
		public float sr(float s,float e)
		{
			long time = System.currentTimeMillis();
			float n = 0;
			n = time%100;
			
			n = n%100;
			if(time <= 0)
				time = System.currentTimeMillis();
			
			// The result is s + ((time × random float) % (e - s)), which lies in [s, e) when e > s
			// and time is positive.
			n = time * randfloat();
			
			e = e-s;
			
			e = n %e;
			
			time = time/10;
			
			return e + s;
		}
		
		/**
		 * Returns mMath.atan(dx/dy), adding PI when dy is negative. When dy is 0 it returns ±PI/2
		 * by the sign of dx, which in HandleGame gives sin 1 and cos 0, a purely sideways throw.
		 */
		double GetAngle(double dy , double dx)
		{
			if(dy==0)
			{
				return dx>= 0?(Math.PI/2):(-Math.PI/2);
			}
			else if(dy>0)
			{
				return mMath.atan(dx/dy);
			}
			else
			{
				return mMath.atan(dx/dy) + Math.PI;
			}
				
		}
		/**
		 * Spawns power stars. The first half start on the top or bottom edge at a random x, and
		 * the rest on the left or right edge at a random y. Each heads along GetAngle2 between its
		 * start and a point at half width, 50 px below 30% of the height. Its speed is 2 × (10 to
		 * 20), split as vx from sin and vy from cos.
		 */
		void setpower() {
			float x = 0;
			float y = 0;
		    for(int i = 0 ; i < mGR.mStarAni.length ; i++ )
		    {
		    	if(mGR.mStarAni.length/2 > i )
		    	{
		    		x = Math.abs(mRand.nextInt() % mGR.TX - 20);
		    		y = randomBoolean() ? 10 : mGR.TY - 10;
		    		
		    	}
		    	else
		    	{
		    		x = randomBoolean() ? 10 : mGR.TX - 10;
		    		y = Math.abs(mRand.nextInt() % mGR.TY - 20);
		    		
		    	}
		    	
				double ang = GetAngle2(mGR.TX/2.0f ,  (50 + mGR.TY *0.3f ) , x , y ) ;
				
				ang = Math.toRadians(ang);

				float vzr=  getRandRange(10 , 20) ;
				
				float vx = (float) Math.sin(ang)*vzr*2;
	     		float vy = (float) Math.cos(ang)*vzr*2;
	     		
				mGR.mStarAni[i].set(x, y, vx, vy,i % mGR.mTex_Star.length);	      	

		    }
		  
		}
		/**
		 * Returns degrees based on the quadrant of (x1, y1) relative to the start point: the atan
		 * of one absolute offset over the other, plus 0, 90, 180 or 270. Equal coordinates fall
		 * into the x1 ≤ start_x or y1 ≤ start_y branches, and when b is 0 the angle stays 0.
		 */
		public double GetAngle2(double x1, double y1, double start_x, double start_y)
		 {
		    	
			double p= 0; 
			double b=0;
			double mtemp = 0;
			double angle = 0;
		     
		     double qx = ( x1 > start_x ) ? 1 : 0 ; 
		     double qy = ( y1 > start_y ) ? 1 : 0 ; 
		     
		     
		     if( qx ==1 && qy == 1 )
		     {  
		          p=x1 - start_x ;
		          b=start_y-y1 ;
		          if( p < 0 )
		        	  p=p * ( -1 ) ;
		          if( b < 0 )
		        	  b = b * ( -1 ) ;
		          if( b!=0)
		          {  
		               mtemp=p/b ;
		               angle=mMath.atan( mtemp ) ;
		               angle=Math.toDegrees(angle);
		          
		          }
		     }
		     else if( qx == 0 && qy==1 )
		     {
		          p=start_y-y1 ;
		          b=start_x-x1 ;
		          if( p < 0 )
		          p=p * ( -1 ) ;
		          if( b < 0 )
		          b=b * ( -1 ) ;
		          if( b!=0 )
		          { 
		               mtemp=p/b ;
		               angle=mMath.atan(mtemp) ;
		               angle=Math.toDegrees(angle)+270 ;
		          }
		     }
		     else if( qx ==0 && qy==0 )
		     {
		          b=y1-start_y ;
		          p=start_x-x1 ;
		          if( p < 0 )
		          p=p * ( -1 ) ;
		          if( b < 0 )
		          b=b * ( -1 ) ;
		          if( b!=0 )
		          {   
		        	   mtemp=p/b ;
		               angle=mMath.atan(mtemp) ;
		               angle=Math.toDegrees(angle)+180 ;
		          
		          }
		     
		     }
		     else if( qx ==1 && qy==0 )
		     {
		          b=x1-start_x ;
		          p=y1-start_y ;
		          if( p < 0 )
		          p=p * ( -1 ) ;
		          if( b < 0 )
		          b=b * ( -1 ) ;
		          if( b !=0 )
		          {  
		               mtemp=p/b ;
		               angle=mMath.atan(mtemp) ;
		               angle=Math.toDegrees(angle)+90 ;
		          
		          }
		     }
		   
		     return angle; 
		 }
		
			int getRandRange(int min , int max)
			{
				Random r = new Random();
				// Inclusive range, so (10, 20) gives 10 to 20.
				int randomNum = r.nextInt((max - min) + 1) + min;
				return randomNum;
				
			}
		 
	}
