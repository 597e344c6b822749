// Stand-in for the Vserv ad SDK, an ad service that is not rebuilt here: it shows no ad.
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    static boolean startMainApp;
    MIDlet mMidlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        mMidlet = midlet;
    }

    // No ad: hand control back to the MIDlet, whose startApp then runs startMainApp.
    public void showAtStart() {
        startMainApp = true;
        ((DomeSkullBowling) mMidlet).startApp();
    }

    // No ad: the MIDlet ends.
    public void showAtEnd() {
        mMidlet.notifyDestroyed();
    }
}
