/*
 * Stand-in for the second ad SDK's banner call (the ad service is not rebuilt here): it makes a
 * banner as the GetAds stand-in does, sized for the MIDlet's screen.
 */
package InneractiveSDK;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import com.sm.adslib.GetAds;

public class IADView {

    public static Vector getBannerAdData(MIDlet midlet) {
        Displayable current = Display.getDisplay(midlet).getCurrent();
        if (current == null) {
            return null;
        }
        return GetAds.banner(current.getWidth(), current.getHeight());
    }
}
