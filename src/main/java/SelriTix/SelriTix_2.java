/*
 * MIDlet entry point: startApp launches the game directly once VservManager.startMainApp is true,
 * and otherwise, on the first call only, fills a configuration table and passes it to a
 * VservManager whose showAtStart is called. Launching builds one main object, makes it the current
 * display and runs it on its own thread, with gamestart preventing a second instance. Pausing
 * switches M.GameScreen from GamePlay to GamePause and does nothing before the main app has
 * started.
 */
package SelriTix;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class SelriTix_2 extends MIDlet {

	main g;
    public  boolean gamestart;
    
    static Hashtable configHashTable ;
    static MIDlet vservMidlet;

    static boolean isStartInstanceRunning;
	
	
	/**
	 * Any exception while building or starting main is swallowed before gamestart is set, so a
	 * later call tries again.
	 */
	public void startMainApp()
    {
            try
            {
                    if(!gamestart)
                    {
                            g = new main(this);
                            Display.getDisplay(this).setCurrent(g);
                            Thread myThread = new Thread(g);
                            myThread.start();
                            gamestart = true;							
                    }
                    else if(M.GameScreen == M.GamePause)
                    {
                    }
            } catch(Exception e)
            {
            }
    }

    public void pauseMainApp()
    {	
            if(M.GameScreen == M.GamePlay){
              M.GameScreen = M.GamePause;   
            }            
    }

    public void destroyApp(boolean arg0)
    {
    }

    public void pauseApp()
    {
        if(!VservManager.startMainApp){
            return;
        }
        pauseMainApp();
    }

    public void constructorMainApp()
    {
    }

    protected void startApp()
    {
        if(VservManager.startMainApp){
            startMainApp();
            return;
        }

        // Stops repeat startApp calls from building a second configuration; this class never
        // clears the flag.
        if(isStartInstanceRunning){
            return;
        }
        isStartInstanceRunning=true;

        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure","false");
        configHashTable.put("staticAdTemplate","staticAd_start.txt");
        configHashTable.put("zoneId","YOUR_ZONE_ID");
        configHashTable.put("viewMandatory","true");
        configHashTable.put("staticAdPosition","0");
        configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("showAds", "true");
        VservManager vservManager = new VservManager(this,configHashTable);
        vservManager.showAtStart();
    }
}
