import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

import com.sm.adslib.Configuration;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ServerApprovesTest {

    /** The server answers Yes: CheckADD is stored, the start ad leads to the menu at once; Exit shows the closing ad. */
    @Test
    public void approvalShowsStartAdThenMenuAndClosingAdOnExit() throws Exception {
        List<String> bodies = new Vector<>();
        MyMidlet midlet = Phone.start(Phone.jad("WWWD", Phone.approvalServer("Yes", bodies)));

        Phone.waitForAd();
        assertEquals(Collections.singletonList("smid=1234"), bodies);
        assertEquals("Yes", Configuration.Get("CheckADD"));
        Phone.key(Constants.OK_KEY);
        Phone.waitFor(MainCanvas.class);

        Phone.openMenuItem(4); // Exit
        Phone.waitForAd();
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());
        Phone.display().keyPressed(Constants.OK_KEY); // no settling: the destroyed MIDlet handles no more events
        Phone.waitForDestroyed(midlet);
    }
}
