/*
 * Stand-in for the ad SDK's manager: it shows no ad. showAtStart lets the MIDlet start its game,
 * showAtEnd ends the MIDlet.
 */
package SelriTix;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    /** Set once the start ad is done; the MIDlet then starts its game directly. */
    public static boolean startMainApp;

    private MIDlet midlet;

    public VservManager(MIDlet _midlet, Hashtable _config) {
        midlet = _midlet;
    }

    public void showAtStart() {
        startMainApp = true;
        ((SelriTix_2) midlet).startMainApp();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
