import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import com.sm.adslib.Configuration;

import org.junit.Test;

public class ServerRefusesTest {

    /** The server answers No: no ad, the splash prompts, a tap opens the menu; Exit destroys the MIDlet at once. */
    @Test
    public void refusalShowsPromptThenMenuAndExitsAtOnce() throws Exception {
        List<String> bodies = new Vector<>();
        CountDownLatch release = new CountDownLatch(1);
        MyMidlet midlet = Phone.start(Phone.jad("WWWD", Phone.approvalServer("No", bodies, release)));

        // startApp has returned while the server is still asked, and the wait screen shows
        Phone.settle();
        assertFalse("no prompt before the answer", ((LoadingCanvas) Phone.current()).promptEnabled);
        release.countDown();
        assertTrue("the splash prompts for a key", Phone.waitForPrompt().promptEnabled);
        assertEquals(Collections.singletonList("smid=1234"), bodies);
        assertEquals("", Configuration.Get("CheckADD"));
        Phone.tap(10, 10);
        Phone.waitFor(MainCanvas.class);

        for (int i = 0; i < 4; i++) {
            Phone.key(Constants.DOWN_KEY);
        }
        Phone.display().keyPressed(Constants.OK_KEY); // no settling: the destroyed MIDlet handles no more events
        Phone.waitForDestroyed(midlet);
    }
}
