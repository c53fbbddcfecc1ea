import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sm.adslib.Configuration;

import org.junit.Test;

public class IofNoTest {

    /** IOF "No": CheckADD is stored, the start ad shows, then the splash prompts, then a key opens the menu. */
    @Test
    public void iofNoStoresAdModeAndShowsStartAdThenSplash() throws Exception {
        Phone.start(Phone.jad("IOF", "No", "WWWD", "http://localhost:1/unreachable"));

        assertEquals("Yes", Configuration.Get("CheckADD"));
        Phone.waitForAd();
        Phone.key(Constants.OK_KEY);
        assertTrue("the splash prompts for a key", Phone.waitForPrompt().promptEnabled);
        Phone.key(Constants.OK_KEY);
        Phone.waitFor(MainCanvas.class);
    }
}
