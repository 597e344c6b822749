/*
 * Runs the game as a MIDlet. On the first startApp, while VservManager.startMainApp is false, it
 * fills a static config table once and hands it to a new VservManager whose showAtStart is called.
 * Once that flag is true, startApp goes to startMainApp. On its first call, startMainApp builds
 * the main canvas, shows it and runs it on its own thread. Later calls and pauseApp switch a
 * running game to the pause screen, and pauseApp also stops sound. Exceptions in both paths are
 * caught and ignored.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class DomeSkullBowling extends MIDlet{
     main g;
     public boolean gamestart;
//******************************************************************************
// VSERV SOURCES
//******************************************************************************
    static boolean isStartInstanceRunning;
    static Hashtable configHashTable;
//******************************************************************************
// VSERV SOURCES
//******************************************************************************
     public DomeSkullBowling() {

   }
     public void startMainApp()
{
        try{
          // gamestart marks that the canvas and its thread exist, so a later startApp, such as a
          // resume after pauseApp, reuses the same main instance rather than starting a second
          // game loop.
          if(gamestart==false)
          {
                        g = new main(this);
                        Display.getDisplay(this).setCurrent(g);
                        // main is used as a Runnable, so its loop runs on this thread and startApp
                        // can return to the platform.
                        Thread myThread = new Thread(g);
                        myThread.start();
                        gamestart=true;

         }else
         {
          // On resume the menu selection goes back to 0, and a game that was in play comes back on
          // the pause screen, not live.
          g.mMenuSel=0;
          if ( g.GameScreen == main.GamePause)
          {
           g.GameScreen=main.GamePause;

          }
          if( g.GameScreen == main.GamePlay)
          {
           g.GameScreen=main.GamePause;

          }
          if( g.GameScreen == main.GameOver)
          {
           g.GameScreen=main.GameOver;
          }

      }
}catch(Exception e){

         }
 }
   public void pauseMainApp()
  {
     try{
             // Players 0 to 4 are stopped in order. If any call throws, the catch skips the rest
             // of the method, including the screen change below.
             g.mSoundPlayer[0].stop();
             g.mSoundPlayer[1].stop();
             g.mSoundPlayer[2].stop();
             g.mSoundPlayer[3].stop();
             g.mSoundPlayer[4].stop();
                   g.mMenuSel=0;
            if ( g.GameScreen == main.GamePlay)
            {
             g.GameScreen=main.GamePause;
        }
          if( g.GameScreen == main.GamePause){
              g.GameScreen=main.GamePause;

           }
         if( g.GameScreen == main.GameOver){
              g.GameScreen=main.GameOver;

           }
   }catch(Exception e){
    }
  }
 public void destroyMainApp( boolean unc){

  }
//******************************************************************************
// VSERV SOURCES
//******************************************************************************
    public void pauseApp()
    {
        // Before VservManager.startMainApp is set, startMainApp has not run and g has not been
        // built, so there is nothing to pause.
        if (!VservManager.startMainApp) {
            return;
        }
        pauseMainApp();
    }

    public void destroyApp(boolean param)
    {
        destroyMainApp(param);
        return;
    }
    public void constructorMainApp(){
        g= null;
    }
    protected void startApp()
    {
        if (VservManager.startMainApp) {
            startMainApp();
            return;
        }
        // The static guard lets only one VservManager be created, even when startApp is called
        // again before the flag above becomes true.
        if (isStartInstanceRunning) {
            return;
        }
        isStartInstanceRunning = true;
        // These key/value pairs are the settings passed to the VservManager constructor below.
        configHashTable = new Hashtable();
        configHashTable.put("showAt", "both");
        configHashTable.put("appId", "YOUR_APP_ID");
        configHashTable.put("adTitle", "Example Studio");
        configHashTable.put("viewMandatory", "true");

        VservManager vservStartInstance = new VservManager(this,
                configHashTable);
        vservStartInstance.showAtStart();
    }
//******************************************************************************
// VSERV SOURCES
//******************************************************************************

      
  }
